/*
 * Gives request listeners a base class whose success, failure, cancellation, completion and
 * progress-stage callbacks are all empty, so a subclass overrides only the hooks it needs. Most
 * hooks have a twin whose name ends in Background and that takes the same parameters. Only the
 * two-argument onRequestFailure has a body. It walks the exception's cause chain to choose a toast
 * for bad server data, an unreachable server, a general network error or a missing connection.
 */
package com.mellevia.azkari.robospice.interfaces;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.octo.android.robospice.exception.NetworkException;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

import java.net.ConnectException;

import retrofit.RetrofitError;
import retrofit.converter.ConversionException;

/**
 * Implements both RoboSpice listener interfaces, so one object can receive a request's result and
 * its progress.
 */
public class MyRequestListener<T> implements RequestListener<T>, RequestProgressListener {

	/**
	 * Empty here; the context-taking overload below is the one that shows a toast, so a subclass
	 * must call it itself.
	 */
	@Override
	public void onRequestFailure(SpiceException spiceException) {

	}

	@Override
	public void onRequestProgressUpdate(RequestProgress progress) {

	}

	@Override
	public void onRequestSuccess(T result) {

	}

	public void onRequestFailureBackground(SpiceException spiceException) {

	}

	public void onRequestProgressUpdateBackground(RequestProgress progress) {

	}

	public void onRequestSuccessBackground(T result) {

	}

	public void onCacheSuccessBackground(T result) {

	}

	public void onNetworkSuccessBackground(T result) {

	}

	public void onCacheSuccess(T result) {

	}

	public void onNetworkSuccess(T result) {

	}

	public void onNetworkStatusSuccess(T result) {

	}

	public void onNetworkStatusFailure(T result) {

	}

	public void onNetworkFailure(SpiceException spiceException) {

	}

	public void onNoNetwork(SpiceException spiceException) {

	}

	public void onNetworkStatusSuccessBackground(T result) {

	}

	public void onNetworkStatusFailureBackground(T result) {

	}

	public void onNoNetworkBackground(SpiceException spiceException) {

	}

	public void onRequestCancel(SpiceException spiceException) {

	}

	public void onRequestCancelBackground(SpiceException spiceException) {

	}

	public void onRequestComplete() {

	}

	public void onRequestCompleteBackground() {

	}

	public void onRequestPendingProgressUpdate(RequestProgress progress) {

	}

	public void onRequestPendingProgressUpdateBackground(RequestProgress progress) {

	}

	public void onReadingFromCacheProgressUpdate(RequestProgress progress) {

	}

	public void onReadingFromCacheProgressUpdateBackground(RequestProgress progress) {

	}

	public void onCacheCompleteProgressUpdate(RequestProgress progress) {

	}

	public void onCacheCompleteProgressUpdateBackground(RequestProgress progress) {

	}

	public void onLoadingFromNetworkProgressUpdate(RequestProgress progress) {

	}

	public void onLoadingFromNetworkProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkStartedProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkStartedProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkFinishedProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkFinishedProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkWorkingProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkWorkingProgressUpdateBackground(RequestProgress progress) {

	}

	public void onNetworkCompleteProgressUpdate(RequestProgress progress) {

	}

	public void onNetworkCompleteProgressUpdateBackground(RequestProgress progress) {

	}

	public void onWritingToCacheProgressUpdate(RequestProgress progress) {

	}

	public void onWritingToCacheProgressUpdateBackground(RequestProgress progress) {

	}

	public void onCompleteProgressUpdate(RequestProgress progress) {

	}

	public void onCompleteProgressUpdateBackground(RequestProgress progress) {

	}

	public void onRequestFailureBackground(SpiceException spiceException, Context context) {

	}

	/**
	 * Shows a toast describing the kind of failure (bad server response,
	 * unreachable server, network error or no connection).
	 */
	public void onRequestFailure(SpiceException spiceException, Context context) {

		// Only NetworkException failures are sorted by cause, and each branch inside shows exactly
		// one toast and returns.
		if (spiceException instanceof NetworkException) {

			// Example: a NetworkException caused by a RetrofitError, which is caused by a
			// ConversionException caused by a JsonParseException, gives the Wrong JSON toast; any
			// other third-level cause, including none, gives Bad JSON.
			if (spiceException.getCause() instanceof RetrofitError
					&& spiceException.getCause().getCause() instanceof ConversionException) {

				if (spiceException.getCause().getCause().getCause() instanceof JsonParseException) {
					Toast.makeText(context, "خطأ من السيرفر (Wrong JSON)", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(context, "خطأ من السيرفر (Bad JSON)", Toast.LENGTH_LONG).show();
				}
				return;
			}
			// Handles the same two messages when the JSON error is the direct cause rather than
			// wrapped by Retrofit: parse errors map to Wrong JSON and mapping errors to Bad JSON.
			if (spiceException.getCause() instanceof JsonParseException) {
				Toast.makeText(context, "خطأ من السيرفر (Wrong JSON)", Toast.LENGTH_LONG).show();
				return;
			} else if (spiceException.getCause() instanceof JsonMappingException) {
				Toast.makeText(context, "خطأ من السيرفر (Bad JSON)", Toast.LENGTH_LONG).show();
				return;
			} else {

				// Looks two levels down, so a ConnectException inside the network exception's
				// cause gives the unreachable-server message; any other cause falls through to the
				// general network error toast.
				if (spiceException != null && spiceException.getCause().getCause() instanceof ConnectException) {
					Toast.makeText(context, "لايمكن الاتصال بالسيرفر البعيد", Toast.LENGTH_LONG).show();
					return;
				} else {
					Toast.makeText(context, "خطأ في الشبكة", Toast.LENGTH_LONG).show();
					return;
				}
			}
		} else {
			// Here no toast is shown, only the stack trace is printed, or a null exception is
			// logged at info level; a toast follows only for NoNetworkException below.
			if (spiceException != null) {
				spiceException.printStackTrace();
			} else {
				Log.i("MyRequestListener", "spiceException=" + spiceException);
			}
		}

		// Reached only when the exception is not a NetworkException, because every
		// NetworkException branch returns.
		if (spiceException != null && (spiceException instanceof NoNetworkException)) {
			Toast.makeText(context, "الرجاء التأكد من الاتصال بالانترنت", Toast.LENGTH_LONG).show();

		}

	}

}
