/*
 * Counts taps for a prayer-bead counter. Each tap raises an in-memory count, shows it and, when
 * the vibration preference is on, buzzes for 100 ms. On destroy the count is saved only if it
 * beats the stored value.
 */
package com.mellevia.azkari.modules.Mesbaha;

import android.os.Vibrator;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.modules.base.BaseActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_mesbahaa)
public class MesbahaActivity extends BaseActivity {

    @ViewById(R.id.tv_last)
    TextView lastView;
    @ViewById(R.id.tv_count)
    TextView countView;
    /**
     * Starts at 0 on each new instance; nothing here restores it from preferences.
     */
    int count = 0;
    Vibrator vibrator;

    @Click(R.id.ll_click)
    public void ll_click() {

        // Pre-increment, so the first tap shows 1, not 0.
        countView.setText(++count + "");


        if (MainApplication.sMyPrefs.isVibration().get())

            vibrator.vibrate(100);

    }

    @Click({R.id.iv_back})
    public void iv_back() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // only a higher count replaces the stored one
        if (count > MainApplication.sMyPrefs.masbaha_count().get())
            MainApplication.sMyPrefs.masbaha_count().put(count);
    }
}
