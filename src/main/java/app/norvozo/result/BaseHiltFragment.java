/*
 * Base for a fragment that shows the fragment_result layout and is wired into a Hilt-generated
 * component. generatedComponent lazily builds one FragmentComponentManager under a lock, and
 * ensureInjected wraps the host context in a component-aware wrapper only once. Both onAttach
 * overloads share an injected flag, so the component's inject runs once per instance. getContext
 * and onGetLayoutInflater return the wrapper and an inflater cloned into it, so views and callers
 * see the component context.
 */
package app.norvozo.result;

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

import io.japp.norvozo.R;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Stays null until getContext or onAttach first calls ensureInjected, and is never replaced
     * after that.
     */
    public ContextWrapper componentContext;

    /**
     * False until the wrapper exists; ensureInjected then sets it to true.
     */
    public boolean returnContextWhenDetached;

    /**
     * Lock used only for the null check and creation in generatedComponent.
     */
    public final Object componentLock;

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before inject is called, so a nested or repeated attach skips it.
     */
    public boolean injected;

    public BaseHiltFragment() {
        // The layout id passed to Fragment lets the default onCreateView inflate fragment_result.
        super(R.layout.fragment_result);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Context getContext() {
        // Detached fragments return null unless a detached context was allowed when the wrapper
        // was created.
        if (super.getContext() == null && !returnContextWhenDetached) {
            return null;
        }
        // Once the flag is true, a detached fragment still gets the wrapper built from its first
        // host context.
        ensureInjected();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails with IllegalStateException when an existing wrapper belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureInjected();
        // androidx Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so this flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            ComponentInjector componentInjector = (ComponentInjector) generatedComponent();
            ResultFragment resultFragment = (ResultFragment) this;
            componentInjector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            ComponentInjector componentInjector = (ComponentInjector) generatedComponent();
            ResultFragment resultFragment = (ResultFragment) this;
            componentInjector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning makes every inflated view receive the component-aware context.
        return layoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: most calls skip the lock once the volatile field is set.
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
        // The Hilt factory wraps the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component context wrapper once.
    public final void ensureInjected() {
        if (componentContext == null) {
            // Built from the base context; later calls with a non-null wrapper return at once.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: hilt-android 2.38.1 lacks the flag, whose
            // default (no binding) is true.
            returnContextWhenDetached = true;
        }
    }
}
