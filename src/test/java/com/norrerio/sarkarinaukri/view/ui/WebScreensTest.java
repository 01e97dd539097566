/*
 * Checks the drawer's remaining screens without ServedTest, since none of them loads the job list.
 * assertWebScreen walks one web screen through loading, progress, back, link handling and error
 * handling, both online and offline. The other tests check headers, pages, texts and drawer
 * routes.
 */
package com.norrerio.sarkarinaukri.view.ui;

import static com.norrerio.sarkarinaukri.view.ui.LandingActivityTest.assertDrawerOpens;
import static com.norrerio.sarkarinaukri.view.ui.LandingActivityTest.assertStays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.norrerio.sarkarinaukri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The drawer's destinations: the mock-test site's pages, Support and About. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric loads no pages; getLastLoadedUrl reports the last URL passed to loadUrl.
     */
    static String loaded(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
    }

    /** Header and page; back through the shown WebView's history; links and the offline layout's retry only when connected. */
    static void assertWebScreen(Class<? extends Activity> screen, String header, String url) {
        Activity activity = open(screen);
        assertEquals(header, text(activity, R.id.txt_h));
        assertEquals(url, loaded(activity, R.id.notification_webview));
        WebView web = activity.findViewById(R.id.notification_webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Pages never finish loading here, so onPageFinished is called by hand to check that the
        // progress bar hides.
        client.onPageFinished(web, url);
        assertEquals(View.GONE, activity.findViewById(R.id.webview_progressbar).getVisibility());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Faked so that back steps the WebView's history instead of closing the screen.
        shadowOf(web).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // true means the client handled the link itself by loading it into the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, url + "/next"));
        assertEquals(url + "/next", loaded(activity, R.id.notification_webview));

        // An error hides the second WebView, id webview. Retry shows it, hides the button, and
        // loads the page URL with an imei query parameter added.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(View.GONE, activity.findViewById(R.id.webview).getVisibility());
        activity.findViewById(R.id.try_again).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.try_again).getVisibility());
        assertEquals(url + "?imei=", loaded(activity, R.id.webview));
        WebView retry = activity.findViewById(R.id.webview);
        shadowOf(retry).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back); // once stepped the detached first WebView instead
        assertEquals(1, shadowOf(retry).getGoBackInvocations());

        // Marks the default network inactive, so the screen's connectivity check fails from here
        // on.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        client.shouldOverrideUrlLoading(web, url + "/other");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // The offline link was not loaded; the last URL is still the /next one.
        assertEquals(url + "/next", shadowOf(web).getLastLoadedUrl());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        // Counted first so that exactly one new toast proves the retry was refused offline, while
        // the retry button stays up.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.try_again).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.try_again).getVisibility());

        // With the error layout showing again, back finishes the screen even though the retry
        // WebView still reports history.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void examScreen() {
        // The exam page uses https on another host, unlike the login page.
        assertWebScreen(ExamActivity.class, "Exam Preparation", "https://portal.example/demo/mock_test_app/");
    }

    @Test
    public void loginScreen() {
        assertWebScreen(LoginActivity.class, "Login", "http://mocktest.example/demo/mock_test_app/user");
    }

    @Test
    public void registerAndReportShowTheirPages() {
        // Register and Report override only header and pageUrl of LoginActivity, so these two
        // values are all that differ.
        Activity register = open(RegisterActivity.class);
        assertEquals("Register", text(register, R.id.txt_h));
        assertEquals("http://mocktest.example/demo/mock_test_app/register", loaded(register, R.id.notification_webview));
        Activity report = open(PreformanceActivity.class);
        assertEquals("Performance Report", text(report, R.id.txt_h));
        assertEquals("http://mocktest.example/demo/mock_test_app/report", loaded(report, R.id.notification_webview));
    }

    @Test
    public void supportAndAboutShowTheirText() {
        Activity support = open(Support.class);
        assertEquals("Support", ((Toolbar) support.findViewById(R.id.toolbar)).getTitle());
        assertTrue(text(support, R.id.text).contains("support@"));
        Activity about = open(About.class);
        assertEquals("About", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        assertTrue(text(about, R.id.text).contains("government job"));
    }

    @Test
    public void drawerOfTheSiteScreensOpensEachScreen() {
        // screens[i] is the screen that items[i] opens; both arrays must keep the same order.
        Class<?>[] screens = {Support.class, LandingActivity.class, RegisterActivity.class, LoginActivity.class,
                PreformanceActivity.class, ExamActivity.class, About.class};
        int[] items = {R.id.nav_support, R.id.job_search, R.id.reg, R.id.login, R.id.rpt, R.id.exam, R.id.nav_about};
        for (int i = 0; i < items.length; i++) {
            // A screen's own item only closes the drawer, so it is skipped here and checked with
            // assertStays below.
            if (items[i] != R.id.exam) {
                assertDrawerOpens(open(ExamActivity.class), items[i], screens[i]);
            }
            if (items[i] != R.id.login) {
                assertDrawerOpens(open(LoginActivity.class), items[i], screens[i]);
            }
        }
        assertStays(open(ExamActivity.class), R.id.exam);
        assertStays(open(LoginActivity.class), R.id.login);
        // On Register, the login item is not the screen's own item, so it opens LoginActivity like
        // any other.
        assertDrawerOpens(open(RegisterActivity.class), R.id.login, LoginActivity.class);
    }
}
