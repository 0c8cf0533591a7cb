/*
 * Guice module that supplies app-wide singletons: one event bus, and one worker factory built from
 * the injected API and backup use case. It also binds the post-execution thread and thread
 * executor interfaces to their concrete classes.
 */
package com.callavel.base.app.di.module;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;
import com.callavel.base.usecase.config.executor.UIThread;
import com.callavel.base.usecase.config.executor.UseCaseExecutor;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.network.api.MainApi;
import com.callavel.facture.usecase.main.BackupUseCase;
import com.callavel.facture.worker.DaggerWorkerFactory;

import javax.inject.Singleton;

/**
 * Application Dependency module,
 */
public class AppModule extends AbstractModule {

    @Override
    protected void configure() {

    }

    @Provides
    @Singleton
    public AppEventBus provideAppEventBus() {
        return new AppEventBus();
    }

    @Provides
    @Singleton
    public DaggerWorkerFactory provideDaggerWorkerFactory(MainApi mainApi, BackupUseCase backupUseCase) {
        return new DaggerWorkerFactory(mainApi, backupUseCase);
    }

    @Provides
    @Singleton
    public PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    public ThreadExecutor provideThreadExecutor(UseCaseExecutor executor){
        return executor;
    }

}
