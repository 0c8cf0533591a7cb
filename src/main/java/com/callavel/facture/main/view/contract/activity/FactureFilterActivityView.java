package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.model.entity.Client;

/**
 * Interface définissant les fonctions propres à la {@link FactureFilterActivityView}
 * Implémenter cette interface pour tout {@link BaseActivity} lié à la vue de la liste des factures
 */

public interface FactureFilterActivityView extends BaseView {

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link FactureFilterActivityView}.
     */
    interface FactureFilterActivityViewListener {

        /**
         * Returns the client with the given id, for the invoice filter screen.
         */
        Client getClient(long id);

    }
}
