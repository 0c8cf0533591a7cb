/*
 * Guice module that supplies the app's ObjectBox BoxStore, built from the generated MyObjectBox
 * builder with the Android context given to the constructor.
 */
package com.callavel.facture.model.di.module;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.callavel.facture.model.entity.MyObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.DebugFlags;

public class DBModule extends AbstractModule {
    Context context;

    public DBModule(Context context) {
        this.context = context;
    }

    @Override
    protected void configure() {

    }

    /**
     * Singleton scope makes the injector build the store once and share it. The debug flags log
     * each query and its parameters.
     */
    @Provides
    @Singleton
    public BoxStore provideMyObjectBox() {
        return MyObjectBox
                .builder()
                .androidContext(context)
                .debugFlags(DebugFlags.LOG_QUERY_PARAMETERS | DebugFlags.LOG_QUERIES)
                .build();
    }

}
