package io.japp.norvozo.ui.superzoom;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import io.japp.norvozo.databinding.SuperZoomBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SuperZoomImageListener implements SubsamplingScaleImageView.OnImageEventListener
{
    public final SuperZoomFragment fragment;

    public SuperZoomImageListener(SuperZoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onImageLoadError(Exception exc)
    {
    }

    @Override
    public final void onImageLoaded()
    {
    }

    @Override
    public final void onPreviewLoadError(Exception exc)
    {
    }

    @Override
    public final void onPreviewReleased()
    {
    }

    /**
     * The view's center is captured here because onReady is the callback that fires once the view
     * knows its size and scale.
     */
    @Override
    public final void onReady()
    {
        SuperZoomFragment superZoomFragment = fragment;
        SuperZoomBinding superZoomBinding = superZoomFragment.binding;
        if (superZoomBinding != null)
        {
            superZoomFragment.center = superZoomBinding.imageView.getCenter();
        }
        else
        {
            // This helper always throws when binding was never set, so the line after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onTileLoadError(Exception exc)
    {
    }
}
