/*
 * Sortie_ describes the Sortie entity to ObjectBox: its names, property list, id property, id
 * getter, cursor factory and two relations. SortieCursor reads the property ids from here when
 * writing. Sortie uses the RelationInfo fields to build its ToOne and ToMany. All members are
 * static and shared, and the instance methods only return them.
 */
package com.callavel.facture.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties and relation metadata of {@link Sortie}.
 */
public final class Sortie_ implements EntityInfo<Sortie> {

    // region Internal API
    public final static String __ENTITY_NAME = "Sortie";

    public final static int __ENTITY_ID = 10;

    public final static Class<Sortie> __ENTITY_CLASS = Sortie.class;

    public final static String __DB_NAME = "Sortie";

    public final static CursorFactory<Sortie> __CURSOR_FACTORY = new SortieCursor.Factory();

    @SuppressWarnings("unused")
    final static SortieIdGetter __ID_GETTER = new SortieIdGetter();
    // endregion Internal API

    public final static Sortie_ __INSTANCE = new Sortie_();

    /**
     * The first number is the property's position in __ALL_PROPERTIES and the second its id in the
     * store. The ids do not follow field order: time has id 3 and typeSortie id 2.
     */
    public final static io.objectbox.Property<Sortie> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<Sortie> time = new io.objectbox.Property<>(__INSTANCE, 1, 3, long.class, "time");

    /**
     * Stored as an int and converted to SORTIE_TYPE with SortieIntConverter on read and write.
     */
    public final static io.objectbox.Property<Sortie> typeSortie = new io.objectbox.Property<>(__INSTANCE, 2, 2, int.class, "typeSortie", false, "typeSortie", com.callavel.facture.model.entity.object.TypeSortie.SortieIntConverter.class, com.callavel.facture.model.entity.object.TypeSortie.SORTIE_TYPE.class);

    public final static io.objectbox.Property<Sortie> valide = new io.objectbox.Property<>(__INSTANCE, 3, 4, boolean.class, "valide");

    public final static io.objectbox.Property<Sortie> commentaire = new io.objectbox.Property<>(__INSTANCE, 4, 6, String.class, "commentaire");

    /**
     * Has no field in Sortie. SortieCursor fills it from the facture relation's target id.
     */
    public final static io.objectbox.Property<Sortie> factureId = new io.objectbox.Property<>(__INSTANCE, 5, 5, long.class, "factureId", true);

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<Sortie>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            time,
            typeSortie,
            valide,
            commentaire,
            factureId
    };

    public final static io.objectbox.Property<Sortie> __ID_PROPERTY = id;

    /**
     * Links Sortie to Facture through factureId. The getter hands ObjectBox the entity's ToOne.
     */
    public final static io.objectbox.relation.RelationInfo<Sortie, Facture> facture = new io.objectbox.relation.RelationInfo<>(__INSTANCE, Facture_.__INSTANCE,
            factureId, new io.objectbox.internal.ToOneGetter<Sortie, Facture>() {
        @Override
        public io.objectbox.relation.ToOne<Facture> getToOne(Sortie entity) {
            return entity.getFacture();
        }
    });

    /**
     * Backlink: the lines of a Sortie are the LigneSortie rows whose sortieId equals its id. The
     * first getter reaches the list on Sortie and the second the reverse ToOne on each line.
     */
    public final static io.objectbox.relation.RelationInfo<Sortie, LigneSortie> ligneSorties = new io.objectbox.relation.RelationInfo<>(__INSTANCE, LigneSortie_.__INSTANCE,
            new io.objectbox.internal.ToManyGetter<Sortie, LigneSortie>() {
                @Override
                public List<LigneSortie> getToMany(Sortie entity) {
                    return entity.getLigneSorties();
                }
            }, LigneSortie_.sortieId, new io.objectbox.internal.ToOneGetter<LigneSortie, Sortie>() {
        @Override
        public io.objectbox.relation.ToOne<Sortie> getToOne(LigneSortie entity) {
            return entity.getSortie();
        }
    });

    @Override
    public io.objectbox.Property<Sortie>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Sortie> getIdProperty() {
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
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Sortie> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<Sortie> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Sortie> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the package-private id field directly, without going through getId.
     */
    static final class SortieIdGetter implements IdGetter<Sortie> {
        @Override
        public long getId(Sortie object) {
            return object.id;
        }
    }

}
