/*
 * Handles a tap on one aspect-ratio option of a UCropActivity. It applies that option's A value as
 * the crop view's target ratio and refits the image over the crop bounds. On a first tap it also
 * marks the option as the only selected entry in mCropAspectRatioViews.
 */
package app.crop.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

public final class AspectRatioClickListener implements View.OnClickListener {
    public final UCropActivity activity;

    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UCropActivity activity = this.activity;
        GestureCropImageView cropView = activity.mGestureCropImageView;
        // The tapped view must be a ViewGroup whose first child is an AspectRatioTextView;
        // otherwise the cast throws.
        AspectRatioTextView ratioView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
        if (view.isSelected()) {
            // A tap on an already selected option swaps C and D and sets A to the new C over the
            // new D, e.g. C=4, D=3 becomes C=3, D=4, A=0.75. An A of zero skips the swap, but x()
            // still runs.
            if (ratioView.A != 0.0F) {
                float x = ratioView.C;
                ratioView.C = ratioView.D;
                ratioView.D = x;
                ratioView.A = ratioView.C / x;
            }
            ratioView.x();
        }
        // Runs on every tap, so both a first selection and a swapped value reach the crop view.
        cropView.setTargetAspectRatio(ratioView.A);
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
        // Selection changes only on a first tap, and the loop leaves exactly the tapped view
        // selected.
        if (!view.isSelected()) {
            for (ViewGroup v : activity.mCropAspectRatioViews) {
                v.setSelected(v == view);
            }
        }
    }
}
