/*
 * Pages Sortie records from an ObjectBox store, ten per page, highest id first. The list can be
 * limited to sorties not yet validated and to a search text. The constructor's Pager factory
 * builds a new PagingSource after each invalidation and keeps it in obDataSource, and each load
 * reads the shared sh and filtered fields. filter and remove invalidate the current source so the
 * list is queried again. setFiltered only stores its flag, which takes effect at the next load.
 */
package com.callavel.facture.model.viewModel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.callavel.base.model.BaseViewModel;
import com.callavel.facture.model.entity.Article_;
import com.callavel.facture.model.entity.LigneSortie;
import com.callavel.facture.model.entity.LigneSortie_;
import com.callavel.facture.model.entity.Sortie;
import com.callavel.facture.model.entity.Sortie_;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public class SortiePagedViewModel extends BaseViewModel {
    private final BoxStore boxStore;
    /**
     * Reassigned every time the Pager creates a source, so filter and remove always invalidate the
     * one currently in use.
     */
    PagingSource obDataSource;
    private LiveData liveData;
    private String sh = "";

    /**
     * When true, load keeps only sorties whose valide is false.
     */
    private boolean filtered;

    public SortiePagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
        liveData = PagingLiveData.getLiveData(new Pager(PAGING_CONFIG, new Function0<PagingSource>() {
            @NonNull
            @Override
            public PagingSource invoke() {
                obDataSource = new PagingSource<Integer, Sortie>() {
                    @Override
                    public Integer getRefreshKey(PagingState pagingState) {
                        Integer anchorPosition = pagingState.getAnchorPosition();
                        if (anchorPosition != null) {
                            PagingSource.LoadResult.Page page = pagingState.closestPageToPosition(anchorPosition);
                            if (page != null) {
                                return page.getPrevKey() != null ?
                                        ((Integer) page.getPrevKey()) + 1 : (
                                        page.getNextKey() != null ?
                                                ((Integer) page.getNextKey()) - 1 : 0
                                );
                            }
                        }
                        // No anchor gives a null key, which load treats as page 0.
                        return null;
                    }

                    @Nullable
                    @Override
                    public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, Sortie>> continuation) {
                        try {
                            int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                            List<Sortie> sorties;
                            QueryBuilder<Sortie> queryBuilder = boxStore.boxFor(Sortie.class).query();
                            if(filtered){
                                queryBuilder.equal(Sortie_.valide, false);
                            }
                            if (sh != null && !sh.equals("")) {
                                // A numeric search matches the sortie id, otherwise the article name
                                try {
                                    // Numeric text matches exactly one sortie id. Non-numeric text
                                    // makes parseInt throw and falls through to the article-name
                                    // search.
                                    int sortieId = Integer.parseInt(sh);
                                    queryBuilder.equal(Sortie_.id, sortieId);
                                } catch (Exception e) {
                                    // The to-many link keeps a sortie when any of its LigneSortie
                                    // rows has an article whose nom contains the text, ignoring
                                    // case.
                                    queryBuilder.link(Sortie_.ligneSorties).link(LigneSortie_.article).contains(Article_.nom, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                }
                            }
                            // Page 1 skips ten rows and reads the next ten. An empty result leaves
                            // nextKey null, so Paging stops requesting more.
                            sorties = queryBuilder.order(Sortie_.id, QueryBuilder.DESCENDING).build().find(page * 10, 10);
                            Integer prevKey = page > 0 ? page - 1 : null;
                            Integer nextKey = !sorties.isEmpty() ? page + 1 : null;

                            return new LoadResult.Page(sorties, prevKey, nextKey);
                        } catch (Exception e) {
                            // Errors are returned as LoadResult.Error rather than thrown, so the
                            // Paging load state carries them.
                            e.printStackTrace();
                            return new LoadResult.Error<Integer, Sortie>(e);
                        }
                    }
                };
                return obDataSource;
            }
        }));
    }

    public void filter(String sh) {
        this.sh = sh;
        obDataSource.invalidate();
    }

    public LiveData getLiveData() {
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        liveData = null;
    }

    /**
     * Deletes the sortie's LigneSortie rows and the sortie in one transaction, so either both are
     * removed or neither is.
     */
    public void remove(Sortie sortie, int position) {
        boxStore.runInTx(() -> {
            boxStore.boxFor(LigneSortie.class).remove(sortie.getLigneSorties());
            boxStore.boxFor(Sortie.class).remove(sortie);
        });
        // Reloaded once the removal is committed, so the new load no longer finds it.
        obDataSource.invalidate();
    }

    /**
     * Does not invalidate, so the new flag shows only after the next reload, for example through
     * filter.
     */
    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }
}
