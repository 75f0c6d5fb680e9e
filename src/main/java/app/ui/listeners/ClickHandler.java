package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.k1_2;

import com.google.android.gms.internal.ads.dr;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.imagetools.AnalyticsUtils;
import databinding.FragmentCompressBinding;
import gc.i_2;
import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.compress.CompressViewModel;
import selection.SelectionCallback;
import selection.SelectionPanel;

/**
 * One listener for two click targets. kind picks which one, and first/second must hold the
 * matching types or the casts fail.
 */
public final class ClickHandler implements View.OnClickListener {
	public final int kind;
	public final Object first, second;

	public ClickHandler(final Object first, final int kind, final Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public void onClick(View v) {
		switch (kind) {
			case 0:
				CompressFragment this$0 = (CompressFragment) first;
				FragmentCompressBinding $this$apply = (FragmentCompressBinding) second;
				i_2.e(this$0, "this$0");
				i_2.e($this$apply, "$this_apply");
				CompressViewModel viewModel = this$0.getViewModel();
				AnalyticsUtils.logEvent("on_start_compress_pressed", null, 254);
				// Old results are cleared before the new job launches so the two runs do not mix.
				viewModel.results.clear();
				dr.j(k1_2.g(viewModel), new ExceptionHandler(viewModel), null, new StartCompression(viewModel, null), 2);

				ExtendedFloatingActionButton $this$visible = $this$apply.startButton;
				// Disabled at once so a second tap cannot start a parallel compression.
				$this$visible.setEnabled(false);
				$this$visible.f(1);

				FragmentCompressBinding binding = this$0.binding;
				if (binding != null) binding.editText.clearFocus();
				else {
					i_2.h("binding");
					throw null;
				}
				break;
			default:
				SelectionCallback callback = (SelectionCallback) first;
				SelectionPanel panel = (SelectionPanel) second;
				i_2.e(panel, "this$0");
				// A null callback makes the click a no-op.
				if (callback != null) callback.onSelected(panel.selection);
				break;
		}
	}
}
