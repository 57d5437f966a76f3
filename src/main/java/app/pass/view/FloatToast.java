/*
 * Shows a view as a floating window through the WindowManager for a fixed time, then removes it.
 * The factory methods inflate or accept the view and pass it to the private constructor, which
 * builds the window layout parameters once. show5 checks the overlay permission, adds the view,
 * and schedules its removal after 3000 or 2000 ms on a scheduler shared by every instance. The
 * showing flag stops the same view from being added again until that scheduled task clears it.
 */
package app.pass.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavel.sixninexiu.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.AppGlobals;
import app.util.CommonUtils;
import app.util.ToastHelper;
import app.util.ToastUtils2;

public class FloatToast {

    public static final boolean VERBOSE = false;
    public static final boolean ENABLED = true;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private View view;
    private LinearLayout layout;
    private Context context;
    private boolean showTime = true;
    private boolean showing;
    public int horizontalMargin;
    public int verticalMargin;
    /**
     * A value of 0 places the window 225dp below the screen center; any other value centers it
     * exactly.
     */
    public int paramsType;
    /**
     * Static, so the one thread runs the removal tasks of every instance, in order of their due
     * times.
     */
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private Toast toast;
    /**
     * Compared exactly, case included, with Build.MANUFACTURER when choosing the window type
     * without the overlay permission.
     */
    private static final String XIAOMI = "Xiaomi";
    private static final String VIVO = "vivo";

    public static FloatToast createWithView(Context context,View view, boolean showTime) {
        return new FloatToast(context,view, showTime);
    }

    /**
     * The layout is inflated with no parent, so the view can be handed straight to addView; textId
     * must name a TextView inside that layout, or the cast or setText call fails.
     */
    public static FloatToast createWithText(Context context,int layout, boolean showTime,int xmlParamsType, int textId,String text) {
        View v = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) v.findViewById(textId)).setText(text);
        return new FloatToast(context,v, showTime, xmlParamsType);
    }

    public static FloatToast createWithSpannable(Context context,int layout, boolean showTime,int xmlParamsType, int textId,SpannableStringBuilder text) {
        View v = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) v.findViewById(textId)).setText(text);
        return new FloatToast(context,v, showTime, xmlParamsType);
    }

    public static FloatToast createWithLayout(Context context,int layout, boolean showTime,int xmlParamsType) {
        View v = LayoutInflater.from(context).inflate(layout, null);
        return new FloatToast(context,v, showTime, xmlParamsType);
    }

    public static FloatToast createWithViewAndType(Context context,View view, boolean showTime, int xmlParamsType) {
        return new FloatToast(context,view, showTime,xmlParamsType);
    }

    /**
     * Passes 0 as the params type, so views from createWithView sit 225dp below center.
     */
    private FloatToast(Context context,View view, boolean showTime) {
        this(context,view, showTime, 0);
    }

    private FloatToast(Context context,View view, boolean showTime, int xmlParamsType) {
        this.context = context;
        this.showTime = showTime;
        showing = false;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = view;
        this.paramsType = xmlParamsType;
        // Must run after paramsType is assigned, because the vertical offset is read from it.
        initLayoutParams();
    }

    /**
     * These static accessors are what the scheduled removal task in show5 calls on its instance.
     */
    public static WindowManager getWindowManager(FloatToast floatToast){
        return floatToast.windowManager;
    }

    public static View getView(FloatToast floatToast){
        return floatToast.view;
    }

    public static boolean setShowing(FloatToast floatToast,boolean showing){
        floatToast.showing = showing;
        return showing;
    }

    /**
     * Opens the system screen where the user can grant this package overlay permission, then
     * closes the prompt dialog.
     */
    private void requestOverlayPermission(Activity activity,DialogInterface dialog, int which) {
        // 启动Activity让用户授权
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        activity.startActivityForResult(intent, 0);
        dialog.dismiss();
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();

        // 设置成WRAP_CONTENT，就不会填充满全屏了。
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // 设置背景色为透明
        layoutParams.format = PixelFormat.TRANSLUCENT;

        // 设置动画
        layoutParams.windowAnimations = R.style.anim_view;

        // Example: an API 26 device with target SDK 30 uses TYPE_APPLICATION_OVERLAY; an API 25
        // device takes the second branch; API 24 and lower, or O and up with a target of 22 or
        // lower, fall through to the permission check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && AppGlobals.appContext.getApplicationInfo().targetSdkVersion > (android.os.Build.VERSION_CODES.LOLLIPOP_MR1)) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N && android.os.Build.VERSION.SDK_INT< android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            int permission = context.getPackageManager().checkPermission("android.permission.SYSTEM_ALERT_WINDOW", context.getPackageName());
            boolean flag = (permission == PackageManager.PERMISSION_GRANTED);
            if (flag) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                // 无悬浮窗权限时：小米、vivo 用 TYPE_PHONE，其他设备用 TYPE_TOAST
                if (XIAOMI.equals(Build.MANUFACTURER) || VIVO.equals(Build.MANUFACTURER)) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        }
        // The window never takes focus or touches, so input goes to whatever lies beneath it, and
        // the screen stays on while it is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
               ;

        // With CENTER gravity, y is an offset from the center, and a positive value moves the
        // window down.
        layoutParams.gravity = Gravity.CENTER;
        if (paramsType == 0){
            layoutParams.y = CommonUtils.dpToPx(context, 225.0F);
        }else {
            layoutParams.y = 0;
        }
    }

    /**
     * 此浮层不可点击，消失后会调用WindowManager的removeView
     */
    public void show5() {
        // With a null context the call does nothing.
        if (null != context) {
            // The check only runs on M and later; below M the view is added without it.
            if (!ToastHelper.hasOverlayPermission() &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only an Activity can host the prompt dialog. Both branches return, so
                // addView below does not run without the permission.
                boolean flag = (context instanceof Activity);
                if (flag) {
                    final Activity activity = (Activity) context;
                    new AlertDialog.Builder(context, R.style.AlertDialogHasTitle)
                            .setMessage("请配置悬浮窗权限")
                            .setPositiveButton(context.getResources().getString(R.string.Ensure), (dialog, which) -> requestOverlayPermission(activity, dialog, which))
                            .setNegativeButton(context.getResources().getString(R.string.Cancel), (dialog, which) -> dialog.dismiss())
                            .show();
                    return;
                } else {
                    if (context != null) {
                        ToastUtils2.showLong("请配置悬浮窗权限");
                    }
                    return;
                }
            }
            // While the view is shown, further calls are ignored: they neither queue a second
            // display nor extend the timer.
            if (!showing) {
                showing = true;
                windowManager.addView(view, layoutParams);
                // The delay is 3000 ms when showTime is true and 2000 ms otherwise.
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (getWindowManager(FloatToast.this) != null && getView(FloatToast.this) != null) {
                            getWindowManager(FloatToast.this).removeView(getView(FloatToast.this));
                        }
                        // Clearing the flag lets a later show5 call add the view again.
                        setShowing(FloatToast.this,false);
                    }
                }, showTime ? 3000 : 2000, TimeUnit.MILLISECONDS);
            }
        }
    }
}
