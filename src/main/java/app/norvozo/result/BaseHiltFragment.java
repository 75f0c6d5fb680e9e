package app.norvozo.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import contexts.ContextChecker;

import factories.FragmentFactories;

import fragments.FragmentOwner;

import io.japp.norvozo.R;

import util.ColorClickListener;

import wrappers.ContextUnwrapper;
import wrappers.HiltContextWrapper;

public abstract class BaseHiltFragment extends FragmentOwner implements ComponentHolder {

    public ContextWrapper componentContext;

    public boolean returnContextWhenDetached;

    public final Object componentLock;

    public volatile ContextUnwrapper componentManager;
    public boolean injected;

    public BaseHiltFragment() {
        super(R.layout.fragment_result);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Context getContext() {
        // Detached fragments return null unless ContextChecker allowed a detached context when the
        // wrapper was created.
        if (super.getContext() == null && !returnContextWhenDetached) {
            return null;
        }
        ensureInjected();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Sets the flag directly instead of calling super.onAttach(activity).
        this.called = true;
        ContextWrapper contextWrapper = componentContext;
        // The wrapper is built only once, so a second attach to another activity would keep the
        // old one; retained fragments are rejected here.
        ColorClickListener.checkState(contextWrapper == null || ContextUnwrapper.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureInjected();
        // Both onAttach overloads can run; the shared flag keeps inject() to a single call.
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
        // Inflated views get the component wrapper as their context, not the plain host context.
        return layoutInflater
                .cloneInContext(new HiltContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publishes the manager to other threads, and the lock
        // stops two threads each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ContextUnwrapper(this);
                }
            }
        }
        return componentManager.getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return FragmentFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component context wrapper once.
    public final void ensureInjected() {
        // Later calls keep the first wrapper and flag, even after reattaching.
        if (componentContext == null) {
            componentContext = new HiltContextWrapper(super.getContext(), this);
            returnContextWhenDetached = ContextChecker.allowsDetachedContext(super.getContext());
        }
    }
}
