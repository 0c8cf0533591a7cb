package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.MainApi;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Shares an invoice and its PDF part through MainApi.shareFacture using the local id, share id and code.
 */
public class ShareUseCase extends BaseUseCase {
    private MainApi mainApi;
    private MultipartBody.Part file;
    String code;
    String shareid;
    String localid;

    @Inject
    public ShareUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MainApi mainApi) {
        super(threadExecutor, postExecutionThread);
        this.mainApi = mainApi;
    }

    @Override
    protected Observable createObservable() {
        return mainApi.shareFacture(localid, shareid, code, file);
    }

    /**
     * Parameters come in the same order shareFacture receives them: localid, shareid, code. Call
     * this before execution.
     */
    public ShareUseCase withParam(String localid, String shareid, String code, MultipartBody.Part file) {
        this.code = code;
        this.localid = localid;
        this.file = file;
        this.shareid = shareid;
        return this;
    }

}
