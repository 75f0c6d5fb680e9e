/*
 * Carries the resize screen's root and sixteen child views as public final fields, all filled by
 * the public constructor. Nothing here finds or checks a view, so the binding holds exactly what
 * its caller passed, nulls included.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of R.layout.fragment_resize that the resize screen uses. ResizeFragment looks them up
 * and builds this binding itself.
 */
public final class ResizeBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, so callers can read the root either way.
     */
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageView imageView;
    public final Button percentBtn;
    public final ConstraintLayout percentLayout;
    public final Button pixelBtn;
    public final EditText pixelHeightEditText;
    public final ConstraintLayout pixelLayout;
    /**
     * Held as a CheckBox, so the view the caller passes in must be a CheckBox or a subclass of it.
     */
    public final CheckBox pixelRatioSwitch;
    public final EditText pixelWidthEditText;
    public final EditText resizeEditText;
    public final SeekBar resizeSeekbar;
    public final ExtendedFloatingActionButton resizeStartFab;
    public final TabLayout resizeTabLayout;
    public final ViewPager2 resizeViewPager;
    public final MaterialButtonToggleGroup toggleButton;
    public final TextView tvResizeInfo;

    /**
     * There are seventeen parameters: the root first, then the fields in their declared order.
     * Three are EditText, three are ConstraintLayout and two are Button. Arguments of the same
     * type swapped by mistake, such as pixelHeightEditText and pixelWidthEditText, compile without
     * complaint.
     */
    public ResizeBinding(ConstraintLayout rootView, ImageButton backButton, ImageView imageView, Button percentBtn,
            ConstraintLayout percentLayout, Button pixelBtn, EditText pixelHeightEditText, ConstraintLayout pixelLayout,
            CheckBox pixelRatioSwitch, EditText pixelWidthEditText, EditText resizeEditText, SeekBar resizeSeekbar,
            ExtendedFloatingActionButton resizeStartFab, TabLayout resizeTabLayout, ViewPager2 resizeViewPager,
            MaterialButtonToggleGroup toggleButton, TextView tvResizeInfo) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.percentBtn = percentBtn;
        this.percentLayout = percentLayout;
        this.pixelBtn = pixelBtn;
        this.pixelHeightEditText = pixelHeightEditText;
        this.pixelLayout = pixelLayout;
        this.pixelRatioSwitch = pixelRatioSwitch;
        this.pixelWidthEditText = pixelWidthEditText;
        this.resizeEditText = resizeEditText;
        this.resizeSeekbar = resizeSeekbar;
        this.resizeStartFab = resizeStartFab;
        this.resizeTabLayout = resizeTabLayout;
        this.resizeViewPager = resizeViewPager;
        this.toggleButton = toggleButton;
        this.tvResizeInfo = tvResizeInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
