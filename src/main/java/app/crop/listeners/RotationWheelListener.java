/*
 * Connects the horizontal rotation wheel to the crop image. Scroll start cancels running
 * animations. Each scroll step rotates the image matrix around the crop rectangle's centre and
 * refreshes the angle label through the view's UCropImageListener. Scroll end refits the image
 * over the crop bounds.
 */
package app.crop.listeners;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropImageListener;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import java.util.Locale;

public final class RotationWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final UCropActivity activity;

    public RotationWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(float delta) {
        GestureCropImageView cropImageView = activity.mGestureCropImageView;
        // Each step turns the image by delta/42 degrees; e.g. delta 84 turns 2 degrees, and delta
        // -21 turns -0.5. A zero delta leaves the image untouched.
        float angle = delta / 42.0F;
        RectF cropRect = cropImageView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // Rotate around the crop rect centre and show the resulting angle in degrees
        if (angle != 0.0F) {
            Matrix matrix = cropImageView.mCurrentImageMatrix;
            // The view's own matrix is changed in place, so successive scroll steps add up.
            matrix.postRotate(angle, centerX, centerY);
            cropImageView.setImageMatrix(matrix);
            GestureCropImageView.TransformImageListener listener = cropImageView.mTransformImageListener;
            if (listener != null) {
                float[] values = cropImageView.mMatrixValues;
                matrix.getValues(values);
                double skew = values[1];
                matrix.getValues(values);
                // Reads the total angle from the matrix's scale-x and skew-x entries and converts
                // radians to degrees. After steps of 2 and 1.5 degrees from zero, the label shows
                // 3.5°.
                float currentAngle = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232);
                // The cast throws unless the listener is a UCropImageListener.
                TextView angleText = ((UCropImageListener) listener).this$0.mTextViewRotateAngle;
                if (angleText != null) {
                    angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(currentAngle)));
                }
            }
        }
    }

    @Override
    public final void onScrollEnd() {
        // Refitting waits until the drag ends, so scroll steps are not interrupted by refitting.
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public final void onScrollStart() {
        // Stops any running refit animation so it does not move the image during the drag.
        activity.mGestureCropImageView.cancelAllAnimations();
    }
}
