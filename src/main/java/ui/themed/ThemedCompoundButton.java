package ui.themed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.gms.internal.ads.jl;

import io.japp.norvozo.R;

import tint.ButtonTints;

import widget.TintableCompoundButton;

/**
 * Compound button that can tint itself from theme colors; the tint list is built once per instance
 * and reused.
 */
public final class ThemedCompoundButton extends TintableCompoundButton {
    // Enabled/disabled combined with checked/unchecked, in the order of the tint colors below.
    public static final int[][] STATE_SETS = {{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    /**
     * Null until first requested and never reset, so later theme changes are not picked up.
     */
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    public ThemedCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Applies the theme tint only when no tint list is set, so an existing one is kept.
        if (useMaterialThemeColors && ButtonTints.Impl.getTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTints.Impl.setTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonTints.Impl.setTintList(this, null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            int[] themeColors = new int[STATE_SETS.length];
            int colorPrimary = jl.g(this, R.attr.colorControlActivated);
            int colorControlNormal = jl.g(this, R.attr.colorOnSurface);
            int colorSurface = jl.g(this, R.attr.colorSurface);

            // One color per STATE_SETS entry in the same order; both disabled states share a
            // value.
            themeColors[0] = jl.k(1f, colorSurface, colorPrimary);
            themeColors[1] = jl.k(0.54f, colorSurface, colorControlNormal);
            themeColors[2] = jl.k(0.38f, colorSurface, colorControlNormal);
            themeColors[3] = jl.k(0.38f, colorSurface, colorControlNormal);

            themeTintList = new ColorStateList(STATE_SETS, themeColors);
        }
        return themeTintList;
    }
}
