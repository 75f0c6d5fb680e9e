package progress;

import android.animation.Animator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback;

/**
 * Animates the indicator segments of an indeterminate drawable.
 *
 * @param <T> the animator type driving the segments
 */
public abstract class IndeterminateAnimatorDelegate<T extends Animator> {
  /** Set by the drawable this animates. */
  public IndeterminateDrawable drawable;
  /** Start and end fraction of each segment, in pairs. */
  public final float[] segmentPositions;
  public final int[] segmentColors;

  protected IndeterminateAnimatorDelegate(int indicatorCount) {
    segmentPositions = new float[indicatorCount * 2];
    segmentColors = new int[indicatorCount];
  }

  public abstract void cancelAnimatorImmediately();

  public abstract void resetPropertiesForNewStart();

  public abstract void registerAnimatorsCompleteCallback(AnimationCallback callback);

  public abstract void requestCancelAnimatorAfterCurrentCycle();

  public abstract void startAnimator();

  public abstract void unregisterAnimatorsCompleteCallback();
}
