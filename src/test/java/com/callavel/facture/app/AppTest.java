/*
 * Checks that the Robolectric application has written the ObjectBox data file under its files
 * directory and has given WorkManager a DaggerWorkerFactory.
 */
package com.callavel.facture.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.callavel.facture.worker.DaggerWorkerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appOpensTheStoreAndBuildsTheInjector() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "objectbox/objectbox/data.mdb").exists());
        // The worker factory comes from the injector, with MainApi and BackupUseCase bound.
        DaggerWorkerFactory factory = (DaggerWorkerFactory) app.getWorkManagerConfiguration().getWorkerFactory();
        assertNotNull(factory);
    }
}
