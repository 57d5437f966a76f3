package com.ixvavel.sixninexiu.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;

/**
 * A layout with a progress line running along its rounded border: starting at the top centre and
 * going clockwise, the line covers {@code progress} percent of the border, over a track of the
 * whole border. Countdown widgets (lucky bag, red packet, week-star box) show their time with it.
 */
public class RoundRectProgressLayout extends ConstraintLayout {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    private final Path progressPath = new Path();
    private final RectF rect = new RectF();
    private final PathMeasure pathMeasure = new PathMeasure();
    private float radius;
    private float strokeWidth;
    private int progress;

    public RoundRectProgressLayout(Context context) {
        this(context, null);
    }

    public RoundRectProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectProgressLayout);
        radius = a.getDimension(R.styleable.RoundRectProgressLayout_rrp_radius, 8 * density);
        strokeWidth = a.getDimension(R.styleable.RoundRectProgressLayout_rrp_strokeWidth, 2 * density);
        progressPaint.setColor(a.getColor(R.styleable.RoundRectProgressLayout_rrp_progressColor, 0xFFFFD900));
        trackPaint.setColor(a.getColor(R.styleable.RoundRectProgressLayout_rrp_trackColor, 0x33FFFFFF));
        progress = a.getInt(R.styleable.RoundRectProgressLayout_rrp_progress, 0);
        a.recycle();
        for (Paint paint : new Paint[]{trackPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        setWillNotDraw(false);
    }

    /** Percent of the border covered, 0 to 100 (values outside are clamped). */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(100, progress));
        if (this.progress != clamped) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = strokeWidth / 2f;
        rect.set(half, half, w - half, h - half);
        float r = Math.min(radius, Math.min(rect.width(), rect.height()) / 2f);
        // Built by hand so that the path starts at the top centre and runs clockwise.
        borderPath.reset();
        borderPath.moveTo(rect.centerX(), rect.top);
        borderPath.lineTo(rect.right - r, rect.top);
        borderPath.arcTo(new RectF(rect.right - 2 * r, rect.top, rect.right, rect.top + 2 * r), -90, 90);
        borderPath.lineTo(rect.right, rect.bottom - r);
        borderPath.arcTo(new RectF(rect.right - 2 * r, rect.bottom - 2 * r, rect.right, rect.bottom), 0, 90);
        borderPath.lineTo(rect.left + r, rect.bottom);
        borderPath.arcTo(new RectF(rect.left, rect.bottom - 2 * r, rect.left + 2 * r, rect.bottom), 90, 90);
        borderPath.lineTo(rect.left, rect.top + r);
        borderPath.arcTo(new RectF(rect.left, rect.top, rect.left + 2 * r, rect.top + 2 * r), 180, 90);
        borderPath.close();
        pathMeasure.setPath(borderPath, false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        canvas.drawPath(borderPath, trackPaint);
        if (progress > 0) {
            progressPath.reset();
            float length = pathMeasure.getLength();
            pathMeasure.getSegment(0, length * progress / 100f, progressPath, true);
            canvas.drawPath(progressPath, progressPaint);
        }
    }
}
