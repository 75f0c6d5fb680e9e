/*
 * Animates a two-line indeterminate linear indicator by driving one fraction from 0 to 1 every
 * 1800 ms. A looping animator writes that fraction through ANIMATION_FRACTION, whose setter maps
 * it onto four segment positions, refreshes segment colors when flagged, and invalidates the
 * drawable. startAnimator builds both animators on first use and resets the colors.
 * requestCancelAnimatorAfterCurrentCycle stops the loop and plays the end animator so the current
 * cycle finishes.
 */
package progress;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

import com.google.android.material.color.MaterialColors;

import io.japp.norvozo.R;

import java.util.Arrays;

/**
 * Drives the linear indeterminate animation.
 */
public final class LinearIndeterminateDisjointAnimatorDelegate extends IndeterminateAnimatorDelegate<ObjectAnimator> {

  /**
   * These are indices into segmentColors for the two lines.
   */
  private static final int PRIMARY_LINE_INDEX = 0;
  private static final int SECONDARY_LINE_INDEX = 1;

  // Stages of linear indeterminate animation
  public static final int[] LINE_DURATIONS = new int[] {533, 567, 850, 750};
  /**
   * Offsets and durations are in ms, paired by index; segment i moves during [offset, offset +
   * duration] of the 1800 ms cycle. For example, entry 2 moves from 333 to 1183 ms, and entry 0
   * moves from 1267 to 1800 ms.
   */
  public static final int[] LINE_OFFSETS = new int[] {1267, 1000, 333, 0};

  /**
   * Index into spec.indicatorColors; it is reset to 0 on each start and by
   * resetPropertiesForNewStart.
   */
  public int colorIndex = 0;
  public final Interpolator[] interpolators;
  public final ContiguousLinearSpec spec;

  public ObjectAnimator loopAnimator;
  public ObjectAnimator endAnimator;

  public AnimationCallback callback = null;

  /**
   * Creates the linear indeterminate animation.
   *
   * @param context Context used to load the line interpolators.
   * @param spec The shared IndicatorSpec.
   */
  public LinearIndeterminateDisjointAnimatorDelegate(@NonNull Context context, @NonNull ContiguousLinearSpec spec) {
    super(2);
    this.spec = spec;

    // The order matters: entry i is paired with LINE_OFFSETS[i] and LINE_DURATIONS[i] in the
    // fraction setter.
    interpolators =
        new Interpolator[] {
          AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line1_head_interpolator),
          AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line1_tail_interpolator),
          AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line2_head_interpolator),
          AnimationUtils.loadInterpolator(context, R.animator.linear_indeterminate_line2_tail_interpolator)
        };
  }

  /**
   * Callback used by ObjectAnimator to determine the fraction of linear indeterminate animation.
   */
  public static final Property<LinearIndeterminateDisjointAnimatorDelegate, Float> ANIMATION_FRACTION =
      new Property<LinearIndeterminateDisjointAnimatorDelegate, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateDisjointAnimatorDelegate object) {
          return object.animationFraction;
        }

        @Override
        public void set(LinearIndeterminateDisjointAnimatorDelegate object, Float value) {
          object.animationFraction = value;
          // Converts the fraction to elapsed ms in the cycle, truncated; for example, 0.5 gives
          // 900.
          int totalDuration = (int) (value * 1800f);

          // Fraction to be forwarded to each line interpolator
          for (int i = 0; i < 4; i++) {
            // For entry 2 at 900 ms, (900 - 333) / 850 ≈ 0.667; before the offset the value is
            // negative, and past offset + duration it exceeds 1.
            float lineFraction =
                ((float) (totalDuration - LINE_OFFSETS[i])) / (float) (LINE_DURATIONS[i]);
            // Clamping to 0..1 keeps a segment resting at its start or end outside its window.
            object.segmentPositions[i] =
                Math.max(0, Math.min(1, object.interpolators[i].getInterpolation(lineFraction)));
          }
          // Colors are recomputed only on frames where colorsDirty is true, and the flag is
          // cleared after a single fill.
          if (object.colorsDirty) {
            int newColor =
                MaterialColors.compositeARGBWithAlpha(object.spec.indicatorColors[object.colorIndex], object.drawable.totalAlpha);
            Arrays.fill(object.segmentColors, newColor);
            object.colorsDirty = false;
          }
          object.drawable.invalidateSelf();
        }
      };
  public float animationFraction;
  public boolean colorsDirty;

  @Override
  public void cancelAnimatorImmediately() {
    // Only the loop animator is cancelled here; an end animator that is already running keeps
    // going.
    if (loopAnimator != null) {
      loopAnimator.cancel();
    }
  }

  @Override
  public void resetPropertiesForNewStart() {
    colorIndex = 0;
    // Both line segments are reset to the first indicator color.
    int newColor = MaterialColors.compositeARGBWithAlpha(spec.indicatorColors[colorIndex], drawable.totalAlpha);
    segmentColors[PRIMARY_LINE_INDEX] = newColor;
    segmentColors[SECONDARY_LINE_INDEX] = newColor;
  }

  @Override
  public void registerAnimatorsCompleteCallback(AnimationCallback callback) {
    this.callback = callback;
  }

  @Override
  public void requestCancelAnimatorAfterCurrentCycle() {
    // Returns early if start was never called or an end run is already in progress, so repeated
    // requests do nothing.
    if (endAnimator == null || endAnimator.isRunning()) {
      return;
    }
    cancelAnimatorImmediately();
    // When the drawable is hidden, the loop is still cancelled but no end run plays.
    if (drawable.isVisible()) {
      // Runs from the current fraction to 1 over the time left in the cycle; at 0.75 that is 0.25
      // * 1800 = 450 ms.
      endAnimator.setFloatValues(animationFraction, 1);
      endAnimator.setDuration((long) ((1 - animationFraction) * 1800f));
      endAnimator.start();
    }
  }

  @Override
  public void startAnimator() {
    // Both animators are built on the first start and reused by later starts.
    if (loopAnimator == null) {
      loopAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0, 1);
      loopAnimator.setDuration(1800);
      // A null interpolator gives linear timing, so the fraction tracks elapsed time directly.
      loopAnimator.setInterpolator(null);
      loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
      loopAnimator.addListener(
          new LoopAnimatorListener(this));
    }
    if (endAnimator == null) {
      // With a single value, the start value is read from the property when the animator starts;
      // the cancel request sets explicit values each time.
      endAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 1);
      endAnimator.setDuration(1800);
      endAnimator.setInterpolator(null);
      endAnimator.addListener(
          new EndAnimatorListener(this));
    }
    // Each start resets both lines to the first indicator color, composited with the drawable's
    // alpha, before the loop runs.
    colorIndex = 0;
    int newColor = MaterialColors.compositeARGBWithAlpha(spec.indicatorColors[colorIndex], drawable.totalAlpha);
    segmentColors[PRIMARY_LINE_INDEX] = newColor;
    segmentColors[SECONDARY_LINE_INDEX] = newColor;
    loopAnimator.start();
  }

  @Override
  public void unregisterAnimatorsCompleteCallback() {
    callback = null;
  }
}
