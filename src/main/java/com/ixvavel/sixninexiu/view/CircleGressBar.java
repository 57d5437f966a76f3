/*
 * Draws a countdown ring: a full background circle, an arc sweeping progressValue out of
 * maxProgress of 360 degrees, and centered text. The text shows remainingSeconds with an s suffix
 * or, after showFinishedText, a fixed finished label. Colors, radius, sizes, starting progress,
 * maximum and start direction come from styled attributes, with defaults in the constructor.
 * setProgress stores the remaining share rather than the elapsed one. setTime and showFinishedText
 * only change fields that the next draw reads.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

import app.util.CommonUtils;

public class CircleGressBar extends View {

	// 进度条属性
	private int arcColor;
	private float radius;
	private int fillColor;
	private int textColor;
	private float textSize;
	private float strokeWidth;
	private int maxProgress;
	private int direction;
	// 动画进度值
	private float progressValue;
	private Paint paint;
	private ValueAnimator animator;
	private Rect textBounds;
	private String timeText;
	private int textBaseline;
	private int remainingSeconds = 120;
	private float progressOffset = 0;
	private boolean finished = false;

	public CircleGressBar(Context context) {
		this(context, null);
	}

	public CircleGressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleGressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// When an attribute is absent, the defaults apply: a 60 dp radius, 10 dp stroke, 12 dp
		// text, progress 50 of 100, and direction 3, which DirectionEnum maps to BOTTOM at 90
		// degrees.
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs, // 属性集合
				R.styleable.CircleGressBar, // attr.xml中自定义的name
				defStyleAttr, // 在styles.xml中的主题id
				0 // 指定节点对应的style的id
		);

		// 自定义属性
		arcColor = a.getColor(3, ContextCompat.getColor(getContext(), R.color.colorPrimary));
		radius = a.getDimension(4, CommonUtils.dpToPx(getContext(), 60.0f));
		fillColor = a.getColor(1, ContextCompat.getColor(getContext(), R.color.inside_color));
		textColor = a.getColor(6, ContextCompat.getColor(getContext(), R.color.colorPrimary));
		textSize = a.getDimension(7, CommonUtils.dpToPx(getContext(), 12.0f));
		strokeWidth = a.getDimension(8, CommonUtils.dpToPx(getContext(), 10.0f));
		progressValue = a.getFloat(5, 50);
		maxProgress = a.getInt(2, 100);
		direction = a.getInt(0, 3);

		// The TypedArray is recycled once every value is read, so it must not be read after this.
		a.recycle();

		paint = new Paint();
	}

	public void showFinishedText() {
		textSize = CommonUtils.dpToPx(getContext(), 10.0f);
		// finished is set only here and never cleared, so the label stays until a new view is
		// made.
		finished = true;
	}

	private int measureSize(int measureSpec) {
		// Without an exact spec the size is the radius plus a stroke width, doubled: the defaults
		// give (60 + 10) * 2 = 140 dp.
		int result = (int) ((radius + strokeWidth) * 2);
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		// measureSpec有3种模式：
		// MeasureSpec.UNSPECIFIED 父控件没对子控件加任何束缚，子控件可以得到任意想要的大小
		// MeasureSpec.EXACTLY 父控件决定子控件的确切大小，子控件被限定在给定的边界里，而忽略它本身大小
		// MeasureSpec.AT_MOST 子控件决定自己的大小，它可以是任意大小，但不能大于父控件
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = measureSize(widthMeasureSpec);
		int heightSize = measureSize(heightMeasureSpec);
		// Taking the smaller side keeps the view square, which onDraw relies on by using one
		// center for x and y.
		int measuredSize = Math.min(widthSize, heightSize);
		setMeasuredDimension(measuredSize, measuredSize);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 圆心坐标
		int center = getWidth() / 2;

		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);  // 消除锯齿

		// 画底部圆环
		canvas.drawCircle(center, center, radius, paint);

		paint.setColor(arcColor);

		// 画圆弧,确定圆所在的矩形
		RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
		// Canvas angles start at three o'clock and run clockwise, so BOTTOM's 90 starts at six
		// o'clock; progress 30 of 120 sweeps 90 degrees.
		canvas.drawArc(oval, DirectionEnum.getDegree(direction), progressValue / maxProgress * 360, false, paint);

		textBounds = new Rect();
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setStrokeWidth(0f);

		if (!finished) {
			timeText = getTimeText();
		} else {
			timeText = "领取完";
		}

		// 获取文字显示区域
		paint.getTextBounds(timeText, 0, timeText.length(), textBounds);
		// 重新定位文字位置
		final Paint.FontMetricsInt fontMetrics =paint.getFontMetricsInt();
		// Centers the font's top-to-bottom box vertically: with height 200, top -30 and bottom 8,
		// the baseline is (200 - 8 - 30) / 2 + 30 = 111.
		textBaseline = (getMeasuredHeight()-fontMetrics.bottom+fontMetrics.top)/2-fontMetrics.top;
		canvas.drawText(timeText, getMeasuredWidth() /2 - textBounds.width()/2, textBaseline, paint);
	}

	private String getTimeText() {
		String timeText = remainingSeconds + "s";
		return timeText;
	}

	public synchronized float getProgress() {
		return progressValue;
	}

	public synchronized void setMaxProgress(int maxProgress) {
		if (maxProgress < 0) {
			throw new IllegalArgumentException("maxProgress should not be less than 0");
		}
		this.maxProgress = maxProgress;
	}

	public synchronized void setProgress(int progress) {
		// The stored value is the remaining share, clamped to 0..maxProgress: max 120 and progress
		// 30 store 90, a 270 degree arc, and any progress above max stores 0.
		progress = this.maxProgress - progress;
		if (progress < 0) {
			progress = 0;
		}
		if (progress > this.maxProgress) {
			progress = this.maxProgress;
		}
		this.progressValue = progress;
		// postInvalidate lets this be called from a thread other than the UI thread.
		postInvalidate();
	}

	public void setTime(int time) {
		// Also restores the 12 dp size that showFinishedText shrinks, but it leaves finished set
		// and does not redraw.
		textSize = CommonUtils.dpToPx(getContext(), 12.0f);
		remainingSeconds = time;
	}

	private void startAnimation(float endProgress) {
		animator = ObjectAnimator.ofFloat(0, endProgress);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progressValue = ((Float) animation.getAnimatedValue()).floatValue();
				postInvalidate();
			}
		});

		animator.setDuration(100L);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	/**
	 * Maps the direction attribute's codes 0 to 3 to canvas start angles.
	 */
	public enum DirectionEnum {
		LEFT(0, 180.0f),
		TOP(1, 270.0f),
		RIGHT(2, 0),
		BOTTOM(3, 90.0f);

		private final int direction;
		private final float degree;

		DirectionEnum(int direction, float degree) {
			this.direction = direction;
			this.degree = degree;
		}

		public boolean equalsDescription(int direction) {
			return this.direction == direction;
		}

		public float getDegree() {
			return degree;
		}

		public int getDirection() {
			return direction;
		}

		/**
		 * Unknown codes fall back to RIGHT through getDirection, so for them the angle is 0
		 * degrees.
		 */
		public static float getDegree(int direction) {
			DirectionEnum directionEnum = getDirection(direction);
			if (directionEnum == null) {
				return 0;
			}

			return directionEnum.getDegree();
		}

		public static DirectionEnum getDirection(int direction) {
			for (DirectionEnum e : DirectionEnum.values()) {
				if (e.equalsDescription(direction)) {
					return e;
				}
			}
			return RIGHT;
		}
	}

}
