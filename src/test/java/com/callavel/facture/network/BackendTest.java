/*
 * Drives the app's use cases end to end against a local BackendServer. Before each test the server
 * starts, the facture.api.url property is pointed at it and a Bootstrapper is started to give the
 * Guice injector that builds the use cases. run executes a use case and pumps the Robolectric main
 * looper until a result or an error arrives. The tests cover a login that returns the account
 * reference, a backup then a restore of raw bytes, a signed-in account logging in again on a
 * redirect, a refused login tried only once, and a token with no payload.
 */
package com.callavel.facture.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callavel.base.usecase.config.caseconfig.BaseUseCase;
import com.callavel.base.usecase.config.caseconfig.UseCaseSubscriber;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.callavel.facture.model.entity.Compte;
import com.callavel.facture.usecase.main.AuthenticateUserUseCase;
import com.callavel.facture.usecase.main.BackupUseCase;
import com.callavel.facture.usecase.main.GetCompteUseCase;
import com.callavel.facture.usecase.main.RestoreUseCase;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.inject.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import com.sun.net.httpserver.HttpServer;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private BackendServer server;
    private Injector injector;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url() reports the port actually bound.
        server = new BackendServer(0);
        // Points the app's backend calls at this server.
        System.setProperty("facture.api.url", server.url());
        Bootstrapper bootstrapper = new Bootstrapper(RuntimeEnvironment.getApplication());
        bootstrapper.start();
        injector = bootstrapper.getInjector();
    }

    @After
    public void stop() {
        server.stop();
        zbn.zba(RuntimeEnvironment.getApplication()).zbb(); // signs the account out
        System.clearProperty("facture.api.url");
    }

    /** Runs the use case as a presenter does and waits for what reaches the main thread. */
    private Object run(BaseUseCase useCase) throws InterruptedException {
        // A one-element array lets the anonymous subscriber hand back its result; it stays null
        // until a callback runs, which the loop below polls for.
        Object[] result = new Object[1];
        useCase.execute(new UseCaseSubscriber<Object>() {
            @Override
            public void onError(Throwable e) {
                result[0] = e;
            }

            @Override
            public void onSuccess(Object o) {
                // A streamed body is read here, as RestoreActivityPresenter does: the call is cancelled once it completes.
                try {
                    // A successful Response becomes its body bytes; anything else, including an
                    // unsuccessful Response such as the 400 from a restore with no backup, is
                    // returned as is, so callers cast it to Response.
                    result[0] = o instanceof Response && ((Response<?>) o).isSuccessful() ? ((Response<ResponseBody>) o).body().bytes() : o;
                } catch (IOException e) {
                    result[0] = e;
                }
            }
        });
        // At most 500 rounds of 10 ms, about five seconds; if no callback has run by then, the
        // method returns null.
        for (int i = 0; result[0] == null && i < 500; i++) {
            Thread.sleep(10);
            // Idling the main looper runs the callbacks posted to the main thread, which is where
            // the subscriber is called.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private static String idToken(String email) {
        // Three dot-separated parts, the middle one the URL-safe Base64 of a JSON object holding
        // the email; the server reads the email from that middle part only.
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"email\":\"" + email + "\"}").getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    @Test
    public void backupIsRestored() throws Exception {
        // The first account the server creates gets id 1, so its reference is FAC-1.
        assertEquals("FAC-1", run(injector.getInstance(AuthenticateUserUseCase.class).withParam(idToken("ana@mail.example"), "")));
        Response<ResponseBody> none = (Response<ResponseBody>) run(injector.getInstance(RestoreUseCase.class));
        assertEquals(400, none.code());
        // Includes 0xff and a CR LF pair to show that bytes which are not text, or which look like
        // multipart line ends, come back unchanged.
        byte[] db = {0, 1, 2, (byte) 0xff, 13, 10};
        // The server finds the file by the part name mdbfile; it does not use the file name.
        run(injector.getInstance(BackupUseCase.class).withParam(MultipartBody.Part.createFormData("mdbfile", "dddd", RequestBody.create(db, null))));
        assertArrayEquals(db, (byte[]) run(injector.getInstance(RestoreUseCase.class)));
    }

    @Test
    public void signedInAccountLogsInAgainOnRedirect() throws Exception {
        // What the library does after a sign-in: save the account to its Storage and keep it as the last one.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken("bob@mail.example")
                + "\",\"email\":\"bob@mail.example\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        zbn.zba(RuntimeEnvironment.getApplication()).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // No session yet: the server answers 302, SupportInterceptor logs in and replays the request.
        Compte compte = (Compte) run(injector.getInstance(GetCompteUseCase.class));
        // A fresh account is on the free plan and has made no exports.
        assertEquals("Free", compte.getSubscription().getLabel());
        assertEquals(0, compte.getExportationCount());
    }

    @Test
    public void aLoginThatIsItselfRefusedIsTriedOnce() throws Exception {
        // A server that answers 401 to everything, the login included.
        AtomicInteger logins = new AtomicInteger();
        // A second server on a free port takes the place of BackendServer for this test only.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Only login requests are counted, so the count shows how often a login was tried.
            if (exchange.getRequestURI().getPath().equals("/mobile_fac/login")) logins.incrementAndGet();
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        refusing.start();
        System.setProperty("facture.api.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"" + idToken("bob@mail.example")
                + "\",\"email\":\"bob@mail.example\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        zbn.zba(RuntimeEnvironment.getApplication()).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        Object refused = run(injector.getInstance(GetCompteUseCase.class));
        // Stopped before the asserts, so a failing assert does not leave it running.
        refusing.stop(0);
        assertEquals(401, ((HttpException) refused).code());
        // Exactly one login: once the login itself got 401 it was not tried again, and that 401
        // reached onError.
        assertEquals(1, logins.get());
    }

    @Test
    public void unknownTokenIsRefused() throws Exception {
        // The token has no dot-separated payload, so the server finds no email and answers 403,
        // which arrives in onError as an HttpException.
        HttpException refused = (HttpException) run(injector.getInstance(AuthenticateUserUseCase.class).withParam("not-a-token", ""));
        assertEquals(403, refused.code());
    }
}
