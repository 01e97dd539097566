package com.norrerio.sarkarinaukri.view.ui;

/** The mock-test site's register page, shown the way LoginActivity shows its login page. */
public class RegisterActivity extends LoginActivity {

    @Override
    String header() {
        // Heading that WebScreensTest expects in txt_h.
        return "Register";
    }

    @Override
    String pageUrl() {
        // Page the WebView loads first.
        return "http://mocktest.example/demo/mock_test_app/register";
    }
}
