/*
 * Radio button whose button can be tinted from the Material theme. The checked enabled state uses
 * colorControlActivated. The other states use colorOnSurface blended over colorSurface at reduced
 * strength. The tint list is built once and cached. On attach, the theme tint is applied again if
 * the flag is on and no button tint is set.
 */
package ui.themed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import io.japp.norvozo.R;

public final class ThemedCompoundButton extends AppCompatRadioButton {
    // Enabled/disabled combined with checked/unchecked, in the order of the tint colors below.
    public static final int[][] STATE_SETS = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    /**
     * Built on first use and then reused, so theme colors resolved at that moment stay for the
     * button's life.
     */
    public ColorStateList themeTintList;
    /**
     * Starts false, and the constructor reads no attribute for it, so only
     * setUseMaterialThemeColors turns it on.
     */
    public boolean useMaterialThemeColors;

    public ThemedCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Fills in only a missing tint, so a button tint set elsewhere survives attach.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint to null rather than restoring any earlier one.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            // One color per state set, matched by index to STATE_SETS.
            int[] themeColors = new int[STATE_SETS.length];
            // MaterialColors.getColor throws IllegalArgumentException if the theme does not
            // resolve the attribute.
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // layer blends the overlay at the given alpha over colorSurface. For example, the
            // enabled unchecked state is colorOnSurface at 54 percent over colorSurface, and both
            // disabled states share 38 percent whether checked or not.
            themeColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            themeColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            themeColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            themeColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            themeTintList = new ColorStateList(STATE_SETS, themeColors);
        }
        return themeTintList;
    }
}
