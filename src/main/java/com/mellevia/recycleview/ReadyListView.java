/*
 * Wraps a RecyclerView in a compound view with pull-to-refresh, an empty-state view, a load-more
 * indicator and a page-loading overlay, all found in one inflated layout. Construction inflates
 * the layout and sets up a vertical linear layout manager, a CycleAdapter and an observer that
 * shows or hides the empty view. Callers then set the row layout and options and call create(),
 * which attaches the adapter. Data reaches the adapter through addData or setData. Load-more
 * progress appears either as a separate view or as a footer row, depending on setIsItemLoadMore.
 */
package com.mellevia.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ReadyListView extends RelativeLayout {

    protected RecyclerView.LayoutManager layoutManager;

    protected CycleAdapter adapter;

    public enum ManagerType {
        LINEAR, GRID,STAGGER
    }
    protected ManagerType managerType = ManagerType.LINEAR;
    protected boolean swipeEnabled = false;
    protected View emptyView;
    /**
     * -1 means no empty layout has been chosen yet, and create() then falls back to the default
     * one.
     */
    protected int emptyViewRes = -1;

    protected FrameLayout loadMoreView;

    protected FrameLayout pageLoadProgressView;

    protected ViewStub emptyViewStub;

    protected RecyclerView recyclerView;

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected RecyclerView.AdapterDataObserver adapterDataObserver;

    protected String emptyMsg;

    protected int rowResourceId = -1;

    protected View footerProgressView;


    public void setEmptyMsge(String emptyMsge) {
        this.emptyMsg = emptyMsge;
    }

    public void setFixSize() {
        recyclerView.setHasFixedSize(true);
    }

    public ReadyListView(Context context) {
        super(context);
        initView();
    }

    public ReadyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReadyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        getContext().getApplicationContext().getPackageName();
        inflate(getContext(), R.layout.recycle_layout, this);

        recyclerView = (RecyclerView) findViewById(R.id.RV_recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.RV_swipe_refresh);
        emptyViewStub = (ViewStub) findViewById(R.id.RV_empty_view);
        loadMoreView= (FrameLayout) findViewById(R.id.RV_load_more);

        // Serves as the load-more footer row. It is inflated without a parent so the adapter can
        // place it, and it is hidden with INVISIBLE so its row keeps its height.
        footerProgressView=View.inflate(this.getContext(),R.layout.list_footer_progress_item,null);
        footerProgressView.setVisibility(View.INVISIBLE);
        pageLoadProgressView= (FrameLayout) findViewById(R.id.RV_loading_progress);
        initData();
    }


    private void initData() {
        setLayOutManagetType(managerType,0,LinearLayoutManager.VERTICAL,false);
        adapter =new CycleAdapter();
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            // Only full refreshes (notifyDataSetChanged) reach this. The item-range notifications
            // from adding or removing headers and footers do not, because the range callbacks are
            // not overridden.
            public void onChanged() {
                super.onChanged();
                // Any full data change ends a running pull-to-refresh.
                swipeRefreshLayout.setRefreshing(false);
                // Footers are excluded, so the load-more footer alone still counts as empty.
                // Headers are counted, so any header hides the empty view.
                if (adapter.getItemCount()-adapter.getFooterSize() == 0) {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        };
        adapter.registerAdapterDataObserver(adapterDataObserver);
        recyclerView.setItemViewCacheSize(0);
        swipeRefreshLayout.setEnabled(swipeEnabled);
    }

    public void setRowItemResId(int rowItemResId){
        this.rowResourceId=rowItemResId;
        adapter.setRowItemResId(rowResourceId);
    }

    public int getRowResourceId() {
        return rowResourceId;
    }

    public List<?> getData() {
        return adapter.getData();
    }

    private Integer mHeaderResource;

    /**
     * Neither branch notifies the adapter, so the empty view and the list update only at the next
     * full refresh. A null argument clears the current list in place.
     */
    public void setData(List<?> data) {
        if(data!=null){
            adapter.setData(data);
        }else{
            adapter.getData().clear();
        }
    }

    ItemTouchHelper itemTouchHelper;

    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        //todo 处理itemtouch helper
        itemTouchHelper.startDrag(viewHolder);
    }

    public void addData(List<?> data){
        adapter.addData(data);
    }

    public <T> void addData(List<T> data, boolean checkIfExists){
        adapter.addData(data, checkIfExists);
    }

    public RecyclerView.LayoutManager getLayOutManager() {
        return layoutManager;
    }

    /**
     * colums is ignored for LINEAR and reverse is ignored for STAGGER. GRID needs colums of at
     * least 1.
     */
    public void setLayOutManagetType(ManagerType managerType, int colums, int orientation, boolean reverse){
        if(managerType==ManagerType.LINEAR){
            layoutManager = new LinearLayoutManager(getContext(),orientation,reverse);

        }else if(managerType==ManagerType.GRID){

            layoutManager = new GridLayoutManager(getContext(),colums,orientation,reverse);

        }else if(managerType==ManagerType.STAGGER){
            layoutManager=new StaggeredGridLayoutManager(colums,orientation);
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter){
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must run after setRowItemResId and setIsItemLoadMore, since the footer decision is made
     * here. Calling it again with load-more on adds no second footer, because the adapter skips
     * views it already holds.
     */
    public void create(){
        if (rowResourceId < 0) {
            throw new RuntimeException("resource id must not be -1");
        }
        if (emptyViewRes < 0) {
            setEmptyViewRes(R.layout.empty_view);
        }

        if(isItemLoadMore) {
            addFooter(footerProgressView);
        }

        recyclerView.setAdapter(adapter);
        // Forces the observer's first onChanged so the empty view matches the initial data.
        adapter.notifyDataSetChanged();
    }

    public void enableSwipeToRefresh() {
        swipeRefreshLayout.setEnabled(true);
    }

    public void disableSwipeToRefresh() {
        swipeRefreshLayout.setEnabled(false);
    }


    //设置数据为空的ui提示效果
    public void setEmptyViewRes(int res) {
        // emptyMsg must be set before this call for the message to appear. A ViewStub inflates
        // only once, so this works at most once per instance, and create() skips it when a layout
        // was already chosen.
        this.emptyViewRes = res;
        emptyViewStub.setLayoutResource(emptyViewRes);
        emptyView = emptyViewStub.inflate();
        emptyView.setVisibility(GONE);
        TextView tv=null;
        if(emptyView!=null){
            tv = (TextView) emptyView.findViewById(R.id.RV_title);
        }
        if (tv!=null && !TextUtils.isEmpty(emptyMsg)) {
            tv.setText(emptyMsg);
        }
    }

    /**
     * With item load-more, the spinner is the footer row and toggles between VISIBLE and
     * INVISIBLE. Otherwise the separate loadMoreView is shown or removed from layout.
     */
    public void showLoadMoreView() {
        if(!isItemLoadMore){
            loadMoreView.setVisibility(VISIBLE);
        }else{
            footerProgressView.setVisibility(View.VISIBLE);
            Log.i("showLoadMoreView","scrollToPosition");
        }
    }

    public void hideLoadMoreView() {
        if(!isItemLoadMore){
            loadMoreView.setVisibility(GONE);
        }else{
            footerProgressView.setVisibility(View.INVISIBLE);
        }
    }


    public void stopSwipeToRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public RecyclerView getmRecyclerView() {
        return recyclerView;
    }

    public CycleAdapter getCycleAdapter() {
        return adapter;
    }

    /**
     * The adapter takes the change only with no observers, so the list and the empty-view observer
     * let go of it first. Turning stable ids on leaves the empty-view observer detached, so the
     * empty view and refresh state stop updating automatically.
     */
    public void setHasStableId(boolean hasStableId) {
        RecyclerView.Adapter attached = recyclerView.getAdapter();
        recyclerView.setAdapter(null);
        try {
            // Unregistering an observer that is not registered throws. That happens when stable
            // ids were turned on by an earlier call, and the catch keeps it from aborting the
            // switch.
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setHasStableIds(hasStableId);
        if (!hasStableId)
            adapter.registerAdapterDataObserver(adapterDataObserver);
        recyclerView.setAdapter(attached);
    }

    protected final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Counts headers and footers as well as data.
     */
    public int getItemsCount() {
        return adapter.getItemCount();
    }



    public void setHeaderResource(int headerResource) {
        mHeaderResource=headerResource;
    }

    public void addHeader(View headerResource){
        adapter.addHeader(headerResource);
    }

    public void removeHeader(View headerResource){
        adapter.removeHeader(headerResource);
    }

    public void addFooter(View footerView){
        adapter.addFooter(footerView);
    }

    public void showPageLoadProgress(){
        pageLoadProgressView.setVisibility(VISIBLE);
    }
    public void hidePageLoadProgress(){
        pageLoadProgressView.setVisibility(GONE);
    }

    public void removeFooter(View footerView){
        adapter.removeFooter(footerView);
    }

    private boolean isItemLoadMore;

    public void setIsItemLoadMore(boolean isItemLoadMore){
        this.isItemLoadMore=isItemLoadMore;
    }

}
