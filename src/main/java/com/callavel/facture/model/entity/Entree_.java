/*
 * Describes Entree's stored shape to ObjectBox: names, entity id 7, six properties, the key, the
 * cursor factory and two relations. Other code uses these constants directly: Entree's constructor
 * binds its ToMany and ToOne to the relation fields, and EntreeCursor caches the property ids.
 * __INSTANCE is declared above the properties and relations because Java runs static initializers
 * in order, and each of them passes it in.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.TypeEntree;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class Entree_ implements EntityInfo<Entree> {

    public static final String __DB_NAME = "Entree";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Entree";

    public static final Class<Entree> __ENTITY_CLASS = Entree.class;

    public static final CursorFactory<Entree> __CURSOR_FACTORY = new EntreeCursor.Factory();

    static final EntreeIdGetter __ID_GETTER = new EntreeIdGetter();

    public final static Entree_ __INSTANCE = new Entree_();

    public final static Property<Entree> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the model property
     * id. They differ here: time is ordinal 1 but id 6.
     */
    public final static Property<Entree> time = new Property<>(__INSTANCE, 1, 6, long.class, "time");

    /**
     * Stored as an int. The converter class and enum type let ObjectBox turn it into a
     * TypeEntree.ENTREE_TYPE and back.
     */
    public final static Property<Entree> typeEntree = new Property<>(__INSTANCE, 2, 2, int.class, "typeEntree", false,
            "typeEntree", TypeEntree.EntreeIntConverter.class, TypeEntree.ENTREE_TYPE.class);

    public final static Property<Entree> valide = new Property<>(__INSTANCE, 3, 5, boolean.class, "valide");

    public final static Property<Entree> commentaire = new Property<>(__INSTANCE, 4, 7, String.class, "commentaire");

    /**
     * No Entree field has this name. Its value is the ToOne's target id, which EntreeCursor.put
     * passes as getSortieRetornee().getTargetId().
     */
    public final static Property<Entree> sortieRetorneeId = new Property<>(__INSTANCE, 5, 4, long.class, "sortieRetorneeId", true);
    

    public final static Property<Entree>[] __ALL_PROPERTIES = new Property[]{
            id,
            time,
            typeEntree,
            valide,
            commentaire,
            sortieRetorneeId
    };

    public final static Property<Entree> __ID_PROPERTY = id;
    
    /**
     * To-one link to Sortie, stored in sortieRetorneeId. The getter hands ObjectBox the entity's
     * ToOne.
     */
    public final static RelationInfo<Entree, Sortie> sortieRetornee = new RelationInfo<>(__INSTANCE, Sortie_.__INSTANCE,
            sortieRetorneeId, new ToOneGetter<Entree, Sortie>() {
        @Override
        public ToOne<Sortie> getToOne(Entree entity) {
            return entity.getSortieRetornee();
        }
    });

    /**
     * To-many link kept through LigneEntree_.entreeId on each line, so lines point back to their
     * Entree instead of Entree storing a list. The two getters expose each side.
     */
    public final static RelationInfo<Entree, LigneEntree> ligneEntrees = new RelationInfo<>(__INSTANCE, LigneEntree_.__INSTANCE,
            new ToManyGetter<Entree, LigneEntree>() {
                @Override
                public List<LigneEntree> getToMany(Entree entity) {
                    return entity.getLigneEntrees();
                }
            }, LigneEntree_.entreeId, new ToOneGetter<LigneEntree, Entree>() {
        @Override
        public ToOne<Entree> getToOne(LigneEntree entity) {
            return entity.getEntree();
        }
    });

    @Override
    public Property<Entree>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Entree> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Entree> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Entree> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Entree> getEntityClass() {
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
     * Reads the package-private id field directly.
     */
    static final class EntreeIdGetter implements IdGetter<Entree> {
        @Override
        public long getId(Entree object) {
            return object.id;
        }
    }


}
