package com.norrerio.sarkarinaukri.view.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.norrerio.sarkarinaukri.R;

/** Tells how to reach support; the toolbar shows the screen's name. */
public class Support extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold the toolbar and text ids used below.
        setContentView(R.layout.activity_info);
        // The action bar takes the activity's title, so the toolbar shows the screen's name.
        setSupportActionBar(findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.text)).setText(text());
    }

    /** The text this screen shows; About shows its own. */
    int text() {
        // A string resource id, which setText(int) resolves.
        return R.string.support_text;
    }
}
