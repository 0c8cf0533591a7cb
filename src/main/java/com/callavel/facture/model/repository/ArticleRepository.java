package com.callavel.facture.model.repository;

import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.Article_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidScheduler;
import io.objectbox.query.QueryBuilder;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

import java.util.List;

public class ArticleRepository {

    //get an article from id
    public static Article get(BoxStore boxStore, int article) {
        return (Article) getBox(boxStore).get(article);
    }
    //get box
    private static Box getBox(BoxStore boxStore) {
        return boxStore.boxFor(Article.class);
    }

    //get a list of articles having nom = that in article object (case insensitive)
    public static List<Article> getByNom(BoxStore boxStore, Article article) {
        // Matches the whole name ignoring case, so "Stylo" also finds "stylo" and "STYLO". Returns
        // an empty list when nothing matches.
        return boxStore.boxFor(Article.class).query().equal(Article_.nom, article.getNom(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
    }
    //get a one time an article having nom =  that in article object
    public static Article getOneByNom(BoxStore boxStore, Article article) {
        // Returns null when no article has that name. Nothing here orders several matches, so
        // which one comes first is not fixed.
        return boxStore.boxFor(Article.class).query().equal(Article_.nom, article.getNom(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }
    
    //insert or update an article
    public static void insertOrUpdate(BoxStore boxStore, Article article) {
        getBox(boxStore).put(article);
    }

    //insert or update Articles
    public static void insertOrUpdates(BoxStore boxStore, List<Article> articles) {
        // All articles are written in one transaction. Those with id 0 get new ids.
        getBox(boxStore).put(articles);
    }

    public static DataSubscription subscribToList(BoxStore boxStore, DataObserver dataObserver) {
        // The observer runs on the main thread with all articles, newest id first, now and after
        // each change, until the subscription is cancelled.
        return getBox(boxStore).query().orderDesc(Article_.id).build().subscribe().on(AndroidScheduler.mainThread()).observer(dataObserver);
    }

}
