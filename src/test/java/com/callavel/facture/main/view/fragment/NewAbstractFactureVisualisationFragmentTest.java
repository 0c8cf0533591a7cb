/*
 * Covers the invoice preview fragment with the app's full wiring. start runs the Bootstrapper
 * against a local BackendServer whose paid answer reads the shared paid flag, saves invoice F-42
 * with one article line, and hosts the fragment in a plain activity. render asks the fragment to
 * rebuild the preview and waits until the WebView is hidden; the PDF in the app's files directory
 * can then be read back with iText. Other tests switch to the HTML template t1, change the colour,
 * export through event-bus messages and add a signature, checking the HTML, the PDF text or the
 * image count. stop stops the server and clears the api url property.
 */
package com.callavel.facture.main.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.callavel.facta.R;
import com.callavel.facture.bootstrapper.Bootstrapper;
import com.callavel.facture.event.AppEventBus;
import com.callavel.facture.event.ShareFacturePresenterMessage;
import com.callavel.facture.main.view.activity.SignatureActivity;
import com.callavel.facture.main.view.activity.SubscriptionActivity;
import com.callavel.facture.model.entity.ArticleOrder;
import com.callavel.facture.model.entity.Entreprise;
import com.callavel.facture.model.entity.Facture;
import com.callavel.facture.model.entity.object.Remise;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.inject.Injector;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.objectbox.BoxStore;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class NewAbstractFactureVisualisationFragmentTest {
    /**
     * The server's paid override reads element 0 on every check. It stays false until the export
     * test sets it, so the other tests run unpaid.
     */
    private final boolean[] paid = {false};
    private BackendServer server;
    private Injector injector;
    private BoxStore store;
    private Facture facture;
    private AppCompatActivity activity;
    private NewAbstractFactureVisualisationFragment fragment;
    /**
     * The preview PDF read after each render; render deletes it first so that only that render's
     * output is read.
     */
    private File preview;

    @Before
    public void start() throws Exception {
        // Billing answers unpaid; only this test sets it to paid.
        server = new BackendServer(0) {
            @Override
            protected boolean paid(String email) {
                return paid[0];
            }
        };
        // The property is set before the Bootstrapper starts, so it is already present when the
        // app wiring is built.
        System.setProperty("facture.api.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Bootstrapper bootstrapper = new Bootstrapper(app);
        bootstrapper.start();
        injector = bootstrapper.getInjector();
        store = injector.getInstance(BoxStore.class);

        facture = new Facture();
        facture.setNumero("F-42");
        facture.setTemplate("t0");
        // 3 sacks at 12500 give the 37 500,00 total that the preview and export checks look for.
        facture.addArticle(new ArticleOrder("Sac de ciment", 3, ArticleOrder.UNITE.SAC, 12500, "", false, 0, 0, Remise.REMISE_TYPE.AUCUNE));
        store.boxFor(Facture.class).put(facture);
        preview = new File(app.getFilesDir(), "ddd.pdf");

        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = NewAbstractFactureVisualisationFragment.newInstance();
        // commitNow attaches the fragment at once, and idling the main looper lets its view setup
        // finish before any test calls getWebView.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.stop();
        zbn.zba(RuntimeEnvironment.getApplication()).zbb();
        System.clearProperty("facture.api.url");
    }

    /**
     * Polls up to 1000 times, 10 ms apart, idling the main looper between checks, so at most about
     * 10 s. On timeout it returns quietly and the caller's asserts report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean() && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Renders the preview as the invoice tab does; loadPDF hides the WebView once the file is written. */
    private void render() throws InterruptedException {
        WebView web = fragment.getWebView();
        // The view is made VISIBLE first, so the INVISIBLE wait can only pass once this render
        // hides it again.
        web.setVisibility(View.VISIBLE);
        // The old file is deleted so that a stale preview cannot be read if the render writes
        // nothing.
        preview.delete();
        fragment.reloadVisualisation(facture, false, false);
        await(() -> web.getVisibility() == View.INVISIBLE);
    }

    private static void emit(AppEventBus bus, Object event) throws InterruptedException {
        // runBlocking calls the suspending emit from Java. The lambda gets the scope and the
        // continuation and passes the continuation on, and the event is cast because callers pass
        // it as Object.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> bus.emit((com.callavel.facture.event.AppEvent) event, c));
    }

    @Test
    public void thePreviewHoldsTheNumberAndTotalForT0AndForAnHtmlModel() throws Exception {
        // With t0 the preview is a PDF, and the text of its first page holds the number and the 37
        // 500,00 total.
        render();
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(preview.getAbsolutePath()), 1);
        assertTrue(text, text.contains("F-42") && text.contains("37 500,00"));

        // t1 is rendered as HTML loaded into the WebView. The test waits for Robolectric to record
        // a loadDataWithBaseURL call and checks that markup instead of a PDF.
        facture.setTemplate("t1");
        fragment.reloadVisualisation(facture, false, false);
        WebView web = fragment.getWebView();
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("F-42") && html.contains("37 500,00") && html.contains("Sac de ciment"));
        // The page is not printed here: Robolectric's WebView gives PdfView no PrintDocumentAdapter.
    }

    @Test
    public void aColourChangeRendersThePreviewAgain() throws Exception {
        facture.setTemplate("t1");
        fragment.reloadVisualisation(facture, false, false);
        WebView web = fragment.getWebView();
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        RecyclerView colours = activity.findViewById(R.id.colorRecycler);
        // The row at position 1 carries the colour in the trailing comment. Its bytes 0x19, 0x76
        // and 0xD2 are 25, 118 and 210, and the full alpha FF is written as 1.
        colours.findViewHolderForAdapterPosition(1).itemView.performClick(); // 0xFF1976D2
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("rgba(25, 118, 210, 1)"));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("rgba(25, 118, 210, 1)"));
    }

    @Test
    public void exportOpensTheSubscriptionUntilTheAccountHasPaid() throws Exception {
        // The account is built from JSON and handed to zbn before rendering, so that the export
        // flow has an email for the server's paid check.
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"TEST_ID_TOKEN_PLACEHOLDER\",\"email\":\"compte.test@mail.example\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        zbn.zba(RuntimeEnvironment.getApplication()).zbc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        render();
        AppEventBus bus = injector.getInstance(AppEventBus.class);

        // This first share message is sent while paid is false, and it ends in the subscription
        // screen instead of an export.
        emit(bus, new ShareFacturePresenterMessage(1));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Only the flag changes between the two messages, so the second one exports.
        paid[0] = true;
        // As on a device, Download sits in the shared storage root, where the export makes its Facture folder.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        emit(bus, new ShareFacturePresenterMessage(1));
        // A dialog appearing marks the end of the export. The invoice's folder must then hold
        // exactly one file starting with F-42_, and its PDF text must include the total.
        await(() -> ShadowDialog.getLatestDialog() != null);
        File[] exported = facture.getFile().listFiles();
        assertEquals(1, exported.length);
        assertTrue(exported[0].getName().startsWith("F-42_"));
        assertTrue(PdfTextExtractor.getTextFromPage(new PdfReader(exported[0].getAbsolutePath()), 1).contains("37 500,00"));

        // "Envoyer" sends the file through the FileProvider.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The uri's authority must be com.callavel.facta, the same package as the R class.
        assertEquals("com.callavel.facta", uri.getAuthority());

        // Closing the dialog asks for a review; here the review service cannot be reached.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        ShadowDialog.getLatestDialog().dismiss();
        // Half a second of idling with no assert gives the review request time to run and fail.
        // The test passes as long as that failure throws nothing.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSignatureIsSavedIntoTheCompanyAndPrinted() throws Exception {
        render();
        // The image count before signing is the baseline; a saved signature should add exactly one
        // image.
        int images = count(preview);
        WebView web = fragment.getWebView();
        // The view is made VISIBLE again, so the later INVISIBLE wait detects the new render that
        // the signature triggers.
        web.setVisibility(View.VISIBLE);

        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = sign.findViewById(R.id.signature_view);
        // A press at (10,10) and a move to (120,60) draw one stroke, so the pad is not empty when
        // ok is pressed.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
        sign.findViewById(R.id.btnok).performClick();
        // isFinishing shows the activity accepted the stroke and is closing.
        assertTrue(sign.isFinishing());

        await(() -> web.getVisibility() == View.INVISIBLE);
        // The signature is stored on the first Entreprise in the box, and the new preview holds
        // one more image than the baseline.
        Entreprise entreprise = store.boxFor(Entreprise.class).query().build().findFirst();
        assertNotNull(entreprise.getSignature());
        assertEquals(images + 1, count(preview));
    }

    /**
     * Counts images by splitting the raw PDF bytes on "/Subtype/Image". ISO-8859-1 maps each byte
     * to one char, so binary streams do not break the string. A file with one marker splits into 2
     * parts, giving a count of 1.
     */
    private static int count(File pdf) throws Exception {
        return new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).split("/Subtype/Image").length - 1;
    }
}
