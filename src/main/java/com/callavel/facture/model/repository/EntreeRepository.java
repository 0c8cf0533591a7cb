/*
 * Static helpers fetch, save and observe Entree objects in the ObjectBox store passed to each
 * call. None of them keeps state, so the caller owns the store and its lifetime.
 */
package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.Entree_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

public class EntreeRepository {

    //get an entree from id
    public static void get(BoxStore boxStore, int entree) {
        getBox(boxStore).get(entree);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(Entree.class);
    }

      //insert or update an entree
    public static void insertOrUpdate(BoxStore boxStore, Entree entree) {
        getBox(boxStore).put(entree);
    }

    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // Queries every entree, newest id first, and delivers the results on the main thread,
        // again whenever stored entrees change, until unsubscribed.
        return getBox(boxStore).query().orderDesc(Entree_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
