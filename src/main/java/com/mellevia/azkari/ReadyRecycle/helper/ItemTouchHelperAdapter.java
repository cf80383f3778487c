package com.mellevia.azkari.ReadyRecycle.helper;

/**
 * Listens for an item being moved or dismissed.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Return whether the move from fromPosition to toPosition was applied.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
