/*
 * Main screen that hosts a fragment container, a banner ad, a navigation drawer and a bottom
 * navigation bar. onCreate first shows AllJobsFragment through loadFragment. It then loads the ad
 * and wires the drawer toggle and both navigation listeners. Choosing a drawer item starts another
 * screen and finishes this one. The back key closes an open drawer before leaving the screen.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.norrerio.sarkarinaukri.R;

public class LandingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private View navHeader;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    PublisherAdView mPublisherAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        final Toolbar appBar = findViewById(R.id.toolbar);
        setSupportActionBar(appBar);

        // The jobs fragment is committed before the ad and drawer are set up, so the container is
        // filled as soon as the layout exists.
        AllJobsFragment homeFragment = new AllJobsFragment();
        loadFragment(homeFragment);

        MobileAds.initialize(LandingActivity.this, getString(R.string.admob_app_id));
        mPublisherAdView =  findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);


        drawerLayout = findViewById(R.id.drawerlayout);
        navigationView = findViewById(R.id.nav_view);

        navigationView.inflateHeaderView(R.layout.nav_header_tab_main);

        // The toggle ties the toolbar's navigation button to the drawer; syncState then makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, appBar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Field of the listener holding the last fragment it created.
            Fragment fragment;
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only page_1 swaps the fragment, to a fresh AllJobsFragment; page_2 and page_3
                // only show a toast. Returning true marks the tapped item as selected in every
                // case.
                switch (item.getItemId()) {
                    case R.id.page_1:
                        fragment = new AllJobsFragment();
                        loadFragment(fragment);
                        Toast.makeText(LandingActivity.this, "Recents", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.page_2:
                        Toast.makeText(LandingActivity.this, "Favorites", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.page_3:
                        Toast.makeText(LandingActivity.this, "Nearby", Toast.LENGTH_SHORT).show();
                        break;
                }
                return true;
            }
        });
    }


    /**
     * replace removes whatever fragment frame_container holds and adds the given one. The
     * transaction is not added to the back stack, so the back key does not return to the previous
     * fragment.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }

    /**
     * Unchecks every top-level item of the drawer menu, reading its size once before the loop.
     */
    private void clearChecked() {
        int i = 0;
        final int size = navigationView.getMenu().size();
        while (i < size) {
            navigationView.getMenu().getItem(i).setChecked(false);
            ++i;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The drawer is closed first, so ids not matched below only close it.
        drawerLayout.closeDrawer(Gravity.START);
       // Each branch starts its screen and finishes this activity, so going back from the new
       // screen does not return here. Only nav_support is checked explicitly; returning false
       // leaves the other tapped items unhighlighted.
       if (id == R.id.nav_support) {
            navigationView.getMenu().findItem(id).setChecked(true);
            startActivity(new Intent( LandingActivity.this,Support.class));
            finish();
        }
        if (id == R.id.reg){
            startActivity(new Intent(LandingActivity.this,RegisterActivity.class));
            finish();
        }
        if (id == R.id.login){
            startActivity(new Intent(LandingActivity.this, LoginActivity.class));
            finish();
        }
        if (id == R.id.rpt){
            startActivity(new Intent(LandingActivity.this, PreformanceActivity.class));
            finish();
        }
        if (id == R.id.exam){
            startActivity(new Intent(LandingActivity.this, ExamActivity.class));
            finish();
        }
        if (id == R.id.nav_about) {
            startActivity(new Intent( LandingActivity.this,About.class));
            finish();
        }
        return false;

    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back key; only with the drawer closed does the default
        // handling leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
                super.onBackPressed();

    }

}
