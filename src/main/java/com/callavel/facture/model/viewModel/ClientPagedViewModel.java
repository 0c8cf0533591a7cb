/*
 * Exposes a paged, searchable list of clients from an ObjectBox store as LiveData of PagingData.
 * The Pager builds a new PagingSource from the factory lambda after each invalidation. Each load
 * reads the current search text sh and fetches one page of 10 through query offset and limit, so
 * only that page is read. Page keys are page numbers from 0, and filter() or invalidate() makes
 * the list reload.
 */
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
import com.callavel.facture.model.entity.Client;
import com.callavel.facture.model.entity.Client_;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;

public class ClientPagedViewModel extends BaseViewModel {
    /**
     * Points to the newest source built by the factory, which filter() and invalidate() need in
     * order to trigger a reload; it is null until the Pager first creates one.
     */
    PagingSource obDataSource;
    private BoxStore boxStore;
    private String sh = "";
    private boolean filtered = false;

    private LiveData liveData;

    public ClientPagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
         liveData = PagingLiveData.getLiveData(new Pager(PAGING_CONFIG, () -> {
            obDataSource = new PagingSource<Integer, Client>() {
                                @Nullable
                                @Override
                                public Integer getRefreshKey(@NonNull PagingState<Integer, Client> pagingState) {
                                    if (pagingState.getAnchorPosition() == null) {
                                        return 0;
                                    }

                                    final PagingSource.LoadResult.Page<Integer, Client> anchorPage = pagingState.closestPageToPosition(
                                            pagingState.getAnchorPosition());
                                    if (anchorPage == null) {
                                        return 0;
                                    }

                                    // prevKey + 1 or nextKey - 1 both give the anchor page's own
                                    // number; for example, nextKey 4 means page 3.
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
                                public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, Client>> continuation) {
                                    try {
                                        int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                                        List<Client> itemsList = new ArrayList<>();

                                        Query<Client> query;


                                        // Non-empty text matches clients whose nom or portable
                                        // contains it, ignoring case. Both branches sort by id
                                        // descending.
                                        if (sh != null && !Objects.equals(sh, "")) {
                                            // The or() joins the two contains conditions, so a
                                            // client matches on either field; searching "06" would
                                            // find a portable number containing it even if the nom
                                            // does not.
                                            query = boxStore.boxFor(Client.class).query().contains(Client_.nom, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                                    .or()
                                                    .contains(Client_.portable, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                                    .order(Client_.id, QueryBuilder.DESCENDING).build();
                                        } else {
                                            query = boxStore.boxFor(Client.class).query().order(Client_.id, QueryBuilder.DESCENDING).build();
                                        }

                                        // Offset is page*10 and limit is 10, so page 2 returns
                                        // results 20 to 29. The cast to long is done before
                                        // multiplying.
                                        itemsList = query.find((long)page*10, 10L);

                                        Integer nextKey = null;
                                        Integer prevKey = null;
                                        if (page > 0) {
                                                prevKey = page-1;
                                            }
                                        // Any non-empty page offers a next key, so the end of the
                                        // list is found by one extra load that comes back empty.
                                        // With 25 clients, page 2 returns 5 items and nextKey 3,
                                        // then page 3 returns none and nextKey null.
                                        if (!itemsList.isEmpty()) {
                                                nextKey = page+1;
                                            }
                                        return new LoadResult.Page<Integer, Client>(itemsList, prevKey, nextKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A failure becomes a LoadResult.Error, which Paging
                                        // reports as a failed load instead of throwing.
                                        return new LoadResult.Error<Integer, Client>(e);
                                    }

                                    }
                                 };


            return obDataSource;
        }));
    }

    public LiveData<PagingData<Client>> getLiveData() {
        return liveData;
    }

    public void remove(Client client){
        // Removes the client from the store only; the displayed pages change at the next
        // invalidation.
        boxStore.boxFor(Client.class).remove(client);
    }

    public void filter(String sh) {
        this.sh = sh;
        // sh is set first so that the load run by the new source uses the new text.
        obDataSource.invalidate();
    }

    public void invalidate(){
        obDataSource.invalidate();
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }
}
