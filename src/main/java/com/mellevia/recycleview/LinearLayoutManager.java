package com.mellevia.recycleview;

import android.content.Context;

/**
 * Thin subclass that only passes constructor arguments through to the support LinearLayoutManager.
 */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public LinearLayoutManager(Context context) {
        // Orientation defaults to VERTICAL and reverseLayout to false, as in the support class.
        super(context);
    }

    /**
     * @param context       Current context, will be used to access resources.
     * @param orientation   Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Used by ReadyListView for the LINEAR type.
        super(context, orientation, reverseLayout);
    }
}
