/*
 * Shows one post (a Dynamic) in detail with its paged comments, and lets the viewer like it,
 * follow its author, comment or reply, delete comments, send a greeting and open live rooms,
 * profiles, photos and short video. onViewCreated reads the post id and flags from the host
 * activity's intent extras, wires the views, then fetches the detail and the first comment page
 * through DynamicRepository. The detail callback stores the post in data and fans out into setters
 * that bind the header, counters, text, greeting button and one media container chosen by type.
 * Comment paging shares comments, pageNumber, isLoading and isHaveMoreComment. Inline video starts
 * one second after resume or bind, stops on pause and is released with the view.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity
import com.ixvavel.sixninexiu.activity.ShortVideoActivity
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity
import com.ixvavel.sixninexiu.adapter.AnchorDynamicLoveAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.block.MonitorTextView
import com.ixvavel.sixninexiu.common.util.MBInputEditText
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.AutoSoftImgView
import com.ixvavel.sixninexiu.view.DynamicNestedScrollView
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibilityAll
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import app.util.DensityUtil2
import app.core.AppGlobals
import app.config.LabelConstants
import app.ui.popup2.CommentReportPopup
import app.pass.view.ScalableImageSpan
import app.audio.AudioPlayerSingleton
import app.audio.DynamicHelper
import app.audio.DynamicRepository
import app.audio.DynamicState
import app.banner.ScreenCaptureHelper
import app.data.Analytics
import app.event.EventManager
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.EmojiSpanManager as EmojiManager2
import app.util.FacePanel
import app.util.GlideImageLoader
import app.util.LiveUserActionManager
import app.util.Logger
import app.util.ScreenUtil2
import app.util.TimeUtils2
import app.util.ToastUtils3
import n.f0.a.m.chat.IntentExtraKeys
import app.util.KeyboardUtil

/**
 * The fragment is its own item-child click and long-click listener for the comment adapter, so
 * reply, delete, profile and report taps inside comment rows all arrive in onItemChildClick and
 * onItemChildLongClick, keyed by the tapped child's view id.
 */
