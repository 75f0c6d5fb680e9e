/*
 * Logs an analytics event each time the compress text field gains focus; losing focus logs
 * nothing.
 */
package app.ui.listeners;

import android.view.View;

import app.imagetools.AnalyticsUtils;
import kotlin.jvm.internal.Intrinsics;
import io.japp.norvozo.ui.compress.CompressFragment;

public final class FocusListener implements View.OnFocusChangeListener {
	public final CompressFragment fragment;

	public FocusListener(CompressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean isFocused) {
		CompressFragment this$0 = this.fragment;
		// Throws if the fragment reference is null.
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// called for its side effect only, the result is unused
		this$0.getViewModel();
		if (isFocused) {
			AnalyticsUtils.logEvent("compress_edit_text_focus", null, 254);
		}
	}
}
