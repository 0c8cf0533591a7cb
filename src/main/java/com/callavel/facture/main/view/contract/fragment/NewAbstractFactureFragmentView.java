/*
 * Contract for the invoice creation screen. The listener provides the Entreprise, a Sortie or an
 * existing Facture by id, and the next invoice number. It also saves the entreprise and articles
 * and validates. The view receives the validation result, theme and template choices, and holds
 * the current Facture and Sortie.
 */
package com.callavel.facture.main.view.contract.fragment;

import android.app.Activity;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Entreprise;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Sortie;

public interface NewAbstractFactureFragmentView extends BaseView {


    void validateSuccess(boolean validation, String message);

    void setFactureTheme(Integer theme);

    void setFactureTemplate(Integer template);

    /**
     * Receives the id of the sortie the sale was built from.
     */
    void finishVenteFromSortie(Long sortieId);

    interface NewAbstractFactureFragmentViewListener {
        Entreprise getEntreprise();

        Sortie getSortie(long vId);

        Facture getEditFacture(long vId);

        String getNumeroFacture();

        void updateEntreprise(Entreprise entreprise);
        void validate();
        void saveArticle(ArticleOrder articleOrder);
    }

    Activity getActivity();

    void setFacture(Facture facture);

    Facture getFacture();

    Sortie getSortie();
}
