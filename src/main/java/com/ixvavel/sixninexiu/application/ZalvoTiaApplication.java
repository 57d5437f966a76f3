/*
 * Holds the app's process-wide state in one statically created instance: many static fields that
 * screens read and write directly, flags persisted in lazily opened SharedPreferences files, and
 * lazily built shared tools (video proxy cache, Qiniu upload manager, user session holder). init
 * must run first, because every preference accessor and builder reads AppGlobals.appContext, which
 * init sets before installing an HTTP response cache, a one-thread SVGA parser pool, a broadcast
 * receiver and lifecycle callbacks. addActivity and removeActivity maintain an activity list, a
 * name stack and a live room count that the find and finish helpers use. Static helpers also scale
 * badge bitmaps and forward image loads to GlideImageLoader.
 */
package com.ixvavel.sixninexiu.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.HttpResponseCache;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.bean.ActivityNotification;
import com.ixvavel.sixninexiu.bean.AnchorNotification;
import com.ixvavel.sixninexiu.bean.MusicInfo;
import com.ixvavel.sixninexiu.bean.NewUserPaySuccessBean;
import com.ixvavel.sixninexiu.bean.RoomSystemMsgResult;
import com.ixvavel.sixninexiu.bean.SkinConfigBean;
import com.ixvavel.sixninexiu.bean.SkinTabBean;
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers;
import com.opensource.svgaplayer.SVGAParser;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.GlobalConfiguration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.AppGlobals;
import app.util.GlideImageLoader;
import app.util.ToastUtils3;
import app.util.ChatClientManager;
import core.base.app.support.AppPathResolver;
import app.banner.AppSettings;
import core.base.app.support.ServerConfig;
import app.net2.HttpClient;
import app.net2.NetworkUtils;
import core.base.app.support.util.AppConstants;
import core.base.app.support.util.BitmapUtils;
import app.util.DensityUtil;
import app.file.FileUtil2;
import app.util.FontLoader;
import app.util.GlideImageLoader;
import core.base.app.support.util.LiveStateHolder;
import app.util.LogUtil;
import app.util.SessionManager;
import app.util.UrlFileNameParser;
import app.login2.UserSessionHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import core.player.sdk.internal.log.DebugConfig;

/**
 * The constructor is private and the only instance is created in a static field, so the Android
 * Application object reaches this class through init, which stores it in AppGlobals.
 */
