/*
 * Builds the observable for MainApi.getFactaSubscription. It takes no parameters, so nothing has
 * to be set before use. Only the injected API and the executors passed to BaseUseCase are held.
 */
package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.MainApi;

import rx.Observable;

public class GetSubscriptionUseCase extends BaseUseCase {
    private MainApi mainApi;

    @Inject
    public GetSubscriptionUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MainApi mainApi) {
        super(threadExecutor, postExecutionThread);
        this.mainApi = mainApi;
    }

    @Override
    protected Observable createObservable() {
        return mainApi.getFactaSubscription();
    }


}
