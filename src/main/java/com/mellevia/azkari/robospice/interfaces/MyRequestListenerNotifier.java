/*
 * Routes RoboSpice request events to listeners by wrapping each event in a Runnable and posting it
 * to a Handler on the main looper, tagged with the request's cache key. Progress, not-found and
 * result events (success, failure, cancellation) each have their own Runnable.
 * clearNotificationsForRequest uses the same key to drop queued Runnables before they run. When
 * the progress and result Runnables run, they check whether the current thread is named main and
 * pick between the plain and the Background variant of most MyRequestListener callbacks.
 * Cancellation travels the failure path, and aggregated and added events are ignored.
 */
package com.mellevia.azkari.robospice.interfaces;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.notifier.RequestListenerNotifier;

import java.util.Set;

import roboguice.util.temp.Ln;

public class MyRequestListenerNotifier implements RequestListenerNotifier {
    private Handler backgroundHandlerResponse = null;
    /**
     * Application handed to the two-argument failure callbacks in ResultRunnable. ResultRunnable
     * reads it through the outer instance, which is why that class is not static.
     */
    private Application mApp;


    /**
     * Bound to the main looper, so every posted notification runs on the main thread's queue in
     * posting order, whatever thread posts it.
     */
    private final Handler handlerResponse;
    /**
     * Log tag for the android.util.Log tracing in ResultRunnable.
     */
    private String Tag = "MyRequestListenerNotifierTracers";

