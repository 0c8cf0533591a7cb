/*
 * Builds the observable for MainApi.getCompte. It takes no parameters, so nothing needs setting
 * beforehand. The injected API is the only state besides the executors handed to BaseUseCase.
 */
package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.MainApi;

import rx.Observable;

public class GetCompteUseCase extends BaseUseCase {
    private MainApi mainApi;

    @Inject
    public GetCompteUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MainApi mainApi) {
        super(threadExecutor, postExecutionThread);
        this.mainApi = mainApi;
    }

    @Override
    protected Observable createObservable() {
        return mainApi.getCompte();
    }

}
