/*
 * Static helpers that the app's screens call. They cover launchers that build intents for live
 * rooms, in-room web pages, external links and the login screens, plus builders for confirmation
 * and loading dialogs. There are also click debouncers, number and time formatters, level badges
 * looked up by resource name, and file, screen and device queries. Many public methods are aliases
 * of one implementation, so a change there reaches them all. Launchers return quietly on a null
 * context or a missing key value. The debouncers keep their last accepted times in static fields
 * shared by every caller in the process.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.activity.LiveRoomWebCenterDialogActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.bean.RoomLastInfo;
import com.ixvavel.sixninexiu.bean.RoomSystemMessage;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.login.LoginDialogActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.core.AppGlobals;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

/**
 * The app's shared helper for moving between screens (live rooms, in-room web pages, login,
 * profiles) together with the small formatting, level-icon, dialog and device helpers that those
 * screens use.
 */
public class AppNavigator {

    /**
     * Name of the SharedPreferences file that holds the first-run flag read by isFirstTime.
     */
    private static final String PREFS = "app_navigator";
    /** Window of {@link #isRecentlyTapped()}, {@link #isFastClick()} and {@link #isRapidClick2()}. */
    private static final long TAP_WINDOW_MS = 500L;
    /**
     * Time of the last tap isRecentlyTapped accepted, in wall-clock milliseconds. It is 0 until
     * the first call, so the first call returns false.
     */
    private static long lastTapTime;
    /**
     * isFastClick has its own timestamp, so a tap checked by another debouncer does not block this
     * one.
     */
    private static long lastFastClickTime;
    /**
     * Timestamp for isRapidClick2, which uses a 1000 ms window instead of TAP_WINDOW_MS.
     */
    private static long lastRapidClick2Time;
    /**
     * Timestamp for isAudienceVisible, the debounce used when opening profiles.
     */
    private static long lastProfileOpenTime;

    // ------------------------------------------------------------------ toasts

