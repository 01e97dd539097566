/*
 * Loads the job list for the UI. Each getAll call builds a fresh Retrofit client from the current
 * base_url setting and enqueues the request. The answer is posted into one LiveData shared across
 * calls, so a refresh reaches observers that are already attached.
 */
package com.norrerio.sarkarinaukri.Viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norrerio.sarkarinaukri.Model.NaukriList;
import com.norrerio.sarkarinaukri.Retrofit.Api;
import com.norrerio.sarkarinaukri.Retrofit.RestClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllJobsViewModel extends AndroidViewModel {

    /**
     * The same instance is returned by every getAll, so later fetches update existing observers.
     * It holds no value until the first answer with a body.
     */
    private final MutableLiveData<List<NaukriList>> all = new MutableLiveData<>();

    public AllJobsViewModel(@NonNull Application application) {
        super(application);
    }

    /** Fetches the list again on each call; every observer of the one LiveData gets the answer. */
    public LiveData<List<NaukriList>> getAll() {
        // Rebuilt on each call, so a changed base_url setting takes effect on the next fetch.
        Api api = new RestClient(getApplication()).getRetrofitInstance().create(Api.class);
        api.getJobData().enqueue(new Callback<AllJobModel>() {
            @Override
            public void onResponse(Call<AllJobModel> call, Response<AllJobModel> response) {
                // Retrofit gives a null body for a non-2xx status. In that case nothing is posted
                // and observers keep their last list.
                if (response.body() != null) {
                    all.postValue(response.body().getNaukriList());
                }
            }

            @Override
            public void onFailure(Call<AllJobModel> call, Throwable t) {
                // nothing is delivered: the fragment's dialog stays up
                System.out.println("-error-" + t.getMessage());
            }
        });
        // Returned at once, before the answer arrives; the value follows later through postValue.
        return all;
    }
}
