/*
 * Holds the settings for the contiguous linear indeterminate mode and rejects combinations it
 * cannot draw.
 */
package progress;

/** Spec for contiguous linear indeterminate animation mode. */
public final class ContiguousLinearSpec extends BaseIndicatorSpec {

  public int indeterminateAnimationType;
  public boolean reverseDirection;

  public int spacing;

  @Override
  public void validateSpec() {
    // The checks apply only when the animation type is 0; other types pass with any corner radius
    // and any number of colors.
    if (indeterminateAnimationType == 0) {
      if (this.cornerRadius > 0) {
        throw new IllegalArgumentException(
            "Rounded corners are not supported in contiguous indeterminate animation.");
      }
      if (this.indicatorColors.length < 3) {
        throw new IllegalArgumentException(
            "Contiguous indeterminate animation must be used with 3 or more indicator colors.");
      }
    }
  }
}
