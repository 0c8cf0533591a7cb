/*
 * Presents a paged list of entrées: one EntreePagedViewModel on the shared BoxStore receives the
 * delete, filter and paging requests from the listeners registered in onViewSet. Deletion is
 * allowed only for entrées not yet validated; a validated one yields a toast instead. destroy()
 * sets the view model to null, which these listeners rely on.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.paging.PagingData;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.EntreePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.EntreeListFragmentView;
import com.callavel.facture.main.view.fragment.EntreeListFragment;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.viewModel.EntreePagedViewModel;

import io.objectbox.BoxStore;

public class EntreeListFragmentPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;

    private EntreePagedViewModel entreePagedViewModel;

    @Inject
    public EntreeListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        entreePagedViewModel = new EntreePagedViewModel(boxStore);
    }

    @Override
    public void destroy() {
        super.destroy();
        entreePagedViewModel = null;
    }

    @Override
    protected void onViewSet(View view) {
        // Bridges to the typed overload; another view type fails with ClassCastException.
        onViewSet((EntreeListFragmentView) view);
    }

    protected void onViewSet(EntreeListFragmentView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {

            }
        });

        view.getListeners().set(EntreeListFragmentView.EntreeListFragmentViewListener.class, new EntreeListFragmentView.EntreeListFragmentViewListener() {
            @Override
            public void deleteEntree(Entree entree, int position) {
                // Validated entrées are kept. Unlike the article and client lists, the position is
                // passed to remove, and this presenter calls no invalidate() afterwards.
                if (!entree.isValide()) {
                    entreePagedViewModel.remove(entree, position);
                } else {
                    if (hasView()) {
                        ((EntreeListFragmentView) getView()).showToast("Cet entreé est déjà validée");
                    }
                }
            }

            @Override
            public void filterPaged(EntreePagedRecyclerViewAdapter adapter, String nom) {
                entreePagedViewModel.filter(nom);
            }

            @Override
            public void initPagedData(EntreeListFragment lifecycle, EntreePagedRecyclerViewAdapter adapter, boolean valide) {
                // The valide flag reaches the view model before observing, so the first load
                // already uses it; each call adds another observer.
                entreePagedViewModel.setFiltered(valide);
                entreePagedViewModel.getLiveData().observe(lifecycle, data ->
                        adapter.submitData(lifecycle.getLifecycle(), (PagingData) data));
            }

        });

    }

}
