package app.net.rtc

import io.agora.rtc2.IRtcEngineEventHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The engine's event handler: hands every engine event to all registered listeners. The push
 * code reads the events under these listener methods:
 * joined a channel -> onTokenPrivilegeWillExpire(channel, uid, elapsed),
 * a remote user joined -> onConnectionStateChanged(uid, elapsed),
 * a remote user left -> onClientRoleChanged(uid, reason),
 * an engine error -> onRemoteVideoStateChanged(error, 0);
 * leaving, accompaniment (audio mixing) and RTMP events keep their own names.
 */
class EngineEventDispatcher : IRtcEngineEventHandler() {

    private val listeners = CopyOnWriteArrayList<RtcEventListener>()

    fun addListener(listener: RtcEventListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: RtcEventListener?) {
        listeners.remove(listener)
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        listeners.forEach { it.onTokenPrivilegeWillExpire(channel, uid, elapsed) }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        listeners.forEach { it.onConnectionStateChanged(uid, elapsed) }
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        listeners.forEach { it.onClientRoleChanged(uid, reason) }
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats) {
        listeners.forEach { it.onLeaveChannel(stats) }
    }

    override fun onAudioMixingFinished() {
        listeners.forEach { it.onAudioMixingFinished() }
    }

    override fun onAudioMixingStateChanged(state: Int, reason: Int) {
        listeners.forEach { it.onAudioMixingStateChanged(state, reason) }
    }

    override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
        listeners.forEach { it.onRtmpStreamingStateChanged(url, state, errCode) }
    }

    override fun onError(err: Int) {
        listeners.forEach { it.onRemoteVideoStateChanged(err, 0) }
    }
}
