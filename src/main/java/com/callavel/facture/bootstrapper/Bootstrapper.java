/*
 * Supplies the Guice modules that the inherited bootstrap logic installs, passing the application
 * context to the API and database modules.
 */
package com.callavel.facture.bootstrapper;

import android.content.Context;

import com.cynera.mvp.guice.AbstractBootstrapper;
import com.callavel.base.app.di.module.AppModule;
import com.callavel.facture.app.di.module.FactrapAppModule;
import com.callavel.facture.model.di.module.DBModule;
import com.callavel.facture.network.api.di.module.ApiModule;

import java.util.ArrayList;
import java.util.Collection;

public class Bootstrapper extends AbstractBootstrapper {

    Context appContext;

    /**
     * The context is kept only so it can be handed to ApiModule and DBModule when modules are
     * collected.
     */
    public Bootstrapper(Context context){
        this.appContext = context;
    }

    @Override
    protected Collection collectModules() {
        // Each call builds a new raw list of these four modules.
        Collection configModules = new ArrayList();
        configModules.add(new FactrapAppModule());
        configModules.add(new AppModule());
        configModules.add(new ApiModule(appContext));
        configModules.add(new DBModule(appContext));
        return configModules;
    }
}
