// Stand-in for the Agora RTC SDK (io.agora.rtc2; served on Central but native, so it cannot run
// under Robolectric). No media is sent or received: joining and leaving a channel, role changes
// and local mute succeed and report the events the SDK would for them. The accompaniment
// ("audio mixing") is played locally with MediaPlayer, with the SDK's mixing state callbacks.
// Video settings and the views bound to local and remote users are kept; nothing is drawn in
// them. Capturing without the microphone or camera permission reports onPermissionError.
package io.agora.rtc2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

public class RtcEngine {
    /** The SDK's permission codes passed to onPermissionError. */
    private static final int PERMISSION_RECORD_AUDIO = 0;
    private static final int PERMISSION_CAMERA = 1;

    private static RtcEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final IRtcEngineEventHandler handler;
    private String channel;
    private String token;
    private int uid;
    private long joinedAt;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    private boolean localAudioMuted;
    private int playbackVolume = 100;
    private int recordingVolume = 100;
    private int mixingVolume = 100;
    private boolean previewing;
    private boolean beautyEnabled;
    private BeautyOptions beautyOptions;

    private boolean videoEnabled;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();

    private MediaPlayer mixer;
    private int mixingCyclesLeft;

    private RtcEngine(Context context, IRtcEngineEventHandler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        if (instance == null) instance = new RtcEngine(context, handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.releaseMixer();
            instance = null;
        }
    }

    /**
     * Returns a fixed string, where the SDK returns its own version number.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    private void post(Runnable r) {
        if (handler != null) main.post(r);
    }

    /**
     * Ignores the profile and always returns 0, where the SDK applies it to how the channel runs.
     */
    public int setChannelProfile(int profile) {
        return 0;
    }

    /**
     * Both arguments are ignored here, unlike the SDK, which sets audio quality and scenario from
     * them.
     */
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setClientRole(final int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -2;
        final int old = clientRole;
        clientRole = role;
        if (channel != null && old != role) {
            final IRtcEngineEventHandler.ClientRoleOptions options = new IRtcEngineEventHandler.ClientRoleOptions();
            post(() -> handler.onClientRoleChanged(old, role, options));
            if (role == Constants.CLIENT_ROLE_BROADCASTER) checkCapturePermissions();
        }
        return 0;
    }

    /**
     * No server is asked here: the token is never checked, elapsed is always 0, and uid 0 is
     * replaced by the low 31 bits of the uptime clock (uptime 5000 ms gives uid 5000), where the
     * SDK has its server assign the uid.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        if (channel != null) return -17;
        channel = channelName;
        this.token = token;
        uid = optionalUid != 0 ? optionalUid : (int) (SystemClock.uptimeMillis() & 0x7fffffff);
        joinedAt = SystemClock.elapsedRealtime();
        final int joinedUid = uid;
        post(() -> handler.onJoinChannelSuccess(channelName, joinedUid, 0));
        if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) checkCapturePermissions();
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // Fixed at 1, where the SDK counts the users in the channel.
        stats.users = 1;
        channel = null;
        remoteCanvases.clear();
        mutedRemoteAudio.clear();
        post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    /** A fresh token for the channel; the channel here needs none, so it is only kept. */
    public int renewToken(String token) {
        if (token == null || token.isEmpty()) return -2;
        this.token = token;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        playbackVolume = volume;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        if (volume < 0 || volume > 400) return -2;
        recordingVolume = volume;
        return 0;
    }

    /** Volume reports need captured audio, which there is none of; the setting is accepted. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int startPreview() {
        previewing = true;
        if (videoEnabled && !granted(Manifest.permission.CAMERA)) {
            post(() -> handler.onPermissionError(PERMISSION_CAMERA));
        }
        return 0;
    }

    public int stopPreview() {
        previewing = false;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        if (config == null) return -2;
        videoEncoderConfiguration = config;
        return 0;
    }

    /** Binds the local camera's video to canvas.view; a canvas without a view unbinds it. */
    public int setupLocalVideo(VideoCanvas canvas) {
        if (canvas == null) return -2;
        localCanvas = canvas.view != null ? canvas : null;
        return 0;
    }

    /** Binds remote user canvas.uid's video to canvas.view; a canvas without a view unbinds it. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) return -2;
        if (canvas.view != null) {
            remoteCanvases.put(canvas.uid, canvas);
        } else {
            remoteCanvases.remove(canvas.uid);
        }
        return 0;
    }

    /** Stops (or resumes) playing remote user uid's audio. */
    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteAudio.add(uid);
        } else {
            mutedRemoteAudio.remove(uid);
        }
        return 0;
    }

    /** A broadcaster captures the microphone (and, with video on, the camera) as the SDK does. */
    private void checkCapturePermissions() {
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            post(() -> handler.onPermissionError(PERMISSION_RECORD_AUDIO));
        }
        if (videoEnabled && !granted(Manifest.permission.CAMERA)) {
            post(() -> handler.onPermissionError(PERMISSION_CAMERA));
        }
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** There is no camera to switch. */
    public int switchCamera() {
        return previewing ? 0 : -3;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        beautyEnabled = enabled;
        beautyOptions = options;
        return 0;
    }

    // ---- accompaniment ----

    public int startAudioMixing(String filePath, boolean loopback, int cycle) {
        return startAudioMixing(filePath, loopback, cycle, 0);
    }

    /**
     * loopback is ignored: with loopback false the SDK also sends the music to remote users, which
     * never happens here, so it is only heard on this device.
     */
    public int startAudioMixing(String filePath, boolean loopback, int cycle, final int startPos) {
        if (filePath == null || filePath.isEmpty()) return -2;
        releaseMixer();
        mixingCyclesLeft = cycle;
        final MediaPlayer player = new MediaPlayer();
        mixer = player;
        try {
            player.setDataSource(filePath);
            applyMixingVolume();
            player.setOnPreparedListener(mp -> {
                if (mixer != mp) return;
                if (startPos > 0) mp.seekTo(startPos);
                mp.start();
                mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
            });
            player.setOnCompletionListener(mp -> {
                if (mixer != mp) return;
                if (mixingCyclesLeft < 0 || --mixingCyclesLeft > 0) {
                    mp.seekTo(0);
                    mp.start();
                    return;
                }
                releaseMixer();
                mixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
                post(handler::onAudioMixingFinished);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (mixer == mp) releaseMixer();
                mixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            releaseMixer();
            mixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
        }
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixer == null) return -3;
        try {
            if (mixer.isPlaying()) mixer.pause();
        } catch (IllegalStateException ignored) {
            // not prepared yet
        }
        mixingState(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixer == null) return -3;
        try {
            mixer.start();
        } catch (IllegalStateException ignored) {
            // not prepared yet: it starts when prepared
        }
        mixingState(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER);
        return 0;
    }

    public int stopAudioMixing() {
        if (mixer == null) return 0;
        releaseMixer();
        mixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) return -2;
        mixingVolume = volume;
        applyMixingVolume();
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        if (mixer == null) return -3;
        try {
            return mixer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void applyMixingVolume() {
        if (mixer == null) return;
        float v = mixingVolume / 100f;
        try {
            mixer.setVolume(v, v);
        } catch (IllegalStateException ignored) {
            // applied again once prepared
        }
    }

    private void mixingState(final int state, final int reason) {
        post(() -> handler.onAudioMixingStateChanged(state, reason));
    }

    private void releaseMixer() {
        MediaPlayer p = mixer;
        mixer = null;
        if (p != null) {
            try {
                p.release();
            } catch (RuntimeException ignored) {
                // already released
            }
        }
    }
}
