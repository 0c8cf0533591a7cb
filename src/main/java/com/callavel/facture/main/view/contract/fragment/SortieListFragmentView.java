/*
 * Contract for the sortie list. The listener binds paged data, filtered or not, filters it by
 * typed text, and deletes a sortie together with its list position.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.SortiePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.fragment.SortieListFragment;
import com.callavel.facture.model.entity.Sortie;

public interface SortieListFragmentView extends BaseView {
    interface SortieListFragmentViewListener {
        void initPagedData(SortieListFragment fragment, SortiePagedRecyclerViewAdapter pagedRecyclerViewAdapter, boolean filtered);

        void filterPaged(SortiePagedRecyclerViewAdapter pagedRecyclerViewAdapter, String newText);

        void deleteSortie(Sortie sortie, int position);
    }
}
