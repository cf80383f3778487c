/*
 * Each page is a new TextView built in instantiateItem, added to the container and returned as its
 * own key. isViewFromObject therefore compares by identity, and destroyItem removes that same
 * view. Text, typeface and size are read only when a page is created.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.db.tables.Azkar;

import java.util.List;

/**
 * Pager of the azkar of one category; each page shows one zeker's text at the stored text size.
 */
public class ViewPager extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference; getCount reads its size on each call, so changes to the list need
     * notifyDataSetChanged before the pager uses them.
     */
    List<Azkar> azkarList;

    public ViewPager(Context mContext, List<Azkar> azkarList) {
        this.mContext = mContext;
        this.azkarList = azkarList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(mContext);
        page.setText(azkarList.get(position).getS_azkar_name());
        page.setTypeface(MainApplication.droidkufi_regular);
        // Size is in sp and is read from prefs only when the page is built; a page that already
        // exists keeps its old size until it is recreated.
        page.setTextSize(TypedValue.COMPLEX_UNIT_SP, MainApplication.sMyPrefs.TextSize().get());
        page.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels for the current density; at density 2.0, for example, each side
        // gets 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mContext.getResources().getDisplayMetrics());
        page.setPadding(padding, padding, padding, padding);
        container.addView(page);
        return page;
    }

    @Override
    public int getCount() {
        return azkarList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so a new text
        // size shows at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, since the key returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
