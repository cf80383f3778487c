/*
 * Sets up process-wide state when the app starts: preferences, the JSON mapper, database tables,
 * crash reporting and the REST client. The client's interceptor stamps every request with auth,
 * device, language and location headers. Static fields expose the context, preferences and current
 * activity to other code, and getObjectMapper lazily builds one shared mapper.
 */
package com.mellevia.azkari.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mellevia.azkari.api.ApiConfig;
import com.mellevia.azkari.helpers.ObjectMapperHelper;
import com.mellevia.azkari.helpers.RetrofitHelper;
import com.mellevia.azkari.robospice.db.DatabaseHelper;

import io.fabric.sdk.android.Fabric;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit.RequestInterceptor;

@EApplication
public abstract class BaseApplication extends Application {

    @Pref
    public static MyPrefs_ sMyPrefs;
    public static Context sContext;
    static public String SAR = " SAR";
    protected static Context applicationContext;
    protected static String appTag = "NApplication";
    private static AppCompatActivity mCurrentActivity;
    private static volatile ObjectMapper mObjectMapper;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        // sContext is set first because the interceptor below reads it for the language check.
        sContext = this;
        ObjectMapperHelper.init(this);
        DatabaseHelper.init(this);
        DatabaseHelper.createTables(this);
        RetrofitHelper.init(this);
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        initVariables();

        RetrofitHelper.setServerUrl(ApiConfig.API_URL);
        RetrofitHelper.setInterceptors(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Runs for each request, so the token, language and coordinates are read at send
                // time and changes made after startup are picked up.
                String header = MainApplication.sMyPrefs.UserAccessToken().get();
                request.addHeader("s-access-token", header);
                request.addHeader("X-Client-Device-UDID", FirebaseInstanceId.getInstance().getId());
                request.addHeader("X-Client-PNS-Type", "1");
                request.addHeader("X-Client-PNS-Token", FirebaseInstanceId.getInstance().getToken());
                request.addHeader("X-Client-Language", MainApplication.ISlocaleArabic(sContext) ? "ar" : "en");
                request.addHeader("X-Client-Platform-Name", "ANDROID");
                request.addHeader("X-Client-Latitude", "" + MainApplication.sMyPrefs.Latitude().get());
                request.addHeader("X-Client-Longitude", "" + MainApplication.sMyPrefs.Longitud().get());
            }
        });
        RetrofitHelper.build();
    }

    private void initVariables() {
        applicationContext = getApplicationContext();
    }

    public static ObjectMapper getObjectMapper() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a mapper, and the volatile field makes the write visible across threads.
        if (mObjectMapper == null) {
            synchronized (MainApplication.class) {
                if (mObjectMapper == null) {
                    mObjectMapper = new ObjectMapper();
                    // Dates are shifted to the deserialization context's time zone, and beans with
                    // no properties serialize instead of failing.
                    mObjectMapper.configure(DeserializationFeature.ADJUST_DATES_TO_CONTEXT_TIME_ZONE, true);
                    mObjectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
                }
            }
        }
        return mObjectMapper;
    }

    public static AppCompatActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Stores the reference as given, including null.
     */
    public static void setCurrentActivity(AppCompatActivity mCurrentActivity) {
        BaseApplication.mCurrentActivity = mCurrentActivity;
    }

    protected enum TrackerName {
        APP_TRACKER,
    }

}
