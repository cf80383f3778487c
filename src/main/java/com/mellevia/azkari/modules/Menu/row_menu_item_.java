/*
 * Wires the views and the click handler that row_menu_item declares. Each constructor registers
 * the instance with its own OnViewChangedNotifier. The first onFinishInflate fires that notifier,
 * and onViewChanged then looks up the label, the icon and the clickable row. The static build
 * methods construct an instance and call onFinishInflate themselves, so rows created in code get
 * the same one-time lookup as inflated ones.
 */
package com.mellevia.azkari.modules.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.azkari.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_menu_item_ extends row_menu_item implements HasViews, OnViewChangedListener {

    /**
     * Makes the lookup run once, since onFinishInflate can come from both XML inflation and build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_menu_item_(Context context) {
        super(context);
        init_();
    }

    public row_menu_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_menu_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static row_menu_item build(Context context) {
        row_menu_item_ instance = new row_menu_item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current only while registering, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: the assigned type must match the view in the layout.
        return (T) findViewById(id);
    }

    public static row_menu_item build(Context context, AttributeSet attrs) {
        row_menu_item_ instance = new row_menu_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_menu_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_menu_item_ instance = new row_menu_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave these fields null, and bindViews would then fail on
        // them.
        textView = (TextView) hasViews.internalFindViewById(R.id.tv_item);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_item);
        {
            // The listener is attached only if rowMenu exists. The tap goes to btn_item, which
            // reports the bound item.
            View view = hasViews.internalFindViewById(R.id.rowMenu);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        row_menu_item_.this.btn_item();
                    }
                });
            }
        }
    }

}
