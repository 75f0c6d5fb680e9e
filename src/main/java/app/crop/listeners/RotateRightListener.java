/*
 * Click handler that turns the crop image 90 degrees around the crop rectangle's centre. It writes
 * the resulting angle into the activity's angle label through the view's UCropImageListener, then
 * refits the image over the crop bounds. Each click adds another 90 to the same matrix.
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

public final class RotateRightListener implements View.OnClickListener {
    public final UCropActivity activity;

    public RotateRightListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UCropActivity activity = this.activity;
        GestureCropImageView rotateCropView = activity.mGestureCropImageView;
        float angle = 90;
        RectF cropRect = rotateCropView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // Rotate around the crop rect centre and show the resulting angle in degrees
        if (angle != 0.0F) {
            Matrix matrix = rotateCropView.mCurrentImageMatrix;
            // postRotate changes the view's current matrix in place before setImageMatrix applies
            // it, so turns accumulate.
            matrix.postRotate(angle, centerX, centerY);
            rotateCropView.setImageMatrix(matrix);
            GestureCropImageView.TransformImageListener listener = rotateCropView.mTransformImageListener;
            if (listener != null) {
                float[] values = rotateCropView.mMatrixValues;
                matrix.getValues(values);
                double skew = values[1];
                matrix.getValues(values);
                // The label stays within -180 to 180: from 30 degrees the turn shows 120.0°, while
                // from 135 degrees the result 225 shows as -135.0°.
                float currentAngle = (float) -(Math.atan2(skew, values[0]) * 57.29577951308232);
                // The cast throws unless the view's listener is a UCropImageListener.
                TextView angleText = ((UCropImageListener) listener).this$0.mTextViewRotateAngle;
                if (angleText != null) {
                    angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(currentAngle)));
                }
            }
        }
        // Refits the image over the crop bounds after the turn.
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }
}
