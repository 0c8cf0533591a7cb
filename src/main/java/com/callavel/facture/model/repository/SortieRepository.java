/*
 * Static helpers read, save and observe Sortie objects in the ObjectBox store passed in. No state
 * is shared between calls beyond that store.
 */
package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.Sortie_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

public class SortieRepository {

    //get an sortie from id
    public static void get(BoxStore boxStore, int sortie) {
        getBox(boxStore).get(sortie);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(Sortie.class);
    }

      //insert or update an sortie
    public static void insertOrUpdate(BoxStore boxStore, Sortie sortie) {
        getBox(boxStore).put(sortie);
    }

    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // Delivers the sorties newest id first to the observer on the Android main thread, and
        // re-delivers after stored sorties change, until the subscription is cancelled.
        return getBox(boxStore).query().orderDesc(Sortie_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
