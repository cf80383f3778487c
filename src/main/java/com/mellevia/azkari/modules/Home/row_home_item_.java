/*
 * Wires the views and the click handler that row_home_item declares. Each constructor registers
 * the instance with its own OnViewChangedNotifier. The first onFinishInflate fires that notifier,
 * and onViewChanged then looks up the title text, the icon and the card view. The static build
 * methods construct an instance and call onFinishInflate themselves, so rows created in code get
 * the same one-time lookup as rows inflated from XML.
 */
package com.mellevia.azkari.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.azkari.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_home_item_ extends row_home_item implements HasViews, OnViewChangedListener {

    /**
     * Makes the notification fire once, since onFinishInflate can be reached both from XML
     * inflation and from build. A repeated call only runs the superclass method.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_home_item_(Context context) {
        super(context);
        init_();
    }

    public row_home_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_home_item_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static row_home_item build(Context context) {
        row_home_item_ instance = new row_home_item_(context);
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
        // Temporarily makes this instance's notifier the current one so the static register call
        // attaches this listener to it, then puts the previous notifier back so the swap does not
        // outlast the constructor.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: the type the caller assigns to must match the view in the
        // layout, or the caller's cast fails at runtime.
        return (T) findViewById(id);
    }

    public static row_home_item build(Context context, AttributeSet attrs) {
        row_home_item_ instance = new row_home_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static row_home_item build(Context context, AttributeSet attrs, int defStyleAttr) {
        row_home_item_ instance = new row_home_item_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. The click listener is attached only
        // when cv_item exists.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_item);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_item);
        {
            View view = hasViews.internalFindViewById(R.id.cv_item);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        row_home_item_.this.cv_item();
                    }
                });
            }
        }
    }

}
