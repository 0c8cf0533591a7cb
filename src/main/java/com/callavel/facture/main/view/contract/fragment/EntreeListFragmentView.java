/*
 * Contract for the entree list. The listener binds paged data to the adapter, either filtered or
 * not, filters it by typed text, and deletes an entree together with its list position.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.EntreePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.fragment.EntreeListFragment;
import com.callavel.facture.model.entity.Entree;

public interface EntreeListFragmentView extends BaseView {
    interface EntreeListFragmentViewListener {
        void initPagedData(EntreeListFragment fragment, EntreePagedRecyclerViewAdapter pagedRecyclerViewAdapter, boolean filtered);

        void filterPaged(EntreePagedRecyclerViewAdapter pagedRecyclerViewAdapter, String newText);

        void deleteEntree(Entree entree, int position);
    }
}
