package com.callavel.facture.main.view.contract.activity;

import android.content.Context;

import com.callavel.base.main.view.contract.config.BaseView;

/**
 * Interface définissant les fonctions propres à la {@link MainActivityView}
 * Implémenter cette interface pour tout {@link BaseActivity} lié à la vue principale
 */

public interface MainActivityView extends BaseView {
    /**
     * Called with the position of the tapped dashboard entry.
     */
    void onDashboardItemClick(int position);

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link MainActivityView}.
     */
    interface MainActivityViewListener {
        /**
         * Needs a Context to set up the worker.
         */
        void initializeWorker(Context context);
    }

    void showHelp();
}
