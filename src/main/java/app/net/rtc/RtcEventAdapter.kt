/*
 * Implements every RtcEventListener callback with an empty body, so a subclass overrides only the
 * events it cares about. The class holds no state and adds no behaviour of its own.
 */
package app.net.rtc

import io.agora.rtc2.IRtcEngineEventHandler

open class RtcEventAdapter : RtcEventListener {
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
    }

    override fun onRemoteVideoSizeChanged(uid: Int, width: Int, height: Int, rotation: Int) {
    }

    override fun onAudioMixingFinished() {
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
    }

    override fun onChannelMediaRelayStateChanged(state: Int, code: Int) {
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
    }

    override fun onPermissionError(permission: Int) {
    }

    /**
     * url may be null, so an override must check it before use.
     */
    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
    }

    override fun onTokenPrivilegeWillExpire(token: String?, code: Int, level: Int) {
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int) {
    }
}
