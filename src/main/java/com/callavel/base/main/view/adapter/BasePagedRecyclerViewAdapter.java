/*
 * Base for paged RecyclerView adapters: the diff callback goes to PagingDataAdapter to compute
 * item changes, and a click listener is kept for subclasses to call from their view holders.
 */
package com.callavel.base.main.view.adapter;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BasePagedRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {

    protected OnItemClickListener<T> listener;

    public BasePagedRecyclerViewAdapter(OnItemClickListener<T> listener, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.listener = listener;
    }

    /**
     * After clear the listener field is null, so subclasses must check it before calling.
     */
    public void clear(){
        this.listener = null;
    }

    public interface OnItemClickListener<T>{
        void onItemClick(T item, int pos);
        void onDeleteClick(T item, int pos);
    }
}
