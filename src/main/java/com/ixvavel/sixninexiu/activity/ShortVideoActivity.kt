/*
 * Shows a full-screen vertical pager of short videos. A RecyclerView with a PagerSnapHelper lists
 * the items, and one shared ZalvoTiaVideoView is placed in an inflated info layout that the
 * adapter receives. Items come from the intent's serialized list or from paged server requests,
 * and the `from` code picks the request. When scrolling settles, startCurVideoView binds the fully
 * visible item's ViewHolder, starts it and calls loadFragment. loadFragment creates or refreshes a
 * bottom overlay, either MicroVideoPlayFragment or ShortVideoLivingFragment. Player callbacks, the
 * lifecycle methods with activityStateIsStop, and the seek methods on a shared 0..50000 scale
 * control playback.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment
import com.ixvavel.sixninexiu.fragment.shortvideo.HomeShortVideoListAdapter
import com.ixvavel.sixninexiu.fragment.shortvideo.ShortVideoLivingFragment
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView

import app.event.EventManager
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.util.LogUtil
import app.util.ViewUtils2

import app.util.StatusBarUtil

import kotlinx.android.synthetic.main.activity_short_video.*

class ShortVideoActivity : BaseActivity(), IPlayer.OnPreparedListener, IPlayer.OnRenderingStartListener, IPlayer.OnErrorListener, IPlayer.OnSeekCompleteListener, IPlayer.OnInfoListener {

    // Set true in onStop (and in onPause when from is 2 or 7) and false in onResume. onPrepared
    // auto-starts only while it is false, so a video that finishes preparing in the background
    // stays paused.
    private var activityStateIsStop: Boolean = false

    // Adapter index of the item now playing. It starts at 0, takes the CURRENT_POSITION extra when
    // that is non-negative, and is then set by startCurVideoView. loadFragment indexes mItemList
    // with it, and the scroll listener uses it to decide when to fetch the next page.
    private var mCurrentPosition: Int = 0


    // true resumes the adapter's current video and calls showPauseView(true) on a
    // MicroVideoPlayFragment; false pauses it and passes false. A ShortVideoLivingFragment gets no
    // call here. onResume, onPause and onStop drive it.
    private val changePlay = { flag: Boolean ->
        if (flag) {
            mShortVideoListAdapter.let {
                mShortVideoListAdapter?.startVideoView()
            }

            mInfoFragment.let {
                if (mInfoFragment != null && mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment)
                    (mInfoFragment as? com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment?)?.showPauseView(true)
            }
        } else {
            mShortVideoListAdapter.let {
                mShortVideoListAdapter?.pauseCurVideoView()
            }
            mInfoFragment.let {
                if (mInfoFragment != null && mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment)
                    (mInfoFragment as? com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment?)?.showPauseView(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before resuming, so onPrepared callbacks that arrive afterwards may
        // start playback again.
        activityStateIsStop = false
        changePlay.invoke(true)
    }



    override fun setContentView() {
        setContentView(R.layout.activity_short_video)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setTranslucentForView(this, video_list_back_iv)
        StatusBarUtil.setLightMode(this)
    }


    private var linearLayoutManager: LinearLayoutManager? = null

    private var mItemList = mutableListOf<VideoRoomBean.VideoInfo>()
    // A single player view reused for every item. It is created in initViews, added to
    // shortVideoRoot's video_texture_view frame and passed to the adapter, then released and set
    // to null in onDestroy.
    internal var mVideoView: ZalvoTiaVideoView? = null
    internal var mShortVideoListAdapter: HomeShortVideoListAdapter? = null
    // Created on the first loadFragment call and reused after that. Its type follows from:
    // MicroVideoPlayFragment for 1, 3, 4, 5, 6 and 8, ShortVideoLivingFragment for 2 and 7. Any
    // other value leaves it null.
    private var mInfoFragment: Fragment?=null



    // On the first call it builds the adapter from the list, player view, info root and from. It
    // then scrolls to mCurrentPosition, adds the paging listener if asked, and posts the first
    // playback.
    private fun initData() {

        // The adapter is built only once. Later page loads append to mItemList, notify the
        // adapter and return here.
        if(mShortVideoListAdapter!=null) {
            mShortVideoListAdapter?.notifyDataSetChanged()
            return
        }
        mShortVideoListAdapter = HomeShortVideoListAdapter(mItemList as ArrayList<VideoRoomBean.VideoInfo>, mVideoView, false, this, shortVideoRoot, from)
        video_list_rv?.adapter = mShortVideoListAdapter

        // The scroll runs before the first layout pass, so the pager opens on the requested item.
        // For example, CURRENT_POSITION 5 opens on the sixth video.
        if (mCurrentPosition >= 0)
            linearLayoutManager?.scrollToPosition(mCurrentPosition)

        // Without this listener, swiping between items neither switches playback nor fetches more
        // pages; only the posted start below runs.
        if (needScroll)
            video_list_rv?.addOnScrollListener(mOnScrollListener)

        if (mShouldPlay) {

            // The post waits until the RecyclerView has laid out its children.
            // findLastCompletelyVisibleItemPosition and the tag lookup in startCurVideoView find
            // nothing before layout. mShouldPlay lets that first call proceed even when the
            // position has not changed, and clearing it afterwards means later calls need a real
            // position change.
            video_list_rv?.post(object : Runnable {
                override fun run() {
                    startCurVideoView()
                    mShouldPlay = false
                }

            })
        }


    }

    /**
     * 初始化视频列表数据
     */
    private fun initShortVideoData() {
        // Guards against overlapping requests, since the scroll listener can call this repeatedly.
        // Every source except 8 sets the flag, and each callback clears it. Source 8 makes no
        // request, so it never sets it.
        if (isLoadingMore)
            return
        isLoadingMore = from != 8
        when (from) {
            // Sources 2 and 7 page a list by pageNum. Flags 0 and 3 reset pageNum to 1, flag 2
            // does nothing, and any other flag appends a non-empty page and advances it.
            2 ,7-> {
                ServerApi.getInstance().getBrillVideoList(pageNum, object : LiveCallbacks.MicroVideoRecommendListener {

                    override fun getData(bean: MicroVideoRecommendBean?, flag: Int) {
                        isLoadingMore = false
                        when (flag) {
                            2 -> {

                            }
                            0 -> {
                                pageNum = 1
                            }
                            3 -> {
                                pageNum = 1
                            }
                            else -> {
                                try {
                                    // For example, pageNum 3 and a bean holding 10 items grow the
                                    // list by 10, set pageNum to 4 and let initData notify the
                                    // adapter.
                                    if (bean != null && bean.data != null && bean.data.size > 0) {
                                        mItemList.addAll(bean.data)
                                        pageNum++
                                        initData()
                                    }
                                } catch (ex: Exception) {
                                    LogUtil.logDebug(ex.toString())
                                }

                            }
                        }
                    }
                })
            }
            3 -> {
                // Pages videos for uid. Only worker == 1 is handled. pageNum advances even when
                // the page is empty or the activity is finishing, but items are appended only when
                // the page is non-empty and the activity is not finishing.
                ServerApi.getInstance().getUserMicroVideos(uid, pageNum, object : LiveCallbacks.MicroVideoRecommendListener {
                    override fun getData(bean: MicroVideoRecommendBean?, worker: Int) {
                        isLoadingMore = false
                        if (worker==1) {
                            if (bean != null&&bean.data.size>0&&!isFinishing) {
                                mItemList.addAll(bean.data)
                                initData()
                            }
                            pageNum++
                        }
                    }
                })
            }
            // No request is made, so items come only from the SHORT_VIDEO_LIST extra.
            8->{

            }
            else -> ServerApi.getInstance().getRecommendVideoList(0, object : LiveCallbacks.MicroVideoRecommendListener {
                override fun getData(bean: MicroVideoRecommendBean?, worker: Int) {
                    isLoadingMore = false
                    try {
                        if (bean != null && bean.data != null && bean.data.size > 0) {
                            LogUtil.logDebug("      initShortVideoData    add ==================================")
                            mItemList.addAll(bean.data)
                            initData()
                        }

                    } catch (ex: Exception) {
                        LogUtil.logDebug(ex.toString())
                    }

                }
            })
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun initViews() {
        super.initViews()
        // Bundle.getInt, getBoolean and getLong return 0 or false for a missing key. The elvis
        // defaults therefore apply only when the intent has no extras at all.
        from = intent?.extras?.getInt(FROM) ?: 1
        initPosition = intent?.extras?.getInt(CURRENT_POSITION) ?: -1
        if (initPosition >= 0)
            mCurrentPosition = initPosition
        isOpenComment = intent?.extras?.getBoolean(IS_OPEN_COMMENT) ?: false
        needScroll = intent?.extras?.getBoolean(NEED_SCROLL) ?: false
        uid = intent?.extras?.getLong(UID) ?: 0
        // Only the paged sources take pageNum from the intent; the others keep the field default
        // of 1. A missing key yields 0 here.
        if (3 == from|| 2== from || 7==from)
            pageNum = intent?.extras?.getInt(PAGE_NUM) ?: 0
        // Any failure reading or casting the serialized list is swallowed. The list stays empty,
        // so the server path at the end runs instead.
        try {
            val list =  intent?.extras?.getSerializable(SHORT_VIDEO_LIST)
            if (list!=null)
                mItemList.addAll(list as java.util.ArrayList<VideoRoomBean.VideoInfo>)
        }catch (ex:Exception){ }
        linearLayoutManager = LinearLayoutManager(this@ShortVideoActivity, LinearLayoutManager.VERTICAL, false)
        video_list_rv?.layoutManager = linearLayoutManager
        video_list_rv?.setHasFixedSize(true)

        // Each fling settles on exactly one full-screen item, which is why the last completely
        // visible position identifies the playing item.
        val snaoHelper = PagerSnapHelper()
        snaoHelper.attachToRecyclerView(video_list_rv)
        mVideoView = ZalvoTiaVideoView(this)
        mVideoView?.setScaleMode(1, true)
        mVideoView?.setLoop(true)
        // Inflated without a parent and handed to the adapter. The -1, -1 layout params are
        // MATCH_PARENT, so the player fills its frame, centered.
        shortVideoRoot = LayoutInflater.from(this).inflate(R.layout.layout_short_video_info, null)
        val videoTextureView = shortVideoRoot?.findViewById(R.id.video_texture_view) as FrameLayout?
        val videoPlayParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1, -1)
        videoPlayParams.gravity = Gravity.CENTER
        videoTextureView?.addView(mVideoView, videoPlayParams)

        // A non-empty list from the intent is shown at once; otherwise the first page is fetched.
        if (mItemList.size>0)
            initData()
        else
            initShortVideoData()

    }

    override fun initEvents() {
        super.initEvents()
        // The activity receives all player callbacks. onDestroy unregisters these same listeners.
        mVideoView?.setOnPreparedListener(this)
        mVideoView?.setOnRenderingStartListener(this)
        mVideoView?.setOnErrorListener(this)
        mVideoView?.setOnSeekCompleteListener(this)
        mVideoView?.setOnInfoListener(this)
        video_list_back_iv?.setOnClickListener { finish() }

    }

    // progress uses the 0..50000 scale shared with getCurrentProgress. For example, 25000 with a
    // duration of 120000 gives 0.5 and a seek to 60000 in accurate mode. It returns 1 once the
    // seek is issued, and 0 when there is no view or the call throws.
    fun onSeekChanged(progress: Int): Int {
        val mediaPlayer = mVideoView ?: return 0

        if (mVideoView != null) {
            // 刷新视频的进度
            try {
                var dProgress = progress * 1.0f / 50000
                mediaPlayer!!.seekTo((dProgress * (mediaPlayer?.duration
                        ?: 1)).toLong(), IPlayer.SeekMode.Accurate)
            } catch (ex: Exception) {
                return 0
            }

            return 1
        }

        return 0

    }

    override fun onDestroy() {
        // Detaches the paging listener and the player callbacks before the player is muted and
        // released. The fields are then nulled, so later lambdas and callbacks find no player.
        super.onDestroy()
        video_list_rv?.removeOnScrollListener(mOnScrollListener)
        if (mVideoView != null) {
            mVideoView?.setOnRenderingStartListener(null)
            mVideoView?.setOnPreparedListener(null)
            mVideoView?.setOnCompletionListener(null)
            mVideoView?.setOnErrorListener(null)
            mVideoView?.setOnSeekCompleteListener(null)
            mVideoView?.setMute(true)
            mVideoView?.release()
        }

        mVideoView = null
        mShortVideoListAdapter = null
    }

    // True until the posted first start in initData has run.
    private var mShouldPlay = true

    override fun onStop() {
        super.onStop()
        activityStateIsStop = true
        changePlay.invoke(false)
        (mInfoFragment as? com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment?)?.stopProgress()
    }

    override fun onPause() {
        super.onPause()
        // For 2 and 7 the stop flag is raised already at pause, so a prepare that completes
        // between pause and stop does not autoplay. Other sources raise it only in onStop.
        if (from == 2 || from == 7)
            activityStateIsStop = true
        changePlay.invoke(false)

    }

    override fun onPrepared() {
        // Playback of a newly prepared item starts from a recorded position of 0.
        currentPosition = 0
        if (!activityStateIsStop)
            mVideoView?.start()
        mInfoFragment.let {
            // With a MicroVideoPlayFragment: start is called again when the duration is negative.
            // The playing state is shown, the fragment's maximum progress is set to the duration,
            // and its progress updates begin. Exceptions here are ignored.
            if (mInfoFragment != null && mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment) {

                mVideoView.let {
                    if (mVideoView != null) {
                        LogUtil.logDebug("video.getDuration ====================== " + mVideoView?.duration)
                        if ((mVideoView?.duration?:0) < 0)
                            mVideoView?.start()

                        try {
                            mInfoFragment.let {
                                if (mInfoFragment != null && mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment) {
                                    (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).showPauseView(true)
                                    (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).setMaxProgress((mVideoView?.duration
                                            ?: 0).toInt())
                                    (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).startCurrentProgress()
                                }
                            }

                        } catch (e: Exception) {
                        }

                    }

                }
            }
        }
    }

    // On the first rendered frame the adapter's cover is hidden, the player is made fully opaque
    // and the adapter's changeCache runs.
    override fun onRenderingStart() {
        mShortVideoListAdapter?.goneCoverView()
        mVideoView?.alpha=1f
        mShortVideoListAdapter?.changeCache()
    }

    override fun onInfo(infoBean: InfoBean?) {
        LogUtil.logDebug("ZalvoTiaVideoView  onInfo ${infoBean?.code} ")
        //记录当前的播放位置
        when (infoBean?.code) {
            InfoCode.CurrentPosition -> {
                currentPosition = infoBean.extraValue
            }
            else -> {}
        }
    }

    override fun onSeekComplete() {
        // Playback resumes after every completed seek, and the touch flag set through
        // setSeekBarIsTouch is cleared.
        mVideoView?.start()
        seekBarIsTouch = false

    }

    private fun startCurVideoView() {

        val curPosition =linearLayoutManager?.findLastCompletelyVisibleItemPosition()?: -1

        // && binds tighter than ||, so this runs when the position is valid and has changed, or
        // whenever mShouldPlay is set. For example, swiping from item 2 to 3 stops the old video,
        // records 3, binds item 3's holder, starts it, resets currentPosition and loads the
        // overlay. Settling again on 3 does nothing.
        if (curPosition >= 0 && mCurrentPosition != curPosition || mShouldPlay) {
            mShortVideoListAdapter?.stopCurVideoView()
            mCurrentPosition = curPosition
            val curView = video_list_rv?.findViewWithTag<View>(mCurrentPosition)
            // Item views are found by a tag equal to their position. If none matches, the method
            // returns with the old video already stopped and mCurrentPosition already updated.
            if (curView == null)
                return
            val viewHolder = (video_list_rv?.getChildViewHolder(curView))
            if (viewHolder != null && viewHolder is HomeShortVideoListAdapter.ViewHolder) {
                mShortVideoListAdapter?.setCurViewHolder(viewHolder)
                mShortVideoListAdapter?.startCurVideoView()
                currentPosition = 0
                loadFragment()
            }
        }
    }

    /**
     * 初始化底部fragment
     */
    private fun loadFragment() {

        // Guards the list index: -1 or an index past the list end leaves the overlay untouched.
        if (mCurrentPosition == -1||mCurrentPosition>=mItemList.size)
            return
        val data = mItemList[mCurrentPosition]
        // An existing overlay is reused. A MicroVideoPlayFragment is cleared before being refilled
        // below, and a ShortVideoLivingFragment is told the new index.
        if (mInfoFragment != null) {
            when (from) {
                1,3, 4, 5, 6,8 -> {
                    mInfoFragment.let {
                        if (mInfoFragment != null && mInfoFragment is MicroVideoPlayFragment) {
                            (mInfoFragment as MicroVideoPlayFragment).clearUI()
                        }
                    }
                }
                2,7 -> {
                    mInfoFragment.let {
                        if (mInfoFragment != null && mInfoFragment is ShortVideoLivingFragment) {
                            (mInfoFragment as ShortVideoLivingFragment).setCurrentPosition(mCurrentPosition)
                        }
                    }
                }
                else -> {

                }
            }

        } else {
            when (from) {
                1,3, 4, 5, 6,8 -> {
                    // The micro overlay hides the title and shadow and gets the item, index,
                    // comment flag and from as arguments. A tap on its root toggles play and pause
                    // through the adapter, and its seek bar routes through onSeekChanged.
                    mInfoFragment = MicroVideoPlayFragment()
                    video_list_title_tv?.setViewVisibility(false)
                    bottomViewShadow?.setViewVisibility(false)
                    val args = Bundle()
                    args.putSerializable(VIDEO_SHOW_DATA, data)
                    args.putInt(VIDEO_SHOW_INDEX, mCurrentPosition)
                    args.putBoolean(IS_OPEN_COMMENT, isOpenComment)
                    args.putInt(FROM, from)
                    mInfoFragment.let {
                        if (mInfoFragment != null) {
                            (mInfoFragment as MicroVideoPlayFragment).arguments = args
                            (mInfoFragment as MicroVideoPlayFragment).setOnRootClick {
                                if(mVideoView==null)
                                    return@setOnRootClick
                                if (mVideoView!=null&&mVideoView?.isPlaying() == true) {
                                    mShortVideoListAdapter?.pauseCurVideoView()
                                    (mInfoFragment as? com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment?)?.showPauseView(false)
                                } else {
                                    mShortVideoListAdapter?.startVideoView()
                                    (mInfoFragment as? com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment?)?.showPauseView(true)
                                }
                            }
                            (mInfoFragment as MicroVideoPlayFragment).onSeekChanged { cProgress -> this@ShortVideoActivity.onSeekChanged(cProgress) }
                        }
                    }
                }
                2,7 -> {
                    // The living overlay shows the title and receives only the item and its index.
                    video_list_title_tv?.setViewVisibility(true)
                    val args = Bundle()
                    args.putSerializable(VIDEO_SHOW_DATA, data)
                    args.putInt(VIDEO_SHOW_INDEX, mCurrentPosition)
                    mInfoFragment = ShortVideoLivingFragment()
                    mInfoFragment?.arguments = args
                }
                else -> {

                }
            }
            mInfoFragment?.let {
                if (mInfoFragment != null) {
                    val fm = supportFragmentManager
                    val ft = fm.beginTransaction()
                    // replace puts it into fl_show_frag under the tag "RoomFragment".
                    // commitAllowingStateLoss avoids an exception when the commit happens after
                    // the state has been saved.
                    ft.replace(R.id.fl_show_frag, it, "RoomFragment")
                            .commitAllowingStateLoss()
                }
            }
        }

        mInfoFragment.let {
            if (mInfoFragment != null) {
                // Fills the overlay for the current item. Sources 1, 3, 4, 5 and 6 request details
                // by videoid, 8 sets the UI straight from the list item, and 2 and 7 call setUi
                // with the item.
                when (from) {
                    1,3, 4, 5, 6 -> {
                        mInfoFragment.let {
                            if (mInfoFragment != null && mInfoFragment is MicroVideoPlayFragment) {
                                (mInfoFragment as MicroVideoPlayFragment).getVideoDetail(data.videoid)
                            }
                        }
                    }
                    8->{
                        mInfoFragment.let {
                            if (mInfoFragment != null && mInfoFragment is MicroVideoPlayFragment) {
                                (mInfoFragment as MicroVideoPlayFragment).setUI(data)
                            }
                        }
                    }
                    2,7 -> {
                        mInfoFragment.let {
                            if (mInfoFragment != null && mInfoFragment is ShortVideoLivingFragment) {
                                (mInfoFragment as ShortVideoLivingFragment).setUi(data, true)
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }

    }

    // On ACTION_DOWN with a MicroVideoPlayFragment showing, a touch above the input field hides
    // the keyboard of the focused view before normal dispatch. Other actions go to the window,
    // then to onTouchEvent.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev?.action == MotionEvent.ACTION_DOWN) {
            var v = currentFocus
            mInfoFragment.let {
                if (mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment) {
                    (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).let {
                            if (isShouldHideInput(ev)) {
                                var imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                                if (imm != null && v != null) {
                                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                                }
                            }
                    }
                }
            }
            return super.dispatchTouchEvent(ev)
        }

        if (window.superDispatchTouchEvent(ev))
            return true
        return onTouchEvent(ev)
    }

    // Returns true when the touch lies above the top edge of the fragment's et_input. For example,
    // with the field's top at y 1800, a touch at 900 gives true and one at 1850 gives false. It
    // returns false without a MicroVideoPlayFragment or its input.
    private fun isShouldHideInput(event: MotionEvent): Boolean {
        var isLocation = false
        (mInfoFragment as? com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment)?.let {
            if((mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).et_input!=null){
                ViewUtils2.getViewLocationInWindow((mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).et_input).let {
                    var location = it
                    if (event.y < location[1]) {
                        isLocation = true
                    }
                }
            }

        }

        return isLocation
    }

    private var isOpenComment = false
    private var needScroll = false
    private var uid = 0L
    private var initPosition = -1
    //视频状态
    private var loadingSuccess = false
    // Values 7 and 8 correspond to FROM_MAIN_HOME_VIDEO_SMALL_SCREEN and FROM_PURE_MODE in the
    // companion object.
    private var from = 1//1:未关注 2：最热  3：用户中心 4:用户动态视频 5：用户消息  6 其他
    private var pageNum = 1
    // Set while a page request is in flight and cleared by each callback.
    private var isLoadingMore = false

    private var shortVideoRoot: View? = null

    //用于记录视频中断
    private var currentPosition = 0L

    private var seekBarIsTouch = false

    public fun setSeekBarIsTouch(seekBarIsTouch: Boolean) {
        this.seekBarIsTouch = seekBarIsTouch
    }

    fun getSeekBarIsTouch() = seekBarIsTouch

    // Stored for finish, which returns the like and comment result only when this is true.
    fun setLoadingSuccess(isSuccessStae: Boolean) {
        loadingSuccess = isSuccessStae
    }

    /**
     * 更新视频进度条
     *
     */
    fun getCurrentProgress(): Int {
        if (mVideoView != null) {
            var progress = 0
            if ((mVideoView?.duration ?: 0).toInt() > 0)
                progress = (currentPosition * 50000 / (mVideoView?.duration
                        ?: 0)).toInt()
            LogUtil.logDebug("getCurrentProgress ========================================== $progress    duration ${mVideoView?.duration}")
            return progress
        }

        return 0

    }

    private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Once scrolling stops, playback switches to the settled item, and the next page is
            // fetched when that item is within the last three. For example, with 20 items,
            // position 17 meets 17 >= 17. isLoadingMore absorbs repeated triggers.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView()
                if (mCurrentPosition >= mItemList.size - 3) {
                    initShortVideoData()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        // Player errors are only logged; playback state is left unchanged.
        LogUtil.logDebug("ZalvoTiaVideoView onError code ${errorInfo?.code}  message ${errorInfo?.msg}")
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only the from 7 source on API 23 and above forwards configuration changes to the
        // adapter.
        if (7 == from && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mShortVideoListAdapter?.onConfigurationChanged()
        }
    }


    override fun finish() {
        // For from 4 with a loaded MicroVideoPlayFragment, the caller receives result code 20 with
        // the start index and the like, praise and comment values. This pairs with request code 19
        // in start.
        if (mInfoFragment != null && 4 == from
                && mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment && (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).currentInfo != null && loadingSuccess) {
            val intent = Intent()
                    .putExtra("position", initPosition)
                    .putExtra("like_num", (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).likeNum())
                    .putExtra("is_praise", (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).like)
                    .putExtra("comment_count", (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).commentCount())
            setResult(20, intent)
            super.finish()
            return
        }
        // For 2 and 7, a copy of the list and the current index are broadcast through EventManager
        // before closing.
        if (mInfoFragment != null && (2== from || 7==from)) {
            val bundle = Bundle()
            bundle.putSerializable("short_video_list", ArrayList(mItemList))
            bundle.putInt("current_position", mCurrentPosition)
            EventManager.getInstance().sendActionWithBundle("action_refresh_home_short_video_position", bundle)
            super.finish()
        } else {
            super.finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no overlay yet, any key finishes the activity before the default handling runs.
        if (mInfoFragment == null) {
            finish()
            return super.onKeyDown(keyCode, event)
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with a micro overlay first closes an open comment panel and otherwise finishes;
            // either way the key is reported as not consumed. A living overlay gets the default
            // back handling.
            if (mInfoFragment is com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment) {
                if ((mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).isShowCommentFragment) {
                    (mInfoFragment as com.ixvavel.sixninexiu.fragment.MicroVideoPlayFragment).commentFragmentClose()
                } else
                    finish()
                return false
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }

        return super.onKeyDown(keyCode, event)
    }


    companion object {

        /**
         * Packs all arguments into extras read by initViews. A null context does nothing. Only an
         * Activity context with from 4 starts for a result (request 19), matching setResult(20) in
         * finish.
         */
        fun start(context: Context?, from: Int = 1, currentPosition: Int=0, uid: Long=0L, pageNum: Int=1, isOpenComment: Boolean=false, videoList: ArrayList<VideoRoomBean.VideoInfo>?=null, needScroll: Boolean=false) {
            LogUtil.logDebug("onActivityResult test ======================= currentPosition $currentPosition")
            if (context != null) {
                val startIntent = Intent(context, ShortVideoActivity::class.java)
                val args = Bundle()
                args.putInt(FROM, from)
                args.putInt(PAGE_NUM, pageNum)
                args.putInt(CURRENT_POSITION, currentPosition)
                args.putLong(UID, uid)
                args.putBoolean(IS_OPEN_COMMENT, isOpenComment)
                args.putBoolean(NEED_SCROLL, needScroll)
                args.putSerializable(SHORT_VIDEO_LIST, videoList)
                startIntent.putExtras(args)
                if (context is Activity && from == FROM_DYNAMIC_VIDEO) {
                    context.startActivityForResult(startIntent, 19)
                } else
                    context.startActivity(startIntent)
            }
        }

        /**
         * The first two keys carry fragment arguments in loadFragment, and the rest name the
         * intent extras read in initViews. IS_OPEN_COMMENT and FROM are used in both places.
         */
        const val VIDEO_SHOW_DATA: String = "live_show_data"
        const val VIDEO_SHOW_INDEX: String = "live_show_index"
        const val IS_OPEN_COMMENT = "is_open_comment"
        const val CURRENT_POSITION = "current_position"
        const val FROM = "from"
        const val PAGE_NUM = "page_num"
        const val NEED_SCROLL = "need_scroll"
        const val UID = "uid"
        const val SHORT_VIDEO_LIST="short_video_list"
        /**
         * The values of from that initShortVideoData, loadFragment, onPause, finish and
         * onConfigurationChanged branch on.
         */
        const val FROM_ATTENTION_VIDEO_LIST = 1
        const val FROM_HOME_VIDEO_LIST = 2
        const val FROM_PERSON_VIDEO_LIST = 3
        const val FROM_DYNAMIC_VIDEO = 4
        const val FROM_DYNAMIC_MESSAGE_VIDEO = 5
        const val FROM_OTHER = 6
        const val FROM_MAIN_HOME_VIDEO_SMALL_SCREEN = 7
        const val FROM_PURE_MODE= 8
    }
}
