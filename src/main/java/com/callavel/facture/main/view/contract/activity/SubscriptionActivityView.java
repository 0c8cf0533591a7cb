/*
 * Contract between the subscription screen and its listener. The listener loads the subscriptions
 * or subscribes. The view reports loading, success with a message or a list, and failure with the
 * thrown error.
 */
package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.network.response.FactaSubscription;

import java.util.List;

public interface SubscriptionActivityView extends BaseView {

    void showLoading(boolean b, boolean sub);

    void onSubscribeFailed(Throwable failed);

    void onSubscribeSuccess(String message);

    void onGetSubscriptionSuccess(List<FactaSubscription> subscriptions);

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link SubscriptionActivityView}.
     */
    interface SubscriptionActivityViewListener {

        void subscribe(String siren, FactaSubscription factaSubscription);

        void getSubcription();
    }
}
