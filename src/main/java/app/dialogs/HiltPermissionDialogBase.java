package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f1_2;

import c.e0_2;

/**
 * Creates its component manager lazily and injects only once. Both attach overrides share the
 * injected flag, so whichever runs first does the injection.
 */
public abstract class HiltPermissionDialogBase extends k1.o_2 implements ra.b_2 {

    public volatile oa.f_2 componentManager;
    public final Object componentLock = new Object();

    public ContextWrapper hiltContext;
    public boolean hiltContextValid;
    public boolean injected = false;

    @Override
    public final Context D() {
        // Returns null only while super has no context and no wrapper was marked valid; otherwise
        // it returns the wrapper, creating it on demand.
        if (super.D() == null && !hiltContextValid) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public final void R(Activity activity) {
        S = true;
        ContextWrapper contextWrapper = hiltContext;
        // The condition holds when no wrapper exists yet or the wrapper resolves to this same
        // activity.
        e0_2.h(contextWrapper == null || oa.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!injected) {
            injected = true;
            DialogInjector injector = (DialogInjector) i();
            // Fails fast if this is not the injected subclass
            PermissionDialogFragment fragment = (PermissionDialogFragment) this;
            injector.injectDialog();
        }
    }

    @Override
    public final void S(Context context) {
        super.S(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            DialogInjector injector = (DialogInjector) i();
            // Fails fast if this is not the injected subclass
            PermissionDialogFragment fragment = (PermissionDialogFragment) this;
            injector.injectDialog();
        }
    }

    @Override
    public final LayoutInflater Y(Bundle bundle) {
        LayoutInflater layoutInflater = super.Y(bundle);
        return layoutInflater.cloneInContext(new oa.h_2(layoutInflater, this));
    }

    @Override
    public final Object i() {
        // Double-checked creation: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new oa.f_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public final f1_2.b_2 r() {
        return na.a_2.a(this, super.r());
    }

    public final void ensureHiltContext() {
        if (hiltContext == null) {
            Context superContext = super.D();
            hiltContext = new oa.h_2(superContext, this);
            // Both fields are set only once; later changes to the super context do not rebuild the
            // wrapper.
            hiltContextValid = la.a_2.a(super.D());
        }
    }
}
