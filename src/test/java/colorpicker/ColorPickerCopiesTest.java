package colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.view.ViewGroup;

import app.ui.callback.ResultCallback;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.flag.FlagView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.skydoves.colorpickerview.preference.ColorPickerPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testutil.AppHost;

/** The copies of ColorPickerView's internals, run against the served library's picker. */
@RunWith(RobolectricTestRunner.class)
public class ColorPickerCopiesTest {
    /**
     * Calling setup brings the bare Activity up, giving the pickers a context and resources, and
     * each test builds its own picker on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void hueRingIsRedAtZeroDegreesCyanOppositeAndWhiteInTheMiddle() {
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        HueRingDrawable ring = new HueRingDrawable(activity.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ring.setBounds(0, 0, 100, 100);
        ring.draw(new Canvas(out));
        // The samples sit 4 pixels inside the edge on the middle row, right for 0 degrees and left
        // for the opposite hue; the wide limits of over 200 and under 60 allow for edge blending.
        int right = out.getPixel(96, 50);
        int left = out.getPixel(4, 50);
        assertTrue(Integer.toHexString(right), Color.red(right) > 200 && Color.green(right) < 60 && Color.blue(right) < 60);
        assertTrue(Integer.toHexString(left), Color.red(left) < 60 && Color.green(left) > 200 && Color.blue(left) > 200);
        // The centre has zero saturation, so it comes out near white whatever the hue.
        int middle = out.getPixel(50, 50);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 240 && Color.green(middle) > 240 && Color.blue(middle) > 240);
    }

    @Test
    public void pickedColourReachesResultCallbackAsAlphaFirstHex() {
        ColorPickerView picker = new ColorPickerView(activity, null);
        List<ArgbHex> delivered = new ArrayList<>();
        // The cast selects the ResultCallback overload of setColorListener, so each colour arrives
        // as an ArgbHex.
        picker.setColorListener((ResultCallback) delivered::add);
        // 0x800000FF is half-transparent blue, and the expected hex keeps alpha first as eight
        // upper-case digits.
        picker.fireColorListener(0x800000FF, true);
        assertEquals("800000FF", delivered.get(0).hexString);
        assertEquals(0x800000FF, delivered.get(0).color);
    }

    @Test
    public void layoutListenerRestoresSavedColourAndPointThenPostsTheHuePosition() {
        ColorPickerView picker = new ColorPickerView(activity, null);
        // Giving the picker a 200x200 size is what makes the hue position below measurable, and
        // idling lets that layout pass run.
        activity.setContentView(picker, new ViewGroup.LayoutParams(200, 200));
        AppHost.idle();
        // The saved colour and point are written after layout, under the name set next, so only
        // the listener's call can apply them.
        ColorPickerPreferenceManager.getInstance(activity).setColor("saved", Color.RED)
                .setSelectorPosition("saved", new Point(20, 30));
        picker.setPreferenceName("saved");
        // Calling onGlobalLayout directly restores synchronously, so the restored values can be
        // checked before the posted step runs.
        new PickerLayoutListener(picker).onGlobalLayout();
        assertEquals(Color.RED, picker.getColor());
        assertEquals(new Point(20, 30), picker.getSelectedPoint());
        // Running the main looper executes the step the listener posted.
        AppHost.idle();
        // Red is hue 0, full saturation: the posted selectByHsvColor moves the selector to the ring's right edge.
        Point hue = picker.getSelectedPoint();
        // In a 200-pixel view the middle row is y 100, and an x beyond 180 puts the selector near
        // the right rim, where red's hue of 0 lies.
        assertTrue(hue.toString(), hue.x > 180 && Math.abs(hue.y - 100) < 5);
    }

    @Test
    public void refreshFiresTheCurrentColourAsFromUserAndRefreshesTheFlag() {
        ColorPickerView picker = new ColorPickerView(activity, null);
        List<String> calls = new ArrayList<>();
        picker.setFlagView(new FlagView(activity, android.R.layout.simple_list_item_1) {
            @Override
            public void onRefresh(ColorEnvelope envelope) {
                calls.add("flag " + envelope.getHexCode());
            }
        });
        picker.setColorListener((ColorEnvelopeListener) (envelope, fromUser) -> calls.add(envelope.getHexCode() + " " + fromUser));
        // Moving the selector gives the refresh a known colour, and clearing the list drops the
        // calls that the move itself made.
        picker.moveSelectorPoint(1, 1, Color.GREEN);
        calls.clear();
        // Running the runnable directly rather than posting it makes its calls land before the
        // asserts.
        new RefreshColorRunnable(picker).run();
        // The listener receives the colour first, flagged as from the user, and the flag's refresh
        // comes last.
        assertEquals("FF00FF00 true", calls.get(0));
        assertEquals("flag FF00FF00", calls.get(calls.size() - 1));
    }
}
