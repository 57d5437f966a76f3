/*
 * Static screen-geometry helpers built on WindowManager, Display and the window's decor view.
 * computeVideoHeight combines them: it starts from the real screen height, and for a real top
 * offset it subtracts that offset and, when a navigation bar seems present, the gap from
 * getNavigationBarHeightDiff.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

import com.blankj.utilcode.util.ScreenUtils;

public class ScreenUtils2 {

	/**
	 * 判断是否既没有实体菜单键也没有实体返回键
	 */
	public static boolean hasNoHardwareKeys(Context context){
        boolean hasHardwareMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasHardwareBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasHardwareMenuKey && !hasHardwareBackKey;
	}
	
	
	/**
	 * Landscape counts the bar as shown when the content width differs from the real display
	 * width. Portrait does so when the visible frame's bottom differs from the real height.
	 */
	public static boolean isNavigationBarShown(Context context, Window window){
		Display display = window.getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getRealSize(point);

		View decorView = window.getDecorView();

		Configuration conf = context.getResources().getConfiguration();	
		if (Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
			View contentView = decorView.findViewById(android.R.id.content);
			return contentView.getWidth()!=point.x;
		} else {
			Rect rect = new Rect();
			decorView.getWindowVisibleDisplayFrame(rect);
			return (rect.bottom!=point.y);
		}
	}
	
	/**
	 * 获取实际屏幕高度
	 * **/
	public static int getRealScreenHeight(Context context){
		DisplayMetrics dm = new DisplayMetrics();  
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);  
		windowManager.getDefaultDisplay().getRealMetrics(dm);  
		return dm.heightPixels;

	}

	/**
	 * 获取导航栏高度，窗口高度与实际高度相同时返回0
	 */
	public static int getNavigationBarHeightDiff(Context context){
		int navigationHeight = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int h1 = windowManager.getDefaultDisplay().getHeight();
		LogUtil.logDebugTagged("无导航栏状态栏时窗口高度",h1+"");

		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		int height = 0;
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.view.Display");
			@SuppressWarnings("unchecked")
			Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
			method.invoke(display, dm);
			height = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.logDebugTagged("有导航栏状态栏时窗口高度",height+"");
		if(h1 == height){
			navigationHeight = 0;
		}else{
			LogUtil.logDebugTagged("栏状态栏高度",getStatusBarHeight(context)+"");
			// For example, a real height of 2400, a window height of 2232 and a 72px status bar
			// give 2400-2232-72 = 96.
			navigationHeight = height-h1-getStatusBarHeight(context);
		}

		return navigationHeight;
	}

	public static int getStatusBarHeight(Context context) {
		Resources resources = context.getResources();
		// If the platform has no such dimen, getIdentifier returns 0 and the lookup throws
		// Resources.NotFoundException.
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}
	public static int computeVideoHeight(Context context, Window window, int videoViewtop) {
		int h = ScreenUtils2.getRealScreenHeight(context);
		int videoHeight = h;

		int navHeightDiff = 0;

		int h2 = 0;
		if (videoViewtop == -1 || videoViewtop == 0) {
			// A top of -1 or 0 gives a third of the real height, for example 2400/3 = 800.
			videoHeight = h / 3;	
		} else {
			if (ScreenUtils2.isNavigationBarShown(context, window) || ScreenUtils2.hasNoHardwareKeys(context)) {
				navHeightDiff = ScreenUtils2.getNavigationBarHeightDiff(context);	
				h2 = navHeightDiff;
			
			}
			// Here the top is neither 0 nor -1, so this is h - videoViewtop. For example, 2400 -
			// 600 gives 1800, and a 96px gap then gives 1704.
			videoHeight = videoViewtop != 0 ? (h - videoViewtop) : videoViewtop + (h - h2) / 3;
			if (h2 > 0) {
				videoHeight = (h - videoViewtop) - h2;
			}
		}
		return videoHeight;

	}

	/**
	 * <h2>视图在屏幕上的底部位置</h2>
	 *
	 * @return 视图高度为0时返回-1
	 */
	public static int getViewBottomOnScreen(View view) {
		int neededLocOnScreenY = 0;
		if (view != null) {
			int[] loc = new int[2];
			view.getLocationOnScreen(loc);
			// A negative screen y is clamped to 0.
			neededLocOnScreenY = (loc[1] > 0 ? loc[1] : 0);
			// This is the height set in the layout params, not the measured one.
			int videoHeight = view.getLayoutParams().height;
			if (videoHeight == 0) {
				//隐藏状态下不检测尺寸
				return -1;
			}
			neededLocOnScreenY += videoHeight;
			LogUtil.logDebugTagged("videoVideoHeight : ", ScreenUtils.getScreenHeight() + " , " + neededLocOnScreenY);
		}

		return neededLocOnScreenY;
	}

}
