/*
 * Shared static helpers for the app's screens: opening live rooms and web pages, login screens,
 * common dialogs, level and badge icons, number and time text, bitmaps, files, downloads and
 * network checks. Most public methods pass straight through to AppNavigator, DensityUtil3,
 * ToastUtils2 or LiveNavKt, often under several names for one call, so the behaviour of those
 * lives there. The methods with their own bodies build intents for the room, login and app market
 * screens, show CurrencyDialog confirmations through one shared click adapter, look up level and
 * badge drawables by resource name, and read and write files. Static state here is the isBusy flag
 * and the last-tap time of fastDoubleClick2, besides the current user and application context read
 * from AppGlobals and the pending-login flag cleared on SessionManager. Downloads, ping and bitmap
 * file work block the calling thread, while the dialog and view helpers belong on the main thread.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.bean.DownloadSource;
import com.ixvavel.sixninexiu.bean.HotWordListBean;
import com.ixvavel.sixninexiu.bean.HtmlUserInfo;
import com.ixvavel.sixninexiu.bean.PayTypeShowBean;
import com.ixvavel.sixninexiu.bean.RankInfo;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.bean.WealthLevelData;
import com.ixvavel.sixninexiu.common.SwitchAccountsManager;
import com.ixvavel.sixninexiu.login.LoginDialogActivity;
import com.ixvavel.sixninexiu.login.LoginEntryActivity;
import com.ixvavel.sixninexiu.view.ProgressView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.download.FileDownloader;
import app.event.EventManager;
import io.reactivex.Observer;

/**
 * The app's shared helpers: opening rooms, room web pages and the login screens, the common
 * dialogs, level and badge icons, number and time text, files and device state. Navigation and
 * most formatting go through {@link AppNavigator}, which holds the same helpers for its callers.
 */
public class AppUtils {

    /** Folder the saved photos are written to. */
    public static final String PHOTO_DIR =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    /** Set while an advert page is loading, so the web bridge ignores further open requests. */
    public static boolean isBusy = false;

    /**
     * Time in milliseconds of the last tap that fastDoubleClick2 let through; it starts at 0, so
     * the very first call always passes, and only fastDoubleClick2 reads or writes it.
     */
    private static long lastDoubleClick2Time;

    /** Answer of the confirmation dialogs. */
    public interface ConfirmCallback {
        /**
         * The dialogs in this class call this for click type 2 and always pass an empty string.
         */
        void confirm(String callBackStr);

        /**
         * The dialogs in this class call this for every click type other than 2, which includes
         * the left, cancel button.
         */
        void cancle();
    }

    /** Receives an image loaded from a url, ready to be set as a span. */
    public interface DrawableSpanCallback {
        /**
         * Called from Glide's onResourceReady with a drawable already bounded to 18 dp square; it
         * is never called when the load fails or when loadDrawable rejects its arguments.
         */
        void onLoaded(ImageSpan span);
    }

    // ------------------------------------------------------------------ toasts

    public static void showToast(String msg) {
        ToastUtils2.showShort(msg);
    }

    public static void showToast(Context context, String msg) {
        ToastUtils2.showShortWithContext(msg, context);
    }

    // ------------------------------------------------------------------ numbers and text

    public static long parseLong(String value) {
        return AppNavigator.parseLong(value);
    }

    public static int parseInt(String value) {
        // Narrows the long with a plain cast, so a value beyond int range wraps: if parseLong
        // gives 3000000000, the result is -1294967296.
        return (int) AppNavigator.parseLong(value);
    }

    public static double parseDouble(String value) {
        return AppNavigator.parseDouble(value);
    }

    public static boolean isNumeric(String text) {
        // Accepts only ASCII digits with no sign, space or decimal point; null and empty give
        // false, and a leading zero such as 007 still passes.
        return !TextUtils.isEmpty(text) && Pattern.matches("[0-9]+", text);
    }

    public static boolean isAlphabetic(String text) {
        // Same rule as isNumeric for ASCII letters only, so accented or Chinese characters, spaces
        // and digits all give false.
        return !TextUtils.isEmpty(text) && Pattern.matches("[a-zA-Z]+", text);
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isValidPhone(String phone) {
        // The text is trimmed first, so surrounding spaces are allowed; 13812345678 passes, while
        // 12812345678 fails on its second digit and a 10-digit number fails on length.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    public static String formatCount(int count) {
        return DensityUtil3.formatCount(count);
    }

    public static String formatCount(String count) {
        // The text goes through parseInt before formatting, so it gets the same int narrowing as
        // parseInt.
        return DensityUtil3.formatCount(parseInt(count));
    }

    public static String formatMoney(long amount) {
        return AppNavigator.formatMoney(amount);
    }

    /** A value already divided by 10,000, with the 万 unit. */
    public static String formatTenThousand(double value) {
        return AppNavigator.formatTenThousand(value);
    }

    /**
     * Another name for formatTenThousand.
     */
    public static String formatWan(double value) {
        return AppNavigator.formatTenThousand(value);
    }

    /** A value already divided by 100,000,000, with the 亿 unit. */
    public static String formatHundredMillion(double value) {
        return AppNavigator.formatHundredMillion(value);
    }

    /**
     * Another name for formatHundredMillion.
     */
    public static String formatYi(double value) {
        return AppNavigator.formatHundredMillion(value);
    }

    /** A value already divided by 10,000, without its unit (the caller shows 万 apart). */
    public static String formatWanDouble(double value) {
        // Truncates to at most two decimals through trimDecimals, so 1.239 shows as 1.23 and 2.0
        // as 2.
        return trimDecimals(value);
    }

    /** A value already divided by 100,000,000, without its unit (the caller shows 亿 apart). */
    public static String formatYiDouble(double value) {
        return trimDecimals(value);
    }

    private static String trimDecimals(double value) {
        // Floors to two decimals before formatting, so 1.239 becomes 1.23 rather than rounding up
        // to 1.24, and a negative value moves away from zero: -1.231 gives -1.24. Locale.CHINA
        // keeps the decimal separator a point, which the loop below looks for.
        String text = String.format(Locale.CHINA, "%.2f", Math.floor(value * 100) / 100);
        // Strips trailing zeros and then a bare point, but only while a point is present: 12.50
        // becomes 12.5, 3.00 becomes 3, and a whole number such as 100 keeps its zeros because it
        // has no point.
        while (text.contains(".") && (text.endsWith("0") || text.endsWith("."))) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** A heat value with 万 above 10,000. */
    public static String formatHotValue(long hot) {
        return DensityUtil3.formatWithUnit(hot, "万");
    }

    public static String padHotValue(long money) {
        // Same call as formatHotValue under another name.
        return DensityUtil3.formatWithUnit(money, "万");
    }

    /** A PK score in w above 10,000. */
    public static String formatScore(long score) {
        return DensityUtil3.formatCountDecimal(score);
    }

    public static String formatScore(String score) {
        // Parses the text with parseLong and then formats the number like the long overload.
        return formatScore(parseLong(score));
    }

    /** The text shown in the given color, for appending to a TextView. */
    public static SpannableString createColoredText(String text, String color) {
        // A null text becomes an empty span, so setSpan below always gets a valid range of 0 to
        // length.
        SpannableString span = new SpannableString(text == null ? "" : text);
        try {
            // The color covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
            // spreading to characters later inserted at either end. An unknown color string makes
            // Color.parseColor throw IllegalArgumentException, caught below.
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, span.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalArgumentException ignored) {
            // an unknown color leaves the text uncolored
        }
        return span;
    }

    /** The text in capital Latin letters (Chinese characters as pinyin without tones), for sorting and the A-Z index. */
    public static String toPinyin(String text) {
        // Null and empty give an empty string before any transliterator is built.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // The ICU transform runs in two steps, Han to Latin pinyin with tone marks and then
            // Latin to plain ASCII, which drops the marks; uppercasing with Locale.ROOT avoids
            // language-specific case rules.
            return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).toUpperCase(Locale.ROOT);
        } catch (Exception e) {
            // If building or running the transform fails for any reason, the input comes back
            // unchanged and not uppercased.
            return text;
        }
    }

