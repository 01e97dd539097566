/*
 * Hosts a web-based exam preparation page in a WebView, beneath a toolbar and a navigation drawer
 * whose items switch to other activities. onCreate configures the WebView and loads the start
 * page. InnerWebViewClient sends every link through a connectivity check. On a load error it
 * replaces the whole layout with an offline screen that holds a second WebView and a retry button.
 * mWebView names whichever WebView is on screen, and the Back key handling relies on that.
 * isConnected is a static helper that scans the device's networks and mirrors its result in the
 * static field of the same name.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norrerio.sarkarinaukri.R;

public class ExamActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView;
    DrawerLayout drawerLayout;
    TextView txt_h;

    private WebView mWebView;
    private ProgressBar mProgressBar;


    TelephonyManager telephonyManager;
    /**
     * Static, so the last connectivity result is shared by every instance of this activity; only
     * isConnected(Context) writes it.
     */
    static boolean isConnected=false;

    /**
     * Appended as the imei query parameter when the offline screen retries a failed page.
     */
    String IMEI="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawerlayout);
        navigationView = findViewById(R.id.nav_view);
        txt_h=findViewById(R.id.txt_h);
        txt_h.setText("Exam Preparation");
        // The drawer's header view is inflated in code and added to the NavigationView.
        navigationView.inflateHeaderView(R.layout.nav_header_tab_main);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer icon match whether the drawer starts open or
        // closed.
        actionBarDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);


        mWebView = findViewById(R.id.notification_webview);
        mProgressBar = findViewById(R.id.webview_progressbar);

        mWebView.requestFocusFromTouch();
        WebSettings webSettings = mWebView.getSettings();
        // The chrome client handles JavaScript alerts. The view client handles link clicks, load
        // errors and page completion. Both are nested classes below.
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new InnerWebViewClient());

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // onReceivedError repeats these settings for the retry WebView, including this user agent
        // string. The two pages load with matching settings only while the two blocks agree.
        webSettings.setUserAgentString("Android WebView");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // chromium, enable hardware acceleration
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            // older android version, disable hardware acceleration
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webSettings.setBuiltInZoomControls(true);
        // Content URLs are blocked. From API 16, file URLs also cannot reach other origins;
        // setAllowUniversalAccessFromFileURLs exists only from that level, hence the version
        // check.
        webSettings.setAllowContentAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            webSettings.setAllowUniversalAccessFromFileURLs(false);


        // Lets page scripts call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setPadding(10, 10, 10, 10);

        // The progress bar is hidden in onPageFinished once this first page completes.
        mWebView.loadUrl("https://portal.example/demo/mock_test_app/");

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    private void telephonyService() {
        telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);

    }

    /**
     * Every drawer item except the exam item closes the drawer, starts its activity and finishes
     * this one, so Back from the new screen does not return here. The exam item only closes the
     * drawer. Returning false means NavigationView does not mark the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        if (id == R.id.nav_support)
        {
            //support
            drawerLayout.closeDrawers();
            startActivity(new Intent(ExamActivity.this, Support.class));
            finish();

        }

        if (id == R.id.job_search)
        {
            drawerLayout.closeDrawers();
            startActivity(new Intent(ExamActivity.this, LandingActivity.class));
            finish();

        }

        if (id == R.id.reg)
        {
            drawerLayout.closeDrawers();
            startActivity(new Intent(ExamActivity.this, RegisterActivity.class));
            finish();
        }

        if (id == R.id.login)
        {
            drawerLayout.closeDrawers();
            startActivity(new Intent(ExamActivity.this, LoginActivity.class));
            finish();
        }

        if (id == R.id.rpt)
        {
            drawerLayout.closeDrawers();
            startActivity(new Intent(ExamActivity.this, PreformanceActivity.class));
            finish();
        }

        if (id == R.id.exam)
        {
            drawerLayout.closeDrawers();
        }

        if (id == R.id.nav_about)
        {
            //about
            drawerLayout.closeDrawers();
            startActivity(new Intent(ExamActivity.this, About.class));
            finish();
        }


        return false;
    }

    /**
     * Returns true at the first network whose state is CONNECTED. It returns false if no network
     * is connected or the service is missing. For example, with a disconnected network listed
     * first and a connected one second, the loop skips the first and returns true at the second.
     * Before either return, the static flag is set to match the result.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        if (!isConnected) {
                            isConnected = true;
                        }
                        return true;
                    }
                }
            }
        }
        if (isConnected) {
            isConnected = false;
        }
        return false;
    }



    /**
     * Logs every page alert instead of showing it. confirm() resolves the script's alert call, and
     * returning true stops the WebView's default dialog.
     */
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url,
                                 String message, final JsResult result)
        {
            Log.d("LogTag in addmember",message);
            result.confirm();
            return true;
        }
    }

    public class InnerWebViewClient extends WebViewClient {

        /**
         * Every link is loaded here, and returning true means the WebView never loads it on its
         * own. When there is no connection, a toast appears and the current page stays.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                if(isConnected(getApplicationContext()))
                {
                    view.loadUrl(url);
                    System.out.println("url :-"+url);
                }else {
                    Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }



        @Override
        public void onReceivedError(WebView view, final int errorCode, String description, final String failingUrl) {
            // Replacing the content view detaches the first WebView and mProgressBar from the
            // screen. mWebView then names the retry WebView, so Back steps through its history.
            super.onReceivedError(view, errorCode, description, failingUrl);

            // swap to the offline layout, which carries its own WebView for retrying
            setContentView(R.layout.no_internet);

            // These views come from the no_internet layout set just above, so the lookups must
            // follow setContentView.
            final Button try_again=findViewById(R.id.try_again);
            final TextView txt=findViewById(R.id.txt);
            final TextView txt1=findViewById(R.id.txt1);
            final ImageView img=findViewById(R.id.img);
            final WebView webView=mWebView=findViewById(R.id.webview);

            webView.requestFocusFromTouch();
            WebSettings webSettings = webView.getSettings();
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.setWebViewClient(new InnerWebViewClient());

            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

            webSettings.setBuiltInZoomControls(true);
            webSettings.setAllowContentAccess(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                webSettings.setAllowUniversalAccessFromFileURLs(false);


            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.setPadding(10, 10, 10, 10);
            webSettings.setUserAgentString("Android WebView");


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // chromium, enable hardware acceleration
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                // older android version, disable hardware acceleration
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Until a network is connected, the button only shows a toast. Once connected, it
            // reveals the WebView, hides the offline message views and reloads the failed page.
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isConnected(getApplicationContext()))
                    {
                        webView.setVisibility(View.VISIBLE);
                        txt.setVisibility(View.GONE);
                        txt1.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        try_again.setVisibility(View.GONE);
                        // The imei parameter is joined with & when the URL already has a query,
                        // and with ? otherwise. So "list.php?page=2" becomes
                        // "list.php?page=2&imei=" followed by IMEI, and "list.php" becomes
                        // "list.php?imei=" followed by IMEI.
                        webView.loadUrl(failingUrl + (failingUrl.contains("?") ? "&" : "?") + "imei=" + IMEI);
                        System.out.println("---fail url - "+failingUrl);
                    }else {
                        Toast.makeText(getApplicationContext(),"No Internet",Toast.LENGTH_SHORT).show();
                    }




                }
            });

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Nothing shows the bar again, so it disappears for good after the first page
            // completes.
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * On key down, Back steps back through the current WebView's history and finishes the activity
     * once there is none. The event is consumed either way; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
