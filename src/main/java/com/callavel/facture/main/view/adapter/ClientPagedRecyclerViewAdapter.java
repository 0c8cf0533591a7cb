/*
 * Binds paged Client items to client_item rows. The base adapter uses the diff callback to compare
 * rows by id and by equals. Each bind passes the shared item listener to the holder, and the row
 * is cleared when no item is available.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.ClientPagedViewHolder;
import com.callavel.facture.model.entity.Client;

public class ClientPagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter {

    private static final DiffUtil.ItemCallback<Client> DIFF_CALLBACK = new DiffUtil.ItemCallback<Client>() {

        public boolean areItemsTheSame(Client oldItem, Client newItem) {
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(Client oldItem, Client newItem) {
            return oldItem.equals(newItem);
        }
    };

    public ClientPagedRecyclerViewAdapter(OnItemClickListener listener) {
        super(listener, DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates ClientPagedViewHolder
        // instances.
        onBindViewHolder((ClientPagedViewHolder) holder, position);
    }

    public void onBindViewHolder(ClientPagedViewHolder holder, int position) {
        Client client = (Client) getItem(position);
        // A null item from getItem clears the row so that recycled views show no stale client.
        if (client != null) {
            holder.bind(client, position, listener);
        } else {
            holder.clear();
        }
    }

    @Override
    public ClientPagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.client_item, parent, false);
        return new ClientPagedViewHolder(rowView);
    }
}
