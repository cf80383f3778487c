/*
 * Checks that the about screen shows the text held in the AboutApp pref. The test launches Home,
 * stores the text, opens the side menu and taps the fifth menu row. It then starts the activity
 * that tap asked for and reads the screen's text view.
 */
package com.mellevia.azkari.modules.About;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.app.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The about screen shows the text kept in the AboutApp pref. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void showsTheStoredAboutText() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        // Stored before the about screen starts, so that screen finds it when it is created.
        MainApplication.sMyPrefs.AboutApp().put("تطبيق أذكاري للأذكار اليومية");
        home.findViewById(R.id.iv_menu).performClick();
        // Idling lets the menu's list lay out its rows before one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.rv_menu)).getChildAt(4).findViewById(R.id.rowMenu).performClick();
        Activity about = StartApp.start(shadowOf(home).getNextStartedActivity());

        assertEquals("تطبيق أذكاري للأذكار اليومية", ((TextView) about.findViewById(R.id.tv_about)).getText().toString());
    }
}
