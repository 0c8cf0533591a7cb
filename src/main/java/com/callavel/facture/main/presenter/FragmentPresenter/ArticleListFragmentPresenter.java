/*
 * Presents a paged list of articles: one ArticlePagedViewModel built on the shared BoxStore backs
 * every listener that onViewSet registers on the view. Delete, filter and paging requests go to
 * that view model. Saves first ask ArticleRepository for an article with the same nom. Each
 * accepted write ends with invalidate() so the paged list reloads. The listeners read the view
 * model field, which destroy() sets to null, so they must not run after destroy().
 */
package com.callavel.facture.main.presenter.FragmentPresenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.inject.Inject;
import com.cynera.mvp.View;
import com.callavel.base.main.presenter.config.BaseAbstractPresenter;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.main.view.adapter.ArticlePagedRecyclerViewAdapter;
import com.callavel.facture.main.view.contract.fragment.ArticleListFragmentView;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.repository.ArticleRepository;
import com.callavel.facture.model.viewModel.ArticlePagedViewModel;

import io.objectbox.BoxStore;

public class ArticleListFragmentPresenter extends BaseAbstractPresenter {

    private BoxStore boxStore;

    private ArticlePagedViewModel articleViewModel;

    @Inject
    public ArticleListFragmentPresenter(BoxStore boxStore, AppEventBus appEventBus) {
        super(appEventBus);
        this.boxStore = boxStore;
        articleViewModel = new ArticlePagedViewModel(boxStore);
    }

    @Override
    public void destroy() {
        super.destroy();
        articleViewModel = null;
    }

    @Override
    protected void onViewSet(View view) {
        // Bridges the untyped framework callback to the typed overload; a view of another type
        // fails here with ClassCastException.
        onViewSet((ArticleListFragmentView) view);
    }

    protected void onViewSet(ArticleListFragmentView view) {

        view.getListeners().set(View.OnReadyListener.class, new View.OnReadyListener() {
            @Override
            public void onReady() {

            }
        });

        view.getListeners().set(ArticleListFragmentView.ArticleListFragmentViewListener.class, new ArticleListFragmentView.ArticleListFragmentViewListener() {
            @Override
            public void deleteArticle(Article article, int position) {
                articleViewModel.remove(article);
                // Called right after remove so the paged list reloads without the deleted article;
                // position is not used.
                articleViewModel.invalidate();
            }

            @Override
            public void filter(ArticlePagedRecyclerViewAdapter adapter, String nom) {
                articleViewModel.filter(nom);
            }

            @Override
            public void initPagedData(LifecycleOwner lifecycle, ArticlePagedRecyclerViewAdapter adapter, boolean archive) {
                // The archive flag reaches the view model before observing, so the first page
                // already uses it; every call adds another observer on the same live data.
                articleViewModel.setFiltered(archive);
                articleViewModel.getLiveData().observe(lifecycle, data ->
                        adapter.submitData(lifecycle.getLifecycle(), data));
            }

            @Override
            public void saveArticle(Article article) {
                // There are three outcomes: with no stored article of this nom, the article is
                // inserted; with a stored one of the same non-zero id, it is updated; otherwise a
                // toast is shown and nothing is written. Example: id 0 with a nom held by id 3 is
                // refused, while id 7 matching stored id 7 is updated.
                Article savedArticle = ArticleRepository.getOneByNom(boxStore, article);

                // Read before the write, so the dialog learns whether the article had an id when
                // submitted; a free nom with a non-zero id is closed as an edit.
                long articlId = article.getId();
                if (savedArticle == null) {
                    ArticleRepository.insertOrUpdate(boxStore, article);
                    articleViewModel.invalidate();

                    if (hasView()) {
                        ((ArticleListFragmentView) getView()).closeNewArticleDialog(articlId != 0);
                    }
                } else {
                    // A known nom is an edit only when it is this article's own; it is written back.
                    if (articlId != 0 && savedArticle.getId() == articlId) {
                        ArticleRepository.insertOrUpdate(boxStore, article);
                        if (hasView()) {
                            ((ArticleListFragmentView) getView()).closeNewArticleDialog(true);
                        }
                        articleViewModel.invalidate();

                    } else {
                        // A nom that another article holds is refused and nothing is stored.
                        if (hasView()) {
                            ((ArticleListFragmentView) getView()).showToast("Cet article existe déjà");
                        }
                    }
                }
            }

        });

    }

}
