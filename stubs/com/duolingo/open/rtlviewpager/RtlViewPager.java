// Stand-in for Duolingo's rtl-viewpager library (com.duolingo.open.rtlviewpager, not served here):
// a ViewPager whose page 0 is on the right when its layout direction is RTL.
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Callers always use logical positions (the adapter's own indexes) in setCurrentItem,
 * getCurrentItem and their OnPageChangeListeners; getAdapter returns the adapter they set. In RTL
 * the pager shows the adapter through a reversing wrapper, so logical page 0 is the rightmost one.
 * The direction is taken from the resolved layout direction and followed when it changes.
 */
public class RtlViewPager extends ViewPager {

    private PagerAdapter userAdapter;
    private ReversingAdapter wrapper;
    private boolean rtl;
    /** Set while ViewPager's own code runs (keys, resizing), which works with inner positions. */
    private boolean innerPositions;
    /** Set while the pages are re-ordered after a direction change: listeners are not told. */
    private boolean suppressListeners;
    private final Map<OnPageChangeListener, OnPageChangeListener> wrappedListeners = new HashMap<>();
    private final DataSetObserver userObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (wrapper != null)
                wrapper.notifyDataSetChanged();
        }
    };

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- positions ----

    private boolean reversed() {
        return rtl && !innerPositions;
    }

    /** Logical position to the pager's position, and back (the mapping is its own inverse). */
    private int flip(int position) {
        if (!rtl || userAdapter == null)
            return position;
        return userAdapter.getCount() - 1 - position;
    }

    // ---- adapter ----

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (userAdapter != null)
            userAdapter.unregisterDataSetObserver(userObserver);
        userAdapter = adapter;
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
            return;
        }
        rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        wrapper = new ReversingAdapter(adapter);
        adapter.registerDataSetObserver(userObserver);
        super.setAdapter(wrapper);
        if (rtl && adapter.getCount() > 0)
            silentlySetInnerItem(flip(0));
    }

    /** The adapter the caller set (not the reversing wrapper). */
    @Override
    public PagerAdapter getAdapter() {
        return userAdapter;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(reversed() ? flip(item) : item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(reversed() ? flip(item) : item, smoothScroll);
    }

    @Override
    public int getCurrentItem() {
        int item = super.getCurrentItem();
        return reversed() ? flip(item) : item;
    }

    private void silentlySetInnerItem(int innerItem) {
        boolean wasSuppressed = suppressListeners;
        suppressListeners = true;
        innerPositions = true;
        try {
            super.setCurrentItem(innerItem, false);
        } finally {
            innerPositions = false;
            suppressListeners = wasSuppressed;
        }
    }

    // ViewPager calls setCurrentItem/getCurrentItem itself from these, with its own positions.

    @Override
    public boolean arrowScroll(int direction) {
        boolean was = innerPositions;
        innerPositions = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            innerPositions = was;
        }
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        boolean was = innerPositions;
        innerPositions = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            innerPositions = was;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        boolean was = innerPositions;
        innerPositions = true;
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } finally {
            innerPositions = was;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        boolean was = innerPositions;
        innerPositions = true;
        try {
            super.onRestoreInstanceState(state);
        } finally {
            innerPositions = was;
        }
    }

    // ---- direction changes ----

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean newRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        // Also called from View's constructor, before this class's fields exist.
        if (wrappedListeners == null || newRtl == rtl)
            return;
        if (wrapper == null) {
            rtl = newRtl;
            return;
        }
        int logical = getCurrentItem();
        boolean wasSuppressed = suppressListeners;
        suppressListeners = true;
        try {
            rtl = newRtl;
            wrapper.directionChanged = true;
            wrapper.notifyDataSetChanged();
            wrapper.directionChanged = false;
            if (userAdapter.getCount() > 0)
                silentlySetInnerItem(flip(logical));
        } finally {
            suppressListeners = wasSuppressed;
        }
    }

    // ---- listeners ----

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener == null || wrappedListeners.containsKey(listener))
            return;
        OnPageChangeListener wrapped = new ListenerWrapper(listener);
        wrappedListeners.put(listener, wrapped);
        super.addOnPageChangeListener(wrapped);
    }

    /** Hands the pager's events on with logical positions. */
    private class ListenerWrapper implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        ListenerWrapper(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (suppressListeners)
                return;
            if (!rtl) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset == 0f) {
                listener.onPageScrolled(flip(position), 0f, 0);
            } else {
                // Inner pages p and p+1 are visible; logically that is flip(p+1) and the one after.
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                listener.onPageScrolled(flip(position + 1), 1f - positionOffset,
                        Math.max(0, (int) ((1f - positionOffset) * width)));
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!suppressListeners)
                listener.onPageSelected(rtl ? flip(position) : position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (!suppressListeners)
                listener.onPageScrollStateChanged(state);
        }
    }

    /** Shows the caller's adapter in reverse order while the pager is RTL. */
    private class ReversingAdapter extends PagerAdapter {
        private final PagerAdapter inner;
        /** The logical position each live page object was made for. */
        private final Map<Object, Integer> logicalPositions = new IdentityHashMap<>();
        boolean directionChanged;

        ReversingAdapter(PagerAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int logical = flip(position);
            Object item = inner.instantiateItem(container, logical);
            logicalPositions.put(item, logical);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Integer logical = logicalPositions.remove(object);
            inner.destroyItem(container, logical != null ? logical : flip(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            inner.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public int getItemPosition(Object object) {
            Integer known = logicalPositions.get(object);
            int result = inner.getItemPosition(object);
            if (result == POSITION_NONE)
                return POSITION_NONE;
            int logical;
            if (result == POSITION_UNCHANGED) {
                // Unchanged logically; in RTL its place still moves if the count or direction did.
                if (!rtl && !directionChanged)
                    return POSITION_UNCHANGED;
                if (known == null || known >= inner.getCount())
                    return POSITION_NONE;
                logical = known;
            } else {
                logical = result;
            }
            logicalPositions.put(object, logical);
            return flip(logical);
        }
    }
}
