/*
 * Grows this layout's width from its current value toward the screen width on a java.util.Timer
 * thread, and wraps back to zero at the edge, until stop is called. start computes a per-tick step
 * and schedules ProgressTask. Each tick changes the shared progress field on the timer thread and
 * posts the new width through the handler made with the view. stop clears the volatile moving
 * flag, and the next tick reads it to decide whether to post the finish callback.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class BothLineProgress extends LinearLayout {

	private Context context;
	private Handler uiHandler = new Handler();
	// 进度条布局
	private ViewGroup.LayoutParams layoutParams = null;
	// 进度条宽度
	private float progress = 0;
	// 屏幕的宽度
	private float screenWidth = 0;
	// 进度条移动步长
	private float step = 1;

	private volatile boolean moving = true;

	// 监听加载条结束事件
	private OnFinishListener finishListener;
	private TimerTask timerTask;
	private Timer timer;

	public BothLineProgress(Context context) {
		super(context);
		this.context = context;
		initScreenWidth();
	}

	private void initScreenWidth() {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public void start(long runTime, int runrate) {
		if (runrate < 1) {
			runrate = 10;
		}

		// 获得当前进度条layout
		layoutParams = this.getLayoutParams();

		// start needs the view to already have layout params, and their width is the starting
		// point of the bar.
		progress = layoutParams.width;
		step = (float) (screenWidth - progress);
		// The remaining distance is spread over runTime / runrate ticks: a 1080 px screen, width
		// 0, runTime 2000 and runrate 10 give 200 ticks of 5.4 px.
		step = step / ((float) runTime / runrate);

		// Cancelling any earlier timer and task lets start be called again without two threads
		// moving the bar.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		moving = true;
		timer = new Timer();

		timerTask = new ProgressTask();
		timer.schedule(timerTask, 0, runrate);
	}

	public void stop() {
		moving = false;
		// With a listener the timer keeps running, so the next tick can post onFinished and cancel
		// itself; without one it is cancelled here.
		if (finishListener == null) {
			if (timerTask != null) {
				timerTask.cancel();
			}
			if (timer != null) {
				timer.cancel();
			}
		}
		progress = 0;
	}

	public class ProgressTask extends TimerTask {

		private ProgressTask() {
		}

		@Override
		public void run() {
			if (moving) {
				if (progress >= screenWidth) {
					// 进度条到尾部重新回到首部
					progress = 0;
				} else {
					progress += step;
				}
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
						layoutParams.width = (int) progress;
						setLayoutParams(layoutParams);
					}
				});
			} else {
				if (finishListener!=null) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {

							finishListener.onFinished();
						}
					});
					timerTask.cancel();
					timer.cancel();
				}
			}
		}

	}

	public void setOnFinishLisenter(OnFinishListener finishLisenter) {
		this.finishListener = finishLisenter;
	}

	public interface OnFinishListener {
		public void onFinished();
	}

	public BothLineProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScreenWidth();
	}

	public BothLineProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initScreenWidth();
	}

}
