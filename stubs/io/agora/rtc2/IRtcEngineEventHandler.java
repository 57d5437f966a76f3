// Stand-in for the Agora RTC SDK (io.agora.rtc2; native, cannot run under Robolectric): the
// engine's event callbacks. Like the SDK's, every event is a no-op until the app overrides it.
package io.agora.rtc2;

public abstract class IRtcEngineEventHandler {

    /**
     * Carries only totalDuration and users, a small part of the SDK's RtcStats, which also reports
     * traffic, CPU and quality figures.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;

        @Override
        public String toString() {
            return "RtcStats{totalDuration=" + totalDuration + ", users=" + users + "}";
        }
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    public static class ClientRoleOptions {
        public int audienceLatencyLevel;
    }

    /**
     * Lacks the uplink and downlink reports that the SDK's LastmileProbeResult carries beside
     * state and rtt.
     */
    public static class LastmileProbeResult {
        public short state;
        public int rtt;

        @Override
        public String toString() {
            return "LastmileProbeResult{state=" + state + ", rtt=" + rtt + "}";
        }
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole, ClientRoleOptions newRoleOptions) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onActiveSpeaker(int uid) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onAudioMixingStateChanged(int state, int reason) {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onNetworkTypeChanged(int type) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onTranscodingUpdated() {
    }

    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
    }

    public void onError(int err) {
    }

    /** Capture could not start: permission 0 is the microphone (RECORD_AUDIO), 1 the camera. */
    public void onPermissionError(int permission) {
    }
}
