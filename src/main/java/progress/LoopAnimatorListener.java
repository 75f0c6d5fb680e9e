package progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Moves the lines to the next indicator color at each repeat of the loop.
 */
final class LoopAnimatorListener extends AnimatorListenerAdapter {
  private final LinearIndeterminateDisjointAnimatorDelegate animator;

  LoopAnimatorListener(LinearIndeterminateDisjointAnimatorDelegate animator) {
    this.animator = animator;
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
    animator.colorIndex = (animator.colorIndex + 1) % animator.spec.indicatorColors.length;
    animator.colorsDirty = true;
  }
}
