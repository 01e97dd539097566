package com.norrerio.sarkarinaukri.view.ui;

import com.norrerio.sarkarinaukri.R;

/** Tells what the app is, on a screen like Support's; the toolbar shows the screen's name. */
public class About extends Support {

    /**
     * Only the text differs. Layout and toolbar come from Support.onCreate.
     */
    @Override
    int text() {
        return R.string.about_text;
    }
}
