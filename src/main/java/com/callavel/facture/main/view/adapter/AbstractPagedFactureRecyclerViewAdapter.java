/*
 * Common parent type for the paged invoice list adapters; it only forwards the item listener and
 * diff callback to BasePagedRecyclerViewAdapter.
 */
package com.callavel.facture.main.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;

public abstract class AbstractPagedFactureRecyclerViewAdapter extends BasePagedRecyclerViewAdapter {

    public AbstractPagedFactureRecyclerViewAdapter(OnItemClickListener listener, DiffUtil.ItemCallback diffCallback) {
        super(listener, diffCallback);
    }
}
