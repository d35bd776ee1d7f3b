/*
 * Robolectric tests of the profile screen and of the edit-profile, projects and packages screens
 * reached from its menu. They run against a local API whose state and request log the tests read
 * back through api. Most tests open the profile as a seeded user with openProfile, tap views, wait
 * on a condition with idleUntil, then check views, the latest toast and what the server now holds.
 * The projects test pauses the API with hold() and releases requests with let(), so it can see the
 * screen between uploads. One test plants a stale token in the app's preferences to see the app
 * sign out.
 */
package com.lormetia.mohandask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.activities.UserProfileActivity;
import com.lormetia.mohandask.fragments.AddProjectsFragments;
import com.lormetia.mohandask.fragments.PaymentAndPackage;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserProfileTest extends AppTestCase {

    /**
     * Signs in before the activity is built, so the activity's first load already belongs to that
     * user. The wait ends once the name view inside the container shows any text, which marks the
     * profile as arrived.
     */
    private UserProfileActivity openProfile(String username) {
        signIn(username);
        UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);
        idleUntil(() -> text(activity.findViewById(R.id.container), R.id.textView1).length() > 0);
        return activity;
    }

    private static View screen(UserProfileActivity activity) {
        return activity.findViewById(R.id.container);
    }

    @Test
    public void theProfileShowsMe() {
        UserProfileActivity activity = openProfile("ahmed");
        assertEquals("أحمد علي", text(screen(activity), R.id.textView1));
        assertEquals("السعودية", text(screen(activity), R.id.country));
        // Two items are listed on first load; the editing test checks this count again after the
        // edit.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disappearMap).getVisibility());
        assertEquals(" صفحتي ", activity.getTitle().toString());

        // With no app for the link, the tap says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.facebook).performClick();
        assertEquals("عفوا لا يتوفر رابط صالح لفتحه", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingTheNameAndAFieldShowsOnTheProfile() {
        UserProfileActivity activity = openProfile("ahmed");
        clickMenu(activity, R.id.menuEditProfile);
        EditText name = activity.findViewById(R.id.editText1);
        // Both lookup requests must have been made too, or the city button and the field picker
        // used below may still be empty.
        idleUntil(() -> name.getText().length() > 0 && api.requests().contains("GET /api/cities")
                && api.requests().contains("GET /api/fields"));
        assertEquals("الرياض", text(screen(activity), R.id.button7));

        name.setText("أحمد سالم");
        pick(activity.findViewById(R.id.button5), "كهرباء");
        activity.findViewById(R.id.signUpBtn).performClick();
        idleUntil(() -> "تم التعديل بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        // Read back from the server, so the check covers the saved data and not only the form.
        assertEquals("أحمد سالم", api.engineer("ahmed").get("name").getAsString());

        // The wait expects the profile to reflect the edit after going back, so it depends on the
        // profile loading again when it is shown.
        back(activity);
        idleUntil(() -> text(screen(activity), R.id.textView1).equals("أحمد سالم"));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
    }

    @Test
    public void differentPasswordsSendNothing() {
        UserProfileActivity activity = openProfile("ahmed");
        clickMenu(activity, R.id.menuEditProfile);
        EditText name = activity.findViewById(R.id.editText1);
        idleUntil(() -> name.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.password)).setText("new-pass");
        ((EditText) activity.findViewById(R.id.provePassword)).setText("other-pass");
        activity.findViewById(R.id.signUpBtn).performClick();
        // An always-true condition: this only lets pending work run once before the checks.
        idleUntil(() -> true);

        // The mismatch must be caught on the device: the confirmation field carries an error and
        // no edit_profile request is logged at all. This holds even though the server would also
        // refuse the request with 422.
        assertNotNull(((EditText) activity.findViewById(R.id.provePassword)).getError());
        assertFalse(api.requests().contains("POST /api/edit_profile"));
    }

    @Test
    public void aStaleTokenLogsOut() {
        // No signIn here. A token the server doesn't know is written straight into the User_Data
        // preferences, so the next authenticated request gets 401.
        RuntimeEnvironment.getApplication().getSharedPreferences("User_Data", Context.MODE_PRIVATE)
                .edit().putString("user_server_token", "stale").commit();
        UserProfileActivity activity = Robolectric.setupActivity(UserProfileActivity.class);
        clickMenu(activity, R.id.menuEditProfile);
        // The app is expected to clear the saved token and start MainActivity in answer to that
        // 401.
        idleUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("User_Data", Context.MODE_PRIVATE)
                .getString("user_server_token", null) == null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoPickedImagesUploadInTurnAndACancelTapDeletesOne() throws Exception {
        grantStorage();
        pictures("site1.png", "site2.png");
        UserProfileActivity activity = openProfile("sara");
        clickMenu(activity, R.id.menuProjects);
        idleUntil(() -> api.requests().stream().filter("GET /api/me"::equals).count() == 2);

        // Tapping textView1 on the projects screen opens the image picker as a child fragment of
        // that screen, under the tag that the picker's show() uses.
        activity.findViewById(R.id.textView1).performClick();
        idleUntil(() -> true);
        Fragment projects = activity.getSupportFragmentManager().findFragmentByTag(AddProjectsFragments.FRAGMENT_NAME);
        View picker = projects.getChildFragmentManager().findFragmentByTag("TedBottomPicker").getView();
        // The picker lists image files sorted by name, so row 0 is site1.png and row 1 is
        // site2.png. CheckBox rows appear only in its multi-image mode.
        ViewGroup rows = (ViewGroup) find(picker, CheckBox.class).getParent();
        ((CheckBox) rows.getChildAt(0)).setChecked(true);
        ((CheckBox) rows.getChildAt(1)).setChecked(true);
        // From here every /api/ request waits for a let() before it is answered, so the test can
        // see when the second upload starts.
        api.hold();
        clickText(picker, "Done");
        idleUntil(() -> api.requests().contains("POST /api/add_project"));
        // Answering the first upload is what lets the app send the second one. Seeing two
        // add_project calls only after this shows the uploads go one after another, not together.
        api.let(1);
        idleUntil(() -> api.requests().stream().filter("POST /api/add_project"::equals).count() == 2);
        // The overlay stays up while the second image is sent.
        assertEquals(View.VISIBLE, projects.getView().findViewById(R.id.progressContainer).getVisibility());
        // The four permits are used up as those requests arrive, including the delete tapped
        // further down, so no later let() is needed.
        api.let(4); // the second image, the reload, then the delete and its reload
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        JsonArray saved = api.engineer("sara").getAsJsonArray("projects");
        assertEquals(2, saved.size());
        // Only /api/ calls are kept, which drops image fetches under /uploads/. The last three
        // show both uploads and then a single reload, with no reload between the uploads.
        List<String> calls = api.requests().stream().filter(call -> call.contains(" /api/")).collect(Collectors.toList());
        assertEquals(List.of("POST /api/add_project", "POST /api/add_project", "GET /api/me"),
                calls.subList(calls.size() - 3, calls.size()));
        // image_path comes back as a full URL; upload() looks the bytes up by the file name after
        // the last slash.
        assertNotNull(api.upload(saved.get(1).getAsJsonObject().get("image_path").getAsString()));

        // Projects are appended in upload order, so row 0 is the first image. After its delete,
        // the server's only project must be the second one saved.
        row(list, 0).findViewById(R.id.imageCancel1).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        JsonArray left = api.engineer("sara").getAsJsonArray("projects");
        assertEquals(saved.get(1), left.get(0));
    }

    @Test
    public void choosingAPackageAndSendingPostsTheFields() throws Exception {
        grantStorage();
        pictures("transfer.png");
        UserProfileActivity activity = openProfile("ahmed");
        clickMenu(activity, R.id.menuPackages);
        idleUntil(() -> text(screen(activity), R.id.packageTime3).equals("365"));

        // Sending before choosing anything sends the fields alone.
        activity.findViewById(R.id.renewPackage).performClick();
        activity.findViewById(R.id.sendPackage).performClick();
        idleUntil(() -> api.requests().contains("POST /api/edit_profile")
                && activity.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        assertFalse(api.engineer("ahmed").has("package_id"));

        // Opening renew again shows the choices in show2.
        activity.findViewById(R.id.renewPackage).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.show2).getVisibility());
        activity.findViewById(R.id.relativeLayout2).performClick();
        // The tapped package's radio turns active and the first one's shows inactive, so only one
        // package is marked as chosen.
        assertEquals(R.drawable.ic_re_radio_active, shadowOf(((ImageButton) activity.findViewById(R.id.imageButton2))
                .getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_re_radio, shadowOf(((ImageButton) activity.findViewById(R.id.imageButton1))
                .getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.relative3).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.disappearBank).getVisibility());

        // button1 opens the picker in single-image mode. Its rows are plain names, and tapping
        // transfer.png hands that file on and closes the sheet.
        activity.findViewById(R.id.button1).performClick();
        idleUntil(() -> true);
        Fragment packages = activity.getSupportFragmentManager().findFragmentByTag(PaymentAndPackage.FRAGMENT_NAME);
        clickText(packages.getChildFragmentManager().findFragmentByTag("TedBottomPicker").getView(), "transfer.png");

        // The server's fields change behind the screen's back; sending puts back the ones it loaded.
        editOnServer("ahmed", "field_ids", "[3]");
        activity.findViewById(R.id.sendPackage).performClick();
        idleUntil(() -> api.engineer("ahmed").has("package_id")
                && activity.findViewById(R.id.scrollView1).getVisibility() == View.VISIBLE);
        // After a successful send the choice panel is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.show2).getVisibility());
        JsonObject renewed = api.engineer("ahmed");
        assertEquals(2, renewed.getAsJsonArray("fields").size());
        assertEquals("2", renewed.get("package_id").getAsString());
        assertEquals("1", renewed.get("payment_id").getAsString());
        // The receipt is stored as an upload and shown as a full URL that upload() resolves.
        assertNotNull(api.upload(renewed.get("receipt").getAsString()));
    }
}
