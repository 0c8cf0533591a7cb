package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;

/**
 * Interface définissant les fonctions propres à la {@link LigneEntreeListActivityView}
 * Implémenter cette interface pour tout {@link BaseActivity} lié à la vue de la liste des lignes entrées
 */

public interface LigneEntreeListActivityView extends BaseView {

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link LigneEntreeListActivityView}.
     */
    interface LigneEntreeListActivityViewListener {

    }
}
