/*
 * Opens the developer's store page through the about fragment's openUrl when the bound view is
 * clicked.
 */
package listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperPageClickListener implements View.OnClickListener {
    public final AboutFragment fragment;

    public DeveloperPageClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        // Throws NullPointerException if the constructor was given a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openUrl("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
    }
}
