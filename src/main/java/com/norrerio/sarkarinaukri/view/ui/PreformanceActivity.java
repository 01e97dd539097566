package com.norrerio.sarkarinaukri.view.ui;

/** The mock-test site's performance report, shown the way LoginActivity shows its login page. */
public class PreformanceActivity extends LoginActivity {

    @Override
    String header() {
        // Heading that WebScreensTest expects in txt_h.
        return "Performance Report";
    }

    @Override
    String pageUrl() {
        // The page that the screen's WebView loads first.
        return "http://mocktest.example/demo/mock_test_app/report";
    }
}
