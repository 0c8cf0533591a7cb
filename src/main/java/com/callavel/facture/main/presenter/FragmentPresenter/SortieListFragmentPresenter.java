/*
 * Drives the paged list of Sortie entries. One SortiePagedViewModel, built from the store, handles
 * filtering, paging and removal. The view's listener starts observing its paged data with the
 * fragment's lifecycle, changes the search text, and deletes only entries that are not yet
 * validated.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.paging.PagingData;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.SortiePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.SortieListFragmentView;
import com.callavel.facture.main.view.fragment.SortieListFragment;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.viewModel.SortiePagedViewModel;

import io.objectbox.BoxStore;

public class SortieListFragmentPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;
    private SortiePagedViewModel sortiePagedViewModel;

    @Inject
    public SortieListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        // The view model is created once per presenter, so repeated onViewSet calls all share the
        // same paged source.
        sortiePagedViewModel = new SortiePagedViewModel(boxStore);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Dropping the view model after destroy means any later listener call would fail on a null
        // reference.
        sortiePagedViewModel = null;
    }

    @Override
    protected void onViewSet(final View view) {
        onViewSet((SortieListFragmentView) view);
    }

    protected void onViewSet(final SortieListFragmentView view) {

        // Listen to view's onReady event
        view.getListeners().set(View.OnReadyListener.class, () -> {
        });

        // callbacks
        view.getListeners().set(SortieListFragmentView.SortieListFragmentViewListener.class, new SortieListFragmentView.SortieListFragmentViewListener() {

            @Override
            public void deleteSortie(Sortie sortie, int position) {
                // Validated entries stay in the list, and the user gets a toast instead.
                if (!sortie.isValide()) {
                    sortiePagedViewModel.remove(sortie, position);
                } else
                    ((SortieListFragmentView) getView()).showToast("Cet entreé est déjà validée");
            }

            @Override
            public void filterPaged(SortiePagedRecyclerViewAdapter adapter, String searchText) {
                // The adapter argument is not used; the new search text goes to the view model,
                // which updates the observed data.
                sortiePagedViewModel.filter(searchText);
            }

            @Override
            public void initPagedData(SortieListFragment fragment, SortiePagedRecyclerViewAdapter adapter, boolean filtered) {

                // The filter flag is set before observing, so the first page delivered already
                // respects it.
                sortiePagedViewModel.setFiltered(filtered);
                // Observing with the fragment as owner stops updates when its lifecycle ends. Each
                // emission is cast to PagingData and passed to the adapter.
                sortiePagedViewModel.getLiveData().observe(fragment, sorties -> adapter.submitData(fragment.getLifecycle(), (PagingData) sorties));
            }
        });
    }
}
