/*
 * Writes Facture objects to the ObjectBox store together with their relations. put first stores
 * any Client or Entreprise target that still needs saving. It then streams the invoice fields to
 * the native cursor in four collect calls that must run in the order first, middle, middle,
 * complete, and the last one returns the assigned id. After that the id is written back, the
 * entity is linked to the store and its ArticleOrder list is applied.
 */
package com.callavel.facture.model.entity;

import com.callavel.facture.model.entity.object.Remise;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class FactureCursor extends Cursor<Facture> {
    private static final Facture_.FactureIdGetter ID_GETTER = Facture_.__ID_GETTER;

    private static final int __ID_titreSignataire = Facture_.titreSignataire.id;
    private static final int __ID_nomSignataire = Facture_.nomSignataire.id;
    private static final int __ID_theme = Facture_.theme.id;
    private static final int __ID_template = Facture_.template.id;
    private static final int __ID_fileFullPath = Facture_.fileFullPath.id;
    private static final int __ID_titre = Facture_.titre.id;
    private static final int __ID_type = Facture_.type.id;
    private static final int __ID_numero = Facture_.numero.id;
    private static final int __ID_shareid = Facture_.shareid.id;
    private static final int __ID_code = Facture_.code.id;
    private static final int __ID_time = Facture_.time.id;
    private static final int __ID_taxe = Facture_.taxe.id;
    private static final int __ID_valeurRemise = Facture_.valeurRemise.id;
    private static final int __ID_typeRemise = Facture_.typeRemise.id;
    private static final int __ID_remarque = Facture_.remarque.id;
    private static final int __ID_typeTaxe = Facture_.typeTaxe.id;
    private static final int __ID_remiseIndividuelle = Facture_.remiseIndividuelle.id;
    private static final int __ID_signer = Facture_.signer.id;
    private static final int __ID_sortieId = Facture_.sortieId.id;
    private static final int __ID_validated = Facture_.validated.id;
    private static final int __ID_clientId = Facture_.clientId.id;
    private static final int __ID_entrepriseId = Facture_.entrepriseId.id;

    /**
     * Turns the REMISE_TYPE enum into the int stored in the typeRemise property; the Parcel code
     * uses the same converter.
     */
    private final Remise.RemiseIntConverter typeRemiseConverter = new Remise.RemiseIntConverter();

    public FactureCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Facture_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Facture entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Facture entity) {
        ToOne<Client> client = entity.getClient();
        // A target that is set but not yet saved is stored here through a Client cursor, which is
        // closed even if that put fails. This gives the target an id before clientId is written
        // below.
        if (client != null && client.internalRequiresPutTarget()) {
            Cursor<Client> targetCursor = getRelationTargetCursor(Client.class);
            try {
                client.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Entreprise> entreprise = entity.getEntreprise();
        // The same step for the Entreprise link, which also needs its id before entrepriseId is
        // written.
        if (entreprise != null && entreprise.internalRequiresPutTarget()) {
            Cursor<Entreprise> targetCursor = getRelationTargetCursor(Entreprise.class);
            try {
                entreprise.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // These four fields are read directly and not through getters. A null value gets id 0, so
        // its slot is skipped.
        String titreSignataire = entity.titreSignataire;
        int __id7 = titreSignataire != null ? __ID_titreSignataire : 0;
        String nomSignataire = entity.nomSignataire;
        int __id8 = nomSignataire != null ? __ID_nomSignataire : 0;
        String template = entity.template;
        int __id2 = template != null ? __ID_template : 0;
        String fileFullPath = entity.fileFullPath;
        int __id3 = fileFullPath != null ? __ID_fileFullPath : 0;

        // PUT_FLAG_FIRST starts the record; the later calls with flags 0 add to it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id7, titreSignataire, __id8, nomSignataire,
                __id2, template, __id3, fileFullPath);

        String titre = entity.getTitre();
        int __id4 = titre != null ? __ID_titre : 0;
        String type = entity.getType();
        int __id6 = type != null ? __ID_type : 0;
        String numero = entity.getNumero();
        int __id5 = numero != null ? __ID_numero : 0;
        String shareid = entity.getShareid();
        int __id9 = shareid != null ? __ID_shareid : 0;

        collect400000(cursor, 0, 0,
                __id4, titre, __id6, type, __id5, numero,
                __id9, shareid);

        String code = entity.getCode();
        int __id10 = code != null ? __ID_code : 0;
        String remarque = entity.getRemarque();
        int __id16 = remarque != null ? __ID_remarque : 0;

        Remise.REMISE_TYPE typeRemise = entity.getTypeRemise();
        // A null discount type leaves the slot empty and sends 0 instead of calling the converter.
        int __id13 = typeRemise != null ? __ID_typeRemise : 0;

        // The numeric slots carry time, sortieId and the client target id as longs, then theme,
        // taxe and the converted discount type as ints, one empty float slot, and valeurRemise as
        // the double.
        collect313311(cursor, 0, 0,
                __id10, code, __id16, remarque, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_sortieId, entity.getSortieId(),
                __ID_clientId, entity.getClient().getTargetId(), __ID_theme, entity.theme,
                __ID_taxe, entity.getTaxe(), __id13, __id13 != 0 ? typeRemiseConverter.convertToDatabaseValue(typeRemise) : 0,
                0, 0,
                __ID_valeurRemise, entity.getValeurRemise());

        // PUT_FLAG_COMPLETE ends the record and returns its id; an entity.id of 0 asks for a new
        // one. Booleans are stored as the ints 1 or 0, next to the entreprise target id.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_entrepriseId, entity.getEntreprise().getTargetId(), 
                __ID_typeTaxe, entity.isTypeTaxe() ? 1 : 0, 
                __ID_remiseIndividuelle, entity.isRemiseIndividuelle() ? 1 : 0,
                __ID_signer, entity.getSigner() ? 1 : 0, 
                __ID_validated, entity.isValidated() ? 1 : 0, 
                0, 0, 0, 0, 0, 0);
        // The id must be set before the to-many step, which links the article orders to this
        // invoice by that id.
        entity.id = __assignedId;

        attachEntity(entity);
        // Runs only once the main record exists, so changes to the article list are written
        // against its id.
        checkApplyToManyToDb(entity.getArticleOrders(), ArticleOrder.class);
        return __assignedId;
    }

    private void attachEntity(Facture entity) {
        // Gives the entity the store its relations need after it has been put.
        entity.__boxStore = this.boxStoreForEntities;
    }
    /**
     * Builds a FactureCursor for a transaction when the store asks for one.
     */
    static final class Factory implements CursorFactory<Facture> {
        @Override
        public Cursor<Facture> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FactureCursor(tx, cursor, boxStore);
        }
    }
}
