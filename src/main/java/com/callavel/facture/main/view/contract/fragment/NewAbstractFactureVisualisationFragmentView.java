package com.callavel.facture.main.view.contract.fragment;

import android.app.Activity;
import android.webkit.WebView;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.model.entity.Facture;

public interface NewAbstractFactureVisualisationFragmentView extends BaseView {

    void loadPDF(String data);

    /**
     * export rebuilds mFacture as a file to export, not a preview; local marks a local export.
     */
    void reloadVisualisation(Facture mFacture, boolean export, boolean local);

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
         * export and local are passed on from reloadVisualisation.
         */
        void update(Facture mFacture, boolean export, boolean local);

        void exportFacture(Facture mFacture);
        void exportFactureLocal(Facture mFacture);
    }

    /**
     * Same signature as Fragment.getActivity, so a fragment satisfies it without extra code.
     */
    Activity getActivity();
}
