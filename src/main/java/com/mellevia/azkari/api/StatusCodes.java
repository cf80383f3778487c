/*
 * Defines status values as bit flags and turns a failed response's code into on-screen feedback.
 * handleCode tests the code against each flag in turn, so one code can produce several messages.
 * Form and display flags use a red snackbar, while token and account flags use a toast.
 */
package com.mellevia.azkari.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public enum StatusCodes {

    CODE(-1),

    ERROR(0),


    /**
     * Each single-bit value lets codes be combined with bitwise OR and tested with AND.
     */
    SUCCESS(1 << 0),//1

    SHOW_MESSAGE(1 << 1),//2

    HIDE_MESSAGE(1 << 2),//4

    FORM(1 << 3),//8

    ACCESS_TOKEN_MISSING(1 << 4),//16

    ACCESS_TOKEN_INVALID(1 << 5),//32

    USER_DEACTIVATED(1 << 6);//64

    public int mCode;

    StatusCodes(int code) {
        this.mCode = code;
    }

    private static void showToast(Context context, String message, boolean showMessage) {
        if (showMessage) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * context must be an Activity, because it is cast to reach the window's content view that
     * anchors the snackbar.
     */
    private static void showSnake(Context context, String message, boolean showMessage) {
        if (showMessage) {
            Snackbar snack = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            View view = snack.getView();
            view.setBackgroundColor(Color.RED);
            snack.show();
        }
    }

    /**
     * code is a response's own raw server code.
     */
    public static void handleCode(int code, Context context, String message, boolean showMessage) {
        // ERROR is zero, a value rather than a flag, so it is compared whole.
        if (code == StatusCodes.ERROR.mCode) {
            showSnake(context, message, showMessage);
        }
        // Flags are tested independently: code 10 (8 + 2) matches SHOW_MESSAGE and FORM and shows
        // two snackbars, and -1 sets every bit, matching all five flag tests below.
        if ((code & StatusCodes.SHOW_MESSAGE.mCode) == StatusCodes.SHOW_MESSAGE.mCode) {
            showSnake(context, message, showMessage);
        }
        if ((code & StatusCodes.FORM.mCode) == StatusCodes.FORM.mCode) {
            showSnake(context, message, showMessage);
        }

        if ((code & ACCESS_TOKEN_MISSING.mCode) == ACCESS_TOKEN_MISSING.mCode) {
            showToast(context, message, showMessage);
        }
        if ((code & ACCESS_TOKEN_INVALID.mCode) == ACCESS_TOKEN_INVALID.mCode) {
            showToast(context, message, showMessage);
        }
        if ((code & USER_DEACTIVATED.mCode) == USER_DEACTIVATED.mCode) {
            showToast(context, message, showMessage);
        }
    }

}
