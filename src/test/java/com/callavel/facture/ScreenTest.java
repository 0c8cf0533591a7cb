/*
 * Gives each Robolectric screen test a freshly bootstrapped Guice injector and its ObjectBox
 * store, and optionally a local BackendServer with a signed-in Google account. The @Before resets
 * the WorkManager statics before bootstrapping. The @After always waits and closes the store, but
 * it stops the server, signs out and clears facture.api.url only when signInWithServer has run.
 * Static helpers host a fragment under the toolbar layout, drain the main looper, poll conditions,
 * and drive search views, list rows and MaterialDialog fields.
 */
package com.callavel.facture;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.callavel.facta.R;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.inject.Injector;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.objectbox.BoxStore;

/** What the screen tests share: the app's injector and store, a host activity, the backend stand-in, waits. */
public abstract class ScreenTest {
    /**
     * Replaced by startInjector before each test.
     */
    protected Injector injector;
    protected BoxStore store;
    /**
     * Null unless signInWithServer ran, and stop checks this to decide whether the server cleanup
     * is needed.
     */
    protected BackendServer server;

    @Before
    public void startInjector() throws Exception {
        // WorkManager keeps its instance in statics, which outlive each test's application.
        for (String instance : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            // Both static fields are nulled by reflection, so no WorkManager tied to an earlier
            // test's application is reused. A renamed field would throw NoSuchFieldException and
            // fail every test.
            Field field = WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        Bootstrapper bootstrapper = new Bootstrapper(RuntimeEnvironment.getApplication());
        bootstrapper.start();
        injector = bootstrapper.getInjector();
        // The store is taken from the same injector the bootstrapper built, so data a test writes
        // here is the data the screens see.
        store = injector.getInstance(BoxStore.class);
    }

    @After
    public void stop() throws InterruptedException {
        // The screens query the store on background threads: let them end before it closes.
        Thread.sleep(500);
        store.close();
        if (server != null) {
            server.stop();
            zbn.zba(RuntimeEnvironment.getApplication()).zbb(); // signs the account out
            System.clearProperty("facture.api.url");
        }
    }

    /** Starts the backend stand-in and signs in a Google account, as after LogingActivity. */
    protected void signInWithServer(String email) throws Exception {
        server = new BackendServer(0);
        // Set before any screen is shown, so reads of facture.api.url reach this server.
        System.setProperty("facture.api.url", server.url());
        // The account carries the same id token that storedBackup later sends to login, so both
        // calls present one identity. Its grantedScopes list is empty.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken(email) + "\",\"email\":\"" + email
                + "\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        zbn.zba(RuntimeEnvironment.getApplication()).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
    }

    private static String idToken(String email) {
        // The token has three dot-separated parts, and only the middle one varies: the unpadded
        // URL-safe Base64 of a JSON object holding the email. For a@b, the bytes encoded are
        // {"email":"a@b"}.
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    /** The database file that the backups upload. */
    protected static byte[] database() throws IOException {
        // The path is relative to the app's files directory; if the file is not there yet,
        // readAllBytes throws NoSuchFileException.
        return Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "objectbox/objectbox/data.mdb").toPath());
    }

    /** The backup the stand-in holds for the account, read as the restore screen would. */
    protected byte[] storedBackup(String email) throws IOException {
        // setDoOutput makes this a POST carrying id_token and an empty email as a form body.
        HttpURLConnection login = (HttpURLConnection) new URL(server.url() + "/mobile_fac/login").openConnection();
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write(("id_token=" + idToken(email) + "&email=").getBytes(StandardCharsets.UTF_8));
        }
        // Only the name=value part before the first semicolon is kept as the session for the
        // restore call. If no Set-Cookie header comes back, getHeaderField returns null and split
        // throws.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection restore = (HttpURLConnection) new URL(server.url() + "/mobile_fac/restoreuigh54").openConnection();
        restore.setRequestProperty("Cookie", cookie);
        // Any status other than 200 gives null, which callers read as no backup stored.
        return restore.getResponseCode() == 200 ? restore.getInputStream().readAllBytes() : null;
    }

    /** Shows the fragment under a toolbar action bar, as MainActivity does. */
    protected static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The toolbar layout must be set before setSupportActionBar can find R.id.toolbar.
        // commitNow then adds the fragment synchronously, so it is attached before the looper
        // drains.
        activity.setContentView(R.layout.toolbar);
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls at most 500 times, 10 ms apart, which is about five seconds. It idles the
        // main looper each round so that results posted from background threads get delivered, and
        // the final assert fails the test if the condition never held.
        for (int i = 0; !done.getAsBoolean() && i < 500; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void search(AppCompatActivity activity, int item, String text) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(item).getActionView()).setQuery(text, false);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Text of a view of the row at position. */
    protected static String text(RecyclerView list, int position, int id) {
        // The row must already be laid out; an unbound position gives a null view holder and a
        // NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    protected static MaterialDialog dialog() {
        // The cast assumes the most recently shown dialog is a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static void type(MaterialDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    protected static void ok(MaterialDialog dialog) {
        // Idling after the click runs the work the click posted before the test checks its
        // effects.
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        idle();
    }
}
