package com.callavel.base.usecase.config.caseconfig;

import rx.Subscriber;

/**
 * Subscriber of a use case: each result goes to onSuccess.
 */
public abstract class UseCaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
