package com.lormetia.mohandask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.mohandask.host.AppHost;
import com.lormetia.mohandask.stubserver.ApiServer;
import com.lormetia.mohandask.utils.MyWebService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in API server for each test and gives the steps a user takes on the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer api;

    @Before
    public void startApi() throws Exception {
        // Runs before every test; stopApi ends it after each one, whether the test passed or
        // failed.
        api = AppHost.startApi();
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
    }

    protected static void idleUntil(BooleanSupplier condition) {
        AppHost.idleUntil(condition);
    }

    protected void signIn(String username) {
        // The token goes where the app keeps its session, so screens open as this user. commit
        // writes at once, before the next step reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("User_Data", Context.MODE_PRIVATE)
                .edit().putString("user_server_token", api.tokenOf(username)).commit();
    }

    /** Changes one part of an engineer's data on the server behind the screens' back. */
    protected void editOnServer(String username, String part, String value) throws Exception {
        // Uses its own client, not the app's, so this request is never counted by allAnswered.
        try (Response changed = new OkHttpClient().newCall(new Request.Builder().url(api.apiRoot() + "edit_profile")
                .header("Authorization", "Bearer " + api.tokenOf(username))
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(part, value).build())
                .build()).execute()) {
            // Fails the test at once if the server refused the change.
            assertEquals(200, changed.code());
        }
    }

    /** Whether every request that the app sent has had its answer or failure. */
    protected static boolean allAnswered() {
        // Counts only calls on the app's Retrofit client, and a call still waiting for its answer
        // counts as running. The cast holds only while that client is an OkHttpClient.
        return ((OkHttpClient) MyWebService.retrofit.callFactory()).dispatcher().runningCallsCount() == 0;
    }

    /**
     * Without these grants the image pickers stay shut, as aPermissionNotGrantedOpensNoPicker
     * checks.
     */
    protected static void grantStorage() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Puts small images with these names in the device's Pictures folder. */
    protected static void pictures(String... names) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists; that is not an error here.
        folder.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Any valid image will do; 4 by 4 keeps each file tiny.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /**
     * Opens the popup of a button and picks the entry with this title; waits first for the answer
     * that gives the button its list, which can arrive after the server has seen the request.
     */
    protected static void pick(View button, String title) {
        // The listener comes with the list answer, so its presence shows the list is there to
        // open.
        idleUntil(button::hasOnClickListeners);
        button.performClick();
        // A condition that is always true just runs the queued work, here the showing of the
        // popup.
        idleUntil(() -> true);
        PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by the adapter item's toString, so each must print as its title.
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                // The clicked view may be null; position and id are both i.
                list.performItemClick(null, i, i);
                idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no popup entry " + title);
    }

    /** The first view of the type in the tree under root, root included. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth first, so the first match in child order wins; null when there is none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out so its rows exist, and gives the row at the position. */
    protected static View row(RecyclerView list, int position) {
        // Rows exist only after a layout. A row starting below 4000 pixels is not laid out, and
        // the assertion below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull(row);
        return row;
    }

    /** Clicks the view under root that shows this text. */
    protected static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws when nothing under root shows the text.
        found.get(0).performClick();
        idleUntil(() -> true);
    }

    protected static String text(View root, int id) {
        // Throws when the id is not under root or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void clickMenu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idleUntil(() -> true);
    }

    protected static void back(FragmentActivity activity) {
        // popBackStack is asynchronous; the idle after it lets the pop happen.
        activity.getSupportFragmentManager().popBackStack();
        idleUntil(() -> true);
    }
}
