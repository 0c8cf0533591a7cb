/*
 * Checks that the backup worker, scheduled as MainActivity schedules it, uploads the local
 * database to the backend for the signed-in account and stores a nonzero puk value in the
 * preferences; signInWithServer, database and storedBackup come from ScreenTest.
 */
package com.callavel.facture.worker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.callavel.base.utils.SPrefs;
import com.callavel.base.utils.Utils;
import com.callavel.facture.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UploadWorkerTest extends ScreenTest {

    @Test
    public void theWorkerUploadsTheDatabaseAndWritesPuk() throws Exception {
        signInWithServer("ana@mail.example");
        Context app = RuntimeEnvironment.getApplication();
        // What MainActivity asks for when the last backup is older than the chosen interval.
        Utils.initUploadWorker(true, 1, app);

        // WorkManager waits out the 5 s delay on the real clock.
        for (int i = 0; i < 150 && SPrefs.getLong(app, "puk", 0) == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertNotEquals(0, SPrefs.getLong(app, "puk", 0));
        // The backup stored on the server must equal the local database byte for byte.
        assertArrayEquals(database(), storedBackup("ana@mail.example"));
    }
}
