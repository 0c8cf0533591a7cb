/*
 * TypeEntree wraps the kind of incoming stock movement, either a stock entry or a return, as an
 * enum with an int id and a display label. Static helpers map the enum to and from a list
 * position. EntreeIntConverter maps it to the stored integer, and the Parcelable form writes only
 * the int id.
 */
package com.callavel.facture.model.entity.object;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.converter.PropertyConverter;

public class TypeEntree implements Parcelable {

    /*
    *   - Entrée de stocks
    *   - Retour de marchandise.
    * */

    public enum ENTREE_TYPE{
        STOCK(0, "Entrée en stock"),
        RETOUR(1, "Retour en stock");

        private final int id;
        private final String label;
        ENTREE_TYPE(int id, String label){ this.id = id; this.label = label; }
        public int getId() { return id; }
        public String getLabel() {
            return label;
        }
    }
    /**
     * RETOUR gives 1 and every other value gives 0, matching the enum ids.
     */
    public static int getEntreePosition(ENTREE_TYPE entree){
        switch (entree){
            case RETOUR:
                return 1;
            case STOCK:
            default: return 0;
        }
    }
    /**
     * Any position other than 1, including negatives, falls back to STOCK.
     */
    public static ENTREE_TYPE getEntreeType(int position){
        switch (position){
            case 1: return ENTREE_TYPE.RETOUR;
            case 0:
            default: return ENTREE_TYPE.STOCK;
        }
    }

    public static class EntreeIntConverter implements PropertyConverter<ENTREE_TYPE, Integer> {
        @Override
        public ENTREE_TYPE convertToEntityProperty(Integer entreeId) {
            if (entreeId == null) {
                return null;
            }
            for (ENTREE_TYPE entree :  ENTREE_TYPE.values()) {
                if (entree.id == entreeId) {
                    return entree;
                }
            }
            return ENTREE_TYPE.STOCK;
        }

        @Override
        public Integer convertToDatabaseValue(ENTREE_TYPE entreeType) {
            return entreeType.getId();
        }
    }

    public TypeEntree(){}

    public TypeEntree(ENTREE_TYPE type){
        this.type = type;
    }

    /*
     * Override Parcelable
     * */
    protected TypeEntree(Parcel in){
        // The int written by writeToParcel goes through the converter, so an unknown id is read as
        // STOCK.
        type = new EntreeIntConverter().convertToEntityProperty(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.id);
    }
    public static final Parcelable.Creator<TypeEntree> CREATOR = new Parcelable.Creator<TypeEntree>() {
        public TypeEntree createFromParcel(Parcel in) {
            return new TypeEntree(in);
        }
        public TypeEntree[] newArray(int size) {
            return new TypeEntree[size];
        }
    };


    public ENTREE_TYPE getType() {
        return type;
    }
    public void setType(ENTREE_TYPE type) {
        this.type = type;
    }


    // Class data
    private ENTREE_TYPE type;

}
