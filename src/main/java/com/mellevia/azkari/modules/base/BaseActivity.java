/*
 * Base class for the app's activities. Before creation each activity's context is wrapped with the
 * language MainApplication reports. onCreate registers the activity with MainApplication, and
 * onResume registers it again. The activity owns a SpiceManager that onCreate starts and onDestroy
 * stops. onCreate also stores the screen width in preferences and builds the progress dialog that
 * showProgress reuses, so showProgress must not run before onCreate. Subclasses put view setup in
 * onAfterViewsInit, which the annotated afterViews hook calls once views are bound. Static helpers
 * convert digits and hide the keyboard.
 */
package com.mellevia.azkari.modules.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mellevia.azkari.Utils.MyContextWrapper;
import com.mellevia.azkari.Utils.Utils;
import com.mellevia.azkari.app.AppSpiceService;
import com.mellevia.azkari.app.MainApplication;
import com.octo.android.robospice.SpiceManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;

@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Created once in onCreate and reused by showProgress and hideEmptyProgress; it stays null
     * until onCreate runs.
     */
    private SweetAlertDialog mProgress;
    public static final int requestCode = 202;


    public FirebaseRemoteConfig mFirebaseRemoteConfig;


    public int selectedMainService = -1;

    @App
    protected MainApplication app;

    /**
     * Created with the instance but only started in onCreate, so requests can be made only between
     * onCreate and onDestroy.
     */
    protected SpiceManager spiceManager = new SpiceManager(AppSpiceService.class);


    @Override
    protected void attachBaseContext(Context newBase) {

        // The language is read from the static application context because the activity's own
        // resources do not exist yet at this point; every resource the activity loads later comes
        // from the wrapped context.
        super.attachBaseContext(MyContextWrapper.wrap(newBase,  MainApplication.getLang(MainApplication.sContext)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this activity the one MainApplication holds; onResume repeats the call so the
        // holder follows whichever activity was resumed most recently.
        MainApplication.setBaseActivity(this);


        //get screen sizes
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the full display width in pixels so other code can read it from preferences
        // without access to a window.
        MainApplication.sMyPrefs.Screenwidth().put(dm.widthPixels);


        mProgress = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mProgress.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mProgress.setTitleText("Loading...");
        // A non-cancelable dialog can't be closed with the back button, so it stays up until
        // hideEmptyProgress dismisses it.
        mProgress.setCancelable(false);

        spiceManager.start(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The isStarted check skips stopping a manager that never started, and any exception
            // from stopping is printed so it cannot break activity teardown.
            if (spiceManager.isStarted())
                spiceManager.shouldStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any open soft keyboard before the activity leaves the foreground.
        Utils.hideSoftKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MainApplication.setBaseActivity(this);
    }

    protected void onAfterViewsInit() {
    }

    @SuppressWarnings("unused")
    @AfterViews
    protected final void afterViews() {
        onAfterViewsInit();
    }

    private static void preAfterViews() {

    }

    private static void postAfterViews() {
    }

    public SpiceManager getSpiceManager() {
        return spiceManager;
    }


    //Progress Methods
    public void showProgress(String text) {

        // A null or empty text keeps the previous title, which starts as "Loading..." from
        // onCreate.
        if(!TextUtils.isEmpty(text))
        {
            mProgress.setTitleText(text);
        }

        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!mProgress.isShowing())
            mProgress.show();

    }
    // can be null
    public void hideEmptyProgress() {
        // Returns quietly when onCreate has not built the dialog yet, and any exception from
        // dismiss is swallowed.
        if (mProgress == null)
            return;
        try {
            if (mProgress.isShowing())
                mProgress.dismiss();
        } catch (Exception ex) {

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void statusbarColor(String clr) {
        // Below API 21 the call does nothing. Color.parseColor throws IllegalArgumentException
        // when the string is not a valid color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag
            // to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor(clr));
        }
    }

    public static String convertNumberToEN(String str) {
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing. Each Arabic-Indic digit is replaced by its ASCII digit, and both Arabic and
        // Latin commas are removed, so "١،٢٣٤" becomes "1234".
        str = str + "";
        str = str.replaceAll("١", "1");
        str = str.replaceAll("٢", "2");
        str = str.replaceAll("٣", "3");
        str = str.replaceAll("٤", "4");
        str = str.replaceAll("٥", "5");
        str = str.replaceAll("٦", "6");
        str = str.replaceAll("٧", "7");
        str = str.replaceAll("٨", "8");
        str = str.replaceAll("٩", "9");
        str = str.replaceAll("٠", "0");
        str = str.replaceAll("/+/", "+");

        str = str.replaceAll("،", "");
        str = str.replaceAll(",", "");
        return str;
    }

    public int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Resources rscs = getResources();
            // Reads the platform's own status_bar_height dimension by name; the result stays 0
            // below KitKat or when the resource id is not found.
            int resId = rscs.getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                result = rscs.getDimensionPixelSize(resId);
            }
        }
        return result;
    }

    public static void hideKeyboard(Activity activity) {
        // The guard avoids a NullPointerException when the activity, its window or its decor view
        // is missing; the window token is what identifies whose keyboard to close.
        if (!(activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null)) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
