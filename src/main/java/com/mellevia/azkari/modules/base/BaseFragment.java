/*
 * Base fragment that keeps a typed reference to its host while it is attached, as long as the host
 * is a BaseActivity, and clears it on detach. It also creates a ProgressDialog in onCreate and
 * offers the same digit-normalising helper as BaseActivity.
 */
package com.mellevia.azkari.modules.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.androidannotations.annotations.EFragment;

@EFragment()
public class BaseFragment extends Fragment {

    /**
     * Stays null when the host is not a BaseActivity and after onDetach, so callers must check it
     * before use.
     */
    protected BaseActivity baseActivity;
    private ProgressDialog mProgressDialog;


    private static void preAfterViews() {
        // do nothing
    }

    private static void onAfterViews() {
        // do nothing
    }

    private static void postAfterViews() {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from getActivity(), so it is bound to the host the fragment had when it was
        // created.
        mProgressDialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        baseActivity = null;
    }

    public AppCompatActivity getBaseActivity() {
        // Returns the current host cast to AppCompatActivity rather than the baseActivity field,
        // so it works for any AppCompatActivity host.
        return (AppCompatActivity) super.getActivity();
    }






    public static String convertNumberToEN(String str) {
        // Same conversion as BaseActivity.convertNumberToEN: a null argument yields "null",
        // Arabic-Indic digits become ASCII digits and commas are removed.
        str=str+"";
        str = str.replaceAll("١", "1");
        str = str.replaceAll("٢", "2");
        str = str.replaceAll("٣", "3");
        str = str.replaceAll("٤", "4");
        str = str.replaceAll("٥", "5");
        str = str.replaceAll("٦", "6");
        str = str.replaceAll("٧", "7");
        str = str.replaceAll("٨", "8");
        str = str.replaceAll("٩", "9");
        str = str.replaceAll("٠", "0");
        str = str.replaceAll("/+/", "+");

        str = str.replaceAll("،", "");
        str = str.replaceAll(",", "");
        return str;
    }
}
