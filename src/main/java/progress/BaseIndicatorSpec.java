package progress;

/**
 * What every progress indicator spec holds: corner radius and indicator colors.
 */
public abstract class BaseIndicatorSpec {
  public int cornerRadius;
  public int[] indicatorColors;

  /** Throws IllegalArgumentException when the values cannot be drawn together. */
  public abstract void validateSpec();
}
