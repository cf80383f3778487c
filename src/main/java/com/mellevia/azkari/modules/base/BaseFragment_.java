/*
 * Annotation-processor subclass of BaseFragment that is the class actually instantiated. It hooks
 * the view lifecycle into a per-fragment OnViewChangedNotifier: onCreate registers the fragment as
 * a listener and onViewCreated fires the notification. It also keeps the root view so
 * internalFindViewById can search it until onDestroyView clears it. The nested builder creates
 * instances with an arguments bundle.
 */
package com.mellevia.azkari.modules.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass of {@link BaseFragment}.
 * Also contains a FragmentBuilder_ to create an instance of the fragment with arguments.
 */
public final class BaseFragment_
        extends BaseFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Each fragment has its own notifier, so listeners registered during its onCreate are notified
     * only about this fragment's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view returned by onCreateView; it is null before that and after
     * onDestroyView.
     */
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one is swapped in first. The
        // previous notifier is restored afterwards so that fragment creation nested inside another
        // component does not leave the global notifier changed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Returns null before onCreateView or after onDestroyView instead of searching a view
            // that is gone.
            return null;
        }
        return (T) contentView_.findViewById(id);
    }



    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so listeners see a fully created view. This fragment is the
        // only listener registered, and its onViewChanged is empty.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseFragment_.FragmentBuilder_ builder() {
        return new BaseFragment_.FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<BaseFragment_.FragmentBuilder_, BaseFragment> {

        @Override
        public BaseFragment build() {
            BaseFragment_ fragment_ = new BaseFragment_();
            // args is the bundle the builder's argument setters filled; it is attached before the
            // fragment is returned so it survives recreation.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
