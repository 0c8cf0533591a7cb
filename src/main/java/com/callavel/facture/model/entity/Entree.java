/*
 * Models a stock entry stored by ObjectBox: a typed record with a time stamp, an optional comment,
 * a validity flag, a to-many list of LigneEntree lines and a to-one link to a Sortie. The no-arg
 * constructor binds both relations to the Entree_ metadata. Every other constructor calls it
 * first, so the relation objects exist before lines are added or a Parcel is read into them.
 * EntreeCursor writes the scalar fields and the Sortie link, then applies pending line changes.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.callavel.facture.model.entity.object.TypeEntree;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

@Entity
public class Entree implements Parcelable {
    public static final String NAME = "entree";

    static public Creator<Entree> getCREATOR() {
        return CREATOR;
    }

    /**
     * EntreeCursor.attachEntity fills this after each put. Being transient keeps it out of Java
     * serialization.
     */
    transient BoxStore __boxStore;
    @Id
    long id;
    private TypeEntree.ENTREE_TYPE typeEntree;
    private ToMany<LigneEntree> ligneEntrees;
    private String commentaire;
    private ToOne<Sortie> sortieRetornee;
    /**
     * Milliseconds since the epoch, stamped by the list constructor.
     */
    long time;
    private boolean valide = false;

    protected Entree(Parcel in) {
        this();
        id = in.readLong();
        // Rebuilds the enum from the int id that writeToParcel stored with getId().
        typeEntree = new TypeEntree.EntreeIntConverter().convertToEntityProperty(in.readInt());
        in.readTypedList(ligneEntrees, LigneEntree.CREATOR);
        sortieRetornee.setTarget(in.<Sortie>readParcelable(Sortie.class.getClassLoader()));
        // The flag travels as 1 for true and 0 for false.
        valide = in.readInt() == 1;
        time = in.readLong();
        commentaire = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order the Parcel constructor reads them back. typeEntree must be
        // set, since its id is read without a null check.
        dest.writeLong(id);
        dest.writeInt(typeEntree.getId());
        dest.writeTypedList(ligneEntrees);
        dest.writeParcelable(sortieRetornee.getTarget(), flags);
        dest.writeInt((valide ? 1 : 0));
        dest.writeLong(time);
        dest.writeString(commentaire);
    }

    public Entree() {
        this.ligneEntrees = new ToMany<>(this, Entree_.ligneEntrees);
        this.valide = false;
        this.sortieRetornee = new ToOne<>(this, Entree_.sortieRetornee);
    }

    public Entree(final List<LigneEntree> lignes) {
        this();
        ligneEntrees.addAll(lignes);
        time = new Date().getTime();


    }

    public static final Creator<Entree> CREATOR = new Creator<Entree>() {
        @Override
        public Entree createFromParcel(Parcel in) {
            return new Entree(in);
        }

        @Override
        public Entree[] newArray(int size) {
            return new Entree[size];
        }
    };

    /**
     * Two entries count as equal when id, line count, validity and type match. The comment, the
     * time and the line contents are not compared, so two entries whose different lines have the
     * same count compare equal.
     */
    public boolean equals(Entree entree) {
        return (entree.getId() == id &&
                ligneEntrees.size() == entree.ligneEntrees.size() &&
                entree.isValide() == valide
                && entree.typeEntree == typeEntree);
    }

    public String getCommentaire() {
        return commentaire;
    }

    public long getId() {
        return id;
    }

    public ToMany<LigneEntree> getLigneEntrees() {
        return ligneEntrees;
    }

    public ToOne<Sortie> getSortieRetornee() {
        return sortieRetornee;
    }

    public long getTime() {
        return time;
    }

    public TypeEntree.ENTREE_TYPE getTypeEntree() {
        return typeEntree;
    }

    public boolean isValide() {
        return valide;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLigneEntrees(final List<LigneEntree> ligneEntrees) {
        // Clears and refills the existing ToMany instead of replacing it. This keeps it bound to
        // this entity, so EntreeCursor.put can apply the changes.
        this.ligneEntrees.clear();
        this.ligneEntrees.addAll(ligneEntrees);
    }

    public void setSortieRetornee(Sortie sortie) {
        sortieRetornee.setTarget(sortie);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTypeEntree(TypeEntree.ENTREE_TYPE typeEntree) {
        this.typeEntree = typeEntree;
    }

    public void setValide(boolean valide) {
        this.valide = valide;
    }

}
