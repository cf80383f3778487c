package com.mellevia.azkari.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Puts the app's Arabic fonts in place of the system's default typefaces, so every view that does
 * not set its own typeface draws with them.
 */
public class FontsOverride {

    private final Context context;

    public FontsOverride(Context context) {
        this.context = context;
    }

    public void loadFonts() {
        // Both fonts are loaded before any field is replaced; a font file missing from the assets
        // throws here.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/droidkufi_regular.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "fonts/droidkufi_bold.ttf");
        // DEFAULT and SANS_SERIF share the regular face, and DEFAULT_BOLD takes the bold one.
        replace("DEFAULT", regular);
        replace("SANS_SERIF", regular);
        replace("DEFAULT_BOLD", bold);
    }

    // Where the runtime refuses to change the field, the system font stays.
    private static void replace(String staticTypefaceFieldName, Typeface newTypeface) {
        // A missing field or a refused write is logged and swallowed, so loadFonts never fails
        // here.
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, newTypeface);
        } catch (Exception e) {
            Log.w("FontsOverride", "Could not replace " + staticTypefaceFieldName + ": " + e);
        }
    }
}
