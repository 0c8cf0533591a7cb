/*
 * Contract for editing the lines of one Sortie, mirroring the entree version. The listener pages
 * lines for a sortie id and adds, updates and deletes lines by position. It updates or saves the
 * Sortie with a comment and validation flag, and getNew exposes the new lines. The view handles
 * subscription results, loading state and the subscription screen.
 */
package com.callavel.facture.main.view.contract.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.LigneSortiePagedRecyclerViewAdapter;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.object.TypeSortie;

import java.util.List;

public interface LigneSortieListFragmentView extends BaseView {
    interface LigneSortieListFragmentViewListener {
        /**
         * id selects the sortie whose lines are paged, and that call returns a Sortie.
         */
        Sortie initPagedData(LifecycleOwner lifecycleOwner, LigneSortiePagedRecyclerViewAdapter ligneSortiePagedRecyclerViewAdapter, long id);

        void addLigneSortie(LigneSortie ligneSortie);

        void updateLigneSortie(LigneSortie ligneSortie, int position);

        void deleteLigneSortie(LigneSortie ligneSortie, int position);

        void invalidate();

        void updateSortie(boolean validate, String commentaire);

        /**
         * Unlike doUpdateEntree, it also takes the reference of the sale's facture (0: none).
         */
        Sortie doUpdateSortie(boolean validate, long factureRef, String commentaire);

        /**
         * type chooses the SORTIE_TYPE of the sortie being created.
         */
        Sortie saveNewSortie( TypeSortie.SORTIE_TYPE type, String commentaire );

        List<LigneSortie> getNew();


    }

    /**
     * Unlike the entree contract, this callback has no isConnected argument.
     */
    void onCheckSubscriptionResulte(boolean isInitial, String message);

    void showLoading();

    void hideLoading();

    void startSubscriptionActivity();
}
