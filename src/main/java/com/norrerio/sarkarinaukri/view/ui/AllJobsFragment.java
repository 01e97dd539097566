/*
 * Shows the jobs held by AllJobsViewModel in a RecyclerView, lets the user narrow them with a
 * search box, and reloads them on a swipe. onCreateView wires the views, shows a blocking progress
 * dialog and observes the ViewModel's LiveData. Each emission is stored in list, wrapped in a new
 * AllJobAdapter, and closes the dialog. The text watcher reads list on every keystroke, so it
 * filters the latest emission, or an empty list before the first one arrives. onRefresh
 * re-observes the same LiveData and stops the swipe spinner when a value arrives.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrerio.sarkarinaukri.Model.JobDetail;
import com.norrerio.sarkarinaukri.Model.NaukriList;
import com.norrerio.sarkarinaukri.R;
import com.norrerio.sarkarinaukri.Viewmodel.AllJobsViewModel;

import java.util.ArrayList;
import java.util.List;

public class AllJobsFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener{

    private AllJobsViewModel mViewModel;
    RecyclerView recyclerView;
    EditText search;
    AllJobAdapter adapter;

    /**
     * Holds the latest list from the ViewModel and is what the search filter reads. Each observer
     * replaces it with the emitted list instead of copying into it.
     */
    List<NaukriList> list;
    List<JobDetail> list_job;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog dialog;

    public static AllJobsFragment newInstance() {
        return new AllJobsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.all_jobs_fragment, container, false);

        recyclerView=view.findViewById(R.id.recyclerview);
        search=view.findViewById(R.id.search);

        swipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red),
                getResources().getColor(R.color.colorPrimaryDark),
                getResources().getColor(R.color.green));

        dialog=new ProgressDialog(getContext());
        dialog.setMessage("Loading..");
        dialog.setCanceledOnTouchOutside(false);
        // The dialog stays up until the first emission reaches the observer, and touches outside
        // it do not dismiss it.
        dialog.show();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        list=new ArrayList<>();
        list_job=new ArrayList<>();
        // adapter is still null at this point; the observer below installs the first real adapter.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewModel= ViewModelProviders.of(this).get(AllJobsViewModel.class);
        // The fragment itself is the lifecycle owner, so onRefresh can remove this observer with
        // removeObservers(this).
        mViewModel.getAll().observe(this, new Observer<List<NaukriList>>() {
            @Override
            public void onChanged(List<NaukriList> res) {

                list=res;
                System.out.println("-responserr-"+res);
                adapter=new AllJobAdapter(res,getActivity());
                recyclerView.setAdapter(adapter);
                dialog.cancel();

            }
        });
        try {
            addTextListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;


    }

    public void addTextListener() {

        search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Both the query and each field are lowercased, so the match ignores case: typing
                // "Bank" finds a title of "BANK PO".
                String text = s.toString().toLowerCase();

                String title_s;
                String description_s;
                String created_on_s;

                List< NaukriList> filterList = new ArrayList<>();


                // The else-if chain adds each job at most once, even when the query appears in
                // several fields. An empty query matches every job because every string contains
                // the empty string, so clearing the box restores the full list.
                for (int i=0;i<list.size();i++){
                    title_s =list.get(i).getTitle().toLowerCase();
                    description_s =list.get(i).getDescription().toLowerCase();
                    created_on_s =list.get(i).getCreated_on().toLowerCase();

                    if (title_s.contains(text)) {
                        filterList.add(list.get(i));
                    }else if (description_s.contains(text)) {
                        filterList.add(list.get(i));
                    }else if (created_on_s.contains(text)) {
                        filterList.add(list.get(i));
                    }

                }


                // A new adapter is built from filterList on each keystroke. list itself is never
                // changed, so later queries still search the whole set.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                adapter = new AllJobAdapter(filterList,getContext());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders returns the same ViewModel instance for the same fragment, so this
        // reassignment keeps the object that onCreateView already observes.
        mViewModel = ViewModelProviders.of(this).get(AllJobsViewModel.class);

    }


    @Override
    public void onRefresh() {
        // Each refresh first removes the observers of earlier loads from the one LiveData, so
        // a single observer answers each emission and keeps the search list current.
        LiveData<List<NaukriList>> all = mViewModel.getAll();
        all.removeObservers(this);
        all.observe(this, new Observer<List<NaukriList>>() {
            @Override
            public void onChanged(List<NaukriList> res) {

                list=res;
                adapter=new AllJobAdapter(res,getActivity());
                recyclerView.setAdapter(adapter);
                // LiveData delivers its current value to a newly added active observer, so the
                // spinner stops as soon as that value is redelivered, even when no new data has
                // been loaded.
                swipeRefreshLayout.setRefreshing(false);
                dialog.cancel();
            }
        });
    }
}
