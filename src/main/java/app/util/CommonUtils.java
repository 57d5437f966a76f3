/*
 * Gathers many small UI, format and navigation helpers behind one static class, most of which
 * forward unchanged to DensityUtil3, AppUtils, AppNavigator, ToastUtils2 or GsonUtils, often under
 * several names for the same target. A few methods do their own work: view sizing, measuring a
 * whole list's height, painting gradient text, guarding when a loading dialog is shown, building
 * an AnchorInfo for room entry and finding the image cache folder. The class keeps no state of its
 * own. It reads the application context and the current user from AppGlobals, so those must be set
 * before the methods that use them are called.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.AppGlobals;

/**
 * Common helpers: click throttling, dp and screen values, keyboard control, count and date text,
 * the login and confirm dialogs and room entry. The device and text helpers are those of
 * {@link DensityUtil3}, the dialogs and navigation those of {@link AppUtils}.
 */
public class CommonUtils {

    /** Answer of the confirmation dialogs. */
    public interface ConfirmCallback extends AppUtils.ConfirmCallback {
    }

    // ------------------------------------------------------------------ clicks

    public static boolean isFastDoubleClick() {
        return DensityUtil3.isFastDoubleClick();
    }

    public static boolean isRapidClick() {
        return DensityUtil3.isRapidClick();
    }

    public static boolean isFastClick() {
        // Unlike the two checks above, this one goes to AppNavigator rather than DensityUtil3, so
        // the three click checks are separate calls and need not agree.
        return AppNavigator.isFastClick();
    }

    // ------------------------------------------------------------------ sizes and screen

    public static int dpToPx(Context context, float dp) {
        // dpToPx, dipToPx, dip2px and dp2px all return the same DensityUtil3.dpToPx value, so
        // changing the conversion means changing that one target.
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil3.dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil3.getStatusBarHeight(context);
    }

    public static boolean isLandscape() {
        return DensityUtil3.isLandscape();
    }

    public static boolean isLargeScreenLayout(Context context) {
        return DensityUtil3.isLargeScreenLayout(context);
    }

    public static boolean isTabletDevice(Activity activity) {
        return DensityUtil3.isTabletDevice(activity);
    }

    public static boolean isFlatDisplay(Activity activity) {
        // A null activity gives false here without calling DensityUtil3.
        return activity != null && DensityUtil3.isFlatDisplay(activity);
    }

    public static boolean isFlatDisplay(Context context) {
        // Only an Activity context can be checked; an application or service context gives false.
        return context instanceof Activity && DensityUtil3.isFlatDisplay((Activity) context);
    }

    /** True on a foldable device. */
    public static boolean isFoldDevice() {
        Context context = AppGlobals.appContext;
        // Without an application context the system feature is not read, but the DensityUtil3 fold
        // check on the next line still runs, and either test alone is enough for true.
        boolean foldable = context != null
                && context.getPackageManager().hasSystemFeature("android.hardware.type.foldable");
        return foldable || DensityUtil3.isOplusFoldDevice();
    }

    /** Makes the view a square of dp on each side. */
    public static void adjustViewSize(View view, int dp) {
        if (view == null) {
            return;
        }
        // The dp value is converted with the view's own context, so the size follows that
        // context's display metrics.
        int size = DensityUtil3.dpToPx(view.getContext(), dp);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet in a layout has no params, so plain ViewGroup.LayoutParams of the square
        // size are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        // setLayoutParams is called even when the existing params were edited in place, so the
        // view requests a new layout.
        view.setLayoutParams(params);
    }

    /**
     * height is in pixels, not dp; when the view has no params yet, the width is set to
     * MATCH_PARENT.
     */
    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /** The height all rows of the list need, dividers included. */
    public static int getListViewHeight(ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return 0;
        }
        ListAdapter adapter = listView.getAdapter();
        // Once the list has a width, rows are measured at most that wide so wrapping text gets its
        // height; before layout the width is 0 and rows are measured with no width limit.
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(listView.getWidth(), 0),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built anew with no convert view, so the cost grows with the adapter's
            // count.
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: 3 rows of 40 px with a 2 px divider give 120 + 2 * 2 =
        // 124; an empty adapter gives 0, since the divider count is kept from going negative.
        return total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    public static int getListHeight(ListView listView) {
        return getListViewHeight(listView);
    }

    /** Scrolls the list to the row at position (the last row of a chat list). */
    public static void scrollToPosition(String tag, ListView listView, int position) {
        // A negative position is ignored; a position past the end is passed on to setSelection
        // unchanged.
        if (listView == null || position < 0) {
            return;
        }
        Logger.logDebugTagged(tag, "scroll to " + position);
        // Posting runs the selection after the work already queued on the UI thread, such as the
        // layout that follows an adapter change.
        listView.post(() -> listView.setSelection(position));
    }

