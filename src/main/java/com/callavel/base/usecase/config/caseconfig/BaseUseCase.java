package com.callavel.base.usecase.config.caseconfig;

import com.callavel.base.usecase.config.executor.PostExecutionThread;
import com.callavel.base.usecase.config.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Abstract class for a Use Case .
 */
public abstract class BaseUseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Starts as an empty subscription, so the field is never null, even before the first execute
     * call.
     */
    private Subscription subscription = Subscriptions.empty();

    public BaseUseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }
    protected abstract Observable createObservable();

    /**
     * Executes the current use case.
     *
     * @param useCaseSubscriber The subscriber that will listen to the observable built
     * with {@link #createObservable()}.
     */
    @SuppressWarnings("unchecked")
    public void execute( Subscriber useCaseSubscriber) {
        // subscribeOn runs the observable's work on threadExecutor wherever it sits in the chain;
        // observeOn delivers every result to the subscriber on the post-execution scheduler. A new
        // call first unsubscribes the previous one, so only the latest subscriber is kept.
        this.subscription.unsubscribe();
        this.subscription = this.createObservable()
                .observeOn(postExecutionThread.getScheduler())
                .subscribeOn(Schedulers.from(threadExecutor))
                .subscribe(useCaseSubscriber);
    }

}
