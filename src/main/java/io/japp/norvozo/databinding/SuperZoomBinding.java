/*
 * Carries the super-zoom screen's root, back button, zoomable image view, two zoom buttons and a
 * placeholder image, all given to the public constructor.
 */
package io.japp.norvozo.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of R.layout.fragment_super_zoom; SuperZoomFragment looks the views up itself.
 */
public final class SuperZoomBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final SubsamplingScaleImageView imageView;
    public final FloatingActionButton minusFab;
    public final ImageView placeholderImageView;
    public final FloatingActionButton plusFab;

    /**
     * Nothing is looked up or checked here. minusFab comes before placeholderImageView and
     * plusFab, and both buttons share a type, so swapping them compiles.
     */
    public SuperZoomBinding(ConstraintLayout rootView, ImageButton backButton, SubsamplingScaleImageView imageView,
            FloatingActionButton minusFab, ImageView placeholderImageView, FloatingActionButton plusFab) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.minusFab = minusFab;
        this.placeholderImageView = placeholderImageView;
        this.plusFab = plusFab;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
