package app.crop.listeners;

import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ZoomWheelListener implements HorizontalProgressWheelView.a_2 {
    public final UCropActivity activity;

    public ZoomWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(float delta) {
        UCropActivity activity = this.activity;
        if (delta > 0.0F) {
            GestureCropImageView cropImageView = activity.b0;
            float currentScale = cropImageView.getCurrentScale();
            // The step is the scale range divided by 15000 per delta unit; with min 1, max 10 and
            // delta 300 the scale grows by 0.18.
            float newScale = (activity.b0.getMaxScale() - activity.b0.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = cropImageView.I;
            cropImageView.k(newScale, cropRect.centerX(), cropRect.centerY());
        } else {
            GestureCropImageView cropImageView = activity.b0;
            float currentScale = cropImageView.getCurrentScale();
            float newScale = (activity.b0.getMaxScale() - activity.b0.getMinScale()) / 15000.0F * delta + currentScale;
            RectF cropRect = cropImageView.I;
            float toX = cropRect.centerX();
            float toY = cropRect.centerY();
            // Shrinking stops at the minimum: a new scale below it is dropped, not clamped, and a
            // zero delta passes a ratio of 1.
            if (newScale >= cropImageView.getMinScale()) {
                // Passed as a ratio; a current scale of 2 and a new scale of 1.8 give 0.9.
                cropImageView.j(newScale / cropImageView.getCurrentScale(), toX, toY);
            }
        }
    }

    @Override
    public final void b() {
        activity.b0.setImageToWrapCropBounds(true);
    }

    @Override
    public final void c() {
        activity.b0.h();
    }
}
