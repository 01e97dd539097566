/*
 * Declares the single GET request. Retrofit resolves it against RestClient's base URL, and the
 * reply holds the whole job list.
 */
package com.norrerio.sarkarinaukri.Retrofit;

import com.norrerio.sarkarinaukri.Viewmodel.AllJobModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Api {

    @GET("sarakri_naukari_list.php")
    Call<AllJobModel> getJobData();
}
