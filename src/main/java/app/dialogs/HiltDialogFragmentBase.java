/*
 * Base dialog fragment that wires Hilt into LicensesDialogFragment. On attach it builds a context
 * wrapper once. On the first attach only, it casts the generated component to
 * LicensesDialogInjector and calls injectLicensesDialog. getContext and onGetLayoutInflater hand
 * out the wrapper instead of the plain context, and getDefaultViewModelProviderFactory routes
 * ViewModels through Hilt's fragment factory. The component manager is created lazily under a lock
 * and reused by every later call.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogFragmentBase extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {

    /**
     * volatile, so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public ContextWrapper hiltContext;
    /**
     * Once true, getContext keeps returning the wrapper even after the superclass context has
     * become null.
     */
    public boolean hiltContextValid;
    /**
     * Guards injection so that it runs once, even if both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when no wrapper has been built yet and the fragment has no context.
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = hiltContext;
        // Fails when a fragment that already has a wrapper is attached to a different activity,
        // because the wrapper must belong to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // LicensesDialogInjector.
            LicensesDialogInjector injector = (LicensesDialogInjector) generatedComponent();
            // Fails fast if this is not the injected subclass
            LicensesDialogFragment fragment = (LicensesDialogFragment) this;
            injector.injectLicensesDialog();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            LicensesDialogInjector injector = (LicensesDialogInjector) generatedComponent();
            // Fails fast if this is not the injected subclass
            LicensesDialogFragment fragment = (LicensesDialogFragment) this;
            injector.injectLicensesDialog();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater makes views inflated by this fragment see the Hilt wrapper as their
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips synchronisation after the first call, and the second check
        // inside the lock stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's fragment factory so that injected ViewModels can
        // be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureHiltContext() {
        if (hiltContext == null) {
            Context superContext = super.getContext();
            // The wrapper is built around whatever context the superclass reports at the time of
            // the first call.
            hiltContext = FragmentComponentManager.createContextWrapper(superContext, this);
            // Both fields are set only once; later changes to the super context do not rebuild the
            // wrapper.
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: hilt-android 2.38.1 lacks the flag,
            // whose default (no binding) is true.
            hiltContextValid = true;
        }
    }
}
