/*
 * Reads the saved colour from private preferences as a hex string without '#' and stores its
 * parsed value. It then applies the style named "T_" plus that hex to the context.
 * setNewThemeColor saves a new hex and restarts the activity, so a new ThemeColors picks it up.
 */
package com.mellevia.azkari.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;

import com.mellevia.azkari.R;

/**
 * Helper class for applying user fave color
 */
public class ThemeColors {

    private static final String NAME = "MyThemeColors";
    private static final String KEY = "color";


    @ColorInt
    public int color;

    public ThemeColors(Context context) {
        SharedPreferences pref = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The stored string must omit '#', because it is prefixed here and also forms the style
        // name.
        String hexColor = pref.getString(KEY, "7F63F4");
        color = Color.parseColor("#" + hexColor);

        // support light styles if picked
        if (isLightActionBar()) {
            context.setTheme(R.style.AppTheme);
        }
        // load the selected theme according to its color name
        context.setTheme(context.getResources().getIdentifier("T_" + hexColor, "style", context.getPackageName()));
    }

    private boolean isLightActionBar() {
        // A colour counts as light if the mean of red, green and blue exceeds 210; white FFFFFF
        // averages 255 and counts as light.
        int threshold = 210;
        int rgb = (Color.red(this.color) + Color.green(this.color) + Color.blue(this.color)) / 3;
        return rgb > threshold;
    }

    /**
     * Saves the new color and recreates the activity to apply it
     */
    public static void setNewThemeColor(Activity activity, String hexColor) {
        SharedPreferences pref = activity.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY, hexColor); // set the key
        editor.apply();
        // Older platforms lack recreate, so the app's launch intent is started with CLEAR_TOP
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.recreate();
        } else {
            Intent intent = activity.getPackageManager()
                    .getLaunchIntentForPackage(activity.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

}
