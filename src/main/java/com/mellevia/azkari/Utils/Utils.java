package com.mellevia.azkari.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mellevia.azkari.modules.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dialog, colour, keyboard and date helpers shared by the screens. The int of the dialogs is the
 * SweetAlertDialog type (0 normal, 1 error, 3 warning).
 */
public class Utils {

    public static void showOkDialog(BaseActivity activity, String title, String msg, int type) {
        showOkDialog(activity, null, title, msg, type);
    }

    /**
     * The Runnable, when given, runs after the dialog is confirmed and closed.
     */
    public static void showOkDialog(BaseActivity activity, Runnable okRunnable, String title, String msg, int type) {
        // Built anew on every call; the type picks the icon as the class comment lists.
        new SweetAlertDialog(activity, type)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("موافق")
                .setConfirmClickListener(closeThenRun(okRunnable))
                .show();
    }

    // Closes the dialog, then runs the given action, if any.
    private static SweetAlertDialog.OnSweetClickListener closeThenRun(final Runnable action) {
        return new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                // The action runs after dismiss, so it may open another dialog or finish the
                // activity with this one already closed.
                dialog.dismiss();
                if (action != null)
                    action.run();
            }
        };
    }

    public static void showConfermDialog(BaseActivity activity, Runnable okRunnable, String title, String msg, int type) {
        // With no cancel action, cancel only closes the dialog.
        showConfermDialog(activity, okRunnable, null, title, msg, type);
    }

    /**
     * Asks before acting: ok runs on confirm, cancel (when given) on cancel; either closes the dialog.
     */
    public static void showConfermDialog(BaseActivity activity, Runnable okRunnable, Runnable cancelRunnable,
                                         String title, String msg, int type) {
        new SweetAlertDialog(activity, type)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("نعم")
                .setCancelText("لا")
                .showCancelButton(true)
                .setConfirmClickListener(closeThenRun(okRunnable))
                .setCancelClickListener(closeThenRun(cancelRunnable))
                .show();
    }

    /**
     * The colour at percent (0 to 100) of the way from the first colour to the second, channel by
     * channel.
     */
    public static int getColorOfDegradate(int colorStart, int colorEnd, int percent) {
        // Example: 0xFF000000 to 0xFFFFFFFF at 50 gives 0xFF7F7F7F; alpha stays 255 on both ends.
        return Color.argb(
                mix(Color.alpha(colorStart), Color.alpha(colorEnd), percent),
                mix(Color.red(colorStart), Color.red(colorEnd), percent),
                mix(Color.green(colorStart), Color.green(colorEnd), percent),
                mix(Color.blue(colorStart), Color.blue(colorEnd), percent));
    }

    private static int mix(int start, int end, int percent) {
        // Integer division truncates toward zero, so the result depends on direction: mix(0, 255,
        // 50) is 127 but mix(255, 0, 50) is 128. Percent 0 gives start and 100 gives end exactly.
        return start + (end - start) * percent / 100;
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so the keyboard is left
        // as it is.
        if (focus == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static String GetDateString(Date date, String format) {
        // SimpleDateFormat keeps mutable state, so a fresh one per call lets any thread use this.
        // The default locale may have been set by MyContextWrapper.wrap.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }
}
