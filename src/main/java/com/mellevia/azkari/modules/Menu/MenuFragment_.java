/*
 * Hooks MenuFragment into the fragment lifecycle. onCreate registers the fragment with its own
 * OnViewChangedNotifier. onCreateView inflates the menu layout when the superclass returns no
 * view. onViewCreated fires the notifier, so onViewChanged binds recyclerView and calls AfterView.
 * onDestroyView drops the stored root and the list reference so they do not outlive the view
 * hierarchy. FragmentBuilder_ creates instances and attaches their arguments.
 */
package com.mellevia.azkari.modules.Menu;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellevia.azkari.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuFragment_ extends MenuFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers on it. The previous notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The root is null before onCreateView and after onDestroyView; lookups then return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.menu, container, false);
        }
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so the next onCreateView and onViewCreated pair binds fresh views.
        contentView_ = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing here, after the view exists, is what triggers onViewChanged and therefore
        // AfterView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_menu);
        AfterView();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MenuFragment> {

        @Override
        public MenuFragment build() {
            // Builds the subclass rather than MenuFragment itself, so the lifecycle wiring above
            // is present. args holds whatever the builder collected.
            MenuFragment_ fragment_ = new MenuFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
