/*
 * Gates an ImageLoader by the RecyclerView's scroll state. Dragging pauses it when pauseOnScroll
 * is set, and settling after a fling pauses it when pauseOnFling is set. Coming to rest always
 * resumes it. Every state change and scroll offset is then handed to an optional second listener,
 * so a screen can keep its own scroll handling while using this one.
 */
package com.mellevia.azkari.ReadyRecycle.helper;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses the image loader while the list is dragged or flung, as the two flags say, resumes it when
 * the list comes to rest, and passes every event on to the wrapped listener.
 */
public class UImagePauseOnScrollListener extends RecyclerView.OnScrollListener {

    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    /**
     * May be null; both callbacks check it before forwarding.
     */
    private final RecyclerView.OnScrollListener externalListener;

    public UImagePauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
                                       RecyclerView.OnScrollListener externalListener) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = externalListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Resumes with no flag check, so a pause made in either moving state is undone
                // once the list stops.
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnScroll)
                    imageLoader.pause();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnFling)
                    imageLoader.pause();
                break;
        }
        if (externalListener != null)
            externalListener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (externalListener != null)
            externalListener.onScrolled(recyclerView, dx, dy);
    }
}
