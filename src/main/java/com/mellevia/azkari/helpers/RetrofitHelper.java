/*
 * Holds the Retrofit settings in static fields. setServerUrl and setInterceptors must run before
 * build(), which reads them, creates a RestAdapter with the Jackson converter and keeps the latest
 * one in sRestAdapter.
 */
package com.mellevia.azkari.helpers;

import android.content.Context;

import com.mellevia.azkari.app.BaseApplication;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

/**
 * Builds the app's Retrofit client from the server URL and request interceptor set before build().
 */
public class RetrofitHelper {

    private static Context sContext;
    private static String sServerUrl;
    private static RequestInterceptor sInterceptor;
    private static RestAdapter sRestAdapter;

    public static void init(Context context) {
        sContext = context;
    }

    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public static void setInterceptors(RequestInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static RestAdapter build() {
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(sServerUrl)
                .setConverter(new JacksonConverter(BaseApplication.getObjectMapper()));
        // A null interceptor is skipped, and requests then go out unmodified.
        if (sInterceptor != null)
            builder.setRequestInterceptor(sInterceptor);
        sRestAdapter = builder.build();
        return sRestAdapter;
    }
}
