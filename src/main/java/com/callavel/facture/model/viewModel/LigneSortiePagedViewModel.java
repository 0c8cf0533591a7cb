package com.callavel.facture.model.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.callavel.base.model.BaseViewModel;
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.LigneJournal;
import com.callavel.facture.model.entity.object.TypeSortie;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Lines of one sortie, ten per page. They are read from ObjectBox when the sortie is opened and
 * kept in a working list while the user edits them; saving writes the list back, and validation
 * also lowers each article's stock and writes the journal rows, in the same transaction.
 */
public class LigneSortiePagedViewModel extends BaseViewModel {
    private final BoxStore boxStore;
    PagingSource obDataSource;
    private final List<LigneSortie> news = new ArrayList<>();
    private Sortie sortie;

    public LigneSortiePagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    /**
     * sortieId 0 starts a new sortie with no lines.
     */
    public LiveData<PagingData<LigneSortie>> initLiveData(long sortieId) {
        news.clear();
        sortie = sortieId > 0 ? boxStore.boxFor(Sortie.class).get(sortieId) : null;
        if (sortie != null) {
            news.addAll(sortie.getLigneSorties());
        }
        return PagingLiveData.getLiveData(new Pager<Integer, LigneSortie>(PAGING_CONFIG, () -> {
            obDataSource = new PagingSource<Integer, LigneSortie>() {
                @Nullable
                @Override
                public Integer getRefreshKey(@NonNull PagingState<Integer, LigneSortie> pagingState) {
                    // null lets the refresh start again from page 0.
                    return null;
                }

                @Nullable
                @Override
                public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, LigneSortie>> continuation) {
                    int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                    List<LigneSortie> lignes = new ArrayList<>(news.subList(Math.min(page * 10, news.size()), Math.min(page * 10 + 10, news.size())));
                    return new LoadResult.Page<>(lignes, page > 0 ? page - 1 : null, lignes.isEmpty() ? null : page + 1);
                }
            };
            return obDataSource;
        }));
    }

    public List<LigneSortie> getNew() {
        return news;
    }

    public void remove(LigneSortie ligneSortie, int position) {
        news.remove(position);
        invalidate();
    }

    public void addLigneSortie(LigneSortie ligneSortie) {
        news.add(ligneSortie);
        invalidate();
    }

    /**
     * The edited line takes the place, and the stored id, of the line at position.
     */
    public void updateLigneSortie(LigneSortie ligneSortie, int position) {
        ligneSortie.setId(news.get(position).getId());
        news.set(position, ligneSortie);
        invalidate();
    }

    /**
     * On failure the returned sortie has id 0.
     */
    public Sortie saveNewSortie(TypeSortie.SORTIE_TYPE typeSortie, String commentaire) {
        Sortie nouvelle = new Sortie(new ArrayList<>());
        nouvelle.setTypeSortie(typeSortie);
        sortie = nouvelle;
        if (updateSortie(false, 0, commentaire) == null) {
            nouvelle.setId(0);
        }
        return nouvelle;
    }

    /**
     * Writes the sortie with its lines; lines removed on screen leave the store. With validate,
     * the sortie becomes valid, each article's stock falls by its line's quantity (a line over the
     * stock fails the whole write) and each line gets its journal row. A factureRef above 0 links
     * the sortie and that facture both ways. Returns null when nothing was written.
     */
    public Sortie updateSortie(boolean validate, long factureRef, String commentaire) {
        try {
            boxStore.runInTx(() -> {
                List<LigneSortie> dropped = new ArrayList<>(sortie.getLigneSorties());
                dropped.removeIf(old -> news.stream().anyMatch(l -> l.getId() == old.getId()));
                boxStore.boxFor(LigneSortie.class).remove(dropped);
                sortie.setCommentaire(commentaire);
                sortie.setValide(validate);
                if (factureRef > 0) {
                    Facture facture = boxStore.boxFor(Facture.class).get(factureRef);
                    sortie.setFacture(facture);
                    facture.setSortieId(sortie.getId());
                    boxStore.boxFor(Facture.class).put(facture);
                }
                boxStore.boxFor(Sortie.class).put(sortie);
                for (LigneSortie l : news) l.setSortie(sortie);
                boxStore.boxFor(LigneSortie.class).put(news);
                if (validate) {
                    for (LigneSortie l : news) {
                        Article article = boxStore.boxFor(Article.class).get(l.getArticle().getTargetId());
                        if (l.getQuantite() > article.getStock()) {
                            throw new IllegalStateException("Stock insuffisant: " + article.getNom());
                        }
                        article.setStock(article.getStock() - l.getQuantite());
                        boxStore.boxFor(Article.class).put(article);
                        boxStore.boxFor(LigneJournal.class).put(new LigneJournal(l, null));
                    }
                }
            });
            // The lines were written through their own relation: reload them on next access.
            sortie.getLigneSorties().reset();
            return sortie;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void invalidate() {
        if (obDataSource != null) obDataSource.invalidate();
    }
}
