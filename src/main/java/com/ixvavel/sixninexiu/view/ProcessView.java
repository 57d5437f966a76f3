/*
 * Draws a filled circle in the top-left corner and a vertical line running from the circle's
 * bottom to the bottom edge of the view, leaving the line out when hideLine is set. One
 * anti-aliased Paint is reused, and its color is switched between the two shapes on every draw.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.DensityUtil2;

public class ProcessView extends View {

    private Paint paint;
    private int lineColor = Color.parseColor("#ffcacaca");
    private int circleColor = Color.parseColor("#333333");
    private int circleRadius = 0;
    private boolean hideLine;

    public ProcessView(Context context) {
        super(context);
        init(context);
    }

    public ProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ProcessView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The radius is 5.5 passed through DensityUtil2.dp2px; centering the circle at (radius,
        // radius) makes it touch the top and left edges.
        circleRadius = DensityUtil2.dp2px(context, 5.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(circleColor);
        canvas.drawCircle(circleRadius, circleRadius, circleRadius, paint);
        if (!hideLine){
            // 从圆的底部向下画连接线
            paint.setColor(lineColor);
            // The line is dp2px(1) wide, starts at the circle's center x, and runs from y = 2 *
            // radius to the view's height.
            canvas.drawRect(circleRadius, circleRadius * 2, circleRadius + DensityUtil2.dp2px(getContext(), 1), getHeight(), paint);
        }

    }

    public void setHideLine(boolean hideLine) {
        this.hideLine = hideLine;
        // invalidate makes the change appear at the next draw.
        invalidate();
    }
}
