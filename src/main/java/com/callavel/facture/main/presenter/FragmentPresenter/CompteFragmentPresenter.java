/*
 * Loads the account for the account screen. The view's getCompte request shows a loading state and
 * runs GetCompteUseCase. The UseCaseSubscriber callbacks then either pass the Compte to the view
 * or turn the error into a toast or a move to the login screen. Loading is switched off on both
 * paths: the second flag is false after success and true after an error.
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.facture.app.Constants;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.fragment.CompteFragmentView;
import com.callavel.facture.model.entity.Compte;
import com.callavel.facture.usecase.main.GetCompteUseCase;

import java.util.Objects;

import retrofit2.HttpException;

public class CompteFragmentPresenter extends BaseAbstractPresenter {

    /**
     * Injected and reused; each getCompte request executes it again.
     */
    GetCompteUseCase compteUseCase;

    @Inject
    public CompteFragmentPresenter(GetCompteUseCase compteUseCase, AppEventBus appEventBus) {
        super(appEventBus);
        this.compteUseCase = compteUseCase;
    }

    @Override
    protected void onViewSet(View view) {
        // Bridges the untyped framework callback to the typed overload; another view type fails
        // with ClassCastException.
        onViewSet((CompteFragmentView) view);
    }

    protected void onViewSet(CompteFragmentView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {

            }
        });

        view.getListeners().set(CompteFragmentView.CompteFragmentViewListener.class, new CompteFragmentView.CompteFragmentViewListener() {

            @Override
            public void getCompte() {
                ((CompteFragmentView) getView()).showLoading(true, false);
                // The view is used without a hasView() check just above, so getCompte must be
                // requested while a view is attached; the callbacks do check because they can
                // arrive after the view is gone.
                compteUseCase.execute(new UseCaseSubscriber<Compte>() {

                    @Override
                    public void onSuccess(Compte data) {
                        if(hasView()){
                            ((CompteFragmentView) getView()).showLoading(false, false);
                            ((CompteFragmentView) getView()).onLoadCompteSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                       // Every error branch, the login redirect included, is followed by
                       // showLoading(false, true) as long as the view is present.
                       if (hasView()){
                           if (e instanceof HttpException) {
                                HttpException exception = (HttpException) e;
                                Objects.requireNonNull(exception.response()).errorBody();
                                // Status mapping: 400 shows "Chargement échoué"; 302 or 401 starts
                                // the login activity; any other HTTP code shows "Erreur 07" plus
                                // the message; a non-HTTP error shows "Erreur 08" plus the
                                // message.
                                if (exception.code() == 400) {
                                    ((CompteFragmentView) getView()).showToast("Chargement échoué");

                                } else if (exception.code() == 302 || exception.code() == 401) {
                                    if (hasView()) {
                                        Constants.startLoginActivity(((CompteFragmentView) getView()).getContext(), false);
                                    }
                                } else {
                                    ((CompteFragmentView) getView()).showToast("Erreur 07: " + e.getMessage());
                                }
                            } else {
                                ((CompteFragmentView) getView()).showToast("Erreur 08: " + e.getMessage());
                            }
                           ((CompteFragmentView) getView()).showLoading(false, true);
                        }
                    }
                });
            }
        });
    }
}
