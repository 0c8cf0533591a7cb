/*
 * Builds the observable that subscribes through MainApi.subscribe with a reference and the id of a
 * chosen FactaSubscription. withParams stores both and returns this for chaining. It must be
 * called before createObservable runs.
 */
package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.MainApi;
import com.callavel.facture.network.response.FactaSubscription;

import rx.Observable;

public class SubscribeUseCase extends BaseUseCase {
    private MainApi mainApi;
    private String reference;
    private FactaSubscription factaSubscription;

    @Inject
    public SubscribeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MainApi mainApi) {
        super(threadExecutor, postExecutionThread);
        this.mainApi = mainApi;
    }

    @Override
    protected Observable createObservable() {
        // Only the subscription's id is sent, and the subscription must be non-null when this
        // runs.
        return mainApi.subscribe(reference, factaSubscription.getId());
    }

    public SubscribeUseCase withParams(String reference, FactaSubscription factaSubscription) {
        this.reference = reference;
        this.factaSubscription = factaSubscription;
        return this;
    }

}
