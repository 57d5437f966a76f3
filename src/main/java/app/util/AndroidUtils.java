/*
 * Static Android helpers that each work on their own from a Context, Activity or EditText: finding
 * the current process name, reading screen and status bar sizes in pixels, reading the package
 * version name, sending a Back key, hiding and showing the soft keyboard, taking window
 * screenshots and asking the media scanner to index a file. The two capture methods reuse
 * getScreenWidth and getScreenHeight for their crop size. The getters return null, 0 or an empty
 * string when their lookup fails, instead of throwing. The private constructor throws, so the
 * class is used only through its static methods.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;

public class AndroidUtils {

    /**
     * util should not be initialized.
     */
    private AndroidUtils() {
        // Throwing here also stops reflection from creating an instance.
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * 获取当前进程名
     */
    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Matches this process's pid against the running app processes. If nothing matches, or
            // any exception is thrown (including from a null list returned by the service), the
            // method returns null.
            for (ActivityManager.RunningAppProcessInfo proInfo : am.getRunningAppProcesses()) {
                if (proInfo.pid == pid) {
                    return proInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get screen height.
     *
     * @param context context
     * @return screen height
     */
    public static int getScreenHeight(Context context) {
        try {
            WindowManager WM = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            WM.getDefaultDisplay().getMetrics(dm);
            // Height in pixels from the default display's current metrics; any exception yields 0
            // instead of propagating.
            return dm.heightPixels;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Get screen width.
     *
     * @param context context
     * @return screen width
     */
    public static int getScreenWidth(Context context) {
        try {
            WindowManager WM = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            WM.getDefaultDisplay().getMetrics(dm);
            return dm.widthPixels;
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Get the height of status bar
     *
     * @param context context
     * @return  the height of status bar (in pixels)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; getIdentifier returns 0 when the name is not
        // found, so the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Get current version name from AndroidManifest.xml
     */
    public static String getVersionName(Context context) {

        try {
            // Flags 0 request only the basic package info; a package that cannot be found gives an
            // empty string rather than null.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Version name
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * press back
     */
    public static void pressBackKey(final Activity activity) {
        //模拟一个返回按键
        new Thread() {
            // The synchronous key send runs on a new thread so the caller's thread is not blocked;
            // if the send throws, the activity is finished instead.
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    //捕获到异常时关掉这个Activity
                    activity.finish();
                }
            }
        }.start();
    }

    public static void hideSoftInput(Activity act) {
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View v = act.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideEditTextSoftInput(Context mContext, EditText mEtContent) {
        if (mEtContent != null) {
            // The application context supplies the service, while the window token comes from the
            // EditText itself; a null field is ignored.
            InputMethodManager inputMethodManager = (InputMethodManager)
                    mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
            }
        }
    }

    public static void showSoftInput(EditText mEtContent) {
        if (mEtContent != null) {
            // The field is made focusable and given focus before the request, so the keyboard
            // opens for this field.
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
            final InputMethodManager inputManager = (InputMethodManager) mEtContent.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(mEtContent, 0);
            }
        }
    }

    public static Bitmap captureScreen(Activity mActivity) {
        View cv = mActivity.getWindow().getDecorView();
        // The decor view's drawing cache is built, cropped from the top-left corner to the screen
        // width and height, and then destroyed; the cropped bitmap is what is returned.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap screenshot = Bitmap.createBitmap(cv.getDrawingCache(), 0, 0, getScreenWidth(mActivity), AndroidUtils.getScreenHeight(mActivity));
        cv.destroyDrawingCache();
        return screenshot;
    }

    public static Bitmap captureScreenWithoutStatusBar(Activity mActivity) {
        View cv = mActivity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height. For a
        // 1920-pixel-high screen with top 72, rows 72 to 1919 are kept, giving a 1848-pixel-high
        // bitmap.
        int statusHeight = frame.top;
        Bitmap bp = Bitmap.createBitmap(bmp, 0, statusHeight, getScreenWidth(mActivity), getScreenHeight(mActivity) - statusHeight);
        cv.destroyDrawingCache();
        return bp;
    }

	public static void scanMediaFile(Context ctx, String file2Add) {
		Uri data = Uri.fromFile(new File(file2Add));
		// Broadcasts a scan request carrying a file URI so the media scanner indexes the new file.
		ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	}
}
