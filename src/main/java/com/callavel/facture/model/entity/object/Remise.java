/*
 * Remise models a discount as a kind and a numeric value. The kind is an enum with fixed int ids.
 * getRemisePosition and getRemiseType map it to and from a list position, and RemiseIntConverter
 * maps it to a stored integer. The object itself is a Parcelable that writes the value and then
 * the kind.
 */
package com.callavel.facture.model.entity.object;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.converter.PropertyConverter;

public class Remise implements Parcelable {

    public enum REMISE_TYPE{
        AUCUNE(0),
        POURCENT_VALEUR_TOTALE(1),
        FORFETAIRE(2);

        private final int id;
        REMISE_TYPE(int id){ this.id = id; }
        public int getId() { return id; }
    }
    /**
     * Positions match the enum ids, so FORFETAIRE gives 2, and getRemiseType(2) maps back to it.
     */
    public static int getRemisePosition(REMISE_TYPE remise){
        switch (remise){
            case POURCENT_VALEUR_TOTALE:
                return 1;
            case FORFETAIRE:
                return 2;
            case AUCUNE:
            default: return 0;
        }
    }
    /**
     * Any position outside 0 to 2, such as 5 or -1, gives AUCUNE.
     */
    public static REMISE_TYPE getRemiseType(int position){
        switch (position){
            case 1: return REMISE_TYPE.POURCENT_VALEUR_TOTALE;
            case 2: return REMISE_TYPE.FORFETAIRE;
            case 0:
            default: return REMISE_TYPE.AUCUNE;
        }
    }

    public static class RemiseIntConverter implements PropertyConverter<REMISE_TYPE, Integer> {
        @Override
        public REMISE_TYPE convertToEntityProperty(Integer remiseId) {
            if (remiseId == null) {
                return null;
            }
            for (REMISE_TYPE remise :  REMISE_TYPE.values()) {
                if (remise.id == remiseId) {
                    return remise;
                }
            }
            return REMISE_TYPE.AUCUNE;
        }

        @Override
        public Integer convertToDatabaseValue(REMISE_TYPE objectsType) {
            // A missing type is stored as AUCUNE
            if(objectsType == null) objectsType = REMISE_TYPE.AUCUNE;
            return objectsType.getId();
        }
    }

    private REMISE_TYPE type;
    private double valeur;

    public Remise(){}

    public Remise(REMISE_TYPE type, double valeur){
        this.type = type;
        this.valeur = valeur;
    }

    /*
     * Override Parcelable
     * */
    protected Remise(Parcel in){
        // Same order as writeToParcel: the value first, then the enum read back as a Serializable.
        valeur = in.readDouble();
        type = (REMISE_TYPE) in.readSerializable();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(valeur);
        dest.writeSerializable(type);
    }
    public static final Parcelable.Creator<Remise> CREATOR = new Parcelable.Creator<Remise>() {
        public Remise createFromParcel(Parcel in) {
            return new Remise(in);
        }
        public Remise[] newArray(int size) {
            return new Remise[size];
        }
    };

    public REMISE_TYPE getType() {
        return type;
    }
    public double getValeur() {
        return valeur;
    }

    public void setType(REMISE_TYPE type) {
        this.type = type;
    }
    public void setValeur(double valeur) {
        this.valeur = valeur;
    }
}
