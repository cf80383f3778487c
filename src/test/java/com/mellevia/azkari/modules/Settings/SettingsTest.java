/*
 * Tests the settings screen, opened from the fourth side-menu row. Both switches start off;
 * clicking them stores the new values, which a fresh settings screen from the same intent shows
 * checked. Opening a zeker through Home's first cell and the first category must then show the
 * vertical pager and hide the horizontal one. The tasbih from the first menu row must vibrate for
 * 100 ms on a tap. menuRow returns the intent a menu row starts.
 */
package com.mellevia.azkari.modules.Settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The switches store isVerticalPager and isVibration, which the details and tasbih screens follow. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void switchesChangeTheDetailsPagerAndTheTasbihVibration() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        // The intent is kept so settings can be opened a second time from it.
        Intent intent = menuRow(home, 3);
        Activity settings = StartApp.start(intent);
        SwitchCompat vertical = settings.findViewById(R.id.sw_vertical_pager);
        SwitchCompat vibration = settings.findViewById(R.id.sw_vibration);
        assertFalse(vertical.isChecked() || vibration.isChecked());
        vertical.performClick();
        vibration.performClick();
        // Opened again, the screen shows the stored values.
        settings = StartApp.start(intent);
        assertTrue(((SwitchCompat) settings.findViewById(R.id.sw_vertical_pager)).isChecked());
        assertTrue(((SwitchCompat) settings.findViewById(R.id.sw_vibration)).isChecked());

        ((RecyclerView) home.findViewById(R.id.RV_recyclerView)).getChildAt(0).findViewById(R.id.cv_item).performClick();
        Activity list = StartApp.start(shadowOf(home).getNextStartedActivity());
        ((RecyclerView) list.findViewById(R.id.RV_recyclerView)).getChildAt(0).findViewById(R.id.cv_item).performClick();
        Activity details = StartApp.start(shadowOf(list).getNextStartedActivity());
        assertEquals(View.VISIBLE, details.findViewById(R.id.verticalViewPager).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.viewPager).getVisibility());

        Activity tasbih = StartApp.start(menuRow(home, 0));
        tasbih.findViewById(R.id.ll_click).performClick();
        Vibrator vibrator = (Vibrator) tasbih.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // With vibration on, a single tap vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    /**
     * Opens Home's menu, idles so its rows exist, and taps the given row. It returns the started
     * intent, removing it from Home's queue of started activities.
     */
    private static Intent menuRow(Activity home, int row) {
        home.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.rv_menu)).getChildAt(row).findViewById(R.id.rowMenu).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}
