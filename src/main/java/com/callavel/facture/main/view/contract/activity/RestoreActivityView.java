package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;

public interface RestoreActivityView extends BaseView {

    void showLoading(boolean b);

    /**
     * Signals that the restore has finished, after the loading state shown by showLoading.
     */
    void RestoreSuccess();

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link RestoreActivityView}.
     */
    interface RestoreActivityViewListener {

        void restore();
    }
}
