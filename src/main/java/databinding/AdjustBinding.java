/*
 * Holds the views of the adjust screen, given ready-made to the constructor, and returns the
 * ConstraintLayout as the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_adjust; AdjustFragment looks the views up and builds it.
 */
public final class AdjustBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ExtendedFloatingActionButton fabSaveImage;
    public final ImageView imageView;
    /**
     * rvMain and viewPager are separate lists; an ItemAdapter placed in viewPager inflates pages,
     * while one in rvMain inflates rows.
     */
    public final RecyclerView rvMain;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * No lookups or null checks here: whatever the caller passes, including null, is what the
     * fields expose.
     */
    public AdjustBinding(ConstraintLayout rootView, ImageButton backButton, ExtendedFloatingActionButton fabSaveImage,
                         ImageView imageView, RecyclerView rvMain, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fabSaveImage = fabSaveImage;
        this.imageView = imageView;
        this.rvMain = rvMain;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
