package com.callavel.facture.main.view.contract.fragment;

import android.app.Activity;
import android.webkit.WebView;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.model.entity.Facture;

public interface NewAbstractFactureVisualisationFragmentView extends BaseView {

    void loadPDF(String data);

    /**
     * template and share select how the visualisation is rebuilt for mFacture.
     */
    void reloadVisualisation(Facture mFacture, boolean template, boolean share);

    void showLoading();

    void hideLoading();

    void showSignatureDialog();

    void openShareFile(String message);

    void onShareResulte(String isInitial, Integer message);

    void exportFileSuccess(String message, Facture facture);
    void hideOnlyLoading() ;

    void startSubscriptionActivity();

    /**
     * Exposes the fragment's WebView so the rendered facture can be used outside the view.
     */
    WebView getWebView();

    interface NewAbstractFactureVisualisationFragmentViewListener {
        void changeColor(int position);

        void changeTemplate(int position);

        /**
         * template and colors tell which presentation settings of mFacture changed.
         */
        void update(Facture mFacture, boolean template, boolean colors);

        void exportFacture(Facture mFacture);
        void exportFactureLocal(Facture mFacture);
    }

    /**
     * Same signature as Fragment.getActivity, so a fragment satisfies it without extra code.
     */
    Activity getActivity();
}
