package com.ixvavel.sixninexiu.view.alphaVideo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.ui.player.PlayerListener
import com.ixvavel.sixninexiu.databinding.ViewVideoGiftBinding
import java.io.File

/**
 * The one-yuan AR gift offer over the live room: an alpha MP4 playing in a loop with its buttons.
 * The listener hears of it: onPrepared once the video plays, onResume for the buy button (the hug
 * or the button row), onClose for the close icon, onStart for "don't remind me again", onError when
 * the video cannot be played. The host shows and hides the view and calls refreshState() after.
 */
class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewVideoGiftBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: PlayerListener? = null
    private var alphaVideoView: AlphaVideoView? = null
    private var dirPath: String? = null
    private var fileName: String? = null

    init {
        binding.ivClose.setOnClickListener { listener?.onClose() }
        binding.ivHug.setOnClickListener { listener?.onResume() }
        binding.llBt.setOnClickListener { listener?.onResume() }
        binding.ivNoNotification.setOnClickListener { listener?.onStart() }
        binding.moreDialog.visibility = View.GONE
    }

    fun setArBuyListener(listener: PlayerListener?) {
        this.listener = listener
    }

    /** Plays [fileName] from the folder [dirPath] (which ends with a separator). */
    fun playVideo(dirPath: String?, fileName: String?) {
        this.dirPath = dirPath
        this.fileName = fileName
        val path = (dirPath ?: "") + (fileName ?: "")
        if (TextUtils.isEmpty(fileName) || !File(path).exists()) {
            listener?.onError()
            return
        }
        val player = alphaVideoView ?: AlphaVideoView(context).also {
            alphaVideoView = it
            binding.videoView.addView(it, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        player.startVideoGift(File(path).parent ?: "", File(path).name)
        listener?.onPrepared()
    }

    /** Follows the view's visibility: a hidden offer stops its video, a shown one plays it again. */
    fun refreshState() {
        if (visibility == View.VISIBLE) {
            if (alphaVideoView?.mAnimView == null && !TextUtils.isEmpty(fileName)) {
                val path = (dirPath ?: "") + (fileName ?: "")
                if (File(path).exists()) {
                    alphaVideoView?.startVideoGift(File(path).parent ?: "", File(path).name)
                }
            }
        } else {
            alphaVideoView?.stopVideoAndRelease()
        }
    }

    /** Stops the offer (the screen turned): the video ends and the view hides. */
    fun reset() {
        alphaVideoView?.stopVideoAndRelease()
        visibility = View.GONE
    }

    fun release() {
        alphaVideoView?.stopVideoAndRelease()
        binding.videoView.removeAllViews()
        alphaVideoView = null
        listener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        alphaVideoView?.stopVideoAndRelease()
    }
}
