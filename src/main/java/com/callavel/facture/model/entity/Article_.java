/*
 * Describes the Article entity to ObjectBox with ten properties, an ArticleCursor factory and an
 * id getter. unite and typeRemise reuse ArticleOrder.UnitIntConverter and
 * Remise.RemiseIntConverter, so Article rows and ArticleOrder rows store the same int codes for
 * units and discount types.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.Remise;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Article_ implements EntityInfo<Article> {

    public static final Article_ __INSTANCE = new Article_();

    // Leave initializing properties here, on top, so that they are accessible below
    public static final Property<Article> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The second argument is the position and the third is the property id; the two differ from
     * stock onward, where stock is at position 8 with id 10.
     */
    public static final Property<Article> nom = new Property<>(__INSTANCE, 1, 2, String.class, "nom");
    public static final Property<Article> remarque = new Property<>(__INSTANCE, 2, 3, String.class, "remarque");
    public static final Property<Article> tva = new Property<>(__INSTANCE, 3, 4, double.class, "tva");
    /**
     * Uses the same unit converter and enum as ArticleOrder.
     */
    public static final Property<Article> unite = new Property<>(__INSTANCE, 4, 5, int.class, "unite", false, "unite",
            ArticleOrder.UnitIntConverter.class, ArticleOrder.UNITE.class);
    public static final Property<Article> coutUnitaire = new Property<>(__INSTANCE, 5, 6, double.class, "coutUnitaire");
    public static final Property<Article> typeRemise = new Property<>(__INSTANCE, 6, 7, int.class, "typeRemise", false,
            "typeRemise", Remise.RemiseIntConverter.class, Remise.REMISE_TYPE.class);
    public static final Property<Article> valeurRemise = new Property<>(__INSTANCE, 7, 8, double.class,
            "valeurRemise");
    public static final Property<Article> stock = new Property<>(__INSTANCE, 8, 10, double.class, "stock");
    public static final Property<Article> stockAlerte = new Property<>(__INSTANCE, 9, 11, double.class, "stockAlerte");
    public static final Class<Article> __ENTITY_CLASS = Article.class;
    public static final String __DB_NAME = "Article";
    /**
     * The order follows each property's position number, 0 through 9.
     */
    public static final Property<Article>[] __ALL_PROPERTIES = new Property[]{
            id,
            nom,
            remarque,
            tva,
            unite,
            coutUnitaire,
            typeRemise,
            valeurRemise,
            stock,
            stockAlerte
    };
    public static final Property<Article> __ID_PROPERTY = id;
    public static final String __ENTITY_NAME = "Article";
    /**
     * This entity id is 6, distinct from ArticleOrder_'s 5.
     */
    public static final int __ENTITY_ID = 6;
    public static final CursorFactory<Article> __CURSOR_FACTORY = new ArticleCursor.Factory();
    static final ArticleIdGetter __ID_GETTER = new ArticleIdGetter();

    @Override
    public Property<Article>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Article> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Article> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Article> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Article> getEntityClass() {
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
     * Reads the id field directly, which requires it to be visible within this package.
     */
    static final class ArticleIdGetter implements IdGetter<Article> {
        @Override
        public long getId(Article object) {
            return object.id;
        }
    }
}
