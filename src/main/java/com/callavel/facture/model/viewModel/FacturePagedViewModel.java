/*
 * Builds a paged, reactive list of Facture records from an ObjectBox store, ten per page, highest
 * id first. The constructor gives a Pager a factory that creates a fresh PagingSource after each
 * invalidation and keeps the latest one in obDataSource. Each load rebuilds its query from the
 * shared filter fields: search text, type, date range, client and the filtered flag. filter,
 * invalidate and remove change those fields or the store, then invalidate the current source so
 * the list is queried again. setFiltered only stores its flag, which the next load picks up.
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
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Client_;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.Facture_;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public class FacturePagedViewModel extends BaseViewModel {
    private final BoxStore boxStore;
    /**
     * Assigned only when the Pager calls the factory below, so it always holds the newest source;
     * filter, invalidate and remove all reach it to trigger a reload.
     */
    PagingSource obDataSource;
    /**
     * A null or empty sh or typeFacture turns off the matching condition in load.
     */
    private String sh = "", typeFacture;
    private boolean filtered = false;
    private Date startDate, endDate;
    /**
     * Zero or a negative value means no client restriction, because load only links to Client when
     * the id is above 0.
     */
    private long filterClientId;
    private final LiveData liveData;

    public FacturePagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
        liveData = PagingLiveData.getLiveData(new Pager(PAGING_CONFIG, new Function0<PagingSource>() {
            @NonNull
            @Override
            public PagingSource invoke() {
                obDataSource = new PagingSource<Integer, Facture>() {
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
                        return 0;
                    }

                    // Paging calls this as a suspend function, and returning the result directly
                    // completes it without suspending. The continuation is not touched, and the
                    // ObjectBox query runs on the thread Paging calls it from.
                    @Nullable
                    @Override
                    public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, Facture>> continuation) {
                        try {
                            int pageSize = 10;
                            // Keys are page indexes, and the first load's null key means page 0.
                            int page = loadParams.getKey() == null ? 0 : loadParams.getKey();
                            List<Facture> factures = new ArrayList<>();
                            QueryBuilder<Facture> query = boxStore.boxFor(Facture.class).query();
                            // ObjectBox joins conditions with AND unless or() is called, so these
                            // restrictions hold alongside the ones added below.
                            if(filtered){
                                query = applyFiltered(query);
                            }
                            boolean added = false;
                            // The three contains() calls are joined by or(), so the text may
                            // appear in the title, the remark or the number. added records that a
                            // condition exists, so the next condition is joined with an explicit
                            // and().
                            if (sh != null && !Objects.equals(sh, "")) {
                                query.contains(Facture_.titre, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE).or().
                                        contains(Facture_.remarque, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
                                        .contains(Facture_.numero, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                added = true;
                            }
                            if (typeFacture != null && !Objects.equals(typeFacture, "")) {
                                if(added) query.and();
                                query.contains(Facture_.type, typeFacture, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                                added = true;
                            }
                            if(startDate != null){
                                if(added) query.and();
                                query.greaterOrEqual(Facture_.time, startDate.getTime());
                                added = true;
                            }
                            if(endDate != null){
                                if(added) query.and();
                                query.less(Facture_.time, endDate.getTime());
                            }
                            // The link puts a condition on the related Client, so only factures
                            // whose client has this id are kept.
                            if(filterClientId>0){
                                query.link(Facture_.client).equal(Client_.id, filterClientId);
                            }
                            // find(offset, limit) skips page * 10 rows, so page 2 reads rows 20 to
                            // 29 of the sorted result.
                            factures = query.order(Facture_.id, QueryBuilder.DESCENDING).build().find(page * pageSize, pageSize);
                            Integer prevKey = page > 0 ? page - 1 : null;
                            // Paging stops appending only after a page comes back empty, so
                            // reaching the end of the list costs one extra empty query.
                            Integer nextKey = !factures.isEmpty() ? page + 1 : null;
                            return new LoadResult.Page(factures, prevKey, nextKey);
                        } catch (Exception e) {
                            // Any query failure is returned as a LoadResult.Error, which Paging
                            // reports through its load state instead of throwing.
                            e.printStackTrace();
                            return new LoadResult.Error<Integer, Facture>(e);
                        }
                    }
                };
                return obDataSource;
            }
        }));
    }


    // Keeps only factures that are not validated and not linked to a sortie
    private QueryBuilder<Facture> applyFiltered(QueryBuilder<Facture> query){
        if (filtered) {
            Property<Facture> validated = Facture_.validated;
            Property<Facture> sortieId = Facture_.sortieId;
            query.equal(validated, false).or()
                    .isNull(validated)
                    .lessOrEqual(sortieId, 0).or()
                    .isNull(sortieId);
        }
        return query;
    }
    /**
     * Replaces all filter values at once; a null or empty argument clears its condition. It then
     * invalidates, so the Pager reloads through a new source using these values.
     */
    public void filter(String sh, long clientId, String type, Date startDate, Date endDate) {
        Calendar cal = Calendar.getInstance();
        this.sh = sh;
        this.filterClientId = clientId;
        this.typeFacture = type;
        // The start is moved back to midnight of its day, so greaterOrEqual in load includes the
        // whole first day.
        if(startDate != null){
            cal.setTime(startDate);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE,0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            startDate = cal.getTime();
        }
        this.startDate = startDate;
        // The end moves to midnight of the following day, and load compares it with less(). An end
        // date at any time of day therefore keeps everything up to the last millisecond of that
        // day.
        if(endDate != null){
            cal.setTime(endDate);
            cal.add(Calendar.DATE,1);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE,0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            endDate = cal.getTime();
        }
        this.endDate = endDate;
        obDataSource.invalidate();
    }

    public LiveData getLiveData() {
        return liveData;
    }


    public void invalidate() {
        obDataSource.invalidate();
    }

    /**
     * Deletes the facture's ArticleOrder rows before the facture itself, then reloads the list.
     * The size check skips the removal call when the facture has no orders.
     */
    public void remove(Facture facture) {
        if (facture.getArticleOrders().size() > 0) {
            boxStore.boxFor(ArticleOrder.class).remove(facture.getArticleOrders());
        }
        boxStore.boxFor(Facture.class).remove(facture);
        invalidate();
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }
}
