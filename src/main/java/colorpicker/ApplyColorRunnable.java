/*
 * Runnable that, when run, moves a ColorPickerView's selector to a given color; an
 * IllegalAccessException from the picker is printed, not rethrown.
 */
package colorpicker;

import com.skydoves.colorpickerview.ColorPickerView;

public final class ApplyColorRunnable implements Runnable {
    public final ColorPickerView pickerView;
    public final int color;

    public ApplyColorRunnable(ColorPickerView pickerView, int color) {
        this.pickerView = pickerView;
        this.color = color;
    }

    @Override
    public final void run() {
        try {
            this.pickerView.selectByHsvColor(this.color);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
