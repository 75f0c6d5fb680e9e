/*
 * Binds the square-photo screen's six child views under a ConstraintLayout root. bind first checks
 * every required ID and throws on the first one not found. It then looks each one up again and
 * passes them to the private constructor in the order of its parameters.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.japp.norvozo.R;

/**
 * View binding of R.layout.fragment_square_photo.
 */
public final class FragmentSquarePhotoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageView imageView;
    public final ExtendedFloatingActionButton squareStartFab;
    public final TabLayout squareTabLayout;
    public final ViewPager2 squareViewPager;
    public final MaterialButtonToggleGroup toggleButton;

    private FragmentSquarePhotoBinding(ConstraintLayout rootView, ImageButton backButton, ImageView imageView,
            ExtendedFloatingActionButton squareStartFab, TabLayout squareTabLayout, ViewPager2 squareViewPager,
            MaterialButtonToggleGroup toggleButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.squareStartFab = squareStartFab;
        this.squareTabLayout = squareTabLayout;
        this.squareViewPager = squareViewPager;
        this.toggleButton = toggleButton;
    }

    public static FragmentSquarePhotoBinding bind(View view) {
        int[] ids = {R.id.backButton, R.id.imageView, R.id.square_start_fab, R.id.square_tab_layout,
                R.id.square_viewPager, R.id.toggleButton};
        // Checking all IDs up front means the constructor never receives a null. The cost is a
        // second findViewById per view in the return below. The IDs are checked in array order, so
        // only the first missing one is named.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The root is cast only after the checks, so a root of another type still fails with
        // ClassCastException once every ID has been found. Each argument's view type is inferred
        // from the constructor parameter in its position.
        return new FragmentSquarePhotoBinding((ConstraintLayout) view, view.findViewById(R.id.backButton),
                view.findViewById(R.id.imageView), view.findViewById(R.id.square_start_fab),
                view.findViewById(R.id.square_tab_layout), view.findViewById(R.id.square_viewPager),
                view.findViewById(R.id.toggleButton));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
