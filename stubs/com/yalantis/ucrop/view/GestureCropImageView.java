// Small replacement for uCrop's GestureCropImageView (com.yalantis:ucrop is served by no registry here): shows a
// bitmap through an image matrix under a crop rectangle, lets one finger pan (or, in free-style mode, drag a corner
// of the rectangle) and two fingers zoom, and crops the covered area. The fields and methods that app/crop/listeners
// use keep uCrop's names: mCropRect, mCurrentImageMatrix, mMatrixValues, mTransformImageListener,
// cancelAllAnimations(), postScale() and zoomInImage(); they are public here because those listeners live outside
// the library.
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
    public final RectF mCropRect = new RectF();
    public final Matrix mCurrentImageMatrix = new Matrix();
    public final float[] mMatrixValues = new float[9];
    public TransformImageListener mTransformImageListener;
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
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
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
        mCropRect.set((getWidth() - cropW) / 2, (getHeight() - cropH) / 2,
                (getWidth() + cropW) / 2, (getHeight() + cropH) / 2);
        minScale = Math.max(cropW / bitmap.getWidth(), cropH / bitmap.getHeight());
        maxScale = minScale * MAX_SCALE_MULTIPLIER;
        // The first placement fits the image to the crop rect; later changes are fitted by setImageToWrapCropBounds.
        if (mCurrentImageMatrix.isIdentity()) {
            mCurrentImageMatrix.setScale(minScale, minScale);
            mCurrentImageMatrix.postTranslate(mCropRect.centerX() - bitmap.getWidth() * minScale / 2,
                    mCropRect.centerY() - bitmap.getHeight() * minScale / 2);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) mTransformImageListener.onRotate(getCurrentAngle());
        }
        invalidate();
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(mMatrixValues[Matrix.MSCALE_X] * mMatrixValues[Matrix.MSCALE_X]
                + mMatrixValues[Matrix.MSKEW_Y] * mMatrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) -(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    /** No animation runs in this replacement, so there is nothing to cancel. */
    public void cancelAllAnimations() {
    }

    /** Scales the image by deltaScale around (px, py). */
    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0f) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    /** Zooms the image to scale around (px, py), up to the maximum scale. */
    public void zoomInImage(float scale, float px, float py) {
        if (scale <= maxScale) {
            postScale(scale / getCurrentScale(), px, py);
        }
    }

    /** Scales and moves the image, as little as needed, so that it covers the whole crop rect. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || mCropRect.isEmpty()) return;
        Matrix inverse = new Matrix();
        mCurrentImageMatrix.invert(inverse);
        float[] corners = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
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
            postScale(grow, mCropRect.centerX(), mCropRect.centerY());
            setImageToWrapCropBounds(animate);
            return;
        }
        // Then shift the image so that the crop rect lies inside it.
        float shiftX = minX < 0 ? minX : Math.max(maxX - bw, 0);
        float shiftY = minY < 0 ? minY : Math.max(maxY - bh, 0);
        if (shiftX != 0 || shiftY != 0) {
            float[] shift = {shiftX, shiftY};
            mCurrentImageMatrix.mapVectors(shift);
            mCurrentImageMatrix.postTranslate(shift[0], shift[1]);
            setImageMatrix(mCurrentImageMatrix);
        }
    }

    /** The image area under the crop rect, at the image's own resolution and with the current rotation. */
    public Bitmap cropImage() {
        float scale = getCurrentScale();
        Bitmap out = Bitmap.createBitmap(Math.max(1, Math.round(mCropRect.width() / scale)),
                Math.max(1, Math.round(mCropRect.height() / scale)), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix(mCurrentImageMatrix);
        matrix.postTranslate(-mCropRect.left, -mCropRect.top);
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
                        mCurrentImageMatrix.postTranslate(dx, dy);
                        setImageMatrix(mCurrentImageMatrix);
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
        float[] cx = {mCropRect.left, mCropRect.right, mCropRect.right, mCropRect.left};
        float[] cy = {mCropRect.top, mCropRect.top, mCropRect.bottom, mCropRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - cx[i]) <= reach && Math.abs(y - cy[i]) <= reach) return i;
        }
        return -1;
    }

    private void moveCorner(int corner, float x, float y) {
        float min = 32 * getResources().getDisplayMetrics().density;
        x = Math.max(0, Math.min(getWidth(), x));
        y = Math.max(0, Math.min(getHeight(), y));
        if (corner == 0 || corner == 3) {
            mCropRect.left = Math.min(x, mCropRect.right - min);
        } else {
            mCropRect.right = Math.max(x, mCropRect.left + min);
        }
        if (corner <= 1) {
            mCropRect.top = Math.min(y, mCropRect.bottom - min);
        } else {
            mCropRect.bottom = Math.max(y, mCropRect.top + min);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(mCropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(mCropRect, framePaint);
    }
}
