/*
 * Declares the app's stored settings. Each method names one key, its return type gives the value
 * type, and its annotation gives the value returned while nothing is stored. MyPrefs_ repeats
 * these keys and defaults, so a change here must match there.
 */
package com.mellevia.azkari.app;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultFloat;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface MyPrefs {
    @DefaultString("")
    String currencyName();

    @DefaultString("")
    String UserLoginName();

    @DefaultString("")
    String UserLoginPassword();

    @DefaultString("#7F63F4")
    String UserCategoryColor();

    @DefaultString("")
    String UserAccessToken();

    @DefaultInt(15)
    int TextSize();

    @DefaultBoolean(false)
    boolean ISLogin();

    /**
     * Stays -1 until a login ID is written; GetOrderNumber puts this value in front of its digits.
     */
    @DefaultInt(-1)
    int UserLoginID();

    @DefaultInt(-1)
    int UserCategoryID();

    @DefaultBoolean(true)
    boolean b_is_first();

    @DefaultBoolean(false)
    boolean isLangSellected();

    @DefaultBoolean(true)
    boolean PnsEnabled();

    @DefaultBoolean(false)
    boolean isVerticalPager();

    @DefaultBoolean(false)
    boolean isVibration();

    @DefaultBoolean(false)
    boolean isHasService();

    @DefaultBoolean(false)
    boolean isPriceWithVal();

    @DefaultInt(0)
    int i_val();

    @DefaultInt(0)
    int masbaha_count();

    @DefaultInt(0)
    int Screenwidth();

    @DefaultInt(0)
    int userLoginType();

    /**
     * Latitude and Longitud default to 0 and are sent as request headers.
     */
    @DefaultFloat(0)
    float Latitude();

    @DefaultFloat(0)
    float Longitud();

    @DefaultString("لا يوجد بيانات لعرضها")
    String AboutApp();

    @DefaultString("")
    String NotificationPage();
}
