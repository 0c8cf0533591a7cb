/*
 * Builds the observable that authenticates a user through SecurityApi. withParam stores the
 * account token and email, and createObservable reads them only when it runs. withParam must
 * therefore come first.
 */
package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.SecurityApi;

import rx.Observable;

/**
 * Authenticates through SecurityApi using the account token and email set with withParam.
 */
public class AuthenticateUserUseCase extends BaseUseCase {

    private SecurityApi securityApi;
    String accountIdToken;
    String email;

    @Inject
    public AuthenticateUserUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, SecurityApi securityApi) {
        // The executor and post-execution thread are handed to BaseUseCase.
        super(threadExecutor, postExecutionThread);
        this.securityApi = securityApi;
    }


    @Override
    protected Observable createObservable() {
        return securityApi.authenticate(accountIdToken, email);
    }

    public AuthenticateUserUseCase withParam(String accountIdToken, String email){
        this.email = email;
        this.accountIdToken = accountIdToken;
        // Returning this lets the parameter call chain straight into running the use case.
        return this;
    }
}
