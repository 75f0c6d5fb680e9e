package app.ui.listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;

import databinding.FragmentCompressBinding;
import gc.i_2;
import io.japp.norvozo.ui.compress.CompressFragment;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.d_2 {
	public final CompressFragment fragment;
	public final FragmentCompressBinding binding;

	public ToggleGroupListener(FragmentCompressBinding binding, CompressFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void a(int buttonId, boolean isChecked) {
		FragmentCompressBinding $this$apply = this.binding;
		CompressFragment this$0 = this.fragment;
		i_2.e($this$apply, "$this_apply");
		i_2.e(this$0, "this$0");
		// Only a newly checked button switches the mode. Uncheck events and other button ids are
		// ignored, so the view model keeps its last mode.
		if (buttonId == $this$apply.byQualityButton.getId() && isChecked) {
			this$0.getViewModel().onCompressCheckChanged(CompressMode.BY_QUALITY);
		} else if (buttonId == $this$apply.bySizeButton.getId() && isChecked) {
			this$0.getViewModel().onCompressCheckChanged(CompressMode.BY_SIZE);
		}
	}
}
