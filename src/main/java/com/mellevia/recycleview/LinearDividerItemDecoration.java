/*
 * Draws a drawable divider between consecutive items of a linear RecyclerView. getItemOffsets
 * reserves a gap of the divider's intrinsic size before every item except adapter position 0.
 * onDrawOver paints the divider into that gap, and both read the orientation from the layout
 * manager. With no divider drawable, neither adds anything.
 */
package com.mellevia.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    /**
     * Default divider will be used
     */
    public LinearDividerItemDecoration(Context context, AttributeSet attrs) {
        // Uses the theme's listDivider drawable, which may be null and then leaves the decoration
        // inert.
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Custom divider will be used
     */
    public LinearDividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    public void getItemOffsets(Rect rect, View view,RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);

        if (mDivider == null) {
            return;
        }
        if (parent.getChildPosition(view) < 1) {
            return;
        }

        // The gap goes on top for vertical lists and on the left for horizontal ones, so it sits
        // between an item and the one before it.
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            rect.top = mDivider.getIntrinsicHeight();
        } else {
            rect.left = mDivider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(
            Canvas c, RecyclerView parent) {
        if (mDivider == null) {
            super.onDrawOver(c, parent);
            return;
        }

        // Initialization needed to avoid compiler warning
        int left = 0, right = 0, top = 0, bottom = 0, orientation = getOrientation(parent);
        int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }


        // Skips position 0 to match getItemOffsets, so no divider goes above the first item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildPosition(child) < 1)
                continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child top of 200, a top margin of 8 and a divider height of 2 give
                // bounds from y 190 to 192, just outside the margin in the reserved gap.
                bottom = child.getTop() - params.topMargin;
                top = bottom - mDivider.getIntrinsicHeight();
            } else { //horizontal
                right = child.getLeft() - params.leftMargin;
                left = right - mDivider.getIntrinsicWidth();
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    private int getOrientation(RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }

}
