package com.norrerio.sarkarinaukri.Retrofit;

import android.app.Application;
import android.content.Context;

import com.norrerio.sarkarinaukri.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * Used only to read the base_url setting.
     */
    private final Application application;

    public RestClient(Application application) {
        this.application = application;
    }

    /**
     * The job-list server's address: SharedPreferences "settings", key "base_url", else the
     * string resource base_url. JobActivity's download reads the same setting.
     */
    public static String baseUrl(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("base_url", context.getString(R.string.base_url));
    }

    /**
     * Builds a new Retrofit on every call, so a changed base_url setting applies to the next
     * request. Retrofit's builder throws unless the URL's path ends in "/".
     */
    public Retrofit getRetrofitInstance() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl(application))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
