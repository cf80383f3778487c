/*
 * Checks TimeAgo's Arabic wording of a time three days back. Home is launched first so TimeAgo
 * gets a started activity as its context.
 */
package com.mellevia.azkari.Utils;

import android.app.Activity;

import com.mellevia.azkari.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** TimeAgo words the time since in Arabic, "منذ" before the count, by Arabic plural rules. */
@RunWith(RobolectricTestRunner.class)
public class TimeAgoTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void arabicTimeSinceWithTheSuffixFirst() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        // One second past three days (259,200,000 + 1,000 = 259,201,000 ms) keeps the difference
        // clear of the three-day boundary while the test runs.
        long threeDays = 3 * 24 * 60 * 60 * 1000L + 1000;

        assertEquals("منذ ٣ أيام", new TimeAgo(home).timeAgo(System.currentTimeMillis() - threeDays, 30, null));
    }
}
