package com.callavel.base.usecase.config.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs use case work on a small background pool.
 */
public class UseCaseExecutor implements ThreadExecutor {
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
