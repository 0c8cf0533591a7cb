package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;

/**
 * Interface définissant les fonctions propres à la {@link LoginView}
 * Implémenter cette interface pour tout {@link BaseActivity} lié à la vue de la page d'authentification
 */

public interface LoginView extends BaseView {

    void showLoading(boolean b);

    /**
     * Carries the company name on successful authentication; loginError covers the failure case.
     */
    void loginSuccess(String campanyName);

    void loginError();

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link LoginView}
     */
    interface LoginViewListener {

        /**
         * The result comes back through loginSuccess or loginError.
         */
        void authenticateUser(final String idToken, final String email);

    }
}
