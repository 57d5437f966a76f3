/*
 * Draws its drawable through drawMatrix, which is baseMatrix (the picture fitted and centred in
 * the padded view, rebuilt by resetMatrix) followed by suppMatrix (the user's zoom and pan).
 * onTouchEvent feeds each event to a ScaleGestureDetector and then to a GestureDetector. Pinches
 * and double taps go through zoomBy, and drags add translations to suppMatrix. Each of these
 * changes then passes through checkBoundsAndApply, which moves the mapped picture back into place
 * before setImageMatrix shows the combined matrix. getScale reads suppMatrix alone, so a zoom of 1
 * means the fitted size.
 */
package com.ixvavel.sixninexiu.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable image: the picture is fitted in the view, pinching zooms it between 1x and 3x around
 * the fingers, a double tap zooms to 2x and back, and a zoomed picture can be dragged within its
 * edges. A single tap on the picture is reported to the photo-tap listener with the tap's position
 * as fractions of the picture.
 */
public class PhotoView extends AppCompatImageView {

    /** Told about a single tap on the picture; x and y are 0..1 across the picture. */
    public interface OnPhotoTapListener {
        void onPhotoTap(android.view.View view, float x, float y);
    }

    /** Told about each zoom step: the step's factor and its focus point in view pixels. */
    public interface OnScaleChangedListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    /**
     * Zoom limits relative to the fitted picture; a double tap goes to MID_SCALE.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Working matrix shared by getDisplayRect and applyMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused rect that getDisplayRect returns, so callers must not keep it across changes.
     */
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;
    private OnScaleChangedListener scaleChangedListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super directly, because this class's own setScaleType does nothing.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (scale * factor > MAX_SCALE) {
                    // The factor is cut so the zoom stays within 1..3. Example: zoom 2.5 and
                    // factor 1.4 would give 3.5, so the factor becomes 3 / 2.5 = 1.2.
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (photoTapListener != null) {
                        photoTapListener.onPhotoTap(PhotoView.this,
                                (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                        return true;
                    }
                }
                // A tap outside the picture, or with no listener set, goes to the ordinary click
                // listener.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x it goes to 2x, otherwise back to 1x. Example: at 1.5 the factor is 2 /
                // 1.5 ≈ 1.33; at 3 it is 1/3.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // No panning at the fitted size or during a pinch; returning false leaves the
                // event unused.
                if (getScale() <= MIN_SCALE || scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkBoundsAndApply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleChangedListener = listener;
    }

    /** Current zoom, 1 for the fitted picture. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Uniform postScale with no rotation leaves skew-y at 0, so this equals scale-x.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The picture is always placed by this view's matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the ImageView constructor for a src attribute, before this view's fields exist.
        if (baseMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // A new picture drops any zoom and is fitted again.
        resetMatrix();
    }

    @Override
    public void setImageURI(android.net.Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // The fit depends on the view's size, so a moved or resized view is fitted again and its
        // zoom is lost.
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getParent() != null) {
            // While zoomed, the parent (a pager) must not take the drag away.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The gesture detector is called before the || so it sees every event, and after the scale
        // detector so that onScroll can check isInProgress.
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Scales about the focus in view pixels, then pulls the picture back within bounds.
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBoundsAndApply();
        if (scaleChangedListener != null) {
            // Reports the factor after any clamping in onScale.
            scaleChangedListener.onScaleChange(factor, focusX, focusY);
        }
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Both matrices are cleared, so the user's zoom and pan are always lost here.
        suppMatrix.reset();
        // Without a view size or a picture size the base stays the identity matrix.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER fits the whole picture with one scale and centres it. Example: 2000x1000 in
            // 1000x1000 gives scale 0.5, a 1000x500 picture and 250 of space above it.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // The picture's own bounds through both matrices give its rectangle in view content
        // pixels.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Keeps the picture covering the view where it is larger than it, centred where it is smaller. */
    private void checkBoundsAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (rect.height() <= viewHeight) {
                // Example: view height 1000 and picture height 500 at top 100 give dy = 250 - 100
                // = 150, which centres it. A picture 2000 tall at top 50 instead gets dy = -50,
                // which closes the gap above it.
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            // The correction goes onto suppMatrix, so the base fit is never changed.
            suppMatrix.postTranslate(dx, dy);
        }
        // Applied even with no drawable, so the view's matrix always holds the current base and
        // supplement.
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
