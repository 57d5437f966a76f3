/*
 * Renders the drawable as a circle filled through a BitmapShader, over optional solid-fill and
 * two-color gradient circles, under a stroked border ring and a progress arc drawn on that ring.
 * Image setters call refreshBitmap, which converts the drawable to a bitmap, then updateShader,
 * which recomputes the rectangles, paints and center-crop shader matrix and invalidates; onDraw
 * only reads that cached state. updateShader is deferred through pendingSetup until initView runs,
 * and waits for a size, which onSizeChanged supplies. startAnimation drives setProgress from 360
 * down to 0, and detaching from the window cancels it.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.ixvavel.sixninexiu.R;

/**
 * ScaleType is pinned to CENTER_CROP and adjustViewBounds is refused; the shader matrix does its
 * own center crop inside imageRect.
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageFrameView extends ImageView {
    /**
     * Side of the bitmap made for a ColorDrawable, which has no intrinsic size; filled with one
     * color, it paints the whole circle that color.
     */
    private static final int PLACEHOLDER_SIZE = 2;
    /**
     * Stands for false: the default borderOverlay and the value pendingSetup is reset to.
     */
    private static final boolean DEFAULT_FLAG = false;
    private static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    /**
     * Square inside the padding; the border stroke sits on its inscribed circle at borderRadius.
     */
    private final RectF borderRect;
    /**
     * borderRect shrunk by borderWidth - 1 unless borderOverlay is set; the fill, gradient and
     * image circles all use it with circleRadius.
     */
    private final RectF imageRect;
    /**
     * Reused on every shader update and reset to identity before each new scale and offset.
     */
    private final Matrix shaderMatrix;
    private final Paint bitmapPaint;
    private final Paint borderPaint;
    private final Paint fillPaint;
    private final Paint gradientPaint;
    private final Paint progressPaint;
    /**
     * borderRect inset by half the stroke, so the arc, whose stroke is centered on the oval, lies
     * exactly over the border ring.
     */
    private final RectF progressRect;
    /**
     * This initializer runs after the superclass constructor; the attribute constructor then
     * replaces it with borderColor.
     */
    private int progressColor = Color.WHITE;
    /**
     * Arc sweep in degrees, kept in 0..360 by setProgress; 0 hides the arc.
     */
    private float progress = 0f;
    private int borderColor;
    private int borderWidth;
    /**
     * Bitmap size cached by updateShader for updateShaderMatrix.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    private float borderRadius;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private ColorFilter colorFilter;
    private boolean borderOverlay;
    private float circleRadius;
    private int fillColor;
    private int[] gradientColors;
    private float[] gradientPositions;
    /**
     * pendingSetup and initialized have no initializers, so a value written while the superclass
     * constructor runs survives; pendingSetup records an updateShader request made before
     * initView.
     */
    private boolean pendingSetup;
    private boolean disableCircularTransformation;
    private boolean initialized;
    private ValueAnimator progressAnimator;

    private static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * No attributes are read here, so borderWidth, borderColor and fillColor stay 0 and
     * gradientColors stays null: only the image circle is drawn, and the progress arc needs a
     * border width set first.
     */
    public CircleImageFrameView(Context context) {
        super(context);
        this.imageRect = new RectF();
        this.borderRect = new RectF();
        this.progressRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.borderPaint = new Paint();
        this.fillPaint = new Paint();
        this.gradientPaint = new Paint();
        this.progressPaint = new Paint();
        initView();
    }


    /**
     * The check covers calls made while the superclass constructor runs, before this class has
     * assigned its final paint fields.
     */
    private void applyColorFilter() {
        if (this.bitmapPaint != null)
            this.bitmapPaint.setColorFilter(this.colorFilter);
    }

    /**
     * Largest square inside the padding, centered along the longer axis. Example: a 200x100 view
     * with no padding gives size 100 and left (200 - 100) / 2 = 50, so (50, 0, 150, 100).
     */
    private RectF getSquareBounds() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(availableWidth, availableHeight);
        float left = getPaddingLeft() + (availableWidth - size) / 2.0F;
        float top = getPaddingTop() + (availableHeight - size) / 2.0F;
        return new RectF(left, top, left + size, top + size);
    }

    /**
     * A BitmapDrawable's bitmap is used as is; any other drawable is drawn into a new ARGB_8888
     * bitmap of its intrinsic size. A drawable reporting no intrinsic size (-1) makes createBitmap
     * throw, and the catch returns null, so onDraw draws nothing.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null)
            return null;
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        try {
            Bitmap result;

            if (drawable instanceof ColorDrawable)
                result = Bitmap.createBitmap(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE, DEFAULT_CONFIG);
            else
                result = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_CONFIG);
            Canvas canvas = new Canvas(result);
            // A drawable paints only within its bounds, so they are set to cover the whole new
            // bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs last in each constructor, after attributes are read, so a setup deferred during
     * superclass construction uses the final border and gradient values. The scale type goes
     * straight to super because this class's setScaleType only validates.
     */
    private void initView() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        this.initialized = true;
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        // Replays the updateShader call that arrived before initialized was set.
        if (this.pendingSetup) {
            updateShader();
            this.pendingSetup = DEFAULT_FLAG;
        }
    }

    /**
     * With circular transformation off, the bitmap is dropped and onDraw hands drawing to
     * ImageView.
     */
    private void refreshBitmap() {
        if (this.disableCircularTransformation)
            this.bitmap = null;
        else
            this.bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * Each animator frame's value, in degrees, becomes the arc sweep.
     */
    private void applyAnimatedProgress(ValueAnimator animator) {
        float angle = (float) animator.getAnimatedValue();
        setProgress(angle);
    }

    /**
     * Rebuilds all cached drawing values from the bitmap, padding, border settings and view size;
     * it must run after any of those change, since onDraw uses the results as last computed.
     */
    private void updateShader() {
        if (!this.initialized) {
            this.pendingSetup = true;
            return;
        }
        // Before the first layout the size is zero; onSizeChanged calls this again once it is
        // known.
        if ((getWidth() == 0) && (getHeight() == 0))
            return;
        // With no bitmap there is nothing to set up, but the view is still redrawn so a previous
        // image disappears.
        if (this.bitmap == null)
            invalidate();
        else {
            this.bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setAntiAlias(true);
            this.bitmapPaint.setShader(this.bitmapShader);

            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth(this.borderWidth);

            // The arc stroke takes the border width so it covers the ring exactly.
            this.progressPaint.setColor(progressColor);
            this.progressPaint.setStrokeWidth(this.borderWidth);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setAntiAlias(true);
            this.fillPaint.setColor(this.fillColor);

            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();

            this.borderRect.set(getSquareBounds());
            // Radius to the middle of the stroke, which is centered on the circle, so its outer
            // edge lands on the square's edge. Example: side 100 and border 4 give (100 - 4) / 2 =
            // 48, with the outer edge at 50.
            this.borderRadius = Math.min((this.borderRect.height() - this.borderWidth) / 2.0F, (this.borderRect.width() - this.borderWidth) / 2.0F);

            this.progressRect.set(this.borderRect);
            if (this.borderWidth > 0) {
                float inset = this.borderWidth / 2f;
                this.progressRect.inset(inset, inset);
            }
            this.imageRect.set(this.borderRect);
            // Without overlay the image sits inside the ring, inset one pixel less than the border
            // so it tucks under the ring's inner edge. Example: square (50, 0, 150, 100) with
            // border 4 gives (53, 3, 147, 97) and circleRadius 47, against a ring inner edge at
            // 46.
            if ((this.borderOverlay == DEFAULT_FLAG) && (this.borderWidth > 0))
                this.imageRect.inset(this.borderWidth - 1.0F, this.borderWidth - 1.0F);
            this.circleRadius = Math.min(this.imageRect.height() / 2.0F, this.imageRect.width() / 2.0F);

            // The gradient runs diagonally from imageRect's top-left to its bottom-right corner.
            if ((this.gradientColors != null) && (this.gradientColors.length > 1)) {
                this.gradientPaint.setStyle(Paint.Style.FILL);
                this.gradientPaint.setAntiAlias(true);
                LinearGradient gradient = new LinearGradient(this.imageRect.left, this.imageRect.top, this.imageRect.right, this.imageRect.bottom, this.gradientColors, this.gradientPositions, Shader.TileMode.CLAMP);

                this.gradientPaint.setShader(gradient);
            }

            applyColorFilter();
            // Needs the new shader, bitmap size and imageRect set above.
            updateShaderMatrix();
            invalidate();
        }
    }

    /**
     * Center-crop: scales the bitmap evenly so it covers imageRect, centers the overflow and
     * shifts it into imageRect; the cross-multiplied test compares aspect ratios without division.
     * Example: a 300x200 bitmap in a 94x94 imageRect at (53, 3): 300 * 94 > 94 * 200, so scale =
     * 94 / 200 = 0.47 and dx = (94 - 141) * 0.5 = -23.5, which (int)(dx + 0.5) makes -23, for a
     * translate of (30, 3).
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0.0F;
        float dy;
        this.shaderMatrix.set(null);
        if (this.bitmapWidth * this.imageRect.height() > this.imageRect.width() * this.bitmapHeight) {
            scale = this.imageRect.height() / this.bitmapHeight;
            dx = (this.imageRect.width() - this.bitmapWidth * scale) * 0.5F;
            dy = 0.0F;
        } else {
            scale = this.imageRect.width() / this.bitmapWidth;
            dy = (this.imageRect.height() - this.bitmapHeight * scale) * 0.5F;
        }
        this.shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels before imageRect's origin is added.
        this.shaderMatrix.postTranslate((int) (dx + 0.5F) + this.imageRect.left, (int) (dy + 0.5F) + this.imageRect.top);
        this.bitmapShader.setLocalMatrix(this.shaderMatrix);
    }

    /**
     * The animator is cancelled and dropped before progress is zeroed, so no later frame sets the
     * sweep again.
     */
    public void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // 确保角度归零
        setProgress(0f);
    }

    public boolean isBorderOverlay() {
        return this.borderOverlay;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    @Override
    public ColorFilter getColorFilter() {
        return this.colorFilter;
    }

    /**
     * Always reports CENTER_CROP, matching the crop done by the shader matrix.
     */
    @Override
    public ScaleType getScaleType() {
        return ScaleType.CENTER_CROP;
    }

    public boolean isDisableCircularTransformation() {
        return this.disableCircularTransformation;
    }

    /**
     * 开始播放进度弧动画，角度从 360 递减到 0
     * @param totalDuration 动画总时长（毫秒）
     */
    public void startAnimation(long totalDuration) {
        cancelAnimation(); // 确保动画状态干净

        progressAnimator = ValueAnimator.ofFloat(360f, 0f);
        progressAnimator.setDuration(totalDuration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        // Each frame goes through applyAnimatedProgress to setProgress; the animator is kept so
        // cancelAnimation can stop it.
        progressAnimator.addUpdateListener(this::applyAnimatedProgress);
        progressAnimator.start();
    }

    /**
     * Stops the animator once the view leaves the window and returns progress to 0.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }


    /**
     * Paint order sets the stacking: fill, then gradient, then image, then border ring, with the
     * progress arc on top.
     */
    public void onDraw(Canvas canvas) {
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }
        // Covers both a drawable that could not be converted and a view with no image set yet.
        if (this.bitmap == null)
            return;
        // Skipped for 0, which is transparent and the attribute default.
        if (this.fillColor != 0) {
            // 绘制填充背景
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, fillPaint);
        }
        if ((gradientColors != null) && (gradientColors.length > 1)) {
            // 绘制渐变背景
            canvas.drawCircle(imageRect.centerX(), imageRect.centerY(), circleRadius, gradientPaint);
        }
        // 绘制图片
        canvas.drawCircle(this.imageRect.centerX(), this.imageRect.centerY(), this.circleRadius, this.bitmapPaint);
        // 绘制边框
        if (this.borderWidth > 0)
            canvas.drawCircle(this.borderRect.centerX(), this.borderRect.centerY(), this.borderRadius, this.borderPaint);
        // 绘制进度弧
        if (progress > 0 && borderWidth > 0) {
            // -90 degrees is 12 o'clock and the sweep runs clockwise, so at 90 the arc covers the
            // top-right quarter.
            canvas.drawArc(progressRect, -90f, progress, false, progressPaint);
        }
    }

    /**
     * This is the call that completes setup once layout gives the view a size.
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Only false is accepted, and it changes nothing.
     */
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds)
            throw new IllegalArgumentException("adjustViewBounds not supported.");
    }

    /**
     * Only the paint depends on the color, so no geometry is rebuilt.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == this.borderColor)
            return;
        this.borderColor = borderColor;
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    /**
     * Changes how far the image is inset, so geometry is rebuilt.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay)
            return;
        this.borderOverlay = borderOverlay;
        updateShader();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth)
            return;
        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Kept here and put on bitmapPaint instead of going to ImageView, so it tints the shader-drawn
     * circle and getColorFilter returns it.
     */
    public void setColorFilter(ColorFilter cf) {
        if (cf == this.colorFilter)
            return;
        this.colorFilter = cf;
        applyColorFilter();
        invalidate();
    }

    /**
     * Either direction re-reads the drawable: turning it on clears the bitmap, turning it off
     * converts the drawable again.
     */
    public void setDisableCircularTransformation(boolean disableCircularTransformation) {
        if (this.disableCircularTransformation == disableCircularTransformation)
            return;
        this.disableCircularTransformation = disableCircularTransformation;
        refreshBitmap();
    }

    /**
     * Each image setter lets ImageView store the new drawable first, so getDrawable in
     * refreshBitmap sees it.
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        refreshBitmap();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        refreshBitmap();
    }

    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        refreshBitmap();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        refreshBitmap();
    }

    /**
     * Padding moves or shrinks the square bounds.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateShader();
    }

    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    /**
     * Clamps to 0..360: 400 becomes 360 and -5 becomes 0.
     */
    public void setProgress(float angle) {
        this.progress = Math.max(0f, Math.min(360f, angle));
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        if (color == progressColor)
            return;
        progressColor = color;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Only CENTER_CROP is accepted, and it is not passed on, since initView already set it on the
     * superclass.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE)
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", new Object[]{scaleType}));
    }


    public CircleImageFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.imageRect = new RectF();
        this.borderRect = new RectF();
        this.progressRect = new RectF();
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.borderPaint = new Paint();
        this.fillPaint = new Paint();
        this.gradientPaint = new Paint();
        this.progressPaint = new Paint();

        // 索引为 R.styleable.CircleImageFrameView 中各属性的位置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageFrameView, defStyle, 0);
        // Each read falls back when unset: a border of dpIntToPx(context, 1), a white border, no
        // overlay and a transparent fill.
        this.borderWidth = typedArray.getDimensionPixelSize(3, ViewFitterUtilKt.dpIntToPx(context, 1));
        this.borderColor = typedArray.getColor(0, Color.WHITE);
        this.borderOverlay = typedArray.getBoolean(2, DEFAULT_FLAG);
        this.fillColor = typedArray.getColor(1, Color.TRANSPARENT);

        // By default the arc takes the border color.
        this.progressColor = borderColor;
        // The arrays always hold two entries. Only indices 4 and 5 write
        // here, into slots 0 and 1 at positions 0 and 1.
        int colorCount = typedArray.getIndexCount();
        this.gradientColors = new int[2];
        this.gradientPositions = new float[]{0.0F, 1.0F};
        // getIndexCount and getIndex list only attributes actually set, so an unset gradient color
        // leaves its slot at 0, which is Color.TRANSPARENT.
        for (int i = 0; i < colorCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 4) {
                // 渐变起始色
                this.gradientColors[0] = typedArray.getColor(index, Color.TRANSPARENT);
                this.gradientPositions[0] = 0.0F;
            } else if (index == 5) {
                // 渐变结束色
                this.gradientColors[1] = typedArray.getColor(index, Color.TRANSPARENT);
                this.gradientPositions[1] = 1.0F;
            }
        }
        // Recycled after the last read; the array must not be used after this.
        typedArray.recycle();
        initView();
    }
}
