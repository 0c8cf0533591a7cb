/*
 * Connects the journal list fragment to a paged view model over the ObjectBox store. On view
 * attach it installs an empty ready listener and a list listener. The list listener forwards
 * paging setup, single-item reload and text search to the one view model created in the
 * constructor, which stays in use until destroy clears it.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.paging.PagingData;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.JournalPagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.JournalListFragmentView;
import com.callavel.facture.main.view.fragment.JournalListFragment;
import com.callavel.facture.model.viewModel.JournalPagedViewModel;

import io.objectbox.BoxStore;

public class JournalListFragmentPresenter extends BaseAbstractPresenter {
    private BoxStore boxStore;
    private JournalPagedViewModel journalPagedViewModel;
    @Inject
    public JournalListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        journalPagedViewModel = new JournalPagedViewModel(boxStore);
    }

    @Override
    protected void onViewSet(View view) {
        // A view of any other type makes this cast throw ClassCastException.
        onViewSet((JournalListFragmentView) view);
    }

    protected void onViewSet(JournalListFragmentView view) {
        view.getListeners().set(View.OnReadyListener.class, () -> {
        });

        view.getListeners().set(JournalListFragmentView.JournalListFragmentViewListener.class, new JournalListFragmentView.JournalListFragmentViewListener() {


            @Override
            public void initPagedData(JournalListFragment journalListFragment, JournalPagedRecyclerViewAdapter adapter) {
                // The live data is observed for the fragment's lifecycle, and each emission is
                // cast raw to PagingData and pushed into the adapter on that lifecycle.
                journalPagedViewModel.getLiveData().observe(journalListFragment, pagedList -> {
                    adapter.submitData(journalListFragment.getLifecycle(), (PagingData) pagedList);
                });
            }

            @Override
            public void reload(int position) {
                // Only the list position reaches the view model.
                journalPagedViewModel.reload(position);
            }

            @Override
            public void filterPaged(JournalPagedRecyclerViewAdapter adapter,String searchMessage) {
                // Only the search text is passed on to the view model.
                journalPagedViewModel.filter(searchMessage);
            }


        });
    }
    @Override
    public void destroy() {
        super.destroy();
        // Listener calls after destroy would dereference this null field, so the view must stop
        // using them first.
        journalPagedViewModel = null;
    }
}
