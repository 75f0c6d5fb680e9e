/*
 * Handles Hilt attachment and injection for five fragment screens through one base class selected
 * by variant. Each onAttach overload calls super, lazily builds componentContext around the
 * fragment's base context, and then calls inject. inject casts generatedComponent() to the
 * variant's host once per instance and runs its injection call. getContext returns that wrapper in
 * place of the raw context. onGetLayoutInflater gives each inflater a fresh wrapper of its own.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.norvozo.resize.ResizeCallback;

import app.convert.jobs.ConvertJobHost;

import extractcolors.ExtractColorsHost;

import io.japp.norvozo.ui.colorpicker.ColorPickerFragment;
import io.japp.norvozo.ui.convert.ConvertFragment;
import io.japp.norvozo.ui.extractcolors.ExtractColorsFragment;
import io.japp.norvozo.ui.resize.ResizeFragment;
import io.japp.norvozo.ui.superzoom.SuperZoomFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import photopicker.BasePhotoPickerFragment;

import superzoom.SuperZoomHost;

/**
 * Base for five screens chosen by variant: 0 color picker, 1 convert, 2 extract colors, 3 resize,
 * any other value super zoom. The variant must match the concrete subclass and the host type
 * returned by generatedComponent(), otherwise the casts in inject throw ClassCastException.
 */
public abstract class HiltFragment extends BasePhotoPickerFragment {

    /**
     * Created once on first need and kept for the fragment's lifetime; hasHiltContext stores
     * FragmentGetContextFix.isFragmentGetContextFixDisabled, true by default (see BaseHiltFragment).
     */
    public ContextWrapper componentContext;
    /**
     * Set true together with componentContext, so getContext keeps returning the wrapper even
     * after super.getContext() turns null.
     */
    public boolean hasHiltContext;

    /**
     * Fixed at construction, this value picks the branch taken in every switch below.
     */
    public final int variant;

    /**
     * contentLayoutId is passed to BasePhotoPickerFragment unchanged.
     */
    public HiltFragment(int contentLayoutId, int variant) {
        super(contentLayoutId);
        this.variant = variant;
    }

