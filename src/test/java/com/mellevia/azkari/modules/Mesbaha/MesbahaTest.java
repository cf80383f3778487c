/*
 * Tests the tasbih. It takes the intent from the first side-menu row and builds the activity twice
 * from it with ActivityController, so the test drives the full lifecycle. The first run shows no
 * last count, counts three taps without vibrating, and leaves 3 in masbaha_count. The second run
 * shows that 3 as its last count, and after only one tap it still leaves 3 stored.
 */
package com.mellevia.azkari.modules.Mesbaha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.StartApp;
import com.mellevia.azkari.app.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The tasbih counts each tap, keeps the best count when left and shows it next time. */
@RunWith(RobolectricTestRunner.class)
public class MesbahaTest {

    @After
    public void tearDown() throws Exception {
        StartApp.endProcess();
    }

    @Test
    public void countsTapsKeepsTheBestAndShowsIt() throws Exception {
        Activity home = StartApp.launch(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.rv_menu)).getChildAt(0).findViewById(R.id.rowMenu).performClick();
        Intent tasbih = shadowOf(home).getNextStartedActivity();

        // setup drives create, start and resume. The controller is kept so pause, stop and destroy
        // can be run explicitly later.
        ActivityController<MesbahaActivity_> first = Robolectric.buildActivity(MesbahaActivity_.class, tasbih).setup();
        // With no stored count yet, the last-count label is hidden.
        assertEquals(View.GONE, first.get().findViewById(R.id.tv_last).getVisibility());
        tap(first.get(), 3);
        assertEquals("3", ((TextView) first.get().findViewById(R.id.tv_count)).getText().toString());
        // Vibration is off until the setting is switched on.
        assertFalse(shadowOf((Vibrator) first.get().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        first.get().findViewById(R.id.iv_back).performClick();
        first.pause().stop().destroy();
        // After back and the full teardown, the count of 3 is in the shared preferences.
        assertEquals(3, (int) MainApplication.sMyPrefs.masbaha_count().get());

        // A lower count leaves the best one kept.
        ActivityController<MesbahaActivity_> second = Robolectric.buildActivity(MesbahaActivity_.class, tasbih).setup();
        TextView last = second.get().findViewById(R.id.tv_last);
        assertEquals(View.VISIBLE, last.getVisibility());
        // The label joins the fixed prefix with the stored best count.
        assertEquals("أخر تسبيحة : 3", last.getText().toString());
        tap(second.get(), 1);
        assertEquals("1", ((TextView) second.get().findViewById(R.id.tv_count)).getText().toString());
        second.pause().stop().destroy();
        // A session count of 1 is below the stored 3, so the stored value is left unchanged.
        assertEquals(3, (int) MainApplication.sMyPrefs.masbaha_count().get());
    }

    /**
     * Clicks the tap area the given number of times; zero or a negative count clicks nothing.
     */
    private static void tap(Activity tasbih, int times) {
        for (int i = 0; i < times; i++)
            tasbih.findViewById(R.id.ll_click).performClick();
    }
}
