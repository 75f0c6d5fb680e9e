/*
 * Gives five photo-picker fragments one shared Hilt setup, with componentType picking the switch
 * branch in each override. On attach, the base class attaches first, then one context wrapper is
 * built around the host context, then member injection runs once. getContext hands out that cached
 * wrapper. onGetLayoutInflater wraps a fresh one around each inflater, so views inflated by the
 * fragment also see the component context. State shared across calls is the wrapper, the
 * contextAvailable flag and the injected flag.
 */
package adjust;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.listeners.ActionListener;

import app.crop.jobs.CropCallback;

import app.filters.coroutines.FiltersFragment;
import app.filters.coroutines.FiltersCallback;

import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.crop.CropFragment;
import io.japp.norvozo.ui.belnotra.BelnoTraFragment;

import photopicker.BasePhotoPickerFragment;

import app.belnotra.coroutine.BelnoTraCallback;


/**
 * Base for five fragments, chosen by componentType: 0 AdjustFragment, 1 CompressFragment, 2
 * CropFragment, 3 FiltersFragment, any other value BelnoTraFragment. The type must match the
 * subclass, or inject throws ClassCastException. Apart from inject, every branch behaves the same.
 */
public abstract class HiltFragment extends BasePhotoPickerFragment {
    /**
     * Final, so a fragment keeps one branch for its whole life; every override switches on it on
     * each call.
     */
    public final int componentType;
    /**
     * Null until the first initComponentContext call, then kept for the fragment's life;
     * onAttach(Activity) compares a later host activity against it.
     */
    public ContextWrapper componentContext;
    /**
     * Set true together with the wrapper, so once true, componentContext is non-null and
     * getContext keeps returning it even when super.getContext() is null, such as after detach.
     */
    public boolean contextAvailable;
    /**
     * Lets onAttach call inject on every attach while member injection runs at most once.
     */
    public boolean injected = false;

    /**
     * resId is handed straight to BasePhotoPickerFragment; componentType is stored for the
     * switches.
     */
    public HiltFragment(int resId, int componentType) {
        super(resId);
        this.componentType = componentType;
    }

    /** Returns the wrapped component context, or null while the fragment has no context. */
    @Override
    public final Context getContext() {
        // Before the first attach both checks fail and null is returned. After that, the init call
        // builds the wrapper if it is still missing, so the first getContext after attach may be
        // the call that creates it.
        ContextWrapper wrapper = null;
        switch (this.componentType) {
            case 0:
                if (super.getContext() != null || this.contextAvailable) {
                    this.initComponentContextFirst();
                    wrapper = this.componentContext;
                }
                return wrapper;
            case 1:
                if (super.getContext() != null || this.contextAvailable) {
                    this.initComponentContextSecond();
                    wrapper = this.componentContext;
                }
                return wrapper;
            case 2:
                if (super.getContext() != null || this.contextAvailable) {
                    this.initComponentContextThird();
                    wrapper = this.componentContext;
                }
                return wrapper;
            case 3:
                if (super.getContext() != null || this.contextAvailable) {
                    this.initComponentContextFourth();
                    wrapper = this.componentContext;
                }
                return wrapper;
            default:
                if (super.getContext() != null || this.contextAvailable) {
                    this.initComponentContextFifth();
                    wrapper = this.componentContext;
                }
                return wrapper;
        }
    }

