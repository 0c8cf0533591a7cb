/*
 * Sortie is an ObjectBox entity for an outgoing stock movement. It is a typed, dated record that
 * owns LigneSortie lines through a backlink and may point to one Facture. Instances are stored
 * through SortieCursor, which reads the property ids listed in Sortie_. They are also passed
 * between Android components as Parcelables, with the type written as its int id. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.callavel.facture.model.entity.object.TypeSortie;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

@Entity
public class Sortie implements Parcelable {

    public static final String NAME = "sortie";

    /**
     * Set by SortieCursor after each put so the ToOne and ToMany relations can load their targets
     * from the store. Being transient, it is not stored as a property.
     */
    transient BoxStore __boxStore;

    @Id
    long id;

    /**
     * Inverse side of each LigneSortie's sortie relation. The lines are found by their sortieId,
     * so Sortie itself stores no column for them.
     */
    @Backlink(to = "sortie")
    private ToMany<LigneSortie> ligneSorties = new ToMany<>(this, Sortie_.ligneSorties);
    long time;
    @Convert(converter = TypeSortie.SortieIntConverter.class, dbType = Integer.class)
    private TypeSortie.SORTIE_TYPE typeSortie;
    private boolean valide;
    private String commentaire;
    private ToOne<Facture> facture = new ToOne<>(this, Sortie_.facture);

    public Sortie() {
    }

    /**
     * Starts a new movement with the given lines and stamps time with the current epoch
     * milliseconds. The id stays 0 until the first put.
     */
    public Sortie(List<LigneSortie> lignes){
        this();
        ligneSorties.addAll(lignes);
        time = new Date().getTime();
    }

    /*
     * Override Parcelable
     * */
    protected Sortie(Parcel in){
        // Reads in write order: id, type id, lines, time, facture, valide as 1 or 0, then the
        // comment. A type id with no matching enum value comes back as VENTE, through the
        // converter.
        this();
        id = in.readLong();
        typeSortie = new TypeSortie.SortieIntConverter().convertToEntityProperty(in.readInt());
        in.readTypedList(ligneSorties, LigneSortie.CREATOR);
        time = in.readLong();
        facture.setTarget(in.readParcelable(Facture.class.getClassLoader()));
        valide = in.readInt() == 1;
        commentaire = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(typeSortie.getId());
        dest.writeTypedList(ligneSorties);
        dest.writeLong(time);
        dest.writeParcelable(facture.getTarget(), flags);
        dest.writeInt(valide ? 1 : 0);
        dest.writeString(commentaire);
    }
    public static Parcelable.Creator<Sortie> getCREATOR() {
        return CREATOR;
    }
    public static final Parcelable.Creator<Sortie> CREATOR = new Parcelable.Creator<Sortie>() {
        public Sortie createFromParcel(Parcel in) {
            return new Sortie(in);
        }
        public Sortie[] newArray(int size) {
            return new Sortie[size];
        }
    };

    /**
     * Compares only id, line count, valide and type. Time, comment and facture are ignored, so two
     * movements whose lists differ but have equal size compare equal.
     */
    public boolean equals(Sortie s) {
        return s.getId() == id && ligneSorties.size() == s.ligneSorties.size() && s.isValide() == valide && s.typeSortie == typeSortie;
    }

    public String getCommentaire() {
        return commentaire;
    }
    public ToOne<Facture> getFacture() {
        return facture;
    }

    public long getId() {
        return id;
    }
    public ToMany<LigneSortie> getLigneSorties() {
        return ligneSorties;
    }
    public long getTime() {
        return time;
    }
    public TypeSortie.SORTIE_TYPE getTypeSortie() {
        return typeSortie;
    }
    public boolean isValide() {
        return valide;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }
    /**
     * Only changes the relation target. The factureId column is written from it on the next put.
     */
    public void setFacture(Facture facture) {
        this.facture.setTarget(facture);
    }
    public void setId(long id) {
        this.id = id;
    }
    /**
     * Replaces the current lines with the given ones.
     */
    public void setLigneSorties(List<LigneSortie> ligneSorties) {
        this.ligneSorties.clear();
        this.ligneSorties.addAll(ligneSorties);
    }
    public void setTime(long time) {
        this.time = time;
    }
    public void setTypeSortie(TypeSortie.SORTIE_TYPE typeSortie) {
        this.typeSortie = typeSortie;
    }
    public void setValide(boolean valide) {
        this.valide = valide;
    }


}
