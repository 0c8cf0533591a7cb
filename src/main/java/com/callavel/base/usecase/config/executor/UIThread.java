package com.callavel.base.usecase.config.executor;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Delivers use case results on the Android main thread.
 */
public class UIThread implements PostExecutionThread {
    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
