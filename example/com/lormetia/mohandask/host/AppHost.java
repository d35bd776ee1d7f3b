package com.lormetia.mohandask.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormetia.mohandask.MyApplication;
import com.lormetia.mohandask.stubserver.ApiServer;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The host's part of running the app under Robolectric, for the start example and the tests:
 * starts the stand-in API server, points the app at it, creates Picasso's content provider (which
 * Robolectric does not create from the manifest), and runs the main looper while waiting.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Robolectric runs on a JVM whose java.vm.name is not "Dalvik", and Retrofit then hands its
     * callbacks to OkHttp's threads instead of the main thread as it does on a device. The host
     * says it is Dalvik, as a device does, before Retrofit and OkHttp first look.
     */
    public static ApiServer startApi() throws IOException {
        // This must run before ApiServer.start() and before anything creates a Retrofit or OkHttp
        // instance.
        System.setProperty("java.vm.name", "Dalvik");
        ApiServer api = ApiServer.start();
        // Set after the server has started, because only then is its root known.
        // MyApplication.client() reads it on every request.
        System.setProperty(MyApplication.API_ROOT_SETTING, api.apiRoot());
        Robolectric.setupContentProvider(PicassoProvider.class);
        return api;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses nanoTime, so changes to the wall clock do not shorten or stretch the
        // ten seconds.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out waiting for the app");
            // Each pass advances the main looper by 50 ms, so delayed posts run. The short sleep
            // gives OkHttp's threads time to hand their results over.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing, so the caller can still see the
                // interrupt.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the last step posted before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
