/*
 * Shows one web page in a WebView beside a navigation drawer, with the header text and the address
 * supplied by the package-private methods header() and pageUrl(), which subclasses can override.
 * onCreate sets up the drawer and the WebView, then loads pageUrl(). InnerWebViewClient loads each
 * tapped link in the same WebView only while a network is connected. On a load error it replaces
 * the whole content with the no_internet layout, whose Try again button reloads the failed
 * address. The back key walks the web history before leaving the screen.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norrerio.sarkarinaukri.R;

public class LoginActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawerLayout;
    TextView txt_h;
    NavigationView navigationView;
    /**
     * Appended as the imei query parameter when a failed page is retried; it starts empty and only
     * this field supplies the value.
     */
    String IMEI = "";
    TelephonyManager telephonyManager;
    /**
     * Handles JavaScript alerts without showing a dialog.
     */
    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {


            Log.d("LogTag in addmember", message);
            // Confirming the result lets the page script continue, and returning true tells the
            // WebView the alert was handled.
            result.confirm();
            return true;
        }

    }

    public class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true means the WebView never navigates by itself: a link is followed only
            // through the loadUrl call here, so when offline a tap only shows a toast and the
            // current page stays.
            try {

                if (isConnected(getApplicationContext())) {
                    view.loadUrl(url);
                    System.out.println("url :-" + url);

                } else {
                    Toast.makeText(getApplicationContext(),"No Internet", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Replacing the content view discards the drawer and the first WebView. The views
            // below are looked up in the no_internet layout, and mWebView is pointed at its
            // WebView so the back key acts on the page now shown.
            setContentView(R.layout.no_internet);

            final Button try_again = findViewById(R.id.try_again);
            final TextView txt = findViewById(R.id.txt);
            final TextView txt1 = findViewById(R.id.txt1);
            final ImageView img = findViewById(R.id.img);
            final WebView webView = mWebView = findViewById(R.id.webview);


            /* Webview Enable */
            webView.requestFocusFromTouch();
            // This new WebView gets the same clients and settings as in onCreate, so its links and
            // errors are handled the same way.
            WebSettings mWebSettings = webView.getSettings();
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.setWebViewClient(new InnerWebViewClient());
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSupportZoom(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setAllowContentAccess(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mWebSettings.setAllowUniversalAccessFromFileURLs(true);
            }
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.setPadding(10, 10, 10, 10);
            // The user agent is replaced by this fixed string for every request from this WebView.
            webView.getSettings().setUserAgentString("Android WebView");

            // Hardware layers are used from API 19 up; older versions render the WebView through a
            // software layer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } else {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            }
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked again on tap; only when connected are the error views
                    // hidden and the WebView shown before the retry.
                    if (isConnected(getApplicationContext())) {
                        webView.setVisibility(View.VISIBLE);
                        txt.setVisibility(View.GONE);
                        txt1.setVisibility(View.GONE);
                        img.setVisibility(View.GONE);
                        try_again.setVisibility(View.GONE);

                        // The separator keeps the query well formed: "page" becomes "page?imei="
                        // plus IMEI, while "page?a=1" becomes "page?a=1&imei=" plus IMEI.
                        webView.loadUrl(failingUrl + (failingUrl.contains("?") ? "&" : "?") + "imei=" + IMEI);
                        System.out.println("---fail url - " + failingUrl);

                    } else {
                        Toast.makeText(getApplicationContext(),"No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar is hidden when any page finishes loading; no line here shows it
            // again.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private WebView mWebView;
    /**
     * Static flag shared by all instances, holding the result of the most recent
     * isConnected(Context) call.
     */
    static boolean isConnected = false;
    private ProgressBar mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity_exam layout supplies the toolbar, drawer, header text, progress bar and
        // WebView looked up below.
        setContentView(R.layout.activity_exam);

        Toolbar appBar = findViewById(R.id.toolbar);
        setSupportActionBar(appBar);
        drawerLayout = findViewById(R.id.drawerlayout);
        navigationView = findViewById(R.id.nav_view);

        txt_h = findViewById(R.id.txt_h);
        // The header text comes from header(), so an override changes only this label.
        txt_h.setText(header());
        navigationView.inflateHeaderView(R.layout.nav_header_tab_main);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(LoginActivity.this, drawerLayout, appBar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);



        mWebView= findViewById(R.id.notification_webview);
        mProgressBar = findViewById(R.id.webview_progressbar);
        /* Webview Enable */
        mWebView.requestFocusFromTouch();
        WebSettings mWebSettings = mWebView.getSettings();
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new InnerWebViewClient());
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUserAgentString("Android WebView");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setAllowContentAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setPadding(10, 10, 10, 10);

        // The page loads last, after the clients and settings are in place, so the first load
        // already goes through InnerWebViewClient.
        mWebView.loadUrl(pageUrl());

    }

    /** The header and page of this screen; RegisterActivity and PreformanceActivity show other pages of the site. */
    String header() {
        return "Login";
    }

    String pageUrl() {
        return "http://mocktest.example/demo/mock_test_app/user";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Only fetches the TelephonyManager; the annotation silences the lint check for a missing
     * permission.
     */
    @SuppressLint("MissingPermission")
    private void telephonyService(){
        telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        int id = menuItem.getItemId();
        // Each branch closes the drawer, starts its screen and finishes this one; returning false
        // leaves no item highlighted.
        if (id == R.id.nav_support) {
            drawerLayout.closeDrawers();
            startActivity(new Intent( LoginActivity.this,Support.class));

            finish();
        }
        if (id == R.id.job_search){
            drawerLayout.closeDrawers();
            startActivity(new Intent( LoginActivity.this,LandingActivity.class));

            finish();
        }
        if (id == R.id.reg){
            drawerLayout.closeDrawers();
            startActivity(new Intent(LoginActivity.this,RegisterActivity.class));

            finish();
        }
        if (id == R.id.login){
            drawerLayout.closeDrawers();
            // A new login screen starts only when the running instance is a subclass; on
            // LoginActivity itself the drawer just closes.
            if (getClass() != LoginActivity.class) {
                startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                finish();
            }
        }
        if (id == R.id.rpt){
            drawerLayout.closeDrawers();
            startActivity(new Intent(LoginActivity.this, PreformanceActivity.class));

            finish();
        }
        if (id == R.id.exam){
            drawerLayout.closeDrawers();
            startActivity(new Intent(LoginActivity.this, ExamActivity.class));

            finish();
        }

        if (id == R.id.nav_about) {
            drawerLayout.closeDrawers();
            startActivity(new Intent( LoginActivity.this,About.class));

            finish();
        }

        return false;
    }
    /**
     * Returns true as soon as any network entry reports CONNECTED. It returns false when the
     * ConnectivityManager or its list is null, or when no entry is connected. The static
     * isConnected flag is set to match in both cases.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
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
        isConnected = false;
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is taken: it goes back one page when the WebView has
        // history, otherwise it finishes, and returning true consumes the key. Other keys get the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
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
