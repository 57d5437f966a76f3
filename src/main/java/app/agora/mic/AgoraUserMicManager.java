/*
 * Wraps one Agora RtcEngine for voice mic sessions. initEngine builds the engine with an app id
 * read from stored, encrypted config. joinChannel then sets the audio and live-broadcast profiles,
 * the broadcaster or audience role and volume reporting before it joins. leaveChannel,
 * forceDownMic and destroy tear the session down. Role and mute changes hand their SDK return code
 * to a per-call ClientRoleListener, or, when none is given, report failures to the shared
 * SimpleVoiceListener as numeric error codes. Engine events pass through one handler that forwards
 * errors and audio-mixing state and limits how often poor-network toasts appear.
 */
package app.agora.mic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.bean.LiveInfo;
import com.ixvavel.sixninexiu.bean.ThirdAppConfig;
import com.ixvavel.sixninexiu.bean.UserBase;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.live.LiveTranscoding;

import app.core.AppGlobals;
import app.voice.listener.SimpleVoiceListener;
import app.banner.AppPreferences;
import app.util.LogUtil;
import app.util.ToastUtil2;
import app.crypto.AesCipher;
import app.json.JsonUtils;

public class AgoraUserMicManager {
    public static final String TAG = "AgoraUserMicManager";

    /**
     * Cleared by destroy and restored from AppGlobals.appContext by the next initEngine.
     */
    private Context context = AppGlobals.appContext;
    private RtcEngine rtcEngine;
    private SimpleVoiceListener voiceListener;
    private LiveTranscoding transcoding;
    private AudioMixingListener audioMixingListener;

    /**
     * Set by leaveChannel so a repeated call skips the engine. Reset to false after every
     * joinChannel attempt, whether or not the join succeeded.
     */
    private boolean channelLeft = false;
    /**
     * Time in milliseconds of the last network toast. The starting value of 0 lets the first
     * warning show at once.
     */
    private long lastNetworkWarningTime = 0;
    /**
     * Background thread that runs the SDK teardown started by destroy. initEngine waits on it
     * before building a new engine.
     */
    private Thread destroyThread;

    private static AgoraUserMicManager instance;

