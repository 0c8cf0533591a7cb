/*
 * Contract for the client list screen. The listener pages, filters, saves and deletes clients, and
 * the view offers closeNewClientDialog so the listener can close the client dialog once a save is
 * done.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.ClientPagedRecyclerViewAdapter;
import com.callavel.facture.main.view.fragment.ClientListFragment;
import com.callavel.facture.model.entity.Client;

public interface ClientListFragmentView extends BaseView {
    interface ClientListFragmentViewListener {
        void initPagedData(ClientListFragment fragment, ClientPagedRecyclerViewAdapter pagedRecyclerViewAdapter);

        void filterPaged(ClientPagedRecyclerViewAdapter pagedRecyclerViewAdapter, String newText);

        void saveClient(Client client);

        void deleteClient(Client client, int position);
    }


    /**
     * updated tells the view whether an existing client was edited or a new one was created.
     */
    void closeNewClientDialog(boolean updated);

}
