/*
 * Checks that ThemedCompoundButton, under the app theme, sets a button tint built from theme
 * colors when material theme colors are on, and clears the tint when they are off. Entries 0 and 1
 * of STATE_SETS serve as the checked and unchecked states that are read back from the tint list.
 */
package ui.themed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;
import io.japp.norvozo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedCompoundButtonTest {
    @Test
    public void appThemeColorsTintTheButtonStates() {
        // The button needs a context carrying AppTheme, so the theme colors resolve to the app's
        // own.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A null attribute set builds the button as it would be built from code, with no XML
        // attributes.
        ThemedCompoundButton button = new ThemedCompoundButton(context, null);

        button.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        // Checked takes the theme's accent; unchecked is on-surface black at 54% over the white surface.
        assertEquals(context.getColor(R.color.accent), tint.getColorForState(ThemedCompoundButton.STATE_SETS[0], 0));
        assertEquals(0xFF757575, tint.getColorForState(ThemedCompoundButton.STATE_SETS[1], 0));

        button.setUseMaterialThemeColors(false);
        // Turning the option off leaves no tint list at all, not a default one.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }
}
