/*
 * Watches every activity's lifecycle to find when the whole app moves between foreground and
 * background, and acts at those two edges. onActivityStarted and onActivityStopped keep a count of
 * started activities plus an isAppBackground flag. The first start and the last stop switch the IM
 * SDK's offline push between foreground and background, and detach or attach the unread watcher
 * that updates the badge. For a live room, stopping either opens a float window or, on API 36+
 * without the NorvaDor grant, starts a foreground playback service; the next start or resume stops
 * that service and restores the room. Stops of MainTabActivity add the session's run time to the
 * stored teens-mode daily total, and saveTodayPlayTime turns the remainder into an alarm.
 */
package com.ixvavel.sixninexiu.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PermissionPromptActivity;
import com.ixvavel.sixninexiu.activity.TeensModelVerActivity;
import com.ixvavel.sixninexiu.bean.BaseRoomInfo;
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;
import com.ixvavel.sixninexiu.fragment.MBLiveFragment;
import com.ixvavel.sixninexiu.fragment.VoiceFragment;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import com.ixvavel.sixninexiu.game.LittleGameManager;
import com.ixvavel.sixninexiu.push.receiver.HUAWEIHmsMessageService;
import com.ixvavel.sixninexiu.receiver.SystemInfoReceivers;
import com.ixvavel.sixninexiu.service.LivePlaybackForegroundService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.AppGlobals;
import app.banner.AppPreferences;
import app.floatwindow.FloatWindowManager;
import norvador.NorvaDorUtils;
import app.util.AppNavigator;
import app.util.ForegroundActivityTracker;
import app.util.LogUtil;
import app.util.PlayerController;
import app.util.TeensModeManager;

