/*
 * Tests how ViewHost joins views to presenters. A SettingsFragment added to a real activity gets a
 * presenter built by Guice, reaches it through its registered listener, and the presenter holds no
 * view once the fragment is removed. With ViewHost.setup given its own factory and mapping
 * collector, a view class without BindTo gets no presenter, a BindTo view gets a ProbePresenter,
 * and the mapping is collected once per class.
 */
package com.cynera.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.callavel.facture.main.presenter.FragmentPresenter.SettingsFragmentPresenter;
import com.callavel.facture.main.view.contract.fragment.SettingsFragmentView;
import com.callavel.facture.main.view.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ViewHostTest {
    @Test
    public void aScreenGetsItsPresenterFromGuiceAndLosesItOnDestroy() throws Exception {
        // setup() takes the activity through creation to resume, so that a fragment can be
        // committed to it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment fragment = SettingsFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // onViewSet registered the listener, holding the use case that Guice injected.
        SettingsFragmentView.SettingsFragmentViewListener listener = fragment.getListeners().get(SettingsFragmentView.SettingsFragmentViewListener.class);
        assertNotNull(listener.getBackupUseCase());
        // this$0 is the field through which a Java inner-class instance refers to its enclosing
        // instance; it leads from the listener to the presenter that made it, so this works only
        // while the listener is a non-static inner class of SettingsFragmentPresenter.
        Field outer = listener.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        SettingsFragmentPresenter presenter = (SettingsFragmentPresenter) outer.get(listener);
        assertSame(fragment, presenter.getView());

        // Removing the fragment ends its view, after which the presenter must hold no view.
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(presenter.getView());
    }

    /**
     * A minimal View that only stores the Listeners it is given, so the test can see what a
     * presenter registered.
     */
    static class Probe implements View {
        Listeners listeners;

        @Override
        public Listeners getListeners() {
            return listeners;
        }

        @Override
        public void setListeners(Listeners listeners) {
            this.listeners = listeners;
        }
    }

    @BindTo(ProbePresenter.class)
    static class BoundProbe extends Probe {
    }

    public static class ProbePresenter extends AbstractPresenter<View> {
        @Override
        protected void onViewSet(View view) {
            // Registering this listener is the visible sign that a presenter was attached to the
            // view.
            view.getListeners().set(View.OnReadyListener.class, () -> { });
        }
    }

    @Test
    public void unboundViewsGetNoPresenterAndMappingsAreCachedPerClass() {
        int[] collected = {0};
        AnnotationPresenterMappingCollector collector = new AnnotationPresenterMappingCollector();
        // The factory ignores the requested type and always makes a ProbePresenter; the collector
        // counts how often a mapping is collected.
        ViewHost.setup(type -> new ProbePresenter(), view -> {
            collected[0]++;
            return collector.collectPresenterMapping(view);
        });

        Probe unbound = new Probe();
        ViewHost.attach(unbound);
        // Probe has no BindTo, so no presenter registered the listener.
        assertFalse(unbound.getListeners().has(View.OnReadyListener.class));
        ViewHost.detach(unbound);

        BoundProbe first = new BoundProbe();
        BoundProbe second = new BoundProbe();
        ViewHost.attach(first);
        ViewHost.attach(second);
        // Two collections, one for Probe and one for BoundProbe; the second BoundProbe reused the
        // first mapping, or the count would be 3.
        assertEquals(2, collected[0]);
        assertTrue(second.getListeners().has(View.OnReadyListener.class));
    }
}
