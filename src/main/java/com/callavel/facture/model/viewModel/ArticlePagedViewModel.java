/*
 * Feeds the UI a paged list of articles from an ObjectBox store, exposed as LiveData of
 * PagingData. The Pager calls the factory lambda to build a new PagingSource each time the
 * previous one is invalidated. Each load reads the current search text sh and the filtered flag,
 * so changes reach the list only through filter() or invalidate(). A load runs the whole query and
 * then cuts one page of 10 from the result in memory. Page keys are plain page numbers counted
 * from 0.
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
import com.callavel.facture.model.entity.Article;
import com.callavel.facture.model.entity.Article_;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;

public class ArticlePagedViewModel extends BaseViewModel {
    /**
     * Holds the PagingSource the factory built most recently, so that invalidate() can reach the
     * live one; it stays null until the Pager first asks for a source.
     */
    PagingSource obDataSource;
    private BoxStore boxStore;
    /**
     * The search text read by every load; an empty string or null means no name filter.
     */
    private String sh = "";
    /**
     * When true, loads keep only articles at or below their alert stock. Setting it does not
     * reload the list, so it takes effect at the next invalidation.
     */
    private boolean filtered = false;

    private LiveData liveData;

    public ArticlePagedViewModel(BoxStore boxStore) {
        this.boxStore = boxStore;
         // The lambda runs on each refresh, replacing obDataSource, which is why the source is
         // kept in a field rather than a local.
         liveData = PagingLiveData.getLiveData(new Pager(PAGING_CONFIG, () -> {
            obDataSource = new PagingSource<Integer, Article>() {
                                @Nullable
                                @Override
                                public Integer getRefreshKey(@NonNull PagingState<Integer, Article> pagingState) {
                                    // Paging asks for this key after invalidation to reload around
                                    // what the user was viewing. With no anchor position it falls
                                    // back to page 0.
                                    if (pagingState.getAnchorPosition() == null) {
                                        return 0;
                                    }

                                    final PagingSource.LoadResult.Page<Integer, Article> anchorPage = pagingState.closestPageToPosition(
                                            pagingState.getAnchorPosition());
                                    if (anchorPage == null) {
                                        return 0;
                                    }

                                    // A page's own key is one above its prevKey or one below its
                                    // nextKey; for example, the page with prevKey 2 is page 3. If
                                    // both are null the list had a single page, page 0.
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
                                public Object load(@NonNull LoadParams<Integer> loadParams, @NonNull Continuation<? super LoadResult<Integer, Article>> continuation) {
                                    try {
                                        // The first load has no key, so it starts at page 0.
                                        int page = loadParams.getKey() == null ? 0 : loadParams.getKey();

                                        QueryBuilder<Article> queryBuilder = boxStore.boxFor(Article.class).query();


                                        // Null or empty text lists all articles. Otherwise nom
                                        // must contain the text, ignoring case. Both sort by id
                                        // descending.
                                        if (sh != null && !Objects.equals(sh, "")) {
                                            queryBuilder.contains(Article_.nom, sh, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                                                    .order(Article_.id, QueryBuilder.DESCENDING);
                                        } else {
                                            queryBuilder.order(Article_.id, QueryBuilder.DESCENDING);
                                        }

                                        if (filtered) {

                                            queryBuilder.filter(
                                                new QueryFilter<Article>() {
                                                    @Override
                                                    public boolean keep(Article object) {
                                                        // The filter runs in Java on each article the query
                                                        // returns. For example, stock 3 with alert 5 is
                                                        // kept, while stock 6 with alert 5 is dropped.
                                                        return object.getStock() <= object.getStockAlerte();
                                                    }
                                                });


                                        }
                                        // Every matching article is loaded into memory on each
                                        // page load; the paging below only slices this list.
                                        List<Article> list = queryBuilder.build().find();
                                        List<Article> itemsList = new ArrayList<>();

                                        // pages of 10 items are cut from the whole result in memory;
                                        // a page past the last one, as after a narrower search, is empty
                                        int rest = list.size()%10;
                                        // count is the index of the last page. With 25 articles,
                                        // rest is 5 and count is 2, so pages 0 and 1 hold 10 items
                                        // and page 2 holds items 20 to 24. With 20 articles, rest
                                        // is 0 and count is 1.
                                        int count = 0;
                                        if (rest == 0){
                                            count = (list.size()/10) - 1;
                                        }
                                        else{
                                            count = (list.size()/10);
                                        }

                                        // With no articles, count comes out as -1 and is raised to
                                        // 0, so page 0 is loaded as subList(0, 0), an empty page.
                                        count = count >= 0 ? count : 0;

                                        if (page <= count) {
                                                if (page == count) {
                                                    itemsList = new ArrayList<>(list.subList(page*10, list.size()));
                                                } else {
                                                    itemsList = new ArrayList<>(list.subList(page*10, page*10 + 10));
                                                }
                                        }


                                        Integer nextKey = null;
                                        Integer prevKey = null;
                                        if (page > 0) {
                                                prevKey = page-1;
                                            }
                                        // There is a next key only below the last page, so loading
                                        // stops right at count without an extra empty request.
                                        if (page < count) {
                                                nextKey = page+1;
                                            }


                                        return new LoadResult.Page<Integer, Article>(itemsList, prevKey, nextKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // An exception is returned as an Error result, which
                                        // Paging shows as a load failure instead of crashing.
                                        return new LoadResult.Error<Integer, Article>(e);
                                    }

                                    }
                                 };


            return obDataSource;
        }));
    }

    public LiveData<PagingData<Article>> getLiveData() {
        return liveData;
    }

    public void remove(Article article){
        // Deletes directly from the store; the paged list does not change until the source is
        // invalidated.
        boxStore.boxFor(Article.class).remove(article);
    }

    /**
     * Storing the text before invalidating matters, because the new source's load reads sh.
     */
    public void filter(String sh) {
        this.sh = sh;
        invalidate();
    }

    public void invalidate(){
        obDataSource.invalidate();
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }
}
