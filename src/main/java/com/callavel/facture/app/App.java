package com.callavel.facture.app;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.callavel.facture.bootstrapper.Bootstrapper;
import com.callavel.facture.model.entity.MyObjectBox;
import com.callavel.facture.worker.DaggerWorkerFactory;

import io.objectbox.DebugFlags;

/**
 * Application class that checks the ObjectBox database and starts the dependency bootstrapper.
 */
public class App extends MultiDexApplication implements Configuration.Provider {
    private Bootstrapper bootstrapper;

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager takes this configuration from the app because App implements
        // Configuration.Provider; its workers are built by the injector's factory.
        return new Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG)
                .setWorkerFactory(bootstrapper.getInjector().getInstance(DaggerWorkerFactory.class)).build();
    }

    /**
     * Initializing ObjectBox database
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Opens and immediately closes the database so that an open failure shows up at
            // startup. On any exception, the process is killed before the bootstrapper runs.
            MyObjectBox.builder().androidContext(this).debugFlags(DebugFlags.LOG_QUERY_PARAMETERS | DebugFlags.LOG_QUERIES).build().close();
        } catch (Exception e) {
            e.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Reached only if the database check above succeeded.
        bootstrapper = new Bootstrapper(getApplicationContext());
        bootstrapper.start();
    }
}
