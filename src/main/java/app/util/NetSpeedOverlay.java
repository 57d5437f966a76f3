/*
 * Shows a small system-overlay text near the top of the screen with the kilobytes this app
 * received in the last second. The handler loop samples TrafficStats for the app's uid and shows
 * the difference from the previous sample divided by 1024. It then reschedules itself every 1000
 * ms; show starts the loop and hide stops it. The shown flag decides whether the view is added and
 * removed, while sampling runs either way.
 */
package app.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

public class NetSpeedOverlay {

	private WindowManager windowManager;
	private TextView speedView;
	private LayoutParams layoutParams;
	private final static String TAG = "NetSpeedStatistics";
	private boolean shown = false;
	private Context context;
	private long rxBytes = 0;
	private long lastRxBytes = 0;
	private int uid;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			lastRxBytes = rxBytes;
			rxBytes = TrafficStats.getUidRxBytes(uid);
			// Example: samples of 204,800 then 307,200 bytes give 102,400 / 1024 = 100 KB.
			speedView.setText(context.getResources().getString(R.string.net_speed, (rxBytes - lastRxBytes) / 1024));
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	/**
	 * 请在显示之前调用 默认是显示状态
	 */
	public NetSpeedOverlay(Context context) {
		this.context = context;
		shown = true;
		uid = context.getApplicationInfo().uid;
		createView();
	}

	/**
	 * The handler samples again at once, so the first value shown covers almost no time and is
	 * near 0.
	 */
	private void refreshSpeed() {
		lastRxBytes = rxBytes;
		rxBytes = TrafficStats.getUidRxBytes(uid);
		handler.sendEmptyMessage(0);
	}

	public void createView() {
		speedView = (TextView) View.inflate(context, R.layout.liveroom_netspeed_layout, null).findViewById(R.id.tv_net_speed);
		// Both counters are still 0 here, so the initial text shows 0.
		speedView.setText(context.getResources().getString(R.string.net_speed, (rxBytes - lastRxBytes) / 1024));
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new LayoutParams();
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.type = LayoutParams.TYPE_SYSTEM_OVERLAY;
		layoutParams.flags = LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// The view sits one fifth of the display width from the left and 2 pixels from the top.
		layoutParams.x = windowManager.getDefaultDisplay().getWidth() / 5;
		layoutParams.y = 2;
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
	}

	public void hide() {
		try {
			// Removing every pending message ends the one-second loop, even when the view was
			// never added.
			handler.removeCallbacksAndMessages(null);
			if (shown) {
				windowManager.removeView(speedView);
			}
		} catch (Exception e) {
		}
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public void show() {
		try {
			if (shown)
				windowManager.addView(speedView, layoutParams);
			refreshSpeed();
		} catch (Exception e) {
		}
	}

}
