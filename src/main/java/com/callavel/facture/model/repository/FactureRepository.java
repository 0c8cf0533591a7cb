/*
 * Static helpers read and save Facture objects in the ObjectBox store given to each call, one at a
 * time or as a list, and let an observer follow the whole list.
 */
package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Facture_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

public class FactureRepository {

    //get an facture from id
    public static void get(BoxStore boxStore, int facture) {
        getBox(boxStore).get(facture);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(Facture.class);
    }

      //insert or update an facture
    public static void insertOrUpdate(BoxStore boxStore, Facture facture) {
        getBox(boxStore).put(facture);
    }

    //insert or update Facture
    public static void insertOrUpdates(BoxStore boxStore, List<Facture> factures) {
        // A single put for the whole list writes all the factures in one ObjectBox transaction
        // instead of one transaction per item.
        getBox(boxStore).put(factures);
    }
    
    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // The observer gets the factures ordered by descending id on the main thread, and a fresh
        // list after each change, as long as the subscription stays active.
        return getBox(boxStore).query().orderDesc(Facture_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
