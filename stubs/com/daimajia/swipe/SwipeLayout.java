// Stand-in for daimajia's AndroidSwipeLayout library (com.daimajia.swipe, not served here): a row
// whose top view slides aside to uncover the action views under it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * The last child is the surface; the other children lie under it. A horizontal drag moves the
 * surface (translationX) towards the side that uncovers the bottom views: a bottom view on the
 * right (by layout_gravity or position) opens with a drag to the left, one on the left with a drag
 * to the right. On release the surface settles open (the bottom view fully shown) or closed,
 * whichever is nearer. Taps are left to the children. The surface should have an opaque background.
 */
public class SwipeLayout extends FrameLayout {

    private static final long SETTLE_MILLIS = 200;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float downTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** How far the surface may move right (uncovering the left side). */
    private int leftReveal() {
        int reveal = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) <= 0)
                reveal = Math.max(reveal, child.getRight() - getPaddingLeft());
        }
        return reveal;
    }

    /** How far the surface may move left (uncovering the right side). */
    private int rightReveal() {
        int reveal = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) >= 0)
                reveal = Math.max(reveal, getWidth() - getPaddingRight() - child.getLeft());
        }
        return reveal;
    }

    /** -1 for a bottom view on the left, 1 on the right, 0 when it spans the middle. */
    private int side(View child) {
        int gravity = Gravity.NO_GRAVITY;
        if (child.getLayoutParams() instanceof LayoutParams)
            gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity != -1 && gravity != Gravity.NO_GRAVITY) {
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT)
                return -1;
            if (horizontal == Gravity.RIGHT)
                return 1;
        }
        int middle = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        int centre = (child.getLeft() + child.getRight()) / 2;
        if (child.getRight() <= middle || centre < middle - child.getWidth() / 4)
            return -1;
        if (child.getLeft() >= middle || centre > middle + child.getWidth() / 4)
            return 1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && passedHorizontalSlop(event))
                    startDragging();
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (surface == null)
            return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                // Keep receiving the gesture even though no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && passedHorizontalSlop(event))
                    startDragging();
                if (dragging) {
                    float target = downTranslation + event.getX() - downX;
                    // The surface moves by translationX, so its getLeft() stays put; the library
                    // moves it by layout, where getLeft() follows the drag.
                    surface.setTranslationX(Math.max(-rightReveal(), Math.min(leftReveal(), target)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging)
                    settle(surface);
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging)
                    settle(surface);
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startTracking(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        View surface = surface();
        downTranslation = surface == null ? 0f : surface.getTranslationX();
        dragging = false;
    }

    private boolean passedHorizontalSlop(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    private void startDragging() {
        dragging = true;
        View surface = surface();
        if (surface != null)
            surface.animate().cancel();
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }

    /** Snaps the surface to open or closed, whichever is nearer. */
    private void settle(View surface) {
        float translation = surface.getTranslationX();
        float target = 0f;
        // Only the distance counts here, with half the reveal as the threshold; the library also
        // weighs the fling speed on release.
        if (translation > 0 && translation > leftReveal() / 2f)
            target = leftReveal();
        else if (translation < 0 && -translation > rightReveal() / 2f)
            target = -rightReveal();
        moveSurface(surface, target, true);
    }

    private void moveSurface(View surface, float target, boolean smooth) {
        surface.animate().cancel();
        if (smooth)
            surface.animate().translationX(target).setDuration(SETTLE_MILLIS).start();
        else
            surface.setTranslationX(target);
    }

    /** Slides the surface back over the bottom views, animated when smooth. */
    public void close(boolean smooth) {
        View surface = surface();
        if (surface != null)
            moveSurface(surface, 0f, smooth);
    }
}
