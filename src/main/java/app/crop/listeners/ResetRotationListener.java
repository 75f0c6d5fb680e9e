/*
 * Click handler that undoes the image's current rotation. It rotates the image matrix by minus
 * getCurrentAngle around the crop rectangle's centre and writes the resulting angle into the
 * activity's angle label. It then refits the image over the crop bounds. The label is reached
 * through the view's TransformImageListener, which has to be a UCropImageListener.
 */
package app.crop.listeners;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.UCropImageListener;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.Locale;

public final class ResetRotationListener implements View.OnClickListener {
    public final UCropActivity activity;

    public ResetRotationListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UCropActivity activity = this.activity;
        GestureCropImageView rotateCropView = activity.mGestureCropImageView;
        // Rotating by minus the current angle brings the image back to zero; e.g. a 30 degree
        // image gets a -30 turn. At zero the matrix is left alone.
        float angle = -rotateCropView.getCurrentAngle();
        RectF cropRect = rotateCropView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // Rotate around the crop rect centre and show the resulting angle in degrees
        if (angle != 0.0F) {
            Matrix matrix = rotateCropView.mCurrentImageMatrix;
            // postRotate changes the view's own current matrix in place, and setImageMatrix then
            // applies it.
            matrix.postRotate(angle, centerX, centerY);
            rotateCropView.setImageMatrix(matrix);
            GestureCropImageView.TransformImageListener listener = rotateCropView.mTransformImageListener;
            if (listener != null) {
                float[] values = rotateCropView.mMatrixValues;
                matrix.getValues(values);
                double skew = values[1];
                matrix.getValues(values);
                // Index 0 is the matrix's scale-x entry and index 1 its skew-x entry. For a 90
                // degree turn, atan2(-1, 0) is -pi/2, and negating and multiplying by 180/pi gives
                // 90.0°.
                float currentAngle = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232);
                // The cast throws unless the listener is a UCropImageListener.
                TextView angleText = ((UCropImageListener) listener).this$0.mTextViewRotateAngle;
                if (angleText != null) {
                    angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(currentAngle)));
                }
            }
        }
        // Runs even when no rotation was needed, so the image is refitted on every click.
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }
}
