package colorpicker;

import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Refreshes the picker with its current color and selector point.
 */
public final class RefreshColorRunnable implements Runnable {
    public final ColorPickerView pickerView;

    public RefreshColorRunnable(ColorPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void run() {
        // Passes true here, where the layout listener passes false with the same color.
        this.pickerView.fireColorListener(this.pickerView.getColor(), true);
        // The library keeps the flag placement (notifyToFlagView) private; its public part is the refresh.
        if (this.pickerView.getFlagView() != null) {
            this.pickerView.getFlagView().onRefresh(this.pickerView.getColorEnvelope());
        }
    }
}
