/*
 * Routes clicks by action. Action 0 opens a shared document URL from the about fragment, and 1
 * shows a size popup menu anchored to the clicked view for the compress fragment. Any other value
 * sends a back press to the BelnoTraFragment's activity.
 */
package listeners;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import io.japp.norvozo.R;
import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.belnotra.BelnoTraFragment;

import menuactions.SizeMenuItemClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public MenuActionClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AboutFragment aboutFragment = (AboutFragment) this.fragment;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                aboutFragment.openUrl("https://docs.google.com/document/d/DOCUMENT_ID/edit?usp=sharing");
                return;
            case 1:
                CompressFragment compressFragment = (CompressFragment) this.fragment;
                Intrinsics.checkNotNullParameter(compressFragment, "this$0");
                // The clicked view both anchors the popup and supplies its context, so a null view
                // fails here, before any menu is built.
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Context context = view.getContext();
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.getMenuInflater().inflate(R.menu.size_menu, popupMenu.getMenu());
                // Menu item choices go to SizeMenuItemClickListener, which holds the compress
                // fragment.
                popupMenu.setOnMenuItemClickListener(new SizeMenuItemClickListener(compressFragment));
                popupMenu.show();
                return;
            // Any action other than 0 or 1 lands here and requires a BelnoTraFragment.
            default:
                BelnoTraFragment belnoTraFragment = (BelnoTraFragment) this.fragment;
                Intrinsics.checkNotNullParameter(belnoTraFragment, "this$0");
                belnoTraFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
