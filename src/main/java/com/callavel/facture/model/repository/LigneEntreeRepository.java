package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.LigneEntree_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

public class LigneEntreeRepository {

    //get an ligneEntree from id
    public static void get(BoxStore boxStore, int ligneEntree) {
        getBox(boxStore).get(ligneEntree);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(LigneEntree.class);
    }

    //lookup by nom is not implemented, always returns null
    public static List<LigneEntree> getByNom(BoxStore boxStore, LigneEntree ligneEntree) {
        return null;
    }

    //lookup by nom is not implemented, always returns null
    public static LigneEntree getOneByNom(BoxStore boxStore, LigneEntree ligneEntree) {
        return null;
    }

    //insert or update an ligneEntree
    public static void insertOrUpdate(BoxStore boxStore, LigneEntree ligneEntree) {
        // An id of 0 inserts and assigns a new id. Otherwise the stored line is replaced.
        getBox(boxStore).put(ligneEntree);
    }

    //insert or update LigneEntrees
    public static void insertOrUpdates(BoxStore boxStore, List<LigneEntree> ligneEntrees) {
        // All lines are put in a single transaction, so a failure stores none of them.
        getBox(boxStore).put(ligneEntrees);
    }

    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // The observer gets all lines, newest id first, on the main thread after each change until
        // the subscription is cancelled.
        return getBox(boxStore).query().orderDesc(LigneEntree_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
