/*
 * Describes the Facture entity to the ObjectBox store: its database name, entity id, the cursor
 * factory that writes it, how its id is read, one Property per stored value and the relations it
 * holds. Queries use the static Property and RelationInfo fields directly. The EntityInfo getters
 * hand the same static values back through the single __INSTANCE. Client and Entreprise are
 * reached through their id columns. ArticleOrder lines are found through their own factureId
 * column.
 */
package com.callavel.facture.model.entity;

import io.objectbox.EntityInfo;

/**
 * Properties for entity "Facture". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Facture_ implements EntityInfo<Facture> {

    public static final String __DB_NAME = "Facture";

    /**
     * The number the store's model knows Facture by, returned by getEntityId; LigneEntree_ uses 9,
     * so each entity carries its own value.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "Facture";

    public static final Class<Facture> __ENTITY_CLASS = Facture.class;

    /**
     * The store uses this factory to build a FactureCursor whenever Facture objects are read or
     * put inside a transaction.
     */
    public static final io.objectbox.internal.CursorFactory<Facture> __CURSOR_FACTORY = new FactureCursor.Factory();

    @SuppressWarnings("unused")
    static final FactureIdGetter __ID_GETTER = new FactureIdGetter();

    /**
     * Must be declared before the Property and RelationInfo fields, which receive it as their
     * owner. Static fields are initialised in declaration order, so moving it below them would
     * hand them null.
     */
    public final static Facture_ __INSTANCE = new Facture_();

    /**
     * Each Property takes its owner, its ordinal (its index in __ALL_PROPERTIES), the property id
     * used in the schema, the Java type and the name. Here id also passes true to mark it as the
     * id property, with "id" as its column name.
     */
    public final static io.objectbox.Property<Facture> id = new io.objectbox.Property<>(__INSTANCE, 0, 10, long.class, "id", true, "id");

    public final static io.objectbox.Property<Facture> titreSignataire = new io.objectbox.Property<>(__INSTANCE, 1, 12, String.class, "titreSignataire");

    public final static io.objectbox.Property<Facture> nomSignataire = new io.objectbox.Property<>(__INSTANCE, 2, 13, String.class, "nomSignataire");

    public final static io.objectbox.Property<Facture> theme = new io.objectbox.Property<>(__INSTANCE, 3, 14, int.class, "theme");

    public final static io.objectbox.Property<Facture> template = new io.objectbox.Property<>(__INSTANCE, 4, 22, String.class, "template");

    public final static io.objectbox.Property<Facture> fileFullPath = new io.objectbox.Property<>(__INSTANCE, 5, 16, String.class, "fileFullPath");

    /**
     * Ordinal and property id differ: titre sits at ordinal 6 but is stored under id 2. Code
     * writing values uses the id, as LigneEntreeCursor does with .id, not the position.
     */
    public final static io.objectbox.Property<Facture> titre = new io.objectbox.Property<>(__INSTANCE, 6, 2, String.class, "titre");

    public final static io.objectbox.Property<Facture> type = new io.objectbox.Property<>(__INSTANCE, 7, 15, String.class, "type");

    public final static io.objectbox.Property<Facture> numero = new io.objectbox.Property<>(__INSTANCE, 8, 3, String.class, "numero");

    public final static io.objectbox.Property<Facture> shareid = new io.objectbox.Property<>(__INSTANCE, 9, 19, String.class, "shareid");

    public final static io.objectbox.Property<Facture> code = new io.objectbox.Property<>(__INSTANCE, 10, 20, String.class, "code");

    public final static io.objectbox.Property<Facture> time = new io.objectbox.Property<>(__INSTANCE, 11, 4, long.class, "time");

    public final static io.objectbox.Property<Facture> taxe = new io.objectbox.Property<>(__INSTANCE, 12, 5, int.class, "taxe");

    public final static io.objectbox.Property<Facture> valeurRemise = new io.objectbox.Property<>(__INSTANCE, 13, 21, double.class, "valeurRemise");

    /**
     * The column is an int while the entity value is a Remise.REMISE_TYPE;
     * Remise.RemiseIntConverter translates between the two on every read and write.
     */
    public final static io.objectbox.Property<Facture> typeRemise = new io.objectbox.Property<>(__INSTANCE, 14, 7, int.class, "typeRemise", false, "typeRemise", com.callavel.facture.model.entity.object.Remise.RemiseIntConverter.class, com.callavel.facture.model.entity.object.Remise.REMISE_TYPE.class);

    public final static io.objectbox.Property<Facture> remarque = new io.objectbox.Property<>(__INSTANCE, 15, 9, String.class, "remarque");

    public final static io.objectbox.Property<Facture> typeTaxe = new io.objectbox.Property<>(__INSTANCE, 16, 17, boolean.class, "typeTaxe");

    public final static io.objectbox.Property<Facture> remiseIndividuelle = new io.objectbox.Property<>(__INSTANCE, 17, 18, boolean.class, "remiseIndividuelle");

    public final static io.objectbox.Property<Facture> signer = new io.objectbox.Property<>(__INSTANCE, 18, 23, boolean.class, "signer");

    public final static io.objectbox.Property<Facture> sortieId = new io.objectbox.Property<>(__INSTANCE, 19, 24, long.class, "sortieId");

    public final static io.objectbox.Property<Facture> validated = new io.objectbox.Property<>(__INSTANCE, 20, 25, boolean.class, "validated");

    /**
     * clientId and entrepriseId hold the target ids of the client and entreprise to-one relations
     * declared below.
     */
    public final static io.objectbox.Property<Facture> clientId = new io.objectbox.Property<>(__INSTANCE, 21, 11, long.class, "clientId", true);

    public final static io.objectbox.Property<Facture> entrepriseId = new io.objectbox.Property<>(__INSTANCE, 22, 8, long.class, "entrepriseId", true);

    /**
     * Order matches the ordinal given to each Property, from 0 for id to 22 for entrepriseId.
     * getAllProperties returns this same shared array, not a copy, so callers must not change it.
     */
    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Facture>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        titreSignataire,
        nomSignataire,
        theme,
        template,
        fileFullPath,
        titre,
        type,
        numero,
        shareid,
        code,
        time,
        taxe,
        valeurRemise,
        typeRemise,
        remarque,
        typeTaxe,
        remiseIndividuelle,
        signer,
        sortieId,
        validated,
        clientId,
        entrepriseId
    };

    public final static io.objectbox.Property<Facture> __ID_PROPERTY = id;
    /**
     * To-one link to Client stored in clientId; the getter hands the store the entity's own ToOne
     * so it can read or set the target.
     */
    public final static io.objectbox.relation.RelationInfo<Facture, Client> client = new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.callavel.facture.model.entity.Client_.__INSTANCE,
    clientId,
    new io.objectbox.internal.ToOneGetter<Facture, Client>() {
        @Override
        public io.objectbox.relation.ToOne<Client> getToOne(Facture entity) {
            return entity.getClient();
        }
    }
);

    public final static io.objectbox.relation.RelationInfo<Facture, Entreprise> entreprise = new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.callavel.facture.model.entity.Entreprise_.__INSTANCE,
    entrepriseId,
    new io.objectbox.internal.ToOneGetter<Facture, Entreprise>() {
        @Override
        public io.objectbox.relation.ToOne<Entreprise> getToOne(Facture entity) {
            return entity.getEntreprise();
        }
    }
);

    /**
     * Backlink: the list holds every ArticleOrder whose factureId equals this Facture's id. The
     * second getter gives each ArticleOrder's ToOne pointing back at the Facture, which is what
     * actually gets written when an order is linked.
     */
    public final static io.objectbox.relation.RelationInfo<Facture, ArticleOrder> articleOrders = new io.objectbox.relation.RelationInfo<>(__INSTANCE, com.callavel.facture.model.entity.ArticleOrder_.__INSTANCE,
    new io.objectbox.internal.ToManyGetter<Facture, ArticleOrder>() {
        @Override
        public java.util.List<ArticleOrder> getToMany(Facture entity) {
            return entity.getArticleOrders();
        }
    },
    com.callavel.facture.model.entity.ArticleOrder_.factureId,
    new io.objectbox.internal.ToOneGetter<ArticleOrder, Facture>() {
        @Override
        public io.objectbox.relation.ToOne<Facture> getToOne(ArticleOrder entity) {
            return entity.getFacture();
        }
    }
);

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<Facture>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Facture> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Facture> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.CursorFactory<Facture> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<Facture> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id field directly, so Facture must keep id visible within this package.
     */
    static final class FactureIdGetter implements io.objectbox.internal.IdGetter<Facture> {
        @Override
        public long getId(Facture object) {
            return object.id;
        }
    }

}