public class NSActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private String TAG = NSActivityLifecycleCallbacks.class.getSimpleName();
    /**
     * Set only when MainTabActivity stops for a configuration change. That stop returns before the
     * count is decremented, so the next onActivityStarted consumes the flag and skips the
     * increment, which keeps foregroundActivities balanced.
     */
    private boolean isChangingConfigActivity = false;
    /**
     * Arms the foreground check in onActivityResumed. It is disarmed once isForegroundNow turns
     * true, and both are reset by a non-configuration stop of MainTabActivity.
     */
    private boolean willSwitchToForeground = true;
    public boolean isForegroundNow = false;
    /**
     * Start of the currently counted session in epoch milliseconds. A value of 0 makes
     * onActivityStopped skip teens-time accounting.
     */
    private long appStartTime = 0;
    private long runTimeThisDay = 0;
    private int foregroundActivities = 0;
    private AppStatusListener mOnAppStatusListener;
    /**
     * Starts true so that the very first onActivityStarted fires onFront.
     */
    private boolean isAppBackground = true;
    /**
     * Holds whether the last stopped activity was changing configuration, so the following start
     * at count 1 does not announce foreground to the push manager again.
     */
    private boolean isChangingConfiguration;

    private String getActivityName(final Activity activity) {
        return activity.getClass().getCanonicalName();
    }

    private static final int ANDROID_16_API = 36;//android16

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.logDebugTagged(TAG, "onActivityCreated" + getActivityName(activity));
        //保存前台Activity 实例
        if (activity != null) {
            // With no counted activity, or a task-root activity, the voice flag is cleared. If
            // ZalvoTiaApplication.isVoiceOn is still true after this check, creating the activity
            // kills and relaunches the app through restartApp.
            if (foregroundActivities == 0 || activity.isTaskRoot()) {
                ZalvoTiaApplication.isVoiceOn = false;
            }
            ForegroundActivityTracker.Companion.getInstance().setForegroundActivity(activity);
        }
        if (ZalvoTiaApplication.isVoiceOn) {
            restartApp(activity);

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs only on the background-to-foreground edge. It stops any playback service that was
        // started when the app left a live room.
        if (isAppBackground) {
            // 进去后台到前台切换
            LogUtil.logPrint("onlifecycleCallback", "onFront: ");
            isAppBackground = false;
            LivePlaybackForegroundService.stop(activity);
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront();
            }
        }

        LogUtil.logDebugTagged(TAG, "onActivityStarted " + getActivityName(activity) + " isNightState  =  " + TeensModeManager.INSTANCE.isNightRestrictionActive());
        // The session start is reset on every activity start unless the night restriction is
        // active, so the time measured in onActivityStopped runs from the latest start.
        if (!TeensModeManager.INSTANCE.isNightRestrictionActive()) {
            appStartTime = System.currentTimeMillis();
        }

        if (isChangingConfigActivity) {
            isChangingConfigActivity = false;
        } else {
            // The room view is rebuilt only when out-of-app live play is enabled, no little game
            // is showing and the started activity is the live room.
            if (AppPreferences.getInstance().isAppOutLivePlayStatus()) {
                if (!LittleGameManager.Companion.getINSTANCE().getGameIsShowing() && activity instanceof MBLiveRoomActivity) {
                    MBLiveRoomActivity roomActivity = (MBLiveRoomActivity) activity;

                    Fragment fragment = roomActivity.getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
                    if (fragment instanceof MBLiveFragment) {
                        BaseLiveCommonFragment fragment1 = ((MBLiveFragment) fragment).getLiveCommonFragment();
                        if (fragment1 != null) {
                            // 恢复正常的聊天处理handler
                            fragment1.resetChatHandler();
                            if (fragment1 instanceof MBLiveChatFragment) {
                                // Re-attaches the main video view and restores full main volume
                                // before the PK player, if it is still playing, gets its view and
                                // saved volume back. A null PK volume leaves the PK player
                                // unchanged.
                                roomActivity.initVideoView();

                                PlayerController playerController = PlayerController.INSTANCE;
                                playerController.setMainVolume(1);
                                // pk 播放器还在
                                if (playerController.hasPkVideoView() && playerController.isPkPlaying()) {
                                    roomActivity.initPkView();
                                    Float pkVolume = playerController.getPkVolume();
                                    if (pkVolume != null) {
                                        playerController.setPkVolume(pkVolume);
                                    }
                                }

                                // 设置声音
                                roomActivity.resetRadio(roomActivity.roomType);
                                // 恢复界面

                                boolean isLocalroomType = roomActivity.roomType == 6;
                                roomActivity.switchVideoMode(isLocalroomType, false);
                                MBLiveChatFragment chatFragment = (MBLiveChatFragment) fragment1;
                                boolean isPkBarDisplay = chatFragment.isPkBarDisplay;
                                if (isPkBarDisplay) {
                                    chatFragment.isResetVideoMargin(isPkBarDisplay);
                                }
                            } else if (fragment1 instanceof VoiceFragment) {
                                VoiceFragment fragment2 = (VoiceFragment) fragment1;
                                fragment2.resetMoreVoiceManager();
                            }
                        }
                    }

                    // After the in-room view is restored, the float window tagged
                    // "live_room_flat_tag" is released. NSApp looks up the same tag on
                    // configuration changes.
                    FloatWindowManager.INSTANCE.releaseView("live_room_flat_tag", false);
                }
            }
            // 前台显示的activity +1
            foregroundActivities++;
            // Runs only for the first counted activity when it does not follow a
            // configuration-change stop. It tells the push manager the app is in the foreground
            // and removes the badge-updating unread watcher.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtil.logTagged(TAG, "doForeground success");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.logPrint(TAG, "doForeground err = " + code + ", desc = " + desc);
                    }
                });
                ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher);
            }

            // Cleared after every counted start, so a configuration-change flag lasts for only one
            // start.
            isChangingConfiguration = false;
        }


    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.logDebugTagged(TAG, "onActivityResumed" + getActivityName(activity));
        // The service is stopped on every resume as well, not just on the foreground edge.
        LivePlaybackForegroundService.stop(activity);
        if (willSwitchToForeground) {
            // isInteractive is false while the screen is off, so a resume with the screen off does
            // not mark the app as being in the foreground.
            if (isInteractive(activity)) {
                isForegroundNow = true;
                LogUtil.logDebugTagged(TAG, "switch to foreground");
            }
        }
        ForegroundActivityTracker.Companion.getInstance().setForegroundActivity(activity);
        ForegroundActivityTracker.getSharedInstance().setActive(true);

        if (isForegroundNow) {
            willSwitchToForeground = false;
        }
        // Push display stays off while any activity is resumed. onActivityStopped sets it back to
        // true on the background edge.
        PushContants.isShowPush = false;
        // 切换，更改悬浮位置
        if (ZalvoTiaApplication.getInstance().isFloatShowing()) {
            if (!ZalvoTiaApplication.getInstance().isFloatNotifyPaused()) {
                // Moves the float window to suit the resumed activity's class, unless float
                // notifications are paused.
                FloatWindowManager.INSTANCE.updateForActivity(activity.getComponentName().getClassName());
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.logDebugTagged(TAG, "onActivityPaused" + getActivityName(activity));
        ForegroundActivityTracker.getSharedInstance().setActive(false);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Read before any state changes. Only when the app is no longer in the foreground does
        // leaving a live room lead to a float window or a playback service.
        boolean isAppInForeground = AppNavigator.isAppInForeground(activity);
        MBLiveRoomActivity roomActivity = null;
        boolean isShowForeGroundService = false;
        Fragment fragment = null;
        String nickName = "";

        // 是否正在展示游戏相关
        boolean gameIsShowing = LittleGameManager.Companion.getINSTANCE().getGameIsShowing();

        if (!gameIsShowing && !isAppInForeground && activity instanceof MBLiveRoomActivity) {
            // 如果是在房间内，没加入悬浮的情况下
            roomActivity = (MBLiveRoomActivity) activity;
            Fragment findFragment = roomActivity.getSupportFragmentManager().findFragmentById(R.id.fl_room_container);
            if (findFragment instanceof MBLiveFragment) {
                fragment = findFragment;
                //Android16 悬浮窗权限没有授权，使用独立前台服务播放
                isShowForeGroundService = Build.VERSION.SDK_INT >= ANDROID_16_API &&
                        !NorvaDorUtils.isNorvaDorGranted(activity);
                // The nickname is fetched only when the service path is chosen. If the room info
                // is null, it stays an empty string.
                if (isShowForeGroundService){
                    BaseRoomInfo roomInfo = ((MBLiveFragment) fragment).getRoomInfo();
                    if (roomInfo != null) {
                        nickName = roomInfo.getNickname();
                    }
                }
            }
        }

        // 前后台的切换
        if (!isAppBackground && isAppBackground()) {
            // This edge fires once per trip to the background. isAppBackground() reports true only
            // when the top task belongs to another package.
            LogUtil.logPrint("onlifecycleCallback", "onBack: ");
            isAppBackground = true;
            if (mOnAppStatusListener != null) {
                mOnAppStatusListener.onBack();
            }
            PushContants.isShowPush = true;
        }

        if (activity instanceof MainTabActivity) {
            LogUtil.logDebugTagged(TAG, "onActivityStopped" + getActivityName(activity));

            // Returns before the running time is saved and before foregroundActivities is
            // decremented. The flag it sets makes the next start skip the matching increment.
            if (activity.isChangingConfigurations()) {
                isChangingConfigActivity = true;
                return;
            }
            isForegroundNow = false;
            willSwitchToForeground = true;
            // No accounting is done without a session start, or once the stored total has reached
            // 40 minutes (2,400,000 ms).
            if (appStartTime == 0 || AppPreferences.getInstance().getChildrenStatistics() >= 40 * 60 * 1000) {
                return;
            }
            //未超过40分钟
            if (!TeensModeManager.INSTANCE.isNightRestrictionActive()) {
                // Only today's share is counted. For example, with appStartTime at 23:50 yesterday
                // and a stop at 00:10, midnight is later than the start, so runTimeThisDay is 10
                // minutes instead of 20.
                if (getTodayStartTime() > appStartTime) {
                    runTimeThisDay = System.currentTimeMillis() - getTodayStartTime();
                } else {
                    runTimeThisDay = System.currentTimeMillis() - appStartTime;
                }
                LogUtil.logDebugTagged(TAG, "runTimeThisDay  " + runTimeThisDay + " appStartTime   = " + appStartTime);
                // The session time is added to the stored total. For example, 30 minutes stored
                // plus a 5-minute session stores 35 minutes.
                long todayTime = runTimeThisDay + AppPreferences.getInstance().getChildrenStatistics();
                LogUtil.logDebugTagged(TAG, "todayTime = " + todayTime);
                AppPreferences.getInstance().setChildrenStatistics(todayTime);
            }
        }

        if (!gameIsShowing && roomActivity != null && fragment instanceof MBLiveFragment) {
            // 停掉播放，高版本安卓系列使用独立前台服务播放，不走普通的应用内悬浮按钮
            if (!isShowForeGroundService) {
                // The float path is used only when no foreground service was chosen and out-of-app
                // play is enabled. The room's video container is emptied and dropped before the
                // fragment starts its float window.
                if (AppPreferences.getInstance().isAppOutLivePlayStatus()) {
                    if (roomActivity.videoLinear != null) {
                        roomActivity.videoLinear.removeAllViews();
                        roomActivity.videoLinear = null;
                    }
                    ((MBLiveFragment) fragment).startFloatWindow();
                    FloatWindowManager.INSTANCE.updateForActivity("");
                }
            }
        }

        // When the count reaches 0 outside a configuration change, the badge watcher is attached
        // and the current unread total is passed to the push manager's background call.
        foregroundActivities--;
        if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
            ConversationManagerKit.getInstance().addUnreadWatcher(mUnreadWatcher);
            int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
            V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtil.logTagged(TAG, "doBackground success");
                }

                @Override
                public void onError(int code, String desc) {
                    LogUtil.logPrint(TAG, "doBackground err = " + code + ", desc = " + desc);
                }
            });
        }
        // Recorded for the next onActivityStarted, which then skips the foreground push call if
        // this stop was a configuration change.
        isChangingConfiguration = activity.isChangingConfigurations();

        // 是否是前台播放模式
        if (isShowForeGroundService && fragment instanceof MBLiveFragment) {
            // The playback service is requested last, after the background edge and the push state
            // have been handled. It is given the nickname read earlier.
            LogUtil.logDebugTagged("LivePlaybackFGS", "onActivityStopped request service");
            ((MBLiveFragment) fragment).startBackgroundPlaybackForHighApiNoNorvaDor(nickName);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.logDebugTagged(TAG, "onActivitySaveInstanceState" + getActivityName(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.logDebugTagged(TAG, "onActivityDestroyed" + getActivityName(activity));
    }


    /**
     * Does nothing unless teens mode is on. The remaining time is 40 minutes minus the stored
     * total. If it is negative, TeensModelVerActivity opens at once; otherwise an RTC_WAKEUP alarm
     * is set that far ahead and broadcasts action_teens_model_timer to SystemInfoReceivers. For
     * example, 25 minutes stored gives an alarm 15 minutes from now. The fixed request code 3 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later call replaces the earlier alarm.
     */
    public void saveTodayPlayTime(Activity act) {
        if (!TeensModeManager.INSTANCE.isTeensModeEnabled()) {
            return;
        }
        long laveTime = 40 * 60 * 1000L - AppPreferences.getInstance().getChildrenStatistics();
        LogUtil.logDebugTagged(TAG, "laveTime = " + AppPreferences.getInstance().getChildrenStatistics());
        final AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(act, SystemInfoReceivers.class);
        intent.setAction("action_teens_model_timer");
        PendingIntent sender = PendingIntent.getBroadcast(act, 3, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        if (laveTime < 0) {
            TeensModelVerActivity.startFlags(act, false, 1);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + laveTime, sender);
        }
    }

    /**
     * Forwards every unread-count change to HUAWEIHmsMessageService.updateBadge. It is attached
     * only while no activity is counted as started.
     */
    private ConversationManagerKit.MessageUnreadWatcher mUnreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
        @Override
        public void updateUnread(int count) {
            HUAWEIHmsMessageService.updateBadge(AppGlobals.appContext, count);
        }
    };

    /**
     * app 启动时间
     */
    public void setAppStartTime(long appStartTime) {
        // Lets the caller set the session start. Passing 0 disables accounting on the next
        // MainTabActivity stop.
        this.appStartTime = appStartTime;
    }

    /**
     * Returns today's local midnight in epoch milliseconds. The MILLISECOND field is not cleared,
     * so the integer division by 1000 and multiplication by 1000 drops the leftover milliseconds.
     */
    private long getTodayStartTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        long todayStartTime = todayStart.getTimeInMillis() / 1000 * 1000;
        return todayStartTime;
    }

    private boolean isAppBackground() {
        try {
            ActivityManager am = (ActivityManager) AppGlobals.appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is inspected. An empty list or any exception falls through to
            // false, so in those cases the app is not reported as backgrounded.
            List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
            if (!runningTasks.isEmpty()) {
                ComponentName topActivity = runningTasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(AppGlobals.appContext.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private boolean isInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Uses isInteractive from API 20 (KITKAT_WATCH) and isScreenOn before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive(); //用于判断屏幕是否是关闭状态
        } else {
            return powerManager.isScreenOn(); //用于判断屏幕是否是关闭状态
        }
    }

    /**
     * 设置监听
     */
    public void setOnAppStatusListener(AppStatusListener onAppStatusListener) {
        // Holds a single listener; a new call replaces the previous one.
        mOnAppStatusListener = onAppStatusListener;
    }

    /**
     * 应用程序前后台状态监听
     */
    public interface AppStatusListener {
        /**
         * 应用程序前台状态
         */
        void onFront();

        /**
         * 应用程序后台状态
         */
        void onBack();
    }

    /**
     * 重启应用程序
     */
    private void restartApp(Activity activity) {
        // CLEAR_TOP plus NEW_TASK launches PermissionPromptActivity in its own task with no
        // transition. The calling activity finishes, then exit(0) ends the process, so the app
        // comes back through PermissionPromptActivity in a fresh process.
        Intent mStartActivity = new Intent(activity, PermissionPromptActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mStartActivity);
        activity.overridePendingTransition(0, 0);
        activity.finish();
        Runtime.getRuntime().exit(0);
    }

}
