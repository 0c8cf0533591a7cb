/*
 * Builds the observable that logs in through SecurityApi.login with the accountId field. The field
 * is read when createObservable runs.
 */
package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.SecurityApi;

import rx.Observable;

public class LoginUseCase extends BaseUseCase {
    private SecurityApi securityApi;
    /**
     * Package-private with no setter here. Code in the same package can assign it directly.
     */
    String accountId;

    @Inject
    public LoginUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SecurityApi securityApi) {
        super(threadExecutor, postExecutionThread);
        this.securityApi = securityApi;
    }

    @Override
    protected Observable createObservable() {
        return securityApi.login(accountId);
    }

}
