/*
 * Click handler shared by two uses, with kind choosing the branch: kind 0 starts a batch resize
 * for a ResizeFragment and its ResizeBinding, and any other kind hands a SelectionPanel's current
 * selection to a SelectionListener. target and source are cast to different types in each branch,
 * so the constructor arguments must match the kind or the click throws ClassCastException.
 */
package app.norvozo.resize;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.imagetools.AnalyticsUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import io.japp.norvozo.ui.resize.ResizeFragment;
import io.japp.norvozo.ui.resize.ResizeViewModel;

import selection.SelectionListener;
import selection.SelectionPanel;

import databinding.ResizeBinding;

public final class ResizeActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the resize-start branch; every other value selects the selection branch.
     */
    public final int kind;
    public final Object target;
    public final Object source;

    public ResizeActionClickListener(Object target, int kind, Object source) {
        this.kind   = kind;
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ResizeFragment resizeFragment = (ResizeFragment) this.target;
                ResizeBinding binding = (ResizeBinding) this.source;
                Intrinsics.checkNotNullParameter(resizeFragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                ResizeViewModel viewModel = resizeFragment.getResizeViewModel();
                AnalyticsUtils.logEvent("on_start_resize_pressed", null, 254);
                // Earlier results are cleared before the job is launched, so the new run starts from
                // an empty list.
                viewModel.getSelectedUris().clear();
                // The job runs in the view model's scope with ResizeRecoveryHandler in its
                // context, so an exception it throws goes to that handler instead of crashing the
                // app.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), new ResizeRecoveryHandler(viewModel), CoroutineStart.DEFAULT, (scope, continuation) -> new ResizeAllImagesJob(viewModel).run(continuation));
                ExtendedFloatingActionButton extendedFloatingActionButton = binding.resizeStartFab;
                // Disabling and hiding the start button blocks a second run from being started
                // while this one is going.
                extendedFloatingActionButton.setEnabled(false);
                extendedFloatingActionButton.hide();
                resizeFragment.clearInputFocus();
                return;
            default:
                SelectionListener selectionListener = (SelectionListener) this.target;
                SelectionPanel selectionPanel = (SelectionPanel) this.source;
                Intrinsics.checkNotNullParameter(selectionPanel, "this$0");
                // With no listener set, the click does nothing.
                if (selectionListener != null) {
                    selectionListener.onSelected(selectionPanel.selection);
                    return;
                }
                return;
        }
    }
}