    /** Gives a settings row touch feedback. */
    public static void setupItemView(View view) {
        if (view == null) {
            return;
        }
        TypedValue value = new TypedValue();
        // If the theme has no selectableItemBackground, no foreground is set, but the view is
        // still made clickable.
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            view.setForeground(view.getContext().getDrawable(value.resourceId));
        }
        view.setClickable(true);
    }

    /** Colors the text with a left-to-right gradient between the two colors. */
    public static void setTextGradient(TextView textView, String startColor, String endColor) {
        if (textView == null) {
            return;
        }
        // Runs later on the UI thread, so it uses the text set by then; if the text changes
        // afterwards, the shader keeps the old width.
        textView.post(() -> {
            float width = textView.getPaint().measureText(String.valueOf(textView.getText()));
            // The gradient spans the measured text width, at least 1 px, so a text measuring 120
            // px fades from the start color at x 0 to the end color at x 120, and CLAMP keeps the
            // end color beyond it; Color.parseColor throws on a color text it cannot parse, and
            // that happens inside the posted block.
            textView.getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1f), 0,
                    Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP));
            textView.invalidate();
        });
    }

    // ------------------------------------------------------------------ keyboard

    public static void hideKeyboardFromActivity(Context context) {
        DensityUtil3.hideKeyboardFromActivity(context);
    }

    public static void hideSoftInput(Activity activity) {
        DensityUtil3.hideSoftInput(activity);
    }

    /**
     * The EditText overload goes to hideSoftInputWithContext, a different target from the Activity
     * overloads.
     */
    public static void hideSoftInput(Context context, EditText editText) {
        DensityUtil3.hideSoftInputWithContext(context, editText);
    }

    /**
     * Same call as hideSoftInput(Activity).
     */
    public static void hideSoftKeyboard(Activity activity) {
        DensityUtil3.hideSoftInput(activity);
    }

    public static void showSoftInput(EditText editText) {
        DensityUtil3.showSoftInput(editText);
    }

    public static void toggleSoftInputFromWindow2(Context context) {
        DensityUtil3.toggleSoftInputFromWindow2(context);
    }

    public static void toggleSoftInput2(Context context) {
        DensityUtil3.toggleSoftInput2(context);
    }

    // ------------------------------------------------------------------ numbers and text

    public static String formatCount(int count) {
        return DensityUtil3.formatCount(count);
    }

    public static String formatCount(String count) {
        // The text is parsed as a long and then cast to int, so values beyond int range wrap:
        // 3000000000 becomes -1294967296.
        return DensityUtil3.formatCount((int) AppNavigator.parseLong(count));
    }

    /** An amount with 万 above 10,000. */
    public static String formatNumber(long count) {
        return DensityUtil3.formatWithUnit(count, "万");
    }

    public static String formatNumber(String count) {
        return DensityUtil3.formatWithUnit(AppNavigator.parseLong(count), "万");
    }

    public static String formatPriceWan(int price) {
        // The int overload has its own DensityUtil3 method; the long overload below goes through
        // formatWithUnit with 万, the same path as formatNumber.
        return DensityUtil3.formatPriceWan(price);
    }

    public static String formatPriceWan(long price) {
        return DensityUtil3.formatWithUnit(price, "万");
    }

    public static String formatWanCount(long count) {
        return DensityUtil3.formatWanCount(count);
    }

    public static String formatWithUnit(long count, String unit) {
        return DensityUtil3.formatWithUnit(count, unit);
    }

    public static String formatWithUnit(int count, String unit) {
        return DensityUtil3.formatWithUnit(count, unit);
    }

    public static String formatWithUnit(String count, String unit) {
        return DensityUtil3.formatWithUnit(AppNavigator.parseLong(count), unit);
    }

    /** A count in w (10,000) with up to two decimals. */
    public static String formatCountW(long count) {
        return DensityUtil3.formatCountDecimal(count);
    }

    public static boolean isEqualIgnoreCase(String s1, String s2) {
        return DensityUtil3.isEqualIgnoreCase(s1, s2);
    }

    public static String md5Hex(String text) {
        return DensityUtil3.md5Hex(text);
    }

    /** The request signature (ncode) of the given values. */
    public static String encode(String key) {
        return DensityUtil3.generateKey(key);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Any exception from parsing, malformed JSON included, becomes null without being logged,
        // so callers must check for null.
        try {
            return GsonUtils.fromJson2(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return AppUtils.bitmapToBase64(bitmap);
    }

    // ------------------------------------------------------------------ dates

    public static String currentDate() {
        return DensityUtil3.currentDate();
    }

    public static String getCurrentDate() {
        // Same value as currentDate; getCurrentTime below likewise equals currentDateTime.
        return DensityUtil3.currentDate();
    }

    public static String todayDate() {
        return DensityUtil3.todayDate();
    }

    public static String currentDateTime() {
        return DensityUtil3.currentDateTime();
    }

    public static String getCurrentTime() {
        return DensityUtil3.currentDateTime();
    }

    /** The request time sent with uploads: the current time in milliseconds. */
    public static String getRequestTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A date in seconds as yyyy-MM-dd. */
    public static String formatDate(long seconds) {
        return DensityUtil3.formatDateSeconds(seconds);
    }

    public static String formatDateSeconds(long seconds) {
        // Same call as formatDate.
        return DensityUtil3.formatDateSeconds(seconds);
    }

    public static String formatChineseDate(long seconds) {
        return DensityUtil3.formatChineseDate(seconds);
    }

    public static String formatUnixTime(long seconds) {
        return DensityUtil3.formatUnixTime(seconds);
    }

    public static String formatSeconds(int seconds) {
        return DensityUtil3.formatSeconds(seconds);
    }

    public static String formatSecondsLong(long seconds) {
        return DensityUtil3.formatSecondsLong(seconds);
    }

    // ------------------------------------------------------------------ toasts and dialogs

    public static void showToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showMessage(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showLoginDialog(Context context, String tips) {
        AppUtils.showLoginDialog(context, tips);
    }

    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        return AppUtils.createLoadingDialog(context, message, cancelable);
    }

    public static Dialog createProgressDialog(Context context, String message, boolean cancelable) {
        return AppUtils.createLoadingDialog(context, message, cancelable);
    }

    /** Creates and shows a loading dialog. */
    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = AppUtils.createLoadingDialog(context, message, cancelable);
        // The dialog is shown only if it was created and the context is not a finishing Activity;
        // a non-Activity context is not checked, and the dialog is returned even when it was not
        // shown, so the caller can still dismiss it.
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
        return dialog;
    }

    public static void showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                         int style, ConfirmCallback callback) {
        // This overload always makes the dialog cancelable.
        AppUtils.showConfirmDialog(context, confirmText, cancelText, message, style, true, callback);
    }

    /** As above; with cancelable false the dialog stays until a button is pressed. */
    public static void showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                         int style, int type, boolean cancelable, ConfirmCallback callback) {
        AppUtils.showConfirmDialog(context, confirmText, cancelText, message, style, cancelable, callback);
    }

    // ------------------------------------------------------------------ activities and rooms

    public static void closeActivity(Activity activity) {
        // An activity that is already finishing is not finished again, so repeated taps call
        // finish only once.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppNavigator.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // Same call as isNetworkAvailable.
        return AppNavigator.isNetworkAvailable(context);
    }

    public static void enterRoom(Context context, AnchorInfo anchorInfo) {
        AppUtils.enterRoom(context, anchorInfo);
    }

    public static void enterLiveRoom(Context context, AnchorInfo anchorInfo) {
        AppUtils.enterRoom(context, anchorInfo);
    }

    /** Enters room rid of the given type; status 1 marks the anchor as live. */
    public static void startLiveRoom(Context context, int roomType, String rid, int status, String enterFrom) {
        // Only these four fields are set on a new AnchorInfo; every other field keeps AnchorInfo's
        // default.
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        anchorInfo.setRoomType(roomType);
        anchorInfo.setStatus(status);
        anchorInfo.setEnterFrom(enterFrom);
        AppUtils.enterRoom(context, anchorInfo);
    }


    /** Starts the current user's own phone broadcast (login first when logged out). */
    public static void startPhoneLive(Activity activity) {
        if (activity == null) {
            return;
        }
        // A null current user is the logged-out case: AppUtils.initPhotoPicker is called with 0
        // and the method returns without fetching room info.
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(activity, 0);
            return;
        }
        // Reached only when a current user is set.
        PlayRoomLauncher.fetchRoomLiveInfo(activity);
    }

    public static void initPlayLiveButton(ImageView button, Activity activity) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            // Taps caught by the DensityUtil3 double-click check are dropped; the listener holds
            // the activity for as long as it stays on the button.
            if (!DensityUtil3.isFastDoubleClick()) {
                startPhoneLive(activity);
            }
        });
    }

    /** The anchor level badge of a level. */
    public static void setLevelIcon(String level, ImageView imageView) {
        AppNavigator.setHostLevelIcon(level, imageView);
    }

    /**
     * Goes to AppNavigator.setLevelIcon, while setLevelIcon above uses setHostLevelIcon, so the
     * two classes pair the names differently.
     */
    public static void setWealthLevelIcon(String level, ImageView imageView, String uid, Context context) {
        AppNavigator.setLevelIcon(level, imageView, uid, context);
    }

    /** Folder for images cut or taken before upload. */
    public static File getImageCacheDir(Context context) {
        // A null context falls back to the application context; if that is null too, the next line
        // throws NullPointerException.
        Context ctx = context != null ? context : AppGlobals.appContext;
        // The external cache is preferred; getExternalCacheDir returns null when shared storage is
        // not available, and then the internal cache is used.
        File base = ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir() : ctx.getCacheDir();
        File dir = new File(base, "images");
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the File is returned even when the folder
            // could not be created.
            dir.mkdirs();
        }
        return dir;
    }
}
