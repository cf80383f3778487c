/*
 * Adds view lookup and click wiring to the search row. Each constructor registers the row with its
 * own notifier, and the first onFinishInflate fires it. onViewChanged then fills the text views
 * and makes a tap open the details screen for the bound category. The build methods run
 * onFinishInflate themselves for rows created in code.
 */
package com.mellevia.azkari.modules.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.modules.Azkar_details.AzkarDetailsActivity_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

 public final class row_search_
   extends row_search
   implements HasViews, OnViewChangedListener
 {
  /**
   * Guards the one-time binding, since onFinishInflate may run both from build and from inflation.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public row_search_(Context context) {
  super(context);
  init_();
}

  public static row_search build(Context context) {
    row_search_ instance = new row_search_(context);
    // Views created in code are never inflated, so onFinishInflate is called here to bind them.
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
  // The static notifier is swapped only for the registration, so this row listens on its own
  // notifier; the previous one is then restored.
  OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
  OnViewChangedNotifier.registerOnViewChangedListener(this);
  OnViewChangedNotifier.replaceNotifier(previousNotifier);
}

  @Override
  public final <T extends View> T internalFindViewById(int paramInt)
 {
    return findViewById(paramInt);
 }

  public row_search_(Context context, AttributeSet attrs) {
  super(context, attrs);
  init_();
}

  public static row_search build(Context context, AttributeSet attrs) {
    row_search_ instance = new row_search_(context, attrs);
    instance.onFinishInflate();
    return instance;
 }

  public row_search_(Context context, AttributeSet attrs, int defStyleAttr) {
  super(context, attrs, defStyleAttr);
  init_();
}

  public static row_search build(Context context, AttributeSet attrs, int defStyleAttr) {
    row_search_ instance = new row_search_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
 }

  @Override
public final void onViewChanged(HasViews hasViews)
  {
    sectionView = ((TextView) hasViews.internalFindViewById(R.id.tvSection));
    categoryView = ((TextView) hasViews.internalFindViewById(R.id.tvCategory));
    View view_rowSearch = hasViews.internalFindViewById(R.id.rowSearch);
    if (view_rowSearch!= null) {
      view_rowSearch.setOnClickListener(new View.OnClickListener()
       {
        @Override
public void onClick(View view)
        {
          {
            // Reads category at click time, so a tap opens whatever bindViews last stored for this
            // row.
            AzkarDetailsActivity_.intent(getContext()).category(category).start();
         }
       }
     }
     );
   }
 }

}
