/*
 * Static helpers shared across screens: click debouncing through one shared timestamp, date
 * strings built from the current time or from Unix seconds, showing and hiding the soft keyboard
 * through InputMethodManager, dp/sp/px conversion and screen size, tablet and foldable detection,
 * count formatting in units of ten thousand, and device or network identifiers and MD5 digests.
 * Most methods stand alone and keep no state. isFastDoubleClick and isRapidClick both read and
 * write lastClickTime, and isLargeScreenLayout lazily caches the force-phone model list in
 * AppGlobals.activeKeys. isTabletDevice combines isLargeScreenLayout with isFlatDisplay, and
 * getDeviceFormType reuses isLargeScreenLayout. Many methods catch exceptions and return a
 * fallback such as 0, -1, "" or false.
 */
package app.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lib.player.Encrypt;
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppGlobals;
import app.banner.AppPreferences;

import org.apache.commons.lang3.RandomStringUtils;

public class DensityUtil3 {
    /**
     * 当前点击的时间
     */
    public static long lastClickTime;

    /**
     * Compares the display rotation with the configuration orientation and returns true when they
     * disagree, e.g. rotation 90 while the configuration still says portrait. A null activity or
     * an unknown rotation value gives false.
     */
    public boolean isOrientationMismatch(Activity activity) {
        if (activity == null) {
            return false;
        }
        int configOrientation = activity.getResources().getConfiguration().orientation;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                //横屏
                return configOrientation != Configuration.ORIENTATION_LANDSCAPE;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                //竖屏
                return configOrientation != Configuration.ORIENTATION_PORTRAIT;
            default:
                return false;
        }
    }

    /**
     * Returns true for a click less than 800 ms after the last accepted one and leaves the
     * timestamp alone, so the window runs from the accepted click, not the rejected ones. A zero
     * or negative gap counts as a new click. Example: accepted at 1000, taps at 1500 and 1700 are
     * rejected, and 1800 is accepted.
     */
    public static boolean isFastDoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same rule with a 1000 ms window over the same shared timestamp.
     */
    public static boolean isRapidClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 当前日期
     *
     * @return
     */
    public static String currentDate() {
        Date date = new Date(System.currentTimeMillis());
        // SimpleDateFormat uses the default locale and time zone, and each call builds a new
        // instance.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    /**
     * 当前多少天
     *
     * @return
     */
    public static String todayDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    public static String formatDateSeconds(long dateTime) {
        // Input is Unix seconds, so it is scaled to milliseconds; a millisecond value passed here
        // would be read as a date far in the future.
        Date date = new Date(dateTime * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    /**
     * 当前多少天
     *
     * @return
     */
    public static String currentChineseDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(date);
    }

    public static String formatChineseDate(long dateTime) {
        Date date = new Date(dateTime * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(date);
    }

    public static String currentDateTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    public static String formatUnixTime(long dateTime) {
        // Takes seconds like formatDateSeconds; 0 gives the epoch shown in local time.
        Date date = new Date(dateTime * 1000L);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    @Deprecated
    public static String formatDateTime(long dateTime) {
        // Unlike formatUnixTime, this takes milliseconds as they are.
        Date date = new Date(dateTime);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sf.format(date);
    }

    /**
     * Looks only at the interface named wlan0, matched case-insensitively, and returns its
     * hardware address as upper-case hex pairs joined by colons. No such interface, a null address
     * or any exception gives an empty string.
     */
    public static String getWlanMacAddress() {
        String macWlan = "";
        try {
            List all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (Object nif : all) {
                NetworkInterface obj = (NetworkInterface) nif;
                if (!isEqualIgnoreCase(obj.getName(), "wlan0")) {
                    continue;
                }
                byte[] macBytes = obj.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte macByte : macBytes) {
                    // %02X prints a negative byte as its unsigned value, so 0xAB becomes "AB:".
                    // The trailing colon is removed below.
                    res1.append(String.format("%02X:", macByte));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
        }
        return macWlan;
    }

    /**
     * 强制隐藏软件盘
     *
     * @param activity
     */
    public static void hideKeyboardFromActivity(Context activity) {
        try {
            // Returns early when there is no context or no focused view. Exceptions are caught and
            // logged, not thrown.
            if (activity == null ||
                    ((Activity) activity).getCurrentFocus() == null ||
                    !(activity instanceof Activity)) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS means the request does not close a keyboard the user opened
            // explicitly.
            imm.hideSoftInputFromWindow(((Activity) activity).getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logTagged("hiddenKeyBoard", "错误信息" + e.getMessage() + "::" + e.getCause() + "::::" + e.getStackTrace());
        }

    }

    /**
     * 强制隐藏软件盘
     *
     * @param mContext
     */
    public static void hideKeyboard(Context mContext, EditText editText) {
        if (mContext == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the EditText's own window token. A null editText throws inside the try and is
            // only logged.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logTagged("hiddenKeyBoard", "错误信息" + e.getMessage() + "::" + e.getCause() + "::::" + e.getStackTrace());
        }
    }

    /**
     * toggleSoftInputFromWindow
     *
     * @param mContext
     */
    public static void toggleSoftInputFromWindow2(Context mContext) {
        if (mContext == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Needs an Activity with a focused view; otherwise the exception is printed and
            // nothing changes.
            imm.toggleSoftInputFromWindow(((Activity) mContext).getCurrentFocus()
                    .getWindowToken(), InputMethodManager.SHOW_IMPLICIT, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * toggleSoftInput
     *
     * @param mContext
     */
    public static void toggleSoftInput2(Context mContext) {
        if (mContext == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles without a window token, so it does not depend on any particular view.
            imm.toggleSoftInput(0, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 匹配特殊字符
     **/
    public static boolean containsSpecialChars(String string) {
        // Character class mixing ASCII and full-width punctuation; a single match anywhere returns
        // true. Letters, digits, spaces, underscore and the ASCII hyphen do not match. A null
        // string throws from matcher, and the pattern is compiled on every call.
        String regex = "[`~!@#$%^&*()+=|{}':;',\\\\.<>/?~！@#￥%……&*（）——+|{}‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    public static boolean isTabletDevice(Activity activity) {
        // Tablet when the screen-layout size class is large or bigger (unless the model is on the
        // force-phone list), or when the flat/foldable check passes.
        return isLargeScreenLayout(activity) || isFlatDisplay(activity);
    }

    public static boolean isFlatDisplay(Activity activity) {
        try {
            WindowManagerConfig.Companion companion = WindowManagerConfig.Companion;
            // The flat state comes from the WindowManagerConfig singleton; on M and above it can
            // be widened below.
            boolean isFlat = companion.getInstance().isFlatState();

            // 非 flat 状态下，最小宽度 >= 600dp 时由是否可折叠决定
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                int heightPx = display.getMode().getPhysicalHeight();
                int widthPx = display.getMode().getPhysicalWidth();
                float density = activity.getResources().getConfiguration().densityDpi;
                // Smallest width in dp from physical pixels: 1600 px at 320 dpi gives 1600/320*160
                // = 800 dp. It uses the physical display mode, not the app window, and divides in
                // floating point because density is a float.
                int smallestScreenWidthDp = (int) ((Math.min(heightPx, widthPx) / density) * 160);

                LogUtil.logDebugTagged("WindowManagerConfig", "    smallestScreenWidthDp = " + smallestScreenWidthDp + "      isFlat = " + isFlat);
                // Flat when already flat, or when the device is foldable with a smallest width of
                // at least 600 dp. Below M only the flat state counts.
                isFlat = isFlat || (smallestScreenWidthDp >= 600 && companion.getInstance().isFoldable());
            }

            return isFlat;
        } catch (Exception e) {
            // Any exception, such as one from a null activity, gives false.
            return false;
        }
    }

    /**
     * 通过反射判断是否为 OPLUS 折叠屏设备
     */
    public static boolean isOplusFoldDevice() {
        // Asks a feature-config class through reflection whether a fold feature flag is set. A
        // missing class or method leaves false, and only a Boolean result is used.
        boolean isFold = false;
        try {
            Class<?> c = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Object manager = c.getMethod("getInstance").invoke(null);
            Object result = c.getDeclaredMethod("hasFeature", String.class).invoke(manager, "oplus.hardware.type.fold");
            if (result instanceof Boolean) {
                isFold = (Boolean) result;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return isFold;
    }

    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest by adding 0.5 before truncating: 75 px at density 2.0 gives 37.5 +
        // 0.5, so 38 dp. This rounds to nearest only for non-negative values.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the result grows with it: 14 sp
        // at 3.0 gives 42.5, truncated to 42 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 强制隐藏软件盘
     *
     * @param activity
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // peekDecorView returns null before the window's decor exists, and then nothing is done.
        View view = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInputWithContext(Context context, EditText mEtContent) {
        if (context == null || mEtContent == null) {
            return;
        }
        // Uses the application context's service, so any Context works; only the EditText's window
        // token matters.
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(EditText mEtContent) {
        if (mEtContent == null) {
            return;
        }
        // The field is made focusable and focused first, since showSoftInput acts on the view that
        // holds focus.
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mEtContent.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtContent, 0);
        }
    }

    // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public static int dpToPx(Context ctx, float dpValue) {
        // Falls back to the app-wide context when none is passed, and returns 0 if resources are
        // unavailable. Example: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        if (ctx == null) {
            ctx = AppGlobals.appContext;
        }
        if (ctx.getResources() == null) {
            return 0;
        }
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // -1 signals failure, e.g. a null context.
        int screenWidth = -1;
        try {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // -1 signals failure here as well.
        int screenWidth = -1;
        try {
            screenWidth = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenWidth;
    }

    public static boolean isLandscape() {
        // Reads the application context's configuration, so it reflects the process-wide
        // orientation rather than any single Activity's.
        return AppGlobals.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns false for models on the force-phone list even on large screens; otherwise true when
     * the screen-layout size class is LARGE or XLARGE.
     */
    public static boolean isLargeScreenLayout(Context context) {
        boolean isPushForcePhone = false;
        try {
            // Without device info or with an empty model, the list check is skipped and only the
            // size class decides.
            if (DeviceInfoHelper.getInstance().deviceInfo == null || TextUtils.isEmpty(DeviceInfoHelper.getInstance().deviceInfo.getDeviceModel())) {

            } else {
                // Lazy cache: the preference list is copied into AppGlobals.activeKeys only when
                // non-empty, so an empty list keeps the cache null and is read again on the next
                // call.
                if (AppGlobals.activeKeys == null) {
                    ArrayList<String> strings = AppPreferences.getInstance().getForcePhoneList();
                    if (strings != null && strings.size() > 0) {
                        AppGlobals.activeKeys = new HashSet(strings);
                        isPushForcePhone = AppGlobals.activeKeys.contains(DeviceInfoHelper.getInstance().deviceInfo.getDeviceModel());
                        if (isPushForcePhone) {
                            return false;
                        }
                    }
                } else if (AppGlobals.activeKeys.contains(DeviceInfoHelper.getInstance().deviceInfo.getDeviceModel())) {
                    return false;
                }
            }
        } catch (Exception e) {
        }

        // Masking keeps only the size bits. Sizes are ordered SMALL < NORMAL < LARGE < XLARGE, so
        // >= LARGE covers both large classes.
        boolean largeScreenLayout = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return largeScreenLayout;
    }

    /**
     * 设备类型：1 可折叠，2 大屏，3 屏幕对角线 >= 7 英寸，0 其他
     */
    public static String getDeviceFormType(Context context) {
        try {
            // Checks run in priority order, so a foldable large-screen device reports 1, not 2.
            // Any exception falls through to 0.
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.foldable")) {
                return "1";
            }
            if (isLargeScreenLayout(context)) {
                return "2";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Display display = context.getSystemService(WindowManager.class).getDefaultDisplay();
                display.getWidth();
                display.getHeight();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                // Diagonal in inches from pixels over dpi on each axis: 1200x1920 px at 240 dpi
                // gives 5 and 8 inches, and sqrt(25+64) ≈ 9.4 ≥ 7, so the result is 3.
                if (Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2.0)
                        + Math.pow(metrics.heightPixels / metrics.ydpi, 2.0)) >= 7.0) {
                    return "3";
                }
            }
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the internal R class by reflection,
            // then resolves it to pixels with the context's resources. Any failure leaves 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static String formatPriceWan(int count) {
        return formatWithUnit(count, "万");
    }

    /**
     * Below 10000 it prints the plain number. From 10000 on it divides by ten thousand and keeps
     * up to two truncated decimals. With unit 万: 123456 → "12.34万", 12000 → "1.2万", 20000 → "2万".
     */
    public static String formatWithUnit(long count, String unitStr) {
        if (count <= 0) {
            return "0";
        } else if (count >= 10000) {
            long intPart = count / 10000;
            long floatPart = count % 10000;
            if (floatPart > 0) {
                if (floatPart % 1000 > 0) {
                    // Two digits are printed whenever the part below the thousands is non-zero,
                    // even if the hundreds digit is 0: 10050 → "1.00万", 15050 → "1.50万".
                    return String.format("%s.%s%s" + unitStr, intPart, floatPart / 1000, floatPart % 1000 / 100);
                } else {
                    return intPart + "." + floatPart / 1000 + unitStr;
                }
            } else {
                return intPart + unitStr;
            }
        } else {
            return count + "";
        }
    }

    /**
     * 数量
     *
     * @param count
     * @return
     */
    public static String formatCount(int count) {
        // Thresholds differ from formatWithUnit: exactly 10000 prints "10000", and any value from
        // 9999999 up is capped at "999.99w".
        if (count <= 0) {
            return "0";
        } else if (count > 10000) {
            if (count >= 9999999) {
                return "999.99w";
            }
            int intPart = count / 10000;
            int floatPart = count % 10000;
            // One truncated decimal when the remainder reaches 1000: 25300 → "2.5w", 20500 → "2w".
            if (floatPart > 999) {
                return intPart + "." + floatPart / 1000 + "w";
            } else {
                return intPart + "w";
            }
        } else {
            return count + "";
        }
    }

    /**
     * 数量，以万为单位保留两位小数
     *
     * @param value
     * @return
     */
    public static String formatCountDecimal(long value) {
        if (value <= 0) {
            return "0";
        }
        if (value < 10000) {
            return "" + value;
        }
        // #.## rounds half-even to at most two decimals and drops trailing zeros: 123456 →
        // "12.35w", 125000 → "12.5w", 120000 → "12w". The decimal separator follows the default
        // locale.
        String result = new DecimalFormat("#.##").format(value / 10000.0);
        if (result.endsWith(".00")) {
            result = result.substring(0, result.length() - 3);
        } else if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        } else if (result.contains(".") && result.endsWith("0")) {
            result = result.substring(0, result.length() - 1);
        }
        return result + "w";
    }

    /**
     * 将字符串 中文字符编码格式化
     *
     * @param text 当前字符串
     * @return
     */
    public static String base64Encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // getBytes uses the platform default charset, and NO_WRAP keeps the output on one line.
        // Null or empty text gives "".
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * 将int转化为String
     *
     * @param count
     * @return
     */
    public static String formatWanCount(long count) {
        if (count <= 0) {
            return "0";
        } else if (count >= 10000) {
            // Integer division drops the remainder: 25300 → "2万".
            return count / 10000 + "万";
        } else {
            return count + "";
        }
    }

    public static long parseWanCount(String nums) {
        // A 万 is stripped before parsing only when it is not the first character: "12万" → 120000.
        // Decimals such as "1.5万", a leading 万 or null throw, and nothing is caught.
        if (nums.indexOf("万") > 0) {
            String tmp = nums.replace("万", "");
            return Long.parseLong(tmp) * 10000;
        } else {
            return Long.parseLong(nums);
        }
    }

    public static boolean isEqualIgnoreCase(String s1, String s2) {
        // False when either side is null, including when both are.
        return !(s1 == null || s2 == null) && s1.equalsIgnoreCase(s2);
    }

    /**
     * 秒 转成 分钟 00:00
     *
     * @param time
     * @return
     */
    public static String formatSeconds(int time) {
        // Minutes are not wrapped into hours, and each part is zero-padded to two digits: 125 →
        // "02:05", 3725 → "62:05".
        int min = time / 60;
        int second = time % 60;
        String minStr = min > 9 ? min + ":" : "0" + min + ":";
        String secondStr = second > 9 ? second + "" : "0" + second;
        return minStr + secondStr;
    }

    /**
     * 秒 转成 分钟 00:00
     *
     * @param time
     * @return
     */
    public static String formatSecondsLong(long time) {
        long min = time / 60;
        long second = time % 60;
        // Minutes are not padded here: 65 → "1:05", 5 → "0:05".
        String minStr = min > 0 ? min + ":" : "0:";
        String secondStr = second > 9 ? second + "" : "0" + second;
        return minStr + secondStr;
    }

    /**
     * 两个时间差
     *
     * @param smdate 较早的时间
     * @param bdate  较晚的时间
     * @return
     */
    public static int daysBetween(long smdate, long bdate) {
        long between_days = 0;
        try {
            // Whole days by truncating division of the millisecond gap: 36 hours → 1. A later
            // smdate gives a negative count.
            between_days = (bdate - smdate) / (1000 * 3600 * 24);
        } catch (Exception e) {
            return 0;
        }
        return (int) between_days;
    }

    public static String getNetworkType() {
        String netType = "";
        // Uses the app-wide context. It returns "WIFI" or "MOBILE" only for a connected network
        // with that type name, and "" otherwise, including on any exception.
        Context context = AppGlobals.appContext;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String typeName = info.getTypeName();
                if (isEqualIgnoreCase(typeName, "WIFI")) {
                    netType = "WIFI";
                } else if (isEqualIgnoreCase(typeName, "MOBILE")) {
                    netType = "MOBILE";
                }
            }
        } catch (Exception ignored) {
        }
        return netType;
    }

    /**
     * 生成密钥
     *
     * @param key
     */
    public static String generateKey(String key) {

        // A null or empty key returns null without calling Encrypt.
        if (!TextUtils.isEmpty(key)) {
            return Encrypt.getInstance().makeKey(AppGlobals.appContext, key, "", 0);
        }

        return null;
    }


    /**
     * 获取蓝牙地址
     *
     * @param mContext
     * @return
     */
    public static String getBluetoothAddress(Context mContext) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Null when the device has no Bluetooth adapter.
        if (bluetoothAdapter == null) {
            LogUtil.logDebugTagged("Bluetooth", "device does not support bluetooth");
            return null;
        }
        String bluetoothMac = bluetoothAdapter.getAddress();
        // When the adapter reports this fixed address, the secure setting bluetooth_address is
        // read instead. If that read throws, the fixed value is returned, and the setting itself
        // may be null.
        if (android.text.TextUtils.equals(bluetoothMac, "02:00:00:00:00:00")) {
            try {
                bluetoothMac = Settings.Secure.getString(mContext.getContentResolver(),
                        "bluetooth_address");
            } catch (Exception e) {

            }
        }
        return bluetoothMac;
    }

    public static String generateRequestId() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(System.currentTimeMillis());
        // Current milliseconds followed by six random digits, so a 13-digit time gives a
        // 19-character id. Ids made in the same millisecond differ only in the random part.
        return stringBuffer + RandomStringUtils.randomNumeric(6);
    }

    public static String md5(String string) {
        try {
            MessageDigest sg = MessageDigest.getInstance("MD5");
            sg.update(string.getBytes());
            // BigInteger with signum 1 treats the digest as unsigned, and %032x pads to 32
            // lowercase hex digits so leading zero bytes are kept. Bytes come from the default
            // charset, and a null input is caught and yields "".
            return String.format("%032x", new BigInteger(1, sg.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * md5 细化
     **/
    public static String md5Hex(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Encodes as UTF-8, unlike md5, so the two can differ for non-ASCII input when the
            // default charset is not UTF-8. Null input throws, since only the two checked
            // exceptions are caught.
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Pads single-digit bytes with a leading 0 so each byte takes two hex digits,
                // giving 32 characters in all.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(
                            Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
