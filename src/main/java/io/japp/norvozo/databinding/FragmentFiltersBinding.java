/*
 * Binds the filters screen's back button, image view, filter list and save button under a
 * ConstraintLayout root. bind checks all four IDs before building, so the private constructor only
 * ever receives views that were found.
 */
package io.japp.norvozo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.japp.norvozo.R;

/**
 * View binding of fragment_filters.
 */
public final class FragmentFiltersBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageView imageView;
    public final RecyclerView rvFilters;
    public final ExtendedFloatingActionButton fabSaveFilters;

    private FragmentFiltersBinding(ConstraintLayout rootView, ImageButton backButton, ImageView imageView,
                                   RecyclerView rvFilters, ExtendedFloatingActionButton fabSaveFilters) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageView = imageView;
        this.rvFilters = rvFilters;
        this.fabSaveFilters = fabSaveFilters;
    }

    public static FragmentFiltersBinding bind(View view) {
        int[] ids = {R.id.backButton, R.id.imageView, R.id.rv_filters, R.id.fab_save_filters};
        // Throws on the first absent ID in array order and names it. For example, a layout lacking
        // both rv_filters and fab_save_filters is reported as missing rv_filters.
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // Looks up the same four IDs a second time. The root cast here fails with
        // ClassCastException when the root is not a ConstraintLayout.
        return new FragmentFiltersBinding((ConstraintLayout) view, view.findViewById(R.id.backButton),
                view.findViewById(R.id.imageView), view.findViewById(R.id.rv_filters), view.findViewById(R.id.fab_save_filters));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
