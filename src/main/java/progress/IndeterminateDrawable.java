/*
 * Paints each segment of its animator delegate as a full-height rectangle. The delegate writes the
 * segment positions and colours and calls invalidateSelf; this drawable only reads them when
 * drawing.
 */
package progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws the segments of its animator across its bounds, each from its start to its end fraction.
 */
public final class IndeterminateDrawable extends Drawable {
  public final IndeterminateAnimatorDelegate<?> animator;
  public int totalAlpha = 255;
  private final Paint paint = new Paint();

  public IndeterminateDrawable(IndeterminateAnimatorDelegate<?> animator) {
    this.animator = animator;
    // The back-link lets the delegate read totalAlpha and invalidate this drawable.
    animator.drawable = this;
  }

  @Override
  public void draw(Canvas canvas) {
    Rect bounds = getBounds();
    for (int i = 0; i < animator.segmentColors.length; i++) {
      paint.setColor(animator.segmentColors[i]);
      // Fractions are scaled by the bounds' width. With left 0, width 200 and fractions 0.25 and
      // 0.75, the rectangle spans x 50 to 150.
      canvas.drawRect(
          bounds.left + bounds.width() * animator.segmentPositions[2 * i],
          bounds.top,
          bounds.left + bounds.width() * animator.segmentPositions[2 * i + 1],
          bounds.bottom,
          paint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    // The paint does not use totalAlpha. The delegate reads it when it composes the segment
    // colours.
    totalAlpha = alpha;
    invalidateSelf();
  }

  @Override
  public int getAlpha() {
    return totalAlpha;
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // The filter applies to every segment, since all of them share one paint.
    paint.setColorFilter(colorFilter);
    invalidateSelf();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
