package com.callavel.base.usecase.config.executor;

import rx.Scheduler;

/**
 * Provides the {@link Scheduler} on which use case results are observed.
 */

public interface PostExecutionThread {
    /**
     * Scheduler on which subscribers receive onNext, onError and onCompleted.
     */
    Scheduler getScheduler();
}
