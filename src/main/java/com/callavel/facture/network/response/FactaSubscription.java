/*
 * One subscription offer as listed by the pricing endpoint. Gson fills the fields marked @Expose
 * from JSON, and Parcelable lets an offer pass between Android components. The Parcel constructor
 * and writeToParcel must read and write the fields in the same order.
 */
package com.callavel.facture.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FactaSubscription implements Parcelable {
    @Expose
    private long id;

    @Expose
    private String label;

    @Expose
    private double price;

    @Expose
    private int exportation;

    @Expose
    private boolean enable;

    @Expose
    private boolean taxe;

    /**
     * SerializedName overrides the underscore naming policy, so the key read is taxePercent, not
     * taxe_percent. The other names are single lowercase words that the policy leaves unchanged.
     */
    @SerializedName("taxePercent")
    @Expose
    private int taxePercent;

    @Expose
    private int duree;

    protected FactaSubscription(Parcel in) {
        id = in.readLong();
        label = in.readString();
        price = in.readDouble();
        exportation = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // as true.
        enable = in.readByte() != 0;
        taxe = in.readByte() != 0;
        taxePercent = in.readInt();
        duree = in.readInt();
    }

    public static final Creator<FactaSubscription> CREATOR = new Creator<FactaSubscription>() {
        @Override
        public FactaSubscription createFromParcel(Parcel in) {
            return new FactaSubscription(in);
        }

        @Override
        public FactaSubscription[] newArray(int size) {
            return new FactaSubscription[size];
        }
    };

    public int getDuree() {
        return duree;
    }

    public int getExportation() {
        return exportation;
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public double getPrice() {
        return price;
    }

    public int getTaxePercent() {
        return taxePercent;
    }

    public boolean isTaxe() {
        return taxe;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(label);
        parcel.writeDouble(price);
        parcel.writeInt(exportation);
        parcel.writeByte((byte) (enable ? 1 : 0));
        parcel.writeByte((byte) (taxe ? 1 : 0));
        parcel.writeInt(taxePercent);
        parcel.writeInt(duree);
    }
}
