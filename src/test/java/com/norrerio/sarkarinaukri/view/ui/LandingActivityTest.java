/*
 * Checks the launcher screen: what it shows on start, where each drawer and bottom-bar item leads,
 * and what back does while the drawer is open. The two static drawer helpers are shared with
 * WebScreensTest, which runs the same checks on its screens. Every start is backed by the list
 * ServedTest serves, because the launcher builds the job list fragment.
 */
package com.norrerio.sarkarinaukri.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.norrerio.sarkarinaukri.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LandingActivityTest extends ServedTest {

    /**
     * setup runs create through resume, so the list fragment is attached and its download has
     * started.
     */
    static LandingActivity start() {
        return Robolectric.buildActivity(LandingActivity.class).setup().get();
    }

    @Test
    public void startShowsToolbarDrawerBottomBarAdAndJobList() {
        LandingActivity activity = start();
        assertEquals("Government Jobs", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TextView header = (TextView) activity.navigationView.getHeaderView(0);
        assertEquals("Government Jobs", header.getText().toString());
        assertEquals(7, activity.navigationView.getMenu().size());
        assertEquals(3, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu().size());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.publisherAdView)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AllJobsFragment);
    }

    /** Opens the screen, taps a drawer item: the next screen starts and this one finishes. */
    static void assertDrawerOpens(Activity activity, int item, Class<?> next) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity removes the Intent it returns, so each check sees only the one
        // this tap fired.
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** The drawer item of the screen itself only closes the drawer. */
    static void assertStays(Activity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // null means the tap fired no Intent at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // Each item gets a fresh screen, since every item that opens a screen also finishes the
        // one it was tapped on.
        assertDrawerOpens(start(), R.id.nav_support, Support.class);
        assertDrawerOpens(start(), R.id.reg, RegisterActivity.class);
        assertDrawerOpens(start(), R.id.login, LoginActivity.class);
        assertDrawerOpens(start(), R.id.rpt, PreformanceActivity.class);
        assertDrawerOpens(start(), R.id.exam, ExamActivity.class);
        assertDrawerOpens(start(), R.id.nav_about, About.class);
        assertStays(start(), R.id.job_search);
    }

    @Test
    public void bottomBarToastsAndRecentsReplacesTheListFragment() {
        LandingActivity activity = start();
        BottomNavigationView bottom = activity.findViewById(R.id.bottom_navigation);
        // Favorites and Nearby only toast. Recents also commits a fragment transaction, which runs
        // only when the main looper idles. Afterwards exactly one fragment remains, so the list
        // was replaced rather than stacked.
        bottom.setSelectedItemId(R.id.page_2);
        assertEquals("Favorites", ShadowToast.getTextOfLatestToast());
        bottom.setSelectedItemId(R.id.page_3);
        assertEquals("Nearby", ShadowToast.getTextOfLatestToast());
        bottom.setSelectedItemId(R.id.page_1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recents", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        LandingActivity activity = start();
        // Opened without animation so the drawer is fully open before back is pressed.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int i = 0; i < 50; i++) { // no frames are drawn here: the close animation is stepped by hand
            // 50 steps of 20 ms give the close animation up to 1 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.drawerLayout.computeScroll();
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Back only closed the drawer; the screen stays.
        assertFalse(activity.isFinishing());
    }
}
