/*
 * Holds one ordered article line and links it to a Facture through a ToOne relation. It is stored
 * through ObjectBox and can be passed between Android components as a Parcelable. Its amounts are
 * derived in a chain: the gross amount is unit cost times quantity, the discount is worked out
 * from that gross amount, and the tax is applied to what remains. writeToParcel and the Parcel
 * constructor must read and write the fields in exactly the same order. ArticleOrderCursor stores
 * the object and then sets __boxStore on it.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.callavel.facture.model.entity.object.Remise;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToOne;

@Entity
public class ArticleOrder implements Parcelable {

    /**
     * Android calls this to rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<ArticleOrder> CREATOR = new Creator<ArticleOrder>() {
        @Override
        public ArticleOrder createFromParcel(Parcel in) {
            return new ArticleOrder(in);
        }

        @Override
        public ArticleOrder[] newArray(int size) {
            return new ArticleOrder[size];
        }
    };
    /**
     * Set by ArticleOrderCursor after each put. Being transient, it is not written out with the
     * other fields.
     */
    transient BoxStore __boxStore;
    /**
     * Every constructor binds this to the ArticleOrder_.facture relation info, so a put can read
     * the target's id into factureId.
     */
    private ToOne<Facture> facture;
    private long id;
    private String nom;
    private double   quantite;
    private UNITE    unite;
    private double   coutUnitaire;
    private String   remarque;
    /**
     * A no-arg instance starts with no discount (AUCUNE, 0) and a tax rate of 0.
     */
    private boolean  saveArticle = false;
    private double   tva         = 0;
    private Remise.REMISE_TYPE typeRemise   = Remise.REMISE_TYPE.AUCUNE;
    private double      valeurRemise = 0.0d;
    /**
     * Neither constructor sets position, so it stays 0 until setPosition is called; it is both
     * stored and parcelled.
     */
    private int position;
    public ArticleOrder() {
        facture=new ToOne<Facture>(this,ArticleOrder_.facture);
    }

    /**
     * id stays 0 here, and ObjectBox treats an id of 0 as a new object to insert on put.
     */
    public ArticleOrder(String nom, double quantite, UNITE unite, double coutUnitaire, String remarque,
                        boolean saveArticle, double tva, double valeurRemise, Remise.REMISE_TYPE typeRemise) {
        this.facture=new ToOne<Facture>(this,ArticleOrder_.facture);
        this.nom = nom;
        this.quantite = quantite;
        this.unite = unite;
        this.coutUnitaire = coutUnitaire;
        this.remarque = remarque;
        this.saveArticle = saveArticle;
        this.tva = tva;
        this.valeurRemise = valeurRemise;
        this.typeRemise = typeRemise;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so a change to one method needs
     * the same change in the other.
     */
    protected ArticleOrder(Parcel in) {
        this.facture=new ToOne<Facture>(this,ArticleOrder_.facture);
        id = in.readLong();
        nom = in.readString();
        coutUnitaire = in.readDouble();
        quantite = in.readDouble();
        remarque = in.readString();
        facture.setTarget(in.readParcelable(Facture.class.getClassLoader()));
        // The unit travels as its int id; an id with no matching constant comes back as NONE.
        unite = new UnitIntConverter().convertToEntityProperty(in.readInt());
        tva = in.readDouble();
        valeurRemise = in.readDouble();
        typeRemise = new Remise.RemiseIntConverter().convertToEntityProperty(in.readInt());
        position = in.readInt();
        // The boolean travels as a byte, and any nonzero value reads as true.
        saveArticle = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getCoutUnitaire() {
        return coutUnitaire;
    }

    public ToOne<Facture> getFacture() {
        return facture;
    }

    public long getId() {
        return id;
    }

    /**
     * For example, a quantity of 3 at a unit cost of 2.5 gives 7.5.
     */
    public double getMontantHTbrute() {
        return coutUnitaire * quantite;
    }

    public double getMontantRemise() {
        // The discount is computed by Facture.getMontantRemise from the gross amount, the discount
        // type and the discount value.
        return Facture.getMontantRemise(getMontantHTbrute(), typeRemise, valeurRemise);
    }

    public double getMontantTaxe() {
        // Tax is charged on the amount after the discount, with tva as a percentage. For example,
        // a gross amount of 100 with a discount of 10 at tva 20 gives 90 × 0.20 = 18.
        double m = getMontantHTbrute() - getMontantRemise();
        return m * (tva / 100d);
    }

    public String getNom() {
        return nom;
    }

    public int getPosition() {
        return position;
    }

    public double getQuantite() {
        return quantite;
    }

    public String getRemarque() {
        return remarque;
    }

    public double getTva() {
        return tva;
    }

    public Remise.REMISE_TYPE getTypeRemise() {
        return typeRemise;
    }

    public UNITE getUnite() {
        return unite;
    }

    public double getValeurRemise() {
        return valeurRemise;
    }

    public boolean isSaveArticle() {
        return saveArticle;
    }

    public void setCoutUnitaire(double coutUnitaire) {
        this.coutUnitaire = coutUnitaire;
    }

    /**
     * The int is widened to double, so this overload has the same effect as the double one.
     */
    public void setCoutUnitaire(int coutUnitaire) {
        this.coutUnitaire= coutUnitaire;
    }

    public void setFacture(ToOne<Facture> facture) {
        this.facture = facture;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuantite(double quantite) {
        this.quantite = quantite;
    }

    public void setRemarque(String remarque) {
        this.remarque = remarque;
    }

    /**
     * Copies only the type and the value out of r, which must not be null.
     */
    public void setRemise(Remise r) {
        this.typeRemise = r.getType();
        this.valeurRemise = r.getValeur();
    }

    public void setSaveArticle(boolean saveArticle) {
        this.saveArticle = saveArticle;
    }

    public void setTva(double tva) {
        this.tva = tva;
    }

    public void setTypeRemise(Remise.REMISE_TYPE typeRemise) {
        this.typeRemise = typeRemise;
    }

    public void setUnite(UNITE unite) {
        this.unite = unite;
    }

    public void setValeurRemise(double valeurRemise) {
        this.valeurRemise = valeurRemise;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(nom);
        dest.writeDouble(coutUnitaire);
        dest.writeDouble(quantite);
        dest.writeString(remarque);
        dest.writeParcelable(facture.getTarget(), flags);
        // A null unite is written as NONE by the converter.
        dest.writeInt(new UnitIntConverter().convertToDatabaseValue(unite));
        dest.writeDouble(tva);
        dest.writeDouble(valeurRemise);
        // typeRemise must be non-null here, as its id is read directly.
        dest.writeInt(typeRemise.getId());
        dest.writeInt(position);
        dest.writeByte((byte) (saveArticle ? 1 : 0));
    }

    /**
     * UnitIntConverter stores each constant's id, so existing ids must stay unique and unchanged
     * for stored rows to map back. getName returns the display label, so METRE2.getName() gives
     * "Mètre carré" while name() gives "METRE2".
     */
    public enum UNITE {
        NONE(0, "", ""), METRE(1, "Mètre", "m"), METRE2(2, "Mètre carré", "m²"),
        KILOGRAMME(3, "Kilogramme", "Kg"), LITRE(4, "Litre", "L"),

        mLITRE(5, "Millilitre", "mL"),
        PAQUET(6, "Paquet", "Paquet"), CARTON(7, "Carton", "Carton"),SAC(8, "Sac", "Sac"),
        METRE3(9, "Mètre cube", "m³"),  TONNE(10, "Tonne", "t"),SACHET(11, "Sachet", "Sachet"),
        GRAMME(12, "Gramme", "g"),BOUTEILLE(13, "Bouteille", "btlle"),
        CASIER(14, "Casier", "Casier");



        final int id;
        final String name;
        final String abr;

         UNITE(int id, String name, String abr) {
            this.id = id;
            this.name = name;
            this.abr = abr;
        }

        public String getAbr() {
            return abr;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Maps UNITE to and from its int id. Reading null gives null, and reading an unknown id gives
     * NONE. For example, 4 reads as LITRE and 99 reads as NONE.
     */
    public static class UnitIntConverter
            implements PropertyConverter<ArticleOrder.UNITE, Integer> {
        @Override
        public ArticleOrder.UNITE convertToEntityProperty(Integer databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // Scans the constants in order; databaseValue is unboxed for the comparison.
            for (ArticleOrder.UNITE unite : ArticleOrder.UNITE.values()) {
                if (unite.id == databaseValue) {
                    return unite;
                }
            }
            return ArticleOrder.UNITE.NONE;
        }

        @Override
        public Integer convertToDatabaseValue(ArticleOrder.UNITE entityProperty) {
            // A missing unit is written as NONE, as a missing discount type is written as AUCUNE.
            if (entityProperty == null) entityProperty = ArticleOrder.UNITE.NONE;
            return entityProperty.getId();
        }
    }


}