    public static void showToast(String message) {
        // A toast needs a context. Before the application context is set, or for an empty message,
        // nothing is shown.
        if (TextUtils.isEmpty(message) || AppGlobals.appContext == null) {
            return;
        }
        Toast.makeText(AppGlobals.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the toast on the given context, or on the application context when it is null. */
    public static void showToast(Context context, String message) {
        Context target = context != null ? context : AppGlobals.appContext;
        if (TextUtils.isEmpty(message) || target == null) {
            return;
        }
        Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
    }

    // ------------------------------------------------------------------ stored values

    /** Encodes a value for the local database: UTF-8 bytes in Base64. Null stays null. */
    public static String encode(String value) {
        if (value == null) {
            return null;
        }
        // NO_WRAP keeps the result on one line. With Android's DEFAULT flag, Base64 adds line
        // breaks to long output.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Reverses {@link #encode(String)}. A value that is not Base64 is returned unchanged. */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad characters or padding, and that
            // case hands the input back untouched.
            return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    public static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0L;
        }
        try {
            // Whitespace is trimmed first, so " 42 " gives 42. "4.2", "abc" or a number beyond the
            // long range give 0, the same as empty input.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static long parseUid(String uid) {
        return parseLong(uid);
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        }
        try {
            // Same rules as parseLong: " 3.5" gives 3.5, and empty or unparsable text gives 0.0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    // ------------------------------------------------------------------ live rooms

    /** Opens the live room of the anchor in MBLiveRoomActivity. */
    public static void openRoom(Context context, AnchorInfo anchorInfo) {
        openRoomWithOption(context, anchorInfo, false);
    }

    /**
     * enterRoom, enterLiveRoom and startLiveRoom are aliases of openRoom and behave identically.
     * None of them adds SINGLE_TOP.
     */
    public static void enterRoom(Context context, AnchorInfo anchorInfo) {
        openRoom(context, anchorInfo);
    }

    public static void enterLiveRoom(Context context, AnchorInfo anchorInfo) {
        openRoom(context, anchorInfo);
    }

    public static void startLiveRoom(Context context, AnchorInfo anchorInfo) {
        openRoom(context, anchorInfo);
    }

    /**
     * Opens the anchor's room. With inLiveRoom set the room activity already on top is reused and
     * receives the new room through onNewIntent.
     */
    public static void openRoomWithOption(Context context, AnchorInfo anchorInfo, boolean inLiveRoom) {
        // A room id is required. Without one, or with a null context or anchor, no screen opens
        // and the caller gets no signal.
        if (context == null || anchorInfo == null || TextUtils.isEmpty(anchorInfo.getRid())) {
            return;
        }
        Intent intent = new Intent(context, MBLiveRoomActivity.class);
        // The fragment class is passed as a Serializable extra under this key, next to the room
        // bundle.
        intent.putExtra("CLASSFRAMENT", MBLiveFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", anchorInfo.getRid());
        bundle.putInt("roomType", anchorInfo.getRoomType());
        // The whole anchor goes along as a Parcelable. Any fields set on it before the call, such
        // as the previous-room list from enterRoomWithHistory, travel with it.
        bundle.putParcelable("mb_anchor", anchorInfo);
        intent.putExtra("bundle", bundle);
        if (inLiveRoom) {
            // With SINGLE_TOP, a room activity already at the top of the task gets the intent in
            // onNewIntent instead of a second instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, needs
            // NEW_TASK; Android throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens another room from inside a room, appending the current room to the chain of previous
     * rooms so the user can come back to it.
     */
    public static void enterRoomWithHistory(Context context, BaseRoomInfo currentRoom, AnchorInfo anchorInfo, boolean inLiveRoom) {
        if (anchorInfo == null) {
            return;
        }
        // The anchor's previous-room list is replaced, not extended. It holds only the current
        // room's id and head image, or is empty when currentRoom is null.
        ArrayList<RoomLastInfo> lastRoomInfos = new ArrayList<>();
        if (currentRoom != null) {
            RoomLastInfo lastInfo = new RoomLastInfo();
            lastInfo.setRoomId(String.valueOf(currentRoom.getRid()));
            lastInfo.setHeadimage(currentRoom.getHeadimage());
            lastRoomInfos.add(lastInfo);
        }
        anchorInfo.setLastRoomInfos(lastRoomInfos);
        openRoomWithOption(context, anchorInfo, inLiveRoom);
    }

    /** A ranking row opens the ranked user's profile page. */
    public static void openRankInfo(Context context, RankInfo info, int type) {
        if (context == null || info == null || TextUtils.isEmpty(info.getUid())) {
            return;
        }
        // Type 1 or 2, or an identity of "2" on the row, passes isAnchor true to the profile
        // screen. The uid text is parsed, so digits with spaces around them still work.
        boolean isAnchor = type == 1 || type == 2 || TextUtils.equals("2", info.getIdentity());
        PersonalInforActivity.start(context, isAnchor, parseLong(info.getUid()));
    }

    // ------------------------------------------------------------------ web pages

    /** Opens a web page over the current screen (report pages, rules, activity pages). */
    public static void openGameActivity(Context context, String url, String title, int showType) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Uses LiveRoomWebCenterDialogActivity, not the LiveRoomGamesActivity of startRoomWeb. No
        // room data is attached: roomId is put as the int 0 and isLoading as false.
        Intent intent = new Intent(context, LiveRoomWebCenterDialogActivity.class);
        intent.putExtra("roomId", 0);
        intent.putExtra("isLoading", false);
        intent.putExtra("url", url);
        intent.putExtra("gameName", title);
        intent.putExtra("show_type", showType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openWebActivity(Context context, String url, String title, int showType) {
        // openWebActivity is an alias with the same arguments and behaviour.
        openGameActivity(context, url, title, showType);
    }

    /** Opens a jump url of an animation: a full-width web page. */
    public static void openGameUrl(Context context, String url) {
        // Supplies an empty title and SHOW_TYPE_MATCH, so only the url varies.
        openGameActivity(context, url, "", LiveRoomGamesActivity.SHOW_TYPE_MATCH);
    }

    /** Opens a web page inside the live room, with the room passed to the page. */
    public static void openGameWebView(Context context, BaseRoomInfo roomInfo, String url, String title, int showType) {
        // openGameWebView, openWebDialog, openGameWithJson, openWebPage, openRoomWebPopup and
        // startGameRoomWithNextDialog all call startRoomWeb. Each fills the arguments it lacks
        // with null, 0 or false.
        startRoomWeb(context, roomInfo, url, title, showType, null, 0, false, null);
    }

    public static void openWebDialog(Context context, BaseRoomInfo roomInfo, String url, String title, int showType) {
        startRoomWeb(context, roomInfo, url, title, showType, null, 0, false, null);
    }

    public static void openGameWithJson(Context context, BaseRoomInfo roomInfo, String url, String title, int showType, String jsonStr) {
        startRoomWeb(context, roomInfo, url, title, showType, jsonStr, 0, false, null);
    }

    public static void openWebPage(Context context, BaseRoomInfo roomInfo, String url, String title, int showType,
                                   boolean isIntercept, String jsonStr, DownloadSource downloadSource) {
        startRoomWeb(context, roomInfo, url, title, showType, jsonStr, 0, isIntercept, downloadSource);
    }

    public static void openRoomWebPopup(Context context, BaseRoomInfo roomInfo, String url, String title, int showType,
                                        String jsonStr, DownloadSource downloadSource) {
        startRoomWeb(context, roomInfo, url, title, showType, jsonStr, 0, false, downloadSource);
    }

    /** Opens a room web dialog that, when closed, lets the next queued web dialog show. */
    public static void startGameRoomWithNextDialog(Context context, BaseRoomInfo roomInfo, String url, String title,
                                                   int showType, int isShowNextDialog, boolean isIntercept) {
        startRoomWeb(context, roomInfo, url, title, showType, null, isShowNextDialog, isIntercept, null);
    }

    /**
     * Builds the intent for LiveRoomGamesActivity in three parts. Room fields are added only when
     * roomInfo is given, then the page settings, then the optional json and download source. Those
     * two optional extras are left out entirely rather than put as null.
     */
    private static void startRoomWeb(Context context, BaseRoomInfo roomInfo, String url, String title, int showType,
                                     String jsonStr, int isShowNextDialog, boolean isIntercept,
                                     DownloadSource downloadSource) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LiveRoomGamesActivity.class);
        if (roomInfo != null) {
            intent.putExtra("roomId", roomInfo.getRid());
            intent.putExtra("anchorUid", roomInfo.getArtistuid());
            intent.putExtra("roomType", roomInfo.getRoomType());
            try {
                // Turning the room into json may fail. The exception is swallowed, so the page
                // still opens, only without the roomInfo extra.
                intent.putExtra("roomInfo", GsonUtils.toJson3(roomInfo));
            } catch (Exception ignored) {
                // the page opens without the room json
            }
        }
        intent.putExtra("url", url);
        intent.putExtra("gameName", title);
        intent.putExtra("show_type", showType);
        // The boolean travels as an int: true becomes 1 and false becomes 0.
        intent.putExtra("isIntercept", isIntercept ? 1 : 0);
        intent.putExtra("isShowNextDialog", isShowNextDialog);
        if (!TextUtils.isEmpty(jsonStr)) {
            intent.putExtra("jsonStr", jsonStr);
        }
        if (downloadSource != null) {
            intent.putExtra("downloadSource", downloadSource);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The bottom-in animation applies only when the caller is an Activity. It has to follow
        // startActivity directly to take effect.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.ixvavel.sixninexiu.R.anim.activity_games_bottom_in,
                    com.ixvavel.sixninexiu.R.anim.activity_games_bottom_out);
        }
    }

    public static void openExternalUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is added whatever the context, so an application context also works.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no installed app handles the url, startActivity throws
            // ActivityNotFoundException. That is caught and a toast is shown instead of a crash.
            context.startActivity(intent);
        } catch (Exception e) {
            showToast("未找到可以打开链接的应用");
        }
    }

    /** Starts a QQ chat with the given number through QQ's url scheme. */
    public static void openQqChat(Context context, String qq) {
        if (context == null || TextUtils.isEmpty(qq)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed start means no app handles this scheme, and the user sees a toast.
            showToast("请先安装QQ");
        }
    }

    /** The user profile values a web page reads from the client. */
    public static HtmlUserInfo getHtmlUserInfo(String roomId) {
        // The room id is always set. uid and token are filled only for a logged-in user, so a page
        // opened while logged out gets them unset.
        HtmlUserInfo info = new HtmlUserInfo();
        info.setRid(roomId);
        if (AppGlobals.currentUser != null) {
            info.setUid(String.valueOf(AppGlobals.currentUser.getUid()));
            info.setToken(AppGlobals.currentUser.getToken());
        }
        return info;
    }

    // ------------------------------------------------------------------ login

    /**
     * Sends a logged-out user to the login entry screen. from tells it where the user came from
     * (LoginEntryActivity.FROM_LIVEROOM for the live room).
     */
    public static void initPhotoPicker(Activity activity, int from) {
        // A null or finishing activity makes the call return without starting anything.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LoginEntryActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /** As {@link #initPhotoPicker(Activity, int)}, with the gray theme flag for the screen. */
    public static void initPhotoPickerGray(Activity activity, int from, boolean gray) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LoginEntryActivity.class);
        intent.putExtra("from", from);
        // Same launch as initPhotoPicker, with the gray flag as an extra boolean.
        intent.putExtra("isGray", gray);
        activity.startActivity(intent);
    }

    /** As {@link #initPhotoPicker(Activity, int)}; autoOpen asks the screen to open its login at once. */
    public static void initPhotoPickerAutoOpen(Activity activity, int from, int autoOpen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, LoginEntryActivity.class);
        intent.putExtra("from", from);
        // autoOpen is passed as an int extra, not a boolean.
        intent.putExtra("autoOpen", autoOpen);
        activity.startActivity(intent);
    }

