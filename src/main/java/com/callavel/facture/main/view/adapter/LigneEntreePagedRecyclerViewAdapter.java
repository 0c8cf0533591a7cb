/*
 * Binds paged LigneEntree lines to ligne_entree_item rows. Its diff callback is public, so other
 * code can reuse the same id-then-equals comparison. Each bind logs the adapter's current item
 * count, then binds the line or clears the row when there is none.
 */
package com.callavel.facture.main.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.LigneEntreePagedViewHolder;
import com.callavel.facture.model.entity.LigneEntree;

import java.util.List;

public class LigneEntreePagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter {

    /**
     * Public, unlike the other adapters' callbacks, so it can be referenced from outside this
     * class.
     */
    public static final DiffUtil.ItemCallback<LigneEntree> DIFF_CALLBACK = new DiffUtil.ItemCallback<LigneEntree>() {

        public boolean areItemsTheSame(LigneEntree oldItem, LigneEntree newItem) {
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(LigneEntree oldItem, LigneEntree newItem) {
            return oldItem.equals(newItem);
        }
    };


    public LigneEntreePagedRecyclerViewAdapter(List list, OnItemClickListener listener) {
        super(listener, DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates
        // LigneEntreePagedViewHolder instances.
        onBindViewHolder((LigneEntreePagedViewHolder) holder, position);
    }

    public void onBindViewHolder(LigneEntreePagedViewHolder holder, int position) {
        // Runs on every bind, so scrolling a long list writes one debug log line per row bound.
        Log.d("zszszszszs","xxxxxxxxxxp"+getItemCount());
        LigneEntree ligneEntree = (LigneEntree) getItem(position);
        // A null line from getItem clears the holder, so a recycled view does not show a previous
        // line.
        if (ligneEntree != null) {
            holder.bind(ligneEntree, position, listener);
        } else {
            holder.clear();
        }
    }

    @Override
    public LigneEntreePagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ligne_entree_item, parent, false);
        return new LigneEntreePagedViewHolder(rowView);
    }
}
