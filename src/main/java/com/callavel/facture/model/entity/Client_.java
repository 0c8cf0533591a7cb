/*
 * Describes the stored shape of Client to ObjectBox: its database and entity names, entity id 1,
 * six persisted properties with id as the key, the cursor factory used to read and write rows, and
 * how to read an object's id. The static constants hold all the data, and the interface methods
 * only hand them back. __INSTANCE must stay declared above the properties that pass it in, because
 * Java runs static initializers in textual order and a property declared earlier would receive
 * null.
 */
package com.callavel.facture.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Client_ implements EntityInfo<Client> {

    public static final String __DB_NAME = "Client";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Client";

    public static final Class<Client> __ENTITY_CLASS = Client.class;

    public static final CursorFactory<Client> __CURSOR_FACTORY = new ClientCursor.Factory();

    static final ClientIdGetter __ID_GETTER = new ClientIdGetter();

    public final static Client_ __INSTANCE = new Client_();

    /**
     * Each Property takes its position in __ALL_PROPERTIES and then its model property id. Here
     * the two run in step, from 0 and 1 for id to 5 and 6 for fax.
     */
    public final static Property<Client> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<Client> nom = new Property<>(__INSTANCE, 1, 2, String.class, "nom");

    public final static Property<Client> email = new Property<>(__INSTANCE, 2, 3, String.class, "email");

    public final static Property<Client> phoneFixe = new Property<>(__INSTANCE, 3, 4, String.class,
            "phoneFixe");

    public final static Property<Client> portable = new Property<>(__INSTANCE, 4, 5, String.class,
            "portable");

    public final static Property<Client> fax = new Property<>(__INSTANCE, 5, 6, String.class, "fax");
    
    /**
     * Listed in the same order as each property's first number, which is its index in this array.
     */
    public final static Property<Client>[] __ALL_PROPERTIES = new Property[]{
            id,
            nom,
            email,
            phoneFixe,
            portable,
            fax
    };

    public final static Property<Client> __ID_PROPERTY = id;

    @Override
    public Property<Client>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Client> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Client> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Client> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Client> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key through Client.getId() rather than through a field.
     */
    static final class ClientIdGetter implements IdGetter<Client> {
        @Override
        public long getId(Client object) {
            return object.getId();
        }
    }


}
