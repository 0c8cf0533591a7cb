/*
 * Static helpers give access to LigneJournal objects in the ObjectBox store supplied by the
 * caller, which can fetch one by id, save one with put, or subscribe to the full list.
 */
package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.LigneJournal;
import com.callavel.facture.model.entity.LigneJournal_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

public class LigneJournalRepository {

    //get an ligneJournal from id
    public static void get(BoxStore boxStore, int ligneJournal) {
        getBox(boxStore).get(ligneJournal);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(LigneJournal.class);
    }

      //insert or update an ligneJournal
    public static void insertOrUpdate(BoxStore boxStore, LigneJournal ligneJournal) {
        getBox(boxStore).put(ligneJournal);
    }

    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // Orders all journal lines by id descending and pushes each result, first at once and then
        // after every change, to the observer on the main thread.
        return getBox(boxStore).query().orderDesc(LigneJournal_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
