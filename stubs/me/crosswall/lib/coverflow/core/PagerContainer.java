// Stand-in for the coverflow library's PagerContainer (me.crosswall.lib.coverflow, not served here):
// a frame around a ViewPager that lets the pager's neighbouring pages show beside the centre one.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one ViewPager child (declared inside it in the layout, usually narrower than the frame).
 * With overlap enabled nothing is clipped to the pager's bounds, so the side pages show in the
 * frame's free space; touches in that space are passed on to the pager.
 */
public class PagerContainer extends FrameLayout {

    private ViewPager pager;
    private boolean overlapEnabled;

    public PagerContainer(Context context) {
        super(context);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The pages drawn outside the pager must not be cut off at the pager's edges.
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = findPager();
    }

    private ViewPager findPager() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ViewPager)
                return (ViewPager) child;
        }
        return null;
    }

    /** The ViewPager child, or null when the frame holds none. */
    public ViewPager getViewPager() {
        if (pager == null || pager.getParent() != this)
            pager = findPager();
        return pager;
    }

    /** When enabled, the pages beside the current one are drawn too, beyond the pager's bounds. */
    public void setOverlapEnabled(boolean enabled) {
        overlapEnabled = enabled;
        setClipChildren(!enabled);
        ViewPager viewPager = getViewPager();
        if (viewPager != null)
            viewPager.setClipChildren(!enabled);
        invalidate();
    }

    /** Touches outside the pager (on the side pages) drive the pager as if made on it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewPager viewPager = getViewPager();
        if (viewPager == null || !overlapEnabled)
            return super.onTouchEvent(event);
        float dx = getScrollX() - viewPager.getLeft();
        float dy = getScrollY() - viewPager.getTop();
        event.offsetLocation(dx, dy);
        boolean handled = viewPager.dispatchTouchEvent(event);
        event.offsetLocation(-dx, -dy);
        return handled;
    }
}