class DynamicDetailNewFragment : BaseFragment(), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * One shared emoji parser instance, handed to the comment adapter and also used to turn emoji
     * codes in the post text into spans.
     */
    private val mSmileyParser = EmojiManager2.getInstance()

    /**
     * Zero-based index of the next comment page to request. It advances only when a fetch
     * succeeds, and refresh, posting a comment and deleting one reset it to 0, so the next
     * successful page replaces the list instead of appending to it.
     */
    private var pageNumber = 0
    /**
     * Set just before a comment request and cleared in both callbacks. While it is true,
     * getDynamicCommentData returns without requesting, so the scroll listener, which fires on
     * every scroll step near the bottom, asks for one page at a time.
     */
    private var isLoading = false
    /**
     * Read from the PARAMS_IS_ANCHOR extra, default 0. When it is 1, the adapter gets true and the
     * delete paths skip the own-comment check; any other value limits deletion to the viewer's own
     * comments.
     */
    private var isAnchor = 0
    /**
     * Read from the PARAMS_ID extra, default 0. Used for the detail, comment list, like, comment
     * post and report calls; post deletion uses the loaded post's own dynamicid instead.
     */
    private var dynamicId : Long = 0L

    private var toPage = 1
    /**
     * Replaced by a fresh popup on every long press, so it only ever refers to the last pressed
     * comment.
     */
    private var commentReportPopWindow: CommentReportPopup? = null
    /**
     * Becomes true on each successful comment page and false when a fetch ends in the failure
     * callback; the scroll listener requests further pages only while it is true.
     */
    private var isHaveMoreComment = true

    /**
     * STATUS_NORMAL until the scroll offset passes margin, then STATUS_SCROLL. The listener
     * compares against it so setTopStatus runs only when the state actually flips, not on every
     * scroll event.
     */
    private var currentStatus = STATUS_NORMAL
    /**
     * The 56 dp scroll threshold in pixels, set in setTopTitleChange; on a density of 3.0 it is
     * 168 px. It stays 0 if the context was missing at that point.
     */
    var margin = 0
    /**
     * Wraps the ivAnchor image, created in initView. setDynamicDetailData loads the avatar and
     * head frame into it, and its iv_head click opens either the live room or the profile.
     */
    private var headImg: HeadBoxView? = null

    /**
     * The post last delivered by the detail request; null until the first response. Handlers read
     * it through safe calls, and like, follow, comment posting and the unfold toggle update fields
     * on it in place, so the screen and this object stay consistent until the next refresh
     * replaces it.
     */
    var data: Dynamic?= null

    /**
     * Created only when the activity is present in initView, so every adapter path checks it for
     * null first.
     */
    private var commentAdapter: AnchorDynamicLoveAdapter?= null
    /**
     * The comment whose content was last tapped, used to decide between deleting it and replying
     * to it.
     */
    private var mCommentData: CommentData?= null

    /**
     * Layout manager of the comment list; the scroll listener asks it for the last fully visible
     * row to decide when to load the next page.
     */
    private var manager: LinearLayoutManager?= null

    /**
     * The list the adapter displays. It is changed in place and followed by notifyDataSetChanged,
     * so the adapter keeps the same list instance across pages and refreshes.
     */
    private val comments: MutableList<CommentData> = mutableListOf()

    /**
     * Read from the PARAMS_TYPE extra, default 0, and passed unchanged to addComment.
     */
    private var type = 0

    /**
     * Emoji panel bound to the comment input and faceStub. Whenever it is hidden or shown,
     * ivCommentEmoji is switched between its normal and selected icons to match.
     */
    private var faceManager: FacePanel?= null

    /**
     * Created on the first 401 or 402 answer to a greeting and reused afterwards; onDestroyView
     * dismisses it and sets it back to null.
     */
    var sayHelloSettingDialog: SayHelloSettingDialog?= null

    /**
     * The comment being answered, or null when commenting on the post itself.
     * replyToSomeOneOrDynamic sets it, replyReal sends it, and afterReplyInitView clears it
     * whenever the soft keyboard closes.
     */
    private var replyComment: CommentData?= null

    /**
     * Read on every access, so a login or logout after the fragment was created is reflected in
     * the next request; it is null when no user is signed in.
     */
    private val token: String?
        get() = AppGlobals.currentUser?.token


    /**
     * PARAMS_* are the intent extra keys read in initView; STATUS_* are the two values of
     * currentStatus; Tag prefixes this fragment's log lines.
     */
    companion object {
        const val PARAMS_IS_ANCHOR = "is_anchor"
        const val PARAMS_ID = "id"
        const val PARAMS_TYPE = "type"
        const val PARAMS_PAGE = "toPage"

        const val STATUS_NORMAL = 0
        const val STATUS_SCROLL = 1

        const val Tag = "DynamicDetailNewFragment > "
    }

    /**
     * Makes inline video loop: on completion the player seeks back to 0 and starts again.
     * startPlayVideo attaches it and releaseVideo detaches it.
     */
    private val completionListener = IPlayer.OnCompletionListener {
        if(findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView) != null){
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).seekTo(0L)
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).startPlay()
        }
    }
    /**
     * Held as one instance so that the exact Runnable posted by playVideo can be removed again in
     * onPause.
     */
    private val startPlayRunnable = Runnable { startPlayVideo() }

    /**
     * Inflated without a parent and without attaching; the base fragment receives the root view
     * from this method.
     */
    @SuppressLint("InflateParams")
    override fun inflate(inflater: LayoutInflater): View = inflater.inflate(R.layout.fragment_dynamic_detail_new, null, false)

    /**
     * The pending delayed start is removed before stopping, otherwise a start posted less than a
     * second before pausing would still run and play in the background.
     */
    override fun onPause() {
        super.onPause()
        findViewById<FrameLayout>(R.id.ijkPlayerView)?.removeCallbacks(startPlayRunnable)
        releaseVideo(false)
    }

    /**
     * Stopping first and then scheduling a new start restarts video from a clean state. On the
     * first resume data may still be null, and startPlayVideo then does nothing because there is
     * no video URL.
     */
    override fun onResume() {
        super.onResume()
        releaseVideo(false)
        playVideo()
    }

    /**
     * The greeting dialog is dismissed so its window does not outlive the view. The player is
     * fully released here, not just stopped, and the shared audio player is stopped only for audio
     * posts (type 5).
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sayHelloSettingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            sayHelloSettingDialog = null
        }
        releaseVideo(true)
        if (data?.type == 5) {
            AudioPlayerSingleton.stop()
        }
    }

    /**
     * initView must run first: it reads dynamicId from the extras and creates headImg, which
     * initData and initEvent then rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initData()

        initEvent()
    }

    private fun initView() {
        // Missing extras keep the defaults: not anchor, id 0, type 0, page 1.
        activity?.apply {
            intent?.apply {
                extras?.apply {
                    isAnchor = getInt(PARAMS_IS_ANCHOR, 0)
                    dynamicId = getLong(PARAMS_ID, 0)
                    this@DynamicDetailNewFragment.type = getInt(PARAMS_TYPE, 0)
                    toPage = getInt(PARAMS_PAGE, 1)
                }
            }
        }

        // The panel needs the input and the stub view, so it is built after inflation and before
        // any click handler can call show or hide.
        faceManager = FacePanel(context, findViewById<MBInputEditText>(R.id.etCommentInput), findViewById(R.id.faceStub))
        manager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        // The adapter is created only when the fragment is attached to an activity; otherwise the
        // list keeps only its layout manager.
        findViewById<RecyclerView>(R.id.recyComment).apply {
            layoutManager = manager
            activity?.let {
                commentAdapter = AnchorDynamicLoveAdapter(it, comments, mSmileyParser, 1,isAnchor == 1)
                adapter = commentAdapter
                commentAdapter?.setOnItemChildClickListener(this@DynamicDetailNewFragment)
                commentAdapter?.setOnItemChildLongClickListener(this@DynamicDetailNewFragment)
            }
        }

        // Focusing the input closes the emoji panel and resets the icon, so the keyboard and the
        // panel are never both open.
        findViewById<MBInputEditText>(R.id.etCommentInput).setGetFocus {
            if(faceManager?.isFacePanelShowing() == true){
                faceManager?.hide()
                findViewById<ImageView>(R.id.ivCommentEmoji).setImageResource(R.drawable.ic_dynamic_input_emoji)
            }
        }

        // A tap on the scrolling content closes both the emoji panel and the keyboard.
        findViewById<DynamicNestedScrollView>(R.id.nestedScrollView).onScrollViewClick = {
            if (faceManager?.isFacePanelShowing() == true){
                faceManager?.hide()
                findViewById<ImageView>(R.id.ivCommentEmoji).setImageResource(R.drawable.ic_dynamic_input_emoji)
            }
            KeyboardUtil.hideSoftKeyboard(findViewById<MBInputEditText>(R.id.etCommentInput))
        }

        activity?.apply {
            // HeadBoxView is bound to the ivAnchor image found in the fragment's view, so it must
            // be created after inflation.
            headImg = HeadBoxView(this)
        }

        headImg?.bindHeadView(
                view?.findViewById<ImageView>(com.zalvotia.oaid.R.id.ivAnchor))

        setTopTitleChange()

        // Pull to refresh restarts paging at page 0 and stops inline video. Rebinding the detail
        // runs setDynamicContainer again, which schedules playback for video posts.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setOnRefreshListener {
            pageNumber = 0
            releaseVideo(false)
            getDynamicDetailData()
            getDynamicCommentData()
        }

        // The listener is registered on the activity. Every keyboard close discards the typed text
        // and the reply target through afterReplyInitView.
        SoftKeyBoardUtil.softKeyboardStateHelper(activity, object: SoftKeyBoardUtil.SoftKeyboardStateListener{
            override fun onSoftKeyboardClosed() {

                afterReplyInitView()
            }

            override fun onSoftKeyboardOpened() {
            }
        })
        findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView)?.setDisplayMode(1, false)
    }

    private fun initEvent() {

        findViewById<RippleImageButton>(R.id.btDetailLeft).setOnClickListener {
            activity?.finish()
        }

        // Signed-out users get the login tip. If the author is live (isplay 1), the room is opened
        // with rid copied from the post; otherwise the post id is recorded in DynamicState and the
        // author's profile opens.
        headImg?.iv_head?.setOnClickListener {
            if (AppGlobals.currentUser == null) {
                activity?.let { AppNavigator.showLoginTip(it, it.resources.getString(R.string.live_login_audience)) }
                return@setOnClickListener
            }
            if (data?.isplay == 1) {
                // room
                data?.info?.rid = data?.rid?.toString()
                data?.info?.enterFrom = LabelConstants.ENTER_FROM_DYNAMIC
                AppNavigator.openRoom(context, data?.info)
            } else {
                // 个人信息页
                data?.let { DynamicState.setDynamicId(it.dynamicid.toString()) }
                PersonalInforActivity.start(context, true, data?.info?.uid)
            }
        }

        findViewById<ImageView>(R.id.ivMore).setOnClickListener(DynamicShareClickListener(this))

        // The same toggle state is read back by setDynamicDetailData when the post is rebound.
        findViewById<TextView>(R.id.tvMore).setOnClickListener {
            if(data?.isUnfold == true){
                data?.isUnfold = false
                // The toggle switches between 5 and 50 lines and stores the state in isUnfold,
                // which setDynamicDetailData reads back on rebind.
                findViewById<MonitorTextView>(R.id.tvContent).maxLines = 5
                findViewById<TextView>(R.id.tvMore).text = "展开"
            }else{
                data?.isUnfold = true
                findViewById<MonitorTextView>(R.id.tvContent).maxLines = 50
                findViewById<TextView>(R.id.tvMore).text = "收起"
            }
        }

        // Starts a comment on the post itself, with no reply target.
        findViewById<TextView>(R.id.tvCommentNumber).setOnClickListener {
            replyToSomeOneOrDynamic()
        }

        findViewById<TextView>(R.id.tvCommentSubmit).setOnClickListener {
            replyReal()
        }

        // Opening the panel hides the keyboard and shows the panel 100 ms later through the icon
        // view's queue, not at once. Closing it refocuses the input and raises the keyboard.
        findViewById<LinearLayout>(R.id.llCommentEmoji).setOnClickListener {
            if (faceManager?.isFacePanelShowing() == true){
                findViewById<ImageView>(R.id.ivCommentEmoji).setImageResource(R.drawable.ic_dynamic_input_emoji)
                faceManager?.hide()
                findViewById<MBInputEditText>(R.id.etCommentInput).requestFocus()
                KeyboardUtil.showSoftKeyboard(findViewById<MBInputEditText>(R.id.etCommentInput))
            }else{
                findViewById<ImageView>(R.id.ivCommentEmoji).setImageResource(R.drawable.ic_dynamic_input_emoji_selected)
                KeyboardUtil.hideSoftKeyboard(findViewById<MBInputEditText>(R.id.etCommentInput))
                findViewById<ImageView>(R.id.ivCommentEmoji)?.postDelayed({
                    faceManager?.show()
                }, 100)
            }
        }

        // Checks run in order: a rapid repeat tap is ignored, signed-out users get the login tip,
        // a post with dynamicid -1 or status "0" is refused as under review, and only an unliked
        // post sends a like request.
        findViewById<TextView>(R.id.tvLikeNumber).setOnClickListener {

            if (AppNavigator.isRecentlyTapped()) {
                return@setOnClickListener
            }

            if (!ZalvoTiaApplication.sessionManager.isLoggedIn()) {
                AppNavigator.showLoginTip(activity, AppGlobals.appContext.getString(R.string.login_dynam))
                return@setOnClickListener
            }

            if(data?.dynamicid == -1L || data?.status == "0") {
                ToastUtils3.showToast(context, "动态审核中，无法操作！")
                return@setOnClickListener
            }

            if((data?.ispraise ?: 0) == 0){
                likeTheDynamic()
            }else{
                ToastUtils3.showToast(context, "您已经喜欢过了")
            }
        }

        findViewById<RoundTextView>(R.id.tvAttention).setOnClickListener {
            followTheDynamic()
        }

        findViewById<RoundTextView>(R.id.tvAttentionTop).setOnClickListener {
            followTheDynamic()
        }

        // 直播
        findViewById<RoundTextView>(R.id.tvLiving).setOnClickListener {

            if(AppGlobals.currentUser == null){
                AppNavigator.showLoginTip(activity, getString(R.string.live_login_audience))
                return@setOnClickListener
            }else if( data != null){
                data?.info?.enterFrom = LabelConstants.ENTER_FROM_DYNAMIC
                if (data?.info != null && data?.isplay == 1) {
                    data?.info?.rid = data?.rid.toString()
                    AppNavigator.openRoom(context, data?.info)
                } else if (data?.info != null && data?.info?.at_room != null && data?.info?.at_room?.toLong()!! > 0L) {
                    // at_room is converted to a Long and then to a string so the room id has no
                    // fractional part.
                    data?.info?.rid = data?.info?.at_room?.toLong().toString()
                    AppNavigator.openRoom(context, data?.info)
                }
            }
        }
    }

    /**
     * The detail and the first comment page are requested together and may arrive in either order,
     * since each callback only touches its own views.
     */
    private fun initData() {
        getDynamicDetailData()
        getDynamicCommentData()
    }

    /**
     * When the detail request fails, the host activity is finished rather than showing an empty
     * screen.
     */
    private fun getDynamicDetailData() {
        DynamicRepository.fetchDynamicDetail(
                dynamicId,
                token,
                { dynamic -> setDynamicDetailData(dynamic) },
                { activity?.finish() }
        )
    }
    /**
     * Loads one page and either replaces or extends comments, depending on whether pageNumber is
     * 0.
     */
    private fun getDynamicCommentData() {
        if (isLoading) return
        isLoading = true
        Logger.logDebugTagged(Tag, "comment : 加载数据...")
        DynamicRepository.fetchComments(
                dynamicId,
                token,
                pageNumber,
                { comments ->
                    Logger.logDebugTagged(Tag, "${comments.size}")
                    // Success path, for example first load: page 0 clears the list, adds the
                    // results, shows the list and sets pageNumber to 1; the next scroll-triggered
                    // call asks for page 1 and appends.
                    Logger.logDebugTagged(Tag, "comment : has more...")
                    isHaveMoreComment = true
                    if (pageNumber == 0) {
                        this.comments.clear()
                    }
                    this.comments.addAll(comments)
                    commentAdapter?.notifyDataSetChanged()
                    showEmptyCommentView(false)
                    pageNumber++
                    isLoading = false

                    // The refresh spinner is stopped in both callbacks, so a pull to refresh never
                    // stays open.
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                },
                {
                    // The failure callback is treated as the end of the list. Only when it happens
                    // on page 0 is the empty view shown, so reaching the end of later pages keeps
                    // the comments already loaded.
                    Logger.logDebugTagged(Tag, "comment : no more...")
                    isHaveMoreComment = false
                    if (pageNumber == 0) {
                        showEmptyCommentView(true)
                    }
                    isLoading = false
                    findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.finishRefresh()
                }
        )
    }
    /**
     * Binds every part of the post and is run on first load and again on each refresh, so each
     * branch sets both the shown and the hidden state instead of assuming a fresh layout.
     */
    private fun setDynamicDetailData(b: Dynamic) {
        data = b
        b.info?.let { info ->
            if (headImg?.iv_head != null) {
                // The avatar goes into both the header and the top bar copy, and the nickname
                // likewise, so either bar shows the same author when setTopStatus swaps them.
                GlideImageLoader.loadCircleImg(context, info.headimage, headImg?.iv_head)
            }
            GlideImageLoader.loadCircleImg(context, info.headimage, findViewById(R.id.ivAnchorTop))
            headImg?.setScale(1.4f)
            headImg?.setHeadFrame(b.info.headframe)
            findViewById<TextView>(R.id.tvNickName)?.text = info.nickname
            findViewById<TextView>(R.id.tvNickNameTop)?.text = info.nickname
        }

        // addtime is rendered as a relative time by TimeUtils2.timeAgo.
        findViewById<TextView>(R.id.tvTime)?.text = TimeUtils2.timeAgo(b.addtime)

        findViewById<ImageView>(R.id.ivVip)?.setVisibleOrHidden(b.headimgAuth == 1)

        // like layout
        setDynamicLike(b)

        if (b.replynum > 0L) {
            // A zero count shows the plain comment label instead of the number; the bottom counter
            // always shows the number in parentheses.
            findViewById<TextView>(R.id.tvCommentNumber)?.text = b.replynum.toString()
        } else {
            findViewById<TextView>(R.id.tvCommentNumber)?.text = "评论"
        }

        // comment number bottom
        findViewById<TextView>(R.id.tvCommentNumberBottom)?.text = "(${b.replynum})"

        // 直播
        if (context != null && (b.isplay == 1 || b.info != null && b.info.at_room != null && b.info.at_room > 0)) {
            // The live indicator shows when the author is live (isplay 1) or sits in a room
            // (at_room above 0); the same two conditions decide the room in the tvLiving click
            // handler.
            GlideImageLoader.loadResIdNormal(context, R.drawable.gif_dynamic_liveing, findViewById<ImageView>(R.id.ivLiving))
            findViewById<View>(R.id.tvLiving).setVisibleOrHidden(true)
            findViewById<View>(R.id.ivLiving).setVisibleOrHidden(true)
        } else {
            findViewById<View>(R.id.tvLiving).setVisibleOrHidden(false)
            findViewById<View>(R.id.ivLiving).setVisibleOrHidden(false)
        }

        // sex and age
        if (b.age.toInt() > 0) {
            // age is a String parsed with toInt, and only a value above 0 shows the badge; setSex
            // can still hide it again for an unknown sex value.
            findViewById<TextView>(R.id.tvAge).setVisibleOrHidden(true)
            findViewById<TextView>(R.id.tvAge)?.text = b.age
            setSex(b.sex)
        } else {
            findViewById<TextView>(R.id.tvAge).setVisibleOrHidden(false)
        }

        if (b.info != null && b.info.online_status >= 1) {
            // Any online_status of 1 or more counts as online.
            findViewById<View>(R.id.tvOnLine).setVisibleOrHidden(true)
        } else {
            findViewById<View>(R.id.tvOnLine).setVisibleOrHidden(false)
        }

        // attention
        if (b.isfollow == 1L || TextUtils.equals(b.info?.uid, AppGlobals.currentUser?.uid?.toString())) {
            // Both follow buttons hide when the viewer already follows the author or is the
            // author, with the uid compared as a string.
            findViewById<RoundTextView>(R.id.tvAttention).setVisibleOrHidden(false)
            findViewById<RoundTextView>(R.id.tvAttentionTop).setVisibleOrHidden(false)
        } else {
            findViewById<RoundTextView>(R.id.tvAttention).setVisibleOrHidden(true)
            findViewById<RoundTextView>(R.id.tvAttentionTop).setVisibleOrHidden(true)
        }

        // address
        if (TextUtils.isEmpty(b.address)) {
            findViewById<TextView>(R.id.tvAddress).setVisibleOrHidden(false)
        } else {
            findViewById<TextView>(R.id.tvAddress).setVisibleOrHidden(true)
            findViewById<TextView>(R.id.tvAddress)?.text = b.address
        }

        // Records whether the total count is shown, so the friend count gets a " · " separator
        // only when it follows another count. For example, view_num 0 and fview_num 3 on a video
        // post show only the friend text with no separator.
        var showLeft = false
        if (b.view_num <= 0) {
            findViewById<TextView>(R.id.tvSee).setVisibleOrHidden(false)
        } else {
            findViewById<TextView>(R.id.tvSee).setVisibleOrHidden(true)
            showLeft = true
            // Audio (5) and video (10) posts count plays; all other types count views.
            findViewById<TextView>(R.id.tvSee)?.text = if (b.type == 5 || b.type == 10) "${DynamicHelper.formatCount(b.view_num)}次播放" else "${DynamicHelper.formatCount(b.view_num)}次浏览"
        }
        if (b.fview_num <= 0) {
            findViewById<TextView>(R.id.tvFSee).setVisibleOrHidden(false)
        } else {
            findViewById<TextView>(R.id.tvFSee).setVisibleOrHidden(true)
            // This first text is always replaced by one of the two branches below, which add the
            // formatted count and the separator.
            findViewById<TextView>(R.id.tvFSee)?.text = "${b.fview_num}次好友播放"
            if (b.type == 5 || b.type == 10) {
                findViewById<TextView>(R.id.tvFSee)?.text = if (showLeft) " · ${DynamicHelper.formatCount(b.fview_num)}次好友播放" else "${DynamicHelper.formatCount(b.fview_num)}次好友播放"

            } else {
                findViewById<TextView>(R.id.tvFSee)?.text = if (showLeft) " · ${DynamicHelper.formatCount(b.fview_num)}次好友浏览" else "${DynamicHelper.formatCount(b.fview_num)}次好友浏览"
            }
        }

        // System posts (type 4) get their text from setDynamicSystemView, which hides tvContent
        // and tvMore.
        if (b.type != 4) {
            // Posted so the text is measured after layout. maxLines is first raised to 50 so
            // lineCount reflects the full text, up to 50 lines, before the collapse decision.
            findViewById<MonitorTextView>(R.id.tvContent)?.post {
                findViewById<MonitorTextView>(R.id.tvContent)?.maxLines = 50
                if (!TextUtils.isEmpty(b.content)) {
                    findViewById<MonitorTextView>(R.id.tvContent).setVisibleOrHidden(true)
                    val st = SpannableStringBuilder(b.content)
                    findViewById<MonitorTextView>(R.id.tvContent)?.text = mSmileyParser.replaceEmojis(st, findViewById<MonitorTextView>(R.id.tvContent))

                    // The first measured line count is cached on the Dynamic object. A rebind of
                    // the same object keeps it, while a refresh brings a new object that is
                    // measured again.
                    if (b.lines == 0) {
                        b.lines = findViewById<MonitorTextView>(R.id.tvContent)?.lineCount ?: 0 //得到当前layout的行数
                    }
                    // The toggle shows when either the current or the cached count exceeds 5. For
                    // example, an 8 line text shows the toggle and is cut to 5 lines unless
                    // isUnfold is set.
                    if ((findViewById<MonitorTextView>(R.id.tvContent)?.lineCount ?: 0) <= 5 && b.lines <= 5) {
                        findViewById<TextView>(R.id.tvMore).setVisibleOrHidden(false)
                    } else {
                        findViewById<TextView>(R.id.tvMore).setVisibleOrHidden(true)
                        if (b.isUnfold) {
                            findViewById<MonitorTextView>(R.id.tvContent)?.maxLines = 50
                            findViewById<TextView>(R.id.tvMore)?.text = "收起"
                        } else {
                            findViewById<MonitorTextView>(R.id.tvContent)?.maxLines = 5
                            findViewById<TextView>(R.id.tvMore)?.text = "展开"
                        }
                    }
                } else {
                    findViewById<MonitorTextView>(R.id.tvContent).setVisibleOrHidden(false)
                }
            }
        }

        // 打招呼
        setSayHello(b)

        setDynamicContainer(b)
    }

    /**
     * With no argument it starts a comment on the post. Replying to one's own comment is refused
     * before the input is touched; otherwise the input is focused, the keyboard is raised and the
     * hint names the target.
     */
    private fun replyToSomeOneOrDynamic(comment: CommentData? = null) {
        if (comment != null && TextUtils.equals(AppGlobals.currentUser?.uid?.toString(), comment.uid.toString())) {
            ToastUtils3.showToast("不能回复自己!")
            return
        }
        findViewById<MBInputEditText>(R.id.etCommentInput).requestFocus()
        KeyboardUtil.showSoftKeyboard(findViewById<MBInputEditText>(R.id.etCommentInput))
        findViewById<EditText>(R.id.etCommentInput).hint =
                if(comment == null) "发表评论" else "回复:  ${comment.nickname}"
        replyComment = comment
    }

    /**
     * setCompoundDrawables uses the drawable bounds exactly as given, so each icon is sized to its
     * intrinsic minimum before it is set.
     */
    private fun setDynamicLike(data: Dynamic) {
        if (data.ispraise == 1) {
            context?.let {
                val drawable = ContextCompat.getDrawable(it, R.drawable.ic_dynamic_like_selected)?.apply {
                    setBounds( 0, 0, minimumWidth, minimumHeight)
                }
                findViewById<TextView>(R.id.tvLikeNumber)?.setCompoundDrawables(drawable, null, null, null)
            }
        } else {
            context?.let {
                val drawable = ContextCompat.getDrawable(it, R.drawable.ic_dynamic_like_normal)?.apply {
                    setBounds( 0, 0, minimumWidth, minimumHeight)
                }
                findViewById<TextView>(R.id.tvLikeNumber)?.setCompoundDrawables(drawable, null, null, null)
            }
        }
        // A count of 0 shows the like label instead of the number.
        if (data.upnum > 0L) {
            findViewById<TextView>(R.id.tvLikeNumber)?.text = data.upnum.toString()
        } else {
            findViewById<TextView>(R.id.tvLikeNumber)?.text = "喜欢"
        }
    }

    /**
     * 打招呼
     */
    private fun setSayHello(b: Dynamic) {
        // The greeting button is hidden on the viewer's own post, but its click listener is still
        // attached.
        if (TextUtils.equals(AppGlobals.currentUser?.uid?.toString(), b.info.uid)) {
            findViewById<DynamicSayHelloView>(R.id.ivHello)?.setViewVisible(false)
        } else {
            findViewById<DynamicSayHelloView>(R.id.ivHello)?.setViewVisible(true)
        }
        findViewById<DynamicSayHelloView>(R.id.ivHello)?.setOnClickListener {
            // privateChatBind is checked in order: 1 shows the identity dialog with code "9002"
            // and the phone binding tip, 2 with "9003" and the face binding tip, 9004 calls
            // exitActivity, and any other value goes on to the server check.
            if (AppGlobals.currentUser?.privateChatBind == 1) {
                context?.let {
                    AccountIdentityDialog.showDialog(
                            it,
                            "9002",
                            it.getString(R.string.dialog_binding_phone_tips)
                    )
                }
                return@setOnClickListener
            }
            if (AppGlobals.currentUser?.privateChatBind == 2) {
                context?.let {
                    AccountIdentityDialog.showDialog(
                            it,
                            "9003",
                            it.getString(R.string.dialog_binding_face_tips)
                    )
                }
                return@setOnClickListener
            }
            if (AppGlobals.currentUser?.privateChatBind == 9004) {
                AppNavigator.exitActivity(context)
                return@setOnClickListener
            }
            Analytics.onEventGlobal("999105")
            // The server answer decides the next screen: 200 and 600 open the greeting chat, 401
            // and 402 show the settings dialog, 601 opens the half-screen greeting page, and any
            // other code shows its message if there is one.
            ServerApi.getInstance().queryMessageAcceptance(b.info.uid,object: LiveCallbacks.IntStringCallback {
                override fun getData(code: Int, message: String?) {
                    when (code) {
                        200, 600 -> {
                            // The Bundle carries chat_type 3 and a ChatInfo of type 1 built from
                            // the author's uid and nickname under the shared chat info key.
                            val intent = Bundle()
                            intent.putInt("chat_type", 3)
                            val info = ChatInfo()
                            info.type = 1
                            info.id = b.info.uid
                            info.chatName = b.info.nickname
                            intent.putSerializable(IntentExtraKeys.BundleKeys.getChatInfoKey(), info)
                            HelloChatActivity.start(view.context, intent)
                        }
                        401 -> {
                            activity?.let {
                                // One dialog instance serves both 401 and 402; it is created once
                                // and shown only when it is not already visible, so repeated taps
                                // do not stack dialogs.
                                if (sayHelloSettingDialog == null) {
                                    sayHelloSettingDialog = SayHelloSettingDialog(it)
                                }
                                if (sayHelloSettingDialog?.isShowing == false) {
                                    sayHelloSettingDialog?.show(code, message)
                                }
                            }
                        }
                        402 -> {
                            activity?.let {
                                if (sayHelloSettingDialog == null) {
                                    sayHelloSettingDialog = SayHelloSettingDialog(it)
                                }
                                if (sayHelloSettingDialog?.isShowing == false) {
                                    sayHelloSettingDialog?.show(code, message)
                                }
                            }
                        }
                        601 -> {
                            val anchorInfo = AnchorInfo().apply {
                                uid = b.info.uid
                                nickname = b.info.nickname
                                headframe = b.info.headframe

                                // headframeFullUrl receives the same headframe value as headframe.
                                headframeFullUrl = b.info.headframe
                            }
                            activity?.let {
                                SayHelloHalfActivity.start(it,anchorInfo)
                            }
                        }
                        else -> {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils3.showInfoToast(message)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows exactly one media container and hides the other three: 5 is audio, 10 is video, 4 is a
     * system message, and every other type is treated as photos.
     */
    private fun setDynamicContainer(b: Dynamic) {
        when(b.type){
            5 -> {
                // audio
                findViewById<View>(R.id.containerAudio).setVisibleOrHidden(true)
                setVisibilityAll(false,
                        findViewById(R.id.containerSystem),
                        findViewById(R.id.containerImages),
                        findViewById(R.id.containerVideo))
                // An audio post without a voice URL hides the audio container too, leaving no
                // media area at all.
                if (b.voice_url.isNullOrBlank()) {
                    findViewById<View>(R.id.containerAudio).setVisibleOrHidden(false)
                } else {
                    findViewById<AudioItemView>(R.id.containerAudio)
                            .setAudioItemSource(b.voice_url ?: return, b.voice_duration)
                }
            }
            10 -> {
                // video
                findViewById<View>(R.id.containerVideo).setVisibleOrHidden(true)
                setVisibilityAll(false,
                        findViewById(R.id.containerSystem),
                        findViewById(R.id.containerImages),
                        findViewById(R.id.containerAudio))

                b.shortvideo?.let {
                    // The duration string is parsed to a number and truncated by toInt before
                    // formatting, so "15.8" becomes 15.
                    findViewById<TextView>(R.id.tvVideoTime).text = AppNavigator.formatDuration(AppNavigator.parseDouble(it.duration).toInt())
                    GlideImageLoader.loadRoundCornerImg(context, it.videoImage, findViewById<ImageView>(R.id.ivVideoCover), R.drawable.anthor_moren, DensityUtil2.dpToPx(6f))
                }
                // A tap records a view only for a real id (not 0 or -1), then opens the short
                // video screen with a one-item list. Any exception, such as missing short video
                // data or a non-numeric videoid, is caught and the tap does nothing.
                findViewById<View>(R.id.containerVideo).setOnClickListener {
                    if (b.dynamicid != 0L && b.dynamicid != -1L) {
                        DynamicHelper.recordDynamicView(b.dynamicid)
                    }
                    try {
                        val video = VideoRoomBean.VideoInfo()
                        video.videoid = b.shortvideo.videoid.toInt()
                        video.videourl = b.shortvideo.videoUrl
                        val list = ArrayList<VideoRoomBean.VideoInfo>()
                        list.add(video)
                        ShortVideoActivity.start(context, 4, 0, 0L, 1, false, list, false)
                    } catch (e: Exception) {
                    }
                }

                // Inline playback is scheduled here as well as in onResume, so a post that arrives
                // after resume still starts playing.
                playVideo()
            }
            4 -> {
                // system
                findViewById<View>(R.id.containerSystem).setVisibleOrHidden(true)
                setVisibilityAll(false,
                        findViewById(R.id.containerAudio),
                        findViewById(R.id.containerImages),
                        findViewById(R.id.containerVideo))
                setDynamicSystemView(b)
            }
            else -> {
                // photos
                if (findViewById<AutoSoftImgView>(R.id.containerImages) != null) {
                    // The photo grid is sized to the screen width minus 32 dp; on a 1080 px wide
                    // screen at density 3.0 that gives 1080 - 96 = 984 px.
                    findViewById<View>(R.id.containerImages).setVisibleOrHidden(true)
                    setVisibilityAll(false,
                            findViewById(R.id.containerSystem),
                            findViewById(R.id.containerAudio),
                            findViewById(R.id.containerVideo))
                    findViewById<AutoSoftImgView>(R.id.containerImages).layoutParams.width = ScreenUtil2.getScreenWidth(
                            context
                    ) - DensityUtil2.dpToPx(32f)
                    findViewById<AutoSoftImgView>(R.id.containerImages).setPhotos(b.photo, true)
                    findViewById<AutoSoftImgView>(R.id.containerImages).setAsivClickListener { currentPosition, thumbnailURL, imgSrcViewS, buttonShow ->
                        val intent = Intent(context, AlbumBrowerActivity::class.java)
                        // The browser gets the tapped position and every large URL. A missing URL
                        // becomes an empty string so list indices still match photo positions.
                        intent.putExtra("curPosition", currentPosition)
                        intent.putExtra("dynamicType", 1)
                        val list = ArrayList<String>()
                        b.photo?.forEach { photo -> list.add( photo.picturelargeurl ?: "") }
                        intent.putStringArrayListExtra("photoList", list)
                        activity?.startActivity(intent)
                        activity?.overridePendingTransition(R.anim.zoom_in, 0)
                    }
                }
            }
        }
    }

    // 系统动态
    private fun setDynamicSystemView(b: Dynamic) {
        // content of a system post is JSON parsed into DynamicSystemMsg. Malformed JSON yields
        // null, which hides both icons and clears the description.
        setVisibilityAll(false,
                findViewById<MonitorTextView>(R.id.tvContent),
                findViewById<TextView>(R.id.tvMore))
        val gson = GsonBuilder().create()
        val msg = try
            {
                gson.fromJson(b.content, DynamicSystemMsg::class.java)
            }
            catch (e : JsonSyntaxException) {
            e.printStackTrace()
                null
            }
        if (msg != null) {
            // Type 1 is a level-up. The avatar URL is stored in the image's tag, and a rebind with
            // the same URL returns early, leaving the image and the text as they were.
            if (msg.type == 1) {
                // level up
                if (findViewById<ImageView>(R.id.ivSystemAnchor).tag != null &&
                        findViewById<ImageView>(R.id.ivSystemAnchor).tag == b.info.headimage) {
                    return
                }
                GlideImageLoader.loadCircleImg(context, b.info.headimage, findViewById<ImageView>(R.id.ivSystemAnchor))
                findViewById<ImageView>(R.id.ivSystemAnchor).tag = b.info.headimage
                findViewById<ImageView>(R.id.ivSystemTag).setImageResource(R.drawable.system_msg_leveup)
                val level = "${msg.level}"
                // A space is put before the level number, and an image span runs from the first
                // occurrence of the number to the end of the text. For level 12 in "Level 12
                // reached" the text becomes "Level  12 reached", start is 7, and the span covers
                // "12 reached".
                val content = msg.content.replace(level, " "+level)
                val start = content.indexOf(level)
                val builder = SpannableStringBuilder(content)
                builder.setSpan(ScalableImageSpan(context, AppNavigator.getHostLevelDrawable(msg.level), 0),
                        start,
                        content.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tvSystemDesc).text = builder
            } else if (msg.type == 2) {
                // Type 2 is a guard notice with its own tag icon. It uses the same early return as
                // type 1, and any other type just shows the message text.
                if (findViewById<ImageView>(R.id.ivSystemAnchor).tag != null &&
                        findViewById<ImageView>(R.id.ivSystemAnchor).tag == b.info.headimage) {
                    return
                }
                // guard tip
                GlideImageLoader.loadCircleImg(context, b.info.headimage, findViewById<ImageView>(R.id.ivSystemAnchor))
                findViewById<ImageView>(R.id.ivSystemTag).setImageResource(R.drawable.system_msg_guard)
                findViewById<TextView>(R.id.tvSystemDesc).text = msg.content
            } else {
                findViewById<TextView>(R.id.tvSystemDesc).text = msg.content
            }
        } else {
            findViewById<ImageView>(R.id.ivSystemTag).visibility = View.GONE
            findViewById<ImageView>(R.id.ivSystemAnchor).visibility = View.GONE
            findViewById<TextView>(R.id.tvSystemDesc).text = ""
        }
    }

    /**
     * "1" and "2" choose a sex icon and gradient background and turn the age text white; any other
     * value hides the age badge.
     */
    private fun setSex(sex: String) {
        val resSex: Int?
        val resIdBg: Int?
        when (sex) {
            "1" -> {
                resSex = R.drawable.icon_personal_man
                resIdBg = R.drawable.shape_gradient_man
                context?.let {
                    findViewById<TextView>(R.id.tvAge)?.setTextColor(ContextCompat.getColor(it, R.color.white))
                }
            }
            "2" -> {
                resSex = R.drawable.icon_personal_woman
                resIdBg = R.drawable.shape_gradient_woman
                context?.let {
                    findViewById<TextView>(R.id.tvAge)?.setTextColor(ContextCompat.getColor(it, R.color.white))
                }
            }
            else -> {
                resSex = null
                resIdBg = null
            }
        }
        if (resSex != null && resIdBg != null) {
            context?.let { ctx ->
                val drawable = ContextCompat.getDrawable(ctx, resSex)?.apply {
                    setBounds( 0, 0, minimumWidth, minimumHeight)
                }
                findViewById<TextView>(R.id.tvAge)?.setCompoundDrawables(drawable, null, null, null)
                findViewById<TextView>(R.id.tvAge)?.background = ContextCompat.getDrawable(ctx, resIdBg)
            }
        } else {
            findViewById<TextView>(R.id.tvAge).setVisibleOrHidden(false)
        }
    }

    /**
     * In the normal state only the title shows. Once scrolled, a followed author shows just the
     * nickname and an unfollowed one shows llTop, so followTheDynamic calls this again after a
     * follow to drop the follow button.
     */
    private fun setTopStatus() {

        if (currentStatus == STATUS_NORMAL) {
            findViewById<TextView>(R.id.tvDynamicTitle)?.setVisibleOrHidden(true)
            setVisibilityAll(false,
                    findViewById<TextView>(R.id.tvNickNameTop),
                    findViewById<LinearLayout>(R.id.llTop))
        } else {
            if (data?.isfollow ?: 0L == 1L) {
                findViewById<TextView>(R.id.tvNickNameTop)?.setVisibleOrHidden(true)
                setVisibilityAll(false,
                        findViewById<TextView>(R.id.tvDynamicTitle),
                        findViewById<LinearLayout>(R.id.llTop))
            } else {
                findViewById<LinearLayout>(R.id.llTop)?.setVisibleOrHidden(true)
                setVisibilityAll(false,
                        findViewById<TextView>(R.id.tvDynamicTitle),
                        findViewById<TextView>(R.id.tvNickNameTop))
            }
        }
    }

    /**
     * The scroll listener exists only on API 23 and above; below that neither the top bar switch
     * nor scroll-triggered paging happens. An offset exactly equal to margin changes nothing,
     * which keeps the bar from flickering at the boundary.
     */
    private fun setTopTitleChange() {
        context?.apply {
            margin = dpIntToPx(this, 56)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<DynamicNestedScrollView>(R.id.nestedScrollView)
                    ?.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                        override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                            if (currentStatus != STATUS_SCROLL && scrollY > margin) {
                                currentStatus = STATUS_SCROLL
                                setTopStatus()
                            } else if (currentStatus != STATUS_NORMAL && scrollY < margin) {
                                currentStatus = STATUS_NORMAL
                                setTopStatus()
                            }
                            // The next page is requested when the last fully visible row is the
                            // last comment; with 20 comments that is row 19. isLoading then drops
                            // the repeated calls that further scrolling triggers.
                            if (isHaveMoreComment) {
                                if ((manager?.findLastCompletelyVisibleItemPosition() ?: -1) == comments.size - 1) {
                                    getDynamicCommentData()
                                }
                            }
                        }

                    })
        }
    }

    /**
     * Requires a signed-in user and non-blank text. isReply is captured before the keyboard is
     * hidden, because a keyboard close runs afterReplyInitView, which clears replyComment.
     */
    @SuppressLint("SetTextI18n")
    private fun replyReal() {
        if (AppGlobals.currentUser == null) {
            ToastUtils3.showToast(context,"请先登录！")
            return
        }

        if (findViewById<AppCompatEditText>(R.id.etCommentInput).text.isNullOrBlank()) {
            ToastUtils3.showToast(context, "您输入的数据为空")
            return
        }

        Analytics.onEventGlobal("999107")
        val isReply = replyComment != null
        KeyboardUtil.hideSoftKeyboard(findViewById<MBInputEditText>(R.id.etCommentInput))

        // call api
        DynamicRepository.addComment(
            token,
            type,
            dynamicId,
            replyComment,
            findViewById<AppCompatEditText>(R.id.etCommentInput).text.toString(),
            {
            // On success the local replynum goes up by one, the list reloads from page 0, and both
            // counters update; for example 0 becomes "1" and "(1)".
            ToastUtils3.showToast(if (!isReply) "评论成功" else "回复成功")
            data?.replynum = (data?.replynum ?: 0L) + 1
            pageNumber = 0
            getDynamicCommentData()
            findViewById<TextView>(R.id.tvCommentNumber).text = "${data?.replynum ?: "评论"}"
            findViewById<TextView>(R.id.tvCommentNumberBottom).text = "(${data?.replynum ?: 0})"
            showEmptyCommentView(false) },
            { code ->
                ToastUtils3.showToast(code?.message)
                // Every failure shows its message, and codes 9002 and 9003 also open the identity
                // dialog with that code.
                if ((code != null && code.code == 9002) || (code != null && code.code == 9003)) {
                    AccountIdentityDialog.showDialog(view.context,
                    code.code.toString(),
                    code.message)
                } }
        )
    }

    /**
     * Resets the input to the post-comment state: no reply target, empty text, the default hint
     * and no focus.
     */
    private fun afterReplyInitView() {
        replyComment = null
        findViewById<MBInputEditText>(R.id.etCommentInput)?.setText("")
        findViewById<MBInputEditText>(R.id.etCommentInput)?.hint = context?.getString(R.string.dynamic_comment_input_hint)
        findViewById<MBInputEditText>(R.id.etCommentInput)?.clearFocus()
    }

    /**
     * On success the post is marked liked and upnum is raised locally, then the icon and count are
     * rebound and the like animation plays; nothing is fetched again.
     */
    private fun likeTheDynamic() {
        Analytics.onEventGlobal("999103")

        DynamicRepository.addPraise(
                token,
                dynamicId,
                {
                    data?.apply {
                        ispraise = 1
                        upnum = upnum + 1
                    }
                    data?.let { setDynamicLike(it) }
                    startLikeAnimation()
                    ToastUtils3.showInfoToast("喜欢成功")
                },
                {
                    ToastUtils3.showToast(context, "喜欢失败了")
                }
        )
    }

    /**
     * The login tip casts context to Activity. The post id is recorded in DynamicState before the
     * follow request is sent.
     */
    private fun followTheDynamic() {
        if(AppGlobals.currentUser == null){
            AppNavigator.showLoginTip(context as Activity, AppGlobals.appContext.resources.getString(R.string.live_login_sub))
            return
        }
        if(data != null){
            DynamicState.setDynamicId(data?.dynamicid.toString())
        }
        ServerApi.getInstance().followUser( data?.info?.uid,1, object : LiveCallbacks.IntStringCallback {
            override fun getData(code: Int, message: String?) {
                // Both 200 and 400 are treated as now following, which hides both buttons and
                // switches the top bar; any non-empty message is shown as a toast whatever the
                // code.
                if (code == 200 || code == 400) {
                    data?.isfollow = 1
                    findViewById<RoundTextView>(R.id.tvAttention).setVisibleOrHidden(false)
                    findViewById<RoundTextView>(R.id.tvAttentionTop).setVisibleOrHidden(false)
                    setTopStatus()
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils3.showInfoToast(message)
                }
            }
        })
    }

    /**
     * 删除评论
     */
    private fun deletCommmetTask(data: CommentData, position: Int) {
        // A comment with id 0 is not sent to the server; the list just reloads from page 0.
        // Otherwise the list reloads only when the delete call answers 200.
        if(data.commentid == 0) {
            // 没有id，需要重新拉取
            deletCommmet()
            return
        }
        ServerApi.getInstance().deleteComment(data.commentid, 0, object : LiveCallbacks.IntPairCallback {
            override fun onResult(code: Int, errno: Int) {
                if (commentAdapter != null && commentAdapter?.data != null) {
                    if (code == 200) {
                        deletCommmet()
                    }
                }
            }
        })
    }

    /**
     * 删除评论 拉取接口刷新
     */
    private fun deletCommmet() {
        // Reloads the first page and shows the success toast at once, before the reload has
        // finished.
        pageNumber = 0
        getDynamicCommentData()
        ToastUtils3.showToast(activity, "删除评论成功")
    }

    /**
     * The dialog callback passes 1 for the confirm button, and only that value deletes the
     * comment.
     */
    private fun showDeleteDialog(b: CommentData, c: Int) {
        activity?.let {
            CurrencyDialog.create(it)
                    .setText("确定", "取消")
                    .setTitleText("确定删除吗？")
                    .setTextColor(R.color.color_999999, R.color.color_ff567b)
                    .setTitleNormalStyle()
                    .setOnClickCallback {type ->
                        if (1 == type) { //确定
                            deletCommmetTask(b, c)
                        }
                    }
        }
    }

    /**
     * An empty state hides the header, the bottom count and the list; otherwise all three show and
     * the empty view hides.
     */
    @SuppressLint("SetTextI18n")
    private fun showEmptyCommentView(show: Boolean) {
        if (show) {
            findViewById<LinearLayout>(R.id.llCommentEmpty).setVisibleOrHidden(true)
            setVisibilityAll(false,
                    findViewById<TextView>(R.id.tvAllComment),
                    findViewById<TextView>(R.id.tvCommentNumberBottom),
                    findViewById<RecyclerView>(R.id.recyComment))
        } else {
            findViewById<LinearLayout>(R.id.llCommentEmpty).setVisibleOrHidden(false)
            setVisibilityAll(true,
                    findViewById<TextView>(R.id.tvAllComment),
                    findViewById<TextView>(R.id.tvCommentNumberBottom),
                    findViewById<RecyclerView>(R.id.recyComment))
        }
    }

    /**
     * Playback is posted on the player view with a 1 s delay, so onPause can cancel it with
     * removeCallbacks on the same view.
     */
    private fun playVideo() {
        findViewById<FrameLayout>(R.id.ijkPlayerView)
                ?.postDelayed(startPlayRunnable, 1000)
    }

    private fun startPlayVideo() {
        // Runs only when the player view exists and the post has a short video URL, so non-video
        // posts never start playback. The loop listener is attached after starting.
        if(findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView) != null && data?.shortvideo?.videoUrl != null){
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).setVideoPath(data?.shortvideo?.videoUrl!!)
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).startPlay()
            findViewById<FrameLayout>(R.id.ijkPlayerView).visibility = View.VISIBLE
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).setOnCompletionListener(completionListener)
        }
    }

    /**
     * The player is hidden and its loop listener detached in both modes; a destroy releases the
     * player, while a pause or refresh only stops it so it can be started again.
     */
    private fun releaseVideo(isDestroy: Boolean) {
        if(findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView) == null){
            return
        }
        findViewById<FrameLayout>(R.id.ijkPlayerView).visibility = View.INVISIBLE
        findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).setOnCompletionListener(null)
        if (isDestroy) {
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).release()
        } else {
            findViewById<ZalvoTiaVideoView>(R.id.ijkPlayerView).stopPlay()
        }
    }

    /**
     * Both axes scale 1.0 → 1.5 → 1.0 together over 500 ms.
     */
    private fun startLikeAnimation() {
        val scaleX = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvLikeNumber), "scaleX", 1.0f, 1.5f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvLikeNumber), "scaleY", 1.0f, 1.5f, 1.0f)
        val animSet = AnimatorSet()
        animSet.duration = 500
        animSet.play(scaleX).with(scaleY)
        animSet.start()
    }

    /**
     * Fast double clicks are dropped before the id dispatch. Each branch checks the adapter for
     * null before reading its rows.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        when (view?.id) {
            R.id.item_comment_back_tv -> {
                if (commentAdapter == null) {
                    return
                }
                replyToSomeOneOrDynamic(commentAdapter?.data?.get(position))
            }
            // Deletion needs a signed-in user and a position inside the adapter; a non-anchor may
            // only delete comments whose uid matches their own.
            R.id.item_comment_delete_tv -> {
                if (commentAdapter == null) {
                    return
                }

                if (commentAdapter!!.itemCount <= position)
                    return
                if(AppGlobals.currentUser == null){
                    return
                }
                val loginUserId = AppGlobals.currentUser!!.uid.toString()
                val data = commentAdapter!!.data[position]

                if(isAnchor != 1) {
                    if (!TextUtils.equals(data.uid.toString(), loginUserId)) return
                }

                showDeleteDialog(data, position)
            }
            // This name opens the profile of the comment's addressee (touid and toisowner); the
            // sender branch below uses uid and isowner.
            R.id.item_comment_name_tv -> {
                if (activity == null || activity!!.isFinishing){
                   return
                }
                if (AppGlobals.currentUser == null) {
                    AppNavigator.showLoginTip(activity!!,activity!!.getString(R.string.live_login_more))
                    return
                }
                if (commentAdapter == null || commentAdapter?.data == null) {
                    return
                }
                val data = commentAdapter!!.data[position]!!
                try {
                    PersonalInforActivity.start(activity, data.toisowner == 1, data.touid)
                } catch (e: java.lang.Exception) {
                    return
                }
            }
            R.id.send_name,
            R.id.send_anchor_tag_tv,
            R.id.iv_header -> {
                if (activity == null || activity!!.isFinishing)
                    return
                if (AppGlobals.currentUser == null) {
                    AppNavigator.showLoginTip(activity!!, resources.getString(R.string.live_login_more))
                    return
                }
                if (commentAdapter == null) {
                    return
                }
                try {
                    val data = commentAdapter!!.data[position]!!
                    PersonalInforActivity.start(activity, data.isowner == 1, data.uid
                    )
                } catch (e: java.lang.Exception) {
                    return
                }
            }
            // Tapping the content of one's own comment offers deletion; tapping anyone else's
            // starts a reply to it.
            R.id.send_content ->{
                if (commentAdapter == null) {
                    return
                }
                mCommentData = commentAdapter!!.data[position]
                if (mCommentData == null)
                    return
                val loginUserId = AppGlobals.currentUser?.uid?.toString()
                if (TextUtils.equals(loginUserId, "${mCommentData?.uid}")) {
                    if (commentAdapter!!.itemCount <= position){
                        return
                    }

                    if (AppGlobals.currentUser == null){
                        return
                    }
                    val loginUserId = AppGlobals.currentUser!!.uid.toString()
                    val data = commentAdapter!!.data[position]

                    if(isAnchor != 1) {
                        if (!TextUtils.equals(data.uid.toString(), loginUserId)) return
                    }

                    showDeleteDialog(data, position)
                    return
                }
                replyToSomeOneOrDynamic(mCommentData)
            }
        }
    }
    /**
     * Both ids build a new popup loaded with the pressed comment; a uid of 0 or less is passed as
     * an empty string. The row layout anchors the popup at its send_content child, the content
     * view at itself. Always returns true, so the long press is consumed.
     */
    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        when (view?.id) {
            R.id.item_anchor_dynamic_comment_layout -> {
                // A popup is created and configured with showMenu on every long press, so it
                // holds the pressed comment, and is then shown through showMenuAt.
                if (activity != null) {
                    commentReportPopWindow = CommentReportPopup()

                    var dataNew: CommentData? = null
                    if (commentAdapter != null) {
                        if (commentAdapter!!.data != null && commentAdapter!!.data!!.size > position) {
                            dataNew = commentAdapter?.data?.get(position)
                            if (dataNew != null) {
                                if(dataNew.uid > 0) {
                                    commentReportPopWindow!!.showMenu(
                                            activity,
                                            dataNew.isowner == 1,
                                            dataNew.uid.toString(),
                                            view,
                                            dataNew.commentid
                                    )
                                } else {
                                    commentReportPopWindow!!.showMenu(
                                            activity,
                                            dataNew.isowner == 1,
                                            "",
                                            view,
                                            dataNew.commentid
                                    )
                                }
                            }
                        }
                    }
                }
                // The popup is placed only when it is not already showing, so a second long press
                // does not open it twice.
                if (commentReportPopWindow != null && !commentReportPopWindow!!.isMenuShowing()) {
                    commentReportPopWindow!!.showMenuAt(
                            view?.findViewById<View>(R.id.send_content)
                    )
                }
            }
            R.id.send_content -> {
                if (activity != null) {
                    commentReportPopWindow = CommentReportPopup()

                    var dataNew: CommentData? = null
                    if (commentAdapter != null) {
                        if (commentAdapter!!.data != null && commentAdapter!!.data!!.size > position) {
                            dataNew = commentAdapter?.data?.get(position)
                            if (dataNew != null) {
                                if(dataNew.uid > 0) {
                                    commentReportPopWindow!!.showMenu(
                                            activity,
                                            dataNew.isowner == 1,
                                            dataNew.uid.toString(),
                                            view,
                                            dataNew.commentid
                                    )
                                } else {
                                    commentReportPopWindow!!.showMenu(
                                            activity,
                                            dataNew.isowner == 1,
                                            "",
                                            view,
                                            dataNew.commentid
                                    )
                                }
                            }
                        }
                    }
                }
                if (commentReportPopWindow != null && !commentReportPopWindow!!.isMenuShowing()) {
                    commentReportPopWindow!!.showMenuAt(view)
                }
            }
        }
        return true
    }

    /**
     * Dispatches on the action string: report, forward to a friend, delete and blacklist; any
     * other value does nothing.
     */
    fun dynamicShare(context: Context, dynamicInfo: Dynamic, type: String) {
        when (type) {
            /*** 动态-举报  */
            "type_dynamic_jubao" -> {
                // The report page is built from the author's uid and this screen's dynamicId.
                AppNavigator.openGameActivity(this.context, ScreenCaptureHelper.instance.buildReportUrl("1", dynamicInfo.info.uid, "2", dynamicId.toString(), null), "举报", 5)
            }
            /*** 动态-转发好友  */
            "ns_friend" -> {
                // Forwarding needs a real post id (not 0 or -1) with status exactly "1", and is
                // refused for system posts (type 4).
                if(dynamicInfo.dynamicid == 0L || dynamicInfo.dynamicid == -1L  || !TextUtils.equals(dynamicInfo.status,"1")){
                    ToastUtils3.showToast("动态审核中,无法操作！")
                    return
                }
                if(dynamicInfo.type == 4) {
                    ToastUtils3.showToast("系统动态,无法分享")
                    return
                }
                val intent = Bundle()
                intent.putSerializable("data_bean",dynamicInfo)
                SelectFriendActivity.startActivity(context, "from_dynamic",intent)
            }
            /*** 动态-删除  */
            "type_dynamic_delete" -> {

                deleteDynamic(dynamicInfo)
            }
            /*** 动态-拉黑  */
            "type_dynamic_black" -> {
                // The blacklist dialog receives the author's uid parsed as a Long and needs
                // context to be an Activity.
                LiveUserActionManager.getInstance().showBlacklistDialog(context as Activity,true, AppNavigator.parseLong(dynamicInfo.info.uid))
            }
        }
    }

    private fun deleteDynamic(b: Dynamic) {
        // A bottom dialog with a single red first option; only choice 1 sends the delete request.
        CurrencyBottomDialog.create(context)
                .setFirstText("删除")
                .setFirstTextColor("#E82929")
                .setSecondHideView()
                .setOnClickCallback {
                    when(it){
                        1 -> {
                            // 删除动态
                            ServerApi.getInstance().deleteDynamic(b.dynamicid, object : LiveCallbacks.IndexDataCallback {
                                // Only code 200 counts as deleted: a refresh event carrying the
                                // uid and dynamicid is broadcast and the host activity finishes.
                                // Other codes leave the screen as it is, with no message.
                                override fun getData(code: Int) {
                                    if (code == 200) {
                                        ToastUtils3.showToast("删除成功")
                                        val bundle = Bundle()
                                        bundle.putString("uid",b.info.uid)
                                        bundle.putLong("dynamicid",b.dynamicid)
                                        EventManager.getInstance().sendActionWithType("android.dynamic.square.refersh", 1048581, bundle)
                                        activity?.finish()
                                    }
                                }
                            })
                        }
                    }
                }
    }
}
