/*
 * Represents a proforma invoice: an AbstractFacture subtype that supplies its own type label and a
 * Parcelable CREATOR.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Devis extends AbstractFacture implements Parcelable {


    public Devis(Parcel in) {
    }

    public static final Creator<Devis> CREATOR = new Creator<Devis>() {
        @Override
        public Devis createFromParcel(Parcel in) {
            return new Devis(in);
        }

        @Override
        public Devis[] newArray(int size) {
            return new Devis[size];
        }
    };

    @Override
    public String getTypeFacture() {
        // Returned as the document type for this subtype.
        return "FACTURE PROFORMA";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public Devis setFile(File file) {
        // Stores the file in the field inherited from AbstractFacture and returns this, so calls
        // can be chained.
        this.file = file;
        return this;
    }
}
