/*
 * Forwards each checked-state change of a compound button to the compress fragment's view model as
 * its enabled flag, which is true when checked.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.ui.compress.CompressFragment;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final CompressFragment fragment;

	public CheckedListener(final CompressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		CompressFragment this$0 = fragment;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.getViewModel().setEnabled(isChecked);
	}
}
