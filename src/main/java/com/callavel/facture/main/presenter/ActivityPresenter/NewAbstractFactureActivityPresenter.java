/*
 * Turns the facture screen's actions into event-bus messages. Saving, signing and sharing send the
 * order id, and sending passes the PDF file. The presenter does no other work itself; whatever
 * listens on the bus handles each message.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.PresenterFactureOrderVisualisationMessage;
import com.callavel.facture.event.PresenterSaveFactureMessage;
import com.callavel.facture.event.PresenterSignFactureMessage;
import com.callavel.facture.event.ShareFacturePresenterMessage;
import com.callavel.facture.main.view.contract.activity.NewAbstractFactureActivityView;

import java.io.File;

public class NewAbstractFactureActivityPresenter extends BaseAbstractPresenter {
    @Inject
    public NewAbstractFactureActivityPresenter(AppEventBus appEventBus) {
        super(appEventBus);
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((NewAbstractFactureActivityView) view);
    }

    protected void onViewSet(NewAbstractFactureActivityView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        // Each method wraps its argument in a distinct message type, so listeners tell the four
        // actions apart by message class.
        view.getListeners().set(NewAbstractFactureActivityView.NewAbstractFactureActivityViewListener.class, new NewAbstractFactureActivityView.NewAbstractFactureActivityViewListener() {
            @Override
            public void saveFacture(int idOrder) {
                // emit takes the inherited continuation field as its second argument, as every
                // emit call in these presenters does.
                appEventBus.emit(new PresenterSaveFactureMessage(idOrder), continuation);
            }

            @Override
            public void sendFacture(File pdf) {
                // Unlike the other three actions, this one carries the PDF file itself rather than
                // an order id.
                appEventBus.emit(new PresenterFactureOrderVisualisationMessage(pdf), continuation);
            }

            @Override
            public void signer(int idOrder) {
                appEventBus.emit(new PresenterSignFactureMessage(idOrder), continuation);
            }

            @Override
            public void shareFacture(int idOrder) {
                appEventBus.emit(new ShareFacturePresenterMessage(idOrder), continuation);
            }
        });
    }

}
