/*
 * Describes LigneEntree to ObjectBox: its database and entity names, entity id 9, the cursor
 * factory, id access and one Property per stored value. id, quantite and time map to fields of
 * LigneEntree. articleId and entreeId have no field of their own and carry the target ids of its
 * article and entree ToOne links. The RelationInfo fields tie those id properties to Article_ and
 * Entree_ and to getters returning the entity's ToOne objects. LigneEntreeCursor reads each
 * Property's id from here when writing.
 */
package com.callavel.facture.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class LigneEntree_ implements EntityInfo<LigneEntree> {

    public static final String __DB_NAME = "LigneEntree";

    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "LigneEntree";

    public static final Class<LigneEntree> __ENTITY_CLASS = LigneEntree.class;

    public static final CursorFactory<LigneEntree> __CURSOR_FACTORY = new LigneEntreeCursor.Factory();

    static final LigneEntreeIdGetter __ID_GETTER = new LigneEntreeIdGetter();

    /**
     * Must precede the Property and RelationInfo fields, which receive it as their owner during
     * static initialisation in declaration order.
     */
    public final static LigneEntree_ __INSTANCE = new LigneEntree_();

    public final static Property<LigneEntree> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<LigneEntree> quantite = new Property<>(__INSTANCE, 1, 2, double.class, "quantite");

    /**
     * time has ordinal 2 but property id 5: ordinals follow the array below, while ids are what
     * the cursor writes.
     */
    public final static Property<LigneEntree> time = new Property<>(__INSTANCE, 2, 5, long.class, "time");

    /**
     * The value comes from getArticle().getTargetId() when LigneEntreeCursor puts the line.
     */
    public final static Property<LigneEntree> articleId = new Property<>(__INSTANCE, 3, 3, long.class, "articleId", true);

    public final static Property<LigneEntree> entreeId = new Property<>(__INSTANCE, 4, 4, long.class, "entreeId", true);

    @SuppressWarnings("unchecked")
    public final static Property<LigneEntree>[] __ALL_PROPERTIES = new Property[]{
        id,
        quantite,
        time,
        articleId,
        entreeId
    };

    public final static Property<LigneEntree> __ID_PROPERTY = id;
    /**
     * To-one link: the article is stored through articleId and reached on the entity through this
     * getter's ToOne.
     */
    public final static RelationInfo<LigneEntree, Article> article = new RelationInfo<>(__INSTANCE, Article_.__INSTANCE,
    articleId,
    new ToOneGetter<LigneEntree, Article>() {
        @Override
        public ToOne<Article> getToOne(LigneEntree entity) {
            return entity.getArticle();
        }
    }
);

    public final static RelationInfo<LigneEntree, Entree> entree = new RelationInfo<>(__INSTANCE, Entree_.__INSTANCE,
    entreeId,
    new ToOneGetter<LigneEntree, Entree>() {
        @Override
        public ToOne<Entree> getToOne(LigneEntree entity) {
            return entity.getEntree();
        }
    }
);

    @SuppressWarnings("unchecked")
    @Override
    public Property<LigneEntree>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LigneEntree> getIdProperty() {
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
    public Class<LigneEntree> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LigneEntree> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LigneEntree> getIdGetter() {
        return __ID_GETTER;
    }

    static final class LigneEntreeIdGetter implements IdGetter<LigneEntree> {

        @Override
        public long getId(LigneEntree object) {
            // Reads the package-private id field directly, so that field must stay visible to this
            // package.
            return object.id;
        }
    }
}
