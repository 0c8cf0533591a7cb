/*
 * ObjectBox cursor that writes Article objects into the store using property ids taken from the
 * Article_ metadata. put sends the entity in three collect calls: the first carries PUT_FLAG_FIRST
 * and the last carries PUT_FLAG_COMPLETE with the entity's id. It then copies the id the store
 * assigned back onto the entity. Factory lets the store create one of these cursors for each
 * transaction and native cursor handle.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.Remise;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ArticleCursor extends Cursor<Article> {

    private final static Article_.ArticleIdGetter ID_GETTER = Article_.__ID_GETTER;

    /**
     * These property ids are cached once from Article_ so each put does not have to look them up
     * again.
     */
    private final static int __ID_nom = Article_.nom.id;
    private final static int __ID_unite = Article_.unite.id;
    private final static int __ID_remarque = Article_.remarque.id;
    private final static int __ID_tva = Article_.tva.id;
    private final static int __ID_coutUnitaire = Article_.coutUnitaire.id;
    private final static int __ID_valeurRemise = Article_.valeurRemise.id;
    private final static int __ID_typeRemise = Article_.typeRemise.id;
    private final static int __ID_stock = Article_.stock.id;
    private final static int __ID_stockAlerte = Article_.stockAlerte.id;

    public ArticleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Article_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Article entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * ObjectBox calls this factory when it needs a cursor for Article inside a transaction.
     */
    static final class Factory implements CursorFactory<Article> {
        @Override
        public Cursor<Article> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ArticleCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Each cursor has its own converters, which turn the unit and discount enums into the ints
     * that get stored.
     */
    private final ArticleOrder.UnitIntConverter uniteConverter = new ArticleOrder.UnitIntConverter();

    private final Remise.RemiseIntConverter typeRemiseConverter = new Remise.RemiseIntConverter();

    @Override
    public long put(Article entity) {
        String nom = entity.getNom();
        // A property id of 0 means that slot is skipped, so a null name is not written at all.
        int __id1 = nom != null ? __ID_nom : 0;
        String remarque = entity.getRemarque();
        int __id2 = remarque != null ? __ID_remarque : 0;
        ArticleOrder.UNITE unite = entity.getUnite();
        int __id3 = unite != null ? __ID_unite : 0;
        Remise.REMISE_TYPE typeRemise = entity.getTypeRemise();
        int __id4 = typeRemise != null ? __ID_typeRemise : 0;
        // The first batch carries the two strings, the two enum ints (converted only when they are
        // non-null) and tva as a double.
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id1, nom, __id2, remarque, 0, null, 0, null, __id3, __id3 != 0 ? uniteConverter.convertToDatabaseValue(unite) : 0, __id4, __id4 != 0 ? typeRemiseConverter.convertToDatabaseValue(typeRemise) : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_tva, entity.getTva());
        // The middle batch carries the unit cost, discount value and stock doubles.
        collect002033(cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_coutUnitaire, entity.getCoutUnitaire(), __ID_valeurRemise, entity.getValeurRemise(), __ID_stock, entity.getStock());
        // The closing call passes entity.id; in ObjectBox an id of 0 marks a new object and the
        // store returns a fresh id for it.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_stockAlerte, entity.getStockAlerte());
        // Writing the id back means a later put of the same object updates it instead of inserting
        // a duplicate.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
