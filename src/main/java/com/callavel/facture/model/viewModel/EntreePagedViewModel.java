/*
 * Supplies the UI with a paged list of entrees from an ObjectBox store as LiveData. A new
 * PagingSource is built by the factory lambda after each invalidation. Each load uses the current
 * search text and the filtered flag to build a query, then fetches one page of 10 by offset and
 * limit. remove deletes an entree and its lines in one transaction and then invalidates, so the
 * list reloads without it.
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
import com.callavel.facture.model.entity.Entree;
import com.callavel.facture.model.entity.Entree_;
import com.callavel.facture.model.entity.LigneEntree;
import com.callavel.facture.model.entity.LigneEntree_;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.coroutines.Continuation;

public class EntreePagedViewModel extends BaseViewModel {
    /**
     * Keeps the newest source the factory built, so remove() and filter() can invalidate it; it is
     * null until the Pager first creates a source.
     */
    PagingSource obDataSource;
    private final BoxStore boxStore;
    private String sh = "";
    /**
     * When true, only entrees whose valide is false are listed. Setting it does not reload by
     * itself.
     */
    private boolean filtered;

    private final LiveData liveData;

    public EntreePagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
         liveData = PagingLiveData.getLiveData(new Pager(PAGING_CONFIG, () -> {
            obDataSource = new PagingSource<Integer, Entree>() {
                                @Nullable
                                @Override
                                public Integer getRefreshKey(@NonNull PagingState<Integer, Entree> pagingState) {
                                    // Returning null here, unlike the other lists, makes a refresh
                                    // start from the Pager's initial key, which is null, and load
                                    // turns that into page 0.
                                    if (pagingState.getAnchorPosition() == null) {
                                        return null;
                                    }

                                    final LoadResult.Page<Integer, Entree> anchorPage = pagingState.closestPageToPosition(
                                            pagingState.getAnchorPosition());
                                    if (anchorPage == null) {
                                        return null;
                                    }

                                    // The anchor page's number is one above its prevKey or one
                                    // below its nextKey; page 0 with no next page also falls back
                                    // to 0.
                                    if (anchorPage.getPrevKey() != null) {
                                        return anchorPage.getPrevKey() + 1;
                                    } else if (anchorPage.getNextKey() != null) {
                                        return anchorPage.getNextKey() - 1;
                                    } else {
                                        return 0;
                                    }
                                }

                                @Nullable
                                @Override
                                public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, Entree>> continuation) {
                                    try {
                                        int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                                        List<Entree> itemsList;

                                        QueryBuilder<Entree> queryBuilder;
                                        queryBuilder = boxStore.boxFor(Entree.class).query();

                                        if (filtered) {
                                            // The valide condition is added before the search
                                            // condition, so when both apply they combine and both
                                            // must match.
                                            queryBuilder.equal(Entree_.valide, false);
                                        }

                                        if (sh != null && !sh.equals("")) {
                                            // a numeric search text is an entree id, anything else an article name
                                            try {
                                                // Text that parses as an int, such as "12", finds
                                                // only the entree with that id. Text such as "12a"
                                                // or " 12" throws and falls through to the name
                                                // search.
                                                int entreeId = Integer.parseInt(sh);
                                                queryBuilder.equal(Entree_.id, entreeId);
                                            } catch (Exception e) {
                                                // Follows entree to its lines and then to each
                                                // line's article, so an entree matches if any
                                                // article on it has a nom containing the text,
                                                // ignoring case.
                                                queryBuilder.link(Entree_.ligneEntrees).link(LigneEntree_.article).contains(Article_.nom, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                            }
                                        }

                                        // Sorted by id descending, then offset page*10
                                        // and limit 10.
                                        itemsList = queryBuilder.order(Entree_.id, QueryBuilder.DESCENDING).build().find((long)page*10, 10L);

                                        // next page and prev page
                                        Integer nextKey = null;
                                        Integer prevKey = null;
                                        if (page > 0) {
                                                prevKey = page-1;
                                            }
                                        // A non-empty page always gets a next key, so the list
                                        // ends after one extra load that returns nothing. With 15
                                        // matches, page 1 holds 5 and points to page 2, which is
                                        // empty and has no next key.
                                        if (!itemsList.isEmpty()) {
                                                nextKey = page+1;
                                            }
                                        return new LoadResult.Page<Integer, Entree>(itemsList, prevKey, nextKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Any failure, such as a query error, is returned as an
                                        // Error result for Paging to report.
                                        return new LoadResult.Error<Integer, Entree>(e);
                                    }

                                }
                            };

            return obDataSource;
        }));
    }

    public LiveData getLiveData() {
        return liveData;
    }

    public void remove(Entree entree, int position){
        // Both removals run in one transaction: either the lines and the entree are deleted
        // together, or neither is. The lines go first, while entree.getLigneEntrees() still
        // reaches them.
        boxStore.runInTx(() -> {
            boxStore.boxFor(LigneEntree.class).remove(entree.getLigneEntrees());
            boxStore.boxFor(Entree.class).remove(entree);
        });
        // Reloaded once the removal is committed, so the new load no longer finds it.
        obDataSource.invalidate();

    }
    /**
     * The new text is stored before invalidating, because the replacement source reads sh in its
     * first load.
     */
    public void filter(String sh) {
        this.sh = sh;
        obDataSource.invalidate();
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }
}
