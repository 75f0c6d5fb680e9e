/*
 * Dispatches clicks by action: 0 opens a profile URL through the about fragment, and any other
 * value sends a back press to the SuperZoomFragment's activity.
 */
package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import io.japp.norvozo.ui.superzoom.SuperZoomFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InstagramClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public InstagramClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The action and the fragment type must agree; otherwise the cast in the chosen branch
        // throws ClassCastException.
        switch (action) {
            case 0:
                AboutFragment aboutFragment = (AboutFragment) this.fragment;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                aboutFragment.openUrl("https://www.instagram.com/photoapp_example/");
                return;
            default:
                SuperZoomFragment superZoomFragment = (SuperZoomFragment) this.fragment;
                Intrinsics.checkNotNullParameter(superZoomFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                superZoomFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
