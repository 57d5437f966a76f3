/*
 * Draws a bar as a filled rounded rectangle whose width in pixels is the progress value, over an
 * optional two-color gradient background. An ObjectAnimator bound to the property name "progress"
 * calls setProgress on each frame, and each setProgress redraws the view. The caller sets the
 * target width with setProgress, then startAnimation replays the bar growing from 0 to that width.
 * Orientation is read only when setGradientColors runs, so setOrientation must come before it.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

	private ObjectAnimator animator;
	private Paint paint;
	private Context context;
	private int color = Color.BLACK;
	private float progress = 0;
	private float radius = 0;
	private int startColor, endColor;
	private long duration = 1000;
	private GradientDrawable background = new GradientDrawable();
	/**
	 * Gradient direction code from 0 to 7, mapped in getOrientationType.
	 */
	private int orientation = 1;

	public ProgressView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		animator = new ObjectAnimator();
		// ObjectAnimator looks up setProgress and getProgress by this name, so renaming them would
		// stop the animation.
		animator.setPropertyName("progress");
		animator.setTarget(this);
	}

	private GradientDrawable.Orientation getOrientationType() {
		if (orientation == 0) {
			return GradientDrawable.Orientation.LEFT_RIGHT;
		} else if (orientation == 1) {
			return GradientDrawable.Orientation.TOP_BOTTOM;
		} else if (orientation == 2) {
			return GradientDrawable.Orientation.RIGHT_LEFT;
		} else if (orientation == 3) {
			return GradientDrawable.Orientation.BOTTOM_TOP;
		} else if (orientation == 4) {
			return GradientDrawable.Orientation.TR_BL;
		} else if (orientation == 5) {
			return GradientDrawable.Orientation.BR_TL;
		} else if (orientation == 6) {
			return GradientDrawable.Orientation.BL_TR;
		} else if (orientation == 7) {
			return GradientDrawable.Orientation.TL_BR;
		}
		// Any code outside 0 to 7 falls back to left to right.
		return GradientDrawable.Orientation.LEFT_RIGHT;
	}

	public void setGradientColors(int startColor, int endColor) {
		this.startColor = startColor;
		this.endColor = endColor;
		// Uses the orientation given by setOrientation, 1 (top to bottom) by default.
		background.setOrientation(getOrientationType());
		background.setColors(new int[]{this.startColor, this.endColor});
		// setBackground exists only from API 16, hence the older call for earlier versions.
		if (Build.VERSION.SDK_INT < 16) {
			setBackgroundDrawable(background);
		} else {
			setBackground(background);
		}
	}

	public void startAnimation() {
		if (animator.isRunning()) {
			// end() jumps the running animation to its final value, so progress holds the target
			// width again before it is read as the new end point.
			animator.end();
		}
		// For example, after setProgress(300) the bar grows from 0 to 300 pixels over duration.
		animator.setFloatValues(0, progress);
		animator.setDuration(duration);
		animator.start();
	}

	public void stopAnimation() {
		if (animator.isRunning()) {
			// end() leaves the bar at its full target width rather than where it stopped.
			animator.end();
		}
	}

	public ObjectAnimator getAnimator() {
		return animator;
	}

	public float getProgress() {
		return progress;
	}

	@SuppressLint({"NewApi", "DrawAllocation"})
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		// Width is progress in pixels, not a fraction of the view's width; the height fills the
		// view.
		RectF rect = new RectF(0, 0, progress, getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
	}

	public void setColor(int color) {
		// Nothing is invalidated here, so the new color shows at the next redraw.
		this.color = color;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * 进度
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}
}
