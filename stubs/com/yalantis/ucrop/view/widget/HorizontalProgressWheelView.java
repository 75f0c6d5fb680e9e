// Small replacement for uCrop's HorizontalProgressWheelView (com.yalantis:ucrop is served by no registry here): a
// horizontal wheel of tick marks; dragging it reports the distance moved to its ScrollingListener (onScrollStart,
// onScroll by delta, onScrollEnd).
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws tick marks shifted by the total dragged distance, and each move passes onScroll only the x
 * change since the previous event, whereas uCrop's onScroll also receives that running total.
 */
public class HorizontalProgressWheelView extends View {
    public interface ScrollingListener {
        void onScroll(float delta);

        void onScrollEnd();

        void onScrollStart();
    }

    private ScrollingListener listener;
    private float lastX;
    private float totalDistance;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(2 * density);
        middlePaint.setColor(Color.WHITE);
        middlePaint.setStrokeWidth(3 * density);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        listener = scrollingListener;
    }

    public void setMiddleLineColor(int color) {
        middlePaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (listener != null) listener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastX;
                if (delta != 0) {
                    lastX = event.getX();
                    totalDistance += delta;
                    invalidate();
                    if (listener != null) listener.onScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onScrollEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = 10 * getResources().getDisplayMetrics().density;
        float offset = totalDistance % spacing;
        float top = getHeight() / 4f, bottom = getHeight() * 3 / 4f;
        for (float x = offset - spacing; x < getWidth() + spacing; x += spacing) {
            canvas.drawLine(x, top, x, bottom, tickPaint);
        }
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), middlePaint);
    }
}