    public static String base64Encode(String text) {
        return DensityUtil3.base64Encode(text);
    }

    // ------------------------------------------------------------------ time

    /** Seconds as mm:ss (hours in front when there are any). */
    public static String formatCountdown(int seconds) {
        return AppNavigator.formatCountdown(seconds);
    }

    public static String formatCountdown(long seconds) {
        // The long is cast to int before delegating, so more seconds than Integer.MAX_VALUE wrap.
        return AppNavigator.formatCountdown((int) seconds);
    }

    public static String formatDuration(int seconds) {
        return AppNavigator.formatDuration(seconds);
    }

    public static String formatDuration(long seconds) {
        // Same int cast as the long formatCountdown overload.
        return AppNavigator.formatDuration((int) seconds);
    }

    public static String formatSeconds(int seconds) {
        return DensityUtil3.formatSeconds(seconds);
    }

    /** A time stamp (seconds or milliseconds, or already a time text) as HH:mm. */
    public static String formatClockTime(String time) {
        // Any text that is not all digits, such as 12:30, is returned as it is, and null becomes
        // an empty string.
        if (TextUtils.isEmpty(time) || !isNumeric(time)) {
            return time == null ? "" : time;
        }
        long value = parseLong(time);
        // Values below 100,000,000,000 count as seconds and are scaled to milliseconds, so a
        // ten-digit stamp such as 1700000000 is multiplied by 1000 while a thirteen-digit
        // millisecond stamp passes unchanged.
        if (value < 100000000000L) {
            value *= 1000L;
        }
        // A fresh SimpleDateFormat per call avoids sharing one, since the class is not
        // thread-safe; the hour and minute come out in the device's default time zone.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(value));
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getNowTime() {
        // Returns the same yyyy-MM-dd text as getTodayDate.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static String getCurrentTimeText() {
        // Full date and time to the second, in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** One field (pattern "yyyy", "MM" or "dd") of a yyyy-MM-dd date; 0 when it cannot be read. */
    public static int parseDateToInt(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            // The whole yyyy-MM-dd text is parsed first and then reformatted with pattern, so for
            // a date whose month is 03, pattern MM yields the text 03 and the method returns 3.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the
            // next month rather than failing; a pattern whose output is not digits, such as MMM,
            // throws NumberFormatException and gives 0.
            return Integer.parseInt(new SimpleDateFormat(pattern, Locale.CHINA).format(parsed));
        } catch (ParseException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts down from count to 0, one value (the seconds left, a Long) a second on the main
     * thread, then completes.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startCountdown(long count, Observer observer) {
        // The raw Observer is cast unchecked to Observer<Long>; generics are erased, so an
        // observer written for another type only fails when its first value arrives.
        AppNavigator.startCountdown(count, (Observer<Long>) observer);
    }

    @SuppressWarnings("rawtypes")
    public static void countdown(long count, Observer observer) {
        // Another name for startCountdown.
        startCountdown(count, observer);
    }

    // ------------------------------------------------------------------ clicks

    public static boolean isRecentlyTapped() {
        return AppNavigator.isRecentlyTapped();
    }

    public static boolean isQuickClick() {
        return AppNavigator.isFastClick();
    }

    public static boolean isRapidClick2() {
        return AppNavigator.isRapidClick2();
    }

    public static boolean fastDoubleClick2() {
        long now = System.currentTimeMillis();
        // A call less than one second after the last accepted one returns true and does not move
        // the stored time, so taps at 0, 600 and 1100 ms give false, true and false. The now >=
        // check lets a tap through when the clock has gone backwards.
        if (now - lastDoubleClick2Time < 1000L && now >= lastDoubleClick2Time) {
            return true;
        }
        // Only an accepted tap updates the stored time.
        lastDoubleClick2Time = now;
        return false;
    }

    public static boolean isFirstTime() {
        return AppNavigator.isFirstTime();
    }

    /** Whether a profile card is shown: a viewer's card always, an anchor's too (nothing here hides anchors). */
    public static boolean isAnchorVisible(boolean isAnchor) {
        return true;
    }

    // ------------------------------------------------------------------ request values

    public static String generateKey(String key) {
        return DensityUtil3.generateKey(key);
    }

    public static String generateRequestId() {
        return DensityUtil3.generateRequestId();
    }

    /** The values a web page reads from the client for the given room. */
    public static HtmlUserInfo buildHtmlUserInfo(String roomId) {
        return AppNavigator.getHtmlUserInfo(roomId);
    }

    public static HtmlUserInfo buildHtmlUserInfoWithoutContext(String roomId) {
        return AppNavigator.getHtmlUserInfo(roomId);
    }

    public static HtmlUserInfo getHtmlUserInfo(String roomId) {
        return AppNavigator.getHtmlUserInfo(roomId);
    }

    /**
     * recordRoomEntry, getJsTag and the two build methods above all return
     * AppNavigator.getHtmlUserInfo for the room and do nothing else here.
     */
    public static HtmlUserInfo recordRoomEntry(String roomId) {
        return AppNavigator.getHtmlUserInfo(roomId);
    }

    public static HtmlUserInfo getJsTag(String roomId) {
        return AppNavigator.getHtmlUserInfo(roomId);
    }

    public static void logResultMessage(com.ixvavel.sixninexiu.bean.BaseResultInfo result) {
        // Writes code and message separated by a space under the result tag, or the word null when
        // there is no result.
        Logger.logDebugTagged("result", result == null ? "null" : result.getCode() + " " + result.getMessage());
    }

    // ------------------------------------------------------------------ rooms

    public static void openRoom(Context context, AnchorInfo anchorInfo) {
        AppNavigator.openRoom(context, anchorInfo);
    }

    public static void openRoomWithOption(Context context, AnchorInfo anchorInfo, boolean inLiveRoom) {
        AppNavigator.openRoomWithOption(context, anchorInfo, inLiveRoom);
    }

    public static void enterRoom(Context context, AnchorInfo anchorInfo) {
        // Same call as openRoom; enterLiveRoom below matches openRoomWithOption.
        AppNavigator.openRoom(context, anchorInfo);
    }

    public static void enterLiveRoom(Context context, AnchorInfo anchorInfo, boolean inLiveRoom) {
        AppNavigator.openRoomWithOption(context, anchorInfo, inLiveRoom);
    }

    /** Enters the room with only its id known. */
    public static void enterRoom(Context context, String rid) {
        // An empty rid is dropped; the new AnchorInfo carries only the rid, so every other field,
        // roomType included, keeps its default.
        if (TextUtils.isEmpty(rid)) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        AppNavigator.openRoom(context, anchorInfo);
    }

    public static void enterRoom(Context context, int rid) {
        // Ids of 0 and below are ignored; a positive id goes on as its decimal text, for example
        // 1024 becomes the string 1024.
        if (rid > 0) {
            enterRoom(context, String.valueOf(rid));
        }
    }

    public static void enterRoom(Context context, BaseRoomInfo roomInfo) {
        // A missing room or a rid of 0 or below does nothing; unlike the rid-only overloads,
        // roomType is copied along with the rid.
        if (roomInfo == null || roomInfo.getRid() <= 0) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(String.valueOf(roomInfo.getRid()));
        anchorInfo.setRoomType(roomInfo.getRoomType());
        AppNavigator.openRoom(context, anchorInfo);
    }

    /**
     * Enters the anchor's room; isOpenEgg asks the room to open its egg game once entered, and
     * inLiveRoom reuses the room screen already on top.
     */
    public static void enterRoom(Context context, AnchorInfo anchorInfo, boolean inLiveRoom, boolean isOpenEgg,
                                 boolean fromFloat) {
        // Starts MBLiveRoomActivity directly instead of going through AppNavigator; nothing
        // happens for a null context, a null anchor or an empty rid.
        if (context == null || anchorInfo == null || TextUtils.isEmpty(anchorInfo.getRid())) {
            return;
        }
        Intent intent = new Intent(context, com.ixvavel.sixninexiu.activity.MBLiveRoomActivity.class);
        // The fragment class travels as a Serializable extra under CLASSFRAMENT, and every other
        // value goes into the nested bundle extra, so the key names below are what the room screen
        // has to read.
        intent.putExtra("CLASSFRAMENT", com.ixvavel.sixninexiu.fragment.MBLiveFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", anchorInfo.getRid());
        bundle.putInt("roomType", anchorInfo.getRoomType());
        bundle.putBoolean("isOpenEgg", isOpenEgg);
        bundle.putBoolean("isFromFloat", fromFloat);
        // The whole AnchorInfo travels as a Parcelable next to its rid and roomType.
        bundle.putParcelable("mb_anchor", anchorInfo);
        intent.putExtra("bundle", bundle);
        if (inLiveRoom) {
            // SINGLE_TOP hands the intent to a room screen already at the top of the task instead
            // of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the anchor's room with the gift page url handed to it. */
    public static void showAnchorGift(Context context, AnchorInfo anchorInfo, String url) {
        // Same launch as the five-argument enterRoom, except that it carries giftUrl instead of
        // the egg and float flags and never adds SINGLE_TOP.
        if (context == null || anchorInfo == null || TextUtils.isEmpty(anchorInfo.getRid())) {
            return;
        }
        Intent intent = new Intent(context, com.ixvavel.sixninexiu.activity.MBLiveRoomActivity.class);
        intent.putExtra("CLASSFRAMENT", com.ixvavel.sixninexiu.fragment.MBLiveFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("roomId", anchorInfo.getRid());
        bundle.putInt("roomType", anchorInfo.getRoomType());
        bundle.putString("giftUrl", url);
        bundle.putParcelable("mb_anchor", anchorInfo);
        intent.putExtra("bundle", bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A ranking row opens the ranked user's profile page. */
    public static void openRankInfo(Context context, RankInfo info, int type) {
        AppNavigator.openRankInfo(context, info, type);
    }

    /**
     * openAnchorPage, toAnchorPage and onRankUserClick all make the same call as openRankInfo.
     */
    public static void openAnchorPage(Context context, RankInfo info, int type) {
        AppNavigator.openRankInfo(context, info, type);
    }

    public static void toAnchorPage(Context context, RankInfo info, int type) {
        AppNavigator.openRankInfo(context, info, type);
    }

    public static void onRankUserClick(Context context, RankInfo info, int type) {
        AppNavigator.openRankInfo(context, info, type);
    }

    // ------------------------------------------------------------------ web pages

    public static void openGameActivity(Context context, String url, String title, int showType) {
        AppNavigator.openGameActivity(context, url, title, showType);
    }

    public static void openGameWebView(Context context, BaseRoomInfo roomInfo, String url, String title, int showType) {
        AppNavigator.openGameWebView(context, roomInfo, url, title, showType);
    }

    /**
     * Same call as openGameWebView.
     */
    public static void openWebPage(Context context, BaseRoomInfo roomInfo, String url, String title, int showType) {
        AppNavigator.openGameWebView(context, roomInfo, url, title, showType);
    }

    public static void openWebView(Context context, BaseRoomInfo roomInfo, String url, String title, int showType,
                                   String extraData) {
        // extraData goes on as the JSON argument, exactly as openGameWithJson passes jsonStr.
        AppNavigator.openGameWithJson(context, roomInfo, url, title, showType, extraData);
    }

    public static void openGameWithJson(Context context, BaseRoomInfo roomInfo, String url, String title, int showType,
                                        String jsonStr) {
        AppNavigator.openGameWithJson(context, roomInfo, url, title, showType, jsonStr);
    }

    /** A game page over the room; source is the background the page loads with. */
    public static void startGameRoom(Context context, BaseRoomInfo roomInfo, String url, String title, int showType,
                                     String jsonStr, DownloadSource source) {
        // Goes to AppNavigator.openRoomWebPopup; startGameRoomActivity below is the one that uses
        // openWebPage and also passes isIntercept.
        AppNavigator.openRoomWebPopup(context, roomInfo, url, title, showType, jsonStr, source);
    }

    public static void startGameRoomActivity(Context context, BaseRoomInfo roomInfo, String url, String title,
                                             int showType, boolean isIntercept, String jsonStr, DownloadSource source) {
        AppNavigator.openWebPage(context, roomInfo, url, title, showType, isIntercept, jsonStr, source);
    }

    /** An activity or task page in the advert (web) screen. */
    public static void openAdvertise(Context context, String url, String title) {
        // Hands the page to LiveNavKt.openAdvertise without any checks of its own.
        LiveNavKt.openAdvertise(context, url, title);
    }

    /** The anchor application form, a web page of the current user. */
    public static void openAnchorApply(Context context) {
        // Nothing opens when there is no context or no logged-in user.
        if (context == null || AppGlobals.currentUser == null) {
            return;
        }
        // The current user's uid and token are joined into the query after the hash route as plain
        // text.
        String url = "https://www.live.example/mActive/index.html#/anchorApply?uid="
                + AppGlobals.currentUser.getUid() + "&token=" + AppGlobals.currentUser.getToken();
        LiveNavKt.openAdvertise(context, url, "主播申请");
    }

    public static void openExternalUrl(Context context, String url) {
        AppNavigator.openExternalUrl(context, url);
    }

    public static void openQqChat(Context context, String qq) {
        AppNavigator.openQqChat(context, qq);
    }

    /** The app's page in the installed app market. */
    public static void openAppMarket(Context context) {
        if (context == null) {
            return;
        }
        // Uses this app's own package name as the market id.
        openMarketDetail(context, context.getPackageName());
    }

    public static void openMarketDetail(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        // The market scheme opens in whichever store app handles it; NEW_TASK is added so even a
        // non-Activity context can start it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no app able to handle the market uri, startActivity throws
            // ActivityNotFoundException, which becomes a toast.
            showToast("未找到应用市场");
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks only for the basic package record; on Android 11 and later, a package
            // outside the app's declared package visibility also reports NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the given activity of another installed app. */
    public static void startAppByPackage(Context context, String packageName, String className) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent;
        // Without a class name the package's launch intent is used; getLaunchIntentForPackage
        // returns null for a package that is absent or has no launcher activity, and then nothing
        // starts.
        if (TextUtils.isEmpty(className)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return;
            }
        } else {
            intent = new Intent();
            // An explicit component in the other package; a component that does not exist throws
            // ActivityNotFoundException, which is only printed.
            intent.setClassName(packageName, className);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ login

    /**
     * Sends a logged-out user to the login entry screen; from names where the user came from
     * (LoginEntryActivity.FROM_LIVEROOM, 12, for the live room).
     */
    public static void initPhotoPicker(Context context, int from) {
        // An Activity goes through AppNavigator.initPhotoPicker; any other non-null context starts
        // LoginEntryActivity here with the from extra and NEW_TASK, and a null context does
        // nothing.
        if (context instanceof Activity) {
            AppNavigator.initPhotoPicker((Activity) context, from);
        } else if (context != null) {
            Intent intent = new Intent(context, LoginEntryActivity.class);
            intent.putExtra("from", from);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void initPhotoPickerAutoOpen(Activity activity, int from, int autoOpen) {
        AppNavigator.initPhotoPickerAutoOpen(activity, from, autoOpen);
    }

    public static void openLoginActivity(Context context, int from) {
        // openLoginActivity and toLogin below make the same call as initPhotoPicker.
        initPhotoPicker(context, from);
    }

    public static void toLogin(Context context, int from) {
        initPhotoPicker(context, from);
    }

    /** The login dialog, with the tip that says why logging in is needed. */
    public static void showLoginDialog(Context context, String tips) {
        // Same split as initPhotoPicker: an Activity goes to AppNavigator, other contexts start
        // LoginDialogActivity with the tips extra and NEW_TASK, and null does nothing.
        if (context instanceof Activity) {
            AppNavigator.showLoginDialog((Activity) context, tips);
        } else if (context != null) {
            Intent intent = new Intent(context, LoginDialogActivity.class);
            intent.putExtra("tips", tips);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The login entry screen; from names where the user came from. */
    public static void showLoginDialog(Context context, int from) {
        // This int overload leads to the login entry screen, not the dialog, so passing a from
        // value instead of a tip text changes which screen opens.
        initPhotoPicker(context, from);
    }

    public static void showLoginTip(Context context, String tips) {
        // showLoginTip through showMessage all open the same login dialog with tips, showMessage
        // included.
        showLoginDialog(context, tips);
    }

    public static void showLoginHint(Context context, String tips) {
        showLoginDialog(context, tips);
    }

    public static void showLoginPrompt(Context context, String tips) {
        showLoginDialog(context, tips);
    }

    public static void showLoginNotice(Context context, String tips) {
        showLoginDialog(context, tips);
    }

    public static void showLoginTipDialog(Context context, String tips) {
        showLoginDialog(context, tips);
    }

    public static void showMessage(Context context, String tips) {
        showLoginDialog(context, tips);
    }

    public static void navigateToLogin() {
        AppNavigator.navigateToLogin();
    }

    /** Logs the user out: the stored user, its preferences and notifications are cleared. */
    public static void clearLoginState() {
        // Ends the session only; unlike clearLoginInfo, it neither logs out the account switcher
        // nor sends the refresh event.
        SessionManager.getInstance().clearSession();
    }

    /** Logs the user out from Settings: the IM signs out, the session ends and the Me tab shows the logged-out header. */
    public static void clearLoginInfo() {
        // The order is fixed: the account switcher logs out, then the session is cleared, and only
        // once both calls have returned is REFRESH_LOGIN_VIEW sent to listeners.
        SwitchAccountsManager.INSTANCE.logout();
        SessionManager.getInstance().clearSession();
        EventManager.getInstance().sendAction(ActionNames.REFRESH_LOGIN_VIEW);
    }

    /** Consent to the privacy agreement was withdrawn: the session ends. */
    public static void onPrivacyAgreementWithdrawn() {
        // Same single call as clearLoginState.
        SessionManager.getInstance().clearSession();
    }

    /** A login asked for because the user was logged out is no longer pending. */
    public static void cancelPendingTask() {
        // Only resets the static flag; no screen opens or closes.
        SessionManager.isPendingLogin = false;
    }

    /** True when the user logged in with a third-party account (no password of our own). */
    public static boolean isThirdPartyUser() {
        // A logged-in user with a non-empty openId counts as third-party; with no user the answer
        // is false.
        return AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getOpenId());
    }

    /** True when a user is logged in. */
    public static boolean hasAccountInfo() {
        return AppGlobals.currentUser != null;
    }

    // ------------------------------------------------------------------ account checks

    /** Asks the user to bind a phone; tip explains why (null gives the default text). */
    public static void showBindPhoneDialog(Activity activity, String tip, String url) {
        // A null or finishing activity is skipped, because a dialog cannot attach to the window of
        // a finishing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AccountIdentityDialog.Companion.showDialog(activity, AccountIdentityDialog.CODE_BIND_PHONE, tip, null);
    }

    /** The account may not do this (code 9004): with finish set, the screen closes. */
    public static void showBindOrVerifyDialog(Activity activity, boolean finish) {
        if (finish) {
            AppNavigator.exitActivity(activity);
        }
    }

    /** The account may not chat privately (code 9004): the screen closes. */
    public static void showPrivateChatBindDialog(Activity activity) {
        AppNavigator.exitActivity(activity);
    }

    // ------------------------------------------------------------------ activities

    public static void exitActivity(Context context) {
        AppNavigator.exitActivity(context);
    }

    public static void closeActivityWithAnimation(Context context) {
        AppNavigator.closeActivityWithAnimation(context);
    }

    /** Finishes the activity; with fade set it leaves with a fade. */
    public static void finishActivityWithAnim(Activity activity, boolean fade) {
        // A null or already finishing activity is left alone, so finish and the transition are
        // applied at most once.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
        if (fade) {
            // overridePendingTransition has to follow finish() to apply to this exit; fade_in
            // animates the screen underneath and fade_out the closing one.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static boolean hasRunningProcesses() {
        return AppNavigator.hasRunningProcesses();
    }

    // ------------------------------------------------------------------ dialogs

    public static Dialog createMessageDialog(Context context, String message, boolean cancelable) {
        return AppNavigator.createMessageDialog(context, message, cancelable);
    }

    public static Dialog createSimpleLoadingDialog(Context context, String message, boolean cancelable) {
        return AppNavigator.createSimpleLoadingDialog(context, message, cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        // createLoadingDialog, createProgressDialog and createDefaultLoadingDialog all pass
        // cancelable for both of AppNavigator's boolean arguments.
        return AppNavigator.createLoadingDialog(context, message, cancelable, cancelable);
    }

    public static Dialog createProgressDialog(Context context, String message, boolean cancelable) {
        return AppNavigator.createLoadingDialog(context, message, cancelable, cancelable);
    }

    public static Dialog createDefaultLoadingDialog(Context context, String message, boolean cancelable) {
        return AppNavigator.createLoadingDialog(context, message, cancelable, cancelable);
    }

    private static boolean canShow(Context context) {
        // True for any non-null context unless it is an Activity that is finishing; each dialog
        // method below returns without showing anything when this is false.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    private static void bind(CurrencyDialog dialog, ConfirmCallback callback) {
        // Turns the dialog's click type into the ConfirmCallback: type 2 calls confirm with an
        // empty string and any other type calls cancle. With a null callback, clicks are simply
        // ignored here.
        dialog.setOnClickCallback(type -> {
            if (callback == null) {
                return;
            }
            if (type == 2) {
                callback.confirm("");
            } else {
                callback.cancle();
            }
        });
    }

    /** Asks to confirm message; style names the dialog look. */
    public static void showConfirmDialog(Context context, String message, int style, ConfirmCallback callback) {
        // Fills in 确定 and 取消 as the button texts and makes the dialog cancelable.
        showConfirmDialog(context, "确定", "取消", message, style, true, callback);
    }

    public static void showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                         int style, ConfirmCallback callback) {
        showConfirmDialog(context, confirmText, cancelText, message, style, true, callback);
    }

    /**
     * Asks to confirm message with the given button texts (empty texts keep 确定 / 取消); with
     * cancelable false the dialog stays until a button is pressed.
     */
    public static void showConfirmDialog(Context context, String confirmText, String cancelText, String message,
                                         int style, boolean cancelable, ConfirmCallback callback) {
        if (!canShow(context)) {
            return;
        }
        CurrencyDialog dialog = CurrencyDialog.create(context);
        // setText takes the left text first, so the cancel label sits on the left and the confirm
        // label on the right, matching types 1 and 2 in bind.
        dialog.setTitleText(message)
                .setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText,
                        TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
        if (!cancelable) {
            dialog.setOnDismiss();
        }
        bind(dialog, callback);
    }

    /** A two-button dialog; the listener gets 1 for the left (cancel) and 2 for the right button. */
    public static void showConfirmDialog(Context context, String message, String leftText, String rightText,
                                         BaseDialog.OnClickTypeListener listener) {
        // Forwards to showTwoButtonDialog, so the listener gets the raw click type rather than a
        // ConfirmCallback.
        showTwoButtonDialog(context, message, leftText, rightText, listener);
    }

    public static void showTwoButtonDialog(Context context, String message, String leftText, String rightText,
                                           BaseDialog.OnClickTypeListener listener) {
        if (!canShow(context)) {
            return;
        }
        // Unlike the ConfirmCallback variants, empty leftText or rightText are passed as they are,
        // with no 确定 or 取消 fallback.
        CurrencyDialog.create(context)
                .setTitleText(message)
                .setText(leftText, rightText)
                .setOnClickCallback(listener);
    }

    public static void showCurrencyDialog(Context context, String content, String leftText, String rightText,
                                          int leftColorRes, int rightColorRes, BaseDialog.OnClickTypeListener listener) {
        AppNavigator.showCurrencyDialog(context, content, leftText, rightText, leftColorRes, rightColorRes, listener);
    }

    /** A notice with a title and a message; either button answers the callback. */
    public static void showStyleRemindDialog(Context context, String title, String message, ConfirmCallback callback) {
        if (!canShow(context)) {
            return;
        }
        // Uses whichever of title and message is non-empty, or joins them with a line break when
        // both are present: title A and message B give A, a new line, then B.
        String content = TextUtils.isEmpty(title) ? message : (TextUtils.isEmpty(message) ? title : title + "\n" + message);
        CurrencyDialog dialog = CurrencyDialog.create(context);
        // The left 取消 button reaches cancle and the right 确定 button reaches confirm through bind.
        dialog.setTitleText(content).setText("取消", "确定");
        bind(dialog, callback);
    }

    /** A one-button notice; the button (buttonText) confirms. */
    public static void showTipDialog(Context context, String buttonText, String message, int style,
                                     ConfirmCallback callback) {
        if (!canShow(context)) {
            return;
        }
        CurrencyDialog dialog = CurrencyDialog.create(context);
        dialog.setTitleText(message).setCurrencyText(buttonText);
        dialog.goneCancelBt();
        // The remaining button reaches the callback through bind, so it calls confirm only if it
        // reports click type 2.
        bind(dialog, callback);
    }

    /** A one-button notice showing content, answered with the button's type. */
    public static void showKnowCommonDialog(Context context, String content, String buttonText,
                                            BaseDialog.OnClickTypeListener listener) {
        if (!canShow(context)) {
            return;
        }
        CurrencyDialog dialog = CurrencyDialog.create(context);
        dialog.setTitleText(content).setCurrencyText(buttonText);
        dialog.goneCancelBt();
        // The listener gets the raw click type, as in showTwoButtonDialog.
        dialog.setOnClickCallback(listener);
    }

    /** Asks before giving the immortal water; the give button runs the listener. */
    public static AlertDialog showImmortalWaterDialog(Context context, View.OnClickListener giveListener) {
        // Returns null when the context cannot show a dialog, so callers have to check the result
        // before using it.
        if (!canShow(context)) {
            return null;
        }
        // A plain AlertDialog rather than CurrencyDialog; both buttons dismiss it, and only the
        // give button reaches the listener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage("确定赠送仙女水吗？")
                .setNegativeButton("取消", (d, which) -> d.dismiss())
                .setPositiveButton("赠送", (d, which) -> {
                    d.dismiss();
                    if (giveListener != null) {
                        // The listener is called with a null View, so it must not read its
                        // argument.
                        giveListener.onClick(null);
                    }
                })
                .create();
        // Already showing when returned; the caller can keep the reference to dismiss it later.
        dialog.show();
        return dialog;
    }

    /** Lets a popup lay out over the whole screen, status bar included. */
    public static void setPopupLayoutInScreen(boolean inScreen, PopupWindow popupWindow) {
        if (popupWindow == null) {
            return;
        }
        // From Android 10 (API 29) PopupWindow has the public setIsLaidOutInScreen; older versions
        // reach the hidden setLayoutInScreenEnabled by reflection below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setIsLaidOutInScreen(inScreen);
            return;
        }
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setLayoutInScreenEnabled", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, inScreen);
        } catch (Exception e) {
            // When the reflective call fails for any reason, clipping is switched off for inScreen
            // true and on for false instead.
            popupWindow.setClippingEnabled(!inScreen);
        }
    }

    public static void configPopup(boolean inScreen, PopupWindow popupWindow) {
        // Another name for setPopupLayoutInScreen.
        setPopupLayoutInScreen(inScreen, popupWindow);
    }

    // ------------------------------------------------------------------ views

    /**
     * Called on the settings and family-manager rows right before their click listeners are set:
     * the rows stay shown, and the callers hide the ones a user may not use themselves (Settings'
     * logout for guests, the family rows by member type).
     */
    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Grows the touch area of the view by dp on every side. */
    public static void expandTouchArea(final View view, final int dp) {
        // The TouchDelegate is installed on the parent, so a view that is not attached or whose
        // parent is not a View is left unchanged.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posted to the parent's queue so the hit rect is read on a later main-thread pass rather
        // than inside the caller's current setup.
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            int extra = DensityUtil3.dpToPx(view.getContext(), dp);
            bounds.left -= extra;
            bounds.top -= extra;
            bounds.right += extra;
            bounds.bottom += extra;
            // A parent holds only one TouchDelegate, so enlarging a second child of the same
            // parent replaces the first child's area. If dpToPx gives 30 px, a 100 x 100 rect at
            // 0,0 becomes -30,-30 to 130,130.
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Only an EditText can report an outside touch; any other view, or a null event, gives
        // false.
        if (!(view instanceof EditText) || event == null) {
            return false;
        }
        int[] location = {0, 0};
        // The field's window position is compared with event.getX and getY, so the event has to be
        // in the same window coordinates, as in an activity's dispatchTouchEvent.
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // Edges count as outside: for a field at 0,100 sized 300 x 50, y = 120 is inside while y =
        // 100 and y = 150 are both outside.
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Uses the given view's window token, so any view attached to the keyboard's window works,
        // not only the focused field.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isFlatDisplay(Context context) {
        return AppNavigator.isFlatDisplay(context);
    }

    public static boolean isLandscape(Context context) {
        // Falls back to the application context for null; with neither, the answer is false, as
        // for portrait.
        Context ctx = context != null ? context : AppGlobals.appContext;
        return ctx != null && ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getColumnWidth(Context context) {
        return AppNavigator.getColumnWidth(context);
    }

    public static int computeHalfScreenWidth(Context context) {
        return AppNavigator.computeHalfScreenWidth(context);
    }

    public static int computeItemWidth(Context context) {
        return AppNavigator.computeItemWidth(context);
    }

    public static boolean isViewVisibleByRatio(Context context, View view, float ratio) {
        return AppNavigator.isViewVisibleByRatio(context, view, ratio);
    }

    public static boolean isViewMostlyVisible(Context context, View view) {
        return AppNavigator.isViewMostlyVisible(context, view);
    }

    public static int getNavigationBarHeight() {
        return AppNavigator.getNavigationBarHeight();
    }

    /** Draws a view tree in grayscale (mourning days). */
    public static Paint createGrayPaint() {
        return AppNavigator.createGrayPaint();
    }

    /** Draws a view tree in its own colors, undoing the gray paint. */
    public static Paint createGrayscalePaint() {
        // A new Paint has no color filter, so a layer drawn with it shows its normal colors.
        return new Paint();
    }

    // ------------------------------------------------------------------ levels and badges

    public static int getWealthLevel(long wealth) {
        return AppNavigator.getWealthLevel(wealth);
    }

    public static int getWealthLevel(String wealth) {
        return AppNavigator.getWealthLevel(parseLong(wealth));
    }

    public static int getHostLevel(String credit) {
        return AppNavigator.getHostLevel(credit);
    }

    private static int drawableId(Context context, String name) {
        // Resources are looked up by name at run time; getIdentifier returns 0 for a name that
        // does not exist, and callers treat 0 as missing. Drawables reached only this way are not
        // referenced from code, so resource shrinking must keep them.
        Context ctx = context != null ? context : AppGlobals.appContext;
        if (ctx == null) {
            return 0;
        }
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    public static int getHostLevelDrawable(int level) {
        return AppNavigator.getHostLevelDrawable(level);
    }

    public static int getCreditLevelRes(int level) {
        // Another name for getHostLevelDrawable.
        return AppNavigator.getHostLevelDrawable(level);
    }

    /** The wealth badge of a level: level n is drawable user_level_(n+1). */
    public static int getLevelResId(Context context, int level) {
        // Negative levels are clamped to 0, so -3 and 0 both give user_level_1, and level 5 gives
        // user_level_6.
        return drawableId(context, "user_level_" + (Math.max(level, 0) + 1));
    }

    /** The guard badge of guard type gid at the given level, or -1 when there is none. */
    public static int getGuardLevelDrawable(long gid, int level) {
        int res = AppNavigator.getGuardLevelDrawable(gid, level);
        // AppNavigator reports no badge as 0, which becomes -1 here, so callers must test for -1
        // and not for 0.
        return res == 0 ? -1 : res;
    }

    public static int getGuardLevelDrawable(int gid, int level) {
        return getGuardLevelDrawable((long) gid, level);
    }

    public static int getGuardIconRes(int gid, int level) {
        // Another name for the guard badge lookup.
        return getGuardLevelDrawable((long) gid, level);
    }

    /**
     * The true-love fan badge of a level (1 to 30); style 1 and 2 are the new and the white tag,
     * a fan-club leader has the leader badge when one exists.
     */
    public static int getLoveBadgeDrawable(int loveLevel, int badge, boolean isLeader, int loveTagStyle) {
        // Clamps into 1 to 30, so 0 reads as level 1 and 45 as level 30.
        int level = Math.min(Math.max(loveLevel, 1), 30);
        String base = "icon_true_love_level_" + level;
        int res = 0;
        // Names are tried in order, leader variant (leaders only), then style variant (positive
        // styles only), then plain badge, each only when the previous one was not found: level 7,
        // a leader, style 2 tries icon_true_love_level_7_leader, then
        // icon_true_love_level_7_style2, then icon_true_love_level_7.
        if (isLeader) {
            res = drawableId(null, base + "_leader");
        }
        if (res == 0 && loveTagStyle > 0) {
            res = drawableId(null, base + "_style" + loveTagStyle);
        }
        if (res == 0) {
            res = drawableId(null, base);
        }
        // 0 when even the plain badge name does not exist.
        return res;
    }

    public static int getLoveBadgeRes(int loveLevel, int badge, boolean isLeader, int loveTagStyle) {
        // getLoveBadgeRes and getTrueLoveBadgeResId below both return getLoveBadgeDrawable
        // unchanged.
        return getLoveBadgeDrawable(loveLevel, badge, isLeader, loveTagStyle);
    }

    public static int getTrueLoveBadgeResId(int loveLevel, int badge, boolean isLeader, int loveTagStyle) {
        return getLoveBadgeDrawable(loveLevel, badge, isLeader, loveTagStyle);
    }

    /** The love badge text on the badge of its level. */
    public static void setLoveLevelBackground(String badgeTitle, int loveLevel, TextView view) {
        if (view == null) {
            return;
        }
        // Always asks for the plain badge: not a leader and style 0.
        int res = getLoveBadgeDrawable(loveLevel, 1, false, 0);
        // A level with no badge leaves the view's current background as it was.
        if (res != 0) {
            view.setBackgroundResource(res);
        }
    }

    /** The tag before a commenter: 1 a guard, 2 the room owner; 0 when none. */
    public static int getManageLevelDrawable(int level) {
        switch (level) {
            case 1:
                return R.drawable.system_msg_guard;
            case 2:
                return R.drawable.ns_live_audience_user_manager;
            default:
                return 0;
        }
    }

    /** The VIP badge (1 to 4), 0 for none. */
    public static int getAudienceVipDrawable(long vipId) {
        // vipId is narrowed to int before matching, so only values that narrow to 1 to 4 get a
        // badge.
        switch ((int) vipId) {
            case 1:
                return R.drawable.ns_live_audience_vip_one;
            case 2:
                return R.drawable.ns_live_audience_vip_two;
            case 3:
                return R.drawable.ns_live_audience_vip_three;
            case 4:
                return R.drawable.ns_live_audience_vip_four;
            default:
                return 0;
        }
    }

    public static void setVipIcon(int vipLevel, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        int res = getAudienceVipDrawable(vipLevel);
        // No badge hides the view with GONE, so it takes no layout space; a badge sets the image
        // before the view is made visible again.
        if (res == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(res);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public static void setHostLevelIcon(String level, ImageView imageView) {
        AppNavigator.setHostLevelIcon(level, imageView);
    }

    public static void setHostLevelIcon(int level, ImageView imageView) {
        AppNavigator.setHostLevelIcon(String.valueOf(level), imageView);
    }

    /** The anchor badge for the anchor's credit total. */
    public static void setHostLevelIcon2(String credit, ImageView imageView) {
        // The credit is turned into a level with getHostLevel and back into text, because
        // setHostLevelIcon(String) expects a level, not a credit.
        AppNavigator.setHostLevelIcon(String.valueOf(AppNavigator.getHostLevel(credit)), imageView);
    }

    public static void setGradeIcon(int level, ImageView imageView) {
        AppNavigator.setHostLevelIcon(String.valueOf(level), imageView);
    }

    public static void setLevelIcon(String level, ImageView imageView, String uid, Context context) {
        AppNavigator.setLevelIcon(level, imageView, uid, context);
    }

    public static void setUserLevelIcon(String uid, String wealth, ImageView imageView) {
        AppNavigator.setUserLevelIcon(uid, wealth, imageView);
    }

    public static void setWealthLevelIcon(String uid, int level, ImageView imageView) {
        // The context is taken from the ImageView itself, or null when there is no view.
        AppNavigator.setLevelIcon(String.valueOf(level), imageView, uid,
                imageView == null ? null : imageView.getContext());
    }

    public static void setLevelBadge(Context context, String uid, int level, ImageView imageView) {
        AppNavigator.setLevelIcon(String.valueOf(level), imageView, uid, context);
    }

    public static void setWealthIcon(Context context, String uid, int level, ImageView imageView) {
        AppNavigator.setLevelIcon(String.valueOf(level), imageView, uid, context);
    }

    /** The god badge of a user above level 31 (custom level image), hidden below it. */
    public static void setGodLevelIcon(Context context, String uid, int level, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The custom-level lookup only runs above level 31; at 31 and below the badge is hidden
        // without looking.
        UserCustomLevel custom = level > 31 ? findCustomLevelByUid(uid) : null;
        // The view is also hidden when the user has no custom level, its url is empty, or there is
        // no context for Glide.
        if (custom == null || TextUtils.isEmpty(custom.getLevelUrl()) || context == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Glide.with ties the load to the lifecycle of the given context.
        Glide.with(context).load(custom.getLevelUrl()).into(imageView);
    }

    public static void setGodNameIcon(Context context, String uid, int level, ImageView imageView) {
        setGodLevelIcon(context, uid, level, imageView);
    }

    /** The wealth level's name: built-in names by level, a custom name above them. */
    public static void setLevelTitle(String uid, int level, TextView textView) {
        if (textView == null) {
            return;
        }
        // Built-in names come from the user_level_name array indexed by level, so level 0 uses its
        // first entry.
        String[] names = textView.getResources().getStringArray(R.array.user_level_name);
        if (level >= 0 && level < names.length) {
            textView.setText(names[level]);
            return;
        }
        UserCustomLevel custom = findCustomLevelByUid(uid);
        // Levels beyond the array, and negative ones, use the user's custom level name, falling
        // back to the fixed text 自封神.
        textView.setText(custom != null && !TextUtils.isEmpty(custom.getLevelName()) ? custom.getLevelName() : "自封神");
    }

    /** Card colors of a level tier: 1-10, 11-20, 21-31 and the god levels above. */
    private static int[] tierColors(int level) {
        // At the boundaries, 31 still takes the third tier and 32 the god colors; 10 and below,
        // including 0 and negatives, share the lowest tier. Each call returns a new array of start
        // and end color.
        if (level > 31) {
            return new int[]{Color.parseColor("#FFB33A"), Color.parseColor("#FF6A3A")};
        } else if (level > 20) {
            return new int[]{Color.parseColor("#B06CFF"), Color.parseColor("#7A5CFF")};
        } else if (level > 10) {
            return new int[]{Color.parseColor("#5CA8FF"), Color.parseColor("#3D7BFF")};
        }
        return new int[]{Color.parseColor("#6ED3A8"), Color.parseColor("#3DBE8B")};
    }

    private static void setTierBackground(Context context, int level, View view) {
        if (view == null) {
            return;
        }
        int[] colors = tierColors(level);
        // A left-to-right gradient from the first to the second tier color with 8 dp corners
        // replaces whatever background the view had.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(DensityUtil3.dpToPx(context, 8));
        view.setBackground(drawable);
    }

    public static void setLevelBackground(Context context, String uid, int level, View background, ImageView icon) {
        // The card background and the level icon are set independently, so a null background view
        // only skips the gradient.
        setTierBackground(context, level, background);
        setWealthLevelIcon(uid, level, icon);
    }

    public static void setGradeBackground(Context context, int level, View background) {
        setTierBackground(context, level, background);
    }

    public static void setLevelProgressColor(Context context, String uid, int level, ProgressView progressView) {
        if (progressView == null) {
            return;
        }
        int[] colors = tierColors(level);
        // Same start and end tier colors as the card background.
        progressView.setGradientColors(colors[0], colors[1]);
    }

    public static void setProgressGradient(Context context, int level, ProgressView progressView) {
        // Another name for setLevelProgressColor without a uid.
        setLevelProgressColor(context, null, level, progressView);
    }

    public static Bitmap getLevelBitmap(Context context, int level, String uid) {
        return AppNavigator.getLevelBitmap(context, level, uid);
    }

    public static Bitmap getWealthLevelBitmap(Context context, int level, String uid) {
        return AppNavigator.getLevelBitmap(context, level, uid);
    }

    public static void showNobleBadge(Context context, String badgeUrl, ImageView imageView) {
        AppNavigator.showNobleBadge(context, badgeUrl, imageView);
    }

    public static void loadNobleBadge(Context context, String badgeUrl, ImageView imageView) {
        AppNavigator.showNobleBadge(context, badgeUrl, imageView);
    }

    public static UserCustomLevel findCustomLevelByUid(String uid) {
        return AppNavigator.findCustomLevelByUid(uid);
    }

    public static UserCustomLevel findCustomLevelByUid(long uid) {
        // A numeric uid is turned into its decimal text for the same lookup.
        return AppNavigator.findCustomLevelByUid(String.valueOf(uid));
    }

    public static UserCustomLevel getUserCustomLevel(String uid) {
        return AppNavigator.findCustomLevelByUid(uid);
    }

    /** Every custom level (top and god levels) of the stored level configuration. */
    public static List<UserCustomLevel> getCustomLevels() {
        // The stored level configuration JSON is read and parsed again on every call; nothing is
        // cached.
        String json = AppPreferences.getInstance().getUserCustomLevel();
        if (TextUtils.isEmpty(json)) {
            // Returns null, not an empty list, when nothing is stored, so callers have to check.
            return null;
        }
        try {
            WealthLevelData data = GsonUtils.fromJson2(json, WealthLevelData.class);
            if (data == null || data.getData() == null) {
                return null;
            }
            List<UserCustomLevel> all = new ArrayList<>();
            if (data.getData().getTopUserLevel() != null) {
                // Top levels come first and god levels after them; entries that appear in both
                // lists are kept twice.
                all.addAll(data.getData().getTopUserLevel());
            }
            if (data.getData().getGodUserLevel() != null) {
                all.addAll(data.getData().getGodUserLevel());
            }
            return all;
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ stored lists

    public static HotWordListBean loadHotWords() {
        return AppNavigator.loadHotWords();
    }

    /** The payment ways to show, as saved from the recharge configuration; null when none. */
    public static List<PayTypeShowBean> getPayTypeList() {
        // Parsed again on every call from the stored payment configuration.
        String json = AppPreferences.getInstance().getPayTypeShow();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.fromJsonList(json, PayTypeShowBean.class);
        } catch (Exception e) {
            // An unreadable stored string gives null, just like an empty one.
            return null;
        }
    }

    public static int getProvinceCode(String name) {
        return AppNavigator.getProvinceCode(name);
    }

    // ------------------------------------------------------------------ images

    /** Plays an svga animation from the app's assets in the view. */
    public static void loadSvga(String assetName, SVGAImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(assetName)) {
            return;
        }
        // SVGAParser decodes the asset and reports to SvgaViewCallback; the view is wrapped in a
        // SoftReference, so the pending decode does not by itself keep the view from being
        // collected.
        new SVGAParser(imageView.getContext()).decodeFromAssets(assetName,
                new SvgaViewCallback(new SoftReference<>(imageView)), null);
    }

    /** Loads the image at url and hands it back as a span sized to the text. */
    public static void loadDrawable(Context context, String url, DrawableSpanCallback callback) {
        if (context == null || TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        // 18 dp is both the size Glide loads and the drawable's bounds; ImageSpan draws within the
        // drawable's bounds, which is why setBounds runs before the span is built.
        final int size = DensityUtil3.dpToPx(context, 18);
        Glide.with(context).load(url).into(new CustomTarget<Drawable>(size, size) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, size, size);
                // Glide calls onResourceReady on the main thread, so the callback can set spans on
                // views directly.
                callback.onLoaded(new ImageSpan(resource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The bitmap scaled to width x height dp with rounded corners. */
    public static Bitmap scaleRoundBitmap(Bitmap bitmap, int widthDp, int heightDp, Context context) {
        if (bitmap == null) {
            return null;
        }
        int width = DensityUtil3.dpToPx(context, widthDp);
        int height = DensityUtil3.dpToPx(context, heightDp);
        // The source is stretched to the exact dp size without keeping its aspect ratio; filtering
        // smooths the scaled pixels.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // ARGB_8888 keeps an alpha channel, so the corners outside the rounded rectangle stay
        // transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is half the shorter side, so a square turns into a circle and a 100 x 60 px
        // result into a pill with 30 px round ends.
        float radius = Math.min(width, height) / 2f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return output;
    }

    /** Decodes the image file scaled down to at most about 1280 px on its longer side. */
    public static Bitmap decodeScaledBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubles the sample while the longer side would stay above 1280 px: for 4000 px the
        // checks are 4000, 2000 and 1000, so sample 4 gives about 1000 px. An unreadable file
        // leaves outWidth and outHeight at -1, the sample stays 1 and the second decode returns
        // null.
        while (longer / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // inSampleSize works in powers of two, which is why the loop doubles rather than counting
        // up.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap as a JPEG in Base64, null when it cannot be encoded. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // JPEG at quality 90, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // NO_WRAP keeps the Base64 text on one line without line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap as JPEG to path. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created before the file is opened.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Write errors are only printed; the method returns normally either way.
            e.printStackTrace();
        }
    }

    /** Writes the bitmap as JPEG named fileName into {@link #PHOTO_DIR}. */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String fileName) throws IOException {
        // Unlike saveBitmap, failures surface as IOException, and the JPEG quality is 100.
        if (bitmap == null) {
            throw new IOException("no bitmap");
        }
        File dir = new File(PHOTO_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file with the same name in PHOTO_DIR is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
    }

    public static void saveBitmapToAlbum(Context context, Bitmap bitmap, String successTip) {
        AppNavigator.saveImageToGallery(context, bitmap, successTip);
    }

    /** Rotates a photo upright when its EXIF data says it was taken turned; returns its uri. */
    public static Uri correctImageOrientation(Context context, Uri uri) {
        // ExifInterface needs a real file path; when the uri resolves to none, the uri comes back
        // untouched.
        String path = getPathFromUri(context, uri);
        if (path == null) {
            return uri;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored or transposed orientations
            // count as 0 and leave the photo as it is.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return uri;
            }
            // The photo is decoded through decodeScaledBitmap, so the rotated copy may be smaller
            // than the original, around 1280 px at most on its longer side.
            Bitmap bitmap = decodeScaledBitmap(path);
            if (bitmap == null) {
                return uri;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // filter true smooths the rotated pixels; at 90 or 270 degrees width and height swap.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The rotated copy is written as a new JPEG with a millisecond-stamped name in the
            // dynamic folder and returned as a file uri; the source photo is not changed.
            File out = new File(getDynamicPath(), "rotated_" + System.currentTimeMillis() + ".jpg");
            saveBitmap(rotated, out.getAbsolutePath());
            return Uri.fromFile(out);
        } catch (IOException e) {
            return uri;
        }
    }

    /** The file path behind a file or media uri, null when there is none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri, or one with no scheme at all such as a bare path, is its own path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (context == null) {
            return null;
        }
        // Other uris are queried for the MediaStore DATA column; a provider without that column
        // gives index -1 and so null.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Any query failure, for example a SecurityException for a uri without read
            // permission, is printed and ends in null.
            e.printStackTrace();
        }
        return null;
    }

    // ------------------------------------------------------------------ files

    public static Uri getApkUri(Context context, File apkFile) {
        return AppNavigator.getApkUri(context, apkFile);
    }

    public static File getZipDir() {
        return AppNavigator.getZipDir();
    }

    public static File getZipFolder(Context context) {
        return AppNavigator.getZipFolder(context);
    }

    public static File getDynamicDir(Context context) {
        return AppNavigator.getDynamicDir(context);
    }

    public static String getDynamicPath() {
        // Resolves the dynamic folder for the application context and returns its absolute path as
        // text.
        return AppNavigator.getDynamicDir(AppGlobals.appContext).getAbsolutePath();
    }

    /**
     * Writes content into the app's files folder as name + suffix and returns that file name
     * (null when it could not be written); callers read it back from getFilesDir().
     */
    public static String writeTempFile(Context context, String content, String name, String suffix) {
        // Falls back to the application context; with neither, nothing is written and null is
        // returned.
        Context ctx = context != null ? context : AppGlobals.appContext;
        if (ctx == null) {
            return null;
        }
        // name and suffix are joined as given, so the suffix carries its own dot: share plus .txt
        // gives share.txt. An existing file of that name is overwritten.
        String fileName = name + suffix;
        try (FileOutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), fileName))) {
            // Null content writes an empty file; text is stored as UTF-8 bytes.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            return fileName;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Downloads url into dir/name on the calling (background) thread; false when it failed. */
    public static boolean downloadFile(File dir, String url, String name) {
        // Performs blocking network I/O, so it must run off the main thread, where Android throws
        // NetworkOnMainThreadException.
        if (dir == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return false;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, name);
        // Bytes go to name.tmp first and are renamed only after the whole body has been read, so a
        // broken download does not leave a partial file under the final name.
        File temp = new File(dir, name + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(app.net2.HttpClient.toBackend(url)).openConnection();
            // 15 s to connect and 60 s between reads; a stall past either throws
            // SocketTimeoutException, an IOException handled below.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            // Any status other than 200, including 206 or 304, returns false before anything is
            // written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // renameTo's result is returned as is; when it reports false, the temp file stays in
            // dir.
            return temp.renameTo(target);
        } catch (IOException e) {
            // A partial temp file is deleted on any I/O error; a target file from an earlier
            // download is left untouched.
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                // The finally block disconnects on every path, including the early return for a
                // non-200 status.
                connection.disconnect();
            }
        }
    }

    public static void downloadFileWithListener(File dir, String url, String name,
                                                FileDownloader.DownloadListener2 listener) {
        if (dir == null) {
            return;
        }
        // The shared FileDownloader instance does the work; a null dir drops the request without
        // calling the listener.
        FileDownloader.getInstance().downloadFile(url, dir.getAbsolutePath(), name, listener);
    }

    // ------------------------------------------------------------------ network

    public static boolean isNetworkAvailable(Context context) {
        return AppNavigator.isNetworkAvailable(context);
    }

    /** "WIFI", "MOBILE", or "" without a connection. */
    public static String getNetworkType() {
        return DensityUtil3.getNetworkType();
    }

    public static String getNetworkingType() {
        // Another name for getNetworkType.
        return DensityUtil3.getNetworkType();
    }

    /** The device form for the screenType header: 1 foldable, 2 large, 3 tablet size, 0 phone. */
    public static String getDeviceType(Context context) {
        return DensityUtil3.getDeviceFormType(context);
    }

    /** Pings the host count times and returns what ping printed. */
    public static String pingHost(int count, String host) {
        StringBuilder result = new StringBuilder();
        Process process = null;
        try {
            // Runs the device's ping binary with an argument array, so host stays one argument and
            // is never split by a shell; a missing binary throws IOException.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(count), host});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // Standard output is read to the end before waitFor, so ping cannot stall on a
                // full output pipe; standard error is not read.
                while ((line = reader.readLine()) != null) {
                    result.append(line).append('\n');
                }
            }
            // With ping's default one-second interval this blocks for roughly count seconds, so it
            // belongs off the main thread.
            process.waitFor();
        } catch (IOException e) {
            // The error text is appended after whatever output was already read.
            result.append("ping failed: ").append(e.getMessage());
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers further up still see it, and the partial
            // output is returned.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                // destroy ends the process if it is still running, for example after an interrupt.
                process.destroy();
            }
        }
        return result.toString();
    }
}
