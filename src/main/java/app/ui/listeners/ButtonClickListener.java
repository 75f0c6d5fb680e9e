/*
 * Routes a button click to one of three actions chosen by kind, casting target to the object that
 * action needs. The actions are toggling the original-dimensions checkbox, closing the image
 * chooser with a result, or starting an annual purchase.
 */
package app.ui.listeners;

import android.view.View;

import app.dialogs.ChooseImageSheet;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import app.support.Plan;
import databinding.FragmentCompressBinding;
import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.ui.support.SupportActivity;
import kotlin.Pair;

public final class ButtonClickListener implements View.OnClickListener {
	public final Object target;
	public final int kind;

	public ButtonClickListener(final int kind, final Object target) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				FragmentCompressBinding $this$apply = (FragmentCompressBinding) target;
				Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
				$this$apply.cbOriginalDimen.toggle();
				break;
			case 1:
				ChooseImageSheet this$0 = (ChooseImageSheet) target;
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				// Marks the sheet as having sent its result before the result is posted and the
				// sheet dismissed.
				this$0.resultSent = true;
				FragmentKt.setFragmentResult(this$0, "choose_image_request_key", BundleKt.bundleOf(new Pair[]{new Pair<>("choose_image_request_type", 2)}));
				this$0.dismiss();
				break;
			// Any kind other than 0 or 1 lands here, so target must then be a SupportActivity.
			default:
				SupportActivity activity = (SupportActivity) target;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.getViewModel().onSubscriptionChanged(Plan.ANNUAL);
				activity.getViewModel().onPurchaseButtonClicked();
				break;
		}
	}
}
