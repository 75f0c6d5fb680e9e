// Small replacement for uCrop's GestureCropImageView (com.yalantis:ucrop is served by no registry here): shows a
// bitmap through an image matrix under a crop rectangle, lets one finger pan (or, in free-style mode, drag a corner
// of the rectangle) and two fingers zoom, and crops the covered area. Field and method names are the ones that
// app/crop/listeners use: I crop rect, w image matrix, v matrix values, z transform listener, h() cancel animations,
// j() post-scale, k() zoom to a scale.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    /** Told about every rotation of the image. */
    public interface TransformImageListener {
        void onRotate(float currentAngle);
    }

    private static final float MAX_SCALE_MULTIPLIER = 10f;
    public final RectF I = new RectF();
    public final Matrix w = new Matrix();
    public final float[] v = new float[9];
    public TransformImageListener z;
    public boolean freeStyleCrop;
    private Bitmap bitmap;
    private float targetAspectRatio;
    private float minScale = 1f;
    private float maxScale = MAX_SCALE_MULTIPLIER;
    private int dragCorner = -1;
    private float lastX, lastY;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.WHITE);
        dimPaint.setColor(0x8C000000);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                j(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        setTargetAspectRatio(targetAspectRatio);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        setTargetAspectRatio(targetAspectRatio);
    }

    /** A ratio of 0 keeps the image's own aspect ratio. Places the largest such rect in the view. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float aspect = ratio != 0f ? ratio : (float) bitmap.getWidth() / bitmap.getHeight();
        float pad = Math.min(getWidth(), getHeight()) * 0.05f;
        float maxW = getWidth() - 2 * pad, maxH = getHeight() - 2 * pad;
        float cropW = Math.min(maxW, maxH * aspect), cropH = cropW / aspect;
        I.set((getWidth() - cropW) / 2, (getHeight() - cropH) / 2, (getWidth() + cropW) / 2, (getHeight() + cropH) / 2);
        minScale = Math.max(cropW / bitmap.getWidth(), cropH / bitmap.getHeight());
        maxScale = minScale * MAX_SCALE_MULTIPLIER;
        // The first placement fits the image to the crop rect; later changes are fitted by setImageToWrapCropBounds.
        if (w.isIdentity()) {
            w.setScale(minScale, minScale);
            w.postTranslate(I.centerX() - bitmap.getWidth() * minScale / 2, I.centerY() - bitmap.getHeight() * minScale / 2);
            setImageMatrix(w);
            if (z != null) z.onRotate(getCurrentAngle());
        }
        invalidate();
    }

    public float getCurrentScale() {
        w.getValues(v);
        return (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        w.getValues(v);
        return (float) -(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /** No animation runs in this replacement, so there is nothing to cancel. */
    public void h() {
    }

    /** Scales the image by deltaScale around (px, py). */
    public void j(float deltaScale, float px, float py) {
        if (deltaScale != 0f) {
            w.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(w);
        }
    }

    /** Zooms the image to scale around (px, py), up to the maximum scale. */
    public void k(float scale, float px, float py) {
        if (scale <= maxScale) {
            j(scale / getCurrentScale(), px, py);
        }
    }

    /** Scales and moves the image, as little as needed, so that it covers the whole crop rect. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || I.isEmpty()) return;
        Matrix inverse = new Matrix();
        w.invert(inverse);
        float[] corners = {I.left, I.top, I.right, I.top, I.right, I.bottom, I.left, I.bottom};
        inverse.mapPoints(corners);
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            minX = Math.min(minX, corners[i]); maxX = Math.max(maxX, corners[i]);
            minY = Math.min(minY, corners[i + 1]); maxY = Math.max(maxY, corners[i + 1]);
        }
        // Grow first when the crop rect, seen in image pixels, is wider or taller than the image.
        float grow = Math.max((maxX - minX) / bw, (maxY - minY) / bh);
        if (grow > 1.0001f) {
            j(grow, I.centerX(), I.centerY());
            setImageToWrapCropBounds(animate);
            return;
        }
        // Then shift the image so that the crop rect lies inside it.
        float shiftX = minX < 0 ? minX : Math.max(maxX - bw, 0);
        float shiftY = minY < 0 ? minY : Math.max(maxY - bh, 0);
        if (shiftX != 0 || shiftY != 0) {
            float[] shift = {shiftX, shiftY};
            w.mapVectors(shift);
            w.postTranslate(shift[0], shift[1]);
            setImageMatrix(w);
        }
    }

    /** The image area under the crop rect, at the image's own resolution and with the current rotation. */
    public Bitmap cropImage() {
        float scale = getCurrentScale();
        Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(I.width() / scale)), Math.max(1, Math.round(I.height() / scale)),
                Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix(w);
        matrix.postTranslate(-I.left, -I.top);
        matrix.postScale(1 / scale, 1 / scale);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = freeStyleCrop ? cornerAt(event.getX(), event.getY()) : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    float dx = event.getX() - lastX, dy = event.getY() - lastY;
                    if (dragCorner >= 0) {
                        moveCorner(dragCorner, event.getX(), event.getY());
                    } else {
                        w.postTranslate(dx, dy);
                        setImageMatrix(w);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                setImageToWrapCropBounds(true);
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1 when no corner is within reach. */
    private int cornerAt(float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density;
        float[] cx = {I.left, I.right, I.right, I.left}, cy = {I.top, I.top, I.bottom, I.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - cx[i]) <= reach && Math.abs(y - cy[i]) <= reach) return i;
        }
        return -1;
    }

    private void moveCorner(int corner, float x, float y) {
        float min = 32 * getResources().getDisplayMetrics().density;
        x = Math.max(0, Math.min(getWidth(), x));
        y = Math.max(0, Math.min(getHeight(), y));
        if (corner == 0 || corner == 3) I.left = Math.min(x, I.right - min); else I.right = Math.max(x, I.left + min);
        if (corner <= 1) I.top = Math.min(y, I.bottom - min); else I.bottom = Math.max(y, I.top + min);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(I, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(I, framePaint);
    }
}
