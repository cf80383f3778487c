package com.mellevia.azkari.modules.Splash;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.SqlLiteDbHelper;
import com.mellevia.azkari.modules.Home.HomeActivity_;
import com.mellevia.azkari.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Launcher screen: on the first run it imports the bundled azkar.db into the app's tables, then
 * opens Home.
 */
@EActivity(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    /**
     * The import runs once only: a second one would reset the favourites, and the sections would
     * fail to insert again.
     */
    @AfterViews
    final void startApp() {
        // The flag is cleared only after every save returns, so if one throws, the next launch
        // repeats the whole import.
        if (MainApplication.sMyPrefs.b_is_first().get()) {
            SqlLiteDbHelper dbHelper = new SqlLiteDbHelper(this);
            dbHelper.openDataBase().close();
            dbHelper.saveSections();
            dbHelper.saveAllCategory();
            dbHelper.saveAllAzkar();
            dbHelper.saveEmoj();
            dbHelper.saveEmoj_azkar();
            dbHelper.close();
            MainApplication.sMyPrefs.b_is_first().put(false);
        }
        // finish() removes the splash from the back stack, so back from Home does not return here.
        HomeActivity_.intent(this).start();
        finish();
    }
}