    /**
     * Only the first call builds the wrapper, from whatever super.getContext() holds then, which
     * inside onAttach is the just-attached host. Later calls keep that wrapper, so the context
     * captured at first attach is the one used afterwards.
     */
    public final void initComponentContextFirst() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: not in hilt-android 2.38.1, true by default.
            this.contextAvailable = true;
        }
    }

    /**
     * Same steps as initComponentContextFirst; each switch branch calls its own copy, and the
     * copies must stay in step.
     */
    public final void initComponentContextSecond() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: not in hilt-android 2.38.1, true by default.
            this.contextAvailable = true;
        }
    }

    public final void initComponentContextThird() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: not in hilt-android 2.38.1, true by default.
            this.contextAvailable = true;
        }
    }

    public final void initComponentContextFourth() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: not in hilt-android 2.38.1, true by default.
            this.contextAvailable = true;
        }
    }

    public final void initComponentContextFifth() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // FragmentGetContextFix.isFragmentGetContextFixDisabled: not in hilt-android 2.38.1, true by default.
            this.contextAvailable = true;
        }
    }

    /**
     * Deprecated Activity overload of attach, with a same-activity check before the usual
     * wrapper-then-inject order.
     */
    @Override
    public final void onAttach(Activity activity) {
        boolean sameActivity;
        switch (this.componentType) {
            case 0:
                // The base attach runs first, so super.getContext() is set before the wrapper is
                // built from it.
                super.onAttach(activity);
                // On a first attach there is no wrapper yet and the check passes. On a later
                // attach, the wrapper's activity must be the new one. For example, first attach to
                // activity A builds a wrapper over A; attaching to B makes findActivity return A,
                // not B, so checkState throws IllegalStateException before any injection.
                sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initComponentContextFirst();
                // Injection runs last, after the wrapper exists, and the injected flag makes
                // repeat attaches skip it.
                this.inject();
                break;
            case 1:
                super.onAttach(activity);
                sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initComponentContextSecond();
                this.inject();
                break;
            case 2:
                super.onAttach(activity);
                sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initComponentContextThird();
                this.inject();
                break;
            case 3:
                super.onAttach(activity);
                sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initComponentContextFourth();
                this.inject();
                break;
            default:
                super.onAttach(activity);
                sameActivity = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
                Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                this.initComponentContextFifth();
                this.inject();
        }
    }

    /**
     * Context overload: same base-attach, wrapper, inject order, but without the same-activity
     * check done by the Activity overload.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.componentType) {
            case 0:
                super.onAttach(context);
                this.initComponentContextFirst();
                this.inject();
                break;
            case 1:
                super.onAttach(context);
                this.initComponentContextSecond();
                this.inject();
                break;
            case 2:
                super.onAttach(context);
                this.initComponentContextThird();
                this.inject();
                break;
            case 3:
                super.onAttach(context);
                this.initComponentContextFourth();
                this.inject();
                break;
            default:
                super.onAttach(context);
                this.initComponentContextFifth();
                this.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Nothing is cached here. Each call takes the base inflater, wraps it in a new component
        // context wrapper and returns a clone bound to that wrapper. Views inflated through it
        // therefore resolve their context to the Hilt wrapper, not the bare host.
        switch (this.componentType) {
            case 0:
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            case 1:
                LayoutInflater layoutInflater2 = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
            case 2:
                LayoutInflater layoutInflater3 = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater3.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater3, this));
            case 3:
                LayoutInflater layoutInflater4 = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater4.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater4, this));
            default:
                LayoutInflater layoutInflater5 = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater5.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater5, this));
        }
    }

    /**
     * Each branch casts generatedComponent to a different interface and calls its one injection
     * method. The component cast comes before the cast of this, so a componentType that disagrees
     * with the subclass may fail at either cast with ClassCastException.
     */
    @Override
    public final void inject() {
        switch (this.componentType) {
            case 0:
                if (!this.injected) {
                    // The flag is set before the component is fetched, so if a cast or the
                    // injection throws, later calls still skip injection and do not retry.
                    this.injected = true;
                    ComponentInjector injector = (ComponentInjector) this.generatedComponent();
                    // The cast checks the concrete fragment type.
                    AdjustFragment fragment = (AdjustFragment) this;
                    injector.injectMembers();
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    ActionListener action = (ActionListener) this.generatedComponent();
                    CompressFragment fragment = (CompressFragment) this;
                    action.invoke();
                }
                return;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    CropCallback callback = (CropCallback) this.generatedComponent();
                    CropFragment fragment = (CropFragment) this;
                    callback.inject();
                }
                return;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    FiltersCallback progress = (FiltersCallback) this.generatedComponent();
                    FiltersFragment fragment = (FiltersFragment) this;
                    progress.inject();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    BelnoTraCallback square = (BelnoTraCallback) this.generatedComponent();
                    BelnoTraFragment fragment = (BelnoTraFragment) this;
                    square.inject();
                }
                return;
        }
    }
}
