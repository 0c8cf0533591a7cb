/*
 * Presents a paged list of clients: one ClientPagedViewModel on the shared BoxStore serves the
 * listeners registered in onViewSet. Saves apply a nom-uniqueness rule through ClientRepository.
 * Deletes first count the factures that reference the client. Filter and paging requests go
 * straight to the view model. destroy() sets the view model to null, and the listeners depend on
 * it.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.ClientPagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.ClientListFragmentView;
import com.callavel.facture.main.view.fragment.ClientListFragment;
import com.callavel.facture.model.entity.Client;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Facture_;
import com.callavel.facture.model.repository.ClientRepository;
import com.callavel.facture.model.viewModel.ClientPagedViewModel;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class ClientListFragmentPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;

    private ClientPagedViewModel clientPagedViewModel;

    @Inject
    public ClientListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        clientPagedViewModel = new ClientPagedViewModel(boxStore);
    }

    @Override
    public void destroy() {
        super.destroy();
        clientPagedViewModel = null;
    }

    @Override
    protected void onViewSet(View view) {
        // Bridges the untyped framework callback to the typed overload; another view type fails
        // with ClassCastException.
        onViewSet((ClientListFragmentView) view);
    }

    protected void onViewSet(ClientListFragmentView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {

            }
        });

        view.getListeners().set(ClientListFragmentView.ClientListFragmentViewListener.class, new ClientListFragmentView.ClientListFragmentViewListener() {

            @Override
            public void saveClient(Client client) {

                // Same rule as for articles: an unused nom is inserted, a nom held by this same
                // non-zero id is updated, and anything else is refused. Example: a new client (id
                // 0) with the nom of client 5 only gets the toast.
                Client savedClient = ClientRepository.getOneByNom(boxStore, client);

                // Taken before the write so closeNewClientDialog is told whether the client
                // already had an id when submitted.
                long clientId = client.getId();

                if (savedClient == null) {
                    ClientRepository.insertOrUpdate(boxStore, client);
                    if (hasView()) {
                        ((ClientListFragmentView) getView()).closeNewClientDialog(clientId != 0);
                    }
                } else {
                    if (clientId != 0 && savedClient.getId() == clientId) {
                        ClientRepository.insertOrUpdate(boxStore, client);
                        if (hasView()) {
                            ((ClientListFragmentView) getView()).closeNewClientDialog(true);
                        }
                    } else {
                        if (hasView()) {
                            ((ClientListFragmentView) getView()).showToast("Ce client existe déjà");
                        }
                        // Skips the refresh below, while both accepted branches fall through to
                        // the single invalidate().
                        return;
                    }
                }
                clientPagedViewModel.invalidate();
            }

            @Override
            public void deleteClient(Client client, int position) {
                // Counts the factures whose clientId is this client's id; the client is removed
                // only at a count of 0. Example: with 3 linked factures the toast reads "Lié à 3
                // facture(s)" and nothing is deleted.
                QueryBuilder<Facture> builder = boxStore.boxFor(Facture.class).query();
                builder.equal(Facture_.clientId, client.getId());
                Query<Facture> query = builder.build();

                long totalFactureLies = query.count();

                if (totalFactureLies == 0) {
                    clientPagedViewModel.remove(client);
                    // invalidate follows remove so the deleted row leaves the paged list.
                    clientPagedViewModel.invalidate();
                } else {
                    if (hasView()) {
                        ((ClientListFragmentView) getView()).showToast("Lié à " + totalFactureLies + " facture(s)");
                    }
                }

            }

            @Override
            public void filterPaged(ClientPagedRecyclerViewAdapter adapter, String nom) {
                clientPagedViewModel.filter(nom);
            }

            @Override
            public void initPagedData(ClientListFragment lifecycle, ClientPagedRecyclerViewAdapter adapter) {
                // No filter flag is set here, unlike the article and entrée lists; every call adds
                // one more observer on the same live data.
                clientPagedViewModel.getLiveData().observe(lifecycle, data ->
                        adapter.submitData(lifecycle.getLifecycle(), data));
            }

        });
    }

}
