/*
 * Holds one job entry. Gson fills the package-private fields by their JSON names, and JobModel, in
 * the same package, sets them by hand.
 */
package com.norrerio.sarkarinaukri.Model;

import java.util.List;

/** One job entry of the server's naukriList. */
public class NaukriList {

    String title;
    String description;
    String link;
    String created_on;
    List<JobDetail> jobDetail;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_on() {
        return created_on;
    }

    public List<JobDetail> getJobDetail() {
        return jobDetail;
    }
}