    /**
     * Used by variants outside 0–3. The null check keeps the first wrapper for good. It wraps
     * super.getContext() rather than getContext(), because calling the override would recurse back
     * into this method.
     */
    public final void ensureComponentDefault() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = true;
        }
    }

    @Override
    public final Context getContext() {
        switch (variant) {
            case 0:
                if (super.getContext() == null && !hasHiltContext) {
                    return null;
                }
                ensureComponentAt0();
                return componentContext;
            case 1:
                if (super.getContext() == null && !hasHiltContext) {
                    return null;
                }
                ensureComponentAt1();
                return componentContext;
            case 2:
                if (super.getContext() == null && !hasHiltContext) {
                    return null;
                }
                ensureComponentAt2();
                return componentContext;
            case 3:
                if (super.getContext() == null && !hasHiltContext) {
                    return null;
                }
                ensureComponentAt3();
                return componentContext;
        }
        // Variants other than 0–3 reach this fallback, which follows the same null rule.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentDefault();
        return componentContext;
    }

    /**
     * Set before the host call, so repeated onAttach calls inject at most once per instance, even
     * if generatedComponent or the cast throws.
     */
    public boolean injected = false;

    @Override
    public final void inject() {

        // Each branch casts generatedComponent() to that screen's host and makes one call on it.
        switch (variant) {
            case 0:
                if (!injected) {
                    injected = true;
                    ColorPickerHost host = (ColorPickerHost) generatedComponent();
                    ColorPickerFragment fragment = (ColorPickerFragment) this;
                    host.injectColorPickerFragment();
                }
                break;
            case 1:

                if (!injected) {
                    injected = true;
                    ConvertJobHost host = (ConvertJobHost) generatedComponent();
                    ConvertFragment fragment = (ConvertFragment) this;
                    host.injectConvertFragment();
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    ExtractColorsHost host = (ExtractColorsHost) generatedComponent();
                    ExtractColorsFragment fragment = (ExtractColorsFragment) this;
                    host.injectExtractColorsFragment();
                }
                break;
            case 3:

                if (!injected) {
                    injected = true;
                    // For variant 3 the host type is ResizeCallback, and its injection method is
                    // named inject().
                    ResizeCallback host = (ResizeCallback) generatedComponent();
                    ResizeFragment fragment = (ResizeFragment) this;
                    host.inject();
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    SuperZoomHost host = (SuperZoomHost) generatedComponent();
                    SuperZoomFragment fragment = (SuperZoomFragment) this;
                    host.injectSuperZoomFragment();
                }
                break;
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        switch (variant) {
            case 0: {
                super.onAttach(activity);
                boolean sameContext = true;
                // sameContext becomes false only when an earlier wrapper exists and findActivity of it is
                // not this activity; the result and message go to Preconditions.checkState.
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    sameContext = false;
                }
                // Preconditions.checkState throws IllegalStateException with this message when
                // sameContext is false.
                Preconditions.checkState(
                        sameContext,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                // The wrapper is built only on the first attach and is reused afterwards, which is
                // why the same-activity check comes first.
                ensureComponentAt0();
                inject();
                break;
            }
            case 1: {
                super.onAttach(activity);
                boolean sameContext = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    sameContext = false;
                }
                Preconditions.checkState(
                        sameContext,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                ensureComponentAt1();
                inject();
                break;
            }
            case 2: {
                super.onAttach(activity);
                boolean sameContext = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    sameContext = false;
                }
                Preconditions.checkState(
                        sameContext,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                ensureComponentAt2();
                inject();
                break;
            }
            case 3: {
                super.onAttach(activity);
                boolean sameContext = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    sameContext = false;
                }
                Preconditions.checkState(
                        sameContext,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                ensureComponentAt3();
                inject();
                break;
            }
            default: {
                super.onAttach(activity);
                boolean sameContext = true;
                if (componentContext != null && FragmentComponentManager.findActivity(componentContext) != activity) {
                    sameContext = false;
                }
                Preconditions.checkState(
                        sameContext,
                        "onAttach called multiple times with different Context! Hilt Fragments"
                                + " should not be retained.");
                ensureComponentDefault();
                inject();
                break;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (variant) {
            case 0:
                super.onAttach(context);
                ensureComponentAt0();
                inject();
                break;
            case 1:
                super.onAttach(context);
                ensureComponentAt1();
                inject();
                break;
            case 2:
                super.onAttach(context);
                ensureComponentAt2();
                inject();
                break;
            case 3:
                super.onAttach(context);
                ensureComponentAt3();
                inject();
                break;
            default:
                super.onAttach(context);
                ensureComponentDefault();
                inject();
                break;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call clones the inflater around a fresh context wrapper, so views inflated for this fragment
        // see the wrapped context; the wrapper is not cached.
        switch (variant) {
            case 0:
                // The wrapper is built around the inflater rather than componentContext, and it
                // never replaces the cached field.
                LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
                return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
            case 1:
                LayoutInflater localInflater2 = super.onGetLayoutInflater(bundle);
                return localInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater2, this));
            case 2:
                LayoutInflater localInflater3 = super.onGetLayoutInflater(bundle);
                return localInflater3.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater3, this));
            case 3:
                LayoutInflater localInflater4 = super.onGetLayoutInflater(bundle);
                return localInflater4.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater4, this));
            default:
                LayoutInflater localInflater5 = super.onGetLayoutInflater(bundle);
                return localInflater5.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater5, this));
        }
    }

    /**
     * The four ensureComponentAt methods all share the body of ensureComponentDefault, one for
     * each of variants 0–3.
     */
    public final void ensureComponentAt0() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = true;
        }
    }

    public final void ensureComponentAt1() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = true;
        }
    }

    public final void ensureComponentAt2() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = true;
        }
    }

    public final void ensureComponentAt3() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = true;
        }
    }
}