    /**
     * Lazily creates the shared manager, checking again inside the class lock before it constructs
     * one.
     */
    public static AgoraUserMicManager getInstance() {
        if (instance == null) {
            synchronized (AgoraUserMicManager.class) {
                if (instance == null) {
                    instance = new AgoraUserMicManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始广播
     */
    private void setClientRoleBroadcaster(ClientRoleListener listener) {
        if (rtcEngine == null) {
            return;
        }
        // Recording volume is reset to 100 on every switch to broadcaster.
        rtcEngine.adjustRecordingSignalVolume(100);
        int i = rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        LogUtil.logDebugTagged(TAG, "setClientRoleBroadcaster   i = " + i);
        // With no per-call listener the result goes to voiceListener: onSpeakerChanged is always
        // called, and onError(3) is added when the SDK code is negative.
        if (listener == null) {
            if (voiceListener != null) {
                voiceListener.onSpeakerChanged(i);
            }
            if (i < 0) {
                if (voiceListener != null) {
                    voiceListener.onError(3);
                }
            }
        } else {
            listener.onClientRoleResult(i);
        }
    }


    /**
     * 停止广播，设置为观众模式
     */
    private void setClientRoleAudience(ClientRoleListener listener) {
        if (rtcEngine == null) {
            return;
        }
        int i = rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        // Unlike the broadcaster path, onStatusChanged fires even when a per-call listener is
        // given.
        if (voiceListener != null) {
            voiceListener.onStatusChanged(i);
        }
        LogUtil.logDebugTagged(TAG, "setClientRoleAudience   i = " + i);
        if (listener == null) {
            if (i < 0) {
                if (voiceListener != null) {
                    voiceListener.onError(3);
                }
            }
        } else {
            listener.onClientRoleResult(i);
        }
    }

    /**
     * 销毁Engine
     */
    public void destroy() {
        LogUtil.logDebugTagged(TAG, "destroy   ");
        // Only the references are dropped here, so later calls see no engine and return early. The
        // SDK-wide RtcEngine.destroy runs on a background thread.
        if (rtcEngine != null) {
            rtcEngine = null;
        }
        if (voiceListener != null) {
            voiceListener = null;
        }
        if (context != null) {
            context = null;
        }
        destroyThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Static SDK call that releases the engine the SDK created.
                RtcEngine.destroy();
            }
        });
        destroyThread.start();


    }

    /**
     * 全局   RtcEngine
     */
    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * 直播配置config
     */
    public LiveTranscoding getLiveTranscoding() {
        // Built once and cached. Later calls return the same object, so a caller's edits carry
        // over to every other caller.
        if (transcoding == null) {

            transcoding = new LiveTranscoding();
            transcoding.width = 16;
            transcoding.height = 16;
            transcoding.videoBitrate = 1;
            transcoding.audioChannels = 1;
            transcoding.videoFramerate = 5;
            transcoding.audioBitrate = 48;
            transcoding.videoFramerate = 15;

        }
        return transcoding;
    }

    /**
     * 初始化Agora Rtc Engine
     */
    public void initEngine() {

        // Waits for a pending destroy so a new engine is never created while the old one is still
        // being torn down. If the wait is interrupted, the interrupt flag is restored and
        // initialisation goes on.
        Thread pending = destroyThread;
        if (pending != null) {
            try {
                pending.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            destroyThread = null;
        }

        if (context == null) {
            context = AppGlobals.appContext;
        }

        // The app id is taken from the stored third-party config: it is AES-decrypted, parsed as
        // JSON, and read from live_info's agora video app id. An empty or missing result at any
        // step leaves the id empty.
        try {
            String appId = "";
            String appConfig = AppPreferences.getInstance().getThirdAppConfig();
            if (!TextUtils.isEmpty(appConfig)) {
                String value = AesCipher.decryptAes(appConfig);
                if (!TextUtils.isEmpty(value)) {
                    ThirdAppConfig config = JsonUtils.parseJson(value, ThirdAppConfig.class);
                    if (config != null) {
                        LiveInfo liveInfo = config.getLive_info();
                        if (liveInfo != null) {
                            appId = liveInfo.getAgora_video_appid();
                            if (TextUtils.isEmpty(appId) || appId == null) {
                                appId = "";
                            }
                        }
                    }
                }
            }
            // An empty id falls back to a fixed default.
            if (TextUtils.isEmpty(appId)) {
                appId = "YOUR_AGORA_APP_ID";
            }
            // The handler defined below is registered here, so every engine callback reaches it.
            rtcEngine = RtcEngine.create(context.getApplicationContext(), appId, eventHandler);
            String successMessage = "Agora init success" + "    SdkVersion = " + RtcEngine.getSdkVersion();

        } catch (Exception e) {
            e.printStackTrace();
            final String errorMessage = "Agora init fail " + e.getMessage();
            LogUtil.logPrint(TAG, errorMessage);
            if (voiceListener != null) {
                voiceListener.onError(1);
            }
            // Failure is reported as error 1 and then rethrown unchecked, so it also aborts a
            // joinChannel that triggered the initialisation.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }


    }

    public boolean isChannelLeft() {
        return channelLeft;
    }

    /**
     * 加入直播频道
     */
    public void joinChannel(String rid, boolean bo) {
        LogUtil.logDebugTagged(TAG, "joinChannel   rid  = " + rid + "    bo   = " + bo);
        // Initialises the engine on first use. If that throws, the join never happens.
        if (rtcEngine == null) {
            initEngine();
        }
        long uid;
        // The uid is the logged-in user's id, or the current time in milliseconds when no user is
        // set.
        UserBase currentUser = AppGlobals.currentUser;
        if (currentUser != null) {
            uid = (int) currentUser.getUid();
        } else {
            uid = System.currentTimeMillis();
        }
        //设置音频属性和场景
        rtcEngine.setAudioProfile(4, 3);
        //设置频道为直播模式
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        //设置为主播或观众角色
        setClientRole(bo);
        // Asks for volume reports every 300 ms. They arrive at onAudioVolumeIndication, which here
        // only calls super.
        rtcEngine.enableAudioVolumeIndication(300, 3, true);

        // Joins with an empty token. A negative return reports error 2, yet channelLeft is cleared
        // in either case.
        int code = rtcEngine.joinChannel("", rid, "agron", (int) uid);
        channelLeft = false;
        if (code < 0) {
            if (voiceListener != null) {
                voiceListener.onError(2);
            }
        }
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        LogUtil.logDebugTagged(TAG, "leaveChannel   ");
        // The channelLeft flag makes the engine leave only once per join. voiceListener.onStarted
        // is still notified when there is no engine or the channel was already left.
        if (rtcEngine != null) {
            if (!channelLeft) {
                rtcEngine.leaveChannel();
                channelLeft = true;
            }
        }
        if (voiceListener != null) {
            voiceListener.onStarted();
        }
    }

    /**
     * 强制下麦、 直接离开频道
     */
    public void forceDownMic() {
        // Drops to audience and leaves without touching channelLeft or any listener, so a later
        // leaveChannel still calls leaveChannel on the engine.
        if (rtcEngine == null)
            return;
        LogUtil.logDebugTagged(TAG, "mandatoryDownMic   ");
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        rtcEngine.leaveChannel();
    }

    /**
     * 设置混音回调
     */
    public void setAudioMixingListener(AudioMixingListener audioMixingListener) {
        this.audioMixingListener = audioMixingListener;
    }

    /**
     * 设置主播或观众角色（不带回调）
     */
    public void setClientRole(boolean bo) {
        setClientRoleWithCallback(bo, null);
    }

    /**
     * true selects broadcaster and false selects audience. A null listener sends the result to
     * voiceListener instead.
     */
    public void setClientRoleWithCallback(boolean bo, ClientRoleListener listener) {
        LogUtil.logPrint("AgoraManager", "setClientRole: bo======" + bo);
        if (bo) {
            setClientRoleBroadcaster(listener);
        } else {
            setClientRoleAudience(listener);
        }
    }

    /**
     * 再次设为观众模式
     */
    public void refreshAudienceRole(ClientRoleListener listener) {
        // Unlike setClientRoleAudience, this never notifies voiceListener, even on failure.
        if (rtcEngine == null)
            return;
        // The result is logged and passed to the listener when one is given.
        int i = rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        LogUtil.logDebugTagged(TAG, "setClientRoleAudienceNew   i = " + i);
        if (listener != null) {
            listener.onClientRoleResult(i);
        }
    }

    /**
     * The SDK code goes to listener.onMuteLocalAudioResult when a listener is given. Otherwise a
     * negative code raises voiceListener error 4.
     */
    public void setLocalAudioMuted(boolean isMute, ClientRoleListener listener) {
        if (rtcEngine == null) {
            return;
        }
        int i = rtcEngine.muteLocalAudioStream(isMute);
        LogUtil.logDebugTagged(TAG, "destroy   setMuteLocalAudioStream = " + i);
        if (listener == null) {
            if (i < 0) {
                if (voiceListener != null) {
                    voiceListener.onError(4);
                }
            }
        } else {
            listener.onMuteLocalAudioResult(i);
        }
    }

    /**
     * 设置播放音量大小
     */
    public void setPlaybackVolume(int level) {
        // Does nothing before initEngine. The level is passed to adjustPlaybackSignalVolume
        // without a range check.
        if (rtcEngine == null) {
            return;
        }
        LogUtil.logDebugTagged(TAG, "setVolume   volume = " + level);
        rtcEngine.adjustPlaybackSignalVolume(level);
    }

    public void setVoiceListener(SimpleVoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /**
     * Places the given uid at the origin, fully opaque, at 16x16, the same size as the default
     * canvas from getLiveTranscoding.
     */
    public LiveTranscoding.TranscodingUser createTranscodingUser(int uid) {
        LiveTranscoding.TranscodingUser agoraUser = new LiveTranscoding.TranscodingUser();
        agoraUser.uid = uid;
        agoraUser.alpha = 1.0f;
        agoraUser.zOrder = 0;
        agoraUser.audioChannel = 0;
        agoraUser.x = 0;
        agoraUser.y = 0;
        agoraUser.width = 16;
        agoraUser.height = 16;

        return agoraUser;
    }


    /**
     * Reads voiceListener and audioMixingListener at each callback, so listeners set after the
     * engine was created still receive events.
     */
    private IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {


        @Override
        public void onRtcStats(RtcStats stats) {
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            super.onUserOffline(uid, reason);
            LogUtil.logPrint(TAG, "onUserOffline:");
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtil.logPrint(TAG, "onJoinChannelSuccess:   channel = " + channel + "       uid = " + uid);
        }


        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
            LogUtil.logPrint(TAG, "onRejoinChannelSuccess:   channel = " + channel + "   uid = " + uid);
        }

        @Override
        public void onLeaveChannel(RtcStats rtcStats) {
            LogUtil.logPrint(TAG, "onLeaveChannel:");
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            super.onTokenPrivilegeWillExpire(token);

        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult result) {
            super.onLastmileProbeResult(result);
            LogUtil.logPrint(TAG, "onLastmileProbeResult: " + result.toString());
        }

        @Override
        public void onActiveSpeaker(int uid) {
            super.onActiveSpeaker(uid);
            LogUtil.logPrint(TAG, "onActiveSpeaker: ====>" + uid);

        }

        // Forwards the state and reason unchanged when a mixing listener is set.
        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            super.onAudioMixingStateChanged(state, reason);
            if (audioMixingListener != null) {
                audioMixingListener.onAudioMixingStateChanged(state, reason);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
            LogUtil.logPrint(TAG, "onAudioRouteChanged: ");
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            if (voiceListener != null) {
                voiceListener.onError(err);
            }
            LogUtil.logPrint(TAG, "onError: =====>" + err);

        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            LogUtil.logPrint(TAG, "onNetworkTypeChanged: ");

        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();

        }

        @Override
        public void onTranscodingUpdated() {
            super.onTranscodingUpdated();
            LogUtil.logPrint(TAG, "onTranscodingUpdated");
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // 网络质量差时提示，30秒内最多提示一次
            if (System.currentTimeMillis() - lastNetworkWarningTime > 30 * 1000) {
                if (uid == 0) {
                    if (rxQuality == 5 || rxQuality == 6) {
                        ToastUtil2.showMessage("用户同时检查网络和清后台应用");
                        lastNetworkWarningTime = System.currentTimeMillis();
                    }
                } else {
                    if (txQuality == 5 || txQuality == 6) {
                        ToastUtil2.showMessage("当前对方网络不佳");
                        lastNetworkWarningTime = System.currentTimeMillis();
                    }
                }
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            LogUtil.logPrint(TAG, "onUserJoined: ");

        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            super.onRtmpStreamingStateChanged(url, state, errCode);
            LogUtil.logPrint(TAG, "onRtmpStreamingStateChanged===state===" + state);
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            LogUtil.logPrint(TAG, "onUserMuteAudio" + muted);
        }
    };

}
