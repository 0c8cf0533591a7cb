/*
 * An ObjectBox entity for one line of a Sortie, holding a quantity of an Article, with both links
 * kept as ToOne relations. It is also Parcelable so it can pass between Android components, but
 * only the id, quantity and article go into the parcel, so the sortie link is empty on the
 * receiving side.
 */
package com.callavel.facture.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class LigneSortie implements Parcelable {

	
	public LigneSortie() {
		super();
	}
	
	public LigneSortie(Article article,double quantite) {
		this();
		this.article.setTarget(article);
		this.quantite=quantite;
	}
	
	/**
	 * Matches on article id and exact double quantity; both lines must have an article target set,
	 * since getTarget() is dereferenced.
	 */
	public boolean equals(LigneSortie ligneSortie){
		return this.article.getTarget().getId()==ligneSortie.getArticle().getTarget().getId()
				&&this.quantite==ligneSortie.getQuantite();
	}

	transient BoxStore __boxStore;

	long id;

	private double quantite;

	private ToOne<Article> article = new ToOne<>(this, LigneSortie_.article);

	private ToOne<Sortie> sortie = new ToOne<>(this, LigneSortie_.sortie);
	
	/**
	 * Reads id, quantity, then article, the same order writeToParcel writes them; changing one
	 * order without the other misreads the parcel.
	 */
	protected LigneSortie(Parcel in) {
		this();
		id = in.readLong();
		quantite=in.readDouble();
		this.article.setTarget(in.readParcelable(Article.class.getClassLoader()));
		
	}

	public static final Creator<LigneSortie> CREATOR = new Creator<LigneSortie>() {
		@Override
		public LigneSortie createFromParcel(Parcel in) {
			return new LigneSortie(in);
		}

		@Override
		public LigneSortie[] newArray(int size) {
			return new LigneSortie[size];
		}
	};

	public static Creator<LigneSortie> getCREATOR() {
		return CREATOR;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getQuantite() {
		return quantite;
	}

	public void setQuantite(double quantite) {
		this.quantite = quantite;
	}

	public ToOne<Article> getArticle() {
		return article;
	}

	public void setArticle(Article article) {
		this.article.setTarget(article);
	}

	public ToOne<Sortie> getSortie() {
		return sortie;
	}

	public void setSortie(Sortie sortie) {
		this.sortie.setTarget(sortie);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeDouble(quantite);
		// The article is written as a nested Parcelable, so Article must itself be Parcelable.
		dest.writeParcelable(article.getTarget(),flags);
		
	}

}
