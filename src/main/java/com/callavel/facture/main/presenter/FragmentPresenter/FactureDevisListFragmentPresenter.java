/*
 * Connects the quote and invoice list fragment to a paged view model built over the ObjectBox
 * store. When a view is attached, the presenter installs an empty ready listener and a list
 * listener. That list listener forwards paging setup, resume, deletion and filtering to the one
 * view model created in the constructor. The view model lives as long as the presenter, so every
 * view set on it shares it until destroy clears it.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.FacturePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.AbstractFactureFragmentListView;
import com.callavel.facture.main.view.fragment.FactureDevisListFragment;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.viewModel.FacturePagedViewModel;

import androidx.paging.PagingData;

import io.objectbox.BoxStore;

import java.util.Date;

public class FactureDevisListFragmentPresenter extends BaseAbstractPresenter {
    private BoxStore boxStore;
    private FacturePagedViewModel facturePagedViewModel;
    @Inject
    public FactureDevisListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        facturePagedViewModel = new FacturePagedViewModel(boxStore);
    }

    @Override
    protected void onViewSet(View view) {
        // A view of any other type makes this cast throw ClassCastException.
        onViewSet((AbstractFactureFragmentListView) view);
    }

    protected void onViewSet(AbstractFactureFragmentListView view) {
        view.getListeners().set(View.OnReadyListener.class, () -> {
        });

        view.getListeners().set(AbstractFactureFragmentListView.AbstractFactureFragmentListViewListener.class, new AbstractFactureFragmentListView.AbstractFactureFragmentListViewListener() {

            @Override
            public void initPagedData(FactureDevisListFragment factureDevisListFragment, FacturePagedRecyclerViewAdapter adapter, boolean avecNumero) {
                // The avecNumero flag is handed to the view model before its live data is fetched
                // and observed.
                facturePagedViewModel.setFiltered(avecNumero);
                // Observation is bound to the fragment's lifecycle, so emissions stop when the
                // fragment is destroyed; each value is cast raw to PagingData and submitted on
                // that same lifecycle.
                facturePagedViewModel.getLiveData().observe(factureDevisListFragment, pagedList -> {
                    adapter.submitData(factureDevisListFragment.getLifecycle(),(PagingData) pagedList);
                });
            }

            @Override
            public void onResume() {
                // Each resume of the view calls the view model's invalidate.
                facturePagedViewModel.invalidate();
            }

            @Override
            public void deleteFacture(Facture facture, int position) {
                facturePagedViewModel.remove(facture);
            }

            @Override
            public void filter(FacturePagedRecyclerViewAdapter adapter, String filterNumFacture, long filterClient, String searchMessage, Date dateDu, Date dateAu) {
                facturePagedViewModel.filter(filterNumFacture,filterClient,searchMessage,dateDu,dateAu);
            }
        });
    }
    @Override
    public void destroy() {
        super.destroy();
        // After destroy, none of the listener methods above may be called, because each one
        // dereferences this field.
        facturePagedViewModel = null;
    }
}
