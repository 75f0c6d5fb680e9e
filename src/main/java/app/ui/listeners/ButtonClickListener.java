package app.ui.listeners;

import android.view.View;

import app.dialogs.ChooseImageSheet;
import app.support.SubscriptionPlan;
import databinding.FragmentCompressBinding;
import gc.i_2;
import io.japp.norvozo.ui.support.SupportActivity;
import nc.h0_2;

/**
 * kind selects the action: 0 toggles the compress checkbox, 1 sends image request type 2, anything
 * else buys the annual plan.
 */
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
				i_2.e($this$apply, "$this_apply");
				$this$apply.checkBox.toggle();
				break;
			case 1:
				ChooseImageSheet this$0 = (ChooseImageSheet) target;
				i_2.e(this$0, "this$0");
				// The flag is set before the result goes out under choose_image_request_key.
				this$0.resultSent = true;
				h0_2.o(this$0, "choose_image_request_key", o0.e_2.a(new vb.e_2[]{new vb.e_2<>("choose_image_request_type", 2)}));
				this$0.w0();
				break;
			default:
				SupportActivity activity = (SupportActivity) target;
				i_2.e(activity, "this$0");
				activity.getViewModel().selectPlan(SubscriptionPlan.ANNUAL);
				activity.getViewModel().purchase();
				break;
		}
	}
}
