/*
 * Contract for the account screen: getCompte asks for the account, and the view receives it via
 * onLoadCompteSuccess and toggles its loading state.
 */
package com.callavel.facture.main.view.contract.fragment;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.model.entity.Compte;

public interface CompteFragmentView extends BaseView {
    interface CompteFragmentViewListener {
        void getCompte();
    }

    void onLoadCompteSuccess(Compte compte);

    void showLoading(boolean loading, boolean showRefresh);
}
