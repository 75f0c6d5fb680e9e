/*
 * Holds the app-exit sheet's ConstraintLayout root, ad container and exit button, all passed in
 * through the public constructor. Nothing here finds or checks a view, so a null passed in stays
 * in its field.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.bottom_sheet_app_exit; AppExitBottomSheetDialog looks the views up itself.
 */
public final class ExitBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final MaterialButton btnExit;

    public ExitBinding(ConstraintLayout rootView, FrameLayout adContainer, MaterialButton btnExit) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnExit = btnExit;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
