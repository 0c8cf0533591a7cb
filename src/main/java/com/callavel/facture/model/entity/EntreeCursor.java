/*
 * Writes Entree objects into ObjectBox. put first stores a pending Sortie target, then sends all
 * scalar fields and the Sortie id in one native call. It writes the assigned id back into the
 * entity, attaches the store, and finally applies pending changes to the line list. Property ids
 * are read once from Entree_, and Factory is what Entree_ hands ObjectBox to create this cursor
 * inside a transaction.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.TypeEntree;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for Entree.
 */
@SuppressWarnings("unused")
public final class EntreeCursor extends Cursor<Entree> {
    private final TypeEntree.EntreeIntConverter typeEntreeConverter = new TypeEntree.EntreeIntConverter();
    static final class Factory implements CursorFactory<Entree> {
        @Override
        public Cursor<Entree> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new EntreeCursor(tx, cursor, boxStoreForEntities);
        }
    }
    private static final Entree_.EntreeIdGetter ID_GETTER = Entree_.__ID_GETTER;
   
    
    private static final int __ID_time = Entree_.time.id;
    private static final int __ID_typeEntree = Entree_.typeEntree.id;
    private static final int __ID_valide = Entree_.valide.id;
    private static final int __ID_commentaire = Entree_.commentaire.id;
    private static final int __ID_sortieRetorneeId = Entree_.sortieRetorneeId.id;

    public EntreeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Entree_.__INSTANCE, boxStore);
    }

    private void attachEntity(Entree entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(Entree entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box.
     * <p>
     * Returns the ID of the entity in the box (a newly created entity ID if the entity is new). 
     */
    @Override
    public long put(Entree entity) {
        ToOne<Sortie> sortieRetornee = entity.getSortieRetornee();
        // If the ToOne reports that its target still needs a put, the Sortie is saved first
        // through its own cursor, closed in finally, so the target id sent below refers to a
        // stored object.
        if (sortieRetornee != null && sortieRetornee.internalRequiresPutTarget()) {
            Cursor<Sortie> targetCursor = getRelationTargetCursor(Sortie.class);
            try {
                sortieRetornee.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // A property id of 0 marks a slot as unused, so a null comment or a null type is skipped
        // instead of written.
        int __id4 = entity.getCommentaire() != null ? __ID_commentaire : 0;
        TypeEntree.ENTREE_TYPE typeEntree = entity.getTypeEntree();
        int __id7 = typeEntree != null ? __ID_typeEntree : 0;
        long typeEntreeValue = __id7 != 0 ? typeEntreeConverter.convertToDatabaseValue(typeEntree) : 0;

        // The two flags mark this single call as the whole put. Unused string and number slots are
        // passed as 0 ids with empty values, and valide is stored as 1 or 0.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id4, __id4 != 0 ? entity.getCommentaire() : null, 0, null, 0, null, 0, null,
                __ID_time, entity.getTime(),
                __ID_sortieRetorneeId, entity.getSortieRetornee().getTargetId(),
                __id7, typeEntreeValue,
                __ID_valide, entity.isValide() ? 1 : 0,
                0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        entity.id = __assignedId;
        attachEntity(entity);
        // Runs only after the id is assigned, so lines linked to this entry can refer to it.
        checkApplyToManyToDb(entity.getLigneEntrees(), LigneEntree.class);
        return __assignedId;
    }
}
