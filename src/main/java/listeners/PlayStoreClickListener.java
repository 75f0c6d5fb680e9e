/*
 * Opens the app's own store listing through the about fragment's openUrl when the bound view is
 * clicked.
 */
package listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public PlayStoreClickListener(AboutFragment aboutFragment) {
        fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if the constructor was given a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openUrl("https://play.google.com/store/apps/details?id=com.example.photoapp");
    }
}
