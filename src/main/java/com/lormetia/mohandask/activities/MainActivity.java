/*
 * Hosts the start screen: a fragment container that first holds MainFragment, with the slider
 * ViewPager above it filled from the API's slider endpoint. A menu item does one of three things.
 * It clears the back stack to get back to the timeline, or it opens the profile activity when a
 * server token is saved, or it replaces the container with a named fragment pushed on the back
 * stack. A back-stack listener shows the slider only while that stack is empty, and fragments set
 * the activity title through onFragmentInteraction.
 */
package com.lormetia.mohandask.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.adapters.VeiwPagerAdapter;
import com.lormetia.mohandask.fragments.AboutUs;
import com.lormetia.mohandask.fragments.DonateFragment;
import com.lormetia.mohandask.fragments.MainFragment;
import com.lormetia.mohandask.fragments.SignupFragment;
import com.lormetia.mohandask.pojo.Slider;
import com.lormetia.mohandask.utils.MyWebService;
import com.lormetia.mohandask.utils.NetworkHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start screen: the slider on top and the timeline below it. The menu's other screens are put
 * over the timeline and Back returns to it; the slider shows only with the timeline.
 */
public class MainActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    /**
     * Looked up once in onCreate; both the back-stack listener and the slider callback use it.
     */
    private ViewPager slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        slider = findViewById(R.id.slider);

        // When offline only a message is shown, and the rest of onCreate, including the slider
        // request, still runs.
        if (!NetworkHelper.hasNetworkAccess(this)) {
            NetworkHelper.networkMessage();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered before any transaction, so every later push or pop of a menu screen toggles
        // the slider: a count of 0 gives VISIBLE, and 1 or more gives GONE.
        fragmentManager.addOnBackStackChangedListener(() -> slider.setVisibility(
                fragmentManager.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        // On recreation the fragment manager restores the existing fragments itself, and adding
        // MainFragment again would stack a second copy.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.container, MainFragment.newInstance(), MainFragment.FRAGMENT_NAME)
                    .commit();
        }
        // Runs on every onCreate, recreation included, because the slider's adapter is not kept in
        // the saved state.
        loadSlider();
    }

    private void loadSlider() {
        // On a device Retrofit delivers this callback on the main thread, which is why the
        // ViewPager can be touched directly inside it.
        MyWebService.retrofit.create(MyWebService.class).getSlider().enqueue(new Callback<Slider>() {
            @Override
            public void onResponse(@NonNull Call<Slider> call, @NonNull Response<Slider> response) {
                // A failed response, an empty body or missing data all leave the slider without an
                // adapter.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    slider.setAdapter(new VeiwPagerAdapter(MainActivity.this, response.body().getData()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Slider> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuTimeline) {
            // A null name with INCLUSIVE pops every entry, leaving only the MainFragment that
            // onCreate added without a back-stack entry.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (id == R.id.menuAccount) {
            // A saved token in User_Data counts as signed in; MyApplication.logout clears this
            // file.
            String token = getSharedPreferences("User_Data", Context.MODE_PRIVATE).getString("user_server_token", null);
            if (token != null) {
                startActivity(new Intent(this, UserProfileActivity.class));
            } else {
                show(SignupFragment.newInstance(), SignupFragment.FRAGMENT_NAME);
            }
        } else if (id == R.id.menuDonate) {
            show(DonateFragment.newInstance(), DonateFragment.FRAGMENT_NAME);
        } else if (id == R.id.menuAbout) {
            show(AboutUs.newInstance(), AboutUs.FRAGMENT_NAME);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Each screen replaces the container's current fragment and is pushed under its own name, so
     * Back restores the previous one and the listener above updates the slider.
     */
    private void show(Fragment fragment, String name) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, name)
                .addToBackStack(name)
                .commit();
    }

    @Override
    public void onFragmentInteraction(String title) {
        setTitle(title);
    }
}
