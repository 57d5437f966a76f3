package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.AppGlobals;
import app.net2.ApiEndpoints;
import app.util.AppNavigator;
import app.util.DensityUtil;
import app.util.DensityUtil3;
import app.util.DoubleClickGuard;

/**
 * Helpers of the older screens: toasts, dialogs, room jumps, sizes, keyboard and formatting.
 */
public class CommonUtils {

    /** Answer of {@link #showConfirmDialog}: confirm gets the dialog's tag text. */
    public interface ConfirmCallback {
        void confirm(String text);

        void cancle();
    }

    private static long lastClickTime;

    /*------------- clicks -------------*/

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now >= lastClickTime && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return DoubleClickGuard.isFastDoubleClick();
    }

    /*------------- toasts and dialogs -------------*/

    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtil.show(context, msg);
    }

    public static void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    /** A loading dialog with the message; cancelable lets back and outside taps close it. */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        return AppNavigator.createSimpleLoadingDialog(context, msg, cancelable);
    }

    public static Dialog createProgressDialog(Context context, String msg, boolean cancelable) {
        return createLoadingDialog(context, msg, cancelable);
    }

    /** Creates the loading dialog and shows it. */
    public static Dialog showProgressDialog(Context context, String msg, boolean cancelable) {
        Dialog dialog = createLoadingDialog(context, msg, cancelable);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    public static void showLoginDialog(Activity activity, String tips) {
        AppNavigator.showLoginDialog(activity, tips);
    }

    public static void showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                         int buttons, ConfirmCallback callback) {
        showConfirmDialog(context, confirmText, cancelText, message, buttons, 0, true, callback);
    }

    /**
     * A dialog with the message and one (buttons == 1 with no cancel text) or two buttons. tag is
     * handed to confirm as text.
     */
    public static void showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                         int buttons, int tag, boolean cancelable, final ConfirmCallback callback) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final String tagText = String.valueOf(tag);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (d, w) -> {
                    if (callback != null) callback.confirm(tagText);
                });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (d, w) -> {
                if (callback != null) callback.cancle();
            });
        }
        builder.show();
    }

    public static void closeActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /*------------- rooms -------------*/

    public static void enterRoom(Context context, AnchorInfo anchorInfo) {
        AppNavigator.enterRoom(context, anchorInfo);
    }

    public static void enterLiveRoom(Context context, AnchorInfo anchorInfo) {
        AppNavigator.enterLiveRoom(context, anchorInfo);
    }

    /** Opens room rid of the given type; from says where the user came from. */
    public static void startLiveRoom(Context context, int roomType, String rid, int from, String nickname) {
        ClickUtil.goLiveRoom(context, roomType, rid, from, nickname);
    }

    /** Opens the zodiac game when logged in; otherwise asks for login and returns false. */
    public static boolean startZodiacGame(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (AppGlobals.currentUser == null) {
            AppNavigator.showLoginDialog(activity, null);
            return false;
        }
        AppNavigator.openGameUrl(activity, ApiEndpoints.WWW_HOST + "/mobilegame/zodiac/index");
        return true;
    }

    /*------------- sizes and views -------------*/

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil3.getStatusBarHeight(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Height of all rows of the list plus its dividers. */
    public static int getListViewHeight(ListView listView) {
        Adapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int total = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth() : 0,
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        return total + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }

    public static int getListHeight(ListView listView) {
        return getListViewHeight(listView);
    }

    /** Gives the view a square size of sizeDp. */
    public static void adjustViewSize(View view, int sizeDp) {
        if (view == null) {
            return;
        }
        int px = dip2px(view.getContext(), sizeDp);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = px;
            lp.height = px;
            view.setLayoutParams(lp);
        }
    }

    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    /** Makes a settings row clickable with the pressed feedback. */
    public static void setupItemView(View view) {
        if (view != null) {
            view.setClickable(true);
            view.setFocusable(true);
        }
    }

    /** Scrolls the list to position once it has laid out. */
    public static void scrollToPosition(String tag, final ListView listView, final int position) {
        if (listView == null || position < 0) {
            return;
        }
        listView.post(() -> listView.setSelection(position));
    }

    /** Shows the play button of the anchor list. */
    public static void initPlayLiveButton(View button, Context context) {
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /** Fills the text with a horizontal gradient from startColor to endColor. */
    public static void setTextGradient(TextView textView, String startColor, String endColor) {
        if (textView == null) {
            return;
        }
        float width = textView.getPaint().measureText(String.valueOf(textView.getText()));
        textView.getPaint().setShader(new LinearGradient(0, 0, width, 0,
                Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP));
        textView.invalidate();
    }

    /** Shows the level icon named "level_" + level, when the app has it. */
    public static void setLevelIcon(String level, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(level)) {
            return;
        }
        Context context = imageView.getContext();
        int id = context.getResources().getIdentifier("level_" + level, "drawable", context.getPackageName());
        if (id != 0) {
            imageView.setImageResource(id);
        }
    }

    /** Shows the wealth level icon named "wealth_level_" + level, when the app has it. */
    public static void setWealthLevelIcon(String level, ImageView imageView, String uid, Context context) {
        if (imageView == null || TextUtils.isEmpty(level) || context == null) {
            return;
        }
        int id = context.getResources().getIdentifier("wealth_level_" + level, "drawable", context.getPackageName());
        if (id != 0) {
            imageView.setImageResource(id);
        }
    }

    /*------------- keyboard -------------*/

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context) {
        if (context instanceof Activity) {
            hideSoftKeyboard((Activity) context);
        }
    }

    public static void showSoftInput(Context context) {
        InputMethodManager imm = context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /*------------- network, files, data -------------*/

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** The "images" folder of the app's cache, created when missing. */
    public static File getImageCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /** The request key (ncode) of the given input, as the HTTP clients make it. */
    public static String encode(String value) {
        return DensityUtil3.generateKey(value);
    }

    /** Request time: milliseconds followed by six random digits. */
    public static String getRequestTime() {
        return DensityUtil3.generateRequestId();
    }

    /** Now, in seconds since 1970. */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** JPEG of the bitmap, Base64 without line breaks. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /*------------- formatting -------------*/

    /** 12345 gives "1.2万", 123456789 gives "1.2亿", smaller numbers stay as they are. */
    public static String formatNumber(double number) {
        if (number >= 100000000d) {
            return trim(number / 100000000d) + "亿";
        }
        if (number >= 10000d) {
            return trim(number / 10000d) + "万";
        }
        return trim(number);
    }

    public static String formatNumber(String number) {
        try {
            return formatNumber(Double.parseDouble(number));
        } catch (Exception e) {
            return number == null ? "" : number;
        }
    }

    private static String trim(double value) {
        String s = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** Seconds since 1970 as "yyyy-MM-dd". */
    public static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** A birthday given as seconds (or as "yyyy-MM-dd" text) as "yyyy-MM-dd". */
    public static String formatDate(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            long seconds = Long.parseLong(value.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /*------------- follow -------------*/

    /** Answer of {@link #followAnchor}: the server's result (null when it could not be read). */
    public abstract static class FollowCallback {
        public void onSuccess(com.ixvavel.sixninexiu.bean.BaseResultInfo info) {
        }
    }

    /**
     * Follows the anchor uid (cancel false) or stops following (cancel true) for the user of
     * token, from the screen fromType; the answer goes to callback, a failed request is shown as
     * a toast.
     */
    public static void followAnchor(Context context, String uid, String token, boolean cancel,
                                    final FollowCallback callback, int fromType) {
        com.ixvavel.sixninexiu.common.net.NSRequestParams params = new com.ixvavel.sixninexiu.common.net.NSRequestParams();
        params.put("followuid", uid);
        params.put("identify", cancel ? 2 : 1);
        params.put("from_type", fromType);
        params.put("token", token);
        app.net2.HttpClient.getInstance().request(ApiEndpoints.API_HOST + "/user/subscribeFollow", params,
                new app.net2.JsonResponseHandler<com.ixvavel.sixninexiu.bean.BaseResultInfo>() {
                    @Override
                    public void onSuccess(int statusCode, String responseString, String message,
                                          com.ixvavel.sixninexiu.bean.BaseResultInfo data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        if (!TextUtils.isEmpty(responseString)) {
                            showToast(responseString);
                        }
                    }
                });
    }
}
