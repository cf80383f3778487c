/*
 * Holds shared date patterns as static formatters fixed to Locale.US, so month names and AM/PM
 * markers come out in English whatever the device language.
 */
package com.mellevia.azkari.app;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormater {

    public static SimpleDateFormat sSimpleDateFormat_date2 = new SimpleDateFormat("MMM dd yyyy", Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_date3 = new SimpleDateFormat("MMM dd,yyyy | hh:mm a", Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_date = new SimpleDateFormat("dd MMM yyyy",Locale.US);
    public static SimpleDateFormat sSimpleDateFormat_time = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    /**
     * hh is the 12-hour clock, paired with the a marker for AM or PM.
     */
    public static SimpleDateFormat sSimpleDateFormatApp = new SimpleDateFormat("yyyy/MM/dd | hh:mm a",Locale.US);
    public static SimpleDateFormat sSimpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy",Locale.US);
}
