/*
 * Wraps one of three pairs, chosen by constructor. With a SavedStateController it attaches,
 * restores and saves registry state in a Bundle under a fixed key; with two providers it is a
 * factory for ContextService; the third constructor only stores a service and a second object.
 * State read in by performRestore is merged into what performSave writes out.
 */
package app.crashlytics.session;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.actions.SupportUtils;
import app.convert.UriConverter;
import app.registry.StateRegistry;
import app.savedstate.SavedStateController;
import base.KeyValuePair;
import base.UnitValue;
import bundles.BundleBuilder;
import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import j$.util.Objects;

import java.util.Arrays;
import java.util.Map;

import memo.Factory;
import memo.Provider;

public final class SavedStateRegistryDelegate implements Factory {
    public final Object contextProvider;
    public final Object savedStateController;

    /**
     * contextProvider here holds a StateRegistry built on the same controller.
     */
    public SavedStateRegistryDelegate(SavedStateController savedStateController) {
        this.savedStateController = savedStateController;
        this.contextProvider = new StateRegistry(savedStateController);
    }

    public SavedStateRegistryDelegate(AppMeasurementDynamiteService appMeasurementDynamiteService, k0_2 measurementObject) {
        Objects.requireNonNull(appMeasurementDynamiteService);
        this.contextProvider = appMeasurementDynamiteService;
        this.savedStateController = measurementObject;
    }

    /**
     * The first provider yields the Context and the second the EnvironmentInfo that get combines.
     */
    public SavedStateRegistryDelegate(Provider provider, Provider provider2) {
        this.savedStateController = provider;
        this.contextProvider = provider2;
    }

    public final void attach() {
        ((SavedStateController) this.savedStateController).attach();
    }

    @Override
    public final Object get() {
        return new ContextService((Context) ((Provider) this.savedStateController).get(), (EnvironmentInfo) ((Provider) this.contextProvider).get());
    }

    /**
     * Attaches the controller if needed, then accepts a restore only once and only before the
     * owner reaches STARTED.
     */
    public final void performRestore(Bundle bundle) {
        SavedStateController savedStateController = (SavedStateController) this.savedStateController;
        if (!savedStateController.attached) {
            savedStateController.attach();
        }
        LifecycleOwner owner = savedStateController.attachToLifecycle;
        // A comparison at or above zero means STARTED or later, such as RESUMED, so restoring then
        // throws; an owner in CREATED proceeds.
        if (!(owner.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0)) {
            if (!(!savedStateController.restored)) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            }
            // A null bundle, or one without the key, leaves restoredState null, which performSave
            // treats as nothing to merge.
            savedStateController.restoredState = (bundle == null || !bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : SupportUtils.getRequiredBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
            savedStateController.restored = true;
            return;
        }
        throw new IllegalStateException(("performRestore cannot be called when owner is " + owner.getLifecycle().getCurrentState()).toString());
    }

    public final void performSave(Bundle bundle) {
        SavedStateController savedStateController = (SavedStateController) this.savedStateController;
        // Starts empty and copies the restored state first, so entries that no provider saves
        // again are carried forward; each provider's state is then added under its key.
        Bundle savedState = BundleBuilder.bundleOf(Arrays.copyOf(new KeyValuePair[0], 0));
        Bundle bundle2 = savedStateController.restoredState;
        if (bundle2 != null) {
            savedState.putAll(bundle2);
        }
        // Iteration over the providers runs while holding the components monitor.
        synchronized (savedStateController.components) {
            for (Map.Entry entry : savedStateController.providers.entrySet()) {
                UriConverter.putBundle(savedState, (String) entry.getKey(), ((StateRegistry.StateSupplier) entry.getValue()).saveState());
            }
            UnitValue unit = UnitValue.INSTANCE;
        }
        // If neither restored state nor any provider contributed, the outgoing bundle gets no key
        // at all.
        if (!savedState.isEmpty()) {
            UriConverter.putBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", savedState);
        }
    }
}
