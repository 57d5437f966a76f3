/*
 * Static view helpers with no state of their own. The visibility setters ignore null and skip
 * setVisibility when the view already has the requested state, and the is-checks return false for
 * null. The navigation bar helpers read platform resources, a system property through reflection
 * and a global setting. findDrawableId and getNavigationBarHeight use AppGlobals.appContext, which
 * must be set before they run. The top-activity checks ask ActivityManager for the single most
 * recent task, and the animation helpers set their final visibility or color from listeners, so
 * that state applies only once the animator finishes.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;

import com.ixvavel.sixninexiu.R;

import java.lang.reflect.Method;
import java.util.List;

import app.core.AppGlobals;

import org.jetbrains.annotations.Contract;

/**
 * 描述 View方法工具类
 */
public class ViewUtils2 {

    /**
     * Resolves through the context's Resources; an unknown id throws Resources.NotFoundException.
     */
    public static Drawable loadDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static int findDrawableId(String resName) {
        // Stays 0 when the name is unknown or the lookup throws, so callers must treat 0 as not
        // found.
        int resId = 0;
        try {
            resId = AppGlobals.appContext.getResources().getIdentifier(resName, "drawable", AppGlobals.appContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return resId;
    }

    /**
     * 获取View 在整个窗口的位置
     *
     * @param view
     * @return [x, y]
     */
    public static int[] getViewLocationInWindow(View view) {
        final int[] location = new int[2];
        // Fills [x, y] relative to the window, not the screen.
        view.getLocationInWindow(location);
        return location;
    }

    public static int getNavigationBarHeight() {
        final Resources res = AppGlobals.appContext.getResources();
        // Reports the platform's configured bar height even when no bar is shown;
        // getNavigationBarHeightIfShown adds that check. Returns 0 when the resource is absent.
        int resourceId = res.getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static String getQemuMainKeys() {
        // Stays null below API 19 and whenever the reflective call fails, since every Throwable is
        // swallowed.
        String str = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // SystemProperties is not public API, so it is looked up by name and its
                // get(String) is made accessible.
                Class localClass = Class.forName("android.os.SystemProperties");
                Method localMethod = localClass.getDeclaredMethod("get",
                        String.class);
                localMethod.setAccessible(true);
                String str1 = (String) localMethod.invoke(null,
                        "qemu.hw.mainkeys");
                str = str1;
            } catch (Throwable localThrowable) {
            }
        }
        return str;
    }

    /**
     * 获取屏幕上的虚拟按键栏高度，无或不可读的情况下为0
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeightIfShown(final Context context) {
        // Returns the same dimen as getNavigationBarHeight, but only when hasNavigationBar reports
        // a bar; otherwise 0.
        if (hasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static int getDimenPixels(Context context, int dimenId) {
        // getDimensionPixelSize rounds the dimension to whole pixels.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    private static boolean hasHardwareKeys() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        return !hasBackKey || !hasHomeKey;
    }

    private static boolean isXiaomi() {
        return TextUtils.equals("Xiaomi", Build.MANUFACTURER);
    }

    public static int getNavBarOffset(Context ctx) {
        // 小米手机开启全面屏手势时，加上导航栏高度
        if (isXiaomi()) {
            // Any non-zero value of this global setting counts as enabled, and 0 is the default
            // when it is unset. Example: long side 2160 and bar height 130 give 2290; with the
            // setting at 0 the result is 2160.
            final int b = android.provider.Settings.Global.getInt(ctx.getContentResolver(), "force_fsg_nav_bar", 0);
            if (b != 0) {
                int navH = getNavigationBarHeight();
                return AppGlobals.getScreenLongSide(ctx) + navH;
            }
        }

        return AppGlobals.getScreenLongSide(ctx);
    }

    public static void setGone(final View vv) {
        // Null is ignored, and the call is skipped when the view is already GONE.
        if (vv == null || vv.getVisibility() == View.GONE) {
            return;
        }
        vv.setVisibility(View.GONE);
    }

    public static boolean hasNavigationBar(final Context context) {
        final Resources res = context.getResources();
        // Starts from the platform's boolean config. A "1" in qemu.hw.mainkeys forces false and
        // "0" forces true, while null or any other value keeps the config.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = res.getBoolean(id);
            // Check for keys
            String sNavBarOverride = ViewUtils2.getQemuMainKeys();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }

            return hasNav;
        } else {
            // Without that resource, a device is taken to have a bar when it has no permanent menu
            // key.
            final ViewConfiguration config = ViewConfiguration.get(context);
            return !config.hasPermanentMenuKey();
        }
    }

    /**
     * 设置控件为不可见状态
     *
     * @param view
     */
    public static void setInvisible(final View view) {
        if (view == null || view.getVisibility() == View.INVISIBLE) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * 查看指定的activity实例是否位于栈顶
     *
     * @param cname：指定检测的activity实例完整名字
     * @return
     */
    public static boolean isTopActivity(Context c, String cname) {
        // A null context or an empty name gives false without querying ActivityManager.
        if (c == null || TextUtils.isEmpty(cname)) {
            return false;
        }

        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos;

        // Only the most recent task is requested, and its top activity decides the answer.
        runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            if (componentName != null) {
                // Also true when the top activity's class name is empty. Example: a top "a.B" with
                // cname "a.B" gives true, and with "a.C" gives false.
                return (cname.equals(componentName.getClassName()) || TextUtils.isEmpty(componentName.getClassName()));
            }
        }
        return false;
    }
    /**
     * 查看是否包含 指定的activity实例的名字，同时是否位于栈顶
     *
     * @param cnames：取出来一个符合的就行 指定检测的activity实例完整名字
     * @return
     */
    public static boolean isTopActivityIn(Context c, List<String> cnames) {
        // A null or empty list gives false.
        if (c == null || cnames==null|| cnames.isEmpty()) {
            return false;
        }

        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos;

        runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            if (componentName != null) {
                for (String value : cnames) {
                    // Exact match only; unlike isTopActivity, an empty class name on the top
                    // activity does not count.
                    if (value.equals(componentName.getClassName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isTopActivityUnnamed(Context c) {
        if (c == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> runningTaskInfos;

        runningTaskInfos = am.getRunningTasks(1);
        if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
            ComponentName componentName = runningTaskInfos.get(0).topActivity;
            // True only in the empty-class-name case that isTopActivity also accepts.
            return componentName != null && TextUtils.isEmpty(componentName.getClassName());
        }
        return false;
    }

    /**
     * The contract tells static analysis that null always yields false.
     */
    @Contract("null -> false")
    public static boolean isInvisible(final View vv) {
        return vv != null && vv.getVisibility() == View.INVISIBLE;
    }

    @Contract("null -> false")
    public static boolean isVisible(final View vv) {
        return vv != null && vv.getVisibility() == View.VISIBLE;
    }

    public static void setBottomPadding(final Context context, final View vv) {
        if (vv == null) {
            return;
        }
        // Replaces the bottom padding with 48dp converted to pixels, and keeps the other three
        // sides.
        vv.setPadding(vv.getPaddingLeft(), vv.getPaddingTop(), vv.getPaddingRight(),
                DensityUtil3.dpToPx(context, 48.0F));
    }

    /**
     * 扩散控件
     *
     * @param clickTarget 点击的View,就是startCircularReveal()的参数view
     * @param parent      跟随动画的父容器
     * @param transView   动画View
     * @param toColor     扩散的颜色
     */
    public static void startCircularReveal(View clickTarget, final View parent, final View transView,
                                           final int toColor, int duration) {
        //获取中心点位置
        int cx = (int) (clickTarget.getX() + clickTarget.getMeasuredWidth() / 2);
        // The centre is in transView's coordinates: cx is clickTarget's x plus half its width, and
        // cy is half its height. Example: x 300, width 200 and height 100 give (400, 50). The
        // width is halved in integer math before the float add.
        int cy = clickTarget.getMeasuredHeight() / 2;
        // The circle grows from radius 0 to the parent's width.
        int finalRadius = parent.getWidth();
        // Clears any view Animation attached to either view before the new animator starts.
        parent.clearAnimation();
        transView.clearAnimation();
        Animator anim;
        //获取圆形揭露动画
        if (Build.VERSION.SDK_INT >= 21) {
            anim = ViewAnimationUtils.createCircularReveal(transView, cx, cy, 0, finalRadius);
        } else {
            transView.setAlpha(0.0f);
            anim = ObjectAnimator.ofFloat(transView, "alpha", 0, 1);
        }
        anim.setDuration(duration);
        //设置监听
        anim.addListener(new AnimatorListenerAdapter() {
            // End and cancel both hand the color to parent and remove transView, so the parent
            // ends up colored either way.
            public void onAnimationCancel(Animator animation) {
                hideRevealView();
            }

            public void onAnimationEnd(Animator animation) {
                hideRevealView();
            }

            private void hideRevealView() {
                parent.setBackgroundColor(toColor);
                transView.setVisibility(View.GONE);
            }
        });
        //设置状态为开启，显示揭露View
        transView.setBackgroundColor(toColor);
        transView.setVisibility(View.VISIBLE);
        anim.start();
    }

    /** The view becomes VISIBLE, as {@link #setVisible(View)}. */
    public static void show(final View vv) {
        setVisible(vv);
    }

    /** The view becomes GONE, as {@link #setGone(View)}. */
    public static void hide(final View vv) {
        setGone(vv);
    }

    public static void setVisible(final View vv) {
        if (vv == null || vv.getVisibility() == View.VISIBLE) {
            return;
        }
        vv.setVisibility(View.VISIBLE);
    }

    /**
     * Moves vv from translationY fromY back to 0 over 350 ms. VISIBLE is set only in
     * onAnimationEnd, not on cancel.
     */
    public static void slideIn(final View vv, float fromY) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(
                vv, "translationY", fromY, 0);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                vv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animation.setDuration(350);
        animation.start();
    }

    /**
     * Moves vv from 0 to toY over 350 ms, then sets it GONE; translationY stays at toY afterwards.
     */
    public static void slideOut(final View vv, final float toY) {
        ObjectAnimator animation = ObjectAnimator.ofFloat(
                vv, "translationY", 0, toY);
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                vv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animation.setDuration(350);
        animation.start();
    }

    public static int getGiftCountDrawable(int count) {
        // Digits 0–9 map to their own drawable; every other value, such as 10 or -1, falls back to
        // the drawable for 1.
        switch (count) {
            case 0:
                return R.drawable.live_gift_count_0;
            case 1:
                return R.drawable.live_gift_count_1;
            case 2:
                return R.drawable.live_gift_count_2;
            case 3:
                return R.drawable.live_gift_count_3;
            case 4:
                return R.drawable.live_gift_count_4;
            case 5:
                return R.drawable.live_gift_count_5;
            case 6:
                return R.drawable.live_gift_count_6;
            case 7:
                return R.drawable.live_gift_count_7;
            case 8:
                return R.drawable.live_gift_count_8;
            case 9:
                return R.drawable.live_gift_count_9;
            default:
                return R.drawable.live_gift_count_1;
        }

    }
}
