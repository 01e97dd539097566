/*
 * Runs the app once against a served list and records what it shows rather than asserting
 * anything. It sets base_url as ServedTest does, waits for rows, prints their titles and draws the
 * window into a PNG. Native graphics mode draws real pixels, and the fixed qualifiers set the
 * screen's size in dp and its density.
 */
package com.norrerio.sarkarinaukri.view.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.norrerio.sarkarinaukri.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import joblist.JobListServer;

/**
 * The start command (see README): serves a job list (-Djobs=FILE, else the shipped one) from the
 * job-list server stand-in, launches LandingActivity, prints the titles that the list shows and
 * writes the screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The jobs system property picks the file; the relative default resolves against the
        // working directory.
        JobListServer server = new JobListServer(0, Paths.get(System.getProperty("jobs", "stubs/server/joblist/jobs.json")));
        try {
            // commit so the address is stored before the activity's download reads it.
            RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                    .putString("base_url", server.baseUrl()).commit();
            LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
            AllJobsFragment list = (AllJobsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
            // Only rows laid out on the 640dp-high screen are counted and printed.
            ServedTest.waitFor(() -> list.recyclerView.getChildCount() > 0);
            for (String title : JobListTest.texts(list.recyclerView, R.id.title)) {
                System.out.println("Shown: " + title);
            }
            View screen = activity.getWindow().getDecorView();
            // Sized from the decor view that setup laid out; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream creates no directories, so target must already exist.
            try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            // Runs even when waiting times out, so the server never outlives the run.
            server.stop();
        }
    }
}
