/*
 * Holds the convert screen's views, handed ready-made to the constructor, and returns the
 * ConstraintLayout as its root. ConvertClickListener reads the start button from it, and
 * ConvertFormatListener reads the three format buttons.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of R.layout.fragment_convert; ConvertFragment looks the views up itself.
 */
public final class ConvertBinding implements ViewBinding {
    /**
     * Their ids are what the format listener compares the checked id against.
     */
    public final Button jpgBtn;
    public final Button pngBtn;
    public final Button webpBtn;
    public final ImageButton backButton;
    public final ImageView imageView;
    private final ConstraintLayout rootView;
    public final ViewPager2 convertViewPager;
    public final MaterialButtonToggleGroup toggleButton;
    /**
     * Disabled and shrunk by ConvertClickListener once a job starts.
     */
    public final ExtendedFloatingActionButton convertStartFab;
    public final TabLayout convertTabLayout;

    /**
     * Three Buttons lead the argument list, so passing them in another order compiles but makes
     * ConvertFormatListener map the wrong format to each button.
     */
    public ConvertBinding(Button jpgBtn, Button pngBtn, Button webpBtn, ImageButton backButton, ImageView imageView,
            ConstraintLayout rootView, ViewPager2 convertViewPager, MaterialButtonToggleGroup toggleButton,
            ExtendedFloatingActionButton convertStartFab, TabLayout convertTabLayout) {
        this.jpgBtn = jpgBtn;
        this.pngBtn = pngBtn;
        this.webpBtn = webpBtn;
        this.backButton = backButton;
        this.imageView = imageView;
        this.rootView = rootView;
        this.convertViewPager = convertViewPager;
        this.toggleButton = toggleButton;
        this.convertStartFab = convertStartFab;
        this.convertTabLayout = convertTabLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
