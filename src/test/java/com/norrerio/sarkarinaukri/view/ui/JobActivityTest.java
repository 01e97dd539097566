/*
 * Checks that JobActivity downloads the served list into its own AllJobAdapter. It then checks
 * that typing in the search box narrows the rows to the matching post: "clerk" leaves one row
 * whose position reads Clerk.
 */
package com.norrerio.sarkarinaukri.view.ui;

import static org.junit.Assert.assertEquals;

import com.norrerio.sarkarinaukri.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class JobActivityTest extends ServedTest {

    @Test
    public void showsTheDownloadedListAndFiltersDetailsByPosition() throws InterruptedException {
        JobActivity activity = Robolectric.buildActivity(JobActivity.class).setup().get();
        // The adapter is set only once the download has arrived, so the rows are read after that
        // point.
        waitFor(() -> activity.recyclerView.getAdapter() instanceof AllJobAdapter);
        assertEquals(Arrays.asList("Railway Recruitment", "Bank Clerk", "Postal Service"),
                JobListTest.texts(activity.recyclerView, R.id.title));

        activity.search.setText("clerk"); // crashed while the adapter was never set
        waitFor(() -> activity.recyclerView.getChildCount() == 1);
        assertEquals(Arrays.asList("Clerk"), JobListTest.texts(activity.recyclerView, R.id.pos));
    }
}
