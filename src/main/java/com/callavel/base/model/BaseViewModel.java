/*
 * Base ViewModel that collects ObjectBox data subscriptions and cancels them when the ViewModel is
 * cleared, and exposes one shared paging configuration.
 */
package com.callavel.base.model;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagingConfig;

import io.objectbox.reactive.DataSubscription;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Pages of 10 items, the next page requested when within one item of the end, placeholders
     * shown for rows not yet loaded, and a first load of 10.
     */
    public static PagingConfig PAGING_CONFIG =
            new PagingConfig(
                    /* pageSize= */ 10,
                    /* prefetchDistance= */ 1,
                    /* enablePlaceholders= */ true,
                    /* initialLoadSize= */ 10);

    /**
     * Subscription, for clear after ViewModel Lifecycle
     */
    private final List<DataSubscription> subscriptions = new ArrayList<>();

    protected BaseViewModel() {

    }

    /**
     * Add DataSubscription to extra, garbage collector
     */
    protected final void addSubscriptions(DataSubscription s) {
        subscriptions.add(s);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        for (DataSubscription subscription : subscriptions) {
            // Only still-active subscriptions are cancelled; the list is not emptied, so each
            // subscription stays referenced afterwards.
            if (subscription.isCanceled() == false) {
                subscription.cancel();
            }
        }
    }
}
