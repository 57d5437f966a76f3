package app.agora.mic;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.LiveInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.ThirdAppConfig;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

import app.banner.AppPreferences;
import app.core.AppGlobals;
import app.crypto.AesCipher;
import app.json.JsonUtils;
import app.util.LogUtil;
import app.voice.listener.VoiceRoomListener;

/**
 * The Agora session of a voice (multi-mic) room: joining the room's channel as listener, going up
 * to a mic seat (speaker) and down again, volumes, and the speaking indication of each seat. The
 * room hears the results through its {@link VoiceRoomListener}.
 */
public class AgoraVoiceManager {

    public static final String TAG = "AgoraVoiceManager";

    /** actType reported for going up to a seat: 6 succeeded, 7 failed. */
    private static final int ACT_UP_OK = 6;
    private static final int ACT_UP_FAIL = 7;

    private static AgoraVoiceManager instance;

    private RtcEngine rtcEngine;
    private VoiceRoomListener voiceListener;
    private AudioMixingListener mixingListener;
    private boolean dataInit;
    private boolean broadcaster;
    private int currentOptMicNum = -1;
    private int actDownMicType;
    private int soundQuality = Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY;

    public static synchronized AgoraVoiceManager getInstance() {
        if (instance == null) {
            instance = new AgoraVoiceManager();
        }
        return instance;
    }

    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.logPrint(TAG, "joined " + channel + " as " + uid);
            if (voiceListener != null) {
                voiceListener.onStarted();
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
            if (voiceListener == null || currentOptMicNum == -1) {
                return;
            }
            if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                voiceListener.onMicStateChanged(currentOptMicNum, ACT_UP_OK, "上麦成功了");
                voiceListener.onFinished();
            } else {
                voiceListener.onMicChanged(currentOptMicNum, actDownMicType, 1);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (voiceListener == null || speakers == null) {
                return;
            }
            for (AudioVolumeInfo info : speakers) {
                // uid 0 is this user; the others are the remote users' ids.
                String uid = info.uid == 0 && AppGlobals.currentUser != null
                        ? String.valueOf(AppGlobals.currentUser.getUid()) : String.valueOf(info.uid);
                voiceListener.onVolumeChanged(uid, info.volume / 255f, info.uid == 0 ? currentOptMicNum : -1);
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            if (mixingListener != null) {
                mixingListener.onAudioMixingStateChanged(state, reason);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            if (voiceListener != null) {
                voiceListener.onReset();
            }
        }

        @Override
        public void onRequestToken() {
            if (voiceListener != null) {
                voiceListener.onError(110);
            }
        }

        @Override
        public void onError(int err) {
            LogUtil.logPrint(TAG, "agora error " + err);
            if (voiceListener != null) {
                voiceListener.onError(err);
            }
        }
    };

    /** Creates the engine once with the app id from the stored app configuration. */
    public void initEngine() {
        if (rtcEngine != null) {
            return;
        }
        Context context = AppGlobals.appContext;
        String appId = "";
        String appConfig = AppPreferences.getInstance().getThirdAppConfig();
        if (!TextUtils.isEmpty(appConfig)) {
            String value = AesCipher.decryptAes(appConfig);
            if (!TextUtils.isEmpty(value)) {
                ThirdAppConfig config = JsonUtils.parseJson(value, ThirdAppConfig.class);
                LiveInfo liveInfo = config == null ? null : config.getLive_info();
                if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getAgora_video_appid())) {
                    appId = liveInfo.getAgora_video_appid();
                }
            }
        }
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_AGORA_APP_ID";
        }
        try {
            rtcEngine = RtcEngine.create(context.getApplicationContext(), appId, eventHandler);
        } catch (Exception e) {
            LogUtil.logPrint(TAG, "Agora init fail " + e.getMessage());
            if (voiceListener != null) {
                voiceListener.onError(1);
            }
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void setVoiceListener(VoiceRoomListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    /** Receives the state of the background music mixed into this user's voice. */
    public void setListener(AudioMixingListener listener) {
        this.mixingListener = listener;
    }

    /** Whether the room's seat data has been loaded (the first mic list arrived). */
    public void setDataInit(boolean dataInit) {
        this.dataInit = dataInit;
    }

    public void setCurrentOptMicNum(int micNum) {
        this.currentOptMicNum = micNum;
    }

    /** Why the user goes down from the seat, reported with the result. */
    public void setActDownMicType(int actType) {
        this.actDownMicType = actType;
    }

    /** The room's voice quality (an Agora audio profile). */
    public void setAgoraSoundQuality(int quality) {
        this.soundQuality = quality;
        if (rtcEngine != null) {
            rtcEngine.setAudioProfile(quality, Constants.AUDIO_SCENARIO_GAME_STREAMING);
        }
    }

    /** Joins the room's channel, as speaker when broadcaster is set, else as listener. */
    public void joinChannel(RoomInfo roomInfo, boolean broadcaster) {
        if (roomInfo == null) {
            return;
        }
        initEngine();
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.setAudioProfile(soundQuality, Constants.AUDIO_SCENARIO_GAME_STREAMING);
        rtcEngine.enableAudioVolumeIndication(300, 3, true);
        setClientRole(broadcaster);
        int uid = AppGlobals.currentUser != null ? (int) AppGlobals.currentUser.getUid() : 0;
        int code = rtcEngine.joinChannel(ConnectVoiceInfo.agoia_token, String.valueOf(roomInfo.getRid()), "", uid);
        if (code < 0 && voiceListener != null) {
            voiceListener.onError(2);
        }
    }

    /** Up to the current seat (speaker) or down to listener. */
    public void setClientRole(boolean broadcaster) {
        this.broadcaster = broadcaster;
        if (rtcEngine == null) {
            return;
        }
        int result = rtcEngine.setClientRole(broadcaster ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
        if (result < 0 && voiceListener != null) {
            if (broadcaster && currentOptMicNum != -1) {
                voiceListener.onMicStateChanged(currentOptMicNum, ACT_UP_FAIL, "上麦失败了");
            }
            voiceListener.onError(3);
        }
    }

    /** Down to listener; the listener, when given, gets the engine's result code. */
    public void setAudienceRole(ClientRoleListener listener) {
        if (rtcEngine == null) {
            return;
        }
        int result = rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        broadcaster = false;
        if (listener != null) {
            listener.onClientRoleResult(result);
        } else if (result < 0 && voiceListener != null) {
            voiceListener.onError(3);
        }
    }

    /** Mutes or unmutes this user's microphone; the listener gets the engine's result code. */
    public void muteLocalAudio(boolean mute, ClientRoleListener listener) {
        if (rtcEngine == null) {
            return;
        }
        int result = rtcEngine.muteLocalAudioStream(mute);
        if (listener != null) {
            listener.onMuteLocalAudioResult(result);
        }
    }

    /** Loudness (0..100) of the other users. */
    public void setPlaybackVolume(int volume) {
        if (rtcEngine != null) {
            rtcEngine.adjustPlaybackSignalVolume(volume);
        }
    }

    /** Loudness (0..100) of this user's microphone. */
    public void adjustVolume(int volume) {
        if (rtcEngine != null) {
            rtcEngine.adjustRecordingSignalVolume(volume);
        }
    }

    public void renewToken(String token) {
        ConnectVoiceInfo.agoia_token = token;
        if (rtcEngine != null) {
            rtcEngine.renewToken(token);
        }
    }

    /** Leaves the channel (the room stays open). */
    public void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        broadcaster = false;
    }

    /** Leaves the room: down from the seat and out of the channel. */
    public void leaveRoom() {
        if (rtcEngine != null && broadcaster) {
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
        leaveChannel();
        currentOptMicNum = -1;
        if (voiceListener != null) {
            voiceListener.onStarted();
        }
    }

    /** Destroys the engine; the next join creates it again. */
    public void release() {
        voiceListener = null;
        mixingListener = null;
        currentOptMicNum = -1;
        dataInit = false;
        if (rtcEngine != null) {
            rtcEngine = null;
            RtcEngine.destroy();
        }
    }
}
