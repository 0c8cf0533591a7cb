/*
 * Contract for editing the lines of one Entree. The listener pages the lines for an entree id,
 * adds, updates and deletes lines by position, and updates or saves the Entree with a comment and
 * validation flag. getNew exposes the new lines. The view reports a subscription check and can
 * show or hide loading or open the subscription screen.
 */
package com.callavel.facture.main.view.contract.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.LigneEntreePagedRecyclerViewAdapter;
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.object.TypeEntree;

import java.util.List;

public interface LigneEntreeListFragmentView extends BaseView {
    interface LigneEntreeListFragmentViewListener {
        /**
         * id selects the entree whose lines are paged into the adapter, and an Entree is returned
         * to the caller.
         */
        Entree initPagedData(LifecycleOwner lifecycleOwner, LigneEntreePagedRecyclerViewAdapter ligneEntreePagedRecyclerViewAdapter, long id);

        void addLigneEntree(LigneEntree ligneEntree);

        void updateLigneEntree(LigneEntree ligneEntree, int position);

        void deleteLigneEntree(LigneEntree ligneEntree, int position);

        void invalidate();

        void updateEntree(boolean validate, String commentaire);

        /**
         * Takes the same arguments as updateEntree, but returns an Entree where updateEntree
         * returns nothing.
         */
        Entree doUpdateEntree(boolean validate, String commentaire);

        Entree saveNewEntree( TypeEntree.ENTREE_TYPE type, String commentaire );

        List<LigneEntree> getNew();


    }

    /**
     * Both isConnected and message arrive as Strings, and isInitial marks the first check.
     */
    void onCheckSubscriptionResulte(boolean isInitial, String isConnected, String message);

    void showLoading();

    void hideLoading();

    void startSubscriptionActivity();
}
