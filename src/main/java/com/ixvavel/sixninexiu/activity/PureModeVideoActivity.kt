/*
 * Plays a vertically paged list of short videos, with one shared player view moved into whichever
 * page settles on screen. The video list, start index and location arrive through the launch
 * Intent built by start(). A scroll listener calls startCurVideoView once scrolling stops, which
 * hands the visible ViewHolder to the adapter and refreshes the overlay fragment for that item.
 * The player's callbacks come back to this activity, which syncs the fragment's pause view and
 * progress. Lifecycle callbacks pause and resume playback through changePlay().
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.fragment.PureModeVideoPlayFragment
import com.ixvavel.sixninexiu.fragment.shortvideo.HomeShortVideoListAdapter
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.setViewVisibility
import kotlinx.android.synthetic.main.activity_short_video.*
import app.util.StatusBarUtil

/**
 * The unchecked-cast suppression covers the cast of the serialized extra back to a typed list in
 * initView.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class PureModeVideoActivity : AppCompatActivity(), IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener,
        IPlayer.OnErrorListener, IPlayer.OnInfoListener {
    private var linearLayoutManager: LinearLayoutManager? = null
    private val mItemList = ArrayList<VideoRoomBean.VideoInfo>()

    private var mShortVideoListAdapter: HomeShortVideoListAdapter? = null

    private var mInfoFragment: PureModeVideoPlayFragment? = null
    private var mVideoView: ZalvoTiaVideoView? = null
    private var shortVideoRoot: View? = null

    /**
     * Index in mItemList of the item now playing; -1 or an index past the end makes loadFragment
     * do nothing.
     */
    private var mCurrentPosition: Int = 0

    /**
     * Forces the first startCurVideoView call to run even when the visible index equals
     * mCurrentPosition, then is cleared so later calls only react to real page changes.
     */
    private var mShouldPlay = true
    private var initPosition = -1

    /**
     * Set in onStop and cleared in onResume, so onPrepared does not start a video that finished
     * preparing while the screen was hidden.
     */
    private var activityStateIsStop: Boolean = false

    /**
     * Latest playback position from onInfo, reset to 0 whenever a new video starts or prepares;
     * getCurrentProgress reads it.
     */
    private var currentPosition: Long = 0

    private var location = 0


    /**
     * Pauses or resumes through the adapter and keeps the fragment's pause view in step; the
     * fragment may still be null before the first page loads.
     */
    private fun changePlay(isPlay: Boolean) {
        if (isPlay) {
            mShortVideoListAdapter?.startVideoView()
            mInfoFragment?.showPauseView(true)
        } else {
            mShortVideoListAdapter?.pauseCurVideoView()
            mInfoFragment?.showPauseView(false)
        }
    }

    private fun initData() {
        // The null check makes this run only once, so the adapter and scroll listener are never
        // attached twice.
        if (mShortVideoListAdapter == null) {
            mShortVideoListAdapter = HomeShortVideoListAdapter(mItemList, mVideoView, false, this, shortVideoRoot, 8)
            video_list_rv?.adapter = mShortVideoListAdapter
            // Scrolls before the listener is added, so the jump to the start index does not go
            // through onScrollStateChanged.
            if (mCurrentPosition >= 0) {
                linearLayoutManager?.scrollToPosition(mCurrentPosition)
            }
            video_list_rv?.addOnScrollListener(mOnScrollListener)
            if (mShouldPlay) {
                // Posted so the RecyclerView has laid out its children before the visible item is
                // looked up.
                video_list_rv?.post {
                    startCurVideoView()
                    mShouldPlay = false
                }
            }
        }
    }

    private fun initEvents() {
        mVideoView?.setOnPreparedListener(this)
        mVideoView?.setOnRenderingStartListener(this)
        mVideoView?.setOnErrorListener(this)
        mVideoView?.setOnInfoListener(this)
        // Taps on the back icon finish the activity.
        video_list_back_iv?.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        val intent = intent
        val bundle = intent?.extras
        // Bundle.getInt gives 0 for a missing key, so -1 results only when there are no extras at
        // all.
        initPosition = bundle?.getInt(CURRENT_POSITION) ?: -1
        location = bundle?.getInt(LOCATION) ?: 0
        if (initPosition >= 0) {
            mCurrentPosition = initPosition
        }
        bundle?.getSerializable(SHORT_VIDEO_LIST)?.apply {
            // A failed cast is swallowed and leaves mItemList empty, in which case initData is
            // skipped and nothing plays.
            try {
                mItemList.addAll(this as ArrayList<VideoRoomBean.VideoInfo>)
            } catch (e: Exception) {
            }
        }

        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        video_list_rv?.layoutManager = linearLayoutManager
        video_list_rv?.setHasFixedSize(true)
        // The snap helper settles the list on one full page at a time, which the last completely
        // visible item lookup depends on.
        PagerSnapHelper().attachToRecyclerView(video_list_rv)

        mVideoView = ZalvoTiaVideoView(this)
        mVideoView?.setScaleMode(1, true)
        mVideoView?.setLoop(true)
        // One info layout holds the single player view; it is passed to the adapter rather than
        // created for each page.
        shortVideoRoot = LayoutInflater.from(this).inflate(R.layout.layout_short_video_info, null)

        val textureView = shortVideoRoot?.findViewById<FrameLayout>(R.id.video_texture_view)
        textureView?.addView(mVideoView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        })

        if (mItemList.size > 0) {
            initData()
        }
    }

    private fun loadFragment() {
        // Guards the list access below.
        if (mCurrentPosition == -1 || mCurrentPosition >= mItemList.size) {
            return
        }
        val info = mItemList[mCurrentPosition]

        // The fragment is built and committed only once; later page changes clear it and reuse it
        // through setUI.
        if (mInfoFragment != null) {
            mInfoFragment?.clearUI()
        } else {
            mInfoFragment = PureModeVideoPlayFragment()
            video_list_title_tv?.setViewVisibility(false)
            bottomViewShadow?.setViewVisibility(false)
            val bundle = Bundle().apply {
                putSerializable(VIDEO_SHOW_DATA, info)
                putInt(LOCATION, location)
            }
            mInfoFragment?.arguments = bundle
                mInfoFragment?.let { fragment ->
                    fragment.setOnRootClick {
                        if (mVideoView != null) {
                            if (mVideoView?.isPlaying == true) {
                                mShortVideoListAdapter?.pauseCurVideoView()
                                fragment.showPauseView(false)
                            } else {
                                mShortVideoListAdapter?.startVideoView()
                                fragment.showPauseView(true)
                            }
                        }
                    }
                }

            mInfoFragment?.let {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_show_frag, it, "RoomFragment")
                        .commitAllowingStateLoss()
            }
        }
        // Runs on both paths, so the first item is shown through the arguments and through setUI.
        mInfoFragment?.setUI(info)
    }

    private fun setStatusBar() {
        StatusBarUtil.setTopPadding(this, video_list_back_iv)
        StatusBarUtil.setTransparent(this)
    }

    private fun startCurVideoView() {
        val lastCompletelyVisibleItemPosition: Int = linearLayoutManager?.findLastCompletelyVisibleItemPosition()
                ?: RecyclerView.NO_POSITION
        //如果上下滑动的不是一个视频则设置VideoView前一个播放位置的停止播放，后一个位置的开始播放。
        if (lastCompletelyVisibleItemPosition >= 0 && mCurrentPosition != lastCompletelyVisibleItemPosition || mShouldPlay) {
            mShortVideoListAdapter?.stopCurVideoView()
            mCurrentPosition = lastCompletelyVisibleItemPosition
            video_list_rv?.apply {
                // The page's view is found by a tag equal to its position; if none matches or the
                // holder is of another type, nothing starts and the fragment stays on the old
                // item.
                val curView = findViewWithTag<View>(mCurrentPosition)
                val curViewHolder = if (curView != null) {
                    getChildViewHolder(curView)
                } else {
                    null
                }
                if (curViewHolder is HomeShortVideoListAdapter.ViewHolder) {
                    mShortVideoListAdapter?.setCurViewHolder(curViewHolder)
                    mShortVideoListAdapter?.startCurVideoView()
                    currentPosition = 0
                    loadFragment()
                }
            }
        }
    }

    private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(@NonNull recyclerView: RecyclerView, dx: Int, dy: Int) {
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // State 0 is SCROLL_STATE_IDLE, so playback switches only after a fling or drag has
            // fully settled.
            if (newState == 0) {
                startCurVideoView()
            }
        }
    }

    /**
     * 获取当前进度
     */
    fun getCurrentProgress(): Int {
        // With duration 20000 and currentPosition 10000, this returns 10000 * 50000 / 20000 =
        // 25000; zero or negative duration gives 0.
        return mVideoView?.let { videoView ->
            if (videoView.duration.toInt() <= 0) {
                0
            } else {
                (currentPosition * 50000L / videoView.duration).toInt()
            }
        } ?: 0
    }

    companion object {

        const val SHORT_VIDEO_LIST = "short_video_list"

        const val CURRENT_POSITION = "current_position"

        const val LOCATION = "location"

        const val VIDEO_SHOW_DATA = "live_show_data"


        /**
         * A null context launches nothing; a null list leads initView to add no items, so the
         * screen shows no videos.
         */
        fun start(location: Int, context: Context?, currentPosition: Int = 0, videoList: ArrayList<VideoRoomBean.VideoInfo>? = null) {
            context?.let {
                val intent = Intent(it, PureModeVideoActivity::class.java)
                val bundle = Bundle().apply {
                    putInt(LOCATION, location)
                    putInt(CURRENT_POSITION, currentPosition)
                    putSerializable(SHORT_VIDEO_LIST, videoList)
                }
                intent.putExtras(bundle)
                it.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view references below are read.
        setContentView(R.layout.activity_short_video)
        ZalvoTiaApplication.getInstance().addActivity(this)
        setStatusBar()
        // initView creates mVideoView, so it has to come before initEvents attaches the listeners.
        initView()
        initEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        video_list_rv?.removeOnScrollListener(mOnScrollListener)

        // Callbacks are cleared and the player muted before release, and the fields are nulled so
        // later calls through ?. do nothing.
        mVideoView?.apply {
            setOnRenderingStartListener(null)
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            setOnErrorListener(null)
            setMute(true)
            release()
        }
        mVideoView = null
        mShortVideoListAdapter = null
    }

    override fun onInfo(infoBean: InfoBean?) {
        if (infoBean?.code == InfoCode.CurrentPosition) {
            currentPosition = infoBean.extraValue
        }
    }

    override fun onPause() {
        super.onPause()
        changePlay(false)
    }

    /**
     * Resetting the position here keeps progress from carrying over from the previous video.
     */
    override fun onPrepared() {
        currentPosition = 0
        if (!activityStateIsStop) {
            mVideoView?.start()
        }
        mInfoFragment?.let { shortVideoPlayFragment ->
            mVideoView?.let { vv ->
                try {
                    // When the player reports a negative duration, start is requested again
                    // whether or not the activity is stopped.
                    if (vv.duration < 0) {
                        mVideoView?.start()
                    }
                    shortVideoPlayFragment.showPauseView(true)

                    shortVideoPlayFragment.setMaxProgress(vv.duration.toInt())
                    shortVideoPlayFragment.startCurrentProgress()
                } catch (e: Throwable) {

                }
            }
        }
    }

    override fun onRenderingStart() {
        // Once the first frame renders, the adapter's cover is hidden and the player view made
        // fully opaque.
        mShortVideoListAdapter?.goneCoverView()
        mVideoView?.alpha = 1f
        mShortVideoListAdapter?.changeCache()
    }

    override fun onResume() {
        super.onResume()
        activityStateIsStop = false
        changePlay(true)
    }

    override fun onStop() {
        super.onStop()
        activityStateIsStop = true
        changePlay(false)
    }

    override fun onError(errorInfo: ErrorInfo?) {

    }
}