    /**
     * Looper.getMainLooper() is used rather than the calling thread's looper, so the notifier can
     * be built on a thread that has no looper.
     */
    public MyRequestListenerNotifier(Application app) {

        this.mApp = app;
        handlerResponse = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts with the request cache key as the token and the current uptime as the time. The
     * runnable is queued to run as soon as the main queue reaches it, and
     * clearNotificationsForRequest can later remove it by the same key.
     */
    private void post(final Runnable runnable, final Object requestCacheKey) {
        handlerResponse.postAtTime(runnable, requestCacheKey, SystemClock.uptimeMillis());
    }

    /**
     * Only PendingRequestListener members of the set are told; other listeners get nothing for
     * this event.
     */
    @Override
    public <T> void notifyListenersOfRequestNotFound(final CachedSpiceRequest<T> request,
                                                     final Set<RequestListener<?>> listeners) {
        post(new NotFoundRunnable(listeners), request.getRequestCacheKey());
    }

    /**
     * The request is passed into the Runnable because the COMPLETE status needs isOffline() to
     * tell cache completion from network completion.
     */
    @Override
    public <T> void notifyListenersOfRequestProgress(final CachedSpiceRequest<T> request,
                                                     final Set<RequestListener<?>> listeners, final RequestProgress progress) {
        post(new ProgressRunnable(request, listeners, progress), request.getRequestCacheKey());
    }

    /**
     * The result may be null; ResultRunnable treats a null exception, not a null result, as
     * success.
     */
    @Override
    public <T> void notifyListenersOfRequestSuccess(final CachedSpiceRequest<T> request,
                                                    final T result, final Set<RequestListener<?>> listeners) {
        post(new ResultRunnable<T>(request, listeners, result), request.getRequestCacheKey());
    }

    /**
     * Uses the same Runnable as success but through the exception constructor, so result stays
     * null and the failure path is taken.
     */
    @Override
    public <T> void notifyListenersOfRequestFailure(final CachedSpiceRequest<T> request,
                                                    final SpiceException e, final Set<RequestListener<?>> listeners) {
        post(new ResultRunnable<T>(request, listeners, e), request.getRequestCacheKey());
    }

    /**
     * A fresh RequestCancelledException is sent down the failure path. Each listener gets the
     * cancel callback first, then the failure and completion callbacks.
     */
    @Override
    public <T> void notifyListenersOfRequestCancellation(final CachedSpiceRequest<T> request,
                                                         final Set<RequestListener<?>> listeners) {

        post(new ResultRunnable<T>(request, listeners, new RequestCancelledException("Request has been cancelled explicitely.")), request.getRequestCacheKey());

    }

    /**
     * Removes every still-queued notification posted under this request's cache key; a Runnable
     * already running is not stopped, and the listeners argument is not used. With a null key,
     * Handler removes every pending callback and message it holds.
     */
    @Override
    public <T> void clearNotificationsForRequest(final CachedSpiceRequest<T> request,
                                                 final Set<RequestListener<?>> listeners) {
        handlerResponse.removeCallbacksAndMessages(request.getRequestCacheKey());

    }

    /**
     * Aggregated events deliver nothing to listeners.
     */
    @Override
    public <T> void notifyListenersOfRequestAggregated(final CachedSpiceRequest<T> request, final Set<RequestListener<?>> listeners) {
    }

    /**
     * Added events deliver nothing to listeners either.
     */
    @Override
    public <T> void notifyListenersOfRequestAdded(final CachedSpiceRequest<T> request, final Set<RequestListener<?>> listeners) {
    }

    // ============================================================================================
    // INNER CLASSES
    // ============================================================================================


    enum ThreadType {Main, Background}

    /**
     * A Runnable class used to notify {@link RequestProgress} status of the request
     * execution.
     */
    private static class ProgressRunnable implements Runnable {
        /**
         * Set at the start of each run() from the current thread's name; it chooses between the
         * plain and the Background callbacks.
         */
        ThreadType threadType;
        /**
         * Read only for isOffline() when the status is COMPLETE.
         */
        private CachedSpiceRequest<?> request;

        private final RequestProgress progress;
        private final Set<RequestListener<?>> listeners;

        /**
         * Stores the references as given; the listener set is not copied, so changes made to it
         * before run() are seen.
         */
        public ProgressRunnable(CachedSpiceRequest<?> request, final Set<RequestListener<?>> listeners, final RequestProgress progress) {
            this.request = request;
            this.progress = progress;
            this.listeners = listeners;
        }

        @Override
        public void run() {




            // A null set means there is nothing to notify; the log line below would otherwise
            // throw on size().
            if (listeners == null)
                return;
            Ln.v("Notifying " + listeners.size() + " listeners of progress " + progress);
            // Iteration holds the set's monitor, so code that changes the set while synchronized
            // on it waits until every listener has been notified.
            synchronized (listeners) {

                // Background is the default; only a thread whose name equals main, ignoring case,
                // selects the plain callbacks.
                threadType = ThreadType.Background;
                if (Thread.currentThread().getName().equalsIgnoreCase("main"))
                    threadType = ThreadType.Main;
                for (RequestListener<?> listener1 : listeners) {

                    // Every non-null element must be a MyRequestListener. Otherwise this cast
                    // throws ClassCastException, nothing here catches it, and the remaining
                    // listeners are skipped.
                    MyRequestListener<?> listener = (MyRequestListener<?>) listener1;

                    // Only listeners that also implement RequestProgressListener get progress; the
                    // null test guards null elements of the set.
                    if (listener != null && listener instanceof RequestProgressListener) {
                        Ln.v("Notifying %s", listener.getClass().getSimpleName());



                        // Each progress event first fires the general update, then the status
                        // switch below adds the callbacks specific to that status.
                        switch (threadType){
                            case Background:
                                listener.onRequestProgressUpdateBackground(progress);
                                break;
                            case Main:
                                listener.onRequestProgressUpdate(progress);
                                break;
                        }


                        // pending
                        switch (progress.getStatus()) {
                            case PENDING:
                                switch (threadType){
                                    case Background:
                                        listener.onRequestPendingProgressUpdateBackground(progress);
                                        break;
                                    case Main:
                                        listener.onRequestPendingProgressUpdate(progress);
                                        break;
                                }
                                break;

                            // reading from cache
                            case READING_FROM_CACHE:
                                switch (threadType){
                                    case Background:
                                        listener.onReadingFromCacheProgressUpdateBackground(progress);
                                        break;
                                    case Main:
                                        listener.onReadingFromCacheProgressUpdate(progress);
                                        break;
                                }

                                break;

                            // loading from network
                            case LOADING_FROM_NETWORK:
                                // working, started or finished
                                if (progress.getProgress() > 0 && progress.getProgress() < 1) {
                                    // Progress strictly between 0 and 1 counts as working, exactly
                                    // 0.0 as started and exactly 1.0 as finished. For example, 0.4
                                    // calls the working callback, 1.0 calls the finished one, and
                                    // a value such as 1.5 or -1 calls none of the three.
                                    switch (threadType){
                                        case Background:
                                            listener.onNetworkWorkingProgressUpdateBackground(progress);
                                            break;
                                        case Main:
                                            listener.onNetworkWorkingProgressUpdate(progress);
                                            break;
                                    }

                                } else if (progress.getProgress() == 0.0F) {
                                    switch (threadType){
                                        case Background:
                                            listener.onNetworkStartedProgressUpdateBackground(progress);
                                            break;
                                        case Main:
                                            listener.onNetworkStartedProgressUpdate(progress);
                                            break;
                                    }

                                } else if (progress.getProgress() == 1.0F) {

                                    switch (threadType){
                                        case Background:
                                            listener.onNetworkFinishedProgressUpdateBackground(progress);
                                            break;
                                        case Main:
                                            listener.onNetworkFinishedProgressUpdate(progress);
                                            break;
                                    }
                                }
                                // Runs after the sub-case above for every LOADING_FROM_NETWORK
                                // event. So 0.4 yields working, then loading-from-network, while
                                // 1.5 yields only loading-from-network.
                                switch (threadType){
                                    case Background:
                                        listener.onLoadingFromNetworkProgressUpdateBackground(progress);
                                        break;
                                    case Main:
                                        listener.onLoadingFromNetworkProgressUpdate(progress);
                                        break;
                                }


                                break;

                            // write to cache
                            case WRITING_TO_CACHE:
                                switch (threadType){
                                    case Background:
                                        listener.onWritingToCacheProgressUpdateBackground(progress);
                                        break;
                                    case Main:
                                        listener.onWritingToCacheProgressUpdate(progress);
                                        break;
                                }
                                break;

                            // complete
                            case COMPLETE:
                                // network completed
                                if (!request.isOffline())
                                    switch (threadType){
                                        // When isOffline() is false this selects network
                                        // completion, and when true it selects cache completion;
                                        // exactly one of the two fires before the general
                                        // completion below.
                                        case Background:
                                            listener.onNetworkCompleteProgressUpdateBackground(progress);
                                            break;
                                        case Main:
                                            listener.onNetworkCompleteProgressUpdate(progress);
                                            break;
                                    }
                                else {// cache completed
                                    switch (threadType){
                                        case Background:
                                            listener.onCacheCompleteProgressUpdateBackground(progress);
                                            break;
                                        case Main:
                                            listener.onCacheCompleteProgressUpdate(progress);
                                            break;
                                    }
                                }
                                // General completion fires for every COMPLETE event, after the
                                // network or cache one.
                                switch (threadType){
                                    case Background:
                                        listener.onCompleteProgressUpdateBackground(progress);
                                        break;
                                    case Main:
                                        listener.onCompleteProgressUpdate(progress);
                                        break;
                                }
                                break;
                        }
                    }
                }
            }

        }
    }

    /**
     * A Runnable class used to notify {@link PendingRequestListener}s in the
     * case of a request that doesn't exist in the cache.
     */
    private static class NotFoundRunnable implements Runnable {
        /**
         * Holds the same set reference the notifier was given; it is not copied.
         */
        private final Set<RequestListener<?>> listeners;

        public NotFoundRunnable(final Set<RequestListener<?>> listeners) {
            this.listeners = listeners;
        }

        @Override
        public void run() {
            // A null set means there is nothing to notify, and the size() log below would throw.
            if (listeners == null)
                return;
            Ln.v("Notifying " + listeners.size() + " listeners of request not found");
            synchronized (listeners) {
                for (RequestListener<?> listener : listeners) {

                    // Only PendingRequestListener members are told, so unlike the other Runnables
                    // this one needs no MyRequestListener cast and makes no main or background
                    // choice.
                    if (listener != null && listener instanceof PendingRequestListener<?>) {
                        Ln.v("Notifying %s", listener.getClass().getSimpleName());



                        ((PendingRequestListener<?>) listener).onRequestNotFound();


                    }

                }
            }
        }
    }

    /**
     * A Runnable class used to notify {@link RequestListener}s with status
     * (succeeded / failed) of the request execution.
     */
    private class ResultRunnable<T> implements Runnable {
        /**
         * Reset on each run() from the thread name, as in ProgressRunnable.
         */
        ThreadType threadType;
        private CachedSpiceRequest<T> request;

        /**
         * A null value means success; only the second constructor sets this field.
         */
        private SpiceException spiceException;
        private final Set<RequestListener<?>> listeners;
        private T result;

        /**
         * Success form: spiceException stays null.
         */
        public ResultRunnable(CachedSpiceRequest<T> request, final Set<RequestListener<?>> listeners, final T result) {
            this.request = request;
            this.result = result;
            this.listeners = listeners;
        }

        /**
         * Failure form, used for both failures and cancellation; result stays null.
         */
        public ResultRunnable(CachedSpiceRequest<T> request, final Set<RequestListener<?>> listeners, final SpiceException spiceException) {
            this.request = request;
            this.spiceException = spiceException;
            this.listeners = listeners;
        }

        @Override
        public void run() {
            Log.i(Tag,"start run()");

            // A null set ends the run before anything is delivered.
            if (listeners == null)
            {
                Log.i(Tag,"listeners are null");
                return;
            }

            // A success may carry a null result, as with requests that return nothing.
            String resultMsg = spiceException == null ? "success" : "failure";
            Ln.v("Notifying " + listeners.size() + " listeners of request " + resultMsg);
            Log.i(Tag, "resultMsg:"+resultMsg+",listeners size:"+listeners.size());
            // Listeners are notified while holding the set's monitor, matching the other
            // Runnables.
            synchronized (listeners) {

                    // Background is the default unless the current thread's name is main, ignoring
                    // case.
                    threadType = ThreadType.Background;
                    if (Thread.currentThread().getName().equalsIgnoreCase("main"))
                        threadType = ThreadType.Main;

                    Log.i(Tag, "ThreadType:" + threadType);
                    // before we proceed any further, we check if we were able to
                    // retrieve the result data
                    
                    for (RequestListener<?> listener1 : listeners) {
                        // An exception from a listener is logged and the loop goes on, so later
                        // listeners in the set are still notified.
                        try {
                        // Null elements are skipped without any callback.
                        if(listener1!=null) {
                            // The cast is unchecked for T. An element that is not a
                            // MyRequestListener throws ClassCastException, which the catch below
                            // logs before moving on to the next listener.
                            MyRequestListener<T> listener = (MyRequestListener<T>) listener1;
                            Ln.v("Notifying %s", listener.getClass().getSimpleName());
                            Log.i(Tag, "Notifying:" + listener.getClass().getSimpleName());
                            // Success path: the general success callback fires first, then exactly
                            // one of network or cache success, chosen by isOffline().
                            if (spiceException == null) {
                                Log.i(Tag, "No exception occured and there was a result ,thread:" + threadType);
                                // notify success

                                switch (threadType) {
                                    case Main:
                                        Log.i(Tag, "Notifying:onRequestSuccess ,thread:" + threadType);
                                        listener.onRequestSuccess(result);
                                        break;
                                    case Background:
                                        Log.i(Tag, "Notifying:onRequestSuccessBackground ,thread:" + threadType);
                                        listener.onRequestSuccessBackground(result);
                                        break;
                                }

                                // When isOffline() is false, the result is reported as coming from
                                // the network; when true, it is reported as coming from the cache.
                                if (!request.isOffline()) {
                                    switch (threadType) {
                                        case Main:
                                            Log.i(Tag, "Notifying:onNetworkSuccess ,thread:" + threadType);
                                            listener.onNetworkSuccess(result);
                                            break;
                                        case Background:
                                            Log.i(Tag, "Notifying:onNetworkSuccessBackground ,thread:" + threadType);
                                            listener.onNetworkSuccessBackground(result);
                                            break;
                                    }

                                } else {
                                    // cache success
                                    switch (threadType) {
                                        case Main:
                                            Log.i(Tag, "Notifying:onCacheSuccess ,thread:" + threadType);
                                            listener.onCacheSuccess(result);
                                            break;
                                        case Background:
                                            Log.i(Tag, "Notifying:onCacheSuccessBackground ,thread:" + threadType);
                                            listener.onCacheSuccessBackground(result);
                                            break;
                                    }

                                }
                            } else {
                                // Failure path: the chain below gives at most one specific
                                // callback (cancel, no network, or network failure), then the
                                // generic failure callbacks follow.
                                Log.i(Tag, "Exception ,thread:" + threadType);
                                // request cancelled
                                if (spiceException instanceof RequestCancelledException) {
                                    Log.i(Tag, "RequestCancelledException ,thread:" + threadType);
                                    switch (threadType) {
                                        case Main:
                                            listener.onRequestCancel(spiceException);
                                            break;
                                        case Background:
                                            listener.onRequestCancelBackground(spiceException);
                                            break;
                                    }
                                }
                                // no network
                                else {
                                    // The NoNetworkException test comes first in this else-if
                                    // chain. A SpiceException that matches neither test gets no
                                    // specific callback, only the generic failure ones.
                                    if (spiceException instanceof NoNetworkException) {
                                        Log.i(Tag, "NoNetworkException ,thread:" + threadType);
                                        switch (threadType) {
                                            case Main:
                                                listener.onNoNetwork(spiceException);
                                                break;
                                            case Background:
                                                listener.onNoNetworkBackground(spiceException);
                                                break;
                                        }

                                    }
                                    // network problem
                                    else if (spiceException instanceof NetworkException) {
                                        Log.i(Tag, "NetworkException ,thread:" + threadType);
                                        // This call has no Background form, so onNetworkFailure
                                        // runs whichever thread type was chosen.
                                        listener.onNetworkFailure(spiceException);

                                    }
                                }

                                // notify failure
                                switch (threadType) {
                                    // Each thread type makes two calls: first the
                                    // Application-taking overload with mApp, then the one-argument
                                    // onRequestFailure.
                                    case Main:
                                        Log.i(Tag, "onRequestFailure ,thread:" + threadType);
                                        listener.onRequestFailure(spiceException, mApp);
                                        listener.onRequestFailure(spiceException);
                                        break;
                                    case Background:
                                        Log.i(Tag, "onRequestFailureBackground ,thread:" + threadType);
                                        listener.onRequestFailureBackground(spiceException, mApp);
                                        // The one-argument call here is the same onRequestFailure
                                        // used on the main branch, not a Background variant.
                                        listener.onRequestFailure(spiceException);
                                        break;
                                }


                            }

                            // notify completed
                            switch (threadType) {
                                // Completion fires for every non-null listener after either the
                                // success or the failure path, cancellation included.
                                case Main:
                                    Log.i(Tag, "onRequestComplete ,thread:" + threadType);
                                    listener.onRequestComplete();
                                    break;
                                case Background:
                                    Log.i(Tag, "onRequestCompleteBackground ,thread:" + threadType);
                                    listener.onRequestCompleteBackground();
                                    break;
                            }
                        }
                        }catch(Exception e){
                            // A throw partway through skips that listener's remaining callbacks,
                            // such as onRequestComplete, while the callbacks it already received
                            // stay delivered.
                            Log.i(Tag, "Exception occured:"+resultMsg);
                            e.printStackTrace();
                        }
                    }
                    
                }

            }

    }

}
