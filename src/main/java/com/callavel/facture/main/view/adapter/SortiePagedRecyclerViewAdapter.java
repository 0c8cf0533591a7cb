/*
 * Lists Sortie entities in a paged RecyclerView, with one sortie_item row per entry. The click
 * listener and DIFF_CALLBACK are handed to the base paged adapter. Each bind either fills a holder
 * from the loaded item or clears it.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.SortiePagedViewHolder;
import com.callavel.facture.model.entity.Sortie;

public class SortiePagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter<Sortie, SortiePagedViewHolder> {

    /**
     * Rows are the same item when their ids are equal. equals then decides whether an unchanged
     * row can skip rebinding after a new page list is submitted.
     */
    private static final DiffUtil.ItemCallback DIFF_CALLBACK =
        new DiffUtil.ItemCallback<Sortie>() {
            @Override
            public boolean areItemsTheSame(Sortie oldSortie, Sortie newSortie) {
                return oldSortie.getId() == newSortie.getId();
            }

            @Override
            public boolean areContentsTheSame(Sortie oldSortie, Sortie newSortie) {
                return oldSortie.equals(newSortie);
            }
        };

    public SortiePagedRecyclerViewAdapter(OnItemClickListener listener) {
        super(listener, DIFF_CALLBACK);
    }

    @Override
    public SortiePagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sortie_item, parent, false);
        return new SortiePagedViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(SortiePagedViewHolder holder, int position) {

        // A null here is a placeholder for a position whose data is not loaded yet.
        final Sortie entity = getItem(position);
        if (entity != null)
            holder.bind(entity, position, listener);
        else {
            // item not loaded yet: show an empty row
            holder.clear();
        }
    }

}
