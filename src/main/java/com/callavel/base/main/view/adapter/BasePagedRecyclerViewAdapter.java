package com.callavel.base.main.view.adapter;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

public abstract class BasePagedRecyclerViewAdapter extends PagingDataAdapter{

    protected OnItemClickListener listener;

    public BasePagedRecyclerViewAdapter(OnItemClickListener listener, DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
        this.listener = listener;
    }

    /**
     * After this the listener is null, so click dispatch must check for null first.
     */
    public void clear(){
        this.listener = null;
    }

    public interface OnItemClickListener{
        void onItemClick(Object item, int pos);
        void onDeleteClick(Object item, int pos);
    }
}
