/*
 * Handles a color picked on the color picker screen. deliver starts a coroutine in the fragment's
 * view-model scope, which stores the color through pickColor. It then updates the bound color
 * swatch and hex label at once. The fragment and binding are fixed at construction and must be
 * non-null when deliver runs.
 */
package app.ui.base;

import androidx.lifecycle.ViewModelKt;

import app.ui.callback.ResultCallback;

import colorpicker.ArgbHex;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import databinding.ColorPickerBinding;

import io.japp.norvozo.ui.colorpicker.ColorPickerFragment;
import io.japp.norvozo.ui.colorpicker.ColorPickerViewModel;
import io.japp.norvozo.ui.colorpicker.PickedColorCoroutineKt;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerCallback implements ResultCallback {

    public ColorPickerCallback(ColorPickerFragment colorPickerFragment, ColorPickerBinding colorPickerBinding) {

        picker = colorPickerFragment;

        binding = colorPickerBinding;

    }

    public final ColorPickerFragment picker;

    public final ColorPickerBinding binding;

    @Override
    public final void deliver(ArgbHex argbHex) {

        ColorPickerFragment this$0 = picker;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ColorPickerBinding this_apply = binding;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        // getViewModel must return a ColorPickerViewModel for this cast to succeed.
        ColorPickerViewModel viewModel = (ColorPickerViewModel) this$0.getViewModel();
        // Only the int color is captured by the lambda, not the ArgbHex object.
        int color = argbHex.color;
        // launches the coroutine that stores the picked color in the view model's scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PickedColorCoroutineKt.pickColor(viewModel, color, continuation));
        // The view updates right away, because launch with DEFAULT start schedules the coroutine
        // without waiting for the stored value.
        this_apply.colorView.setBackgroundColor(argbHex.color);
        // The hex string is shown with a leading "#", so "FF00FF00" is displayed as "#FF00FF00".
        this_apply.hexText.setText("#" + argbHex.hexString);

    }
}
