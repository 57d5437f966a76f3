/*
 * Clips its children to a rounded rectangle or a circle inside the padding, can draw a border
 * along that outline, and ignores touches that fall outside the shape. onSizeChanged rebuilds the
 * shared path and region from the current size and padding. dispatchDraw masks the drawing with
 * the path, and dispatchTouchEvent tests each touch point against the region. Until the first size
 * change the region is empty, so every touch is rejected.
 */
package com.ixvavel.sixninexiu.lib.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.lib.R;

public class RCRelativeLayout extends RelativeLayout {

    /**
     * Eight values in the x/y pair order that Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] cornerRadii;
    private Path path;
    private Region region;
    private boolean roundAsCircle;
    private Paint paint;
    private int strokeWidth;
    private int strokeColor;
    private int circleOffset = 10;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.cornerRadii = new float[8];
        this.roundAsCircle = false;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        roundAsCircle = array.getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false);
        strokeColor = array.getColor(R.styleable.RCRelativeLayout_stroke_color, Color.WHITE);
        strokeWidth = array.getDimensionPixelSize(R.styleable.RCRelativeLayout_stroke_width, 0);
        // round_corner is the fallback for each per-corner attribute, so with round_corner at 8px
        // and round_corner_top_left at 0, only the top-left corner stays square.
        int cornerRadius = array.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner, 0);
        int topLeftRadius = array.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_left, cornerRadius);
        int topRightRadius = array.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_right, cornerRadius);
        int bottomLeftRadius = array.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_left, cornerRadius);
        int bottomRightRadius = array.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_right, cornerRadius);
        array.recycle();
        cornerRadii[1] = cornerRadii[0] = topLeftRadius;
        cornerRadii[3] = cornerRadii[2] = topRightRadius;
        cornerRadii[5] = cornerRadii[4] = bottomRightRadius;
        cornerRadii[7] = cornerRadii[6] = bottomLeftRadius;
        path = new Path();
        region = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // An offscreen layer, so the DST_IN pass below cuts only into this view's own pixels and
        // not into what the parent has already drawn; restore composites the result back.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The stroke is centred on the outline, and the mask that follows removes its outer
            // half, so doubling leaves strokeWidth visible inside: a 3px width draws 6px, of which
            // 3px remains.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // DST_IN keeps the children and the border only where this opaque fill covers them, which
        // clips everything outside the path.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch goes unconsumed, so neither this layout nor its children ever receive it.
        if (!region.contains((int) ev.getX(), (int) ev.getY())) {
            return false; // 如果点击区域不在圆角矩形内，就返回 false
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     @see android.view.View#onSizeChanged(int, int, int, int)
    */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The shape is fitted to the content area inside the padding.
        RectF rectF = new RectF();
        rectF.left = getPaddingLeft();
        rectF.top = getPaddingTop();
        rectF.right = w - getPaddingRight();
        rectF.bottom = h - getPaddingBottom();

        path.reset();

        if (roundAsCircle) { // 如果要剪裁成圆形
            // Half the shorter side, so a 200×100 content area gives a radius of 50.
            float radius = rectF.width() >= rectF.height() ? rectF.height() / 2 : rectF.width() / 2; // 这里永远取較小的边作为圆的半径
            // The centre comes from the full view size, not from the padded rectangle.
            PointF center = new PointF(w / 2, h / 2); // 设定圆心
            path.addCircle(center.x, center.y, radius, Path.Direction.CW);
            path.moveTo(-circleOffset, -circleOffset);
            path.moveTo(w + circleOffset, h + circleOffset);
        } else { // 剪裁成圆角矩形
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        }

        // 计算显示区域
        Region clip = new Region(
                (int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        // Clipping to the padded rectangle keeps touches on the padding outside the region.
        region.setPath(path, clip);
    }

}
