/*
 * Declares the actions the invoice screen forwards to its listener: saving, signing and sharing by
 * invoice id, and sending a given file.
 */
package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;

import java.io.File;

public interface NewAbstractFactureActivityView extends BaseView {
    interface NewAbstractFactureActivityViewListener {

        void saveFacture(int factureId);

        void sendFacture(File file);

        void signer(int factureId);

        void shareFacture(int factureId);
    }
}
