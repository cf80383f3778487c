/*
 * Screen that fills one TextView from the AboutApp preference once its views are bound, and
 * returns to the previous screen when the back icon is tapped.
 */
package com.mellevia.azkari.modules.About;

import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the app's description kept in the AboutApp pref.
 */
@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

    @ViewById(R.id.tv_about)
    TextView aboutView;

    @AfterViews
    final void setupViews() {
        // The pref is read at setup, so a changed value shows the next time the screen is created.
        aboutView.setText(MainApplication.sMyPrefs.AboutApp().get());
    }

    @Click(R.id.iv_back)
    public void iv_back() {
        onBackPressed();
    }
}
