/*
 * A single back-button click listener shared by three screens, where mode picks how target is cast
 * and which back action runs. Mode 0 expects a ColorPickerFragment, mode 1 an
 * ExtractColorsFragment, and any other mode a SupportActivity. A target of the wrong type throws
 * ClassCastException at the cast.
 */
package app.ui.base;

import android.view.View;

import io.japp.norvozo.ui.colorpicker.ColorPickerFragment;
import io.japp.norvozo.ui.extractcolors.ExtractColorsFragment;
import io.japp.norvozo.ui.support.SupportActivity;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;

    public final Object target;

    @Override
    public final void onClick(View view) {

        // Modes 0 and 1 call onBackPressed on requireActivity(); every other mode is treated as a
        // SupportActivity.
        switch (mode) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            case 0: {
                Fragment fragment = (ColorPickerFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 1: {
                Fragment fragment = (ExtractColorsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().onBackPressed();
                break;
            }
            // The activity path sends the event straight to its OnBackPressedDispatcher, so
            // registered back callbacks get to handle it.
            default: {
                SupportActivity activity = (SupportActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }

}
