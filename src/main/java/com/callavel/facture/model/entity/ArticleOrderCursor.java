/*
 * Writes ArticleOrder objects into ObjectBox. put first stores the facture target when the
 * relation says it needs storing, so its id is available for factureId. It then sends the
 * properties in two native collect calls: the first starts the put with PUT_FLAG_FIRST and the
 * second finishes it with PUT_FLAG_COMPLETE and the entity's own id. The assigned id is written
 * back onto the entity and the store is attached. Property ids come from ArticleOrder_, and enum
 * fields go through the same converters used for reading.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.Remise;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class ArticleOrderCursor extends Cursor<ArticleOrder> {
    private static final ArticleOrder_.ArticleOrderIdGetter ID_GETTER = ArticleOrder_.__ID_GETTER;

    /**
     * Property ids from the ArticleOrder_ metadata. Passing 0 in a collect call instead of one of
     * these leaves that slot unwritten.
     */
    private static final int __ID_nom = ArticleOrder_.nom.id;
    private static final int __ID_quantite = ArticleOrder_.quantite.id;
    private static final int __ID_saveArticle = ArticleOrder_.saveArticle.id;
    private static final int __ID_tva = ArticleOrder_.tva.id;
    private static final int __ID_unite = ArticleOrder_.unite.id;
    private static final int __ID_coutUnitaire = ArticleOrder_.coutUnitaire.id;
    private static final int __ID_remarque = ArticleOrder_.remarque.id;
    private static final int __ID_typeRemise = ArticleOrder_.typeRemise.id;
    private static final int __ID_valeurRemise = ArticleOrder_.valeurRemise.id;
    private static final int __ID_position = ArticleOrder_.position.id;
    private static final int __ID_factureId = ArticleOrder_.factureId.id;
    private final ArticleOrder.UnitIntConverter uniteConverter = new ArticleOrder.UnitIntConverter();
    private final Remise.RemiseIntConverter typeRemiseConverter = new Remise.RemiseIntConverter();

    public ArticleOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ArticleOrder_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ArticleOrder entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(ArticleOrder entity) {
        // When the ToOne target still has to be stored, it is put through a Facture cursor, which
        // is closed in finally even if the put fails.
        ToOne<Facture> facture = entity.getFacture();
        if (facture != null && facture.internalRequiresPutTarget()) {
            Cursor<Facture> targetCursor = getRelationTargetCursor(Facture.class);
            try {
                facture.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String nom = entity.getNom();
        // A null string or enum gets property id 0 here, so it is skipped rather than written.
        int __id1 = nom != null ? __ID_nom : 0;
        String remarque = entity.getRemarque();
        int __id6 = remarque != null ? __ID_remarque : 0;
        ArticleOrder.UNITE unite = entity.getUnite();
        int __id7 = unite != null ? __ID_unite : 0;
        Remise.REMISE_TYPE typeRemise = entity.getTypeRemise();
        int __id9 = typeRemise != null ? __ID_typeRemise : 0;

        // Starts the put with id 0 and writes nom, remarque, factureId, unite, typeRemise,
        // position, saveArticle and quantite; the slots marked with 0 or null are unused.
        long __assignedId = collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id1, nom, __id6, remarque, 0, null, 0, null, __ID_factureId, entity.getFacture().getTargetId(),
                __id7, __id7 != 0 ? uniteConverter.convertToDatabaseValue(unite)
                        : 0, __id9, __id9 != 0 ? typeRemiseConverter.convertToDatabaseValue(typeRemise) : 0,
                __ID_position, entity.getPosition(), __ID_saveArticle, entity.isSaveArticle() ? 1 : 0,
                0, 0, 0, 0, __ID_quantite, entity.getQuantite());
        // Finishes the put under entity.getId() with tva, coutUnitaire and valeurRemise, and
        // returns the id the store assigned.
        __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_tva, entity.getTva(),
                __ID_coutUnitaire, entity.getCoutUnitaire(), __ID_valeurRemise, entity.getValeurRemise());
        // Writing the id back makes later puts of this same object update its row instead of
        // inserting a new one.
        entity.setId(__assignedId);
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(ArticleOrder entity) {entity.__boxStore = boxStoreForEntities;}

    /**
     * Lets ObjectBox create an ArticleOrderCursor for each transaction's native cursor.
     */
    static final class Factory implements CursorFactory<ArticleOrder> {
        @Override
        public Cursor<ArticleOrder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ArticleOrderCursor(tx, cursor, boxStore);
        }
    }
}
