package com.callavel.facture.main.view.contract.activity;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.activity.ArticleListActivity;
import com.callavel.facture.main.view.adapter.ArticlePagedRecyclerViewAdapter;
import com.callavel.facture.model.entity.Article;

/**
 * Interface définissant les fonctions propres à la {@link ArticleListActivityView}
 * Implémenter cette interface pour tout {@link BaseActivity} lié à la vue de la liste des articles
 */

public interface ArticleListActivityView extends BaseView {

    /**
     * Closes the new-article dialog; the implementing activity decides what the flag means.
     */
    void closeNewArticleDialog(boolean b);

    /**
     * Interface définissant les rappels des actions du l'utilisateur pour la {@link ArticleListActivityView}.
     */
    interface ArticleListActivityViewListener {

        /**
         * The activity passes in its paged adapter so the listener can feed it article pages.
         */
        void initPagedData(ArticleListActivity context, ArticlePagedRecyclerViewAdapter adapter);

        void saveArticle(Article article);

        void filter(String nom);
    }
}
