/*
 * Reacts to events from a super zoom fragment's zoomable image view; it acts only when the image
 * becomes ready and ignores load errors and preview release.
 */
package io.japp.norvozo.ui.superzoom;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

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
     * Runs once the view knows the image size, so getCenter can give the image point at the view's
     * center, which is then saved on the fragment.
     */
    @Override
    public final void onReady()
    {
        // getBinding() throws UninitializedPropertyAccessException when binding was never set.
        fragment.center = fragment.getBinding().imageView.getCenter();
    }

    @Override
    public final void onTileLoadError(Exception exc)
    {
    }
}
