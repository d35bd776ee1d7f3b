package com.lormetia.mohandask;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.pojo.EngineerData;
import com.lormetia.mohandask.utils.MyWebService;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyApplication extends Application {

    /**
     * Names another API root (ending in "/") that requests go to instead of MyWebService.BASE_URL;
     * read on every request, so it can change while the app runs.
     */
    public static final String API_ROOT_SETTING = "mohandask.api.root";

    /**
     * Set in onCreate and null before it. getAppContext() and logout() depend on the Application
     * having been created.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * The HTTP client MyWebService builds on. Without the API root setting requests go to
     * BASE_URL unchanged.
     */
    public static OkHttpClient.Builder client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String root = System.getProperty(API_ROOT_SETTING);
            String url = request.url().toString();
            // A URL that does not start with BASE_URL, such as an image from another host, passes
            // through unchanged. For example, BASE_URL + "slider" becomes root + "slider". The
            // root must parse as a full http(s) URL, because HttpUrl.parse gives null otherwise.
            if (root != null && !root.isEmpty() && url.startsWith(MyWebService.BASE_URL)) {
                HttpUrl moved = HttpUrl.parse(root + url.substring(MyWebService.BASE_URL.length()));
                request = request.newBuilder().url(moved).build();
            }
            return chain.proceed(request);
        });
    }

    /**
     * Forgets the saved session and starts again from the main screen.
     */
    public static void logout() {
        // Both preference files are cleared. apply() writes them in the background, and the
        // in-memory values are cleared at once.
        context.getSharedPreferences("User_Data", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("User_Login", Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because the start comes from the application context. CLEAR_TASK
        // drops the old screens, so Back cannot return to the signed-in area.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the system share sheet with the engineer's name and phone.
     */
    public static void shareEngineer(Context from, EngineerData engineer) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is the name, a newline, then the phone. The chooser's title is the name.
        send.putExtra(Intent.EXTRA_TEXT, engineer.getName() + "\n" + engineer.getPhone());
        from.startActivity(Intent.createChooser(send, engineer.getName()));
    }
}
