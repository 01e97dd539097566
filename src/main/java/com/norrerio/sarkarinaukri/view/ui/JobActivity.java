/*
 * Downloads the job list as JSON on a background AsyncTask, shows the jobs in a RecyclerView, and
 * filters a flattened list of their job details as the user types. doInBackground fills two shared
 * lists: list gets one JobModel per job, and list_job gets every detail of every job, in order.
 * onPostExecute runs on the main thread, closes the loading dialog, shows list through
 * AllJobAdapter and reports any failure in a toast. The search watcher replaces that adapter with
 * a JobdescAdapter over the details whose position contains the query. loadAll sends a Retrofit
 * request whose response only logs the body and reattaches the current adapter.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norrerio.sarkarinaukri.Model.JobDetail;
import com.norrerio.sarkarinaukri.Model.JobModel;
import com.norrerio.sarkarinaukri.Model.NaukriList;
import com.norrerio.sarkarinaukri.R;
import com.norrerio.sarkarinaukri.Retrofit.Api;
import com.norrerio.sarkarinaukri.Retrofit.RestClient;
import com.norrerio.sarkarinaukri.Viewmodel.AllJobModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JobActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    RecyclerView recyclerView;
    EditText search;
    AllJobAdapter adapter;

    /**
     * Jobs parsed from the response, one per naukriList entry. It is filled in the background and
     * read once, in onPostExecute.
     */
    List<JobModel> list;
    List<JobDetail> list_job;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        setSupportActionBar(findViewById(R.id.toolbar));

        recyclerView=findViewById(R.id.recyclerview);
        search=findViewById(R.id.search);

        swipeRefreshLayout = findViewById(R.id.activity_main_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red),
                getResources().getColor(R.color.colorPrimaryDark),
                getResources().getColor(R.color.green));

        dialog=new ProgressDialog(this);
        dialog.setMessage("Loading..");
        dialog.setCanceledOnTouchOutside(false);
        // The dialog stays up until onPostExecute dismisses it, whether the download succeeded or
        // failed.
        dialog.show();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        list=new ArrayList<>();
        list_job=Collections.synchronizedList(new ArrayList<JobDetail>());
        // adapter is assigned when the download ends; until then the list is empty.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The download starts before the text listener is attached, so list_job can still be
        // filling while the user types; it is a synchronized list for that reason.
        new getJob().execute();
        try {
            addTextListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues the request, so the callbacks run later. On a response it logs the body, reattaches
     * whatever adapter is current and closes the loading dialog. On failure it only cancels the
     * call and logs the message.
     */
    private void loadAll() {
        Api api=new RestClient(getApplication()).getRetrofitInstance().create(Api.class);
        Call<AllJobModel> call=api.getJobData();

        call.enqueue(new Callback<AllJobModel>() {
            @Override
            public void onResponse(Call<AllJobModel> call, Response<AllJobModel> response) {
                System.out.println("--response-"+String.valueOf(response.body()));
                recyclerView.setAdapter(adapter);
                dialog.cancel();
            }

            @Override
            public void onFailure(Call<AllJobModel> call, Throwable t) {
                call.cancel();
                System.out.println("-error-"+t.getMessage());
            }
        });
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



                // Case is folded on both sides, so "Clerk" matches a position of "CLERK".
                String text = s.toString().toLowerCase();
                String position;

                List<JobDetail> filterList = new ArrayList<>();


                // Each detail is matched on its position text.
                for (int i=0;i<list_job.size();i++){
                    position =list_job.get(i).getPosition().toLowerCase();


                    if (position.contains(text)) {
                        filterList.add(list_job.get(i));
                    }


                }

                // Each keystroke installs a fresh JobdescAdapter, so once the user types, the
                // screen shows job details instead of the jobs from AllJobAdapter. An empty query
                // lists every detail of every job rather than returning to the job list.
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setAdapter(new JobdescAdapter(filterList, JobActivity.this));

            }
        });
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Parses the response with org.json. Any exception ends the parse, and the jobs and details
     * added before it stay in the lists.
     */
    class getJob extends AsyncTask<Void, Integer, Void> {
        String resStr = "";
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(Void... params) {
            try {

                DefaultHttpClient httpClient = new DefaultHttpClient();
                // The endpoint is the RestClient base URL for this context with the list script's
                // name appended.
                String url = RestClient.baseUrl(JobActivity.this) + "sarakri_naukari_list.php";
                HttpGet httpGet = new HttpGet(url);

                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity responseEntity = httpResponse.getEntity();
                resStr = EntityUtils.toString(responseEntity);
                System.out.println("--respp-" + resStr);

                JSONObject jsonRootObject = new JSONObject(resStr);

                String title = "";
                String description = "";
                String link = "";
                String created_on = "";
                String jobTitle = "";
                String position = "";
                String qualification = "";

                //Get the instance of JSONArray that contains JSONObjects
                JSONArray naukriList = jsonRootObject.getJSONArray("naukriList");
                for (int j = 0; j < naukriList.length(); j++) {
                    JSONObject jsonObject = naukriList.getJSONObject(j);

                    title = jsonObject.getString("title");
                    description = jsonObject.getString("description");
                    link = jsonObject.getString("link");
                    created_on = jsonObject.getString("created_on");

                    JSONArray jobDetail = jsonObject.getJSONArray("jobDetail");
                    // The raw jobDetail array goes to JobModel, and the loop below also flattens
                    // it into list_job. So a job with three details adds one JobModel and three
                    // JobDetail entries.
                    list.add(new JobModel(title, description, link, created_on, jobDetail));

                    for (int l = 0; l < jobDetail.length(); l++) {

                        JSONObject detailObject = jobDetail.getJSONObject(l);
                        jobTitle = detailObject.getString("title");
                        position = detailObject.getString("position");
                        qualification = detailObject.getString("qualification");

                        list_job.add(new JobDetail(jobTitle, position, qualification));
                    }

                }

            } catch (Exception e) {
                // Any failure, including parse errors, overwrites resStr with a timeout message,
                // which onPostExecute shows.
                resStr = "Connection Timeout. Please retry after some time.";
                failed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            // The adapter is built from a copy of list even after a failure, so a partial download
            // still shows the jobs parsed before the error.
            adapter = new AllJobAdapter(new ArrayList<NaukriList>(list), JobActivity.this);
            recyclerView.setAdapter(adapter);
            if (failed) {
                Toast.makeText(JobActivity.this, resStr, Toast.LENGTH_LONG).show();
            }

        }
    }


}
