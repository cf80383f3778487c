/*
 * Wires the counter screen at runtime. onCreate registers this activity as a view-change listener,
 * and setContentView then fires the notifier. onViewChanged then looks up the text views, attaches
 * the tap and back handlers, gets the vibrator service and shows the stored count. The static
 * intent methods return an IntentBuilder_ that launches this subclass, so callers start it rather
 * than MesbahaActivity itself.
 */
package com.mellevia.azkari.modules.Mesbaha;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellevia.azkari.R;
import com.mellevia.azkari.app.MainApplication;
import com.mellevia.azkari.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

 public final class MesbahaActivity_
   extends MesbahaActivity
   implements HasViews, OnViewChangedListener
 {
  /**
   * Per-instance notifier; every setContentView overload fires it, so the view fields are rebound
   * whenever the content is replaced.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
public final void onCreate(Bundle savedInstanceState) {
  // This instance's notifier is swapped in around init_ and super.onCreate so that
  // registerOnViewChangedListener attaches to it; the previous notifier is restored afterwards.
  OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
  init_(savedInstanceState);
  super.onCreate(savedInstanceState);
  OnViewChangedNotifier.replaceNotifier(previousNotifier);
  // Runs after super.onCreate and triggers onViewChanged, so the view fields stay null until this
  // call.
  setContentView(R.layout.activity_mesbahaa);
}

  @Override
  public final <T extends View> T internalFindViewById(int paramInt)
 {
    return findViewById(paramInt);
 }

  private void init_(Bundle savedInstanceState) {
  OnViewChangedNotifier.registerOnViewChangedListener(this);
  // Sets the inherited app field from the application singleton.
  app = MainApplication_.getInstance();
}

  @Override
  public final void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
 }

  @Override
public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
 }

  @Override
public final void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
 }

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
 }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
 }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
 }

  @Override
public final void onViewChanged(HasViews hasViews)
  {
    countView = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
    lastView = ((TextView) hasViews.internalFindViewById(R.id.tv_last));
    View view_ll_click = hasViews.internalFindViewById(R.id.ll_click);
    View view_iv_back = hasViews.internalFindViewById(R.id.iv_back);
    // A handler is attached only if the layout holds the view; a missing id leaves taps unhandled
    // instead of throwing.
    if (view_ll_click != null) {
      view_ll_click.setOnClickListener(new View.OnClickListener()
       {
        @Override
public void onClick(View view)
        {
          ll_click();
       }
     }
     );
   }
    if (view_iv_back != null) {
      view_iv_back.setOnClickListener(new View.OnClickListener()
       {
        @Override
public void onClick(View view)
        {
          iv_back();
       }
     }
     );
   }
    afterViews();
    // The vibrator is fetched in the same pass that attaches the tap handler, so a tap can only
    // reach vibrate after this line has run.
    vibrator = ((Vibrator)getSystemService(VIBRATOR_SERVICE));
    // A stored count of 0 leaves the last-count label in its layout default; a stored 12, for
    // example, shows the label text followed by 12.
    if((int)MainApplication.sMyPrefs.masbaha_count().get() != 0) {
      lastView.setVisibility(View.VISIBLE);
      lastView.setText("أخر تسبيحة : " + String.valueOf(MainApplication.sMyPrefs.masbaha_count().get()));
   }
 }

  /**
   * Builds the launch intent for MesbahaActivity_ from a context, a platform fragment or a support
   * fragment; the fragment constructors use the fragment's activity as the context.
   */
  public static class IntentBuilder_
     extends ActivityIntentBuilder<IntentBuilder_>
   {

    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;

    public IntentBuilder_(Context context)
    {
      super(context, MesbahaActivity_.class);
   }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MesbahaActivity_.class);
      fragment_ = fragment;
   }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MesbahaActivity_.class);
      fragmentSupport_ = fragment;
   }

    @Override
public PostActivityStarter startForResult(int requestCode) {
      // Chooses the starter in priority order: support fragment, then platform fragment, then
      // activity context, else a plain startActivity where no result comes back.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
     } else if (fragment_!= null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
     } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
       } else {
          context.startActivity(intent, lastOptions);
       }
     }
      return new PostActivityStarter(context);
   }

 }

}
