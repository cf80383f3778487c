/*
 * Wires the popup's views once they exist. Each constructor registers this object as a
 * view-changed listener on its own notifier, and the first onFinishInflate fires that notifier.
 * onViewChanged then looks up the TimePicker and hooks the save button to save(). The static build
 * methods construct an instance and call onFinishInflate themselves, so the same lookup runs for a
 * view created in code rather than inflated from XML.
 */
package com.mellevia.azkari.modules.Azkar_details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import com.mellevia.azkari.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PopupAddNotification_ extends PopupAddNotification implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate call so onViewChanged runs at most once per instance, even
     * if onFinishInflate is reached again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PopupAddNotification_(Context context) {
        super(context);
        init_();
    }

    public PopupAddNotification_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PopupAddNotification_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate directly so the lookup in onViewChanged runs for a view made in code;
     * without it timePicker would stay unset and the save button would have no listener.
     */
    public static PopupAddNotification build(Context context) {
        PopupAddNotification_ instance = new PopupAddNotification_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static PopupAddNotification build(Context context, AttributeSet attrs) {
        PopupAddNotification_ instance = new PopupAddNotification_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static PopupAddNotification build(Context context, AttributeSet attrs, int defStyleAttr) {
        PopupAddNotification_ instance = new PopupAddNotification_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Only the first call notifies; later calls skip straight to the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass runs after the notification on every call, so timePicker is already
        // assigned by the time it runs the first time.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is currently installed. This
        // object's own notifier is swapped in just for the registration, then the previous one is
        // put back, so any registration already in progress elsewhere is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if the caller expects the wrong view type, the ClassCastException
        // surfaces at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Stays null if the layout has no view with this id; only the save button is guarded by a
        // null check below.
        timePicker = (TimePicker) hasViews.internalFindViewById(R.id.timePicker);
        View view_btn_save = hasViews.internalFindViewById(R.id.btn_save);
        // Without a btn_save view, no listener is attached and save() is never called from this
        // popup.
        if (view_btn_save != null) {
            view_btn_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupAddNotification_.this.save();
                }
            });
        }
    }
}
