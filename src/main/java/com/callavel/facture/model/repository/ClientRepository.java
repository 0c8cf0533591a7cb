/*
 * Static helpers read, save and watch Client objects in the ObjectBox store handed to each call,
 * and keep no state between calls. Each call starts from the Client box of that store.
 */
package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.Client;
import com.callavel.facture.model.entity.Client_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

public class ClientRepository {

    //get an client from id
    public static void get(BoxStore boxStore, int client) {
        getBox(boxStore).get(client);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(Client.class);
    }
    //get an client having nom =  that in client object
    public static Client getOneByNom(BoxStore boxStore, Client client) {
        // Matching on nom ignores case. If several clients share the name, findFirst returns one
        // of them; if none match, it returns null.
        return boxStore.boxFor(Client.class).query().equal(Client_.nom, client.getNom(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    //insert or update an client
    public static void insertOrUpdate(BoxStore boxStore, Client client) {
        getBox(boxStore).put(client);
    }

    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // The observer receives the clients newest id first on the Android main thread, and again
        // after each change, until the returned subscription is cancelled.
        return getBox(boxStore).query().orderDesc(Client_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
