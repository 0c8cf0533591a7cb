/*
 * Writes Entreprise objects into an ObjectBox store by handing each property to the native cursor
 * as id/value pairs. The property ids are read once from the Entreprise_ metadata into static
 * fields. put spreads the fields over three collect calls that must run in the order first,
 * middle, complete, and the last one returns the stored id, which is written back to the entity.
 * Factory lets the store build one cursor per transaction.
 */
package com.callavel.facture.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class EntrepriseCursor extends Cursor<Entreprise> {
    /**
     * Shared id getter from Entreprise_ that reads the entity's id field; getId goes through it.
     */
    private static final Entreprise_.EntrepriseIdGetter ID_GETTER = Entreprise_.__ID_GETTER;

    /**
     * Property ids are copied once from the Entreprise_ Property fields so put needs no lookup per
     * call. The ids do not follow declaration order (image is 11, titreSignataire 12), so each one
     * must come from its own Property.
     */
    private static final int __ID_nom = Entreprise_.nom.id;
    private static final int __ID_IFU = Entreprise_.IFU.id;
    private static final int __ID_RC = Entreprise_.RC.id;
    private static final int __ID_adresse = Entreprise_.adresse.id;
    private static final int __ID_phoneMobile = Entreprise_.phoneMobile.id;
    private static final int __ID_phoneFixe = Entreprise_.phoneFixe.id;
    private static final int __ID_fax = Entreprise_.fax.id;
    private static final int __ID_email = Entreprise_.email.id;
    private static final int __ID_siteWeb = Entreprise_.siteWeb.id;
    private static final int __ID_titreSignataire = Entreprise_.titreSignataire.id;
    private static final int __ID_nomSignataire = Entreprise_.nomSignataire.id;
    private static final int __ID_image = Entreprise_.image.id;
    private static final int __ID_signature = Entreprise_.signature.id;

    public EntrepriseCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Binds the cursor to the Entreprise_ metadata so the base Cursor knows which entity it
        // writes.
        super(tx, cursor, Entreprise_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Entreprise entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Entreprise entity) {
        String nom = entity.getNom();
        // A null value gets id 0, which marks its slot as empty so nothing is written for that
        // property; e.g. a null nom sends the pair (0, null).
        int __id2 = nom != null ? __ID_nom : 0;
        String IFU = entity.getIFU();
        int __id3 = IFU != null ? __ID_IFU : 0;
        String RC = entity.getRC();
        int __id4 = RC != null ? __ID_RC : 0;
        String adresse = entity.getAdresse();
        int __id5 = adresse != null ? __ID_adresse : 0;
        byte[] image = entity.getImage();
        int __id11 = image != null ? __ID_image : 0;
        byte[] signature = entity.getSignature();
        int __id14 = signature != null ? __ID_signature : 0;

        // PUT_FLAG_FIRST opens a new record. This call carries the four strings and the two byte
        // arrays, and leaves its third array slot empty.
        collect430000(cursor, 0, PUT_FLAG_FIRST,
                __id2, nom, __id3, IFU, __id4, RC,
                __id5, adresse, __id11, image, __id14, signature,
                0, null);

        String phoneMobile = entity.getPhoneMobile();
        int __id6 = phoneMobile != null ? __ID_phoneMobile : 0;
        String phoneFixe = entity.getPhoneFixe();
        int __id7 = phoneFixe != null ? __ID_phoneFixe : 0;
        String fax = entity.getFax();
        int __id8 = fax != null ? __ID_fax : 0;
        String email = entity.getEmail();
        int __id9 = email != null ? __ID_email : 0;

        // A middle call with flags 0 adds the four contact strings to the record opened above.
        collect400000(cursor, 0, 0,
                __id6, phoneMobile, __id7, phoneFixe,
                __id8, fax, __id9, email);

        String siteWeb = entity.getSiteWeb();
        int __id10 = siteWeb != null ? __ID_siteWeb : 0;
        String titreSignataire = entity.getTitreSignataire();
        int __id12 = titreSignataire != null ? __ID_titreSignataire : 0;
        String nomSignataire = entity.getNomSignataire();
        int __id13 = nomSignataire != null ? __ID_nomSignataire : 0;
        // PUT_FLAG_COMPLETE closes the record and returns its id. With an entity.id of 0 the store
        // picks a new id; otherwise the existing record is written over. Every numeric slot is
        // empty because Entreprise has only strings and byte arrays.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id10, siteWeb,
                __id12, titreSignataire,
                __id13, nomSignataire,
                0, null,  0, 0L,  0, 0L,  0, 0L,
                0, 0,  0, 0,  0, 0,  0, 0.0F,  0, 0.0);

        // Writing the id back makes a later put of the same object update that record instead of
        // adding a copy.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Reached through Entreprise_.__CURSOR_FACTORY so the store can make a cursor for each
     * transaction.
     */
    static final class Factory implements CursorFactory<Entreprise> {
        @Override
        public Cursor<Entreprise> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EntrepriseCursor(tx, cursor, boxStore);
        }
    }
}
