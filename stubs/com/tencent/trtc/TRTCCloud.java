// Stand-in for Tencent TRTC (com.tencent.trtc, vendor-only, native). No audio is sent or
// received: entering / leaving a room and switching role succeed and report the events TRTC
// would for them; local mute and volumes are kept. Music is played by TXAudioEffectManager.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.audio.TXAudioEffectManager;

import java.util.ArrayList;
import java.util.List;

public class TRTCCloud {
    private static TRTCCloud instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TRTCCloudListener> listeners = new ArrayList<>();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private TRTCCloudListener listener;
    private String roomId;
    private long enteredAt;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private final List<String> mutedRemoteUsers = new ArrayList<>();
    private int captureVolume = 100;
    private int playoutVolume = 100;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.audioEffectManager.stopAllMusic();
            instance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void addListener(TRTCCloudListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void removeListener(TRTCCloudListener l) {
        listeners.remove(l);
    }

    private interface Event {
        void fire(TRTCCloudListener l);
    }

    private void dispatch(final Event e) {
        main.post(() -> {
            List<TRTCCloudListener> all = new ArrayList<>(listeners);
            if (listener != null && !all.contains(listener)) all.add(listener);
            for (TRTCCloudListener l : all) e.fire(l);
        });
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null || params.userId == null || (params.strRoomId == null && params.roomId == 0)) {
            dispatch(l -> l.onEnterRoom(-3316));
            return;
        }
        roomId = params.strRoomId != null ? params.strRoomId : String.valueOf(params.roomId);
        role = scene == TRTCCloudDef.TRTC_APP_SCENE_VOICE_CHATROOM || scene == TRTCCloudDef.TRTC_APP_SCENE_LIVE
                ? params.role : TRTCCloudDef.TRTCRoleAnchor;
        enteredAt = SystemClock.elapsedRealtime();
        // The result is the milliseconds from this call to the posted callback, raised to at least
        // 1. TRTC reports a positive entry time on success and a negative code on failure, so any
        // room with a user and an id reads as entered.
        dispatch(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - enteredAt)));
    }

    public void exitRoom() {
        if (roomId == null) return;
        roomId = null;
        localAudioStarted = false;
        dispatch(l -> l.onExitRoom(0));
    }

    public void switchRole(int newRole) {
        role = newRole;
        if (roomId != null) dispatch(l -> l.onSwitchRole(0, ""));
    }

    /** There is no microphone; capture is marked started so mute / volume apply to it. */
    public void startLocalAudio(int quality) {
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    /**
     * Mute is only recorded here, while TRTC stops sending the local audio; with no audio in this
     * stub, nothing changes for other users.
     */
    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (userId == null) return;
        if (mute) {
            if (!mutedRemoteUsers.contains(userId)) mutedRemoteUsers.add(userId);
        } else {
            mutedRemoteUsers.remove(userId);
        }
    }

    /**
     * Both volumes are only stored; TRTC applies them to the audio it sends and plays.
     */
    public void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public void setAudioPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    /** Volume reports need captured audio, which there is none of; the setting is accepted. */
    public void enableAudioVolumeEvaluation(boolean enable, TRTCCloudDef.TRTCAudioVolumeEvaluateParams params) {
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }
}
