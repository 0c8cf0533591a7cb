/*
 * Links one LigneSortie to one LigneEntree through two ToOne relations; it is stored by ObjectBox
 * and can be passed as a Parcelable. LigneJournalCursor assigns id and __boxStore when the line is
 * put. Parcelling writes the id followed by both targets as nested parcelables, and the Parcel
 * constructor reads them back in that same order.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class LigneJournal implements Parcelable {

    public final static String NAME = "lignejournal";

    /**
     * Filled by LigneJournalCursor on put; transient keeps it out of serialisation.
     */
    transient BoxStore __boxStore;

    long id;

    /**
     * Bound to LigneJournal_.ligneSortie; what gets stored is the target's id in ligneSortieId.
     */
    private ToOne<LigneSortie> ligneSortie = new ToOne<LigneSortie>(this, LigneJournal_.ligneSortie);

    private ToOne<LigneEntree> ligneEntree = new ToOne<LigneEntree>(this, LigneJournal_.ligneEntree);

    public LigneJournal() {
    }

    protected LigneJournal(Parcel in) {
        this();
        id = in.readLong();
        // Order must match writeToParcel: id, then ligneSortie, then ligneEntree. A null target
        // written there reads back as null.
        ligneSortie.setTarget(in.readParcelable(LigneSortie.class.getClassLoader()));
        ligneEntree.setTarget(in.readParcelable(LigneEntree.class.getClassLoader()));
    }

    public LigneJournal(LigneSortie ligneSortie, LigneEntree ligneEntree) {
        this();
        this.ligneSortie.setTarget(ligneSortie);
        this.ligneEntree.setTarget(ligneEntree);
    }

    public static Creator<LigneJournal> getCREATOR() {
        return CREATOR;
    }

    /**
     * Compares ids only and never loads targets: two lines are equal when their own ids and both
     * target ids match. So two unsaved lines with no targets, all ids 0, compare equal.
     */
    public boolean equals(LigneJournal ligneJournal) {
        return ligneJournal.getId() == this.id && ligneJournal.getLigneSortie().getTargetId() == this.ligneSortie.getTargetId()
                && ligneJournal.getLigneEntree().getTargetId() == this.ligneEntree.getTargetId();
    }

    public long getId() {
        return id;
    }

    public ToOne<LigneEntree> getLigneEntree() {
        return ligneEntree;
    }

    public ToOne<LigneSortie> getLigneSortie() {
        return ligneSortie;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLigneEntree(LigneEntree ligneEntree) {
        this.ligneEntree.setTarget(ligneEntree);
    }

    public void setLigneSortie(LigneSortie ligneSortie) {
        this.ligneSortie.setTarget(ligneSortie);
    }

    public static final Creator<LigneJournal> CREATOR = new Creator<LigneJournal>() {
        @Override
        public LigneJournal createFromParcel(Parcel in) {
            return new LigneJournal(in);
        }

        @Override
        public LigneJournal[] newArray(int size) {
            return new LigneJournal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeParcelable(this.ligneSortie.getTarget(), flags);
        parcel.writeParcelable(this.ligneEntree.getTarget(), flags);
    }

}
