package com.mellevia.recycleview;

import android.content.Context;

/**
 * Thin subclass that only passes constructor arguments through to the support GridLayoutManager.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    public GridLayoutManager(Context context, int spanCount) {
        // Vertical grid with spanCount columns.
        super(context, spanCount);
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param spanCount     The number of columns or rows in the grid
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        // Used by ReadyListView for the GRID type.
        super(context, spanCount, orientation, reverseLayout);
    }
}
