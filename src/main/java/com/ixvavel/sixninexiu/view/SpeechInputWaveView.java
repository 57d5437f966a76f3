/*
 * Draws rings centred in the view that shrink from maxRadius to initialRadius while their opacity
 * rises, for as long as the view is running. start() launches spawnRunnable, which adds a
 * WaveCircle and reposts itself every speed ms until stop() clears running. onDraw computes each
 * ring's radius and alpha from its age, drops rings older than duration, and keeps redrawing every
 * 10 ms while any remain.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 录音时显示的水波纹效果
 */
public class SpeechInputWaveView extends View {

	// 初始半径 (单位：px)
	private float initialRadius = 100;
	// 最大半径 (单位：px)
	private float maxRadius;
	private boolean maxRadiusSet;
	// 相对于宽高较小值的比例
	private float maxRadiusRate = 0.5f;
	/**
	 * stop() only clears this, so the next scheduled run of spawnRunnable ends the loop, and rings
	 * already drawn still fade out.
	 */
	private boolean running;
	// 最后一个圆出现的时间
	private long lastCircleTime;

	// 画笔
	private Paint paint;
	// 持续的时间（每个圆出现到消失的时间）
	private long duration = 500;
	// 两次出现的时间间隔，和duration一起控制当前有几个圆圈出现
	private int speed = 400;

	// 插值器，控制out-in速率
	private Interpolator interpolator = new LinearInterpolator();

	private List<WaveCircle> circles = new ArrayList<WaveCircle>();

	private Runnable spawnRunnable = new Runnable() {
		@Override
		public void run() {
			if (running) {
				addCircle();
				postDelayed(spawnRunnable, speed);
			}
		}
	};

	public SpeechInputWaveView(Context context) {
		this(context, null);
	}

	public SpeechInputWaveView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(10);
		setStyle(Paint.Style.STROKE);
	}

	/**
	 * Rings are never created closer than speed ms apart; a call sooner than that returns without
	 * adding anything.
	 */
	private void addCircle() {
		long time = System.currentTimeMillis();
		// 控制两个圆出现的时间间隔
		if (time - lastCircleTime < speed) {
			return;
		}
		WaveCircle c = new WaveCircle();
		circles.add(c);
		invalidate();
		lastCircleTime = time;
	}

	public boolean isRunning() {
		return running;
	}

	public void start() {
		if (!running) {
			running = true;
			spawnRunnable.run();
		}
	}

	public void stop() {
		running = false;
	}

	@Override
	public void onDraw(Canvas canvas) {
		Iterator<WaveCircle> iterator = circles.iterator();
		while (iterator.hasNext()) {
			WaveCircle circle = iterator.next();
			// With duration 500 and speed 400, at most two rings are alive at once; expired ones
			// are removed through the iterator while looping.
			if (System.currentTimeMillis() - circle.startTime < duration) {
				paint.setAlpha(circle.getAlpha());
				canvas.drawCircle(getWidth() / 2, getHeight() / 2,
						circle.getRadius(), paint);
			} else {
				iterator.remove();
			}
		}
		if (circles.size() > 0) {
			postInvalidateDelayed(10);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (!maxRadiusSet) {
			// Uses the smaller side times maxRadiusRate, e.g. a 400×300 view at rate 0.5 gives 150
			// px.
			maxRadius = Math.min(w, h) * maxRadiusRate / (float) 1;
		}
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInitialRadius(float radius) {
		this.initialRadius = radius;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		// Null falls back to linear because getAlpha and getRadius call the interpolator
		// unconditionally.
		if (interpolator == null) {
			this.interpolator = new LinearInterpolator();
		}
	}

	public void setMaxRadius(float maxRadius) {
		this.maxRadius = maxRadius;
		maxRadiusSet = true;
	}

	public void setMaxRadiusRate(float maxRadiusRate) {
		this.maxRadiusRate = maxRadiusRate;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setStyle(Paint.Style style) {
		paint.setStyle(style);
	}

	public class WaveCircle {
		private long startTime;

		public WaveCircle() {
			startTime = System.currentTimeMillis();
		}

		/** 不透明度随时间逐渐增大，最小为20 */
		public int getAlpha() {
			// percent falls from 1 at birth to 0 at duration; with the linear interpolator, a ring
			// 250 ms into a 500 ms duration gives 0.5 and alpha 127, and alpha never drops below
			// 20.
			float percent = 1.0f - (System.currentTimeMillis() - startTime) * 1.0f
					/ duration;
			int alpha = (int) (255 * (1.0f - interpolator
					.getInterpolation(percent)));
			if (alpha < 20) {
				alpha = 20;
			}
			return alpha;
		}

		/** 从 最大半径 到 初始半径 渐变 */
		public float getRadius() {
			// With initialRadius 100 and maxRadius 150, percent 0.5 gives radius 125.
			float percent = 1.0f - (System.currentTimeMillis() - startTime) * 1.0f
					/ duration;
			return initialRadius
					+ interpolator.getInterpolation(percent)
					* (maxRadius - initialRadius);
		}
	}

}
