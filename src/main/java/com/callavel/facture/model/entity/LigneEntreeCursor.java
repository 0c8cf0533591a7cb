/*
 * Writes LigneEntree objects into the ObjectBox store inside a transaction. put first stores any
 * article or entree that still needs saving, so their ids are known. It then sends id, time, both
 * target ids and quantity in one native call, copies the assigned id back into the entity and
 * attaches the store to it. Property ids are read once from LigneEntree_ into static fields. The
 * nested Factory is what LigneEntree_ hands to the store to build this cursor.
 */
package com.callavel.facture.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for DB entity "LigneEntree". Should usually not be used directly.
 */
public final class LigneEntreeCursor extends Cursor<LigneEntree> {

    public LigneEntreeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LigneEntree_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LigneEntree entity) {
        return LigneEntree_.__ID_GETTER.getId(entity);
    }

    @Override
    public long put(LigneEntree entity) {
        {
            ToOne<Article> article = entity.getArticle();
            // A target that is set but not yet stored is put first, through a cursor of the same
            // transaction; otherwise getTargetId below would still return 0. The cursor is closed
            // in finally even if that put fails.
            if (article != null && article.internalRequiresPutTarget()) {
                Cursor<Article> targetCursor = getRelationTargetCursor(Article.class);
                try {
                    article.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        {
            ToOne<Entree> entree = entity.getEntree();
            if (entree != null && entree.internalRequiresPutTarget()) {
                Cursor<Entree> targetCursor = getRelationTargetCursor(Entree.class);
                try {
                    entree.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        // Argument slots run three strings, one byte array, three longs, three ints, one float and
        // one double, each as property id then value, and an id of 0 leaves a slot unused. Here
        // the longs are time, articleId and entreeId, and the double is quantite. An entity.id of
        // 0 makes the store assign a new id; any other value replaces the row with that id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_time, entity.getTime(), __ID_articleId, entity.getArticle().getTargetId(), __ID_entreeId, entity.getEntree().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, __ID_quantite, entity.getQuantite());
        entity.id = __assignedId;
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(LigneEntree entity) {
        // Lets the entity's ToOne fields reach the store later to load their targets.
        entity.__boxStore = boxStoreForEntities;
    }

    private static final LigneEntree_.LigneEntreeIdGetter ID_GETTER = LigneEntree_.__ID_GETTER;


    private static final int __ID_quantite = LigneEntree_.quantite.id;
    private static final int __ID_time = LigneEntree_.time.id;


    private static final int __ID_articleId = LigneEntree_.articleId.id;
    private static final int __ID_entreeId = LigneEntree_.entreeId.id;

    @SuppressWarnings("unused")
    static final class Factory implements CursorFactory<LigneEntree> {
        @Override
        public Cursor<LigneEntree> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LigneEntreeCursor(tx, cursor, boxStore);
        }
    }
}
