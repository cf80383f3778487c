// Stand-in for the ResideMenu library (com.special.ResideMenu, not served here): a side menu for an
// activity. Written from what HomeActivity calls; no animation, no swipe-to-open gesture.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds up to two menu panels (left and right), each inflated from a layout with the activity's
 * LayoutInflater. {@link #attachToActivity(Activity)} lays the panels over the activity's content
 * (inside the android.R.id.content frame), hidden; {@link #openMenu(int)} shows one panel and
 * scales the content view down, {@link #closeMenu()} hides it and restores the content.
 */
public class ResideMenu {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /** Called after a panel is shown and after it is hidden again. */
    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    private final Context context;
    /** Index DIRECTION_LEFT / DIRECTION_RIGHT; null for a side without menu. */
    private final FrameLayout[] panels = new FrameLayout[2];
    private View contentView;
    private OnMenuListener menuListener;
    private float scaleValue = 0.5f;
    /** The open side, or -1 when closed. */
    private int openedDirection = -1;

    /**
     * @param context          the activity (a FragmentActivity when a layout holds a fragment)
     * @param leftMenuLayout   layout of the left panel, or -1 for none
     * @param rightMenuLayout  layout of the right panel, or -1 for none
     */
    public ResideMenu(Context context, int leftMenuLayout, int rightMenuLayout) {
        this.context = context;
        panels[DIRECTION_LEFT] = makePanel(leftMenuLayout);
        panels[DIRECTION_RIGHT] = makePanel(rightMenuLayout);
    }

    private FrameLayout makePanel(int layout) {
        if (layout == -1)
            return null;
        FrameLayout panel = new FrameLayout(context);
        // Clickable so touches on the open panel never reach the content below it.
        panel.setClickable(true);
        panel.setVisibility(View.GONE);
        View menu = LayoutInflater.from(context).inflate(layout, panel, false);
        panel.addView(menu);
        return panel;
    }

    /** Puts the panels (hidden) over the activity's content view. */
    public void attachToActivity(Activity activity) {
        ViewGroup frame = activity.findViewById(android.R.id.content);
        contentView = null;
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child != panels[DIRECTION_LEFT] && child != panels[DIRECTION_RIGHT]) {
                contentView = child;
                break;
            }
        }
        for (FrameLayout panel : panels) {
            if (panel == null)
                continue;
            if (panel.getParent() instanceof ViewGroup)
                ((ViewGroup) panel.getParent()).removeView(panel);
            frame.addView(panel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Colours both panels with the colour resource colorRes. */
    public void setBackground(int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        for (FrameLayout panel : panels) {
            if (panel != null)
                panel.setBackgroundColor(color);
        }
    }

    /** Scale of the content view while a panel is open (1 = unchanged). */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
        // An open menu is rescaled at once here; the library only stores the value for the next
        // opening.
        if (openedDirection != -1)
            scaleContent(openedDirection);
    }

    /** Does nothing; the stand-in draws no shadow. */
    public void setShadowVisible(boolean visible) {
    }

    /** Does nothing; the stand-in has no swipe gesture. */
    public void setSwipeDirectionDisable(int direction) {
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public boolean isOpened() {
        return openedDirection != -1;
    }

    /**
     * Shows the panel of that side (DIRECTION_LEFT or DIRECTION_RIGHT) and calls the listener's
     * openMenu(). Nothing happens for a side without menu or when that side is already open.
     */
    public void openMenu(int direction) {
        FrameLayout panel = panels[direction];
        if (panel == null || openedDirection == direction)
            return;
        if (openedDirection != -1)
            panels[openedDirection].setVisibility(View.GONE);
        openedDirection = direction;
        scaleContent(direction);
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
        if (menuListener != null)
            menuListener.openMenu();
    }

    /** Hides the open panel, restores the content view and calls the listener's closeMenu(). */
    public void closeMenu() {
        if (openedDirection == -1)
            return;
        panels[openedDirection].setVisibility(View.GONE);
        openedDirection = -1;
        if (contentView != null) {
            contentView.setScaleX(1f);
            contentView.setScaleY(1f);
        }
        if (menuListener != null)
            menuListener.closeMenu();
    }

    /** Shrinks the content towards the edge away from the menu's side. */
    private void scaleContent(int direction) {
        if (contentView == null)
            return;
        contentView.setPivotX(direction == DIRECTION_LEFT ? contentView.getWidth() : 0f);
        contentView.setPivotY(contentView.getHeight() / 2f);
        contentView.setScaleX(scaleValue);
        contentView.setScaleY(scaleValue);
    }
}
