/*
 * TypeSortie wraps the kind of outgoing stock movement: sale, damaged goods or other. Each
 * SORTIE_TYPE has an int id and a label. getSortiePosition and getSortieType map it to and from a
 * list position. SortieIntConverter maps it to the integer that SortieCursor stores and that
 * Sortie reads back, and the Parcelable form writes only the id.
 */
package com.callavel.facture.model.entity.object;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.converter.PropertyConverter;

public class TypeSortie implements Parcelable {



    /*
    *   - Vente
    *   - Avarie.
    *   - Autre.
    * */

    public enum SORTIE_TYPE{
        VENTE(0, "Vente"),
        AVARIE(1, "Avarié"),
        AUTRE(2, "Autre");

        private final int id;
        private final String label;
        SORTIE_TYPE(int id, String label){ this.id = id; this.label = label; }
        public int getId() { return id; }
        public String getLabel() {
            return label;
        }
    }
    /**
     * AVARIE gives 1 and AUTRE gives 2, while VENTE falls through to its id, 0. The position
     * therefore always equals the id.
     */
    public static int getSortiePosition(SORTIE_TYPE type){
        switch (type){
            case AVARIE:
                return 1;
            case AUTRE:
                return 2;
            case VENTE:
            default: return type.id;
        }
    }
    /**
     * Inverse of getSortiePosition. Any position other than 1 or 2 gives VENTE.
     */
    public static SORTIE_TYPE getSortieType(int position){
        switch (position){
            case 1: return SORTIE_TYPE.AVARIE;
            case 2: return SORTIE_TYPE.AUTRE;
            case 0:
            default: return SORTIE_TYPE.VENTE;
        }
    }

    public static class SortieIntConverter implements PropertyConverter<SORTIE_TYPE, Integer> {
        @Override
        public SORTIE_TYPE convertToEntityProperty(Integer sortieId) {
            if (sortieId == null) {
                return null;
            }
            for (SORTIE_TYPE sortie :  SORTIE_TYPE.values()) {
                if (sortie.id == sortieId) {
                    return sortie;
                }
            }
            return SORTIE_TYPE.VENTE;
        }

        @Override
        public Integer convertToDatabaseValue(SORTIE_TYPE sortieType) {
            // sortieType must not be null. SortieCursor checks for null before calling this.
            return sortieType.getId();
        }
    }

    public TypeSortie(){}

    public TypeSortie(SORTIE_TYPE type){
        this.type = type;
    }

    /*
     * Override Parcelable
     * */
    protected TypeSortie(Parcel in){
        // Reads the id written by writeToParcel through the converter, so an unknown id gives
        // VENTE.
        type = new SortieIntConverter().convertToEntityProperty(in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.id);
    }
    public static final Parcelable.Creator<TypeSortie> CREATOR = new Parcelable.Creator<TypeSortie>() {
        public TypeSortie createFromParcel(Parcel in) {
            return new TypeSortie(in);
        }
        public TypeSortie[] newArray(int size) {
            return new TypeSortie[size];
        }
    };


    public SORTIE_TYPE getType() {
        return type;
    }
    public void setType(SORTIE_TYPE type) {
        this.type = type;
    }


    // Class data
    private SORTIE_TYPE type;
}
