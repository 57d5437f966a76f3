/*
 * Runs a draggable floating window over an activity that shows a queue of streams one after
 * another. addStreams appends to a first-in-first-out queue, and showStream takes the head, loads
 * its border and bottom images, and either prepares a muted video or shows a banner image.
 * PlayNextRunnable is then scheduled to end the stream after its video_time. A per-stream
 * safe_time hides the close button and holds queued streams back until safeTimeRunnable fires.
 * Tapping the window opens the stream's room, and release stops the player, cancels pending
 * callbacks and detaches the window.
 */
package com.ixvavel.sixninexiu.common

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.StreamRes
import com.ixvavel.sixninexiu.view.MbLiveSmallDragLayout
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.dpIntToPx
import app.core.AppGlobals
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.LiveRoomData
import app.util.Logger
import app.util.ToastUtils3
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import io.reactivex.disposables.Disposable

@SuppressLint("SetTextI18n")
class MbLiveSmallWindowControl(var context: Activity?, val rootView: View?) : IPlayer.OnErrorListener, IPlayer.OnPreparedListener {
    
    val TAG = "SmallWindowControl"
    
    /**
     * Created in init and set to null by release, so every use goes through a null-safe call.
     */
    var videoView: ZalvoTiaVideoView? = null
    
    private var disposable: Disposable? = null
    
    private lateinit var ivClose: ImageView
    
    private lateinit var ivCover: ImageView

    private lateinit var tvCountdownText: TextView

	private lateinit var tvCountdown: TextView

    private lateinit var videoParent: CardView

	private lateinit var ivVideoBorder: ImageView

    private lateinit var ivVideoBottom: ImageView

    private lateinit var dragTouchView: View

    private lateinit var videoRoot: MbLiveSmallDragLayout

    /**
     * The stream now on screen, or null between streams; enterLiveRoom reads it.
     */
    private var currentStream: StreamRes? = null

    /**
     * The host's own room, set through setRoomId, so that tapping its stream does not reopen it.
     */
    private var liveRoomId: String? = null
    
    /**
     * Becomes true only in onPrepared, that is once a video stream is ready, and is cleared on
     * close and on error; addStreams uses it to choose between starting now and waiting.
     */
    private var isPlaying = false

    /**
     * Appended with addLast and consumed with pollFirst, so streams play in arrival order.
     */
    private val streamQueue: ArrayDeque<StreamRes> by lazy { ArrayDeque<StreamRes>() }

	/**
	 * Starts true so that checkQueueAfterSafeTime cannot advance the queue before the first stream
	 * is shown; showStream resets it for each stream.
	 */
	private var inSafeTime = false
    
    private val hideRunnable = PlayNextRunnable(this)

    /**
     * Ends the safe period: the close button appears and a waiting stream, if any, replaces the
     * current one at once.
     */
    private val safeTimeRunnable = Runnable {
        ivClose.setVisibleOrInvisible(true)
        inSafeTime = false
        checkQueueAfterSafeTime()
    }

    init {
        initVideoView()
        initViews()
		inSafeTime = true
    }
    
    private fun initVideoView(){
        videoView = ZalvoTiaVideoView(context)
        videoView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        videoView?.initPlayer(1, false)
        videoView?.setOnErrorListener(this)
        videoView?.setOnPreparedListener(this)
    }
    
