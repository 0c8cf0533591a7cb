/*
 * A line holding a quantity of one Article, linked to an Entree, with a time value; it is stored
 * by ObjectBox and passed between Android components as a Parcelable. Both ToOne fields are bound
 * to the relations in LigneEntree_, and LigneEntreeCursor fills id and __boxStore when the line is
 * put. Parcelling carries id, quantity, the article target and time, in that order; the entree
 * link is not written.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class LigneEntree implements Parcelable {

    public final static String NAME = "ligneentre";

    /**
     * Set by LigneEntreeCursor when the line is put; transient keeps it out of serialisation.
     */
    transient BoxStore __boxStore;

    long id;
    private double quantite;
    /**
     * Bound to LigneEntree_.article, so the target set here is saved as its id in the articleId
     * property.
     */
    private ToOne<Article> article = new ToOne<Article>(this, LigneEntree_.article);
    private ToOne<Entree> entree = new ToOne<Entree>(this, LigneEntree_.entree);
    private long time;

    public LigneEntree() {
    }

    /**
     * Reads values in the same order writeToParcel writes them. A null article written there comes
     * back as a null target, and the entree relation stays empty.
     */
    protected LigneEntree(Parcel parcel) {
        this();
        this.id = parcel.readLong();
        this.quantite = parcel.readDouble();
        this.article.setTarget(parcel.readParcelable(Article.class.getClassLoader()));
        this.time = parcel.readLong();
    }

    public LigneEntree(Article article, double quantite) {
        this();
        this.article.setTarget(article);
        this.quantite = quantite;
    }

    public static Creator<LigneEntree> getCREATOR() {
        return CREATOR;
    }

    /**
     * Two lines are equal when they point at the same article id and have exactly the same
     * quantity; id, time and entree are ignored. Both article targets must be set. For example,
     * article 7 with 2.0 matches article 7 with 2.0 but not article 7 with 2.5.
     */
    public boolean equals(LigneEntree ligneEntree) {
        return ligneEntree.getArticle().getTarget().getId() == this.article.getTarget().getId() && ligneEntree.getQuantite() == this.quantite;
    }

    public ToOne<Article> getArticle() {
        return article;
    }

    public ToOne<Entree> getEntree() {
        return entree;
    }

    public long getId() {
        return id;
    }

    public double getQuantite() {
        return quantite;
    }

    public long getTime() {
        return time;
    }

    public void setArticle(Article article) {
        this.article.setTarget(article);
    }

    public void setEntree(Entree entree) {
        this.entree.setTarget(entree);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuantite(double quantite) {
        this.quantite = quantite;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static final Creator<LigneEntree> CREATOR = new Creator<LigneEntree>() {
        @Override
        public LigneEntree createFromParcel(Parcel parcel) {
            return new LigneEntree(parcel);
        }

        @Override
        public LigneEntree[] newArray(int size) {
            return new LigneEntree[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeDouble(this.quantite);
        parcel.writeParcelable(this.article.getTarget(), flags);
        parcel.writeLong(this.time);
    }

}
