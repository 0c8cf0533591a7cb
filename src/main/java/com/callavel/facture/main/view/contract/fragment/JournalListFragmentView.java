/*
 * Contract for the journal list. The listener binds and filters paged data, and reload takes an
 * int type to choose what is reloaded.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.JournalPagedRecyclerViewAdapter;
import com.callavel.facture.main.view.fragment.JournalListFragment;

public interface JournalListFragmentView extends BaseView {
    interface JournalListFragmentViewListener {
        void reload(int type);

        void initPagedData(JournalListFragment fragment, JournalPagedRecyclerViewAdapter journalPagedRecyclerViewAdapter);

        void filterPaged(JournalPagedRecyclerViewAdapter journalPagedRecyclerViewAdapter, String newText);
    }
}
