/*
 * Runs the client list screen with a paged view model built on the shared BoxStore at
 * construction. destroy drops that view model after the base teardown. When a view is set, it
 * registers a no-op ready listener and a ClientListActivityViewListener that overrides no methods.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.ClientListActivityView;
import com.callavel.facture.model.viewModel.ClientPagedViewModel;

import io.objectbox.BoxStore;

public class ClientListActivityPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;
    private ClientPagedViewModel clientPagedViewModel;

    @Inject
    public ClientListActivityPresenter(BoxStore boxStore, AppEventBus appEventBus) {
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
        // The cast requires the view to be a ClientListActivityView; any other view type throws
        // ClassCastException.
        onViewSet((ClientListActivityView) view);
    }

    protected void onViewSet(ClientListActivityView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(ClientListActivityView.ClientListActivityViewListener.class, new ClientListActivityView.ClientListActivityViewListener() {
        });
    }

}
