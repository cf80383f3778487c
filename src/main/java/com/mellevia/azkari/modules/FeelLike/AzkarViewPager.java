/*
 * Pager adapter with one page per Emoj_azkar, each page an inflated emoj_azkar_view filled by
 * SetData. Each page is its own key and is added to and removed from the container directly.
 * getItemPosition always returns POSITION_NONE, so every page is rebuilt after a data change.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Emoj_azkar;

import java.util.List;

public class AzkarViewPager extends PagerAdapter {
        private Context mContext;
        /**
         * Holds the page created most recently, which need not be the one on screen.
         */
        public Emoj_Azkar_view layout;
        /**
         * The same list object the caller passed in, so changes the caller makes to it change
         * getCount.
         */
        List<Emoj_azkar> azkarList;

    public AzkarViewPager(Context mContext, List<Emoj_azkar> azkarList) {
        this.mContext = mContext;
        this.azkarList = azkarList;
    }


    @Override
        public Object instantiateItem(ViewGroup container, int position) {
        Emoj_azkar emojAzkar = azkarList.get(position);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false and added by hand below, so the object returned is the
        // page view itself, as isViewFromObject expects.
        layout = (Emoj_Azkar_view) inflater.inflate(R.layout.emoj_azkar_view, container, false);

        layout.SetData(emojAzkar);
        container.addView(layout);

        return layout;
    }

        @Override
        public int getCount() {
            return azkarList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