    /** Shows the login dialog with the tip explaining why login is needed. */
    public static void showLoginDialog(Activity activity, String tips) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The login dialog activity gets the tip under the key tips. showLoginTip, showLoginPrompt
        // and showLoading below all forward here.
        Intent intent = new Intent(activity, LoginDialogActivity.class);
        intent.putExtra("tips", tips);
        activity.startActivity(intent);
    }

    public static void showLoginTip(Activity activity, String tips) {
        showLoginDialog(activity, tips);
    }

    public static void showLoginPrompt(Activity activity, String tips) {
        showLoginDialog(activity, tips);
    }

    public static void showLoading(Activity activity, String tips) {
        showLoginDialog(activity, tips);
    }

    /** The session ended: the login entry screen opens as a new task. */
    public static void navigateToLogin() {
        Context context = AppGlobals.appContext;
        if (context == null) {
            return;
        }
        // The user is cleared before the login screen starts, so code that reads currentUser in
        // between no longer sees the ended session.
        resetLoginState();
        Intent intent = new Intent(context, LoginEntryActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities first, so Back
        // cannot return to screens of the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Forgets the logged-in user. */
    public static void resetLoginState() {
        AppGlobals.currentUser = null;
    }

    /** The account is blocked from this action (code 9004): the screen closes. */
    public static void exitActivity(Context context) {
        // A context that is not an Activity, or an activity already finishing, is ignored.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    public static void closeActivityWithAnimation(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            Activity activity = (Activity) context;
            activity.finish();
            // overridePendingTransition right after finish replaces the closing animation with a
            // fade.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** Asks the user to bind a phone number; confirming opens the account security screen. */
    public static void showBindPhoneDialog(Activity activity, String message, BaseDialog.OnClickTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CurrencyDialog.create(activity)
                .setTitleText(message)
                .setText("取消", "去绑定")
                .setOnClickCallback(type -> {
                    // A supplied listener takes over both buttons. Only when there is none does
                    // the confirm button (type 2) open AccountSecurityActivity.
                    if (listener != null) {
                        listener.onClickType(type);
                    } else if (type == 2) {
                        activity.startActivity(new Intent(activity,
                                com.ixvavel.sixninexiu.activity.AccountSecurityActivity.class));
                    }
                });
    }

    // ------------------------------------------------------------------ dialogs

    public interface ConfirmCallback {
        void confirm(String callBackStr);
    }

    /** Asks for confirmation; confirming hands callBackStr back to the callback. */
    public static void showConfirmDialog(Context context, String message, String callBackStr, ConfirmCallback callback) {
        // Returns for a null context or a finishing Activity. Any other context, such as the
        // application, is handed to CurrencyDialog as it is.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        CurrencyDialog.create(context)
                .setTitleText(message)
                .setText("取消", "确定")
                .setOnClickCallback(type -> {
                    // Only the confirm button (type 2) calls back. Cancelling gives the callback
                    // nothing.
                    if (type == 2 && callback != null) {
                        callback.confirm(callBackStr);
                    }
                });
    }

    /** A one-button notice with a title and a message. */
    public static void showStyle3Dialog(Activity activity, String title, String text, String buttonText,
                                        BaseDialog.OnClickTypeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Title and text are joined with a newline into the one title area, so "A" and "B" give
        // "A\nB". If either is empty, only the other is used.
        String content = TextUtils.isEmpty(title) ? text : (TextUtils.isEmpty(text) ? title : title + "\n" + text);
        CurrencyDialog dialog = CurrencyDialog.create(activity);
        dialog.setTitleText(content).setCurrencyText(buttonText);
        // The cancel button is hidden, so the notice has a single button labelled buttonText.
        dialog.goneCancelBt();
        dialog.setOnClickCallback(listener);
    }

    /** A two-button dialog with colored buttons; the left text and color go on the confirm button (listener gets 2), the right ones on the other (1). */
    public static void showCurrencyDialog(Context context, String content, String leftText, String rightText,
                                          int leftColorRes, int rightColorRes, BaseDialog.OnClickTypeListener listener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        CurrencyDialog.create(context)
                .setTitleText(content)
                .setText(rightText, leftText)
                .setTextColor(leftColorRes, rightColorRes)
                .setOnClickCallback(listener);
    }

    public static Dialog createMessageDialog(Context context, String message, boolean cancelable) {
        // createMessageDialog and createSimpleLoadingDialog are the same. Both use the default
        // spinner and one flag for both Back and touch-outside cancelling.
        return buildLoadingDialog(context, message, 0, cancelable, cancelable);
    }

    public static Dialog createSimpleLoadingDialog(Context context, String message, boolean cancelable) {
        return buildLoadingDialog(context, message, 0, cancelable, cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String message, boolean cancelableOnTouch, boolean cancelable) {
        // Here Back cancelling and touch-outside cancelling are set separately.
        return buildLoadingDialog(context, message, 0, cancelableOnTouch, cancelable);
    }

    /** A loading dialog whose spinner is the given drawable, turning continuously. */
    public static Dialog createProgressLoadingDialog(Context context, String message, int drawableRes, boolean cancelable) {
        return buildLoadingDialog(context, message, drawableRes, cancelable, cancelable);
    }

    private static Dialog buildLoadingDialog(Context context, String message, int drawableRes,
                                             boolean cancelableOnTouch, boolean cancelable) {
        // The dialog is returned without being shown. The caller shows and dismisses it.
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels. At density 3 the padding is 48 px, and the message gets 24 px
        // above it.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        if (drawableRes != 0) {
            ImageView spinner = new ImageView(context);
            spinner.setImageResource(drawableRes);
            // Pivots at half the image's width and height, so the image spins on its own centre.
            // It makes one linear turn per second, without end.
            RotateAnimation rotate = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000L);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            spinner.startAnimation(rotate);
            layout.addView(spinner);
        } else {
            // With drawableRes 0, the platform's default indeterminate ProgressBar is the spinner.
            layout.addView(new ProgressBar(context));
        }
        if (!TextUtils.isEmpty(message)) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, padding / 2, 0, 0);
            layout.addView(textView);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelableOnTouch);
        return dialog;
    }

    // ------------------------------------------------------------------ clicks

    public static boolean isRecentlyTapped() {
        long now = System.currentTimeMillis();
        // A tap less than 500 ms after the last accepted one returns true and is not recorded.
        // Taps at 1000, 1300 and 1600 ms give false, true, false, because the window is measured
        // from 1000. If the clock is set back, the second test fails, so the tap is accepted and
        // the time reset.
        if (now - lastTapTime < TAP_WINDOW_MS && now >= lastTapTime) {
            return true;
        }
        lastTapTime = now;
        return false;
    }

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Same rule as isRecentlyTapped, on its own timestamp.
        if (now - lastFastClickTime < TAP_WINDOW_MS && now >= lastFastClickTime) {
            return true;
        }
        lastFastClickTime = now;
        return false;
    }

    public static boolean isRapidClick() {
        return DensityUtil3.isRapidClick();
    }

    public static boolean isRapidClick2() {
        long now = System.currentTimeMillis();
        // The only debouncer with a full-second window: taps at 0 and 900 ms give false, then
        // true.
        if (now - lastRapidClick2Time < 1000L && now >= lastRapidClick2Time) {
            return true;
        }
        lastRapidClick2Time = now;
        return false;
    }

    /**
     * True while a profile page was opened less than a moment ago, so a double tap does not open
     * it twice.
     */
    public static boolean isAudienceVisible(boolean isAnchor) {
        long now = System.currentTimeMillis();
        // Same 500 ms rule as isRecentlyTapped, applied to the profile timestamp.
        if (now - lastProfileOpenTime < TAP_WINDOW_MS && now >= lastProfileOpenTime) {
            return true;
        }
        lastProfileOpenTime = now;
        return false;
    }

    /** True only the first time it is asked after installation. */
    public static boolean isFirstTime() {
        SharedPreferences prefs = AppGlobals.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean first = prefs.getBoolean("is_first_time", true);
        // apply writes to disk in the background but updates the in-memory preferences at once. A
        // second call in the same run therefore already reads false.
        if (first) {
            prefs.edit().putBoolean("is_first_time", false).apply();
        }
        return first;
    }

    // ------------------------------------------------------------------ request keys

    public static String generateKey(String key) {
        // generateKey and generateRequestId only forward to DensityUtil3.
        return DensityUtil3.generateKey(key);
    }

    public static String generateRequestId() {
        return DensityUtil3.generateRequestId();
    }

    /** The prefix of the login retry counter: today's date, so the count starts again each day. */
    public static String getRcPrefix() {
        // Locale.CHINA fixes only the format. The date follows the device's default time zone, so
        // the prefix changes at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ time

    public static String currentTime() {
        // Unix time in whole seconds, as text. Integer division drops the milliseconds.
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String currentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getCurrentDayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getDateOfToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getDateOfTomorrow() {
        // Adding a day through Calendar carries over month and year ends.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Seconds as mm:ss, hours prepended when there are any. */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds split into 1 hour, 2 minutes and 5 seconds give "01:02:05". 125 seconds
        // give "02:05". Negative input counts as 0 and gives "00:00".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    public static String formatDuration(Context context, int seconds) {
        return formatDuration(seconds);
    }

    public static String formatCountdown(int seconds) {
        return formatDuration(seconds);
    }

    /** A live session length in seconds as "X小时Y分钟" (or "Y分钟"). */
    public static String formatLiveTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 seconds give "1小时2分钟". Leftover seconds are dropped, so 59 seconds give "0分钟".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    /** A remaining time in seconds as "X天HH:mm:ss", the day part only when there is one. */
    public static String formatDurationShort(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long days = seconds / 86400L;
        long rest = seconds % 86400L;
        // 90061 seconds are 1 day and 3661 seconds, giving "1天01:01:01". Under a day, only the
        // clock part is returned.
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", rest / 3600L, (rest % 3600L) / 60L, rest % 60L);
        return days > 0 ? days + "天" + clock : clock;
    }

    /** Writes a remaining time in seconds as hours and minutes into the two views. */
    public static void setCountDownTime(int seconds, TextView hourView, TextView minuteView) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Seconds are dropped and hours are not capped, so 90000 seconds show 25 and 00.
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        if (hourView != null) {
            hourView.setText(String.format(Locale.CHINA, "%02d", hours));
        }
        if (minuteView != null) {
            minuteView.setText(String.format(Locale.CHINA, "%02d", minutes));
        }
    }

    public static void showCountdown(int seconds, TextView hourView, TextView minuteView) {
        setCountDownTime(seconds, hourView, minuteView);
    }

    /**
     * Counts down from count to 0 once a second on the main thread; the observer gets the
     * seconds left and completes at zero.
     */
    public static void startCountdown(int count, Observer<Long> observer) {
        startCountdown((long) count, observer);
    }

    public static void startCountdown(long count, Observer<Long> observer) {
        // A negative count becomes 0, which emits a single 0 and then completes.
        final long total = Math.max(0L, count);
        // interval fires its first tick at once, and take(total + 1) stops after tick total. So
        // count 3 emits 3, 2, 1, 0 over three seconds. Ticks are made on the computation scheduler
        // and delivered on the main thread. The only way to stop early is the Disposable the
        // observer receives in onSubscribe.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total + 1)
                .map(tick -> total - tick)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ------------------------------------------------------------------ numbers

    /** Amounts of 10,000 and more in 万 with up to two decimals, smaller ones as they are. */
    public static String formatMoney(String amount) {
        // Text goes through parseLong, so empty or non-numeric text formats as "0".
        return formatMoney(parseLong(amount));
    }

    public static String formatMoney(long amount) {
        // Math.abs lets small negative amounts through unchanged as well. From 10000 up, 12345
        // becomes 1.2345, cut to "1.23万", and 20000 becomes "2万".
        if (Math.abs(amount) < 10000L) {
            return String.valueOf(amount);
        }
        return trimDecimals(amount / 10000.0) + "万";
    }

    public static String formatMoney2(long amount) {
        // From 100000000 the unit is 亿, so 123456789 gives "1.23亿". Smaller amounts go on to
        // formatMoney.
        if (Math.abs(amount) >= 100000000L) {
            return formatHundredMillion(amount / 1.0e8);
        }
        return formatMoney(amount);
    }

    /**
     * Takes a value already divided by 10000, so 3.456 gives "3.45万".
     */
    public static String formatTenThousand(double value) {
        return trimDecimals(value) + "万";
    }

    public static String formatHundredMillion(double value) {
        return trimDecimals(value) + "亿";
    }

    public static String formatWanNumber(int count) {
        return formatWanNumber((long) count);
    }

    public static String formatWanNumber(long count) {
        // There is no Math.abs here, so negative counts print as they are. 15000 gives "1.5w".
        if (count < 10000L) {
            return String.valueOf(count);
        }
        return trimDecimals(count / 10000.0) + "w";
    }

    /** The price split into its number and its unit (万 / 亿 or none), for separate text views. */
    public static Pair<String, String> formatPrice(long price) {
        // The larger unit is checked first. 250000000 gives ("2.5", "亿"), 12000 gives ("1.2", "万")
        // and 999 gives ("999", "").
        if (price >= 100000000L) {
            return new Pair<>(trimDecimals(price / 1.0e8), "亿");
        }
        if (price >= 10000L) {
            return new Pair<>(trimDecimals(price / 10000.0), "万");
        }
        return new Pair<>(String.valueOf(price), "");
    }

    private static String trimDecimals(double value) {
        // Cuts rather than rounds to two decimals, so 1.2399 becomes 1.23. Math.floor cuts toward
        // minus infinity, so -1.2345 becomes -1.24.
        String text = String.format(Locale.CHINA, "%.2f", Math.floor(value * 100) / 100);
        if (text.contains(".")) {
            // Trailing zeros are stripped, then a dot left at the end, so "2.50" becomes "2.5" and
            // "2.00" becomes "2".
            while (text.endsWith("0")) {
                text = text.substring(0, text.length() - 1);
            }
            if (text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }

    // ------------------------------------------------------------------ levels

    /** The wealth level reached with the given total. */
    public static int getWealthLevel(long wealth) {
        // The level comes from the tag WealthLevels gives for the total. The "LV" text is removed
        // and the rest parsed, so a tag that leaves no number gives level 0.
        String tag = WealthLevels.INSTANCE.getLevelTag(wealth);
        return (int) parseLong(tag.replace("LV", ""));
    }

    /** The anchor level reached with the given credit; it follows the same thresholds. */
    public static int getHostLevel(long credit) {
        // Anchors use the wealth thresholds, so a credit and a wealth of the same size give the
        // same level.
        return getWealthLevel(credit);
    }

    public static int getHostLevel(String credit) {
        return getHostLevel(parseLong(credit));
    }

    private static int drawableId(String name) {
        Context context = AppGlobals.appContext;
        if (context == null) {
            return 0;
        }
        // getIdentifier returns 0 when no drawable has that name. 0 is also returned before the
        // application context exists, and callers treat 0 as no badge.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The anchor (host) level badge. */
    public static int getHostLevelDrawable(int level) {
        // Levels below 1 are raised to 1, so level 0 and level 1 both show anchor_level_1.
        return drawableId("anchor_level_" + Math.max(level, 1));
    }

    public static int getCreditLevelDrawable(int level) {
        return getHostLevelDrawable(level);
    }

    /** The user wealth level badge: level n is drawable user_level_(n+1). */
    private static int getWealthLevelDrawable(int level) {
        // Shifted by one: level 0 shows user_level_1 and level 5 shows user_level_6. Negative
        // levels count as 0.
        return drawableId("user_level_" + (Math.max(level, 0) + 1));
    }

    /** The guard badge of the guard type gid at the given level. */
    public static int getGuardLevelDrawable(long gid, int level) {
        // A gid of 0 or less means no guard badge.
        if (gid <= 0) {
            return 0;
        }
        // The level is raised to at least 1, so gid 2 at level 0 looks up guard_2_level_1.
        return drawableId("guard_" + gid + "_level_" + Math.max(level, 1));
    }

    public static void setHostLevelIcon(String level, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        int res = getHostLevelDrawable((int) parseLong(level));
        // A level with no matching drawable hides the view instead of leaving an earlier image
        // showing.
        if (res != 0) {
            imageView.setImageResource(res);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void setAnchorLevelImage(String level, ImageView imageView) {
        setHostLevelIcon(level, imageView);
    }

    public static void setBigGradeIcon(int level, ImageView imageView) {
        setHostLevelIcon(String.valueOf(level), imageView);
    }

    /**
     * The wealth badge of the user; a user with a custom level (above 31) gets the custom badge
     * image instead.
     */
    public static void setLevelIcon(String level, ImageView imageView, String uid, Context context) {
        if (imageView == null) {
            return;
        }
        int lev = (int) parseLong(level);
        // Only levels above 31 look for a custom badge. The network image is used only when the
        // uid has a custom level with a url and a context is given. Otherwise the numbered
        // drawable is tried, and the view is hidden if there is none.
        if (lev > 31) {
            UserCustomLevel customLevel = findCustomLevelByUid(uid);
            if (customLevel != null && !TextUtils.isEmpty(customLevel.getLevelUrl()) && context != null) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(context).load(customLevel.getLevelUrl()).into(imageView);
                return;
            }
        }
        int res = getWealthLevelDrawable(lev);
        if (res != 0) {
            imageView.setImageResource(res);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    public static void setWealthLevelImage(String level, ImageView imageView, String uid, Context context) {
        setLevelIcon(level, imageView, uid, context);
    }

    /** The wealth badge computed from the user's total wealth. */
    public static void setUserLevelIcon(String uid, String wealth, ImageView imageView) {
        // The wealth text becomes a level and then text again for setLevelIcon. The view's own
        // context is used for loading images.
        setLevelIcon(String.valueOf(getWealthLevel(parseLong(wealth))), imageView, uid,
                imageView == null ? null : imageView.getContext());
    }

    /** The level badge as a bitmap, for image spans. */
    public static Bitmap getLevelBitmap(Context context, int level, String uid) {
        if (context == null) {
            return null;
        }
        int res = getWealthLevelDrawable(level);
        if (res == 0) {
            return null;
        }
        // Decodes a new bitmap on every call. Returns null for a null context or a level with no
        // drawable.
        return BitmapFactory.decodeResource(context.getResources(), res);
    }

    /** Shows the user's family badge text when the user belongs to a family. */
    public static void setAudienceBadge(View badgeLayout, TextView badgeView, String familyBadge, int memberType) {
        // The badge shows only for non-empty family badge text. Otherwise the layout is hidden and
        // the text cleared.
        boolean show = !TextUtils.isEmpty(familyBadge);
        if (badgeLayout != null) {
            badgeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (badgeView != null) {
            badgeView.setText(show ? familyBadge : "");
        }
    }

    public static void showNobleBadge(Context context, String badgeUrl, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // A missing url or context hides the view rather than leaving it as it was.
        if (TextUtils.isEmpty(badgeUrl) || context == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(badgeUrl).into(imageView);
    }

    /** The custom level of the user, from the stored level configuration. */
    public static UserCustomLevel findCustomLevelByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        List<UserCustomLevel> all = AppUtils.getCustomLevels();
        if (all == null) {
            return null;
        }
        // The uid is parsed once and compared as a number with each entry, and the first match
        // wins.
        long id = parseLong(uid);
        for (UserCustomLevel level : all) {
            if (level != null && level.getUid() == id) {
                return level;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ stored lists

    /** The hot words saved by the room, or null when none are saved. */
    public static HotWordListBean loadHotWords() {
        String json = AppSettings.getInstance().getHotWordData();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A missing or unparsable stored value gives null, not an empty object, so callers must
        // check for null.
        try {
            return GsonUtils.fromJson2(json, HotWordListBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The system messages shown on entering a room, from the stored app configuration. */
    public static List<RoomSystemMessage> getRoomSystemMessages() {
        String json = AppPreferences.getInstance().getEnterRoomSystemMessage();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // As with the hot words, empty or unparsable json gives null rather than an empty list.
        try {
            return GsonUtils.fromJsonList(json, RoomSystemMessage.class);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ screen and views

    public static boolean isFlatDisplay(Activity activity) {
        if (activity == null) {
            return false;
        }
        return DensityUtil3.isFlatDisplay(activity);
    }

    public static boolean isFlatDisplay(Context context) {
        // A context that is not an Activity returns false without asking DensityUtil3.
        return context instanceof Activity && isFlatDisplay((Activity) context);
    }

    public static boolean getLargeScreenFlag(Activity activity) {
        if (activity == null) {
            // Without an activity, the application context's screen layout decides. With one, the
            // tablet check on that activity decides.
            return AppGlobals.appContext != null && DensityUtil3.isLargeScreenLayout(AppGlobals.appContext);
        }
        return DensityUtil3.isTabletDevice(activity);
    }

    public static int getScreenWidth(Context context) {
        // Adapters ask before they are attached and pass no context: the application's serves.
        DisplayMetrics metrics = (context != null ? context : AppGlobals.appContext).getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Two cards a row with 12 dp outside margins and 8 dp between them. */
    public static int getColumnWidth(Context context) {
        // On a 1080 px screen where dpToPx gives 36 px for 12 dp and 24 px for 8 dp, a column is
        // (1080 - 72 - 24) / 2 = 492 px. Integer division drops any odd pixel.
        int width = getScreenWidth(context) - DensityUtil3.dpToPx(context, 12f) * 2 - DensityUtil3.dpToPx(context, 8f);
        return width / 2;
    }

    public static int computeHalfScreenWidth(Context context) {
        return getScreenWidth(context) / 2;
    }

    /** Three items a row with 12 dp margins and gaps. */
    public static int getDressUpItemWidth(Context context) {
        // Two outer margins and two gaps make four 12 dp spaces. At 1080 px with 36 px each, an
        // item is (1080 - 144) / 3 = 312 px.
        return (getScreenWidth(context) - DensityUtil3.dpToPx(context, 12f) * 4) / 3;
    }

    /** Four items a row with 10 dp margins and gaps. */
    public static int computeItemWidth(Context context) {
        // Two margins and three gaps make five 10 dp spaces. At 1080 px with 30 px each, an item
        // is (1080 - 150) / 4 = 232 px, with the half pixel dropped.
        return (getScreenWidth(context) - DensityUtil3.dpToPx(context, 10f) * 5) / 4;
    }

    public static void setViewSquareSize(View view, int size) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view with no layout params gets new plain ViewGroup.LayoutParams of the given
            // size.
            params = new ViewGroup.LayoutParams(size, size);
        } else {
            params.width = size;
            params.height = size;
        }
        // setLayoutParams asks for a new layout, so the size takes effect on the next layout pass.
        view.setLayoutParams(params);
    }

    public static int measureTextWidth(TextView textView, String text) {
        if (textView == null || text == null) {
            return 0;
        }
        // Measured with the view's own paint, so its text size and typeface count. The float width
        // is truncated.
        return (int) textView.getPaint().measureText(text);
    }

    /** True when at least ratio of the view's height is on screen. */
    public static boolean isViewVisibleByRatio(Context context, View view, float ratio) {
        if (view == null || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible on screen.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        // A 200 px tall view with ratio 0.5 counts as visible once at least 100 px of it are on
        // screen.
        return rect.height() >= view.getHeight() * ratio;
    }

    public static boolean isViewMostlyVisible(Context context, View view) {
        return isViewVisibleByRatio(context, view, 0.5f);
    }

    public static boolean hasNavigationBar(Context context) {
        return ViewUtils2.hasNavigationBar(context);
    }

    public static int getNavigationBarHeight() {
        return ViewUtils2.getNavigationBarHeight();
    }

    /** Renders a view tree in grayscale. */
    public static Paint createGrayPaint() {
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        // Saturation 0 turns every colour into its gray value. Each call returns a new Paint, and
        // getThemePaint and getGrayPaint return the same kind.
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        return paint;
    }

    public static Paint getThemePaint() {
        return createGrayPaint();
    }

    public static Paint getGrayPaint() {
        return createGrayPaint();
    }

    /** Rejects characters outside the basic multilingual plane (emoji) while typing. */
    public static class EmojiInputFilter implements InputFilter {
        /**
         * Matches surrogate pairs whose high surrogate is D83C to D83E, the blocks above the basic
         * plane that hold most emoji. It also matches the symbol and dingbat range U+2600 to
         * U+27FF inside the basic plane.
         */
        private static final Pattern EMOJI = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One match rejects the whole inserted text, so pasting "hi😀" inserts nothing.
            // Returning null keeps the input as typed, as InputFilter defines.
            if (source != null && EMOJI.matcher(source).find()) {
                return "";
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ files

    public static String readStreamToString(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the reader, and with it the stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, gets a newline, and \r\n endings become \n.
                // On an IOException, the text read so far is returned.
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static Uri getApkUri(Context context, File apkFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        }
        return Uri.fromFile(apkFile);
    }

    private static File appDir(String name) {
        // The path comes from the file path manager, and the directory is created on first use.
        File dir = new File(ZalvoTiaFilePathManager.Companion.getInstance().resolvePath(name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDynamicDir(Context context) {
        return appDir(".dynamic/");
    }

    public static File getReportDir() {
        return appDir(".report/");
    }

    public static File getZipDir() {
        return appDir(".zip/");
    }

    public static File getZipFolder(Context context) {
        return getZipDir();
    }

    /** Saves the bitmap into the gallery and tells the user. */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String successTip) {
        if (context == null || bitmap == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10. Earlier versions store the image in the
            // media store's default place.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // If the media store refuses the insert, the method returns without telling the user.
        if (uri == null) {
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // Saves as JPEG at quality 90. The success toast shows only when compress reports
            // success, and showToast ignores an empty tip.
            if (out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                showToast(successTip);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ device state

    public static String getNetworkType() {
        return DensityUtil3.getNetworkType();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Online means an active network that reports isConnected. No active network counts as
        // offline.
        return info != null && info.isConnected();
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // Only the main process, whose name equals the package name, is checked, and its
            // importance must be FOREGROUND.
            if (TextUtils.equals(info.processName, context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /** True while another process of the app (a game) is running. */
    public static boolean hasRunningProcesses() {
        Context context = AppGlobals.appContext;
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // Secondary processes are named the package plus a colon and a suffix. This prefix
            // finds any of them but never the main process.
            if (info.processName != null && info.processName.startsWith(context.getPackageName() + ":")) {
                return true;
            }
        }
        return false;
    }

    private static final Map<String, Integer> PROVINCE_CODES = new HashMap<>();

    static {
        String[][] provinces = {
                {"北京", "11"}, {"天津", "12"}, {"河北", "13"}, {"山西", "14"}, {"内蒙古", "15"},
                {"辽宁", "21"}, {"吉林", "22"}, {"黑龙江", "23"}, {"上海", "31"}, {"江苏", "32"},
                {"浙江", "33"}, {"安徽", "34"}, {"福建", "35"}, {"江西", "36"}, {"山东", "37"},
                {"河南", "41"}, {"湖北", "42"}, {"湖南", "43"}, {"广东", "44"}, {"广西", "45"},
                {"海南", "46"}, {"重庆", "50"}, {"四川", "51"}, {"贵州", "52"}, {"云南", "53"},
                {"西藏", "54"}, {"陕西", "61"}, {"甘肃", "62"}, {"青海", "63"}, {"宁夏", "64"},
                {"新疆", "65"}, {"台湾", "71"}, {"香港", "81"}, {"澳门", "82"}};
        for (String[] province : provinces) {
            // Codes are stored as ints, so "11" becomes 11.
            PROVINCE_CODES.put(province[0], Integer.parseInt(province[1]));
        }
    }

    /**
     * The administrative code of a province name ("广东", "广东省" → 44); "全国" is -1 and an
     * unknown name 0.
     */
    public static int getProvinceCode(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // "全国" is tested before the table, so it maps to -1 rather than 0.
        if (name.startsWith("全国")) {
            return -1;
        }
        for (Map.Entry<String, Integer> entry : PROVINCE_CODES.entrySet()) {
            // Matching is by prefix, so "广东省" finds "广东". No key starts with another key, so the
            // HashMap's unspecified order cannot change the result.
            if (name.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return 0;
    }
}
