package com.callavel.facture.app.di.module;

import com.google.inject.AbstractModule;

/**
 * Guice module of the application.
 */
public final class FactrapAppModule extends AbstractModule {

    /* inherited */
    @Override
    protected void configure() {

    }
}
