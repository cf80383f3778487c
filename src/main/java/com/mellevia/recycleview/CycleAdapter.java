/*
 * Adapts a flat list of arbitrary objects into a RecyclerView, with optional header views before
 * it and footer views after it. Adapter positions run headers first, then data, then footers.
 * getItemViewType, onBindViewHolder, getItemCount and the notify calls all use that same split.
 * Data rows are inflated from one layout id set through setRowItemResId, and their root view binds
 * itself through ViewBinder. Header and footer views are moved into a holder's FrameLayout on each
 * bind.
 */
package com.mellevia.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Layout for data rows. It stays -1 until setRowItemResId is called, and it must be set before
     * the first data row is created because inflation uses it directly.
     */
    private int Row_item_Resource_Id=-1;

    private List mData=new ArrayList();

    private List<View> headers=new ArrayList<View>();

    private List<View> footers=new ArrayList<View>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Headers and footers share one holder type, an empty full-width FrameLayout, because the
        // concrete view is only known at bind time.
        if(type==TYPE_ITEM){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(Row_item_Resource_Id, parent, false);
            return new ViewHolder(v);
        }else {
            FrameLayout layout1=new FrameLayout(parent.getContext());
            layout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(layout1);
        }
    }

    public void setRowItemResId(int resId){
        Row_item_Resource_Id=resId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example with 1 header, 3 data items and 1 footer: position 0 is the header, positions 1
        // to 3 map to data 0 to 2, and position 4 gives footer index 4 - 3 - 1 = 0.
        if(position<headers.size()){
            View view=headers.get(position);
            prepareHeaderFooter((HeaderFooterViewHolder) holder, view);
        }else if(position>=headers.size()+mData.size()) {
               int index = position - mData.size() - headers.size();
               View view=footers.get(index);
               prepareHeaderFooter((HeaderFooterViewHolder) holder, view);
        }else if(holder instanceof ViewHolder){
            ViewHolder viewHolder= (ViewHolder) holder;
            Object data=mData.get(position-headers.size());
            viewHolder.bind(data,position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public ViewHolder(View view){
            super(view);
            this.rowView=view;
        }

        /**
         * The row layout's root view must implement ViewBinder, otherwise the first bind throws.
         */
        public void bind(Object data,int position){
            if(rowView instanceof ViewBinder){
                ViewBinder viewBinder= (ViewBinder) rowView;
                viewBinder.bindViews(data,position);
            }else{
                throw new RuntimeException("view must implements viewbinder interface");
            }
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder{
        FrameLayout container;
        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            container= (FrameLayout) itemView;
        }
    }

    public void addData(List<?> data){
        mData.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * With distinct set, each incoming item is kept only if mData holds no equal item. Items
     * repeated within data itself are all kept, because they are checked against mData and not
     * against temp.
     */
    public <T> void addData(List<T> data,boolean distinct){
        if(!distinct){
            mData.addAll(data);
        }else{
            List<T> temp = new LinkedList<T>();
            for (T obj : data) {
                if (!mData.contains(obj)) {
                    temp.add(obj);
                }
            }
            if (!temp.isEmpty()) {
                mData.addAll(temp);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Page to request next, given the loaded count. For example, 45 items with page size 20 gives
     * 45 / 20 + 1 = 3. pageSize must be non-zero once data exists.
     */
    public int getCurrentPage(int pageSize) {
        if (mData.isEmpty()) {
            return 1;
        }
        return mData.size() / pageSize + 1;
    }

    public int getItemCount() {
        return mData.size() + headers.size() + footers.size();
    }

    /**
     * Returns the live list, so changes made through it send no notifications.
     */
    public List<?> getData() {
        return mData;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh.
     */
    public void setData(List<?> data){
        mData=data;
    }

    /**
     * The header or footer view is re-parented into this holder's container. If it still has
     * another parent, addView throws, the error is only logged, and the container stays empty.
     */
    private void prepareHeaderFooter(HeaderFooterViewHolder vh, View view) {
        try{
            vh.container.removeAllViews();
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            vh.container.addView(view,layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position >= headers.size() + mData.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void addHeader(View header){
        if (!headers.contains(header)) {
            headers.add(header);
            // The header was just appended, so this signals insertion at its new last index.
            notifyItemInserted(headers.size() - 1);
        }
    }
    public void removeHeader(View header){
        if (headers.contains(header)) {
            int position=headers.indexOf(header);
            notifyItemRemoved(position);
            headers.remove(header);
        }
    }
    public void addFooter(View footer){
        if (!footers.contains(footer)) {
            footers.add(footer);
            //需要刷新footer的位置，也就是最后一个位置
            notifyItemInserted(headers.size() + mData.size() + footers.size() - 1);
        }
    }

    public void removeFooter(View footer){
        if (footers.contains(footer)) {
            //需要刷新footer以及它之后的位置，因为在它之后的item的position发生了变化
            int position=headers.size()+mData.size()+footers.indexOf(footer);
            notifyItemRemoved(position);
            footers.remove(footer);
        }
    }
    public int getFooterSize(){
        return footers.size();
    }
    @Override
    public Filter getFilter() {
        return null;
    }
}
