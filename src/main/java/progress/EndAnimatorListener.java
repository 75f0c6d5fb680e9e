package progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the last cycle is played out, stops the loop and tells the registered callback.
 */
final class EndAnimatorListener extends AnimatorListenerAdapter {
  private final LinearIndeterminateDisjointAnimatorDelegate animator;

  EndAnimatorListener(LinearIndeterminateDisjointAnimatorDelegate animator) {
    this.animator = animator;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    animator.cancelAnimatorImmediately();
    if (animator.callback != null) {
      animator.callback.onAnimationEnd(animator.drawable);
    }
  }
}
