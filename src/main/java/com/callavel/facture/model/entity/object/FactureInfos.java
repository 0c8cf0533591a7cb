/*
 * FactureInfos holds an invoice's title, number and time as a plain Parcelable, with no ObjectBox
 * annotations, so the three values can be passed between Android components.
 */
package com.callavel.facture.model.entity.object;

import android.os.Parcel;
import android.os.Parcelable;

public class FactureInfos implements Parcelable {

    private String titre;
    private String numero;
    private long time;

    public FactureInfos(){}

    public FactureInfos(String titre, String numero, long time){
        this.titre = titre;
        this.numero = numero;
        this.time = time;
    }

    /*
     * Override Parcelable
     * */
    protected FactureInfos(Parcel in){
        // Reads the two strings and then the time, matching the order writeToParcel writes them.
        // Either string may be null.
        titre = in.readString();
        numero = in.readString();
        time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titre);
        dest.writeString(numero);
        dest.writeLong(time);
    }
    public static final Parcelable.Creator<FactureInfos> CREATOR = new Parcelable.Creator<FactureInfos>() {
        public FactureInfos createFromParcel(Parcel in) {
            return new FactureInfos(in);
        }
        public FactureInfos[] newArray(int size) {
            return new FactureInfos[size];
        }
    };

    public String getNumero() {
        return numero;
    }
    public long getTime() {
        return time;
    }
    public String getTitre() {
        return titre;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public void setTitre(String titre) {
        this.titre = titre;
    }
}
