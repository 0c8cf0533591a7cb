/*
 * Binds paged Entree items to entree_item rows. The static diff callback compares items by id for
 * identity and by equals for content. Binding hands the item, its position and the click listener
 * to the holder, and a null item clears the row.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.EntreePagedViewHolder;
import com.callavel.facture.model.entity.Entree;

public class EntreePagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter {

    private static final DiffUtil.ItemCallback<Entree> DIFF_CALLBACK = new DiffUtil.ItemCallback<Entree>() {

        public boolean areItemsTheSame(Entree oldItem, Entree newItem) {
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(Entree oldItem, Entree newItem) {
            return oldItem.equals(newItem);
        }
    };

    public EntreePagedRecyclerViewAdapter(OnItemClickListener listener) {
        super(listener, DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates EntreePagedViewHolder
        // instances.
        onBindViewHolder((EntreePagedViewHolder) holder, position);
    }

    public void onBindViewHolder(EntreePagedViewHolder holder, int position) {
        Entree entree = (Entree) getItem(position);
        // When getItem gives null, the holder is cleared rather than bound, so a reused view drops
        // its old entry.
        if (entree != null) {
            holder.bind(entree, position, listener);
        } else {
            holder.clear();
        }
    }

    @Override
    public EntreePagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.entree_item, parent, false);
        return new EntreePagedViewHolder(rowView);
    }
}
