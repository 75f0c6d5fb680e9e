/*
 * Drives the disjoint linear indeterminate animator on Robolectric's paused choreographer, so its
 * frames follow a main-looper clock that moves in steps. The test then reads the segment positions
 * and colors the animator exposes. The first test runs one cycle in halves and checks where the
 * line ends sit and that the colors advance. It then asks the cycle to end and expects the end
 * callback to receive the drawable that wraps the animator. The second test checks which specs
 * validateSpec accepts.
 */
package progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LinearIndeterminateDisjointAnimatorDelegateTest {
    /**
     * Only the indicator colors are set, and every other field keeps its default, which the second
     * test relies on.
     */
    private static ContiguousLinearSpec spec(int... colors) {
        ContiguousLinearSpec spec = new ContiguousLinearSpec();
        spec.indicatorColors = colors;
        return spec;
    }

    /** Lets the clock run in steps: an animator's first frame takes only its start time. */
    private static void idle(long millis) {
        // Rounds up to whole 100 ms steps, so idle(1000) runs ten steps and idle(150) would run
        // two.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void loopMovesTheLinesCyclesColorsAndEndsAfterTheCycle() {
        LinearIndeterminateDisjointAnimatorDelegate animator =
                new LinearIndeterminateDisjointAnimatorDelegate(RuntimeEnvironment.getApplication(), spec(Color.RED, Color.GREEN, Color.BLUE));
        // Not used again directly, but the end callback is expected to report this very drawable.
        IndeterminateDrawable drawable = new IndeterminateDrawable(animator);
        // A one-slot array, so the anonymous callback can record the drawable it was given.
        Drawable[] ended = new Drawable[1];
        animator.registerAnimatorsCompleteCallback(new AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable d) {
                ended[0] = d;
            }
        });

        // Frames follow the clock instead of playing the animation through at once.
        ShadowChoreographer.setPaused(true);
        animator.startAnimator();
        idle(1000);
        // At 900 of 1800 ms line 1 has not started, line 2's head is moving and its tail is done.
        assertEquals(0f, animator.segmentPositions[0], 0f);
        assertTrue(animator.segmentPositions[2] > 0f && animator.segmentPositions[2] < 1f);
        assertEquals(1f, animator.segmentPositions[3], 0f);
        // Halfway through the first cycle, the second entry still holds the first color, red.
        assertEquals(Color.RED, animator.segmentColors[1]);

        idle(1000);
        // After 2000 ms, more than one 1800 ms cycle, both entries have moved on to the second
        // color.
        assertEquals(Color.GREEN, animator.segmentColors[0]);
        assertEquals(Color.GREEN, animator.segmentColors[1]);

        // The cancel only takes effect when the current cycle finishes, so another 2000 ms passes
        // before the end callback is checked.
        animator.requestCancelAnimatorAfterCurrentCycle();
        idle(2000);
        assertSame(drawable, ended[0]);
        assertFalse(animator.loopAnimator.isRunning());
    }

    @Test
    public void contiguousSpecNeedsSquareCornersAndThreeColors() {
        spec(Color.RED, Color.GREEN, Color.BLUE).validateSpec();
        // Two colors are one too few.
        assertThrows(IllegalArgumentException.class, () -> spec(Color.RED, Color.GREEN).validateSpec());
        ContiguousLinearSpec rounded = spec(Color.RED, Color.GREEN, Color.BLUE);
        rounded.cornerRadius = 4;
        // A nonzero corner radius fails under the default animation type but passes once the type
        // is set to 1.
        assertThrows(IllegalArgumentException.class, rounded::validateSpec);
        rounded.indeterminateAnimationType = 1;
        rounded.validateSpec();
    }
}
