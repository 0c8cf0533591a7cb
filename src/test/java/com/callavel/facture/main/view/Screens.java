/*
 * Static helpers shared by the screen tests. store reaches the same BoxStore the running app
 * injects, so rows seeded there are what the screens load. waitFor and waitToast pump the main
 * looper while background work finishes, and dialog, type and ok act on the latest shown dialog.
 */
package com.callavel.facture.main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.callavel.facta.R;
import com.callavel.facture.app.App;
import com.callavel.facture.bootstrapper.Bootstrapper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.objectbox.BoxStore;

/** What the screen tests share: the app's store, waiting for background work, dialogs. */
final class Screens {
    /**
     * The bootstrapper field of App is private, so it is read by reflection, and its injector
     * hands out the app's own BoxStore.
     */
    static BoxStore store() throws Exception {
        Field field = App.class.getDeclaredField("bootstrapper");
        field.setAccessible(true);
        return ((Bootstrapper) field.get(RuntimeEnvironment.getApplication())).getInjector().getInstance(BoxStore.class);
    }

    /** Runs the main looper until the condition holds (ObjectBox and paging work on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds; it never fails by itself, so callers
        // assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs whatever the final round or the met condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // If the toast never came, this turns the silent wait into a failure that names the
        // expected text.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static Dialog dialog() {
        // Idling first lets a dialog posted by the previous click appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void ok(Dialog dialog) {
        // md_button_positive is the positive button of the dialog library's layout; the idle after
        // it lets its callbacks apply their changes.
        dialog.findViewById(R.id.md_button_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
