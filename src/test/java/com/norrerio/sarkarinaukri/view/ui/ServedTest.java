/*
 * Base for tests that need the job list. Before each test it clears the AndroidViewModel factory's
 * cached instance, writes JOBS to a temp file, and starts JobListServer over that file. It then
 * stores the server's address as the base_url setting that RestClient reads. After each test it
 * stops the server and deletes the file. waitFor bridges the network thread and the main looper.
 */
package com.norrerio.sarkarinaukri.view.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import joblist.JobListServer;

/**
 * Serves a job list that the test writes from the job-list server stand-in on 127.0.0.1 and
 * points the app's base_url setting at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public abstract class ServedTest {

    /**
     * Written with single quotes; writeJobs turns every one into a double quote, so no value here
     * may contain an apostrophe. The first entry has two posts, the second has one post whose
     * position is Clerk, and the third has none; the tests' expected texts come from here.
     */
    static final String JOBS = "{'naukriList': ["
            + "{'title': 'Railway Recruitment', 'description': 'Group D posts', 'link': 'l1', 'created_on': '2026-12-01',"
            + " 'jobDetail': [{'title': '<b>Track Maintainer</b>', 'position': 'Track Maintainer', 'qualification': '10th pass',"
            + "  'location': 'Mumbai', 'no_of_vacancies': '1200', 'pay_scale': 'Rs 18000', 'age_limit': '18-33',"
            + "  'last_date': '2026-12-31', 'online_apply': 'https://jobs.example/apply', 'official_adv': 'https://jobs.example/adv'},"
            + " {'title': 'Pointsman', 'position': 'Pointsman', 'qualification': 'ITI', 'location': 'Delhi',"
            + "  'official_adv': 'https://jobs.example/adv2'}]},"
            + "{'title': 'Bank Clerk', 'description': 'Customer support', 'link': 'l2', 'created_on': '2026-11-20',"
            + " 'jobDetail': [{'title': 'Associate', 'position': 'Clerk', 'qualification': 'Graduate', 'location': 'Chennai'}]},"
            + "{'title': 'Postal Service', 'description': 'Rural offices', 'link': 'l3', 'created_on': '2026-10-15',"
            + " 'jobDetail': []}]}";

    Path data;
    JobListServer server;

    @Before
    public void serve() throws Exception {
        // ViewModelProviders keeps the first Application in a static factory; each test has its own
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // The target is null because the field is static.
        factory.set(null, null);
        data = Files.createTempFile("jobs", ".json");
        writeJobs(JOBS);
        server = new JobListServer(0, data);
        // commit writes synchronously, so the address is stored before the activity under test
        // starts its download.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("base_url", server.baseUrl()).commit();
    }

    @After
    public void stop() throws IOException {
        // Stopped before the file is deleted, so the server no longer reads it.
        server.stop();
        Files.delete(data);
    }

    void writeJobs(String json) throws IOException {
        // Replaces every single quote, including any inside values; for example {'a': 'b'} becomes
        // {"a": "b"}.
        Files.write(data, json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for 10 s at the most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms give the bound. The sleep leaves the network thread time to answer,
        // and idle runs whatever it posted to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Throws AssertionError, so the calling test fails here.
        fail("timed out");
    }
}
