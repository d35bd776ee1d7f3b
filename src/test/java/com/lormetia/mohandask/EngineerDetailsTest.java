/*
 * Checks the engineer details screen as reached from a timeline row on the main screen: the
 * profile values it shows, rating by touch, the WhatsApp button for an engineer without a number,
 * and the share, social link and close buttons. Robolectric does not start the activity a click
 * asks for. The helper therefore takes the recorded intent, builds the details activity from it,
 * and waits until the server's answer has filled the name.
 */
package com.lormetia.mohandask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.activities.UserDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EngineerDetailsTest extends AppTestCase {

    /** Taps the timeline row of the engineer at the position and opens the screen it asks for. */
    private UserDetailsActivity openFromTimeline(int position) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView timeline = main.findViewById(R.id.RecyclerView1);
        // The timeline answer holds three engineers, and a tap before they are bound would find no
        // row.
        idleUntil(() -> timeline.getAdapter().getItemCount() == 3);
        row(timeline, position).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailsActivity.class.getName(), details.getComponent().getClassName());
        UserDetailsActivity activity = Robolectric.buildActivity(UserDetailsActivity.class, details).setup().get();
        // A non-empty name shows that the profile answer has been applied.
        idleUntil(() -> text(activity.getWindow().getDecorView(), R.id.textView1).length() > 0);
        return activity;
    }

    @Test
    public void detailsShowTheServersEngineer() {
        View screen = openFromTimeline(0).getWindow().getDecorView();

        assertEquals("أحمد علي", text(screen, R.id.textView1));
        assertEquals("مهندس", text(screen, R.id.textView6));
        // The shown experience is the server's number followed by a word and a trailing space, so
        // the expected text keeps that space.
        assertEquals("12 سنوات ", text(screen, R.id.textView7));
        assertEquals("العليا", text(screen, R.id.quarter));
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.ratingBar1)).getRating(), 0.01);
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView1)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noProjects).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.disappearMap).getVisibility());
    }

    @Test
    public void ratingPostsTheRateAndShowsTheNewAverage() {
        UserDetailsActivity activity = openFromTimeline(0);
        RatingBar rate = activity.findViewById(R.id.ratingBar2);
        long now = SystemClock.uptimeMillis();
        // A touch down and up near the left edge of the bar selects one star, which the screen
        // posts as the rate.
        rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        RatingBar average = activity.findViewById(R.id.ratingBar1);
        // The average bar changes only when the server's answer comes back, so the test waits on
        // its value rather than on the request.
        idleUntil(() -> Math.abs(average.getRating() - 3.3f) < 0.01);

        assertEquals("3.3", api.engineer("ahmed").get("rate").getAsString());
        assertEquals(1f, rate.getRating(), 0.01);

        // A finger lifted at the right edge gives five stars.
        float edge = rate.getWidth();
        rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, edge, 1, 0));
        rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, edge, 1, 0));
        idleUntil(() -> Math.abs(average.getRating() - 3.8f) < 0.01);
        assertEquals(5f, rate.getRating(), 0.01);
    }

    @Test
    public void anEngineerWithoutWhatsAppGetsTheNoNumberToast() {
        UserDetailsActivity activity = openFromTimeline(1);
        // The engineer at row 1 has no WhatsApp number, so the button shows a toast and starts
        // nothing.
        activity.findViewById(R.id.button2).performClick();
        assertEquals("لا يوجد رقم واتس حاليا", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareAndSocialLinksStartTheirIntents() {
        UserDetailsActivity activity = openFromTimeline(0);
        activity.findViewById(R.id.toolbarImageView2).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing wraps the text intent in a chooser, so the text is read from the wrapped intent
        // under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shared = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains("أحمد علي") && shared.contains("0501234567"));

        activity.findViewById(R.id.twitter).performClick();
        assertEquals("https://twitter.com/ahmed_eng", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checking on, an intent that no installed activity can handle fails to
        // start, and the screen shows its no-link toast instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.twitter).performClick();
        assertEquals("عفوا لا يتوفر رابط صالح لفتحه", ShadowToast.getTextOfLatestToast());
        // The first toolbar image closes the screen.
        activity.findViewById(R.id.toolbarImageView1).performClick();
        assertTrue(activity.isFinishing());
    }
}
