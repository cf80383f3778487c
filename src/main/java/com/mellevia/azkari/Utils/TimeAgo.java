package com.mellevia.azkari.Utils;

import android.content.Context;
import android.content.res.Resources;

import com.mellevia.azkari.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgo {

    protected Context context;

    public TimeAgo(Context context) {
        this.context = context;
    }

    /**
     * @param past          Past date/time from which to print time since
     * @param showDateLimit Number of days after which the actual date is shown
     *                      instead of the time since (only when dateFormat is set)
     * @param dateFormat    Format of the actual date shown once showDateLimit is
     *                      exceeded; pass null to always show the time since
     * @return the time since text, the formatted date, or "" for a null date
     */
    public String timeAgo(Date past, int showDateLimit, String dateFormat) {
        if (past == null)
            return "";
        return timeAgo(past.getTime(), showDateLimit, dateFormat);
    }

    /**
     * @param past          Past time in milliseconds from which to print time since
     * @param showDateLimit Number of days after which the actual date is shown
     *                      instead of the time since (only when dateFormat is set)
     * @param dateFormat    Format of the actual date shown once showDateLimit is
     *                      exceeded; pass null to always show the time since
     * @return the time since text or the formatted date
     */

    public String timeAgo(long past, int showDateLimit,
                          String dateFormat) {
        String str = "";
        // Negative for a future time; only the magnitude is used below, so a future time reads
        // like a past one.
        long time = new Date().getTime() - past;

        Resources r = context.getResources();
        String suffix = r.getString(R.string.time_ago_suffix);
        String prefix = r.getString(R.string.time_ago_prefix);

        long seconds = Math.abs(time) / 1000;
        double minutes = seconds / 60.0;
        double hours = minutes / 60;
        double days = hours / 24;
        double weeks = days / 7;
        // Months are fixed at 30 days and years at 360 days, so the units are approximate.
        double months = days / 30;
        double years = months / 12;

        // The date replaces the relative text only past the day limit, and only when a format is
        // given; with a null format the limit does nothing.
        if (dateFormat != null && (days > showDateLimit)) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.format(new Date(past));
        }

        // Units are tried from largest to smallest, and each count is truncated, e.g. 13 days
        // gives 1 week.
        if ((int) years > 0) {
            str = r.getQuantityString(R.plurals.time_ago_year, (int) years,
                    (int) years);
        } else if ((int) months > 0) {
            str = r.getQuantityString(R.plurals.time_ago_month, (int) months,
                    (int) months);
        } else if ((int) weeks > 0) {
            str = r.getQuantityString(R.plurals.time_ago_week, (int) weeks,
                    (int) weeks);
        } else if ((int) days > 0) {
            str = r.getQuantityString(R.plurals.time_ago_days, (int) days,
                    (int) days);
        } else if ((int) hours > 0) {
            str = r.getQuantityString(R.plurals.time_ago_hours, (int) hours,
                    (int) hours);
        } else if ((int) minutes > 0) {
            str = r.getQuantityString(R.plurals.time_ago_minutes,
                    (int) minutes, (int) minutes);
        } else if ((int) seconds >= 0) {
            str = r.getQuantityString(R.plurals.time_ago_seconds,
                    (int) seconds, (int) seconds);
        } else {
            str = context.getString(R.string.seconds);
        }

        StringBuilder builder = new StringBuilder();
        // The suffix resource goes before the count and the prefix after it, the opposite of their
        // names.
        if (suffix != null && suffix.length() > 0) {
            builder.append(suffix);
        }
        builder.append(" ");
        builder.append(str);
        if (prefix != null && prefix.length() > 0) {
            builder.append(" " + prefix + " ");
            builder.append(" ");
        }
        return builder.toString();
    }

}
