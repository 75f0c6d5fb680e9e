package colorpicker;

import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;

/**
 * Restores picker state once, after the first layout, when measured sizes are known.
 */
public final class PickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPickerView pickerView;

    public PickerLayoutListener(ColorPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so this runs only on the first layout pass.
        this.pickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Lets the picker draw outside its own bounds within the parent.
        if (this.pickerView.getParent() != null && this.pickerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.pickerView.getParent()).setClipChildren(false);
        }

        if (this.pickerView.getPreferenceName() != null) {
            ColorPickerPreferenceManager preference = ColorPickerPreferenceManager.getInstance(this.pickerView.getContext());
            String preferenceName = this.pickerView.getPreferenceName();

            if (preferenceName != null) {
                String name = this.pickerView.getPreferenceName();
                // Saved color is read from name + "_COLOR", with -1 when none was saved.
                this.pickerView.setPureColor(preference.getColor(name, -1));
                // Fall back to the view's center when no selector position was saved.
                Point center = new Point(this.pickerView.getMeasuredWidth() / 2, this.pickerView.getMeasuredHeight() / 2);
                // Selector position comes from name + "_SELECTOR_X" and name + "_SELECTOR_Y".
                int x = preference.getSelectorPosition(name, center).x;
                int y = preference.getSelectorPosition(name, center).y;
                int color = preference.getColor(name, -1);
                // Sets the pure and selected color and point, moves the selector, fires the listener
                // and places the flag.
                this.pickerView.moveSelectorPoint(x, y, color);
            }

            // -1 counts as no saved color. Only for the library's hue palette (ColorHsvPalette,
            // which HueRingDrawable copies); posted, so it is applied after this layout pass.
            int savedColor = preference.getColor(this.pickerView.getPreferenceName(), -1);
            if (this.pickerView.isHuePalette() && savedColor != -1) {
                this.pickerView.post(new ApplyColorRunnable(this.pickerView, savedColor));
            }
        } else {
            // Without a preference name, the selection starts at the view's center.
            Point center = new Point(this.pickerView.getMeasuredWidth() / 2, this.pickerView.getMeasuredHeight() / 2);
            // Maps the point onto the palette, takes its color, moves the selector, fires the
            // listener and places the flag.
            this.pickerView.setSelectorPoint(center.x, center.y);
        }
    }
}
