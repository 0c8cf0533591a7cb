/*
 * Holds account data that Gson maps from JSON and that Android passes between components as a
 * Parcel: id, creation date, export count, reference and subscription. The Parcel constructor and
 * writeToParcel must read and write the fields in exactly the same order (id, exportationCount,
 * subscription, reference, createdAt), because a Parcel is a plain sequence with no field names.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callavel.facture.network.response.FactaSubscription;

import java.util.Date;

public class Compte implements Parcelable {
    
    @Expose
    private long id;
    @SerializedName("createdAt")
    @Expose
    private Date createdAt;
    @SerializedName("exportationCount")
    @Expose
    private int exportationCount;
    @Expose
    private String reference;
    @Expose
    private FactaSubscription subscription;

    protected Compte(Parcel in) {
        id = in.readLong();
        exportationCount = in.readInt();
        // The class loader lets the Parcel find and rebuild the FactaSubscription class.
        subscription = in.readParcelable(FactaSubscription.class.getClassLoader());
        reference = in.readString();
        // Date travels through Java serialization, so the value read back is an Object and needs
        // the cast.
        createdAt = (Date) in.readSerializable();
    }

    public static final Creator<Compte> CREATOR = new Creator<Compte>() {
        @Override
        public Compte createFromParcel(Parcel in) {
            return new Compte(in);
        }

        @Override
        public Compte[] newArray(int size) {
            return new Compte[size];
        }
    };

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getExportationCount() {
        return exportationCount;
    }

    public long getId() {
        return id;
    }

    public String getReference() {
        return reference;
    }

    public FactaSubscription getSubscription() {
        return subscription;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setExportationCount(int exportationCount) {
        this.exportationCount = exportationCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSubscription(FactaSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(exportationCount);
        dest.writeParcelable(subscription, flags);
        dest.writeString(reference);
        dest.writeSerializable(createdAt);
    }
}
