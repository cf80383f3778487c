/*
 * Calls onLoadMore when a scroll-state change finds the list end in view, but only after the end
 * had been out of view, so one arrival at the bottom fires once. The constructor arguments are
 * stored, but only the arming flag and the loading flag take part in the check.
 */
package com.mellevia.azkari.ReadyRecycle.helper;

import android.support.v7.widget.RecyclerView;

import com.mellevia.recycleview.GridLayoutManager;
import com.mellevia.recycleview.LinearLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;

    private int visibleThreshold = 5;

    private int currentPage = 0;

    private int previousTotalItemCount = 0;

    private boolean loading = false;
    private boolean isLastVisibleItemReached = false;
    private boolean mBeforeLast = false;

    private int startingPageIndex = 0;

    public EndlessScrollListener() {

    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;

    }

    public EndlessScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startingPageIndex = startPage;
        this.currentPage = startPage;
    }

    /**
     * The end counts as in view when first visible position plus child count reaches the item
     * count. For example, first 10 with 5 children of 20 arms the trigger (15 < 20), and a later
     * first 15 with 5 children fires it (20 >= 20).
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();

        // For any other layout manager this stays 0, so the test depends on child count alone.
        int FirstVisibleItem = 0;
        int ChildCount = layoutManager.getChildCount();

        if (layoutManager instanceof LinearLayoutManager) {
            FirstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();



        }
        if (layoutManager instanceof GridLayoutManager) {

            FirstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();

        }

        // Arm the trigger once the list end is out of view, fire when it comes into view
        if (FirstVisibleItem+ChildCount < totalItemCount)
            mBeforeLast = true;

        // Because onLoadMore runs synchronously between these flag changes, clearing mBeforeLast
        // is what stops a repeat until the end leaves view again.
        if (!loading && mBeforeLast && FirstVisibleItem+ChildCount >= totalItemCount) {
            loading = true;
            mBeforeLast = false;

            onLoadMore();
            loading = false;
            isLastVisibleItemReached = false;

        }

    }



    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

    }

    public abstract void onLoadMore();

}
