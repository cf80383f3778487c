/*
 * Pager adapter that shows a list of Emoj as an endless loop. getCount reports Integer.MAX_VALUE,
 * and instantiateItem folds each position back onto the list, inflates a fresh Emoj_view, fills it
 * and adds it to the container; destroyItem removes it again.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellevia.azkari.R;
import com.mellevia.azkari.db.tables.Emoj;

import java.util.List;

public class ViewPager extends PagerAdapter {
    private Context mContext;
    public Emoj_view layout;
    List<Emoj>emojis;

    public ViewPager(Context context, List<Emoj> emojis) {
        mContext=context;
        this.emojis=emojis;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Example: with 3 emojis, position 7 gives 7 % 3 = 1; an empty list makes this throw
        // ArithmeticException.
        final int emoj_position = position % emojis.size();

        Emoj emoj =emojis.get(emoj_position);

        // The public layout field only ever holds the most recently inflated page.
        layout = (Emoj_view) LayoutInflater.from(mContext)
                .inflate(R.layout.emoj_view, container, false);
        layout.SetData(emoj);
        container.addView(layout);
        return layout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }


}
