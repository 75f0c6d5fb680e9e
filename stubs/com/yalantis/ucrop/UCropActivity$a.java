// Small replacement for uCrop's UCropActivity inner transform listener (binary name UCropActivity$a, which
// app/crop/listeners casts to): shows the image's current angle in the activity's angle text.
package com.yalantis.ucrop;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.Locale;

public final class UCropActivity$a implements GestureCropImageView.TransformImageListener {
    public final UCropActivity this$0;

    public UCropActivity$a(UCropActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onRotate(float currentAngle) {
        if (this$0.k0 != null) {
            this$0.k0.setText(String.format(Locale.getDefault(), "%.1f\u00b0", currentAngle));
        }
    }
}
