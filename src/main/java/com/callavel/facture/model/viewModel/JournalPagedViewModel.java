/*
 * Pages LigneJournal records from an ObjectBox store, ten per page, highest id first, showing
 * either entree lines or sortie lines. The Pager factory built in the constructor creates a new
 * PagingSource after each invalidation and stores it in obDataSource. Each time load runs it reads
 * the shared sh and type fields. filter changes the search text and reload switches between entree
 * lines (type 0) and sortie lines (any other value). Both invalidate the current source so the
 * list is queried again.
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
import com.callavel.facture.model.entity.Entree_;
import com.callavel.facture.model.entity.LigneEntree_;
import com.callavel.facture.model.entity.LigneJournal;
import com.callavel.facture.model.entity.LigneJournal_;
import com.callavel.facture.model.entity.LigneSortie_;
import com.callavel.facture.model.entity.Sortie_;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public class JournalPagedViewModel extends BaseViewModel {
    private final BoxStore boxStore;
    /**
     * Assigned when the Pager calls the factory, so filter and reload act on the most recently
     * created source.
     */
    PagingSource obDataSource;
    private LiveData liveData;
    private String sh = "";
    /**
     * 0 selects lines tied to an entree; any other value selects lines tied to a sortie.
     */
    private int type = 0;
    public JournalPagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
        liveData = PagingLiveData.getLiveData(new Pager(PAGING_CONFIG, new Function0<PagingSource>() {
            @NonNull
            @Override
            public PagingSource invoke() {
                obDataSource = new PagingSource<Integer, LigneJournal>() {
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
                        // With no anchor the refresh key is null, which load treats as page 0.
                        return null;
                    }

                    @Nullable
                    @Override
                    public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, LigneJournal>> continuation) {
                        try {
                            int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                            List<LigneJournal> ligneJournals;
                            QueryBuilder<LigneJournal> queryBuilder = boxStore.boxFor(LigneJournal.class).query();

                            if (sh != null && !sh.equals("")) {
                                // A numeric search matches the entree/sortie id, otherwise the article name
                                try {
                                    // Integer.parseInt throws on anything that is not a plain
                                    // decimal int, such as "12a" or a number beyond int range, and
                                    // that sends the search to the article-name branch.
                                    int id = Integer.parseInt(sh);
                                    if(type == 0){
                                        // Two links go from the line to its LigneEntree and then
                                        // to its Entree, so "42" with type 0 keeps lines belonging
                                        // to entree 42; the else branch does the same for sorties.
                                        queryBuilder.link(LigneJournal_.ligneEntree).link(LigneEntree_.entree).equal(Entree_.id, id);
                                    }else{
                                        queryBuilder.link(LigneJournal_.ligneSortie).link(LigneSortie_.sortie).equal(Sortie_.id, id);
                                    }
                                } catch (Exception e) {
                                    // The name search follows the line's entree or sortie line to
                                    // its Article and matches nom as a case-insensitive substring.
                                    if(type == 0){
                                        queryBuilder.link(LigneJournal_.ligneEntree)
                                                .link(LigneEntree_.article)
                                                .contains(Article_.nom, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                    }else {
                                        queryBuilder.link(LigneJournal_.ligneSortie)
                                                .link(LigneSortie_.article)
                                                .contains(Article_.nom, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                    }
                                }
                            } else {
                                // With no search, a non-zero relation id keeps only lines of the
                                // selected kind. The search branches get the same effect because
                                // their link conditions need the related object to exist.
                                queryBuilder.notEqual(type == 0 ? LigneJournal_.ligneEntreeId :  LigneJournal_.ligneSortieId, 0);
                            }
                            // The offset is page * 10, so page 3 reads rows 30 to 39. An empty
                            // page makes nextKey null, which ends appending.
                            ligneJournals = queryBuilder.order(LigneJournal_.id, QueryBuilder.DESCENDING).build().find(page * 10, 10);
                            Integer prevKey = page > 0 ? page - 1 : null;
                            Integer nextKey = !ligneJournals.isEmpty() ? page + 1 : null;

                            return new LoadResult.Page(ligneJournals, prevKey, nextKey);
                        } catch (Exception e) {
                            // Failures are returned as LoadResult.Error, so Paging shows them as a
                            // load state instead of crashing.
                            e.printStackTrace();
                            return new LoadResult.Error<Integer, LigneJournal>(e);
                        }
                    }
                };
                return obDataSource;
            }
        }));
    }

    /**
     * Replaces only the search text and invalidates; type stays as reload last set it.
     */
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
        // Drops the reference to the paged LiveData when the ViewModel is cleared, so getLiveData
        // returns null afterwards.
        liveData = null;
    }

    /**
     * Switches between entree and sortie lines. sh is kept, so an active search is run again
     * against the other kind.
     */
    public void reload(int type) {
        this.type = type;
        obDataSource.invalidate();
    }
}
