/*
 * Adds nothing to AppCompatSpinner: its three constructors pass straight to the parent, so it can
 * be created in code, inflated from XML, or inflated with a default style attribute.
 */
package com.mellevia.azkari.Utils;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * The Spinner that CustomSpinnerAdapter styles.
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
