/*
 * Runs the app once on the JVM under Robolectric and reports its first screen. AppHost starts the
 * API server and points the app at it, then MainActivity is created. The main looper runs until
 * the timeline and the slider have data, after which the slider page titles and the timeline row
 * texts are printed and the decor view is drawn into a PNG. The server is stopped in a finally
 * block, so it also goes down when waiting times out or a view lookup fails.
 */
package com.lormetia.mohandask;

import static com.lormetia.mohandask.host.AppHost.idleUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.host.AppHost;
import com.lormetia.mohandask.stubserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app here: the stand-in API server with its seed data on 127.0.0.1, MainActivity
 * through Robolectric, then prints what the first screen shows and saves a screenshot of it as
 * target/start-screen.png. Run it with the README's start command; it is an example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before setupActivity, so the API root setting and Picasso's provider are in
        // place when the activity's onCreate sends its first request.
        ApiServer api = AppHost.startApi();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            RecyclerView timeline = activity.findViewById(R.id.RecyclerView1);
            ViewPager slider = activity.findViewById(R.id.slider);
            // Both lists fill asynchronously through Retrofit. The wait ends only when the
            // timeline has items and laid-out children and the slider has an adapter; otherwise
            // idleUntil throws AssertionError after ten seconds.
            idleUntil(() -> timeline.getAdapter().getItemCount() > 0 && slider.getAdapter() != null
                    && timeline.getChildCount() > 0);

            System.out.println("Title: " + activity.getTitle());
            // ViewPager's children are only the pages it has created around the current one, not
            // every page of its adapter.
            for (int i = slider.getChildCount() - 1; i >= 0; i--) {
                TextView title = slider.getChildAt(i).findViewById(R.id.title);
                System.out.println("Slider page: " + title.getText());
            }
            // Only rows attached as children are printed, which are those laid out on the 640dp
            // screen, not the whole adapter.
            for (int i = 0; i < timeline.getChildCount(); i++) {
                View row = timeline.getChildAt(i);
                System.out.println("Timeline row: " + text(row, R.id.textView1) + " | " + text(row, R.id.textView2)
                        + " | " + text(row, R.id.textView3) + " | " + text(row, R.id.textView4));
            }

            // The decor view covers the whole window, toolbar included. With GraphicsMode NATIVE,
            // draw produces real pixels.
            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or FileOutputStream throws.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getPath());
        } finally {
            api.stop();
        }
    }

    /**
     * Throws ClassCastException when the id is not a TextView, and NullPointerException when the
     * row has no view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
