/*
 * Connects the horizontal zoom wheel to the crop image. Each scroll step moves the scale by a
 * share of the scale range, centred on the crop rectangle. Scroll start cancels running
 * animations, and scroll end refits the image over the crop bounds.
 */
package app.crop.listeners;

import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ZoomWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final UCropActivity activity;

    public ZoomWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(float delta) {
        UCropActivity activity = this.activity;
        if (delta > 0.0F) {
            GestureCropImageView cropImageView = activity.mGestureCropImageView;
            float currentScale = cropImageView.getCurrentScale();
            // The step is the scale range divided by 15000, times delta; e.g. min 1, max 4 and
            // delta 500 add 3/15000*500 = 0.1 to the current scale.
            float newScale = (activity.mGestureCropImageView.getMaxScale() - activity.mGestureCropImageView.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = cropImageView.mCropRect;
            // Zooming in passes the target scale itself to zoomInImage.
            cropImageView.zoomInImage(newScale, cropRect.centerX(), cropRect.centerY());
        } else {
            GestureCropImageView cropImageView = activity.mGestureCropImageView;
            float currentScale = cropImageView.getCurrentScale();
            // A zero or negative delta comes here, and a negative delta lowers the target scale.
            float newScale = (activity.mGestureCropImageView.getMaxScale() - activity.mGestureCropImageView.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = cropImageView.mCropRect;
            float toX = cropRect.centerX();
            float toY = cropRect.centerY();
            // Zooming out is skipped, not clamped, when the target would fall below the minimum
            // scale.
            if (newScale >= cropImageView.getMinScale()) {
                // postScale takes a factor, so the target is divided by the current scale; e.g.
                // target 2.0 from 2.5 gives 0.8.
                cropImageView.postScale(newScale / cropImageView.getCurrentScale(), toX, toY);
            }
        }
    }

    @Override
    public final void onScrollEnd() {
        // Refits the image over the crop bounds once the drag is over.
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public final void onScrollStart() {
        // Cancels running animations so they do not change the scale during the drag.
        activity.mGestureCropImageView.cancelAllAnimations();
    }
}
