/*
 * Floating window for voice-link rooms that mirrors the room's mic seats and audio. onAudioRoom
 * attaches the shared VoiceConnectManager, creates a MicListManager over the card view, and
 * inserts a background image beneath the card's content. Mic list updates handle seat bookkeeping
 * and can close the window. Player volume events update the seat and compere indicators, and chat
 * messages with voice link info go to both managers. closeFloat and onRelease detach listeners and
 * drop both managers, optionally releasing player data.
 */
package app.floatwindow

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.popup.AnnouncementPopup
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.ValueChecks
import app.voice.connect.VoiceConnectManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo
import com.ixvavel.sixninexiu.bean.FloatConfig
import com.ixvavel.sixninexiu.bean.MicBean
import com.ixvavel.sixninexiu.view.dpIntToPx

class VoiceLinkFloat(context: Context, floatConfig: FloatConfig) :
    FloatingWindowHelper(context, floatConfig) {

    private var micManager: MicListManager? = null
    private var player: VoiceConnectManager? = null
    /**
     * Set when a message arrives through onMessageReceived; while it is true, a mic list with no
     * occupied seat closes the window.
     */
    private var linked = false

    /**
     * Posted so it runs after the card is laid out. It then sets the image height to the card's
     * current height, or 0 when cardView is null.
     */
    private class ImageHeightSync(private val imageView: ImageView, private val linkFloat: VoiceLinkFloat) : Runnable {
        override fun run() {
            val layoutParams = imageView.layoutParams
            val cardWidth = linkFloat.cardView?.height ?: 0
            layoutParams.height = cardWidth
            imageView.layoutParams = layoutParams
        }
    }

    /**
     * True when any entry is non-null with a non-empty uid. For example, [null, uid ""] gives
     * false, and [null, uid "7"] gives true.
     */
    private fun hasAnyMicUser(micList: List<MicBean?>?): Boolean {
        if (micList.isNullOrEmpty()) return false
        for (bean in micList) {
            if (bean != null && !TextUtils.isEmpty(bean.uid)) {
                return true
            }
        }
        return false
    }

    /**
     * Pushes the level to both the seat adapter and the compere manager; each call is skipped if
     * micManager or that part of it is null.
     */
    private fun applyMicVolume(uid: String, v: Float) {
        micManager?.adapter?.setUserVoiceMic(uid, v)
        micManager?.compereManager?.onVolumeChanged(uid, v)
    }

    private val micListener = object : MicListManager.MicListCallback {
        override fun <T> onMicListUpdated(
            datas: ArrayList<MicBean?>,
            micList: ArrayList<MicBean?>?,
            myRequsetStatus: Int,
            isInitData: Boolean
        ) {
            try {
                if (player == null) {
                    player = VoiceConnectManager.getInstance()
                }
                if (isInitData) {
                    player?.initData(true)
                }
                // Finds the seat index holding the current user and records it through
                // rotateValue. On initial data, that index is also reported as joined, and the
                // heartbeat starts only for index 0.
                for (i in 0 until datas.size) {
                    val uid = datas[i]
                    if (uid != null && ValueChecks.isSelfUidText(uid.uid)) {
                        ConnectVoiceInfo.currentOptMicNum = AnnouncementPopup.rotateValue(i)
                        if (isInitData) {
                            player?.updateMicNum(i)
                            player?.reportConnectResult(i, 1, "ResultCode{mCode=0, mMsg='直接上报上麦成功'}")
                            if (i == 0) {
                                player?.startHeartBeat()
                            }
                        }
                    }
                }
                // A linked window whose list has no occupied seat shows a toast and closes,
                // releasing player data.
                if (linked && !hasAnyMicUser(micList)) {
                    AppUtils.showToast("主播下播了，去别的房间看看吧。")
                    closeFloat(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val playerListener = object : VoiceConnectManager.VoiceEventListener {
        override fun onVolumeChanged(uid: String, v: Float, mic: Int) {
            if (player == null) {
                player = VoiceConnectManager.getInstance()
            }
            applyMicVolume(uid, v)
        }

        override fun onMicReportSuccess(mic: Int) {}
    }

    /**
     * Messages without voiceLianMaiInfo are ignored; the rest go to the mic list first, then to
     * the player.
     */
    override fun onChatMessage(chatMessage: ChatMessage?) {
        val msg = chatMessage ?: return
        if (msg.voiceLianMaiInfo == null) {
            return
        }
        micManager?.onChatMessage(msg)
        player?.handleChatMessage(msg)
    }

    /**
     * Same teardown as onRelease, followed by super.close with the second flag set to false.
     */
    fun closeFloat(destroyPlayer: Boolean) {
        if (destroyPlayer) {
            player?.releaseData()
        }
        player?.setEventListener(null)
        player = null
        micManager?.setCallback(null)
        micManager?.release()
        micManager = null
        linked = false
        super.close(destroyPlayer, false)
    }

    /**
     * Maps the icon state to an audio source level: 100 with volume, 0 without.
     */
    override fun updateVolumeIcon(isHasVolume: Boolean) {
        super.updateVolumeIcon(isHasVolume)
        if (isHasVolume) {
            player?.setAudioSource(100)
        } else {
            player?.setAudioSource(0)
        }
    }

    override fun onRelease(destroyPlayer: Boolean) {
        if (destroyPlayer) {
            player?.releaseData()
        }
        player?.setEventListener(null)
        player = null
        micManager?.setCallback(null)
        micManager?.release()
        micManager = null
        linked = false
    }

    /**
     * Returns early when roomInfo is missing. The player and its listener are set on every call,
     * but the mic manager is built only once and keeps its callback.
     */
    override fun onAudioRoom() {
        super.onAudioRoom()
        val room = floatConfig.roomInfo ?: return
        player = VoiceConnectManager.getInstance()
        player?.setEventListener(playerListener)
        if (micManager == null) {
            micManager = MicListManager(context, cardView, room)
            micManager?.setCallback(micListener)
            if (room.roomType == 19) {
                micManager?.setRoomType(19)
                micManager?.setRoomId(room.rid.toString())
            }
        }

        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        var defaultBg = R.drawable.icon_default_liveroom_bg
        // Room types 18 and 19 use the voice background. A non-empty backGround is loaded with
        // this default as its fallback.
        if (room.roomType == 19 || room.roomType == 18) {
            defaultBg = R.drawable.mb_live_voice_screen_bg
        }
        if (TextUtils.isEmpty(room.backGround)) {
            GlideImageLoader.loadResPic(context, defaultBg, imageView)
        } else {
            GlideImageLoader.loadBackgroundPic(context, room.backGround, imageView, defaultBg)
        }
        // Index 0 places the 200x180 dp image beneath existing children. The height sync is posted
        // only when other content is present.
        cardView?.addView(
            imageView, 0,
            FrameLayout.LayoutParams(dpIntToPx(context, 200), dpIntToPx(context, 180))
        )
        if ((cardView?.childCount ?: 0) > 1) {
            cardView?.post(ImageHeightSync(imageView, this))
        }
    }

    /**
     * Marks the window as linked after the base handling, which arms the empty-seat close in
     * micListener.
     */
    override fun onMessageReceived(chatMessage: ChatMessage?) {
        super.onMessageReceived(chatMessage)
        linked = true
    }
}
