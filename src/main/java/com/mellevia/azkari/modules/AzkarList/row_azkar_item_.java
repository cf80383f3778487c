/*
 * Subclass of row_azkar_item that fills its view fields and click handler once the row's children
 * exist. Each constructor registers the view as listener on its own notifier. The first
 * onFinishInflate, coming from the layout inflater or from a build method, fires that notifier.
 * onViewChanged then looks up the title, the icon and the card, and routes card taps to cv_item.
 */
package com.mellevia.azkari.modules.AzkarList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellevia.azkari.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class row_azkar_item_
    extends row_azkar_item
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against wiring twice when onFinishInflate is reached more than once, for example by
     * build and then by a later call.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public row_azkar_item_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public row_azkar_item_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public row_azkar_item_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view made in code gets no inflater callback, so build calls onFinishInflate itself to
     * trigger the view lookup.
     */
    public static row_azkar_item build(Context context) {
        row_azkar_item_ instance = new row_azkar_item_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fires before super.onFinishInflate, so the fields are set by the time that call
            // returns.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swap, register, restore: the listener lands only on this view's notifier, and the
        // notifier current before the constructor stays current after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static row_azkar_item build(Context context, AttributeSet attrs, int defStyle) {
        row_azkar_item_ instance = new row_azkar_item_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static row_azkar_item build(Context context, AttributeSet attrs) {
        row_azkar_item_ instance = new row_azkar_item_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the row gives a null field; the card click is wired only when cv_item
        // is found.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_item));
        icon = ((ImageView) hasViews.internalFindViewById(R.id.iv_item));
        View view_cv_item = hasViews.internalFindViewById(R.id.cv_item);
        if (view_cv_item!= null) {
            view_cv_item.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    cv_item();
                }
            });
        }
    }

}
