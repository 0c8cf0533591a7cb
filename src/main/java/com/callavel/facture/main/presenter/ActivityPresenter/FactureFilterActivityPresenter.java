/*
 * Serves the invoice filter screen by turning a client ID into the Client stored in the BoxStore,
 * through a listener registered on the view when it is set. Events are handed straight to the base
 * presenter.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEvent;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.FactureFilterActivityView;
import com.callavel.facture.model.entity.Client;

import io.objectbox.BoxStore;

import kotlin.Unit;

public class FactureFilterActivityPresenter extends BaseAbstractPresenter {

    BoxStore boxStore;

    @Inject
    public FactureFilterActivityPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((FactureFilterActivityView) view);
    }

    protected void onViewSet(FactureFilterActivityView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(FactureFilterActivityView.FactureFilterActivityViewListener.class, new FactureFilterActivityView.FactureFilterActivityViewListener() {

            @Override
            public Client getClient(long clientId) {
                Client client = null;
                // ID 0 returns null without touching the store. For other IDs, Box.get returns the
                // stored Client, or null when none has that ID.
                if(clientId != 0) {
                    client = boxStore.boxFor(Client.class).get(clientId);
                }
                return client;
            }
        });
    }

    @Override
    public Unit processEvent(AppEvent event) {
        // Overrides without changing behaviour: the base presenter's result is returned as is.
        return super.processEvent(event);
    }
}
