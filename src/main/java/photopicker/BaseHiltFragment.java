package photopicker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.f1_2;

import c.e0_2;

import k1.q_2;

import oa.h_2;

public abstract class BaseHiltFragment extends q_2 implements ra.b_2 {
    public h_2 componentManager;
    public boolean injected;
    public volatile oa.f_2 generatedComponentManager;
    public final Object componentLock = new Object();

    public BaseHiltFragment(int resId) {
        super(resId);
    }

    @Override
    public Context D() {
        // Returns null only while the base context is null and injected is false. Otherwise the
        // wrapper is created on demand.
        if (super.D() == null && !this.injected) {
            return null;
        } else {
            ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public void R(Activity activity) {
        this.S = true;
        h_2 hiltContextWrapper = this.componentManager;
        // The first attach always passes because no wrapper exists yet. A later attach to a
        // different activity fails.
        e0_2.h(hiltContextWrapper == null || oa.f_2.b(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public void S(Context context) {
        super.S(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public LayoutInflater Y(Bundle bundle) {
        LayoutInflater inflater = super.Y(bundle);
        // Views are inflated through a clone bound to a new h_2 built from this inflater and
        // fragment.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public final Object i() {
        // The field is volatile and rechecked inside the lock, so only one oa.f_2 is ever created.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new oa.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.i();
    }

    @Override
    public final f1_2.b_2 r() {
        return na.a_2.a(this, super.r());
    }

    public final void ensureComponentManager() {
        // Created once; later calls keep the first wrapper and injected flag even if super.D()
        // changes.
        if (this.componentManager == null) {
            this.componentManager = new h_2(super.D(), this);
            this.injected = la.a_2.a(super.D());
        }
    }

    public abstract void inject();
}
