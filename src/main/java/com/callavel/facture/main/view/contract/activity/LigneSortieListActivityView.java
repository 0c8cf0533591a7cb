package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;

/**
 * Interface définissant les fonctions propres à la {@link LigneSortieListActivityView}
 * Implémenter cette interface pour tout {@link BaseActivity} lié à la vue de la liste des lignes de sortie
 */

public interface LigneSortieListActivityView extends BaseView {

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link LigneSortieListActivityView}.
     */
    interface LigneSortieListActivityViewListener {

    }
}
