/*
 * Tests the start sequence as separate activity launches. Each test builds one activity, acts on
 * it, and reads the next started intent from the application shadow instead of following it. The
 * SPrefs flags AGREE, intro and flch decide where SplashScreenActivity routes, so some tests
 * preset them to begin mid-sequence. Before each test, a local BackendServer starts, its url goes
 * into facture.api.url and a new injector is bootstrapped. After each test, the server stops, the
 * account is signed out and the property is cleared.
 */
package com.callavel.facture.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.base.utils.SPrefs;
import com.callavel.facta.R;
import com.callavel.facture.app.view.activity.AppIntroActivity;
import com.callavel.facture.app.view.activity.SplashScreenActivity;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.callavel.facture.main.view.activity.LogingActivity;
import com.callavel.facture.main.view.activity.MainActivity;
import com.callavel.facture.main.view.activity.RestoreActivity;
import com.callavel.facture.usecase.main.BackupUseCase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.inject.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The start sequence: consent, intro, Google login and restore, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Used only to get BackupUseCase in savedBackupReplacesTheDatabase.
     */
    private Injector injector;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0);
        System.setProperty("facture.api.url", server.url());
        Bootstrapper bootstrapper = new Bootstrapper(app);
        bootstrapper.start();
        injector = bootstrapper.getInjector();
    }

    @After
    public void stop() {
        server.stop();
        zbn.zba(app).zbb(); // signs the account out
        System.clearProperty("facture.api.url");
    }

    /** A Google account holding both Drive scopes, as the sign-in service gives it. */
    private static GoogleSignInAccount account(String email, String idToken) throws Exception {
        // The id and expirationTime are fixed; only the email and the token vary between calls.
        return GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken + "\",\"email\":\"" + email
                + "\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":"
                + "[\"https://www.googleapis.com/auth/drive.file\",\"https://www.googleapis.com/auth/drive.appdata\"]}");
    }

    private static String idToken(String email) {
        // Same shape as in ScreenTest, three dot-separated parts with the email in the middle one.
        // refusedIdTokenIsNotLoggedIn passes a string without this shape instead.
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    /** What the library keeps after a sign-in: the account as the last one. */
    private void signIn(String email) throws Exception {
        zbn.zba(app).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account(email, idToken(email)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Unlike ScreenTest.waitFor, this asserts nothing. After about five seconds (500 x 10 ms)
        // it just returns, and the test's own assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The class name of the activity started next, or null. */
    private String nextStarted() {
        // getNextStartedActivity consumes the intent, so each call moves on to the following one;
        // the awaits use peekNextStartedActivity so the intent stays for the check.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private <T extends Activity> T launch(Class<T> type) {
        // setup takes the activity to resumed, and idling then runs what it posted, such as a
        // redirect to the next screen.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the consent view near its bottom left (NON) or bottom right (OUI) corner. */
    private static void tap(View view, boolean right) {
        // The touch point is inset 40 px from the chosen side and 30 px from the bottom. For a
        // view 480 px wide, right gives x = 440 and left gives x = 40, so the answer depends only
        // on where the touch lands.
        float x = right ? view.getWidth() - 40 : 40, y = view.getHeight() - 30;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share the point and are 50 ms apart, so they form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void consentOuiIsSavedAndOpensTheIntro() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        // Nothing starts before an answer is given.
        assertNull(nextStarted());
        tap(splash.findViewById(R.id.content), true);
        assertTrue(SPrefs.getBoolean(app, "AGREE", false));
        assertEquals(AppIntroActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void consentNonClosesTheApp() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        tap(splash.findViewById(R.id.content), false);
        assertTrue(splash.isFinishing());
        assertFalse(SPrefs.getBoolean(app, "AGREE", false));
        assertNull(nextStarted());
    }

    @Test
    public void introShowsOnceThenLogin() {
        // With consent already saved, the splash goes straight to the intro.
        SPrefs.writeBoolan(app, "AGREE", true);
        launch(SplashScreenActivity.class);
        assertEquals(AppIntroActivity.class.getName(), nextStarted());
        AppIntroActivity intro = launch(AppIntroActivity.class);
        ArrayList<View> skip = new ArrayList<>();
        // Skip is found by its visible text, so this depends on the intro's label staying in
        // English.
        intro.getWindow().getDecorView().findViewsWithText(skip, "Skip", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertEquals(LogingActivity.class.getName(), nextStarted());
        assertTrue(intro.isFinishing());
        // A second splash launch now goes to login, which shows that skipping recorded the intro
        // as seen.
        launch(SplashScreenActivity.class);
        assertEquals(LogingActivity.class.getName(), nextStarted());
    }

    /** Taps the sign-in button and answers the Google sign-in screen with the account. */
    private LogingActivity logIn(GoogleSignInAccount account) throws Exception {
        LogingActivity login = launch(LogingActivity.class);
        // The click starts the Google sign-in intent, which is answered with RESULT_OK and the
        // account under the googleSignInAccount extra.
        login.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(app).getNextStartedActivity();
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        return login;
    }

    @Test
    public void googleLoginAuthenticatesAndOpensRestore() throws Exception {
        logIn(account("ana@mail.example", idToken("ana@mail.example")));
        // Authentication goes through the server off the main thread, so the test waits for the
        // started activity instead of checking at once.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(RestoreActivity.class.getName(), nextStarted());
        // The flch value FAC-1 is also what withoutBackupTheRestoreIsIgnoredOnce presets for a
        // signed-in user.
        assertEquals("FAC-1", SPrefs.getString(app, "flch", ""));
    }

    @Test
    public void refusedIdTokenIsNotLoggedIn() throws Exception {
        // The token lacks the three-part shape. The expected result is a toast, an empty flch and
        // no started activity.
        logIn(account("ana@mail.example", "not-a-token"));
        await(() -> "Imposible de se connecter".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Imposible de se connecter", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPrefs.getString(app, "flch", ""));
        assertNull(nextStarted());
    }

    @Test
    public void savedBackupReplacesTheDatabase() throws Exception {
        signIn("bob@mail.example");
        // The bytes include 0xff and CR LF, so the restore must copy them unchanged for
        // assertArrayEquals to pass.
        byte[] db = {0, 1, 2, (byte) 0xff, 13, 10};
        // A one-element array lets the callback, which may run on another thread, pass its result
        // to the polled lambda.
        Object[] saved = new Object[1];
        // The upload goes through the use case directly, as the mdbfile form part, so the server
        // holds a known body before the restore screen opens. The null media type leaves the part
        // without a content type.
        injector.getInstance(BackupUseCase.class).withParam(MultipartBody.Part.createFormData("mdbfile", "dddd", RequestBody.create(db, null)))
                .execute(new UseCaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        saved[0] = o;
                    }
                });
        await(() -> saved[0] != null);
        RestoreActivity restore = launch(RestoreActivity.class);
        restore.findViewById(R.id.restaurer).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted());
        // The database file must equal the uploaded bytes exactly.
        assertArrayEquals(db, Files.readAllBytes(new File(app.getFilesDir(), "objectbox/objectbox/data.mdb").toPath()));
    }

    @Test
    public void withoutBackupTheRestoreIsIgnoredOnce() throws Exception {
        // Presetting consent, a seen intro and flch makes the splash route a signed-in account
        // straight to restore.
        SPrefs.writeBoolan(app, "AGREE", true);
        SPrefs.writeBoolan(app, "intro", true);
        SPrefs.writeString(app, "flch", "FAC-1");
        signIn("bob@mail.example");
        launch(SplashScreenActivity.class);
        assertEquals(RestoreActivity.class.getName(), nextStarted());
        RestoreActivity restore = launch(RestoreActivity.class);
        restore.findViewById(R.id.restaurer).performClick();
        // Nothing was uploaded in this test, so restaurer is expected to end in a toast rather
        // than an activity start.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Aucune sauvegarde", ShadowToast.getTextOfLatestToast());
        // The loading indicator must be hidden again after the failed restore.
        assertEquals(View.GONE, restore.findViewById(R.id.loading).getVisibility());
        restore.findViewById(R.id.ignore).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
        // After ignore, the splash goes to main, so the choice persists across launches.
        launch(SplashScreenActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted());
    }
}
