/*
 * Writes LigneJournal objects into the ObjectBox store within a transaction. put saves any unsaved
 * LigneSortie or LigneEntree target first. It then writes the line's two target ids in a single
 * native call, stores the returned id on the entity and attaches the store. The nested Factory is
 * how the store creates this cursor.
 */
package com.callavel.facture.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for DB entity "LigneJournal". Should usually not be used directly.
 */
public final class LigneJournalCursor extends Cursor<LigneJournal> {

    public LigneJournalCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LigneJournal_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LigneJournal entity) {
        return LigneJournal_.__ID_GETTER.getId(entity);
    }

    @Override
    public long put(LigneJournal entity) {
        {
            ToOne<LigneSortie> ligneSortie = entity.getLigneSortie();
            // An unsaved target is stored first, with a cursor of the same transaction, so its id
            // exists for the write below. The cursor is closed in finally even when that put
            // fails.
            if (ligneSortie != null && ligneSortie.internalRequiresPutTarget()) {
                Cursor<LigneSortie> targetCursor = getRelationTargetCursor(LigneSortie.class);
                try {
                    ligneSortie.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<LigneEntree> ligneEntree = entity.getLigneEntree();
            if (ligneEntree != null && ligneEntree.internalRequiresPutTarget()) {
                Cursor<LigneEntree> targetCursor = getRelationTargetCursor(LigneEntree.class);
                try {
                    ligneEntree.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        // Only the first two long slots are used, for ligneSortieId and ligneEntreeId; every other
        // slot is passed with property id 0 and left unset. An entity.id of 0 creates a new row
        // with an assigned id; any other value replaces the row with that id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_ligneSortieId, entity.getLigneSortie().getTargetId(), __ID_ligneEntreeId, entity.getLigneEntree().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(LigneJournal entity) {
        // Gives the entity's ToOne fields access to the store so they can load their targets
        // later.
        entity.__boxStore = boxStoreForEntities;
    }

    private static final LigneJournal_.LigneJournalIdGetter ID_GETTER = LigneJournal_.__ID_GETTER;


    private static final int __ID_ligneSortieId = LigneJournal_.ligneSortieId.id;
    private static final int __ID_ligneEntreeId = LigneJournal_.ligneEntreeId.id;

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<LigneJournal> {
        @Override
        public Cursor<LigneJournal> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LigneJournalCursor(tx, cursor, boxStore);
        }
    }
}
