/*
 * Drives LandingActivity against the list that ServedTest serves. loaded waits until the list
 * fragment shows rows. Tests then read the rows' text views, type into the search box, refresh, or
 * tap the first entry and build JobDesc from the Intent it fired. texts reads only rows that are
 * laid out, so expected counts depend on every row fitting on the screen that ServedTest
 * configures.
 */
package com.norrerio.sarkarinaukri.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerio.sarkarinaukri.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The job list of the launcher screen, a job's details, their search and their links. */
public class JobListTest extends ServedTest {

    /**
     * Set by loaded; a test that does not call it sees both as null.
     */
    LandingActivity activity;
    AllJobsFragment fragment;

    /**
     * The download finishes off the main thread and reaches the list through the main looper, so
     * rows are awaited rather than read right after setup.
     */
    AllJobsFragment loaded() throws InterruptedException {
        activity = LandingActivityTest.start();
        fragment = (AllJobsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor(() -> fragment.recyclerView.getChildCount() > 0);
        return fragment;
    }

    /**
     * Returns the text of view id in each attached row, in child order. Rows scrolled off or not
     * yet laid out are absent.
     */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Counts adapter items, not laid-out children, so no layout pass is needed after typing. For
     * example, "RAILWAY" leaves only Railway Recruitment, giving 1.
     */
    int rowsFor(String text) {
        fragment.search.setText(text);
        return fragment.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void listShowsTheServedJobsAndClosesTheDialog() throws InterruptedException {
        loaded();
        assertEquals(Arrays.asList("Railway Recruitment", "Bank Clerk", "Postal Service"),
                texts(fragment.recyclerView, R.id.title));
        assertEquals("Group D posts", texts(fragment.recyclerView, R.id.description).get(0));
        assertEquals("2026-11-20", texts(fragment.recyclerView, R.id.created_on).get(1));
        // The loading dialog must be gone once the list has arrived.
        assertFalse(fragment.dialog.isShowing());
    }

    @Test
    public void searchMatchesTitleDescriptionOrDate() throws InterruptedException {
        loaded();
        // Each query hits one entry in a different field, regardless of case. RAILWAY matches a
        // title, customer matches Bank Clerk's description "Customer support", and 2026-10 matches
        // Postal Service's date. The empty text restores all 3.
        assertEquals(1, rowsFor("RAILWAY"));
        assertEquals(1, rowsFor("customer"));
        assertEquals(1, rowsFor("2026-10"));
        assertEquals(0, rowsFor("nothing like it"));
        assertEquals(3, rowsFor(""));
    }

    @Test
    public void pullToRefreshShowsTheNewAnswer() throws Exception {
        loaded();
        // Rewritten before the refresh so the next request receives a one-entry list.
        writeJobs("{'naukriList': [{'title': 'Defence Posts', 'description': 'd', 'link': 'l', 'created_on': 'c', 'jobDetail': []}]}");
        // Set by hand, as a pull gesture would, so the test can check that the refreshed answer
        // turns the spinner off.
        fragment.swipeRefreshLayout.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> fragment.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Defence Posts"), texts(fragment.recyclerView, R.id.title));
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        // Search must work on the refreshed list, not the first one.
        assertEquals(1, rowsFor("defence"));
    }

    /**
     * Taps the first row and builds JobDesc from the fired Intent. The posts themselves travel
     * through the job_desc preference that AllJobAdapter wrote.
     */
    JobDesc openFirstJob() throws InterruptedException {
        loaded();
        fragment.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDesc.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(JobDesc.class, intent).setup().get();
    }

    @Test
    public void aTappedJobOpensWithItsDetailsAndLinks() throws InterruptedException {
        JobDesc desc = openFirstJob();
        // The first post's title is served as <b>Track Maintainer</b>, so the row must render the
        // markup instead of showing the tags.
        assertEquals(Arrays.asList("Track Maintainer", "Pointsman"), texts(desc.recyclerView, R.id.title));
        View first = desc.recyclerView.getChildAt(0);
        // fields[i] must show shown[i], taken from the first post in JOBS; both arrays stay in the
        // same order.
        int[] fields = {R.id.pos, R.id.vacancy, R.id.qualification, R.id.loc, R.id.pay, R.id.age, R.id.last_date};
        String[] shown = {"Track Maintainer", "1200", "10th pass", "Mumbai", "Rs 18000", "18-33", "2026-12-31"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], ((TextView) first.findViewById(fields[i])).getText().toString());
        }
        View second = desc.recyclerView.getChildAt(1);
        // Pointsman has no online_apply, so its empty default hides the apply button, while its
        // official_adv still shows.
        assertEquals(View.VISIBLE, first.findViewById(R.id.apply).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.apply).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.adv).getVisibility());

        // Each link opens as an ACTION_VIEW Intent carrying the post's own URL, the second post's
        // adv link included.
        first.findViewById(R.id.apply).performClick();
        Intent view = shadowOf(desc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://jobs.example/apply", view.getDataString());
        second.findViewById(R.id.adv).performClick();
        assertEquals("https://jobs.example/adv2", shadowOf(desc).getNextStartedActivity().getDataString());

        // From here, startActivity throws ActivityNotFoundException when no activity resolves the
        // Intent. Each click must therefore catch it and toast: two clicks give two toasts.
        shadowOf(desc.getApplication()).checkActivities(true); // no app opens links: a toast, no crash
        first.findViewById(R.id.apply).performClick();
        second.findViewById(R.id.adv).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailSearchMatchesPositionQualificationOrLocation() throws InterruptedException {
        JobDesc desc = openFirstJob();
        // The detail search is the action view of the toolbar menu's search item.
        SearchView search = (SearchView) ((Toolbar) desc.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.search).getActionView();
        // Each word matches one post in a different field, regardless of case: pointsman the
        // position, iti the qualification ITI, and delhi the location.
        for (String text : new String[]{"pointsman", "iti", "delhi"}) {
            search.setQuery(text, false);
            assertEquals(1, desc.recyclerView.getAdapter().getItemCount());
        }
        search.setQuery("nothing like it", false);
        assertEquals(0, desc.recyclerView.getAdapter().getItemCount());
        // With no match, the empty-state text replaces the list; clearing the query hides it and
        // brings back both posts.
        assertEquals(View.VISIBLE, desc.NoMatchFound.getVisibility());
        assertEquals(View.GONE, desc.recyclerView.getVisibility());
        search.setQuery("", false);
        assertEquals(View.GONE, desc.NoMatchFound.getVisibility());
        assertEquals(2, desc.recyclerView.getAdapter().getItemCount());
    }
}
