/*
 * Holds a client's name and four contact strings under an ObjectBox id, and can be sent through a
 * Parcel. The Parcel constructor reads the five strings and then the id, in the same order
 * writeToParcel writes them. equals(Client) treats two clients as equal when the ids and all five
 * strings match, with null strings compared by Objects.equals.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import io.objectbox.annotation.Entity;

@Entity
public class Client implements Parcelable {

    public final static String NAME = "client";

    /**
     * Android rebuilds instances through the protected Parcel constructor.
     */
    public final static Creator<Client> CREATOR = new Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel in) {
            return new Client(in);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };
    private long   id;
    private String nom;
    private String email;
    private String phoneFixe;
    private String portable;
    private String fax;

    public Client() {
    }

    /**
     * The id is read last, matching writeToParcel, so both methods must change together.
     */
    protected Client(Parcel in) {
        nom = in.readString();
        email = in.readString();
        phoneFixe = in.readString();
        portable = in.readString();
        fax = in.readString();
        id = in.readLong();
    }

    /**
     * id stays 0, so the first put inserts a new row.
     */
    public Client(String nom, String email, String phoneFixe, String portable, String fax) {
        this.nom = nom;
        this.email = email;
        this.phoneFixe = phoneFixe;
        this.portable = portable;
        this.fax = fax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Taking a Client overloads Object.equals rather than overriding it, so calls through an
     * Object reference do not use it. o must not be null, since o.getId() is called on it.
     */
    public boolean equals(Client o) {
        // The method returns false as soon as the id or any one of the five strings differs.
        if (id != o.getId() || !Objects.equals(nom, o.getNom()) || !Objects.equals(email, o.getEmail())
                || !Objects.equals(phoneFixe, o.getPhoneFixe()) || !Objects.equals(portable, o.getPortable())
                || !Objects.equals(fax, o.getFax())) {
            return false;
        }
        return true;

    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public long getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public String getPhoneFixe() {
        return phoneFixe;
    }

    public String getPortable() {
        return portable;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPhoneFixe(String phoneFixe) {
        this.phoneFixe = phoneFixe;
    }

    public void setPortable(String portable) {
        this.portable = portable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nom);
        dest.writeString(email);
        dest.writeString(phoneFixe);
        dest.writeString(portable);
        dest.writeString(fax);
        dest.writeLong(id);
    }
}
