/*
 * Displays a bitmap through a matrix built from two parts. baseMatrix, recomputed by fitBitmap
 * whenever the bitmap or the layout changes, scales the bitmap to fit the view and centres it.
 * zoomMatrix applies the user's zoom and pan on top of it, in view pixels. Each method that
 * changes zoomMatrix then pushes base followed by zoom to ImageView. center keeps the image
 * against the edges; zoomTo and zoomToPoint end with it, but settleZoom and panBy do not.
 */
package com.calnenix.android.imageviewer.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * One page of the image viewer: a bitmap fitted to the view (the base matrix, at fitScale) under
 * the user's zoom and pan (the zoom matrix, whose scale getScale returns).
 */
public class ZoomImageView extends ImageView {

    public float maxZoom = 3f;
    public float minZoom = 1f;
    /** Scale that fits the bitmap in the view: below 1 for a bitmap larger than the view. */
    public float fitScale = 1f;
    /** The bitmap shown, null until one is set. */
    public final BitmapHolder bitmapHolder = new BitmapHolder();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * A scratch array for reading zoomMatrix, reused on each call.
     */
    private final float[] values = new float[9];

    public static class BitmapHolder {
        Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public ZoomImageView(Context context) {
        super(context);
        // The MATRIX scale type makes ImageView draw through setImageMatrix instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A size change refits the bitmap but leaves the user's zoom matrix as it was.
        if (changed) {
            fitBitmap();
            setImageMatrix(getImageViewMatrix());
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        resetImage(bitmap, true);
    }

    /** Shows the bitmap fitted to the view; with resetZoom the user's zoom and pan are dropped. */
    public void resetImage(Bitmap bitmap, boolean resetZoom) {
        super.setImageBitmap(bitmap);
        bitmapHolder.bitmap = bitmap;
        // Without resetZoom the zoom matrix stays, so the new bitmap appears at the same zoom and
        // pan as the old one.
        if (resetZoom) {
            zoomMatrix.reset();
        }
        fitBitmap();
        setImageMatrix(getImageViewMatrix());
    }

    /** Scales the bitmap to fit the view and centres it; waits for the first layout. */
    private void fitBitmap() {
        Bitmap bitmap = bitmapHolder.bitmap;
        // Before the first layout there is no size to fit to; onLayout calls this again once the
        // view has one.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth(), height = getHeight();
        // Example: a 2000×1000 bitmap in a 1000×1000 view gives fitScale 0.5, a 1000×500 image,
        // and a downward shift of 250 to centre it.
        fitScale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        baseMatrix.reset();
        baseMatrix.postScale(fitScale, fitScale);
        baseMatrix.postTranslate((width - bitmap.getWidth() * fitScale) / 2,
                (height - bitmap.getHeight() * fitScale) / 2);
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // postConcat applies zoom after base, so zoom and pan act in view pixels rather than
        // bitmap pixels.
        displayMatrix.postConcat(zoomMatrix);
        return displayMatrix;
    }

    public float getScale() {
        zoomMatrix.getValues(values);
        // Only the X scale is read; every scale posted here is uniform and nothing rotates, so it
        // equals the Y scale.
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to scale around (cx, cy), leaving the image where that puts it. */
    public void settleZoom(float scale, float cx, float cy) {
        // Example: a current scale of 2 and a target of 3 give a delta of 1.5 about (cx, cy).
        float delta = scale / getScale();
        zoomMatrix.postScale(delta, delta, cx, cy);
        setImageMatrix(getImageViewMatrix());
    }

    /** Zooms to scale around (cx, cy) and keeps the image on screen. */
    public void zoomTo(float scale, float cx, float cy) {
        settleZoom(scale, cx, cy);
        center(true, true);
    }

    public void zoomToScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms to scale and brings the point (x, y) to the middle of the view. */
    public void zoomToPoint(float scale, float x, float y) {
        settleZoom(scale, x, y);
        // Scaling around (x, y) leaves that point where it was, so this pan moves it to the
        // middle; center may then pull it back if the image would leave a gap.
        panBy(getWidth() / 2f - x, getHeight() / 2f - y);
        center(true, true);
    }

    /** Animates the view from one relative size to another around (cx, cy), e.g. back from an overshoot. */
    public void animateZoom(float from, float to, float cx, float cy) {
        // A view animation played over the finished matrix; it does not change zoomMatrix.
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.ABSOLUTE, cx, Animation.ABSOLUTE, cy);
        animation.setDuration(300);
        startAnimation(animation);
    }

    public void panBy(float dx, float dy) {
        zoomMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * On each axis asked for, centres an image smaller than the view, and moves a larger one so no
     * gap shows at either edge.
     */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = bitmapHolder.bitmap;
        if (bitmap == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = horizontal ? shift(rect.left, rect.right, getWidth()) : 0;
        float dy = vertical ? shift(rect.top, rect.bottom, getHeight()) : 0;
        panBy(dx, dy);
    }

    private static float shift(float start, float end, int size) {
        // Example, in a view 1000 wide: an image from 100 to 700 is smaller, so it moves by (1000
        // − 600) / 2 − 100 = 100 and starts at 200. An image from 50 to 1550 is larger with a gap
        // on the left, so it moves by −50.
        if (end - start < size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
