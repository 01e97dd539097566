/*
 * Gson fills this wrapper from the job-list reply. getNaukriList returns null when the reply has
 * no naukriList key.
 */
package com.norrerio.sarkarinaukri.Viewmodel;

import com.norrerio.sarkarinaukri.Model.NaukriList;

import java.util.List;

/** The job-list server's answer: {"naukriList": [...]}. */
public class AllJobModel {

    private List<NaukriList> naukriList;

    public List<NaukriList> getNaukriList() {
        return naukriList;
    }
}
