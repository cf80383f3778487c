/*
 * Subclass of Emoj_Azkar_view that looks up detailsView once the view is inflated. The
 * constructors register the view on a notifier of its own. The first onFinishInflate fires that
 * notifier, and onViewChanged then reads tv_details. The build methods construct the view and call
 * onFinishInflate directly, for views made without XML inflation.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mellevia.azkari.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Emoj_Azkar_view_
    extends Emoj_Azkar_view
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip rebinding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public Emoj_Azkar_view_(Context context) {
        super(context);
        init_();
    }

    public Emoj_Azkar_view_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public Emoj_Azkar_view_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static Emoj_Azkar_view build(Context context) {
        Emoj_Azkar_view_ instance = new Emoj_Azkar_view_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Binding happens before super.onFinishInflate, so superclass code already sees
            // detailsView.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous static notifier is put back right after registering, so this view's
        // registration does not carry over into other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static Emoj_Azkar_view build(Context context, AttributeSet attrs) {
        Emoj_Azkar_view_ instance = new Emoj_Azkar_view_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static Emoj_Azkar_view build(Context context, AttributeSet attrs, int defStyleAttr) {
        Emoj_Azkar_view_ instance = new Emoj_Azkar_view_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Only tv_details is bound, and a layout without it leaves detailsView null.
        detailsView = ((TextView) hasViews.internalFindViewById(R.id.tv_details));
    }

}
