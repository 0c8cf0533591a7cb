/*
 * SortieCursor writes Sortie entities into an ObjectBox store inside a transaction. put first
 * stores the Facture target if the relation needs it. It then sends the scalar fields to the
 * native collect call, keyed by the property ids from Sortie_, and writes the assigned id back
 * into the entity. Finally it attaches the store and applies pending changes to the line list. The
 * Factory lets the store create this cursor through Sortie_.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.TypeSortie;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor implementation for "Sortie". Note that Cursor's normally should only be used by ObjectBox internally.
 */

public final class SortieCursor extends Cursor<Sortie> {
    private final TypeSortie.SortieIntConverter typeSortieConverter = new TypeSortie.SortieIntConverter();
    /**
     * Property ids are looked up once from Sortie_; they label each value passed to collect in
     * put.
     */
    private static final int __ID_time = Sortie_.time.id;
    private static final int __ID_typeSortie = Sortie_.typeSortie.id;
    private static final int __ID_valide = Sortie_.valide.id;
    private static final int __ID_commentaire = Sortie_.commentaire.id;
    private static final int __ID_factureId = Sortie_.factureId.id;

    static final class Factory implements CursorFactory<Sortie> {
        @Override
        public Cursor<Sortie> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SortieCursor(tx, cursor, boxStore);
        }
    }

    private static final Sortie_.SortieIdGetter ID_GETTER = Sortie_.__ID_GETTER;


    public SortieCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Sortie_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Sortie entity) {
        return ID_GETTER.getId(entity);
    }

    // Attaches the store so the entity's relations can be resolved.
    private void attachEntity(Sortie entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public final long put(Sortie entity) {
        {
            ToOne<Facture> factureRelation = entity.getFacture();
            // A Facture set on the relation but not yet stored is put first, so its id exists
            // before factureId is written below. The target cursor is closed in finally even if
            // that put throws.
            if (factureRelation != null && factureRelation.internalRequiresPutTarget()) {
                Cursor<Facture> targetCursor = getRelationTargetCursor(Facture.class);
                try {
                    factureRelation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        String commentaire = entity.getCommentaire();
        // A property id of 0 marks the slot as unused, so a null comment or type is skipped rather
        // than written as a value.
        int __id6 = commentaire != null ? __ID_commentaire : 0;
        TypeSortie.SORTIE_TYPE typeSortie = entity.getTypeSortie();
        int __id2 = typeSortie != null ? __ID_typeSortie : 0;
        int typeSortieValue = typeSortie != null ? typeSortieConverter.convertToDatabaseValue(typeSortie) : 0;

        // Unused string slots are passed as 0 and null. An entity id of 0 asks the store for a new
        // id, which comes back as __assignedId.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id6, commentaire, 0, null, 0, null, 0, null, __ID_time, entity.time, __ID_factureId, entity.getFacture().getTargetId(), __id2, typeSortieValue, __ID_valide, entity.isValide() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        attachEntity(entity);

        // Runs after the id is assigned, so lines added to the list can be linked to this Sortie's
        // id.
        checkApplyToManyToDb(entity.getLigneSorties(), LigneSortie.class);
        return __assignedId;
    }

}
