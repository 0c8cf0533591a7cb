/*
 * Base for list adapters over a caller-supplied list with filtering support: the list is held by
 * reference, item count and lookup read it directly, and subclasses supply the Filter.
 */
package com.callavel.base.main.view.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder, F extends Filter> extends RecyclerView.Adapter<VH> implements Filterable {

    protected List<T> data;
    protected OnItemClickListener listener;

    public BaseRecyclerViewAdapter(List<T> items, OnItemClickListener listener){
        this.data = items;
        this.listener = listener;
    }

    protected T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so RecyclerView never asks getItem for a position.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener{
        void onItemClick(Object item, int pos);
    }
}
