/*
 * Wires Hilt injection into a fragment's lifecycle. A FragmentComponentManager is created lazily
 * under double-checked locking, and getContext returns a component context wrapper instead of the
 * base context. The first onAttach, through either overload, runs member injection through the
 * generated component, and the injected flag keeps that to a single call. Layout inflaters and the
 * default view model factory are also wrapped by Hilt helpers.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked first check in generatedComponent see a manager that was
     * published under componentLock.
     */
    public volatile FragmentComponentManager componentManager;

    // Guards the creation of componentManager
    public final Object componentLock = new Object();
    /**
     * Once true, getContext keeps returning the wrapper even after the base context has gone null.
     */
    public boolean hasHiltContext = false;

    public ContextWrapper componentContext;

    public boolean injected = false;

    /**
     * The layout is fixed to fragment_about, and both onAttach overloads cast this to
     * AboutFragment, which throws for any other subclass.
     */
    public InjectableFragment() {
        super(io.japp.norvozo.R.layout.fragment_about);
    }

    @Override
    public final Context getContext() {

        // Before attachment, and before any wrapper exists, this returns null like a plain
        // fragment.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A repeat attach is allowed only to the same activity the existing wrapper was built on;
        // any other activity fails checkState with IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected makes both onAttach overloads run injection exactly once.
        if (!injected) {
            injected = true;
            final InjectionEntryPoint entryPoint = ((InjectionEntryPoint) this.generatedComponent());
            AboutFragment aboutFragment = (AboutFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context applicationContext) {
        super.onAttach(applicationContext);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            final InjectionEntryPoint entryPoint = ((InjectionEntryPoint) this.generatedComponent());
            AboutFragment aboutFragment = (AboutFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt context wrapper, so views inflated for this fragment get
        // the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips locking after creation, and the inner check stops two threads from
        // both creating a manager.
        if (componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory that super provides.
        ViewModelProvider.Factory fragmentsFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        return fragmentsFactory;
    }

    public final void ensureComponentContext() {
        // Built once, on first need; hasHiltContext records the check of the base context at that
        // moment.
        if (componentContext == null) {
            // Reads super.getContext() to get the raw host context; calling this class's
            // getContext here would re-enter this method.
            Context applicationContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(applicationContext, this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: hilt-android 2.38.1 lacks the flag, whose
            // default (no binding) is true.
            this.hasHiltContext = true;
        }
    }
}
