/*
 * Drives the subscription screen. One listener call loads the available subscriptions through
 * GetSubscriptionUseCase and hands them to the view. Another submits a chosen subscription through
 * SubscribeUseCase and reports the outcome. Loading errors are split by HTTP status, with 302 and
 * 401 sending the user to the login screen. Each callback checks hasView before it touches the
 * view.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.facture.app.Constants;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.SubscriptionActivityView;
import com.callavel.facture.network.response.FactaSubscription;
import com.callavel.facture.usecase.main.GetSubscriptionUseCase;
import com.callavel.facture.usecase.main.SubscribeUseCase;

import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

public class SubscriptionActivityPresenter extends BaseAbstractPresenter {
    SubscribeUseCase subscribeUseCase;
    GetSubscriptionUseCase getSubscriptionUseCase;

    @Inject
    public SubscriptionActivityPresenter(GetSubscriptionUseCase getSubscriptionUseCase,
                                         SubscribeUseCase subscribeUseCase,
                                         AppEventBus appEventBus) {
        super(appEventBus);
        this.getSubscriptionUseCase = getSubscriptionUseCase;
        this.subscribeUseCase = subscribeUseCase;
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((SubscriptionActivityView) view);
    }

    protected void onViewSet(SubscriptionActivityView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(SubscriptionActivityView.SubscriptionActivityViewListener.class, new SubscriptionActivityView.SubscriptionActivityViewListener() {
            @Override
            public void getSubcription() {
                // Loading starts only with an attached view; showLoading takes two flags, set here
                // to true and false and reset when the request completes.
                if (hasView()) {
                    ((SubscriptionActivityView) getView()).showLoading(true,false);
                    getSubscriptionUseCase.execute(new UseCaseSubscriber<List<FactaSubscription>>() {

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After the base handling the trace is printed; the loading indicator
                            // is then cleared with its second flag set to true, which only this
                            // error path does.
                            e.printStackTrace();
                            if (hasView()) {
                                ((SubscriptionActivityView) getView()).showLoading(false,true);
                                // HTTP failures with other codes are shown with "Erreur 06" and
                                // any other throwable with "Erreur 05", each followed by the
                                // exception message.
                                if (e instanceof HttpException) {
                                    HttpException httpException = ((HttpException) e);
                                    // requireNonNull throws NullPointerException if the
                                    // HttpException carries no response, before any status code is
                                    // checked.
                                    Objects.requireNonNull(httpException.response()).errorBody();
                                    // A 400 leaves the screen with loading hidden and no message.
                                    if (httpException.code() == 400) {
                                        return;
                                    } else if (httpException.code() == 302 || httpException.code() == 401) {
                                        if (hasView()) {
                                            Constants.startLoginActivity(((SubscriptionActivityView) getView()).getContext(), false);
                                        }
                                        return;
                                    }
                                    ((SubscriptionActivityView) getView()).showToast("Erreur 06: " + e.getMessage());
                                } else {
                                    ((SubscriptionActivityView) getView()).showToast("Erreur 05: " + e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onSuccess(List<FactaSubscription> factaSubscriptions) {
                            // Success resets both flags to false before the list is passed to the
                            // view.
                            if (hasView()) {
                                ((SubscriptionActivityView) getView()).showLoading(false,false);
                                ((SubscriptionActivityView) getView()).onGetSubscriptionSuccess(factaSubscriptions);
                            }
                        }
                    });
                }

            }

            @Override
            public void subscribe(String abonnement, FactaSubscription profil) {
                // Unlike getSubcription, this call runs without a view check or a loading
                // indicator; only its callbacks check hasView.
                subscribeUseCase.withParams(abonnement,profil).execute(new UseCaseSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The throwable goes to the view unchanged, so the view decides how each
                        // failure is shown.
                        if(hasView()){
                            ((SubscriptionActivityView) getView()).onSubscribeFailed(e);
                        }
                    }

                    @Override
                    public void onSuccess(String message) {
                        if(hasView()){
                            ((SubscriptionActivityView) getView()).onSubscribeSuccess(message);
                        }
                    }
                });
            }
        });
    }

}
