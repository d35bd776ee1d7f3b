/*
 * Walks through engineer sign-up on the main activity's account screen against the test API
 * server. The first test sends a full form with fields, a package, a payment, a receipt image and
 * a map point, which registers and opens the profile. Another shows the order in which validation
 * stops a send, and a third shows that the image picker stays shut without storage permission.
 * fillForm sets every required value except the field of work, which each test adds or leaves out
 * as it needs.
 */
package com.lormetia.mohandask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.gson.JsonObject;
import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.activities.UserProfileActivity;
import com.lormetia.mohandask.fragments.SignupFragment;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignupTest extends AppTestCase {

    private MainActivity activity;
    private View form;

    /** Opens sign-up from the account item, as a visitor without a saved session does. */
    private void openSignup() {
        activity = Robolectric.setupActivity(MainActivity.class);
        clickMenu(activity, R.id.menuAccount);
        form = activity.findViewById(R.id.mapScroll);
        // The package duration is set once the packages answer arrives, and it signals that the
        // form is ready to use.
        idleUntil(() -> text(form, R.id.packageTime1).length() > 0);
    }

    private void type(int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private void fillForm() {
        type(R.id.editText1, "خالد حسن");
        type(R.id.editText2, "4");
        type(R.id.editText3, "0500000001");
        type(R.id.editText4, "0500000002");
        type(R.id.editText5, "مهندس إنشائي");
        type(R.id.button8, "النخيل");
        type(R.id.userName, "khaled");
        type(R.id.email, "khaled@example.com");
        type(R.id.password, "pass1234");
        type(R.id.provePassword, "pass1234");
        pick(form.findViewById(R.id.button4), "مهندس");
        pick(form.findViewById(R.id.button6), "مصر");
        // The city list is asked for only after a country is picked, so the city button is used
        // once that request has been seen. pick then also waits for the button's list.
        idleUntil(() -> api.requests().contains("GET /api/cities"));
        pick(form.findViewById(R.id.button7), "الإسكندرية");
    }

    private boolean registered() {
        return api.requests().contains("POST /api/register");
    }

    @Test
    public void aFullSignUpRegistersAndOpensTheProfile() throws Exception {
        grantStorage();
        pictures("transfer.png");
        openSignup();
        assertEquals("30", text(form, R.id.packageTime1));
        assertEquals(View.VISIBLE, form.findViewById(R.id.relativeLayout3).getVisibility());
        fillForm();
        // The fifth pick repeats the first. Since two field ids are expected at the end after two
        // rows are cancelled, the repeat must add no row.
        for (String field : new String[]{"مدني", "معماري", "كهرباء", "ميكانيكا", "مدني"}) {
            pick(form.findViewById(R.id.button5), field);
        }
        // Two quick cancel taps, with no layout between them, take off the two rows tapped.
        RecyclerView fields = form.findViewById(R.id.fieldRecyclerView1);
        View first = row(fields, 0).findViewById(R.id.fieldCancel1), second = row(fields, 1).findViewById(R.id.fieldCancel1);
        first.performClick();
        second.performClick();

        form.findViewById(R.id.relativeLayout3).performClick();
        form.findViewById(R.id.relative2).performClick();
        // Storage was granted and a picture placed, so this button opens the picker, and the
        // placed file can be tapped in it.
        form.findViewById(R.id.button9).performClick();
        idleUntil(() -> true);
        Fragment signup = activity.getSupportFragmentManager().findFragmentByTag(SignupFragment.FRAGMENT_NAME);
        clickText(signup.getChildFragmentManager().findFragmentByTag("TedBottomPicker").getView(), "transfer.png");

        MapView map = activity.findViewById(R.id.mapView);
        long now = SystemClock.uptimeMillis();
        // The tap falls three quarters of the way across and halfway down the map. The server
        // later stores the chosen point as latitude,longitude.
        float x = map.getWidth() * 0.75f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));

        form.findViewById(R.id.signUpBtn).performClick();
        // A started profile activity shows that the register answer succeeded.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(UserProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject engineer = api.engineer("khaled");
        assertEquals("خالد حسن", engineer.get("name").getAsString());
        assertEquals("0500000001", engineer.get("phone").getAsString());
        assertEquals("0500000002", engineer.get("whatsapp").getAsString());
        assertEquals("الإسكندرية", engineer.getAsJsonObject("city").get("name").getAsString());
        assertEquals("[3,4]", engineer.getAsJsonArray("fields").asList().stream()
                .map(field -> field.getAsJsonObject().get("id").getAsString()).collect(Collectors.joining(",", "[", "]")));
        assertEquals("0.0,22.5", engineer.get("location").getAsString());
        // The package and payment ids come from the two options tapped above.
        assertEquals("3", engineer.get("package_id").getAsString());
        assertEquals("1", engineer.get("payment_id").getAsString());
        assertNotNull(api.upload(engineer.get("receipt").getAsString()));
        // A successful sign-up keeps the returned access token in User_Data but stores no password
        // under User_Login.
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("User_Data", Context.MODE_PRIVATE)
                .getString("user_server_token", null));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("User_Login", Context.MODE_PRIVATE)
                .contains("user_password"));
    }

    @Test
    public void eachValidationErrorSendsNothing() {
        openSignup();
        fillForm();

        form.findViewById(R.id.signUpBtn).performClick();
        assertEquals("من فضلك اختر التخصص", ShadowToast.getTextOfLatestToast());

        pick(form.findViewById(R.id.button5), "معماري");
        type(R.id.provePassword, "other");
        form.findViewById(R.id.signUpBtn).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.provePassword)).getError());

        type(R.id.provePassword, "pass1234");
        type(R.id.editText1, "");
        form.findViewById(R.id.signUpBtn).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.editText1)).getError());

        type(R.id.editText1, "خالد حسن");
        // Picking a new country drops the city chosen earlier, so the next send stops at the
        // missing city.
        pick(form.findViewById(R.id.button6), "السعودية");
        form.findViewById(R.id.signUpBtn).performClick();
        assertEquals("من فضلك اختر المدينه", ShadowToast.getTextOfLatestToast());

        pick(form.findViewById(R.id.button4), "مسح الاختيار");
        // Clearing the toasts first makes showedToast see only what this send shows.
        ShadowToast.reset();
        form.findViewById(R.id.signUpBtn).performClick();
        assertTrue(ShadowToast.showedToast("من فضلك اختر فئه العمل كمهندس او شركه"));

        // Idling lets any request the clicks may have queued reach the server before the check
        // that none of them was a register.
        idleUntil(() -> true);
        assertFalse(registered());
    }

    @Test
    public void aPermissionNotGrantedOpensNoPicker() {
        openSignup();
        // Storage was not granted here, so the photo button opens no picker and keeps its label.
        form.findViewById(R.id.button1).performClick();
        idleUntil(() -> true);
        Fragment signup = activity.getSupportFragmentManager().findFragmentByTag(SignupFragment.FRAGMENT_NAME);
        assertNull(signup.getChildFragmentManager().findFragmentByTag("TedBottomPicker"));
        assertEquals("إضافة الصورة الشخصية", text(form, R.id.button1));
    }
}
