/*
 * Presenter for the LigneEntree list screen: injection supplies the ObjectBox store and the event
 * bus, the constructor builds a paged view model on that store, and attaching the view registers
 * its ready listener and its screen listener.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.LigneEntreeListActivityView;
import com.callavel.facture.model.viewModel.LigneEntreePagedViewModel;

import io.objectbox.BoxStore;

public class LigneEntreeListActivityPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;
    private LigneEntreePagedViewModel ligneEntreePagedViewModel ;


    @Inject
    public LigneEntreeListActivityPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore= boxStore;
        // The paged view model is created once per presenter, on the same BoxStore instance the
        // injector passed in.
        ligneEntreePagedViewModel  = new LigneEntreePagedViewModel(boxStore);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the base class teardown, so the view model reference does not outlive the
        // destroy call.
        ligneEntreePagedViewModel  = null;
    }

    @Override
    protected void onViewSet(View view) {
        // The framework hands over a plain View; the cast routes it to the typed overload below
        // and throws ClassCastException if any other view type is attached.
        onViewSet((LigneEntreeListActivityView) view);
    }

    protected void onViewSet(LigneEntreeListActivityView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(LigneEntreeListActivityView.LigneEntreeListActivityViewListener.class, new LigneEntreeListActivityView.LigneEntreeListActivityViewListener() {
        });
    }

}
