/*
 * Describes the Entreprise entity to ObjectBox: its names, its fixed entity id, its class, one
 * Property per stored field, the id property, an id getter and the cursor factory.
 * EntrepriseCursor reads the property ids from the static Property fields. The interface methods
 * only return these static values, so the store reaches all of them through the single __INSTANCE.
 */
package com.callavel.facture.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Entreprise_ implements EntityInfo<Entreprise> {

    /**
     * Name used in the database; getDbName returns it.
     */
    public static final String __DB_NAME = "Entreprise";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "Entreprise";
    public static final Class<Entreprise> __ENTITY_CLASS = Entreprise.class;
    /**
     * Returned by getCursorFactory; the store calls it to build EntrepriseCursor instances.
     */
    public static final CursorFactory<Entreprise> __CURSOR_FACTORY = new EntrepriseCursor.Factory();
    static final EntrepriseIdGetter __ID_GETTER = new EntrepriseIdGetter();
    /**
     * Must be created before the Property fields below. Static fields are set in the order they
     * are written, and each Property takes __INSTANCE, so if it came after them they would receive
     * null.
     */
    public static final Entreprise_ __INSTANCE = new Entreprise_();

    /**
     * The first number is this property's position in __ALL_PROPERTIES and the second is the
     * property id that EntrepriseCursor reads. true marks it as the id property, and its database
     * name is "id".
     */
    public static final Property<Entreprise> id = new Property<>(__INSTANCE,
            0, 1, long.class, "id", true, "id");

    public static final Property<Entreprise> nom = new Property<>(__INSTANCE,
            1, 2, String.class, "nom");

    public static final Property<Entreprise> IFU = new Property<>(__INSTANCE,
            2, 3, String.class, "IFU");

    public static final Property<Entreprise> RC = new Property<>(__INSTANCE,
            3, 4, String.class, "RC");

    public static final Property<Entreprise> adresse = new Property<>(__INSTANCE,
            4, 5, String.class, "adresse");

    public static final Property<Entreprise> phoneMobile = new Property<>(__INSTANCE,
            5, 6, String.class, "phoneMobile");

    public static final Property<Entreprise> phoneFixe = new Property<>(__INSTANCE,
            6, 7, String.class, "phoneFixe");

    public static final Property<Entreprise> fax = new Property<>(__INSTANCE,
            7, 8, String.class, "fax");

    public static final Property<Entreprise> email = new Property<>(__INSTANCE,
            8, 9, String.class, "email");

    public static final Property<Entreprise> siteWeb = new Property<>(__INSTANCE,
            9, 10, String.class, "siteWeb");

    /**
     * Position and id differ here (10 and 12), as they do for nomSignataire and image. Code
     * talking to the cursor must therefore use .id and not the position.
     */
    public static final Property<Entreprise> titreSignataire = new Property<>(__INSTANCE,
            10, 12, String.class, "titreSignataire");

    public static final Property<Entreprise> nomSignataire = new Property<>(__INSTANCE,
            11, 13, String.class, "nomSignataire");

    /**
     * Typed as a byte array, so EntrepriseCursor passes it in a byte-array slot and not in a
     * string slot.
     */
    public static final Property<Entreprise> image = new Property<>(__INSTANCE,
            12, 11, byte[].class, "image");

    public static final Property<Entreprise> signature = new Property<>(__INSTANCE,
            13, 14, byte[].class, "signature");

    @SuppressWarnings("unchecked")
    public static final Property<Entreprise>[] __ALL_PROPERTIES = new Property[]{id, nom, IFU, RC, adresse, phoneMobile, phoneFixe, fax, email, siteWeb, titreSignataire, nomSignataire, image, signature};
    public static final Property<Entreprise> __ID_PROPERTY = id;

    @Override
    public Property<Entreprise>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Entreprise> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Entreprise> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Entreprise> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Entreprise> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the id field as it is; EntrepriseCursor.getId delegates to it.
     */
    static final class EntrepriseIdGetter implements IdGetter<Entreprise> {

        @Override
        public long getId(Entreprise object) {
            return object.id;
        }
    }

}
