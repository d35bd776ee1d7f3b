/*
 * Hosts the signed-in engineer's screens in one container. ProfileFragment is placed without a
 * back-stack entry, and each menu item replaces it with a fragment pushed under that fragment's
 * FRAGMENT_NAME. Fragments report their title back through onFragmentInteraction.
 */
package com.lormetia.mohandask.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lormetia.mohandask.OnFragmentInteractionListener;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.fragments.AddProjectsFragments;
import com.lormetia.mohandask.fragments.EditFragmentFragment;
import com.lormetia.mohandask.fragments.PaymentAndPackage;
import com.lormetia.mohandask.fragments.ProfileFragment;

/**
 * The signed-in engineer's area: the profile first, and from the menu the profile editor, the
 * projects and the packages; Back returns to the profile, which loads again.
 */
public class UserProfileActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Skipped on recreation, where the fragment manager restores the current fragments itself.
        if (savedInstanceState == null) {
            // No back-stack entry is added, so Back from the profile leaves the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ProfileFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuEditProfile) {
            show(EditFragmentFragment.newInstance(), EditFragmentFragment.FRAGMENT_NAME);
        } else if (id == R.id.menuProjects) {
            show(AddProjectsFragments.newInstance(), AddProjectsFragments.FRAGMENT_NAME);
        } else if (id == R.id.menuPackages) {
            show(PaymentAndPackage.newInstance(), PaymentAndPackage.FRAGMENT_NAME);
        } else {
            // Items not handled here get the default handling, whose result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Replace-then-addToBackStack, so popping restores the profile by creating its view again.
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
