/*
 * Binds paged Facture items to abstract_facture_item rows through the invoice-specific base
 * adapter. Item identity is by id and content change by equals. Unlike the article adapter, the
 * currency is passed on every bind rather than at holder creation, so holders stay independent of
 * it.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.FacturePagedViewHolder;
import com.callavel.facture.model.entity.Facture;

import java.util.List;

public class FacturePagedRecyclerViewAdapter extends AbstractPagedFactureRecyclerViewAdapter {

    private static final DiffUtil.ItemCallback<Facture> DIFF_CALLBACK = new DiffUtil.ItemCallback<Facture>() {

        public boolean areItemsTheSame(Facture oldItem, Facture newItem) {
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(Facture oldItem, Facture newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Read on each bind, so every row shows amounts with this one currency string.
     */
    private String devise;

    public FacturePagedRecyclerViewAdapter(List list, BasePagedRecyclerViewAdapter.OnItemClickListener listener, String devise) {
        super(listener, DIFF_CALLBACK);
        this.devise = devise;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates FacturePagedViewHolder
        // instances.
        onBindViewHolder((FacturePagedViewHolder) holder, position);
    }

    public void onBindViewHolder(FacturePagedViewHolder holder, int position) {
        Facture facture = (Facture) getItem(position);
        // A null item from getItem clears the holder instead of binding it, which avoids showing
        // another invoice's data in a recycled row.
        if (facture != null) {
            holder.bind(facture, position, listener, this.devise);
        } else {
            holder.clear();
        }
    }

    @Override
    public FacturePagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.abstract_facture_item, parent, false);
        return new FacturePagedViewHolder(rowView);
    }
}
