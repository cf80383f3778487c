/*
 * Two switches mirror two boolean prefs. setupViews copies the stored values into the switches
 * once views are bound, and each checked change writes the new state straight back, so there is no
 * separate save step. The back icon only calls onBackPressed.
 */
package com.mellevia.azkari.modules.Settings;

import android.support.v7.widget.SwitchCompat;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Switches for the prefs that the details pager (isVerticalPager) and the tasbih (isVibration)
 * read.
 */
@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity {

    @ViewById(R.id.sw_vertical_pager)
    SwitchCompat verticalPagerSwitch;
    @ViewById(R.id.sw_vibration)
    SwitchCompat vibrationSwitch;

    @AfterViews
    final void setupViews() {
        // If the listeners are already attached, setChecked with a different state fires them,
        // which only writes back the value just read.
        verticalPagerSwitch.setChecked(MainApplication.sMyPrefs.isVerticalPager().get());
        vibrationSwitch.setChecked(MainApplication.sMyPrefs.isVibration().get());
    }

    @CheckedChange(R.id.sw_vertical_pager)
    void onVerticalPagerChanged(boolean isChecked) {
        // Written as soon as the switch flips; readers of the pref see it the next time they read
        // it.
        MainApplication.sMyPrefs.isVerticalPager().put(isChecked);
    }

    @CheckedChange(R.id.sw_vibration)
    void onVibrationChanged(boolean isChecked) {
        MainApplication.sMyPrefs.isVibration().put(isChecked);
    }

    @Click(R.id.iv_back)
    public void iv_back() {
        onBackPressed();
    }
}
