package com.lormetia.mohandask;

import static com.lormetia.mohandask.host.AppHost.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lormetia.mohandask.activities.MainActivity;
import com.lormetia.mohandask.host.AppHost;
import com.lormetia.mohandask.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = AppHost.startApi();
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
    }

    @Test
    public void startShowsTheServersTimelineAndSlider() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView timeline = activity.findViewById(R.id.RecyclerView1);
        ViewPager slider = activity.findViewById(R.id.slider);
        idleUntil(() -> timeline.getAdapter().getItemCount() == 3 && slider.getAdapter() != null);

        timeline.measure(0, 0);
        timeline.layout(0, 0, 1000, 2000);
        TextView firstName = timeline.getChildAt(0).findViewById(R.id.textView1);
        assertEquals("أحمد علي", firstName.getText().toString());
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("الرئيسية", ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
