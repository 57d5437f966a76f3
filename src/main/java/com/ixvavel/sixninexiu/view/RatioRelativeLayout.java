/*
 * A RelativeLayout that can take its height from its width by a fixed ratio and clip its own
 * drawing to a rounded rectangle with a separate radius per corner. The constructor reads the
 * ratio and radii from XML attributes. onLayout records the laid-out size that onDraw uses to
 * build the clip path. Radius setters trigger a redraw, and the ratio setter triggers a new
 * layout.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.R;

@SuppressLint("DrawAllocation")
public class RatioRelativeLayout extends RelativeLayout {
    private Context context;
    /**
     * Width divided by height; 0 or less leaves the height to the normal measure spec.
     */
    private float aspectRatio;
    /**
     * Fallback for any corner whose own radius is 0.
     */
    private float cornerRadius;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    private float leftTopRadius;

    public void setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
        invalidate();
    }

    private float rightTopRadius;

    public void setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
        invalidate();
    }

    private float leftBottomRadius;

    public void setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
        invalidate();
    }

    private float rightBottomRadius;

    public void setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
        invalidate();
    }

    /**
     * Set in onLayout; both stay 0 until the first layout, so onDraw does not clip before then.
     */
    private float viewWidth;
    private float viewHeight;

    private int dpToPx(float dps) {
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 + 0.5, truncated to 8.
        return (int) (dps * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void initLayerType() {
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so a software
        // layer is used there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public RatioRelativeLayout(Context context) {
        this(context, null);
        initLayerType();
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initLayerType();
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayerType();
        this.context = context;
        // Attributes are read by index: 0 ratio, 1 shared radius, 2 left-bottom, 3 left-top, 4
        // right-bottom, 5 right-top; unset ones fall back to 0 because the fields are still 0
        // here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        aspectRatio = typedArray.getFloat(0, aspectRatio);
        cornerRadius = typedArray.getDimension(1, dpToPx(cornerRadius));
        leftTopRadius = typedArray.getDimension(3, dpToPx(leftTopRadius));
        rightTopRadius = typedArray.getDimension(5, dpToPx(rightTopRadius));
        leftBottomRadius = typedArray.getDimension(2, dpToPx(leftBottomRadius));
        rightBottomRadius = typedArray.getDimension(4, dpToPx(rightBottomRadius));
        // A corner left at 0 inherits cornerRadius, so setting only the shared radius rounds all
        // four corners, while explicit per-corner values win.
        if (leftTopRadius == 0) {
            leftTopRadius = cornerRadius;
        }
        if (rightTopRadius == 0) {
            rightTopRadius = cornerRadius;
        }
        if (rightBottomRadius == 0) {
            rightBottomRadius = cornerRadius;
        }
        if (leftBottomRadius == 0) {
            leftBottomRadius = cornerRadius;
        }
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float maxTopR = Math.max(leftTopRadius, leftBottomRadius);
        float maxBottomR = Math.max(rightTopRadius, rightBottomRadius);
        float maxMaxR = maxTopR + maxBottomR;
        float maxLeftR = Math.max(leftTopRadius, rightTopRadius);
        float maxRightR = Math.max(leftBottomRadius, rightBottomRadius);
        float maxMaxR2 = maxLeftR + maxRightR;
        // Clips only when the corners fit: width must be at least the larger left radius plus the
        // larger right radius, and height must exceed the larger top plus the larger bottom;
        // otherwise the layout draws unclipped.
        if (viewWidth >= maxMaxR && viewHeight > maxMaxR2) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left curve; each corner is a
            // quadratic curve whose control point is the sharp corner, approximating a round arc.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            //绘制右上角的圆弧
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            //绘制右下角的圆弧
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            //绘制左下角的圆弧
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            //绘制左上角的圆弧
            path.quadTo(0, 0, leftTopRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With ratio 1.5 and a 300 px width spec, the height is forced EXACTLY to 200 px; the
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, aspectRatio > 0f
                ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY)
                : heightMeasureSpec);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Requests a layout rather than an invalidate because the ratio changes the measured size.
        requestLayout();
    }
}
