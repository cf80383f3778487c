/*
 * Shared constants: date pattern strings, where hh with a gives a 12-hour clock plus an AM/PM
 * marker, a locale code, and a database file name with a version number.
 */
package com.mellevia.azkari.db;

public class DatabaseConfigUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT2 = "yyyy-MM-dd";
    public static final String DATE_FORMAT3 = "dd/MM/yyyy";
    public static final String DATE_FORMAT4 = "dd/MM/yyyy hh:mma";
    public static final String DATE_FORMAT5 = "hh:mma";
    public static final String DATE_LOCALE = "us";
    public static final String DISPLAY_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String db_name = "azkari.db";
    public static final int db_version = 1;
}
