package com.norrerio.sarkarinaukri.Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.List;

/** A job entry built by hand from the server's JSON, as JobActivity parses it. */
public class JobModel extends NaukriList {

    /**
     * jobDetail must not be null, since its toString() is the text Gson parses.
     */
    public JobModel(String title, String description, String link, String created_on, JSONArray jobDetail) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.created_on = created_on;
        // The anonymous TypeToken keeps the List<JobDetail> element type for Gson.
        this.jobDetail = new Gson().fromJson(jobDetail.toString(), new TypeToken<List<JobDetail>>() {
        }.getType());
    }
}
