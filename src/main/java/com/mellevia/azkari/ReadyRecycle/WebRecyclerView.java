/*
 * Provides a paged list view with swipe-to-refresh and load-on-scroll. A refresh clears the data
 * and requests page 1. Reaching the list end asks for getCurrentPage() unless the last page was
 * already seen. loadPage hands each request to the Listener set with setRequestHandler, so that
 * handler must be set before start, refresh or scrolling. When a request completes,
 * Listener.endRequest chooses either the network result or the local database page, appends it,
 * and updates isLastPage and, in page-independent mode, currentRequestPage. isPull carries the
 * "this is page 1" decision from loadPage to endRequest.
 */
package com.mellevia.azkari.ReadyRecycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;

import com.mellevia.azkari.ReadyRecycle.helper.EndlessScrollListener;
import com.mellevia.azkari.ReadyRecycle.helper.UImagePauseOnScrollListener;
import com.mellevia.azkari.robospice.interfaces.MyRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.List;

public class WebRecyclerView extends BaseRecyclerView implements
		SwipeRefreshLayout.OnRefreshListener {
	public int PAGE_SIZE_DEFAULT = 10;
	/**
	 * The page size is used both as the request size and to detect the last page, since a result
	 * with fewer items than this ends paging.
	 */
	public int mPageSize = PAGE_SIZE_DEFAULT;
	protected Listener requestHandler;

	protected MyRequestListener requestListener;

	/**
	 * Set in loadPage when page is 1 or lower, read by endRequest to target page 1, and reset to
	 * false after every completion.
	 */
	private boolean isPull;
	private boolean isNetworkFirst = false;
	private boolean pageIndependent = false;
	/**
	 * Advanced only in page-independent mode, and only after a full page arrives.
	 */
	private int currentRequestPage = 1;
	private boolean isLastPage;

	public WebRecyclerView(Context context) {
		super(context);
		init();
	}

	public WebRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WebRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Called by every constructor; it binds swipe-refresh to onRefresh and installs a scroll
	 * listener whose end-of-list callback loads the next page.
	 */
	public void init() {
		enableSwipeToRefresh();
		currentRequestPage = 1;
		requestListener = new MyRequestListener() {

		};
		swipeRefreshLayout.setOnRefreshListener(this);
		recyclerView.setOnScrollListener(new UImagePauseOnScrollListener(
				ImageLoader.getInstance(), false, true, new EndlessScrollListener() {
					@Override
					public void onLoadMore() {
						// Nothing is asked for after a short page, the last one, until a refresh.
						if (isLastPage)
							return;
						showLoadMoreView();
						loadPage(getCurrentPage());

					}
				}));
	}

	public boolean isPageIndependent() {
		return pageIndependent;
	}

	public void setPageIndependent(boolean pageIndependent) {
		this.pageIndependent = pageIndependent;
	}

	/**
	 * Calls the superclass create before the first refresh; it throws if no request handler is set
	 * yet.
	 */
	public void start() {
		super.create();
		currentRequestPage = 1;
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// The old data is dropped and the adapter is notified before the request, so the list
		// empties while page 1 loads.
		setData(null);
		getCycleAdapter().notifyDataSetChanged();
		currentRequestPage = 1;
		isLastPage = false;
		loadPage(1);
	}

	/**
	 * For page 1 or lower this marks a pull, and shows the full-page progress only while the list
	 * is empty. Higher pages show the load-more view instead. Without a handler it throws before
	 * any request is made.
	 */
	public void loadPage(Integer page) {
		Log.i("TracePage", "loadPage =" + currentRequestPage);
		if (page <= 1) {
			isPull = true;
		} else {
			isPull = false;
		}
		hideEmptyView();
		if (getDataCount() <= 0) {
			showPageLoadProgress();
		}
		if (requestHandler == null) {
			throw new RuntimeException("Requset Handler not set yet");
		}
		if (!isPull)
			showLoadMoreView();
		requestHandler.executeRequest(page, mPageSize);

	}

	public void setHasFixedSize(boolean hasFixedSize) {
		recyclerView.setHasFixedSize(hasFixedSize);
	}

	public int getDataCount() {
		return getData().size();
	}

	public boolean isNetworkFirst() {
		return isNetworkFirst;
	}

	public void setIsNetworkFirst(boolean isNetworkFirst) {
		this.isNetworkFirst = isNetworkFirst;
	}

	public int getMaxForPage() {
		return mPageSize;
	}

	public void setMaxForPage(int max) {
		this.mPageSize = max;

	}

	public interface RecyclerViewListener {
		public void executeRequest(int page, int pagesize);

		public List fetchDatabasePage(int page, int pageSize);

		public void onRequestComplete(int pageNumber, int pageSize);
	}

	public Listener getRequestHandler() {
		return requestHandler;
	}

	public void setRequestHandler(Listener requestHandler) {
		this.requestHandler = requestHandler;
	}

	/**
	 * In page-independent mode the counter kept by endRequest is used; otherwise the adapter
	 * derives the page from its data and mPageSize.
	 */
	public int getCurrentPage() {
		if (pageIndependent) {
			return currentRequestPage;
		} else {
			return adapter.getCurrentPage(mPageSize);
		}

	}

	/**
	 * Bridges request callbacks to the view; subclasses override getSpecificData,
	 * fetchDatabasePage and executeRequest to supply data.
	 */
	public class Listener extends MyRequestListener implements RecyclerViewListener {

		/**
		 * Holds the latest success result; a failure nulls it so endRequest falls back to the
		 * database page.
		 */
		Object response;

		public List getSpecificData(Object result) {
			return null;
		}

		@Override
		public void onRequestSuccess(Object result) {
			super.onRequestSuccess(result);
			this.response = result;
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
			super.onRequestFailure(spiceException);
			this.response = null;
		}

		@Override
		public void onRequestComplete() {
			super.onRequestComplete();
			endRequest(response);
		}

		@Override
		public void executeRequest(int page, int pagesize) {

		}

		@Override
		public List fetchDatabasePage(int page, int pageSize) {
			return null;
		}

		@Override
		public void onRequestComplete(int pageNumber, int pageSize) {

		}

		private void endRequest(Object result) {
			stopSwipeToRefresh();
			hideLoadMoreView();
			hidePageLoadProgress();
			// A pull always rebuilds page 1 and clears existing data first; other loads append the
			// current page.
			int page = isPull ? 1 : getCurrentPage();
			if (page == 1)
				setData(null);

			// Network result is used only when network-first is enabled; otherwise read the local page
			List datalist;
			if (isNetworkFirst && result != null) {
				datalist = getSpecificData(result);
			} else
				datalist = fetchDatabasePage(page, mPageSize);
			if (datalist != null) {
				addData(datalist, true);
				// With mPageSize 10, a 10-item page moves the counter from 1 to 2 and keeps
				// isLastPage false. A 7-item page leaves the counter and sets isLastPage, so
				// onLoadMore stops requesting.
				if (pageIndependent && datalist.size() == mPageSize)
					Log.i("TracePage", "++currentRequestPage now=" + (++currentRequestPage));
				isLastPage = datalist.size() < mPageSize;

			}
			// The subclass hook is called even when no list was produced.
			onRequestComplete(page, mPageSize);
			// The adapter is notified here only when nothing was added, so an empty or missing
			// page still redraws the list.
			if (datalist == null || datalist.isEmpty())
				adapter.notifyDataSetChanged();
			isPull = false;
		}

	}

}
