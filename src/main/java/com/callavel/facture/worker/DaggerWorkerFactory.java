/*
 * Gives WorkManager its UploadWorker instances, each built with the MainApi held here. Any other
 * class name returns null, so WorkManager falls back to its default factory.
 */
package com.callavel.facture.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.callavel.facture.network.api.MainApi;
import com.callavel.facture.usecase.main.BackupUseCase;

/**
 * Creates the app's workers with what they need from the injector.
 */
public class DaggerWorkerFactory extends WorkerFactory {
    private final MainApi mainApi;
    private final BackupUseCase backupUseCase;

    public DaggerWorkerFactory(MainApi mainApi, BackupUseCase backupUseCase) {
        this.mainApi = mainApi;
        this.backupUseCase = backupUseCase;
    }

    @Nullable
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        // WorkManager passes the fully qualified class name, which getName matches.
        if (UploadWorker.class.getName().equals(workerClassName)) {
            return new UploadWorker(appContext, workerParameters, mainApi);
        }
        // Other workers are built by the default factory.
        return null;
    }
}
