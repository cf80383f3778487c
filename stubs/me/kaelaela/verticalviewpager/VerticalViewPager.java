// Stand-in for kaelaela's VerticalViewPager library (me.kaelaela.verticalviewpager, not served here):
// a ViewPager that pages vertically.
package me.kaelaela.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager turned on its side: ViewPager still lays its pages out in a row, a page transformer
 * moves each page from its horizontal slot to the matching vertical one, and touch events reach
 * ViewPager with x and y swapped (scaled to the view's size), so a vertical drag pages.
 * Positions, adapter and listeners are plain ViewPager ones.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Puts the page at offset {@code position} (in pages) below or above the shown one. */
    private static final class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(-position * page.getWidth());
            page.setTranslationY(position * page.getHeight());
        }
    }

    /** Swaps the event's x and y, scaled between width and height; applying it twice undoes it. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0)
            event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = super.onInterceptTouchEvent(swapXY(event));
        // Children that are not intercepted get the event with its real coordinates.
        swapXY(event);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(swapXY(event));
        swapXY(event);
        return handled;
    }
}
