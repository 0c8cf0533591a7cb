/*
 * Contract for an invoice and quote list screen. The nested listener declares what the fragment
 * can ask for: binding paged data, filtering by type, client and date range, deleting a facture,
 * and a resume hook.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.FacturePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.fragment.FactureDevisListFragment;
import com.callavel.facture.model.entity.Facture;

import java.util.Date;

public interface AbstractFactureFragmentListView extends BaseView {
    interface AbstractFactureFragmentListViewListener {
        void initPagedData(FactureDevisListFragment fragment, FacturePagedRecyclerViewAdapter adapter, boolean filtered);

        /**
         * clientId and the client string are both passed, along with a dateDeb to dateFin range.
         */
        void filter(FacturePagedRecyclerViewAdapter adapter, String type, long clientId, String client, Date dateDeb, Date dateFin);

        void deleteFacture(Facture facture, int position);

        void onResume();
    }
}
