/*
 * Describes ArticleOrder to ObjectBox. Each Property gives a position in __ALL_PROPERTIES, a
 * property id, a type and a name, and ArticleOrderCursor copies those ids for its put calls. unite
 * and typeRemise are stored as ints and turned back into enums by their converters. The facture
 * RelationInfo ties factureId to Facture_ and reaches each object's ToOne through getFacture.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.Remise;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class ArticleOrder_ implements EntityInfo<ArticleOrder> {

    /**
     * Declared first, because static fields are initialized in source order and every Property
     * below takes this instance.
     */
    public static final ArticleOrder_ __INSTANCE = new ArticleOrder_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<ArticleOrder> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the property id;
     * for nom these are 1 and 2.
     */
    public static final Property<ArticleOrder> nom = new Property<>(__INSTANCE, 1, 2, String.class, "nom");
    public static final Property<ArticleOrder> quantite = new Property<>(__INSTANCE, 2, 4, double.class, "quantite");
    public static final Property<ArticleOrder> saveArticle = new Property<>(__INSTANCE, 3, 8, boolean.class,
            "saveArticle");
    public static final Property<ArticleOrder> tva = new Property<>(__INSTANCE, 4, 9, double.class, "tva");
    /**
     * Stored as an int, and UnitIntConverter maps that int to UNITE.
     */
    public static final Property<ArticleOrder> unite = new Property<>(__INSTANCE, 5, 5, int.class, "unite", false, "unite",
            ArticleOrder.UnitIntConverter.class, ArticleOrder.UNITE.class);
    public static final Property<ArticleOrder> coutUnitaire = new Property<>(__INSTANCE, 6, 3, double.class,
            "coutUnitaire");
    public static final Property<ArticleOrder> remarque = new Property<>(__INSTANCE, 7, 6, String.class, "remarque");
    public static final Property<ArticleOrder> typeRemise = new Property<>(__INSTANCE, 8, 10, int.class, "typeRemise",
            false, "typeRemise", Remise.RemiseIntConverter.class, Remise.REMISE_TYPE.class);
    public static final Property<ArticleOrder> valeurRemise = new Property<>(__INSTANCE, 9, 11, double.class,
            "valeurRemise");
    public static final Property<ArticleOrder> position = new Property<>(__INSTANCE, 10, 12, int.class, "position");
    /**
     * ArticleOrder has no factureId field; ArticleOrderCursor fills this property from the facture
     * ToOne's target id.
     */
    public static final Property<ArticleOrder> factureId = new Property<>(__INSTANCE, 11, 7, long.class, "factureId",
            true);
    public static final Class<ArticleOrder> __ENTITY_CLASS = ArticleOrder.class;
    public static final String __DB_NAME = "ArticleOrder";
    /**
     * The order here follows each property's position number, 0 through 11.
     */
    public static final Property<ArticleOrder>[] __ALL_PROPERTIES = new Property[]{
            id,
            nom,
            quantite,
            saveArticle,
            tva,
            unite,
            coutUnitaire,
            remarque,
            typeRemise,
            valeurRemise,
            position,
            factureId
    };
    public static final Property<ArticleOrder> __ID_PROPERTY = id;
    public static final String __ENTITY_NAME = "ArticleOrder";
    /**
     * This entity id is 5, while Article_ uses 6.
     */
    public static final int __ENTITY_ID = 5;
    public static final CursorFactory<ArticleOrder> __CURSOR_FACTORY = new ArticleOrderCursor.Factory();
    static final ArticleOrderIdGetter __ID_GETTER = new ArticleOrderIdGetter();
    /**
     * Declared after factureId and __INSTANCE because it reads them during static initialization.
     * ArticleOrder's constructors pass this into each new ToOne.
     */
    public static final RelationInfo<ArticleOrder, Facture> facture = new RelationInfo<>(__INSTANCE,
            Facture_.__INSTANCE, factureId, new ToOneGetter<ArticleOrder, Facture>() {
        @Override
        public ToOne<Facture> getToOne(ArticleOrder entity) {
            return entity.getFacture();
        }
    });

    @Override
    public Property<ArticleOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ArticleOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ArticleOrder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ArticleOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ArticleOrder> getEntityClass() {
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
     * Goes through getId, which returns the id field.
     */
    static final class ArticleOrderIdGetter implements IdGetter<ArticleOrder> {
        @Override
        public long getId(ArticleOrder object) {
            return object.getId();
        }
    }
}
