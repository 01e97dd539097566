/*
 * Shows a list of job details, stored as a JSON array under "detail" in the "job_desc"
 * preferences, below a banner ad, and lets the toolbar search box narrow that list. onCreate
 * decodes the stored array with Gson into the detail field and binds it through a JobdescAdapter.
 * onCreateOptionsMenu then wires the search view so that each change of query text builds a fresh
 * filtered adapter from detail. The detail field keeps the full list throughout, so shortening or
 * clearing the query widens the results again.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrerio.sarkarinaukri.Model.JobDetail;
import com.norrerio.sarkarinaukri.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JobDesc extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Full decoded job list, replaced once in onCreate and afterwards only read by the search
     * filter, never shrunk by it.
     */
    List<JobDetail> detail = new ArrayList<>();
    JobdescAdapter adapter;
    SharedPreferences sharedPreferences;
    PublisherAdView mPublisherAdView;
    /**
     * View shown in place of the list while the current query matches no job.
     */
    TextView NoMatchFound;
    int textlength = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_desc);

        Toolbar appBar = findViewById(R.id.toolbar);
        NoMatchFound = findViewById(R.id.no_data);

        // The ads SDK is initialized with the app id before the banner's request is built and
        // loaded.
        MobileAds.initialize(JobDesc.this, getString(R.string.admob_app_id));
        mPublisherAdView =  findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);

        recyclerView = findViewById(R.id.recyclerview);
        setSupportActionBar(appBar);

        sharedPreferences=getSharedPreferences("job_desc", MODE_PRIVATE);

        // The empty string is the default returned when the preferences hold no value under this
        // key.
        String json = sharedPreferences.getString("detail", "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the full generic type ArrayList<JobDetail>, so
        // Gson builds JobDetail objects instead of untyped maps.
        Type type = new TypeToken<ArrayList<JobDetail>>() {
        }.getType();
        detail = gson.fromJson(json, type);

        System.out.println("-detail-" + detail);
        adapter = new JobdescAdapter(detail, JobDesc.this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        // The SearchView is the action view of the search menu item, so it exists only after the
        // menu above is inflated.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

        // The search icon, text field and close icon are inner views of the AppCompat SearchView,
        // found by id so they can be recolored white.
        ImageView searchButton = searchView.findViewById(R.id.search_button);

        EditText mSearchEditText = searchView.findViewById(R.id.search_src_text);
        ImageView searchClose = searchView.findViewById(R.id.search_close_btn);

        // Image tint lists need API 21, so older devices keep the default icon tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchClose.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        mSearchEditText.setTextColor(getResources().getColor(R.color.white));
        mSearchEditText.setHintTextColor(getResources().getColor(R.color.white));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit handling to the SearchView; all filtering happens
                // as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // A job matches when the lowercased query is a substring of its position,
                // qualification or location, tested in that order. The else-if chain adds each job
                // at most once even when several fields match. Example: "Delhi" becomes "delhi"; a
                // job with position "Clerk" and location "New Delhi" fails the first two tests and
                // is added by the third. An empty query is contained in every string, so it keeps
                // every job.
                List<JobDetail> filteredList = new ArrayList<>();
                String text = query.toLowerCase();
                for (int i = 0; i < detail.size(); i++) {

                    String position = detail.get(i).getPosition().toLowerCase();
                    String qualification = detail.get(i).getQualification().toLowerCase();
                    String location = detail.get(i).getLocation().toLowerCase();
                    //Filter by position
                    if (position.contains(text)) {

                        filteredList.add(detail.get(i));
                    }
                    // Filter by qualification
                    else if (qualification.contains(text)) {
                        filteredList.add(detail.get(i));
                    }

                    // Filter by location
                    else if (location.contains(text)) {
                        filteredList.add(detail.get(i));
                    }

                }
                // Toggles between the no-match text and the list, so exactly one of the two is
                // visible after each change.
                if (filteredList.size() == 0) {
                    NoMatchFound.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    NoMatchFound.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // A new adapter wraps the filtered copy, leaving detail untouched for the next
                // query.
                adapter = new JobdescAdapter(filteredList, JobDesc.this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                return false;
            }
        });


        // Returning true makes the inflated menu visible.
        return true;

    }
}
