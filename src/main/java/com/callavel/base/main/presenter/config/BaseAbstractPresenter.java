package com.callavel.base.main.presenter.config;

import com.cynera.mvp.AbstractPresenter;
import com.cynera.mvp.View;
import com.callavel.facture.event.AppEvent;
import com.callavel.facture.event.AppEventBus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public abstract class BaseAbstractPresenter<TView extends View> extends AbstractPresenter<TView> {

    public AppEventBus appEventBus;

    public BaseAbstractPresenter(AppEventBus appEventBus) {
        this.appEventBus = appEventBus;
    }

    /**
     * Use in Kotlin Suspend method, Coroutine scope, (Ps : careful with Thread )
     */
    public CoroutineScope cScope = new CoroutineScope() {
        @Override
        public CoroutineContext getCoroutineContext() {
            // Empty context means no dispatcher and no Job; the event subscription is cancelled
            // with the presenter in destroy.
            return EmptyCoroutineContext.INSTANCE;
        }
    };

    /**
     * Presenter have connection with View,
     */
    public boolean hasView() {
        return getView() != null;
    }

    /**
     * App Event Handler / callback
     */
    public Unit processEvent(AppEvent appEvent) {
        // The default ignores every event; subclasses override this to react.
        return Unit.INSTANCE;
    }

    /**
     * Subscribe Bus Event
     */
    public void subscribeEvents() {
        eventJob = appEventBus.subscribe(cScope, new Function2<AppEvent, Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(AppEvent appEvent, Continuation<? super Unit> continuation) {
                // Returns Unit right away, so the suspend callback completes without suspending.
                return processEvent(appEvent);
            }
        });
    }

    private Job eventJob;

    @Override
    public void destroy() {
        super.destroy();
        if (eventJob != null) eventJob.cancel((CancellationException) null);
    }

    /**
     * Mock continuation, use to repair some Suspend Method
     */
    public Continuation continuation = new Continuation() {
        @Override
        public CoroutineContext getContext() {
            return cScope.getCoroutineContext();
        }

        @Override
        public void resumeWith(Object o) {

        }
    };

}
