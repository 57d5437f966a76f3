package app.voice.listener;

/**
 * Events of a voice room's RTC session (Agora or Tencent): the session started, speakers'
 * volumes, the result of going up to or down from a mic seat, and errors.
 */
public interface VoiceEventListener {

    /** The session (re)started or was left; pending retries are dropped. */
    void onStarted();

    /** Speaking volume (0..1) of the user uid on seat mic. */
    void onVolumeChanged(String uid, float volume, int mic);

    /** Going up to seat mic ended: actType 6 success, 7 failure, with a remark for the report. */
    void onMicStateChanged(int mic, int actType, String remark);

    /** The user is on the seat and speaking: the seat heartbeat starts. */
    void onFinished();

    /** Leaving seat mic ended: actType says why, actRes 1 success, 2 failure. */
    void onMicChanged(int mic, int actType, int actRes);

    /** 1 room error, 2 joining failed, 3 role switch failed, 110 the token must be renewed. */
    void onError(int errorCode);
}
