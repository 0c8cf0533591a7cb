/*
 * ObjectBox entity for a catalogue item with a name, note, VAT rate, unit price, unit, discount,
 * stock and stock-alert level. It is also Parcelable so it can pass between Android components.
 * The parcel constructor reads the fields in the same order writeToParcel writes them, and both
 * sides turn the unit and discount type into ints with the same converters ArticleCursor uses for
 * storage.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.callavel.facture.model.entity.object.Remise;

import java.util.Objects;

import io.objectbox.annotation.Entity;

@Entity
public class Article implements Parcelable {

    public static final String NAME = "article";

    /**
     * Package-private so ArticleCursor can read the id directly when putting the entity.
     */
    long id;
    private double tva = 0;
    private double coutUnitaire;
    private double valeurRemise;
    private double stock;
    private double stockAlerte;
    /**
     * A new article starts with no discount (AUCUNE) and a VAT rate of 0.
     */
    private Remise.REMISE_TYPE typeRemise = Remise.REMISE_TYPE.AUCUNE;
    private ArticleOrder.UNITE unite;
    private String nom;
    private String remarque;

    /**
     * Used by ObjectBox and CREATOR-free construction; apart from the initializers, every other
     * field keeps Java's defaults.
     */
    public Article() {
        valeurRemise = 0;
    }

    /**
     * Stock and id are not set here and stay 0 until setStock and the store assign them.
     */
    public Article(String nom, String remarque, double tva, ArticleOrder.UNITE unite, double coutUnitaire, double valeurRemise, Remise.REMISE_TYPE typeRemise, double stockAlerte) {
        this.nom = nom;
        this.remarque = remarque;
        this.tva = tva;
        this.unite = unite;
        this.coutUnitaire = coutUnitaire;
        this.valeurRemise = valeurRemise;
        this.typeRemise = typeRemise;
        this.stockAlerte = stockAlerte;
    }

    /**
     * Must read in the exact order of writeToParcel (id, nom, remarque, tva, coutUnitaire, unite,
     * valeurRemise, typeRemise, stock, stockAlerte). Any mismatch shifts every later value.
     */
    protected Article(Parcel in) {
        id = in.readLong();
        nom = in.readString();
        remarque = in.readString();
        tva = in.readDouble();
        coutUnitaire = in.readDouble();
        unite = new ArticleOrder.UnitIntConverter().convertToEntityProperty(in.readInt());
        valeurRemise = in.readDouble();
        typeRemise = new Remise.RemiseIntConverter().convertToEntityProperty(in.readInt());
        stock = in.readDouble();
        stockAlerte = in.readDouble();
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This overloads rather than overrides Object.equals, so collections and Objects.equals do not
     * call it. It ignores id, stock and stockAlerte, and compares doubles exactly, so 0.1+0.2 does
     * not match 0.3.
     */
    public boolean equals(Article art) {
        return Objects.equals(art.getNom(), nom)
                && art.getValeurRemise() == valeurRemise
                && art.getCoutUnitaire() == coutUnitaire
                && Objects.equals(art.getRemarque(), remarque)
                && art.getTva() == tva
                && art.getTypeRemise() == typeRemise
                && art.getUnite() == unite;
    }

    public double getCoutUnitaire() {
        return coutUnitaire;
    }

    public long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getRemarque() {
        return remarque;
    }

    public double getStock() {
        return stock;
    }

    public double getStockAlerte() {
        return stockAlerte;
    }

    public double getTva() {
        return tva;
    }

    public Remise.REMISE_TYPE getTypeRemise() {
        return typeRemise;
    }

    public ArticleOrder.UNITE getUnite() {
        return unite;
    }

    public double getValeurRemise() {
        return valeurRemise;
    }

    public void setCoutUnitaire(double coutUnitaire) {
        this.coutUnitaire = coutUnitaire;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setRemarque(String remarque) {
        this.remarque = remarque;
    }

    /**
     * Copies both the type and the value from a Remise, which must not be null.
     */
    public void setRemise(Remise remise) {
        this.typeRemise = remise.getType();
        this.valeurRemise = remise.getValeur();
    }

    public void setStock(double stock) {
        this.stock = stock;
    }

    public void setStockAlerte(double stockAlerte) {
        this.stockAlerte = stockAlerte;
    }

    public void setTva(double tva) {
        this.tva = tva;
    }

    public void setTypeRemise(Remise.REMISE_TYPE typeRemise) {
        this.typeRemise = typeRemise;
    }

    public void setUnite(ArticleOrder.UNITE unite) {
        this.unite = unite;
    }

    public void setValeurRemise(double valeurRemise) {
        this.valeurRemise = valeurRemise;
    }

    /**
     * The write order here is the contract the Parcel constructor reads back; change both
     * together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeString(nom);
        parcel.writeString(remarque);
        parcel.writeDouble(tva);
        parcel.writeDouble(coutUnitaire);
        parcel.writeInt(new ArticleOrder.UnitIntConverter().convertToDatabaseValue(unite));
        parcel.writeDouble(valeurRemise);
        parcel.writeInt(new Remise.RemiseIntConverter().convertToDatabaseValue(typeRemise));
        parcel.writeDouble(stock);
        parcel.writeDouble(stockAlerte);


    }
}
