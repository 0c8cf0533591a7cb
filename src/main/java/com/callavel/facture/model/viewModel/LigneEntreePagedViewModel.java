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
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.LigneJournal;
import com.callavel.facture.model.entity.object.TypeEntree;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Lines of one entree, ten per page. They are read from ObjectBox when the entree is opened and
 * kept in a working list while the user edits them; saving writes the list back, and validation
 * also raises each article's stock and writes the journal rows, in the same transaction.
 */
public class LigneEntreePagedViewModel extends BaseViewModel {
    private final BoxStore boxStore;
    PagingSource obDataSource;
    private final List<LigneEntree> news = new ArrayList<>();
    private Entree entree;

    public LigneEntreePagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    /**
     * entreeId 0 starts a new entree with no lines.
     */
    public LiveData<PagingData<LigneEntree>> initLiveData(long entreeId) {
        news.clear();
        entree = entreeId > 0 ? boxStore.boxFor(Entree.class).get(entreeId) : null;
        if (entree != null) {
            news.addAll(entree.getLigneEntrees());
        }
        return PagingLiveData.getLiveData(new Pager<Integer, LigneEntree>(PAGING_CONFIG, () -> {
            obDataSource = new PagingSource<Integer, LigneEntree>() {
                @Nullable
                @Override
                public Integer getRefreshKey(@NonNull PagingState<Integer, LigneEntree> pagingState) {
                    // null lets the refresh start again from page 0.
                    return null;
                }

                @Nullable
                @Override
                public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, LigneEntree>> continuation) {
                    int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                    List<LigneEntree> lignes = new ArrayList<>(news.subList(Math.min(page * 10, news.size()), Math.min(page * 10 + 10, news.size())));
                    return new LoadResult.Page<>(lignes, page > 0 ? page - 1 : null, lignes.isEmpty() ? null : page + 1);
                }
            };
            return obDataSource;
        }));
    }

    public List<LigneEntree> getNew() {
        return news;
    }

    public void remove(LigneEntree ligneEntree, int position) {
        news.remove(position);
        invalidate();
    }

    public void addLigneEntree(LigneEntree ligneEntree) {
        news.add(ligneEntree);
        invalidate();
    }

    /**
     * The edited line takes the place, and the stored id, of the line at position.
     */
    public void updateLigneEntree(LigneEntree ligneEntree, int position) {
        ligneEntree.setId(news.get(position).getId());
        news.set(position, ligneEntree);
        invalidate();
    }

    /**
     * On failure the returned entree has id 0.
     */
    public Entree saveNewEntree(TypeEntree.ENTREE_TYPE typeEntree, String commentaire) {
        Entree nouvelle = new Entree(new ArrayList<>());
        nouvelle.setTypeEntree(typeEntree);
        entree = nouvelle;
        if (updateEntree(false, commentaire) == null) {
            nouvelle.setId(0);
        }
        return nouvelle;
    }

    /**
     * Writes the entree with its lines; lines removed on screen leave the store. With validate,
     * the entree becomes valid, each article's stock grows by its line's quantity and each line
     * gets its journal row. Returns null when nothing was written.
     */
    public Entree updateEntree(boolean validate, String commentaire) {
        try {
            boxStore.runInTx(() -> {
                List<LigneEntree> dropped = new ArrayList<>(entree.getLigneEntrees());
                dropped.removeIf(old -> news.stream().anyMatch(l -> l.getId() == old.getId()));
                entree.getLigneEntrees().removeAll(dropped);
                for (LigneEntree l : news) {
                    if (l.getId() == 0) entree.getLigneEntrees().add(l);
                }
                entree.setCommentaire(commentaire);
                entree.setValide(validate);
                boxStore.boxFor(Entree.class).put(entree);
                // Removed after the put, which writes the dropped lines back unlinked.
                boxStore.boxFor(LigneEntree.class).remove(dropped);
                for (LigneEntree l : news) l.setEntree(entree);
                boxStore.boxFor(LigneEntree.class).put(news);
                if (validate) {
                    for (LigneEntree l : news) {
                        Article article = boxStore.boxFor(Article.class).get(l.getArticle().getTargetId());
                        article.setStock(article.getStock() + l.getQuantite());
                        boxStore.boxFor(Article.class).put(article);
                        boxStore.boxFor(LigneJournal.class).put(new LigneJournal(null, l));
                    }
                }
            });
            return entree;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void invalidate() {
        if (obDataSource != null) obDataSource.invalidate();
    }
}
