/*
 * Turns a toggle-group selection on the compress screen into a compress mode on the view model.
 * The by-quality button selects BY_QUALITY and the by-size button selects BY_SIZE.
 */
package app.ui.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;

import databinding.FragmentCompressBinding;
import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.ui.compress.CompressFragment;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
	public final CompressFragment fragment;
	public final FragmentCompressBinding binding;

	public ToggleGroupListener(FragmentCompressBinding binding, CompressFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int buttonId, boolean isChecked) {
		FragmentCompressBinding $this$apply = this.binding;
		CompressFragment this$0 = this.fragment;
		Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// Only checked events act. Unchecking a button while another is checked fires a second
		// event that falls through both branches, as does any other button id.
		if (buttonId == $this$apply.byQualityButton.getId() && isChecked) {
			this$0.getViewModel().onCompressCheckChanged(CompressMode.BY_QUALITY);
		} else if (buttonId == $this$apply.bySizeButton.getId() && isChecked) {
			this$0.getViewModel().onCompressCheckChanged(CompressMode.BY_SIZE);
		}
	}
}
