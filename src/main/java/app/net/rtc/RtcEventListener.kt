/*
 * Declares callbacks for RTC engine events passed as raw Int codes. They cover role, connection,
 * remote video, audio mixing, media relay, leaving, permissions, RTMP streaming and token expiry.
 */
package app.net.rtc

import io.agora.rtc2.IRtcEngineEventHandler

interface RtcEventListener {
    fun onClientRoleChanged(oldRole: Int, newRole: Int)
    fun onConnectionStateChanged(state: Int, reason: Int)
    fun onRemoteVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int)
    fun onAudioMixingFinished()
    fun onAudioMixingStateChanged(state: Int, reason: Int)
    fun onChannelMediaRelayStateChanged(state: Int, code: Int)
    /**
     * This is the only callback that takes an SDK type, the engine's RtcStats.
     */
    fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats)
    fun onPermissionError(permission:Int)
    fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int)
    fun onTokenPrivilegeWillExpire(token: String?, code: Int, level: Int)
    fun onRemoteVideoStateChanged(uid: Int, state: Int)
}
