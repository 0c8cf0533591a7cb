/*
 * Presenter for the signature screen: when the view delivers a signature bitmap, the presenter
 * publishes it on the event bus and then closes the screen.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import android.graphics.Bitmap;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.PresenterSignOkMessage;
import com.callavel.facture.main.view.contract.activity.SignActivityView;

import io.objectbox.BoxStore;

public class SignActivityPresenter extends BaseAbstractPresenter {

    BoxStore boxStore;

    @Inject
    SignActivityPresenter(BoxStore boxStore, AppEventBus appEventBus){
        super(appEventBus);
        this.boxStore=boxStore;
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((SignActivityView) view);
    }

    protected void onViewSet(SignActivityView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {

            }
        });

        view.getListeners().set(SignActivityView.SignActivityViewListener.class, new SignActivityView.SignActivityViewListener() {
            @Override
            public void doSign(Bitmap bitmap) {
                // The bitmap is handed to the bus before killActivity tears the screen down, and
                // the kill runs only while a view is attached.
                appEventBus.emit(new PresenterSignOkMessage(bitmap), continuation);
                if(hasView()){((SignActivityView) getView()).killActivity();}
            }
        });
    }
}
