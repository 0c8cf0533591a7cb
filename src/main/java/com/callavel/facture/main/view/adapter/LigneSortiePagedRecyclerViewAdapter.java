/*
 * Shows LigneSortie entities page by page in a RecyclerView. The base paged adapter receives
 * DIFF_CALLBACK to compare successive page lists. onCreateViewHolder inflates one
 * ligne_sortie_item row per holder. onBindViewHolder then fills that row from getItem, or clears
 * it while the item is still a placeholder.
 */
package com.callavel.facture.main.view.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.LigneSortiePagedViewHolder;
import com.callavel.facture.model.entity.LigneSortie;

import java.util.List;

public class LigneSortiePagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter<LigneSortie, LigneSortiePagedViewHolder> {

    /**
     * Two entries count as the same row when their ids match, so an edited line keeps its position
     * and is rebound in place instead of being removed and reinserted. equals then decides whether
     * that row's contents changed and it must be redrawn.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK =
        new DiffUtil.ItemCallback<LigneSortie>() {
            @Override
            public boolean areItemsTheSame(LigneSortie oldLigneSortie, LigneSortie newLigneSortie) {
                return oldLigneSortie.getId() == newLigneSortie.getId();
            }

            @Override
            public boolean areContentsTheSame(LigneSortie oldLigneSortie, LigneSortie newLigneSortie) {
                return oldLigneSortie.equals(newLigneSortie);
            }
        };

    public LigneSortiePagedRecyclerViewAdapter(List<LigneSortie> list, OnItemClickListener<LigneSortie> listener) {
        super(listener, DIFF_CALLBACK);
    }

    @Override
    public LigneSortiePagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ligne_sortie_item, parent, false);
        return new LigneSortiePagedViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(LigneSortiePagedViewHolder holder, int position) {

        Log.d("zszszszszs", "xxxxxxxxxxp" + getItemCount());
        // getItem can return null for a position whose page has not loaded yet, which is why the
        // branch below clears the holder instead of binding it.
        final LigneSortie entity = getItem(position);
        if (entity != null)
            holder.bind(entity, position, listener);
        else {
            // item not loaded yet: show an empty row
            holder.clear();
        }
    }

}
