/*
 * Subclass of Emoj_view that binds coverImage when inflation finishes. Its constructors register
 * the view with a private notifier, the first onFinishInflate fires that notifier, and
 * onViewChanged reads image_cover. The build factories construct the view and then call
 * onFinishInflate, so views made in code are bound too.
 */
package com.mellevia.azkari.modules.FeelLike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mellevia.azkari.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Emoj_view_
    extends Emoj_view
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate; it stops a second bind.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public Emoj_view_(Context context) {
        super(context);
        init_();
    }

    public Emoj_view_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public Emoj_view_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static Emoj_view build(Context context) {
        Emoj_view_ instance = new Emoj_view_(context);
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
        // The static notifier is borrowed only while registering and then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static Emoj_view build(Context context, AttributeSet attrs) {
        Emoj_view_ instance = new Emoj_view_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static Emoj_view build(Context context, AttributeSet attrs, int defStyleAttr) {
        Emoj_view_ instance = new Emoj_view_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // coverImage stays null if the layout lacks image_cover, and SetData needs it set.
        coverImage = ((ImageView) hasViews.internalFindViewById(R.id.image_cover));
    }

}
