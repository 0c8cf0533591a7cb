package com.callavel.base.main.presenter.config;

import com.cynera.mvp.AbstractPresenter;
import com.callavel.facture.event.AppEvent;
import com.callavel.facture.event.AppEventBus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public abstract class BaseAbstractPresenter extends AbstractPresenter {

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
            // Empty context means no dispatcher and no Job, so collected events run on whichever
            // thread resumes them and nothing here is cancelled with the presenter.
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
        appEventBus.subscribe(cScope, new Function2<AppEvent, Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(AppEvent appEvent, Continuation<? super Unit> continuation) {
                // Returns Unit right away, so the suspend callback completes without suspending.
                return processEvent(appEvent);
            }
        });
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
