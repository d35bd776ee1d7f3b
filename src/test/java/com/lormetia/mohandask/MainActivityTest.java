/*
 * Tests the main activity against the test API server. It covers the start screen's timeline and
 * slider, the bottom-sheet filter by country and city with its clear entry, the about screen with
 * its contact links, and screens left while the server is still holding their requests. Each test
 * waits on what the answers fill rather than on the requests, since an answer can arrive after the
 * server has logged its request.
 */
package com.lormetia.mohandask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetia.mohandask.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startShowsTheServersTimelineAndSlider() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView timeline = activity.findViewById(R.id.RecyclerView1);
        ViewPager slider = activity.findViewById(R.id.slider);
        // The two lists fill from separate answers that can come in either order, so the wait
        // covers both.
        idleUntil(() -> timeline.getAdapter().getItemCount() == 3 && slider.getAdapter() != null);

        assertEquals("أحمد علي", text(row(timeline, 0), R.id.textView1));
        assertEquals("الرياض", text(row(timeline, 0), R.id.textView2));
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("الرئيسية", activity.getTitle().toString());
    }

    @Test
    public void bottomSheetFilterShowsOnlyTheMatchingEngineers() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView timeline = activity.findViewById(R.id.RecyclerView1);
        idleUntil(() -> timeline.getAdapter().getItemCount() == 3);

        activity.findViewById(R.id.button1).performClick();
        // Opening the sheet asks the server for countries. The city request follows only once a
        // country is picked.
        idleUntil(() -> api.requests().contains("GET /api/countries"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_sheet1).getVisibility());
        pick(activity.findViewById(R.id.buttonSheet3), "السعودية");
        idleUntil(() -> api.requests().contains("GET /api/cities"));
        pick(activity.findViewById(R.id.buttonSheet4), "جدة");
        activity.findViewById(R.id.buttonSheet5).performClick();
        // Only one of the three engineers matches the picked country and city, so the filtered
        // timeline has one row.
        idleUntil(() -> timeline.getAdapter().getItemCount() == 1);
        assertEquals("سارة محمد", text(row(timeline, 0), R.id.textView1));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_sheet1).getVisibility());

        // The clear entry drops the country and its city, and the timeline is whole again.
        activity.findViewById(R.id.button1).performClick();
        // Each opening of the sheet asks for the countries again, so a count of two marks the
        // second opening.
        idleUntil(() -> api.requests().stream().filter("GET /api/countries"::equals).count() == 2);
        // Ahmed has no city any more; his row, drawn where Jeddah was shown, shows none.
        editOnServer("ahmed", "city_id", "");
        pick(activity.findViewById(R.id.buttonSheet3), "مسح الاختيار");
        activity.findViewById(R.id.buttonSheet5).performClick();
        idleUntil(() -> timeline.getAdapter().getItemCount() == 3);
        assertEquals("", text(row(timeline, 0), R.id.textView2));
    }

    @Test
    public void leavingScreensBeforeTheNetworkFailsCrashesNothing() {
        // hold keeps every request unanswered until dropAll fails them. Their failure callbacks
        // therefore run only after the about screen has been left and the main activity destroyed.
        api.hold();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        clickMenu(main.get(), R.id.menuAbout);
        back(main.get());
        main.pause().stop().destroy();
        api.dropAll();
        // The test passes only if no failure callback throws on a screen that is gone, and the
        // social links failure still shows its toast.
        idleUntil(AppTestCase::allAnswered);
        assertTrue(ShadowToast.showedToast("حدث خطا فى تحميل مواقع التواصل من فضلك حاول مرة اخرى"));
    }

    @Test
    public void aboutUsShowsTheServersTextAndOpensALink() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        clickMenu(activity, R.id.menuAbout);
        RecyclerView links = activity.findViewById(R.id.socialRecycler);
        // The about text and the links come from separate answers, so the test waits for both.
        idleUntil(() -> links.getAdapter() != null && text(activity.findViewById(R.id.container), R.id.textView1).length() > 0);

        assertEquals("عن مهندسك", text(activity.findViewById(R.id.container), R.id.textView1));
        assertTrue(text(activity.findViewById(R.id.container), R.id.textView2).startsWith("دليل للمهندسين"));
        assertEquals(View.GONE, activity.findViewById(R.id.slider).getVisibility());
        row(links, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://twitter.com/mohandask", opened.getDataString());

        // Once activity checking is on, the link no longer resolves to an activity, and the screen
        // shows its toast in place of opening it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(links, 1).performClick();
        assertEquals("عفوا لا يتوفر رابط صالح لفتحه", ShadowToast.getTextOfLatestToast());
    }
}
