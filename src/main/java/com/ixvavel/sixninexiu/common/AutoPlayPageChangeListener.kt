/*
 * Attaches one reusable video view to whichever ViewPager2 page has settled as current, provided
 * that page's video container carries both a position tag and a path tag. Selecting a page only
 * raises a flag. The video actually moves when scrolling returns to idle, or when the default page
 * is first laid out with zero offset. The activity receives the player's error, completion,
 * prepared, loading and rendering-start callbacks, and drives playback through onPause, onStart,
 * startVideo and onRelease. The play icon and progress bar lookups go through the layout
 * remembered for the current page, so they do nothing until a video page has been found.
 */
package com.ixvavel.sixninexiu.common

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.aliyun.player.IPlayer
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PhotoAlbumActivity
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.setViewVisibility

import app.audio.AudioPlayerSingleton
import app.util.LogUtil

/**
 * defaultPosition is the page shown first. It is set to -1 once it has triggered a load, so that
 * path runs at most once.
 */
class AutoPlayPageChangeListener(
    val activity: PhotoAlbumActivity,
    val viewPager: ViewPager2,
    private var defaultPosition: Int,
    private val itemViewGroupId: Int = 0
) : ViewPager2.OnPageChangeCallback() {

    /**
     * This is only replaced when a new matching page is a ConstraintLayout, so otherwise it keeps
     * pointing at an earlier item.
     */
    private var itemCurrentViewLayout: ConstraintLayout? = null

    /**
     * Created on the first matching page and reused afterwards. onRelease nulls it, so the next
     * load builds a fresh player.
     */
    var ijkVideoView: ZalvoTiaVideoView? = null
    private val videoLayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }
    /**
     * Holds the child index inside the layout manager (i2), not the adapter position.
     */
    private var videoCurrentPosition = -1
    private var lastPosition = 0
    /**
     * Set by onPageSelected and cleared after the idle handling runs, so an idle state without a
     * new selection does not reload the video.
     */
    private var isPageSelected = false
    var isTransition = false

    private fun addVideoView() {
        // Stops playback and detaches the view from its previous container before it is placed
        // again. The cast expects a RelativeLayout parent, and any exception here skips the
        // detach.
        try {
            val parent = ijkVideoView?.parent
            ijkVideoView?.stop()
            if (parent != null) {
                with(parent as RelativeLayout) {
                    removeView(ijkVideoView)
                    setViewVisibility(this, false)
                }
            }
        } catch (ex: Exception) {

        }
        // Scans for the RecyclerView inside ViewPager2, then walks only the item views it
        // currently has attached.
        val childCount = viewPager.childCount
        for (i in 0..<childCount) {
            val childAt: View? = viewPager.getChildAt(i)
            if (childAt is RecyclerView) {
                val layoutManager: RecyclerView.LayoutManager? = childAt.layoutManager
                val itemCount = layoutManager?.childCount ?: 0
                for (i2 in 0..<itemCount) {
                    val childView = layoutManager?.getChildAt(i2)
                    if (childView != null && childView.findViewById<View>(itemViewGroupId) != null) {
                        val viewGroup: RelativeLayout? =
                            childView.findViewById<RelativeLayout>(itemViewGroupId)
                        viewGroup?.let { it ->
                            val tagPosition = it.getTag(R.id.tag_key_current_position)
                            val tagPath = it.getTag(R.id.tag_key_video_path)
                            // Items lacking either tag are skipped, so pages without a video path
                            // never get the player.
                            if (tagPosition != null && tagPath != null) {
                                val position = tagPosition as Int
                                // Matches on the tagged adapter position. For example, with tag 3
                                // and currentItem 3 the video attaches here, while neighbouring
                                // pages tagged 2 or 4 are passed over.
                                if (position == viewPager.currentItem) {
                                    (childView as? ConstraintLayout)?.let {
                                        itemCurrentViewLayout = it
                                    }
                                    // Scale mode and volume are configured only once, when the
                                    // player is first created.
                                    if (ijkVideoView == null) {
                                        ijkVideoView = ZalvoTiaVideoView(activity)
                                        ijkVideoView?.initPlayer(
                                            1,
                                            true
                                        )
                                        ijkVideoView?.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
                                        ijkVideoView?.setVolume(1f)
                                    }
                                    // Listeners are assigned on every load, whether the player is
                                    // new or reused.
                                    ijkVideoView?.setOnErrorListener(activity)
                                    ijkVideoView?.setOnCompletionListener(activity)
                                    ijkVideoView?.setOnPreparedListener(activity)
                                    ijkVideoView?.setOnLoadingStatusListener(activity)
                                    ijkVideoView?.setOnRenderingStartListener(activity)
                                    setViewVisibility(it, true)
                                    videoCurrentPosition = i2
                                    lastPosition = position
                                    // Stops the shared audio player so it does not play over the
                                    // video.
                                    AudioPlayerSingleton.stop()
                                    LogUtil.log("AutoPlayPageChangeListener   start  index =========== $i2")
                                    // Sets the path, requests prepare, then adds the view.
                                    // Playback is not started here; that is left to startVideo or
                                    // onStart.
                                    ijkVideoView?.setVideoPath(tagPath as String)
                                    LogUtil.log("AutoPlayPageChangeListener   start  video")
                                    preparedVideo()
                                    it.addView(ijkVideoView, videoLayoutParams)
                                    setViewVisibility(it, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only hides the view; playback is left running.
     */
    fun hideVideo() {
        ijkVideoView?.run {
            setViewVisibility(this, false)
        }
    }

    /**
     * Does nothing before a current layout is known or if the item has no progress bar.
     */
    fun hideVideoProgress() {
        val findViewById =
            itemCurrentViewLayout?.findViewById<ProgressBar>(R.id.item_progress)
        if (findViewById != null) {
            setViewVisibility(findViewById, false)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Only an idle state that follows a selection triggers a load, so a drag that settles back
        // on the same page keeps its video.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (isPageSelected) {
                addVideoView()
                isPageSelected = false
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The initial page never goes through a scroll, so treat it as settled once it is laid out
        if (defaultPosition == position && positionOffsetPixels == 0) {
            onPageScrollStateChanged(ViewPager2.SCROLL_STATE_IDLE)
            // Cleared so that later zero-offset callbacks at this position go through the normal
            // idle path instead.
            defaultPosition = -1
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The title changes at once, while the video waits for scrolling to settle.
        activity.resetTittle(position)
        isPageSelected = true
    }

    /**
     * Pauses only a playing video, then shows the play icon by reusing videoPlayCompletion.
     */
    fun onPause() {
        ijkVideoView?.run {
            if (isPlaying()) {
                pause()
                videoPlayCompletion()
            }
        }
    }

    /**
     * Releases the player before clearing its listeners, then drops the reference so that
     * addVideoView creates a new one.
     */
    fun onRelease() {
        ijkVideoView?.release()
        ijkVideoView?.setOnCompletionListener(null)
        ijkVideoView?.setOnInfoListener(null)
        ijkVideoView?.setOnPreparedListener(null)
        ijkVideoView?.setOnVideoRenderedListener(null)
        ijkVideoView?.setOnLoadingStatusListener(null)
        ijkVideoView?.setOnPreparedListener(null)
        ijkVideoView = null
    }

    /**
     * Starts only when not already playing, and hides the play icon only in that case.
     */
    fun onStart() {
        ijkVideoView?.run {
            if (!isPlaying()) {
                start()
                videoStartCallback()
            }
        }
    }

    fun preparedVideo() {
        ijkVideoView?.run {
            prepare()
        }
    }

    fun showVideoProgress() {
        val findViewById =
            itemCurrentViewLayout?.findViewById<ProgressBar>(R.id.item_progress)
        if (findViewById != null) {
            setViewVisibility(findViewById, true)
        }
    }

    /**
     * Hides the play icon unconditionally, even when no player exists or it is already playing.
     */
    fun startVideo() {
        videoStartCallback()
        ijkVideoView?.run {
            if (!isPlaying()) {
                start()
            }
        }

    }

    /**
     * Shows the play icon over the current item; onPause also uses this.
     */
    fun videoPlayCompletion() {
        LogUtil.log("PhotoAlbumActivity onCompletion ${itemCurrentViewLayout == null}")
        val createSimpleDraweeView =
            itemCurrentViewLayout?.findViewById<AppCompatImageView>(R.id.item_photo_album_play_iv)
        if (createSimpleDraweeView != null) {
            setViewVisibility(createSimpleDraweeView, true)
        }
    }

    fun videoStartCallback() {
        val createSimpleDraweeView =
            itemCurrentViewLayout?.findViewById<AppCompatImageView>(R.id.item_photo_album_play_iv)
        if (createSimpleDraweeView != null) {
            setViewVisibility(createSimpleDraweeView, false)
        }
    }

}
