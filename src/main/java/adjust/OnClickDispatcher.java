/*
 * One click listener shared by three screens and chosen by actionId. Values 0 and 1 send a back
 * press to the host activity of an AdjustFragment or CompressFragment. Any other value closes an
 * AppExitBottomSheetDialog and asks its listener to exit. The fragment must be the type its id
 * expects, or the cast throws ClassCastException.
 */
package adjust;

import android.view.View;

import app.dialogs.AppExitBottomSheetDialog;

import androidx.fragment.app.Fragment;

import io.japp.norvozo.ui.compress.CompressFragment;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int actionId;
    public final Fragment fragment;

    public OnClickDispatcher(int actionId, Fragment fragment) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                Fragment adjustFragment = (AdjustFragment) fragment;
                adjustFragment.requireActivity().onBackPressed();
                break;
            }
            case 1: {
                Fragment compressFragment = (CompressFragment) fragment;
                compressFragment.requireActivity().onBackPressed();
                break;
            }
            default: {
                AppExitBottomSheetDialog appExitBottomSheetDialog = (AppExitBottomSheetDialog) fragment;
                appExitBottomSheetDialog.dismiss();
                // The dialog is dismissed first; with no listener set, the click only closes it.
                AppExitBottomSheetDialog.AppExitInteraction appExitInteraction = appExitBottomSheetDialog.getListener();
                if (appExitInteraction != null) {
                    appExitInteraction.exitApp();
                }
                break;
            }
        }
    }
}
