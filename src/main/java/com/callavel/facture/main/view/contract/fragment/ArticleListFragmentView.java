/*
 * Contract between the article list and its listener. The fragment asks the listener to load,
 * filter, save or delete articles, and the listener answers through closeNewArticleDialog.
 */
package com.callavel.facture.main.view.contract.fragment;

import androidx.lifecycle.LifecycleOwner;

import com.callavel.base.main.view.contract.config.BaseView;
import com.callavel.facture.main.view.adapter.ArticlePagedRecyclerViewAdapter;
import com.callavel.facture.model.entity.Article;

public interface ArticleListFragmentView extends BaseView {
    interface ArticleListFragmentViewListener {


        void saveArticle(Article article);

        void deleteArticle(Article article, int position);

        void initPagedData(LifecycleOwner lifecycleOwner, ArticlePagedRecyclerViewAdapter adapter, boolean filtered);

        void filter(ArticlePagedRecyclerViewAdapter adapter, String data);
    }
    /**
     * ArticleListFragment always closes its current dialog here, and it scrolls back to row 0 only
     * when updated is false.
     */
    void closeNewArticleDialog(boolean updated);


}
