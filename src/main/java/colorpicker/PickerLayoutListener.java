package colorpicker;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.internal.ads.dr;
import com.skydoves.colorpickerview.ColorPickerView;

import preferences.PreferenceStore;

import util.Strings;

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
            PreferenceStore preference = this.pickerView.H;
            String preferenceName = this.pickerView.getPreferenceName();
            SharedPreferences sharedPreferences = preference.preferences;

            if (preferenceName != null) {
                String name = this.pickerView.getPreferenceName();
                // Saved color is read from name + "_COLOR", with -1 when none was saved.
                this.pickerView.setPureColor(sharedPreferences.getInt(name + "_COLOR", -1));
                // Fall back to the view's center when no selector position was saved.
                Point center = new Point(this.pickerView.getMeasuredWidth() / 2, this.pickerView.getMeasuredHeight() / 2);
                // Selector position comes from name + "_SELECTOR_X" and name + "_SELECTOR_Y".
                int x = new Point(sharedPreferences.getInt(Strings.concat(name, "_SELECTOR_X"), center.x),
                        sharedPreferences.getInt(Strings.concat(name, "_SELECTOR_Y"), center.y)).x;
                int y = new Point(sharedPreferences.getInt(Strings.concat(name, "_SELECTOR_X"), center.x),
                        sharedPreferences.getInt(Strings.concat(name, "_SELECTOR_Y"), center.y)).y;
                int color = sharedPreferences.getInt(name + "_COLOR", -1);
                this.pickerView.q = color;
                this.pickerView.r = color;
                this.pickerView.s = new Point(x, y);
                this.pickerView.k(x, y);
                this.pickerView.g(this.pickerView.getColor(), false);
                this.pickerView.i(this.pickerView.s);
            }

            // -1 counts as no saved color. Only for a HueRingDrawable palette; posted, so it is
            // applied after this layout pass.
            int savedColor = sharedPreferences.getInt(this.pickerView.getPreferenceName() + "_COLOR", -1);
            if (this.pickerView.t.getDrawable() instanceof HueRingDrawable && savedColor != -1) {
                this.pickerView.post(new ApplyColorRunnable(this.pickerView, savedColor));
            }
        } else {
            // Without a preference name, the selection starts at the view's center.
            Point center = new Point(this.pickerView.getMeasuredWidth() / 2, this.pickerView.getMeasuredHeight() / 2);

            center = dr.h(this.pickerView, center);
            this.pickerView.r = this.pickerView.q = this.pickerView.h(center.x, center.y);
            this.pickerView.s = new Point(center.x, center.y);
            this.pickerView.k(center.x, center.y);
            this.pickerView.g(this.pickerView.getColor(), false);
            this.pickerView.i(this.pickerView.s);
        }
    }
}