    private fun initViews() {
        // Inflated without a parent, so its layout params are set below, and it stays hidden until
        // a stream is ready.
        videoRoot = LayoutInflater.from(context).inflate(R.layout.layout_mb_live_small_video, null) as MbLiveSmallDragLayout
        videoRoot.setVisibleOrHidden(false)

        ivClose = videoRoot.findViewById(R.id.iv_party_video_close)
        ivCover = videoRoot.findViewById(R.id.ivCover)

        tvCountdownText = videoRoot.findViewById(R.id.tv_party_countdown_text)
        tvCountdown = videoRoot.findViewById(R.id.tv_party_countdown)
        videoParent = videoRoot.findViewById(R.id.live_play_frame_layout)
        ivVideoBorder = videoRoot.findViewById(R.id.ivVideoBorder)
        ivVideoBottom = videoRoot.findViewById(R.id.ivVideoBottom)
        dragTouchView = videoRoot.findViewById(R.id.vDragTouch)
        // Close skips to the next stream rather than dismissing the window; with an empty queue,
        // playNextStream just hides it.
        ivClose.setOnClickListener{
            isPlaying = false
            disposeSubscription()
            playNextStream()
        }

        // Dragging starts only from the vDragTouch handle; a tap on the window enters the room.
        videoRoot.setDragHandleViewId(R.id.vDragTouch)
        videoRoot.setOnClickListener {
            enterLiveRoom()
        }
        videoParent.addView(videoView)

        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ABOVE, R.id.ly_right_bottom)
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            marginEnd = dpIntToPx(context, 12)
        }

        videoRoot.layoutParams = layoutParams
        // If rootView is not a ViewGroup, the window is never attached and stays off screen.
        if (rootView is ViewGroup) {
            rootView.addView(videoRoot, 30)
        }
    }
    
    private fun disposeSubscription(){
        if(disposable != null){
            disposable?.dispose()
            disposable = null
        }
    }
    
    /**
     * True when the target matches either the host room id or LiveRoomData's firstLabel after
     * normalizing; a null or blank target gives false.
     */
    private fun isSameRoom(targetRoomId: String?): Boolean {
        val normalizedTarget = normalizeRoomId(targetRoomId) ?: return false
        return listOf(liveRoomId, LiveRoomData.instance.firstLabel)
            .mapNotNull(::normalizeRoomId)
            .any { isSameRoomId(it, normalizedTarget) }
    }

	/**
	 * Cuts the current stream short, but only once its safe time is over and another stream is
	 * waiting.
	 */
	private fun checkQueueAfterSafeTime() {
		if (!inSafeTime && streamQueue.size > 0) {
			playNextStream()
		}
	}

    /**
     * Example: " 1234?from=a#top " gives "1234", while "" or "?x" gives null.
     */
    private fun normalizeRoomId(roomId: String?): String? {
        return roomId?.trim().orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.substringBefore("?")
            ?.substringBefore("#")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }

    /**
     * Does nothing when no stream is shown, and blocks both the host's own room and users who are
     * anchors.
     */
    private fun enterLiveRoom() {
        currentStream?.let { stream ->
            if (isSameRoom(stream.rid.toString())) {
                ToastUtils3.showToast("已在当前直播间")
                return
            }
            if (AppGlobals.currentUser?.is_anchor == 1) {
                ToastUtils3.showToast("主播不可点击")
                return
            }
            val anchorInfo = AnchorInfo().apply {
                rid = stream.rid.toString()
                enterFrom = stream.video_desc
            }
            AppUtils.openRoom(context, anchorInfo)
        }
    }

    /**
     * Numbers are compared as Longs, so "0012" matches "12"; if either id is not a number, the
     * exact text is compared.
     */
    private fun isSameRoomId(currentRoomId: String, targetRoomId: String): Boolean {
        val currentRoomNumber = currentRoomId.toLongOrNull()
        val targetRoomNumber = targetRoomId.toLongOrNull()
        return if (currentRoomNumber != null && targetRoomNumber != null) {
            currentRoomNumber == targetRoomNumber
        } else {
            TextUtils.equals(currentRoomId, targetRoomId)
        }
    }
    
    /**
     * With an empty queue, pollFirst returns null and the window stays hidden until addStreams
     * supplies more.
     */
    private fun playNextStream() {
        ivVideoBorder.removeCallbacks(hideRunnable)
        videoView?.removeCallbacks(hideRunnable)

		// If the activity is gone or finishing, everything is torn down instead of showing another
		// stream.
		if (context == null || context!!.isFinishing) {
            release()
            return
        }
        
        videoView?.let { video ->
            if (video.isPlaying()) {
				video.stopPlay()
            }
			videoView?.removeCallbacks(hideRunnable)
		}
        ivClose.setVisibleOrInvisible(false)
        currentStream = null
        videoRoot.setVisibleOrHidden(false)
        showStream(streamQueue.pollFirst())
    }
    
    private fun showStream(stream: StreamRes?) {
        ivVideoBorder.removeCallbacks(hideRunnable)

        if (context == null || context!!.isFinishing) {
            release()
            return
        }

        // A null stream, such as from an empty queue, clears the current stream and hides the
        // window.
        if (stream == null) {
            currentStream = null
            videoRoot.setVisibleOrHidden(false)
        }

        if (stream != null) {
            // Cancels the previous stream's timer so it cannot end this stream's safe period
            // early.
            ivVideoBorder.removeCallbacks(safeTimeRunnable)
            currentStream = stream
            // Negative values count as no safe time.
            val safeTime = if (stream.safe_time > 0) stream.safe_time else 0
			inSafeTime = safeTime > 0
			if (inSafeTime) {
				// Example: a safe_time of 5 runs safeTimeRunnable after 5000 ms.
				ivVideoBorder.postDelayed(safeTimeRunnable, safeTime * 1000L)
            } else {
                // With no safe time and another stream waiting, checkQueueAfterSafeTime plays the
                // next one at once, so this stream is passed over: showing A with safe_time 0
                // while B is queued ends with B on screen. The size is read first because that
                // call empties the head of the queue.
                val queued = streamQueue.size > 0
                checkQueueAfterSafeTime()
                if (queued) return
            }

			GlideImageLoader.loadNormalImg(context, stream.frame_icon, ivVideoBorder)
			GlideImageLoader.loadNormalImg(context, stream.bottom_icon, ivVideoBottom)

			ivClose.setVisibleOrInvisible(safeTime <= 0)
			ivCover.setVisibleOrHidden(stream.isVideo != 1)
			videoParent.setVisibleOrInvisible(stream.isVideo == 1)
            // For video the window appears only in onPrepared, while an image stream is made
            // visible right away.
            if (stream.isVideo == 1) {
                videoView?.setVideoPath(stream.video_flv)
                videoView?.prepareAsync()
                videoView?.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
            } else {
                videoRoot.setVisibleOrHidden(true)
				GlideImageLoader.loadNormalImg(context, stream.banner, ivCover)
            }
            // stream.video_time 是秒
			ivVideoBorder.postDelayed(hideRunnable, stream.video_time * 1000L)
		}
	}
    
    /**
     * A null or empty list adds nothing. When nothing is playing, the queue head is shown now;
     * otherwise new streams wait for checkQueueAfterSafeTime.
     */
    fun addStreams(streams: List<StreamRes>?) {
        streams?.forEach { streamQueue.addLast(it) }
		Logger.logPrint(TAG, "isPlay" + isPlaying)
		// An empty batch with nothing queued while a video plays ends that video and hides the
		// window.
		if ((streams == null || streams.isEmpty()) && streamQueue.isEmpty() && isPlaying) {
            playNextStream()
        }
        if (!isPlaying) {
			showStream(streamQueue.pollFirst())
		} else {
			checkQueueAfterSafeTime()
		}
    }

    fun setRoomId(roomId: String?) {
        liveRoomId = roomId
    }
    
    /**
     * A failing stream is skipped, and the next queued one is tried.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        isPlaying = false
        disposeSubscription()
        playNextStream()
    }
    
    /**
     * Playback is always muted, and isPlaying is only set here.
     */
    override fun onPrepared() {
        Logger.logPrint(TAG, "onPrepared")
        videoRoot.setVisibleOrHidden(true)
        videoView?.startPlay()
        videoView?.setMute(true)
        isPlaying = true
    }
    
    /**
     * Clears context, so any later playNextStream or showStream call sees null and only calls
     * release again. Listeners are detached before the player is stopped and released.
     */
    fun release(){
        ivVideoBorder.removeCallbacks(hideRunnable)
        ivVideoBorder.removeCallbacks(safeTimeRunnable)
        videoView?.removeCallbacks(hideRunnable)

        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        videoView?.stopPlay()
        videoView?.releasePlayer()
        videoView = null

        (rootView as? ViewGroup)?.removeView(videoRoot)
        videoParent.removeAllViews()
        ivClose.setOnClickListener(null)
        videoRoot.setOnClickListener(null)
        ivVideoBorder.setOnClickListener(null)

        // Dropping queued streams keeps a later addStreams from replaying them.
        streamQueue.clear()
        currentStream = null
        context = null
        disposeSubscription()
    }

    // Holds the control weakly so a pending callback does not keep it alive.
    private class PlayNextRunnable(control: MbLiveSmallWindowControl) : Runnable {
        private val controlRef = WeakReference(control)

        override fun run() {
            // If the control has already been collected, the callback does nothing.
            controlRef.get()?.playNextStream()
        }
    }
    
}
