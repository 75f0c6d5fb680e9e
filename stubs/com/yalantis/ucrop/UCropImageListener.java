// Small replacement for the transform listener that uCrop's UCropActivity sets on its crop view: shows the image's
// current angle in the activity's angle text. this$0 is the activity, named as javac names an inner class's outer
// instance; app/crop/listeners cast to this class to reach it.
package com.yalantis.ucrop;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.Locale;

public final class UCropImageListener implements GestureCropImageView.TransformImageListener {
    public final UCropActivity this$0;

    public UCropImageListener(UCropActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onRotate(float currentAngle) {
        if (this$0.mTextViewRotateAngle != null) {
            this$0.mTextViewRotateAngle.setText(String.format(Locale.getDefault(), "%.1f\u00b0", currentAngle));
        }
    }
}
