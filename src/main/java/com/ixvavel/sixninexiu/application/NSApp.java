/*
 * Sets up process-wide state for the application and runs its startup steps. attachBaseContext
 * fills AppGlobals, installs MultiDex and, when RouterServiceLocator supplies a crash interceptor,
 * reports intercepted crashes to Bugly as caught exceptions. onCreate fills the globals again and
 * initializes MMKV and file paths. It also gives secondary processes their own WebView data
 * directory, classifies the user as new or returning, and enables push auto-init only after
 * privacy agreement. onConfigurationChanged passes the new configuration to the globals, the
 * live-room float window, a broadcast and the large-screen preference.
 */
package com.ixvavel.sixninexiu.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.shadow.sample.introduce_shadow_lib.InitApplication;
import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;
import java.io.IOException;

import app.core.AppGlobals;
import app.agora.CrashInterceptor;
import app.agora.UncaughtHandler;
import app.banner.AppInitializer;
import app.banner.AppPreferences;
import app.banner.AppSettings;
import app.floatwindow.FloatWindowManager;
import app.floatwindow.FloatingWindowHelper;
import app.util.AppNavigator;
import app.util.ForegroundActivityTracker;
import app.util.LogUtil;
import app.util.PreferenceStore;
import app.live.callback.RouterServiceLocator;
import app.event.EventManager;
import app.oaid.MiitHelper;

public class NSApp extends Application {

    private static final String TAG = "NSApp";
    //启动日志记录
    private final static boolean ENABLE_FILE_LOGCAT = false;
    /**
     * Sets vivo_push_register to false in the app_config store before the init task chain runs. An
     * exception is printed rather than rethrown, so the closing log line still runs.
     */
    private void initSdk() {
        try {
            PreferenceStore configPreferenceStore = new PreferenceStore(AppGlobals.appContext, "app_config");
            configPreferenceStore.putBoolean2("vivo_push_register", false);
            // 初始化任务
            AppInitializer.initTaskChain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logVerbose("NSApp app  create --------------------");
    }


    /**
     * On first check (the flag is false and no version is stored), the user counts as new exactly
     * when the privacy protocol is not yet agreed, and the result is stored with the current
     * version string. On later launches, a user still marked new whose stored version differs
     * becomes old. The stored Android ID, IMEI and IMEI source are then set to empty strings. Any
     * exception is swallowed.
     */
    private void judgeIsNewUser() {
        try {
            boolean isNewUser = AppPreferences.getInstance().isNewUserCheck();
            String version = AppPreferences.getInstance().getNewUserVersion();
            if (isNewUser == false && TextUtils.isEmpty(version)) {
                //判断是新用户还是老用户
                isNewUser = !AppPreferences.getInstance().isPrivacyProtocolAgree();

                AppPreferences.getInstance().setNewUserCheck(isNewUser);
                AppPreferences.getInstance().setNewUserVersion("5.9.5");
            } else {
                if (isNewUser && !TextUtils.isEmpty(version) && !TextUtils.isEmpty("5.9.5")) {
                    if (!TextUtils.equals(version, "5.9.5")) { // version 已存在，升级，直接变成老用户
                        AppPreferences.getInstance().setNewUserCheck(false);
                    }
                }
                AppSettings.getInstance().setDeviceAndroidId("");
                AppSettings.getInstance().setDeviceImei("");
                AppSettings.getInstance().setDeviceImeiSources("");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Starts logcat on a background thread, writing to niuxiu.log in the external "log" files
     * directory and rotating up to 5 files of 5120 KB each. A null directory throws inside the try
     * and is only printed.
     */
    public void Log2File() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取SD卡的指定目录
                    File dir = getExternalFilesDir("log");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File myLogFile = new File(dir.getPath(), "niuxiu.log");
                    Runtime.getRuntime().exec("logcat -n 5 -r 5120 -f " + myLogFile.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The globals are set before MultiDex and the crash interceptor, which receive this
        // application directly.
        AppGlobals.application = this;
        AppGlobals.appContext = getApplicationContext();
        TUIKit.setsAppContext(this);
        MultiDex.install(this);
        MiitHelper.getInstance();
        CrashInterceptor crashInterceptor = RouterServiceLocator.INSTANCE.getDefenseCrashManager(this);
        // With no crash interceptor available, the rest of the crash setup is skipped.
        if (crashInterceptor == null) return;
        crashInterceptor.init(this);
        crashInterceptor.intercept(new UncaughtHandler() {
            @Override
            public void handleException(@org.jetbrains.annotations.Nullable Thread thread, @org.jetbrains.annotations.Nullable Throwable throwable, boolean isSafeMode, boolean isCrashInChoreographer) throws Throwable {
                try {
                    // Ignores calls missing a thread or a throwable. Otherwise it logs the crash
                    // flags and posts the throwable to Bugly wrapped in a prefixed Exception. The
                    // inner catch keeps the handler itself from throwing.
                    if (thread == null || throwable == null) return;
                    LogUtil.logPrint("Exceptionhandler", "thread:" + thread.getName() + " exception:" + throwable.getMessage() + " isCrashInChoreographer:"+isCrashInChoreographer + " isSafeMode:" + isSafeMode);
                    CrashReport.postCatchedException(new Exception("DefenseCrash-Exception:" + throwable.toString(), throwable), thread);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.logPrint("onConfigurationChanged:", newConfig.toString());
        AppGlobals.configuration = newConfig;
        // Only the float window tagged "live_room_flat_tag", the tag the lifecycle callbacks
        // release, receives the new configuration.
        FloatingWindowHelper windowHelper = FloatWindowManager.INSTANCE.findView("live_room_flat_tag");
        if (windowHelper != null) windowHelper.onConfigurationChanged(newConfig);
        if (EventManager.getInstance().getBroadcaster() != null) {
            EventManager.getInstance().getBroadcaster().sendAction("action_configuration_changed");
        }
        // The large-screen flag is recomputed from the activity that ForegroundActivityTracker
        // currently holds.
        AppPreferences.getInstance().setIsLargeScreen(AppNavigator.getLargeScreenFlag(ForegroundActivityTracker.getSharedInstance().getForegroundActivity()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        AppGlobals.application = this;
        AppGlobals.appContext = getApplicationContext();
        TUIKit.setsAppContext(this);
        ZalvoTiaFilePathManager.Companion.getLazyInstance().initBasePath(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = getPackageName();
            // From Android P, WebView cannot share its data directory between processes, so any
            // process whose name differs from the package name gets its own suffix.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        //判断是否是新用户
        judgeIsNewUser();
        // judgeIsNewUser runs first. Push auto-init is enabled only once the privacy protocol has
        // been agreed.
        XGPushConfig.setAutoInit(AppPreferences.getInstance().isPrivacyProtocolAgree());
        InitApplication.onApplicationCreate(this);
    }
}
