/*
 * Runs one backup upload on a WorkManager background thread. It reads the file path from the input
 * data, sends the file as a multipart part and maps the outcome to a WorkManager result.
 */
package com.callavel.facture.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.callavel.base.utils.SPrefs;
import com.callavel.facture.network.api.MainApi;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Uploads the database file given as "dbfile" to the backup endpoint, as the manual backup does,
 * and records the time of the upload under "puk".
 */
public class UploadWorker extends Worker {
    private final MainApi mainApi;

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, MainApi mainApi) {
        super(context, workerParams);
        this.mainApi = mainApi;
    }

    @NonNull
    @Override
    public Result doWork() {
        String path = getInputData().getString("dbfile");
        // A missing path or file ends in failure, which WorkManager does not retry.
        if (path == null || !new File(path).exists()) return Result.failure();
        // The form field is mdbfile, and a null media type sends the part without a Content-Type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("mdbfile", "dddd", RequestBody.create(new File(path), null));
        try {
            // execute() blocks, which doWork allows because it runs off the main thread.
            Response<String> response = mainApi.backupWithCall(part).execute();
            // An HTTP error or an I/O failure asks WorkManager to run the work again under its
            // backoff policy.
            if (!response.isSuccessful()) return Result.retry();
        } catch (IOException e) {
            return Result.retry();
        }
        // This is reached only after a successful response, so it stores the time of the last good
        // upload in epoch milliseconds.
        SPrefs.writeLong(getApplicationContext(), "puk", new Date().getTime());
        return Result.success();
    }
}
