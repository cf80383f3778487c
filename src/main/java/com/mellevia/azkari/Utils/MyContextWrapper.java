/*
 * Produces a context whose resources, locale and layout direction follow a chosen language code,
 * and reads the primary locale from a configuration on both old and new platform levels.
 */
package com.mellevia.azkari.Utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the given language.
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    /**
     * An empty language leaves the context's own locale.
     */
    public static ContextWrapper wrap(Context context, String lang) {
        if (!TextUtils.isEmpty(lang)) {
            Locale locale = new Locale(lang);
            // Also changes the process-wide default locale, which other code such as
            // Utils.GetDateString picks up through Locale.getDefault().
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            configuration.setLayoutDirection(locale);
            context = context.createConfigurationContext(configuration);
        }
        return new MyContextWrapper(context);
    }

    public static Locale SystemLocale(Configuration configuration) {
        // From API 24 a configuration holds a locale list, and its first entry is the primary
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return configuration.getLocales().get(0);
        return configuration.locale;
    }
}
