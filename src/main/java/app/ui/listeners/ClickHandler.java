/*
 * Handles two kinds of click. Kind 0 starts a compression run from the compress screen, and any
 * other kind reports a selection panel's current selection to a listener. The fields first and
 * second carry the objects each kind needs and are cast on every click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.imagetools.AnalyticsUtils;
import databinding.FragmentCompressBinding;
import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.ui.compress.CompressFragment;
import io.japp.norvozo.ui.compress.CompressViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import selection.SelectionListener;
import selection.SelectionPanel;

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
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				Intrinsics.checkNotNullParameter($this$apply, "$this_apply");
				CompressViewModel viewModel = this$0.getViewModel();
				AnalyticsUtils.logEvent("on_start_compress_pressed", null, 254);
				// Earlier results are cleared before the new run is launched in the view model's
				// scope, where ExceptionHandler receives any uncaught failure.
				viewModel.results.clear();
				BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), new ExceptionHandler(viewModel), CoroutineStart.DEFAULT, new StartCompression(viewModel, null));

				ExtendedFloatingActionButton $this$visible = $this$apply.compressStartFab;
				// The start button is disabled and hidden once a run has been launched.
				$this$visible.setEnabled(false);
				$this$visible.hide();

				FragmentCompressBinding binding = this$0.binding;
				// Uses the fragment's own binding field, which throws if that field has not been
				// set yet.
				if (binding != null) binding.compressEditText.clearFocus();
				else {
					Intrinsics.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
				break;
			default:
				SelectionListener callback = (SelectionListener) first;
				SelectionPanel panel = (SelectionPanel) second;
				Intrinsics.checkNotNullParameter(panel, "this$0");
				// The listener may be null, in which case the click does nothing.
				if (callback != null) callback.onSelected(panel.selection);
				break;
		}
	}
}