public class ZalvoTiaApplication extends AppGlobals {
    /**
     * Log tag used when an SVGA decode task is dropped after an OutOfMemoryError in the parser
     * pool.
     */
    private static final String SVGA_PARSER_TAG = "SVGAParserQueue";
    /**
     * Broadcast action that registerSystemReceiver subscribes a SystemInfoReceivers instance to.
     */
    private final static String ACTION_NOTIFY_LIVING_PAUSE = "action_notify_living_pause";
    /**
     * Each preference handle is opened on first use by its accessor with mode 0
     * (Context.MODE_PRIVATE) and then reused; firstUsedPrefs backs the file "IS_FIRST_USED", which
     * several flags share under different keys.
     */
    private static SharedPreferences firstUsedPrefs;
    private static SharedPreferences ignoreVersionPrefs;
    private static SharedPreferences payGiftTipPrefs;
    private static SharedPreferences extraPrefs;
    static {
        // Runs once when the class loads, before the instance below is created, so AppCompat can
        // use vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    public static String channelId;
    public static String globalText = "";

    public static String requestSign = "";

    public static String aboutUsUrl = AppConstants.ABOUT_US_URL;

    // 客服页面
    public static String customerServiceUrl = "https://www.liveshow.example/mobileapp/mobile_customer/index";
    // 我的贵族
    public static String nobleUrl = "https://www.liveshow.example/mobileapp/mobile_load/noble";
    //主播中心
    public static String anchorCenterUrl = "https://www.liveshow.example/mobileapp/anchorCenter/index.html#/anchorCenter/index";
    //主播账单
    public static String anchorBillUrl = "https://www.liveshow.example/mobileapp/mobile_load/anchorBill";


    public static int liveRemindCount = 0;
    /**
     * The notification lists and their counters are cleared together by clearNotifications; the
     * counters are separate fields, not derived from the list sizes.
     */
    public static List<AnchorNotification> anchorNotifications = new ArrayList<>();
    public static List<ActivityNotification> activityNotifications = new ArrayList<>();
    public static int anchorNotificationCount = 0;
    public static int activityNotificationCount = 0;

    private static UserSessionHolder userSessionHolder;
    /**
     * Assigned in init from SessionManager.getInstance() and null before that; volatile so a
     * thread reading it sees the instance another thread stored.
     */
    public static volatile SessionManager sessionManager = null;

    public static String pushToken = null;
    public static boolean checkRoomCollected = true;
    public static boolean checkLevel = false;
    public static boolean restartLevelNotification = false;
    public static boolean checkUserLive = false;
    public static boolean allowMobilePlay = true;
    public static int liveRoomType = 0;
    // 网络情况
    public static NetType netType = NetType.NONET;
    //七牛上传工具对象
    private static UploadManager uploadManager = null;
    public static String currentRoomId = "";
    public static String imagePickerState = "";
    public static String currentAnchorId = "";
    public static String searchKeyword = "";
    public static boolean showRoomPkTip = true;
    public static boolean showRoomDescription = false;
    public static boolean enterEffectTipHidden = true;
    public static int liveSwitchState = 0;
    public static boolean needCheckLiveState = false;

    public static boolean isPkMode = false;

    /**
     * setFollowedIds replaces the contents of this list in place, so the list getFollowedIds hands
     * out keeps reflecting later calls.
     */
    private static List<Integer> followedIds = new ArrayList();

    public static long lastUpdateTime = -1l;
    public static String pendingMessage;
    public static RoomSystemMsgResult roomSystemMsgResult = null;

    public static int unreadCount = 0;

    public static boolean isInLiveRoom = false;

    /**
     * Flipped by the status listener registered in init: onFront sets it, onBack clears it; false
     * until the first onFront.
     */
    public static boolean isAppForeground = false;

    public static boolean isFirstEnter = true;
    public static boolean isLiving = false;
    public static HashMap<String, String> extraParams = new HashMap();
    public static boolean isFullScreen = false;

    public static boolean showGuide = true;
    public static boolean guideShown = false;
    /**
     * getNewUserPaySuccessMap rebuilds this map if some code sets the public field to null.
     */
    public static HashMap<String, LinkedList<NewUserPaySuccessBean>> newUserPaySuccessMap = new HashMap();
    public static boolean isPlayingVideo = false;
    public static boolean autoPlayEnabled = true;
    public LiveStateHolder liveStateHolder;
    /**
     * Assigned in init when the callbacks are registered, before registerAppStatusListener reads
     * it.
     */
    public NSActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Holds the HttpProxyCacheServer built on the first getImageLoader call.
     */
    private HttpProxyCacheServer imageLoader;
    /**
     * Float window flags, only read and written through the accessors below.
     */
    private boolean floatShowing = false;
    private boolean floatPaused = false;
    private boolean floatNotifyPaused = false;
    public int activityCount = 0;
    /**
     * Filled by addActivity in first-registration order without duplicates; findActivity scans it
     * from the end, so the latest matching activity wins.
     */
    private List<Activity> activityList = new LinkedList();
    /** How many live room screens are open (a room opened from inside a room stacks a second one). */
    public int liveRoomCount = 0;
    /**
     * Simple class names, newest first: addActivity pushes a name on every call, even for an
     * already listed activity, and removeActivity removes the first (newest) equal name.
     */
    public ArrayDeque<String> activityNameStack = new ArrayDeque<>();
    /**
     * Resolved in init; the HTTP response cache is placed in its "http" subfolder.
     */
    private String svgaCacheDir;
    public boolean isRelaunched = false;
    public boolean isSwitching = false;

    public static boolean allowServiceReport = false;

    public static SkinConfigBean skinConfig = null;
    public static List<SkinTabBean> skinTabs = null;

    /** Server time of the current privacy policy (config "privacy"); newer than the agreed time asks again. */
    public static long lastActiveTime = 0L;
    /** Config "doupic": whether the login check is on. */
    public static boolean isLoginCheckEnabled = false;
    /** Download url of the 1-yuan AR anchor video (config "oneArAnchorImg"). */
    public static String videoPath;
    /** Tip shown when wearing an item (config "wearGuideTip"). */
    public static String roomId;
    /** Placeholder of the chat input (config "placeholder"). */
    public static String signature;
    /** City of the user's IP (config "ip_city"), sent as location. */
    public static String userToken;
    /** The city the lists show as nearby; starts as the IP city, a city pick replaces it. */
    public static String userPhone;
    /** Config "forbid_share": 1 keeps shared links out of the app's own pages. */
    public static int noticeCount = 0;
    /** Url of the about page (config "about_us_url"). */
    public static String defaultAvatarUrl;
    /** Debug build switches (crash/patronus tasks, test login). */
    public static boolean isDebug = false;
    /** Video plays only on Wi-Fi until the user allows mobile data. */
    public static boolean isWifiOnly = false;
    /** Set once the home lists finished their first load. */
    public static boolean isInitDone = false;
    /** Set while a login replaces the session, so screens reload instead of reusing data. */
    public static boolean isRefreshing = false;
    /** Unread counts of the old message centre's two tabs (anchor, activity). */
    public static int U = 0;
    public static int V = 0;
    /** Set while the bottom tabs keep their skin icons in video mode. */
    public static boolean keepSkinTabIcons = false;
    /** Gift runway switch of the live room menu: 1 sends gifts along the runway. */
    public static boolean isCrashReportOn = false;
    /** ShuMei device id reported with requests. */
    public static String imagePath;
    /** Sound of the videos in the dynamic lists. */
    public static boolean isCharging = false;
    /** Province of the user's location. */
    public static String province;
    /** The province the city picker marks as chosen. */
    public static String userSelectProvince;
    /** The new-user watch tip is shown once. */
    public static boolean isShowTip = true;
    /** Set while a stored account logs in by itself. */
    public static boolean isAutoLogin = false;
    /** Unread counts of activity and anchor notifications. */
    public static int activityNotifyCount = 0;
    public static int anchorNotifyCount = 0;
    /** Sound of the discovery videos. */
    public static boolean isVideoSoundOn = false;
    /** Set once the liao-liao list was shown. */
    public static boolean isVisible = false;
    /** Background image of the voice room last applied. */
    public static String lastVoiceBgImg;
    /** Navigation bar height, which places popups above the home tabs. */
    public static int homeTabIndex = 0;
    /** Whether the soft keyboard is open. */
    public static boolean keyboardShown = false;
    /** Whether a live room screen is open. */
    public static boolean isLiveRoomOpen = false;
    /** Whether the home page of a live room shows. */
    public static boolean isHomeVisible = false;
    /** Set while a little game runs as a guest. */
    public static boolean isGuestMode = false;
    /** Voice of the room plays. */
    public static boolean isVoiceOn = true;
    /** Set while the medal upgrade dialog shows. */
    public static boolean isMedalUpgradeShowing = false;
    /** Set when the location was obtained. */
    public static boolean locationSuccess = false;
    /** Whether the current room is a black room. */
    public static boolean isBlackRoom = false;
    /** Set when the sign data must be fetched again. */
    public static boolean needRefreshSignData = false;
    /** Video of the medal dialog plays. */
    public static boolean isVideoOn = false;
    /** Whether the device shows a navigation bar. */
    public static boolean isNewVersion = false;
    /** show_gift_ident of the signed-in user. */
    public static int showGiftIdent = 0;
    /** State of the spring activity; 1 while it runs. */
    public static int activityState = 0;
    /** Set once a phone registration signed the user in. */
    public static boolean loggedIn = false;
    /** Set while a recharge waits for its result. */
    public static boolean rechargeWaiting = false;
    /** Set when the recharge page offers the claw machine game. */
    public static boolean isPlaying = false;

    /** Set while the app runs in background downloads of gift resources. */
    public boolean isRunningInBackground = false;
    /** Set while the app is in the background. */
    public boolean isAppBackground = false;
    /** The chat server connection of the live room being watched. */
    public ChatClientManager appConfig;
    /**
     * Created when the class loads, so getInstance normally returns this object; its null check
     * only matters if the field were ever null.
     */
    private static ZalvoTiaApplication instance = new ZalvoTiaApplication();
    /**
     * Returns the shared map, first creating an empty one if the public field was set to null.
     */
    public static HashMap<String, LinkedList<NewUserPaySuccessBean>> getNewUserPaySuccessMap(){
        if (newUserPaySuccessMap == null) {
            newUserPaySuccessMap = new HashMap<>();
        }
        return newUserPaySuccessMap;
    }
    /**
     * Gives the SVGA library a pool of exactly one thread with an unbounded queue, so decodes run
     * one at a time in submit order and never add threads; threads are named SVGAParser-Serial-1,
     * -2 and so on should one be replaced. The shared parser is initialised with
     * AppGlobals.appContext, so this must run after init set it.
     */
    private void initSvgaParser(){
        SVGAParser.Companion companion = SVGAParser.Companion;
        companion.setThreadPoolExecutor(new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override public Thread newThread(final Runnable runnable) {
                return new Thread(runnable, "SVGAParser-Serial-" + threadCounter.getAndIncrement());
            }
        }) {
            // Wraps every task so an OutOfMemoryError from one decode is logged and swallowed:
            // that task is dropped, the pool thread keeps running, and queued decodes still get
            // their turn.
            public void execute(final Runnable runnable) {
                super.execute(new Runnable() {
                    @Override public void run() {
                        try {
                            runnable.run();
                        } catch (OutOfMemoryError error) {
                            LogUtil.logError(ZalvoTiaApplication.SVGA_PARSER_TAG, "SVGA decode oom caught, drop current decode task", error);
                            // Only a hint to the VM to reclaim the failed decode's memory before
                            // the next task.
                            System.gc();
                        }
                    }
                });
            }
        });
        companion.shareParser().init(AppGlobals.appContext);
    }
    /**
     * Reads "onkeyRegistChangePwd" from "IS_FIRST_USED"; false when never written.
     */
    public static boolean isOnkeyRegistChangePwd(){
        if (firstUsedPrefs == null) {
            firstUsedPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_USED", 0);
        }
        return firstUsedPrefs.getBoolean("onkeyRegistChangePwd", false);
    }
    /**
     * Reads "isCharged" from "IS_FIRST_USED", written by setCharged; false when never written.
     */
    public static boolean isCharged(){
        if (firstUsedPrefs == null) {
            firstUsedPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_USED", 0);
        }
        return firstUsedPrefs.getBoolean("isCharged", false);
    }
    /**
     * Compares numerically, so "0120" matches a stored "120"; with nothing stored the default "0"
     * applies. Example: after setIgnoreVersionCode(true, "120"), "120" gives true and "121" false.
     * A versionCode or stored value that is not an integer throws NumberFormatException.
     */
    public static boolean isIgnoredVersion(String versionCode){
        if (ignoreVersionPrefs == null) {
            ignoreVersionPrefs = AppGlobals.appContext.getSharedPreferences("ignoreVersionCode", 0);
        }
        String ignoredCode = ignoreVersionPrefs.getString("ignoreVersionCode", "0");
        return Integer.parseInt(versionCode) == Integer.parseInt(ignoredCode);
    }

    private ZalvoTiaApplication() {
    }
    /**
     * Caches at most 20 files in FileUtil2.getVcDir(), with file names produced by
     * UrlFileNameParser; called from getImageLoader, which keeps the result.
     */
    private HttpProxyCacheServer buildImageLoader() {
        HttpProxyCacheServer imageLoader = new HttpProxyCacheServer.Builder(AppGlobals.appContext)
                .maxFilesCount(20)
                .cacheDirectory(FileUtil2.getVcDir())
                .fileNameGenerator(new UrlFileNameParser())
                .build();
        return imageLoader;
    }
    /**
     * Reads "useOnkeyRegist"; false until setUseOnkeyRegist writes it.
     */
    public static boolean isUseOnkeyRegist(){
        if (firstUsedPrefs == null) {
            firstUsedPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_USED", 0);
        }
        return firstUsedPrefs.getBoolean("useOnkeyRegist", false);
    }
    /**
     * Does nothing if lifecycleCallbacks is null, which is why init assigns it just before this
     * call.
     */
    private void registerAppStatusListener() {
        final NSActivityLifecycleCallbacks callbacks = lifecycleCallbacks;
        if (callbacks != null) {
            callbacks.setOnAppStatusListener(new NSActivityLifecycleCallbacks.AppStatusListener() {

                @Override
                public void onFront() {
                    isAppForeground = true;
                }

                @Override
                public void onBack() {
                    isAppForeground = false;
                }
            });
        }
    }
    /**
     * commit writes to disk synchronously on the calling thread; its success result is ignored.
     */
    public static void setCharged(boolean charged){
        if (firstUsedPrefs == null) {
            firstUsedPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_USED", 0);
        }
        SharedPreferences.Editor edit = firstUsedPrefs.edit();
        edit.putBoolean("isCharged", charged);
        edit.commit();
    }
    /**
     * Stores the flag under key "first" in its own file "IS_FIRST_SHOW_PAY_GIFT_TIP"; nothing in
     * this class reads it back.
     */
    public static void setFirstShowPayGiftTip(boolean first) {
        if (payGiftTipPrefs == null) {
            payGiftTipPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_SHOW_PAY_GIFT_TIP", 0);
        }
        SharedPreferences.Editor edit = payGiftTipPrefs.edit();
        edit.putBoolean("first", first);
        edit.commit();
    }
    /**
     * A null list leaves the old ids untouched; otherwise the contents are copied into the
     * existing list rather than swapping the reference.
     */
    public static void setFollowedIds(List<Integer> list) {
        if(list != null){
            followedIds.clear();
            followedIds.addAll(list);
        }
    }

    /**
     * Clearing writes "0", the same value isIgnoredVersion assumes when nothing is stored, so a
     * cleared and a never-set state read the same.
     */
    public static void setIgnoreVersionCode(boolean ignore,String versionCode){
        if (ignoreVersionPrefs == null) {
            ignoreVersionPrefs = AppGlobals.appContext.getSharedPreferences("ignoreVersionCode", 0);
        }
        if (ignore) {
            SharedPreferences.Editor edit = ignoreVersionPrefs.edit();
            edit.putString("ignoreVersionCode", versionCode);
            edit.commit();
        } else {
            SharedPreferences.Editor edit = ignoreVersionPrefs.edit();
            edit.putString("ignoreVersionCode", "0");
            edit.commit();
        }

    }
    /**
     * Writes "onkeyRegistChangePwd" synchronously with commit, the key isOnkeyRegistChangePwd
     * reads.
     */
    public static void setOnkeyRegistChangePwd(boolean change){
        if (firstUsedPrefs == null) {
            firstUsedPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_USED", 0);
        }
        SharedPreferences.Editor edit = firstUsedPrefs.edit();
        edit.putBoolean("onkeyRegistChangePwd", change);
        edit.commit();
    }
    /**
     * Writes "useOnkeyRegist" synchronously with commit, the key isUseOnkeyRegist reads.
     */
    public static void setUseOnkeyRegist(boolean use){
        if (firstUsedPrefs == null) {
            firstUsedPrefs = AppGlobals.appContext.getSharedPreferences("IS_FIRST_USED", 0);
        }
        SharedPreferences.Editor edit = firstUsedPrefs.edit();
        edit.putBoolean("useOnkeyRegist", use);
        edit.commit();
    }
    /**
     * Exact class match: a subclass of cls does not count, while a finishing activity still in the
     * list does.
     */
    public Boolean hasActivity(Class<?> cls) {
        if (this.activityList == null) {
            return false;
        }
        for (Activity activity : this.activityList) {
            if (activity != null && activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties both lists and zeroes their two counters; activityNotifyCount, anchorNotifyCount and
     * unreadCount are left as they are.
     */
    public static void clearNotifications() {
        anchorNotifications.clear();
        activityNotifications.clear();
        activityNotificationCount = 0;
        anchorNotificationCount = 0;
    }
    /**
     * Scales to a 14dp height keeping the aspect ratio, rounding the width by adding 0.5 before
     * truncation. Example: a 100×50 bitmap where 14dp is 42px gives width 2.0 × 42 + 0.5 = 84.5,
     * so 84×42. A null bitmap comes back null, and a null scale result falls back to the original.
     */
    public static Bitmap scaleBitmapSmall(Context  context, final Bitmap bitmap){
        Bitmap result = null;
        if (bitmap != null) {
            int  desiredheigth =  DensityUtil.dpToPx(context, 14.0f);
            result = BitmapUtils.scaleBitmap(bitmap, (int) ((bitmap.getWidth()*1.0f/bitmap.getHeight() )* desiredheigth + 0.5f), desiredheigth);

        }
        if (result == null) {
            result = bitmap;
        }
        return result;

    }
    /**
     * Same rule as scaleBitmapSmall with an 18dp target height; where 18dp is 54px, a 100×50
     * bitmap becomes 2.0 × 54 + 0.5 = 108.5, so 108×54.
     */
    public static Bitmap scaleBitmapLarge(Context context,final Bitmap  bitmap){
        Bitmap result = null;
        if (bitmap != null) {
            int  desiredheigth =  DensityUtil.dpToPx(context, 18.0f);
            result = BitmapUtils.scaleBitmap(bitmap, (int) ((bitmap.getWidth()*1.0f/bitmap.getHeight() )* desiredheigth + 0.5f), desiredheigth);

        }
        if (result == null) {
            result = bitmap;
        }
        return result;
    }

    /**
     * Skips the load when view or url is null; R.drawable.anthor_moren serves as the placeholder
     * image.
     */
    public static void loadAnchorAvatar(Context context,ImageView imageView,String url){
         if (imageView != null && url!= null){
             GlideImageLoader.loadCenterPic(context,  url, imageView, R.drawable.anthor_moren);
         }
    }
    /**
     * Fetches the bitmap for url and squeezes it into a fixed 35dp × 14dp box without keeping its
     * aspect ratio; when the scaled result is null the caller's bm is returned instead.
     */
    public static Bitmap loadCircleBitmap(Context context,String url, Bitmap bm){

        Bitmap bitmap = GlideImageLoader.getBitmap(context, url);
        bitmap = BitmapUtils.scaleBitmap(bitmap,DensityUtil.dpToPx(context, 35.0f),DensityUtil.dpToPx(context, 14.0f));
          if (bitmap!=null){
            bm = bitmap;
        }
        return  bm;
    }
    /**
     * Same 14dp aspect-keeping scale as scaleBitmapSmall applied to the bitmap fetched for url,
     * but the fallback is the caller's bm, so a failed fetch or scale returns bm unchanged.
     */
    public static Bitmap loadScaledBitmap(Context context,String url, Bitmap bm){
        Bitmap tempBm = null;
        final Bitmap bitmap = GlideImageLoader.getBitmap(context, url);
        if (bitmap != null) {
            int  desiredheigth =  DensityUtil.dpToPx(context, 14.0f);
            tempBm =   BitmapUtils.scaleBitmap(bitmap,(int) ((bitmap.getWidth()*1.0f/bitmap.getHeight() )* desiredheigth + 0.5f), desiredheigth);

        }
        if (tempBm!=null){
            bm = tempBm;
        }
        return bm;
    }
    /**
     * Returns the live list, not a copy; setFollowedIds changes its contents.
     */
    public static List<Integer> getFollowedIds() {
        return followedIds;
    }

    public static ZalvoTiaApplication getInstance() {
        if(instance == null){
            instance = new ZalvoTiaApplication();
        }
        return instance;
    }

    /**
     * Built on demand if init has not run yet; init always replaces it with a fresh holder.
     */
    public static UserSessionHolder getCommonHelper() {
        if (userSessionHolder == null) {
            userSessionHolder = new UserSessionHolder();
        }
        return userSessionHolder;
    }

    /**
     * Builds the proxy cache on the singleton on the first call and returns that same one
     * afterwards.
     */
    public static HttpProxyCacheServer getImageLoader() {
        ZalvoTiaApplication application = getInstance();
        HttpProxyCacheServer imageLoader = application.imageLoader;
        if (imageLoader == null) {
            imageLoader = application.buildImageLoader();
            application.imageLoader = imageLoader;
        }
        return imageLoader;
    }

    /**
     * Built once on the first call, so its settings cannot change afterwards: files larger than 1
     * MiB go up in 512 KiB chunks over HTTPS to the fixed region FixedZone.zone0.
     */
    public static UploadManager getUploadManager() {
        if (uploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .chunkSize(512 * 1024)  // 分片上传时，每片的大小
                    .putThreshold(1024 * 1024) // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .responseTimeout(60) // 服务器响应超时
                    .useHttps(true)
                    .zone(FixedZone.zone0)
                    .build();
            uploadManager = new UploadManager(config);
        }
        return uploadManager;
    }

    /**
     * These four getters read ServerConfig on every call, so a changed server address shows up
     * without rebuilding anything here.
     */
    public static String getApiUrl1() {
        return ServerConfig.getInstance().getApiUrl1();
    }

    public static String getApiUrl2() {
        return ServerConfig.getInstance().getApiUrl2();
    }

    public static String getApiUrl3() {
        return ServerConfig.getInstance().getApiUrl3();
    }

    public static String getApiUrl4() {
        return ServerConfig.getInstance().getApiUrl4();
    }
    public boolean isFloatNotifyPaused() {
        return this.floatNotifyPaused;
    }

    public boolean isFloatPaused() {
        return this.floatPaused;
    }

    public boolean isFloatShowing() {
        return this.floatShowing;
    }

    /**
     * Removes matches through the iterator, which keeps the loop valid while the list shrinks,
     * then finishes each; only the exact class cls matches, and a null cls does nothing.
     */
    public void finishActivitiesOf(Class<?> cls) {
        List<Activity> list = this.activityList;
        if (list != null) {
            if (cls != null) {
                Iterator<Activity> it = list.iterator();
                while (it.hasNext()) {
                    Activity activity = it.next();
                    if (activity != null && activity.getClass().equals(cls)) {
                        it.remove();
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * Finishes and unlists every activity whose class is not exactly cls; null entries stay in the
     * list, and a null cls does nothing.
     */
    public void finishActivitiesExcept(Class<?> cls) {
        List<Activity> list = this.activityList;
        if (list != null) {
            if (cls != null) {
                Iterator<Activity> it = list.iterator();
                while (it.hasNext()) {
                    Activity activity = it.next();
                    if (!(activity == null || activity.getClass().equals(cls))) {
                        it.remove();
                        activity.finish();
                    }
                }
            }
        }
    }
    /**
     * Creates a new receiver on each call, so a second call registers a second one; init calls it
     * once.
     */
    public void registerSystemReceiver() {
        SystemInfoReceivers systemInfoReceivers = new SystemInfoReceivers();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_NOTIFY_LIVING_PAUSE);
        AppGlobals.appContext.registerReceiver(systemInfoReceivers, intentFilter);
    }

    /**
     * The live room count drops only for an MBLiveRoomActivity still in the list and never goes
     * below zero. The activity must not be null, because its class name is read to remove the
     * newest equal entry from activityNameStack.
     */
    public void removeActivity(Activity activity) {
        List<Activity> list = this.activityList;
        if (list != null) {
            if (list.contains(activity) && activity instanceof com.ixvavel.sixninexiu.activity.MBLiveRoomActivity && liveRoomCount > 0) {
                liveRoomCount--;
            }
            list.remove(activity);
            this.activityNameStack.remove(activity.getClass().getSimpleName());
        }
    }

    public void setFloatNotifyPaused(boolean paused) {
        this.floatNotifyPaused = paused;
    }

    public void setFloatPaused(boolean paused) {
        this.floatPaused = paused;
    }

    public void setFloatShowing(boolean showing) {
        this.floatShowing = showing;
    }

    /**
     * Order matters: appContext is set first because the preference helpers, the receiver
     * registration and the SVGA parser read it; svgaCacheDir is resolved before the response cache
     * is placed under it; lifecycleCallbacks is assigned before registerAppStatusListener, which
     * otherwise does nothing.
     */
    @Override
    public void init(Application application) {
        AppGlobals.appContext = application.getApplicationContext();
        TUIKit.setsAppContext(application);
        HttpClient.getInstance().getMainHandler();
        AppGlobals.application = application;
        svgaCacheDir = ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath(".svga/");
        sessionManager = SessionManager.getInstance();
        userSessionHolder = new UserSessionHolder();

        //设置渠道号
        channelId = AppSettings.getInstance().getCid();
        // Read once here; nothing in this class updates it afterwards.
        netType = NetworkUtils.getNetType();
        FontLoader.INSTANCE.loadTypeface(application.getAssets());
        super.init(application);
        this.initDependencies();
        registerSystemReceiver();
        application.registerActivityLifecycleCallbacks((lifecycleCallbacks = new NSActivityLifecycleCallbacks()));
        registerAppStatusListener();

        // Caches HttpURLConnection responses up to 128 MiB in svgaCacheDir/http; an IOException is
        // only printed and startup continues without the cache.
        try {
            File httpCacheDir = new File(svgaCacheDir, "http");
            HttpResponseCache.install(httpCacheDir, 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initSvgaParser();
        // Sets the player SDK debug switch and the Qiniu DNS option to off for the whole process.
        DebugConfig.Companion.setEnabled(false);
        GlobalConfiguration.getInstance().isDnsOpen = false;
    }

    /**
     * Called by init right after super.init; its body is empty.
     */
    public void initDependencies() {
    }
    /**
     * Finishes every listed activity except MainTabActivity (subclasses included, since this uses
     * instanceof) and those already finishing; the entries stay in activityList.
     */
    public void finishAllActivitiesExceptMain() {
        List<Activity> list = this.activityList;
        if ( list != null) {
            for ( Activity activity : list) {
                if (activity != null && !activity.isFinishing() && !(activity instanceof MainTabActivity)) {
                    activity.finish();
                }
            }
        }
    }
    /**
     * Returns early for TransparentPushRoutingActivity, so it never enters the list, the name
     * stack or the count. liveRoomCount rises only for an MBLiveRoomActivity not yet listed. Both
     * branches add only an unlisted activity, since an empty list contains nothing. Any exception,
     * such as from a null activity, is swallowed.
     */
    public void addActivity(Activity activity) {
        if (activityList == null) {
            return;
        }
        try {
            String simple = activity.getClass().getSimpleName();
            if (TextUtils.equals(simple, "TransparentPushRoutingActivity")) {
                return;
            }
            if (activity instanceof com.ixvavel.sixninexiu.activity.MBLiveRoomActivity && !activityList.contains(activity)) {
                liveRoomCount++;
            }
            activityNameStack.addFirst(simple);
            if (activityList.size() > 0) {
                if (!activityList.contains(activity)) {
                    activityList.add(activity);
                }
            } else {
                activityList.add(activity);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Finishes every activity not already finishing, empties the list and ends the process with
     * System.exit(0); if the list is null, nothing happens at all.
     */
    public void exitApp() {
        List<Activity> list = activityList;
        if (list != null) {
            for (Activity activity : list) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityList.clear();
            System.exit(0);
        }
    }

    /**
     * Returns AppGlobals.cachedTextE, calling AppPathResolver.resolve() first when it is null or
     * empty.
     */
    public String getAppDataPath() {
        if (TextUtils.isEmpty(AppGlobals.cachedTextE)) {
            AppPathResolver.resolve();
        }
        return AppGlobals.cachedTextE;
    }

    /**
     * Walks from the newest entry back, so with two open instances of cls the later one is
     * returned; finishing activities are skipped, and null comes back when none match or cls is
     * null.
     */
    public Activity findActivity(Class<?> cls) {
        List<Activity> list = this.activityList;
        if (!(list == null || cls == null)) {
            for (int index = list.size() - 1; index >= 0; index--) {
                Activity activity = this.activityList.get(index);
                if (activity != null
                        && activity.getClass().equals(cls)
                        && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /** Ids of the gifts whose animation is followed by a danmu (the live room asks for them). */
    private static List<Integer> giftDanmuIdList = new ArrayList<>();

    /**
     * Returns the current list; setGiftDanmuIdList swaps in a new one, so a reference taken
     * earlier keeps the old ids.
     */
    public static List<Integer> getGiftDanmuIdList() {
        return giftDanmuIdList;
    }

    /**
     * Copies the given ids, so later changes to the caller's list do not show here; null becomes
     * an empty list.
     */
    public static void setGiftDanmuIdList(List<Integer> ids) {
        giftDanmuIdList = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    public static void setLoggedIn(boolean loggedIn) {
        ZalvoTiaApplication.loggedIn = loggedIn;
    }

    public static void setRechargeWaiting(boolean waiting) {
        rechargeWaiting = waiting;
    }

    public static void showToast(String msg) {
        ToastUtils3.show(msg);
    }

    /** Loads url into the view (nothing for an empty url). */
    public static void displayImage(ImageView view, String url) {
        if (view != null) {
            GlideImageLoader.loadNormalImg(view.getContext(), url, view);
        }
    }

    /**
     * A null context falls back to the view's own context; nothing happens for a null view.
     */
    public static void displayImage(Context context, ImageView view, String url) {
        if (view != null) {
            GlideImageLoader.loadNormalImg(context != null ? context : view.getContext(), url, view);
        }
    }

    /** Loads url as a round avatar into the view (nothing for a null view). */
    public static void loadAvatar(ImageView view, String url) {
        if (view != null) {
            GlideImageLoader.loadAvatar(view.getContext(), url, view);
        }
    }

    /**
     * Loads a badge icon: the options' loading image shows until it comes, their empty-uri image
     * for an empty url.
     */
    public static void loadBadgeIcon(ImageView view, String url,
                                     com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        // options must be non-null whenever view is, since either its empty-uri or its loading
        // drawable is read.
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(options.getImageForEmptyUri(view.getResources()));
            return;
        }
        GlideImageLoader.loadPlaceholderDrawable(view.getContext(), url, view,
                options.getImageOnLoading(view.getResources()));
    }

    /** Stores the signed-in user again after its balances changed. */
    public void refreshUserCache() {
        // Does nothing until both the session manager and a current user exist.
        if (sessionManager != null && AppGlobals.currentUser != null) {
            sessionManager.updateUser(AppGlobals.currentUser);
        }
    }

    /** Starts the application state once the privacy gate is passed. */
    public void initWithApplication(Application application) {
        // Only forwards to init, so calling it a second time repeats every registration init does.
        init(application);
    }

    /** The second floor of the live hall, from the room system config. */
    public static String getSecondFloorPageUrl() {
        // Each of these four returns null until roomSystemMsgResult has been set.
        return roomSystemMsgResult == null ? null : roomSystemMsgResult.getSecond_floor_url();
    }

    public static String getSecondFloorHeaderUrl() {
        return roomSystemMsgResult == null ? null : roomSystemMsgResult.getSecond_floor_bg_url();
    }

    public static String getSecondFloorBackIconUrl() {
        return roomSystemMsgResult == null ? null : roomSystemMsgResult.getSecond_floor_back_bg_url();
    }

    public static String getSecondFloorLoadingUrl() {
        return roomSystemMsgResult == null ? null : roomSystemMsgResult.getSecond_floor_loading_url();
    }

    /**
     * Server categories of the music library as comma-separated lists paired by index, e.g. ids
     * "3,5" with texts "A,B", as the app config (v2/common/appConf) gives them. Empty until it has
     * been received.
     */
    public static String musicTypeIds = "";
    public static String musicTypeTexts = "";

    public static String getMusicTypeIds() {
        return musicTypeIds;
    }

    public static String getMusicTypeTexts() {
        return musicTypeTexts;
    }

    /** Songs the user has picked from the music library, newest first (the library's local tab). */
    private static final List<MusicInfo> myMusicList = new ArrayList<>();

    /**
     * Returns the live list; addMyMusic removes earlier entries with the same id before adding.
     */
    public static List<MusicInfo> getMyMusicList() {
        return myMusicList;
    }

    /** Puts the song at the top of the user's songs, once. */
    public static void addMyMusic(MusicInfo music) {
        if (music == null) {
            return;
        }
        Iterator<MusicInfo> iterator = myMusicList.iterator();
        while (iterator.hasNext()) {
            MusicInfo item = iterator.next();
            if (TextUtils.equals(item.getId(), music.getId())) {
                iterator.remove();
            }
        }
        myMusicList.add(0, music);
    }

    /**
     * Connection kind held in netType, which starts as NONET until init sets it from
     * NetworkUtils.getNetType().
     */
    public enum NetType {
        MOBILE,
        WIFI,
        NONET
    }
}
