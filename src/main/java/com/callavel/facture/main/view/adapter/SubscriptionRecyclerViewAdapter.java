/*
 * Shows a plain, non-paged list of FactaSubscription entries. Each entry is inflated from
 * subscription_item and bound with its position and the click listener. setData replaces the whole
 * list at once.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.callavel.base.main.view.adapter.BaseRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.SubscriptionViewHolder;
import com.callavel.facture.network.response.FactaSubscription;

import java.util.List;

public class SubscriptionRecyclerViewAdapter extends BaseRecyclerViewAdapter<FactaSubscription, SubscriptionViewHolder, Filter> {

    public SubscriptionRecyclerViewAdapter(List<FactaSubscription> list, OnItemClickListener listener) {
        super(list, listener);
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subscription_item, parent, false);
        return new SubscriptionViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        holder.bind(getItem(position), position, listener);
    }

    /**
     * Replaces the list the base adapter reads from, then calls notifyDataSetChanged. No diff is
     * computed, so every row has to be rebound.
     */
    public void setData(List<FactaSubscription> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return null;
    }
}
