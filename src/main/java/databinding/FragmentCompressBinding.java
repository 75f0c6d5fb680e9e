/*
 * Looks up the compress screen's fifteen child views under an inflated ConstraintLayout root and
 * keeps them in public final fields. bind casts the root and hands it to the private constructor,
 * which fetches each view through find. find throws as soon as an ID is absent, so a binding never
 * exists with a null field. The root is exposed both as a public field and through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import io.japp.norvozo.R;

/**
 * The views of R.layout.fragment_compress that the compress screen and its listeners use.
 */
public final class FragmentCompressBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final MaterialButton byQualityButton;
    public final MaterialButton bySizeButton;
    public final CheckBox cbOriginalDimen;
    public final EditText compressEditText;
    public final SeekBar compressSeekbar;
    public final ExtendedFloatingActionButton compressStartFab;
    public final TabLayout compressTabLayout;
    public final ViewPager2 compressViewPager;
    public final ImageButton dropDownButton;
    public final ImageView imageView;
    public final LinearLayout llDimenCheckContainer;
    public final TextView percentTv;
    public final TextView seekBarTv;
    public final MaterialButtonToggleGroup toggleButton;

    /**
     * Lookups run in field order, and the first missing ID stops construction, so any later IDs
     * are never checked. For example, a layout lacking both cb_original_dimen and percent_tv
     * reports only cb_original_dimen.
     */
    private FragmentCompressBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        backButton = find(rootView, R.id.backButton);
        byQualityButton = find(rootView, R.id.by_quality_button);
        bySizeButton = find(rootView, R.id.by_size_button);
        cbOriginalDimen = find(rootView, R.id.cb_original_dimen);
        compressEditText = find(rootView, R.id.compress_edit_text);
        compressSeekbar = find(rootView, R.id.compress_seekbar);
        compressStartFab = find(rootView, R.id.compress_start_fab);
        compressTabLayout = find(rootView, R.id.compress_tab_layout);
        compressViewPager = find(rootView, R.id.compress_viewPager);
        dropDownButton = find(rootView, R.id.drop_down_button);
        imageView = find(rootView, R.id.imageView);
        llDimenCheckContainer = find(rootView, R.id.ll_dimen_check_container);
        percentTv = find(rootView, R.id.percent_tv);
        seekBarTv = find(rootView, R.id.seekBar_tv);
        toggleButton = find(rootView, R.id.toggleButton);
    }

    /**
     * Binds the inflated fragment_compress root; a missing view throws a NullPointerException naming it.
     */
    public static FragmentCompressBinding bind(View rootView) {
        // The cast throws ClassCastException when the root is not a ConstraintLayout, before any
        // lookup runs.
        return new FragmentCompressBinding((ConstraintLayout) rootView);
    }

    /**
     * The generic return lets each field assignment infer its view type. Because the cast is
     * unchecked, an ID that points at a view of another type fails with ClassCastException at the
     * assignment in the constructor, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the int ID into its qualified resource name, one ending in
            // id/percent_tv for R.id.percent_tv, so the message says which view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
