/*
 * Binds paged LigneJournal entries to journal_item rows. The diff callback treats entries with
 * equal ids as the same item and rebinds them only when equals reports a change. Each bind gives
 * the holder the entry, its position and the shared listener, and clears the holder when there is
 * no entry.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.JournalPagedViewHolder;
import com.callavel.facture.model.entity.LigneJournal;

public class JournalPagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter {

    private static final DiffUtil.ItemCallback<LigneJournal> DIFF_CALLBACK = new DiffUtil.ItemCallback<LigneJournal>() {

        public boolean areItemsTheSame(LigneJournal oldItem, LigneJournal newItem) {
            // Identity comes only from the id; two entries with the same id but different fields
            // are treated as one item whose content changed.
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(LigneJournal oldItem, LigneJournal newItem) {
            return oldItem.equals(newItem);
        }
    };

    public JournalPagedRecyclerViewAdapter(OnItemClickListener listener) {
        super(listener, DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever creates JournalPagedViewHolder
        // instances.
        onBindViewHolder((JournalPagedViewHolder) holder, position);
    }

    public void onBindViewHolder(JournalPagedViewHolder holder, int position) {
        LigneJournal ligneJournal = (LigneJournal) getItem(position);
        // A null entry clears the holder, so recycled journal rows do not keep earlier values.
        if (ligneJournal != null) {
            holder.bind(ligneJournal, position, listener);
        } else {
            holder.clear();
        }
    }

    @Override
    public JournalPagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.journal_item, parent, false);
        return new JournalPagedViewHolder(rowView);
    }
}
