package io.japp.norvozo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_crop: the crop screen shows only its root behind the image chooser and the crop activity.
 */
public final class FragmentCropBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentCropBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentCropBinding bind(View view) {
        if (!(view instanceof ConstraintLayout)) {
            throw new NullPointerException("rootView");
        }
        return new FragmentCropBinding((ConstraintLayout) view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
