/*
 * Handles sign-in for the login screen. When the view reports an identity token and an email, the
 * presenter runs the authenticate use case and shows the view's loading indicator around it. On
 * success it saves the returned string in shared preferences before telling the view. Every
 * callback checks hasView first, so results that arrive after the view is detached are dropped.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.base.utils.SPrefs;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.contract.activity.LoginView;
import com.callavel.facture.usecase.main.AuthenticateUserUseCase;
import com.callavel.facture.usecase.main.LoginUseCase;

public class LoginPresenter extends BaseAbstractPresenter {
    private LoginUseCase loginUseCase;
    private AuthenticateUserUseCase authenticateUserUseCase;

    @Inject
    public LoginPresenter(LoginUseCase loginUseCase,
                          AuthenticateUserUseCase authenticateUserUseCase,
                          AppEventBus appEventBus) {
        super(appEventBus);
        this.loginUseCase = loginUseCase;
        this.authenticateUserUseCase = authenticateUserUseCase;
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((LoginView) view);
    }

    protected void onViewSet(LoginView view) {
        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(LoginView.LoginViewListener.class, new LoginView.LoginViewListener() {
            @Override
            public void authenticateUser(String idToken, String email) {
                // Nothing starts without an attached view, because the loading indicator has to be
                // shown on it before the request begins.
                if (hasView()) {

                    ((LoginView) getView()).showLoading(true);
                    // withParam binds the token and the email to the use case before execute
                    // subscribes; results arrive through the subscriber callbacks below.
                    authenticateUserUseCase.withParam(idToken, email).execute(new UseCaseSubscriber<String>() {
                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handling runs first; then the view, if it is
                            // still attached, hides the loading indicator and shows the login
                            // error.
                            super.onError(e);
                            if (hasView()) {
                                ((LoginView) getView()).showLoading(false);
                                ((LoginView) getView()).loginError();
                            }
                        }

                        @Override
                        public void onSuccess(String resp) {
                            if (hasView()) {
                                // The response string is stored under the key "flch" using the
                                // view's context, before the loading indicator is hidden and
                                // loginSuccess receives the same string.
                                SPrefs.writeString(((LoginView) getView()).getContext(), "flch", resp);
                                ((LoginView) getView()).showLoading(false);
                                ((LoginView) getView()).loginSuccess(resp);
                            }
                        }
                    });
                }

            }
        });
    }
}
