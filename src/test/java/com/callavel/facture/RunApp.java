/*
 * Launches whatever activity the manifest marks as launcher and lists the texts it shows. The API
 * base URL comes from a local BackendServer through the facture.api.url system property, and the
 * finally block stops the server and clears the property even when an assertion fails. The two
 * collect overloads walk the classic view tree and, inside any Compose host, its semantics tree,
 * gathering texts in tree order for printing and for the checks on the splash screen.
 */
package com.callavel.facture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.callavel.facture.app.view.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Starts the program on its host here: Robolectric runs the app from its manifest (App, then the
 * launcher activity) with the backend stand-in running, and prints the screen and what it holds.
 * README: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void theLauncherShowsTheConsentScreen() throws Exception {
        BackendServer server = new BackendServer(0);
        // The property is set before the activity is built, so anything that reads it during
        // startup sees this server's url.
        System.setProperty("facture.api.url", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class named in the launch intent's component is loaded by reflection, so the
            // test follows the manifest instead of a fixed class; a package without a launcher
            // activity leaves launch null and fails here.
            Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Idling runs the tasks posted during setup before the view tree is read.
            shadowOf(Looper.getMainLooper()).idle();
            List<String> held = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), held);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " (backend " + server.url() + ")\n  " + String.join("\n  ", held));
            assertEquals(SplashScreenActivity.class, screen.getClass());
            assertTrue(held.contains("Règles de confidentialité"));
        } finally {
            server.stop();
            System.clearProperty("facture.api.url");
        }
    }

    /** The texts of the shown views, Compose ones included. */
    private static void collect(View view, List<String> held) {
        // A Compose host exposes its text only through semantics, so its unmerged tree is walked;
        // if it is also a ViewGroup, the loop below still visits its children.
        if (view instanceof ViewRootForTest) {
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), held);
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            held.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), held);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> held) {
        // getOrNull gives null for a node without a Text property, and one node may hold several
        // strings.
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) {
            for (AnnotatedString text : texts) held.add(text.getText());
        }
        // Children are visited after their parent, depth first, which keeps the texts in tree
        // order.
        for (SemanticsNode child : node.getChildren()) collect(child, held);
    }
}
