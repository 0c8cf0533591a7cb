/*
 * Uploads one multipart file part through MainApi.backup. withParam stores the part and returns
 * this for chaining. It must be called before createObservable runs, which reads the field at that
 * moment.
 */
package com.callavel.facture.usecase.main;

import com.google.inject.Inject;
import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.facture.network.api.MainApi;

import okhttp3.MultipartBody;

import rx.Observable;

public class BackupUseCase extends BaseUseCase {
    private MainApi mainApi;
    private MultipartBody.Part file;

    @Inject
    public BackupUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MainApi mainApi) {
        super(threadExecutor, postExecutionThread);
        // MainApi is injected along with the executors passed to BaseUseCase.
        this.mainApi = mainApi;
    }

    @Override
    protected Observable createObservable() {
        return mainApi.backup(file);
    }

    public BackupUseCase withParam(MultipartBody.Part file) {
        this.file = file;
        return this;
    }
}
