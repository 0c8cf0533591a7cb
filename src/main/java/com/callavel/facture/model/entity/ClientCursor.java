/*
 * Writes Client objects into ObjectBox in two native calls. collect400000 starts the put with
 * PUT_FLAG_FIRST and the first four strings, then collect313311 finishes it with
 * PUT_FLAG_COMPLETE, fax and the entity's own id. The id the store assigns is written back onto
 * the Client. Client has no relations and no store field, so nothing is put first and nothing is
 * attached afterwards.
 */
package com.callavel.facture.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ClientCursor extends Cursor<Client> {
    private static final Client_.ClientIdGetter ID_GETTER = Client_.__ID_GETTER;


    private static final int __ID_nom = Client_.nom.id;
    private static final int __ID_email = Client_.email.id;
    private static final int __ID_phoneFixe = Client_.phoneFixe.id;
    private static final int __ID_portable = Client_.portable.id;
    private static final int __ID_fax = Client_.fax.id;


    public ClientCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Client_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Client entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Client entity) {
        String nom = entity.getNom();
        // A null string gets property id 0 here, so it is not written.
        int __id1 = nom != null ? __ID_nom : 0;
        String email = entity.getEmail();
        int __id2 = email != null ? __ID_email : 0;
        String phoneFixe = entity.getPhoneFixe();
        int __id3 = phoneFixe != null ? __ID_phoneFixe : 0;
        String portable = entity.getPortable();
        int __id4 = portable != null ? __ID_portable : 0;

        // Starts the put with id 0 for nom, email, phoneFixe and portable.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, nom, __id2, email, __id3, phoneFixe, __id4, portable);

        String fax = entity.getFax();
        int __id5 = fax != null ? __ID_fax : 0;

        // Finishes the put under entity.getId() with fax; every other slot is 0 or null and is
        // left unwritten.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, fax, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes later puts of this object update its row.
        entity.setId(__assignedId);
        return __assignedId;


    }


    /**
     * Lets ObjectBox create a ClientCursor for each transaction's native cursor.
     */
    static final class Factory implements CursorFactory<Client> {
        @Override
        public Cursor<Client> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ClientCursor(tx, cursor, boxStore);
        }
    }
}
