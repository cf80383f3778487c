/*
 * Subclass of MainApplication that keeps a static instance of itself and creates sMyPrefs before
 * the parent onCreate runs. It also runs BindImageFromSDCard on BackgroundExecutor, so the file
 * decoding stays off the caller's thread.
 */
package com.mellevia.azkari.app;

import android.widget.ImageView;
import android.widget.ProgressBar;

import org.androidannotations.api.BackgroundExecutor;

public final class MainApplication_ extends MainApplication {

  private static MainApplication INSTANCE_;

  public static MainApplication getInstance() {
    return INSTANCE_;
  }

  public static void setForTesting(MainApplication application) {
    INSTANCE_ = application;
  }

  @Override
  public final void onCreate() {
    // Set first, so getInstance already works while the parent onCreate runs.
    INSTANCE_ = this;
    init_();
    super.onCreate();
  }

  private void init_() {
    // Must come before super.onCreate, which installs the request interceptor that reads sMyPrefs.
    sMyPrefs = new MyPrefs_(this);
    sMyPrefs = new MyPrefs_(this);
  }

  @Override
  public final void BindImageFromSDCard(final String url, final ImageView imageView, final ProgressBar progressBar) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MainApplication_.super.BindImageFromSDCard(url, imageView, progressBar);
        } catch (Throwable e) {
          // A failure in the task is handed to the default uncaught-exception handler.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

}
