/*
 * Holds a company profile that is persisted by ObjectBox and carried between Android components as
 * a Parcel. It covers nom, IFU, RC, address, phone numbers, fax, email, website, two byte arrays
 * for image and signature, and the signatory's name and title. The Parcel constructor and
 * writeToParcel list all fourteen fields in one identical order, which must be kept when a field
 * is added. toString gives a one-line label, or a prompt when no name is set.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Entreprise implements Parcelable {
    /**
     * ObjectBox key; it stays 0 until the object is first stored.
     */
    @Id
    long id;
    private String nom;
    private String IFU;
    private String RC;
    private String adresse;
    private String phoneMobile;
    private String phoneFixe;
    private String fax;
    private String email;
    private String siteWeb;
    /**
     * Raw bytes for image and signature. Either may be null, since the full constructor leaves
     * signature null.
     */
    private byte[] image;
    private byte[] signature;
    private String nomSignataire;
    private String titreSignataire;

    /**
     * Leaves every field null and id 0; ObjectBox can build instances through it.
     */
    public Entreprise() {
    }

    protected Entreprise(Parcel in) {
        id = in.readLong();
        nom = in.readString();
        IFU = in.readString();
        RC = in.readString();
        adresse = in.readString();
        phoneMobile = in.readString();
        phoneFixe = in.readString();
        fax = in.readString();
        email = in.readString();
        siteWeb = in.readString();
        // createByteArray returns null when writeByteArray was given null, so a missing image or
        // signature survives the round trip.
        image = in.createByteArray();
        signature = in.createByteArray();
        nomSignataire = in.readString();
        titreSignataire = in.readString();
    }

    public static final Creator<Entreprise> CREATOR = new Creator<Entreprise>() {
        @Override
        public Entreprise createFromParcel(Parcel in) {
            return new Entreprise(in);
        }

        @Override
        public Entreprise[] newArray(int size) {
            return new Entreprise[size];
        }
    };

    /**
     * Fills the main fields only. id stays 0, and the signatory name and title stay null until
     * their setters are called.
     */
    public Entreprise(final String nom, final String IFU, final String RC, final String adresse, final String phoneMobile,
                      final String phoneFixe, final String fax, final String email,
                      String siteWeb, byte[] image) {
        this.nom = nom;
        this.IFU = IFU;
        this.RC = RC;
        this.adresse = adresse;
        this.phoneMobile = phoneMobile;
        this.phoneFixe = phoneFixe;
        this.fax = fax;
        this.email = email;
        this.siteWeb = siteWeb;
        this.image = image;
        this.signature = null;
    }


    public void setImage(byte[] image) {
        this.image = image;
    }


    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getSignature() {
        return signature;
    }

    public String getEmail() {
        return email;
    }

    public String getNom() {
        return nom;
    }

    public String getAdresse() {
        return adresse;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public String getPhoneFixe() {
        return phoneFixe;
    }

    public byte[] getImage() {
        return image;
    }

    public long getId() {
        return id;
    }

    public String getFax() {
        return fax;
    }

    public String getIFU() {
        return IFU;
    }

    public String getRC() {
        return RC;
    }

    public String getSiteWeb() {
        return siteWeb;
    }

    public String getNomSignataire() {
        return nomSignataire;
    }

    public String getTitreSignataire() {
        return titreSignataire;
    }

    public void setNomSignataire(String nomSignataire) {
        this.nomSignataire = nomSignataire;
    }

    public void setTitreSignataire(String titreSignataire) {
        this.titreSignataire = titreSignataire;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }

    public void setPhoneFixe(String phoneFixe) {
        this.phoneFixe = phoneFixe;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setIFU(String IFU) {
        this.IFU = IFU;
    }

    public void setRC(String RC) {
        this.RC = RC;
    }

    public void setSiteWeb(String siteWeb) {
        this.siteWeb = siteWeb;
    }

    @Override
    public String toString() {
        // With nom set, the label is nom, a comma and adresse, so nom "X" with a null adresse
        // gives "X, null".
        if (nom != null) return nom + ", " + adresse;
        // Without a name, a French prompt asking for the company's name and address is returned
        // instead.
        return "Nom et adresse de votre entreprise";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor.
        dest.writeLong(id);
        dest.writeString(nom);
        dest.writeString(IFU);
        dest.writeString(RC);
        dest.writeString(adresse);
        dest.writeString(phoneMobile);
        dest.writeString(phoneFixe);
        dest.writeString(fax);
        dest.writeString(email);
        dest.writeString(siteWeb);
        dest.writeByteArray(image);
        dest.writeByteArray(signature);
        dest.writeString(nomSignataire);
        dest.writeString(titreSignataire);
    }
}
