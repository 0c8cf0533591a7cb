/*
 * Runs the article list screen through a paged view model built on the shared BoxStore. When a
 * view is set, it registers a listener that saves articles, filters by name and connects the paged
 * data to the adapter. A save first asks ArticleRepository.getOneByNom for a stored match to
 * refuse duplicates, then invalidates the paged data so the list reloads.
 */
package com.callavel.facture.main.presenter.ActivityPresenter;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.activity.ArticleListActivity;
import com.callavel.facture.main.view.adapter.ArticlePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.activity.ArticleListActivityView;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.repository.ArticleRepository;
import com.callavel.facture.model.viewModel.ArticlePagedViewModel;

import io.objectbox.BoxStore;

public class ArticleListActivityPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;
    private ArticlePagedViewModel articleViewModel;


    @Inject
    public ArticleListActivityPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        articleViewModel = new ArticlePagedViewModel(boxStore);
    }

    @Override
    public void destroy() {
        // The view model reference is dropped only after the base teardown has run.
        super.destroy();
        articleViewModel = null;
    }

    @Override
    protected void onViewSet(View view) {
        onViewSet((ArticleListActivityView) view);
    }

    protected void onViewSet(ArticleListActivityView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {
            }
        });

        view.getListeners().set(ArticleListActivityView.ArticleListActivityViewListener.class, new ArticleListActivityView.ArticleListActivityViewListener() {
            @Override
            public void saveArticle(Article article) {
                boolean success = true;
                // Branches on the article returned by getOneByNom. A match is a duplicate when
                // saving a new article (id 0) or when the match has another ID. Example: saving
                // article 5 when article 7 comes back only shows the toast, stores nothing and
                // never calls closeNewArticleDialog.
                Article foundArticle = ArticleRepository.getOneByNom(boxStore, article);
                long id = article.getId();

                if (foundArticle != null) {
                    if (id == 0 || foundArticle.getId() != id) {
                        if (hasView()) {
                            ((ArticleListActivityView) getView()).showToast("Cet article existe déjà");
                        }
                        return;
                    } else {
                        ArticleRepository.insertOrUpdate(boxStore, article);

                        if (!hasView()) {
                            return;
                        }
                    }
                }else {
                    // With no match, success is false for a new article (id 0) and true for an
                    // existing one; that flag is what closeNewArticleDialog receives. An update of
                    // the matching article keeps true.
                    success = id != 0;

                    ArticleRepository.insertOrUpdate(boxStore, article);

                    // Without a view the article is still stored, but the invalidate and the
                    // dialog close are skipped.
                    if (!hasView()) {
                        return;
                    }
                }

                // The paged list only shows the saved article after a reload.
                articleViewModel.invalidate();
                ((ArticleListActivityView) getView()).closeNewArticleDialog(success);
            }

            @Override
            public void filter(String nom) {
                articleViewModel.filter(nom);
            }

            @Override
            public void initPagedData(ArticleListActivity activity, ArticlePagedRecyclerViewAdapter adapter) {
                // The activity is the lifecycle owner, so observation ends when it is destroyed;
                // each PagingData emitted is submitted against the activity's lifecycle.
                articleViewModel.getLiveData().observe(activity, pagingData -> {
                    adapter.submitData(activity.getLifecycle(), pagingData);
                });
            }
        });
    }

}
