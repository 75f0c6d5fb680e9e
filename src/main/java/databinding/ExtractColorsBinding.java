/*
 * Bundles the extract-colors screen's root, back button, colour list, image view and main layout,
 * all given to the public constructor; getRoot returns the root the caller supplied.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.fragment_extract_colors; ExtractColorsFragment looks the views up itself.
 */
public final class ExtractColorsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final RecyclerView colorRv;
    public final ImageView imageView;
    public final ConstraintLayout mainLayout;

    /**
     * Views are stored as given, without checks. Two ConstraintLayout parameters come in: the
     * first becomes the root and the last becomes mainLayout, so swapping them still compiles.
     */
    public ExtractColorsBinding(ConstraintLayout rootView, ImageButton backButton, RecyclerView colorRv,
            ImageView imageView, ConstraintLayout mainLayout) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.colorRv = colorRv;
        this.imageView = imageView;
        this.mainLayout = mainLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
