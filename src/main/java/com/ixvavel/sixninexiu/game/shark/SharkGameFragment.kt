/*
 * Runs the shark mini-game screen. A BannerWebView plays the game inside gameContainer. For
 * ordinary room types, native overlays add the anchor header, a microphone toggle backed by
 * PkController, a gift panel from MbLiveGiftManager and a chat strip that can be collapsed.
 * analysisParams must run before initView and initData because both branch on roomInfo.roomType,
 * and room types 18 and 19 skip the voice, chat and gift setup. Chat and game events arrive as
 * Message objects on SharkGameChatMsgHandler; code 80000 carries a JSON chat string, which is
 * parsed, rendered by analysisData, shown in the TextSwitcher and appended to GameChatAdapter.
 * Leaving goes through showBackDialog or a delayed CLOSE_PAGE into finishGame, and onDestroy tears
 * the managers and the handler down.
 */
package com.ixvavel.sixninexiu.game.shark

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BeanUtils
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.liveroom.BannerWebView
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.opensource.svgaplayer.SVGAImageView
import com.therouter.TheRouter
import java.lang.ref.SoftReference
import app.core.AppGlobals
import app.agora.PkController
import app.event.EventManager
import app.fragment.BackPressListener
import app.net2.HttpClient
import app.gift.cache.GiftBitmapCache
import app.gift.callback.NullRoomChatView
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.pass.view.ScalableImageSpan
import app.util.CommonUtils
import app.util.AppUtils
import app.util.EmojiSpanManager as EmojiManager2
import app.util.GlideImageLoader
import app.util.Logger
import app.util.ToastUtils3
import app.util.DensityUtil2
import app.util.PermissionChecker2

/**
 * Implements BackPressListener, so a back press opens the exit dialog instead of closing the
 * screen.
 */
class SharkGameFragment : BaseFragment(), BackPressListener {

    /**
     * Read from the "roomInfo" argument. Its roomType decides which parts of the screen are built,
     * and its shakeGm is replaced by end-of-game data from the handler before finishGame
     * broadcasts it.
     */
    private var roomInfo: RoomInfo? = null
    /**
     * Text form of roomInfo.rid, passed to PkController.setEngineConfig as the room key.
     */
    private var roomId: String? = null

    /**
     * Loading dialog created only for room types 18 and 19. The web view's page-finish callback
     * cancels it once progress reaches 100.
     */
    private var dialog: Dialog? = null
    var mWebView: BannerWebView? = null
    /**
     * Passes single taps on the bottom bar and the chat list on to the chat toggle button.
     */
    private val mGestureListener = GestureListener(this)
    private var mGestureDetector: GestureDetector? = null

    // 语音相关代码
    private var agoraPushManager: PkController? = null

    // 聊天列表的适配器
    private var gameChatAdapter: GameChatAdapter? = null

    // 聊天消息显示的处理Handler
    private var gameChatHandler: SharkGameChatMsgHandler? = SharkGameChatMsgHandler(this)

    // 聊天消息显示图片缓存
    private var littleGiftIconCache: LruCache<Int, SoftReference<ScalableImageSpan>>? = null
    /**
     * Both sets are built by createAnimation and handed to the TextSwitcher. setText plays them,
     * while setCurrentText skips them.
     */
    private var inAnimationSet: AnimationSet? = null
    private var outAnimationSet: AnimationSet? = null

    /**
     * Created once in initData, only for ordinary room types. Several handler branches check it
     * for null, so for room types 18 and 19 those messages have no effect.
     */
    private var mbLiveGiftManager: MbLiveGiftManager? = null
    /**
     * Kept so onDestroy can cancel a chat-strip height animation that is still running.
     */
    private var animHeight: ObjectAnimator? = null

    companion object {
        const val TAG = "SharkGameFragment"

        /**
         * Message.what codes the handler handles besides the chat code 80000. Both are posted with
         * a 5000 ms delay.
         */
        const val HIDE_MIC_TIPS = 6
        const val CLOSE_PAGE = 7
    }

    override fun inflate(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_shark_game_battle, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            // Moves the back button below the status bar by setting its top margin to the status
            // bar height. The cast needs backIv's params to be ConstraintLayout.LayoutParams.
            requireView().findViewById<ImageView>(R.id.backIv).layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                this.topMargin = AppGlobals.getStatusBarHeight(it)
            }
        }
        // analysisParams has to come first: initView, initData and initListener all read roomInfo,
        // which it fills.
        analysisParams()
        initView()
        initData()
        initListener()
    }

    private fun analysisParams() {
        arguments?.let {
            roomInfo = it.getSerializable("roomInfo") as RoomInfo?
        }
        // With a null roomInfo the safe call gives null and toString turns it into the string
        // "null", so roomId is never null after this line.
        roomId = roomInfo?.rid.toString()
        // Room types 18 and 19 show the game alone. The root wraps its content, gameContainer is
        // pinned full-width to the bottom with no margin, and the shadow, header, user card,
        // toggle, bottom bar and back button are hidden.
        if (roomInfo?.roomType == 19 || roomInfo?.roomType == 18) {
            requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.layoutParams?.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            requireView().findViewById<FrameLayout>(R.id.gameContainer)?.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    this.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    this.bottomMargin = 0
                }
            requireView().findViewById<RoundFrameLayout>(R.id.shadowLayout)?.setVisibleOrHidden(false)
            requireView().findViewById<ConstraintLayout>(R.id.anchorContainer)?.setVisibleOrHidden(false)
            requireView().findViewById<RoundConstraintLayout>(R.id.userContainer)?.setVisibleOrHidden(false)
            requireView().findViewById<ImageView>(R.id.toggleChatList)?.setVisibleOrHidden(false)
            requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout)?.setVisibleOrHidden(false)
            requireView().findViewById<ImageView>(R.id.backIv)?.setVisibleOrHidden(false)
            // Reuses an existing dialog, so a repeated call does not stack a second one.
            if (dialog == null) {
                dialog = AppUtils.createMessageDialog(context, "正在加载中", true)
            }
            
            dialog?.show()
        }
    }

    private fun initView() {
        // Voice setup runs only for ordinary room types, and PkController starts here only if
        // RECORD_AUDIO is already granted.
        if (roomInfo?.roomType != 19 && roomInfo?.roomType != 18) {
            if (PermissionChecker2.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
                initAgoraPushManager()
            }
            // On micStatusIv, isSelected means muted. Without RECORD_AUDIO it is true, which picks
            // the mute icon and hides the micSvga animation.
            requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected = !PermissionChecker2.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
            requireView().findViewById<ImageView>(R.id.micStatusIv)?.setImageResource(
                if (requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true) R.drawable.ic_little_game_voice_mute
                else R.drawable.ic_little_game_voice_normal
            )
            SharkGameManager.INSTANCE.startMicSvg(requireView().findViewById<SVGAImageView>(R.id.micSvga))
            requireView().findViewById<SVGAImageView>(R.id.micSvga)
                ?.setVisibleOrHidden(requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == false)
        }
        roomInfo?.let {
            // The web view is built for every room type that has roomInfo. With no context it
            // stays null, and the later safe loadUrl calls do nothing.
            mWebView = context?.let { ctx -> BannerWebView(ctx, roomInfo) }
            mWebView?.apply {
                // Cancels the loading dialog only when the finished page reports progress 100. For
                // ordinary room types dialog is null, so this has no effect.
                setOnPageFinish {
                    if (dialog != null) {
                        if (mWebView != null && mWebView!!.progress == 100) {
                            dialog?.cancel()
                        }
                    }
                }
            }

            requireView().findViewById<FrameLayout>(R.id.gameContainer)?.addView(mWebView)
            if (it.roomType != 19 && it.roomType != 18) {
                requireView().findViewById<TextView>(R.id.anchorNameTv)?.text = it.nickname.truncateWithDots(4)
                requireView().findViewById<RoundTextView>(R.id.attentionTv)?.setVisibleOrHidden(!it.isfollow)
                // The second header shows the player from shakeGm.user_info. Without it, the name
                // and head image keep their layout defaults.
                val gameInfo = it.shakeGm?.user_info
                gameInfo?.let { shareInfo ->
                    requireView().findViewById<TextView>(R.id.userNameTv)?.text = shareInfo.name.truncateWithDots(4)
                    GlideImageLoader.loadHeadImage(context, shareInfo.head, requireView().findViewById<CircleImageFrameView>(R.id.userHeadIv))
                }
            }
        }
        if (roomInfo?.roomType != 19 && roomInfo?.roomType != 18) {
            requireView().findViewById<RecyclerView>(R.id.chatList)?.apply {
                // changeDuration 0 removes the change animation when checkHitCount updates a row
                // in place with notifyItemChanged.
                layoutManager = WrapContentLinearLayoutManager(this@SharkGameFragment.context, RecyclerView.VERTICAL, false)
                gameChatAdapter = GameChatAdapter()
                adapter = gameChatAdapter
                itemAnimator?.apply {
                    changeDuration = 0
                }

            }
            // createAnimation must run before inAnimation and outAnimation are assigned, because
            // it is what creates both sets.
            requireView().findViewById<TextSwitcher>(R.id.textSwitcher)?.apply {
                createAnimation()
                setFactory(object : ViewSwitcher.ViewFactory {
                    override fun makeView(): View {
                        val tv = TextView(this@SharkGameFragment.context)
                        tv.textSize = 13f
                        tv.setTextColor(Color.parseColor("#4DFFFFFF"))
                        tv.ellipsize = TextUtils.TruncateAt.END
                        tv.setSingleLine(true)
                        val pd = this@SharkGameFragment.context?.dpToPx(8f) ?: 0
                        tv.setPadding(pd,pd,pd,pd)
                        return tv
                    }
                })
                inAnimation = inAnimationSet
                outAnimation = outAnimationSet
            }
            // The HIDE_MIC_TIPS branch of the handler hides the mic tips after 5 seconds.
            // onDestroy removes the message if the screen closes first.
            gameChatHandler?.sendEmptyMessageDelayed(HIDE_MIC_TIPS, 5000)

            // Holds up to 100 icon spans keyed by drawable id. For room types 18 and 19 it stays
            // null, and getCacheSpan then decodes the icon on every call.
            littleGiftIconCache = LruCache(100)

            requireView().findViewById<ImageView>(R.id.iv_feedback).apply {
                setOnClickListener(SharkGameFragmentLogUploadListener(this@SharkGameFragment))
            }
        }
    }

    private fun initData() {
        (if (this.roomInfo != null) this.roomInfo!!.shakeGm else null)?.let {
            it.game_info?.let { gameInfo ->
                if (TextUtils.isEmpty(gameInfo.shake_url)) {
                    mWebView?.loadUrl("https://www.game-host.example/mobilegame/game/shark?gmId=" + this.roomInfo?.shakeGm?.gmId + "&rid=" + this.roomInfo?.shakeGm?.rid)
                } else {
                    gameInfo.shake_url?.let { url ->
                        mWebView?.loadUrl(url)
                    }
                }
            }
        }

        if (this.roomInfo?.roomType != 19 && this.roomInfo?.roomType != 18) {
            // The null check keeps the gift manager from being created twice. It is given the
            // anchor's artistuid and nickname, then left in its empty, not-loading state.
            if (this.mbLiveGiftManager == null) {
                initGiftManager()
                val base: UserBase? = this.roomInfo?.let { room ->
                    UserBase(room.artistuid.toLong(), room.nickname)
                }
                mbLiveGiftManager?.showUserProfile(base)
                mbLiveGiftManager?.hideLoading()
                mbLiveGiftManager?.showEmpty()
            }
        }
    }

    private fun initGiftManager() {
        val info = BeanUtils.beanCopy(roomInfo, RoomInfo())
        mbLiveGiftManager = MbLiveGiftManager(
            activity,
            requireView().findViewById<ConstraintLayout>(R.id.rootLayout), info, NullRoomChatView()
        )
        mbLiveGiftManager?.setShowBannerView(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        mGestureDetector = GestureDetector(context, mGestureListener)
        // Returns the detector's result. When the detector does not consume an event, false lets
        // the list run its own touch handling.
        val constLinstener = View.OnTouchListener { v, event -> mGestureDetector?.onTouchEvent(event) ?: false }
        val clickHandler = gameChatHandler
        clickHandler?.let {
            // Hands the chat handler to the app config's setCallbackHandler. runCatching discards
            // any exception from that call, and onDestroy clears the registration by passing null.
            runCatching {
                ZalvoTiaApplication.getInstance().appConfig?.setCallbackHandler(it)
            }
        }

        requireView().findViewById<View>(R.id.shadowView)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showBackDialog()
            }
        })

        // touchView is visible only while the chat list is expanded, so tapping it collapses the
        // list through the toggle button's click handler.
        requireView().findViewById<View>(R.id.touchView)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                requireView().findViewById<ImageView>(R.id.toggleChatList)?.performClick()
            }
        })

        requireView().findViewById<ImageView>(R.id.backIv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showBackDialog()
            }
        })

        requireView().findViewById<RoundTextView>(R.id.attentionTv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CommonUtils.isFastDoubleClick()) return
                // Passes a fresh RoomInfo filled by BeanUtils.beanCopy, together with the current
                // user's token. doUnAttTask writes the follow state onto the object it receives.
                doUnAttTask(BeanUtils.beanCopy(roomInfo, RoomInfo()), AppGlobals.currentUser?.token)
            }
        })

        requireView().findViewById<ImageView>(R.id.micStatusIv)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (CommonUtils.isFastDoubleClick()) return
                    // requestAudioPermission returns true while RECORD_AUDIO is missing. In that
                    // case the mic state stays as it is and only the permission dialog appears.
                    if (requestAudioPermission()) return
                    isSelected = !isSelected
                    requireView().findViewById<ImageView>(R.id.micStatusIv)?.setImageResource(
                        if (requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true) R.drawable.ic_little_game_voice_mute
                        else R.drawable.ic_little_game_voice_normal
                    )
                    requireView().findViewById<SVGAImageView>(R.id.micSvga)?.setVisibleOrHidden(requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == false)
                    // setPkMode receives the new muted flag: true when the icon now shows muted,
                    // false when it shows open.
                    agoraPushManager?.setPkMode(requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true)
                    if (requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true) {
                        ToastUtils3.showMessage("麦克风已关闭")
                    } else {
                        ToastUtils3.showMessage("麦克风已开启")
                    }
                }
            })
        }

        requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout)?.apply {
            // Always returns true, so the bottom bar consumes every touch. Taps reach the toggle
            // only through GestureListener.onSingleTapUp.
            setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    mGestureDetector?.onTouchEvent(event)
                    return true
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.chatList)?.setOnTouchListener(constLinstener)

        requireView().findViewById<ImageView>(R.id.toggleChatList)?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (CommonUtils.isFastDoubleClick()) return
                    // The selected state flips before the animation starts, so selected means the
                    // list is expanded.
                    v.isSelected = !v.isSelected
                    toggleChatListAnim(v.isSelected)
                }
            })
        }

        requireView().findViewById<ImageView>(R.id.giftIv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CommonUtils.isFastDoubleClick()) return
                showGift()
            }
        })
    }

    /**
     * Runs at most once per fragment because of the null check. The controller comes from
     * TheRouter, is configured with roomId and its callbacks, is attached to anchorVideoContainer,
     * and starts publishing with the current user's uid converted by toInt.
     */
    internal fun initAgoraPushManager() {
        if (agoraPushManager == null) {
            agoraPushManager = TheRouter.get(PkController::class.java)
            agoraPushManager?.init(context)
            roomId?.let {
                // The second callback hides PkController's loading state whatever integer it
                // receives. The volume callback gets this fragment.
                agoraPushManager?.setEngineConfig(
                    it, false, 300, SharkGameFragmentAgoraCallback,
                    { integer -> agoraPushManager?.hideLoading() }, SharkGameFragmentVolumeCallback(this)
                )
            }
            val activity: FragmentActivity? = getActivity()
            if (activity != null) {
                agoraPushManager?.attachView(requireView().findViewById<FrameLayout>(R.id.anchorVideoContainer), activity)
                val currentUser: UserBase? = AppGlobals.currentUser
                if (currentUser != null) {
                    agoraPushManager?.startPublish("", activity, false, currentUser.getUid().toInt())
                }
            }
        }
    }

    /** 检查是否有录音权限 */
    private fun requestAudioPermission(): Boolean {
        // Returns true when the permission is missing, so the caller can stop. The dialog's button
        // clicks go to SharkGameFragmentAudioPermissionListener.
        val isNotHaveMicPermission = !PermissionChecker2.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
        if (isNotHaveMicPermission) {
            val commonDialog: LiveCommonDialog? = context?.let { LiveCommonDialog(it) }
            commonDialog?.setOnClickCallback(SharkGameFragmentAudioPermissionListener(commonDialog, this))
            commonDialog?.show()
            // setCommonStyle1 runs after show and fills the title, the message and the two button
            // labels of the visible dialog.
            commonDialog?.setCommonStyle1("提示", "与主播连麦需要开启麦克风权限", "取消", "确认开启")
        }
        return isNotHaveMicPermission
    }

    private fun doUnAttTask(roomInfo: RoomInfo?, uToken: String?) {
        // Calls followRoomAnchor with false and the given token. The result comes back as an id
        // code plus optional text.
        ServerApi.getInstance().followRoomAnchor(roomInfo, uToken, false, object : LiveCallbacks.IdStringCallback {
            override fun getData(id: Int, data: String?) {
                // Returns early when there is no activity or it is finishing, because the toasts
                // and view lookups below depend on it.
                if (activity == null
                    || activity?.isFinishing() == true
                ) {
                    return
                }
                when (id) {
                    200 -> {
                        // Room types 8 and 10 keep their follow state in getVoiceMicInfo. All
                        // other rooms, and a null roomInfo, use isfollow.
                        if (roomInfo == null || roomInfo.roomType != 8 && roomInfo.roomType != 10) {
                            roomInfo?.isfollow = true
                        } else {
                            roomInfo.getVoiceMicInfo().setIsFollow(1)
                        }
                        var bundle: Bundle?
                        requireView().findViewById<RoundTextView>(R.id.attentionTv)?.let {
                            // attentionTv is hidden once isfollow on the received object reads
                            // true.
                            it.setVisibleOrHidden(roomInfo?.isfollow == false)
                        }
                        ToastUtils3.showToast(activity, "关注成功")
                        bundle = Bundle()
                        bundle.putBoolean("is_from_live_room", true)
                        roomInfo?.let {
                            bundle.putString("roomId", it.rid.toString())
                        }
                        // Broadcasts action_attention_success with the given type code. The bundle
                        // holds is_from_live_room and, when known, roomId.
                        EventManager.getInstance().sendActionWithType(
                            "action_attention_success",
                            1048581, bundle
                        )
                    }

                    // Codes 4403, 4404 and 4405 have fixed messages. Any other code shows the
                    // server text, or a failure text with the code when data is empty.
                    4403 -> ToastUtils3.showToast(activity, "不是主播，无法关注！")
                    4404 -> ToastUtils3.showToast(activity, "用户在您的黑名单列表，无法关注！")
                    4405 -> ToastUtils3.showToast(activity, "您被对方拉黑了，无法关注！")
                    else -> {
                        var str = data
                        if (TextUtils.isEmpty(data)) {
                            str = "关注失败！ 错误码 = $id"
                        }
                        ToastUtils3.showToast(activity, str)
                    }
                }
            }
        })
    }

    private fun scrollBefore() {
        // Scrolls to the last item only when the list exists and has items. With 7 items it
        // smooth-scrolls to position 6.
        if (requireView().findViewById<RecyclerView>(R.id.chatList) != null && gameChatAdapter != null && this.gameChatAdapter!!.getItemCount() > 0) {
            requireView().findViewById<RecyclerView>(R.id.chatList).smoothScrollToPosition(gameChatAdapter!!.getItemCount() - 1)
        }
    }

    /**
     * Order matters. The optional exit request goes first, then dialogs close, gameInviteId is
     * cleared, shakeGm is broadcast under sharkRewardInfo, and the activity finishes. needRequest
     * is true from the back dialog and false from CLOSE_PAGE.
     */
    private fun finishGame(needRequest: Boolean) {
        if (needRequest) {
            requestExitGame()
        }
        SharkGameManager.INSTANCE.dismissAllDialog()
        SharkGameManager.INSTANCE.gameInviteId = ""

        val bundle = Bundle().apply {
            putSerializable("sharkRewardInfo", roomInfo?.shakeGm)
        }
        EventManager.getInstance().sendActionWithBundle("action_finish_play_little_game", bundle)
        activity?.finish()
    }

    // 请求退出任务
    private fun requestExitGame() {
        // Sends rid and gmId. The target is the gift manager's quit URL when it returns one;
        // otherwise it is a fixed default endpoint.
        val params = NSRequestParams()
        params.put("rid", this.roomInfo?.rid)
        params.put("gmId", this.roomInfo?.shakeGm?.gmId)
        var s = ""
        if (this.mbLiveGiftManager != null) {
            s = this.mbLiveGiftManager?.getQuitUrl() ?: ""
        }
        if (TextUtils.isEmpty(s)) {
            s = "https://www.game-host.example/gm/shakeGm/quitGm"
        }
        HttpClient.getInstance().get4(s, params, SharkGameFragmentExitGameHandler())
    }

    // 显示游戏返回
    private fun showBackDialog() {
        // Only choice position 0 leaves the game; any other position keeps it running.
        SharkGameManager.INSTANCE.showGameTipsDialog(activity, "当前正在游戏中，是否\n退出游戏", true) { position ->
            if (position == 0) {
                finishGame(true)
            }
        }
    }

    /**
     * Merges a combo update into the chat list. Only the last three items are checked: a match is
     * replaced in place and the switcher text is swapped without animation; with no match the
     * message is appended and the switcher animates, also into an empty list.
     */
    private fun checkHitCount(chatMsg: ChatMessage) {
        // The adapter exists only for ordinary room types, so for room types 18 and 19 the update
        // is dropped.
        val adapter = gameChatAdapter ?: return
        val textSwitcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
        // With 5 items, the checks look at positions 4, 3 and 2. With 2 items, position -1 makes
        // BaseQuickAdapter.getItem return null, so checkItemDiff is false there.
        if (checkItemDiff(adapter.getItem(adapter.getItemCount() - 1), chatMsg)) {
            adapter.getData().set(adapter.getItemCount() - 1, chatMsg)
            // notifyItemChanged rebinds that row, and convert renders the new hit count through
            // analysisData.
            adapter.notifyItemChanged(adapter.getItemCount() - 1, 10)
            val chatMagSpannable = analysisData(chatMsg, textSwitcher)
            chatMagSpannable?.let {
                val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                // setCurrentText swaps the switcher text without the in and out animations, so a
                // combo count updates in place.
                switcher?.setCurrentText(it)
            }
        } else if (checkItemDiff(adapter.getItem(adapter.getItemCount() - 2), chatMsg)) {
            adapter.getData().set(adapter.getItemCount() - 2, chatMsg)
            adapter.notifyItemChanged(adapter.getItemCount() - 2, 10)
            val chatMagSpannable = analysisData(chatMsg, textSwitcher)
            chatMagSpannable?.let {
                val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                switcher?.setCurrentText(it)
            }
        } else if (checkItemDiff(adapter.getItem(adapter.getItemCount() - 3), chatMsg)) {
            adapter.getData().set(adapter.getItemCount() - 3, chatMsg)
            adapter.notifyItemChanged(adapter.getItemCount() - 3, 10)
            val chatMagSpannable = analysisData(chatMsg, textSwitcher)
            chatMagSpannable?.let {
                val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                switcher?.setCurrentText(it)
            }
        } else {
            adapter.addData(chatMsg)
            val chatMagSpannable = analysisData(chatMsg, textSwitcher)
            chatMagSpannable?.let {
                val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                switcher?.setText(it)
            }
        }
    }

    // 判断是否需要刷新礼物列表或者礼物
    private fun checkItemDiff(item: ChatMessage?, chatMsg: ChatMessage?): Boolean {
        // True only when hit_time, uid, gid, dstuid and giftCount all match and the stored
        // hit_count is smaller. Example: stored 3 and incoming 5 gives true. An incoming 3 or 2
        // gives false, so a repeated or older combo is appended as a new row.
        return item != null && chatMsg != null
                && item.hit_time == chatMsg.hit_time && item.uid == chatMsg.uid && item.gid == chatMsg.gid && item.dstuid == chatMsg.dstuid && item.hit_count < chatMsg.hit_count
                && item.giftCount == chatMsg.giftCount
    }


    /**
     * 初始化并设置动画集合
     */
    private fun createAnimation() {
        // 30dp is the slide distance. On a density-2 screen that is 60px: new text rises from 60px
        // below into place while old text fades and moves 60px up, both over 200 ms.
        val textHeight = context?.dpToPx(30f) ?: 0
        inAnimationSet = AnimationSet(true)
        outAnimationSet = AnimationSet(true)

        val inAlpha = AlphaAnimation(0f, 1f)//透明度透明
        val inTranslate = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, textHeight.toFloat(), Animation.ABSOLUTE, 0f
        )//y轴向下到基本距离
        inAnimationSet?.addAnimation(inAlpha)
        inAnimationSet?.addAnimation(inTranslate)
        inAnimationSet?.duration = 200

        val outAlpha = AlphaAnimation(1f, 0f)//透明度透明
        val outTranslate = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -textHeight.toFloat()
        )//y轴向上离开
        outAnimationSet?.addAnimation(outAlpha)
        outAnimationSet?.addAnimation(outTranslate)
        outAnimationSet?.duration = 200
    }

    // 延迟关闭游戏页面
    private fun delayFinish() {
        // Posts CLOSE_PAGE after 5 seconds. The handler then calls finishGame(false), which skips
        // the exit request.
        gameChatHandler?.sendEmptyMessageDelayed(CLOSE_PAGE, 5000)
    }

    // 显示礼物列表
    private fun showGift() {
        // Gives the gift manager a RoomInfo filled by BeanUtils.beanCopy and clears its gifts.
        // Nothing happens for room types 18 and 19, where the manager is never created.
        if (this.mbLiveGiftManager != null) {
            if (this.roomInfo != null) {
                val info = BeanUtils.beanCopy(roomInfo, RoomInfo())
                this.mbLiveGiftManager?.bindRoomInfo(info)
            }
            this.mbLiveGiftManager?.clearGifts()
        }
    }

    // 控制聊天列表显示、隐藏
    private fun toggleChatListAnim(expand: Boolean) {
        // Animates bottomLayout from 60dp to 200dp when expanding and back when collapsing. At
        // density 3 that is 180px to 600px over 200 ms. The update listener writes each value into
        // layoutParams.height and requests layout.
        animHeight = ObjectAnimator.ofInt(
            requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout), "height",
            DensityUtil2.dp2px(if (expand) 60f else 200f), DensityUtil2.dp2px(if (expand) 200f else 60f)
        )

        animHeight?.addUpdateListener(object :
            ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout)?.apply {
                    layoutParams?.apply {
                        height = animation.animatedValue as Int
                    }
                }
                requireView().findViewById<ConstraintLayout>(R.id.bottomLayout)?.requestLayout()
            }
        })
        animHeight?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            // Visibility changes only after the animation ends. Expanded shows touchView and the
            // chat list and hides the gift button and the default line; collapsed does the
            // reverse. notifyDataSetChanged rebinds every row once the list state changes.
            override fun onAnimationEnd(p0: Animator) {
                requireView().findViewById<View>(R.id.touchView)?.setVisibleOrHidden(expand)
                requireView().findViewById<ImageView>(R.id.giftIv)?.setVisibleOrHidden(!expand)
                requireView().findViewById<RoundConstraintLayout>(R.id.defaultChatContentTv)?.setVisibleOrHidden(!expand)
                requireView().findViewById<RecyclerView>(R.id.chatList)?.setVisibleOrHidden(expand)
                gameChatAdapter?.notifyDataSetChanged()
                requireView().findViewById<ImageView>(R.id.toggleChatList)?.setImageResource(
                    if (expand) R.drawable.ic_little_game_chat_down else R.drawable.ic_little_game_chat_up
                )
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        })

        animHeight?.interpolator = LinearInterpolator()
        animHeight?.duration = 200
        animHeight?.start()
    }

    // 从缓存中取礼物小图标，没有则生成并放入缓存
    private fun getCacheSpan(
        cacheImageSpan: LruCache<Int, SoftReference<ScalableImageSpan>>?,
        drawableId: Int,
        limitImageSize: Boolean
    ): ScalableImageSpan {
        // A decode happens in two cases: there is no cache entry, or the entry's SoftReference has
        // been cleared. Either way the new span is stored again under drawableId.
        var imageSpan: ScalableImageSpan? = cacheImageSpan?.get(drawableId)?.get()
        if (imageSpan == null) {
            val bitmap = BitmapFactory.decodeResource(resources, drawableId)
            imageSpan = ScalableImageSpan(context, bitmap, limitImageSize)
            cacheImageSpan?.put(drawableId, SoftReference(imageSpan))
        }
        return imageSpan
    }

    /**
     * Returns null when nothing should be shown: a null item, a msgId outside the handled cases,
     * or a 1001 entry from the current user, since all of these leave the builder empty or
     * userName null.
     */
    private fun analysisData(item: ChatMessage?, textView: View?): CharSequence? {
        var content: CharSequence? = null
        var userName: String? = null
        var sendGift = true
        if (item == null) return null
        // stealthCard 1 overwrites nickname on the message object itself, so the adapter's later
        // render of the same object shows the replaced name too.
        if (item.stealthCard == 1) {
            item.nickname = "神秘人"
        }
        val builder = SpannableStringBuilder()
        when (item.msgId) {
            1001 -> {
                val currentUser: UserBase? = AppGlobals.currentUser
                if (currentUser == null || currentUser.getUid() != item.uid) {
                    // filterEnterRoomWelcomeMsg fills msg.welcome in place. The line then reads
                    // the nickname, a space and that welcome.
                    val msg: ChatMessage = filterEnterRoomWelcomeMsg(item)
                    userName = msg.nickname
                    builder.append(userName + " " + msg.welcome)
                }
            }

            1021, 11, 8, 23, 1008, 1010 -> {
                sendGift = true
                val giftNum = item.giftCount.toString() + "个" + item.giftName
                // When dstuid matches the room's artistuid, the line uses mb_live_chat_gift_1 with
                // only the count and gift name. Otherwise mb_live_chat_gift_2 also names
                // dstusername.
                val giftGive = if (this.roomInfo != null && TextUtils.equals(
                        this.roomInfo!!.artistuid.toString(),
                        item.dstuid.toString()
                    )
                ) {
                    getString(R.string.mb_live_chat_gift_1, giftNum)
                } else {
                    getString(R.string.mb_live_chat_gift_2, item.dstusername, giftNum)
                }
                userName = item.nickname
                // Two spaces are appended, and the icon span covers only the last one. For a
                // 20-character text the span sits on index 21 (edTextPos to position), while index
                // 20 stays a gap.
                builder.append("$userName $giftGive").append("  ")
                val position = builder.length
                val edTextPos = position - 1
                // msgId 1021 gets no icon. Type 8 uses the gift's own drawable from
                // GiftBitmapCache, and 23, 11, 1008 and 1010 use cached resource icons.
                when (item.msgId) {
                    23 -> {
                        builder.setSpan(
                            getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendsofa, false),
                            edTextPos, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    11 -> {
                        builder.setSpan(
                            getCacheSpan(littleGiftIconCache, R.drawable.ns_live_chat_sendheart, false),
                            edTextPos, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    8 -> {
                        builder.setSpan(
                            activity?.let {
                                GiftBitmapCache.getInstance().getGiftDrawable(it, item.gid.toString())
                            },
                            edTextPos, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    1008, 1010 -> {
                        builder.setSpan(
                            getCacheSpan(littleGiftIconCache, R.drawable.pic_gift_flower_chat, false),
                            edTextPos, position, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The combo suffix appears only from hit_count 2 upward. For example, hit_count 5
                // appends a space, ×5 and the combo label.
                builder.append(if (item.hit_count > 1) " ×" + item.hit_count + "连击" else "")
            }

            3 -> {
                userName = item.nickname
                content = item.content
                // A message with an emoji id is shown as a placeholder line naming the sender, and
                // sendGift is set to false for highlightText.
                if (item.emojis != null && null != item.emojis.id) {
                    builder.append(userName + "发送了一个表情(游戏结束后可查看)")
                    sendGift = false
                } else {
                    builder.append("$userName：$content")
                }
            }
        }
        // Every line built above starts with userName, so its length is passed to highlightText as
        // the boundary of that leading name.
        if (TextUtils.isEmpty(builder) || builder.length <= 0 || userName == null) return null
        val userLength = userName.length
        return EmojiManager2.getInstance().highlightText(
            builder, userLength, sendGift, textView
        )
    }

    /**
     * Chooses a welcome in priority order: enterMsg, then card_type 1, 2 or 4, then the two
     * enterfrom values, then wealth level, used only when welcome is still empty. Example:
     * wealthlevel 25 gives the rich_more text, 15 the rich text, and 10 or below the poor text.
     */
    private fun filterEnterRoomWelcomeMsg(msg: ChatMessage): ChatMessage {
        if (!TextUtils.isEmpty(msg.enterMsg)) {
            msg.welcome = msg.enterMsg
        } else if (msg.card_type == 1 || msg.card_type == 2 || msg.card_type == 4) {
            msg.welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor)
        } else if (TextUtils.equals(msg.enterfrom, "邂逅")) {
            msg.welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_rich)
        } else if (TextUtils.equals(msg.enterfrom, "鱼塘")) {
            msg.welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor)
        } else {
            if (TextUtils.isEmpty(msg.welcome)) {
                if (msg.wealthlevel > 20) {
                    msg.welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich_more)
                } else if (msg.wealthlevel > 10) {
                    msg.welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich)
                } else {
                    msg.welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor)
                }
            }
        }
        return msg
    }

    override fun onResume() {
        super.onResume()
        // Passes the lifecycle on to PkController. The field stays null when voice never started.
        agoraPushManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        agoraPushManager?.onPause()
    }

    /**
     * Teardown order: dismiss the game dialogs, clear the app config's handler, evict the icon
     * spans, release PkController, call showPkStart on the gift manager, cancel the height
     * animation, then drop queued messages so HIDE_MIC_TIPS and CLOSE_PAGE cannot fire afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        SharkGameManager.INSTANCE.dismissAllDialog()
        ZalvoTiaApplication.getInstance().appConfig?.setCallbackHandler(null)
        littleGiftIconCache?.evictAll()
        agoraPushManager?.apply {
            showLoading()
            release()
            onDestroy()
            agoraPushManager = null
        }
        if (mbLiveGiftManager != null) {
            mbLiveGiftManager?.showPkStart()
            mbLiveGiftManager = null
        }
        animHeight?.cancel()
        gameChatHandler?.apply {
            removeCallbacksAndMessages(null)
            gameChatHandler = null
        }
    }

    /**
     * Bound to the main looper, so every branch can touch views. As an inner class it also reads
     * the outer fragment's fields directly, as the end-of-game branch does with roomInfo.
     */
    inner class SharkGameChatMsgHandler(rfragment: SharkGameFragment?) : Handler(Looper.getMainLooper()) {
        private var fragmentReference: SoftReference<SharkGameFragment>? = SoftReference(rfragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Drops the message once the fragment is gone or detached, or its activity is
            // finishing or destroyed.
            if (fragmentReference == null || fragmentReference!!.get() == null) {
                return
            }
            val fragment: SharkGameFragment = fragmentReference!!.get() ?: return
            val activity = fragment.activity
            if (!fragment.isAdded || activity == null || activity.isFinishing || activity.isDestroyed) return
            when (msg.what) {
                80000 -> {
                    val message = ChatMessage()
                    // Code 80000 carries a JSON chat string in obj. An empty string is ignored
                    // before parsing.
                    val outChat = msg.obj as String
                    if ("" == outChat) {
                        return
                    }
                    message.parseJson(outChat)
                    Logger.logPrint(TAG, "chat=-->$outChat")
                    when (message.getMsgId()) {
                        8, 11, 1008, 1010, 1021, 23 -> {
                            // Gifts with msgId 1008, 8 or 1021 and hit_count above 1 go through
                            // checkHitCount to merge with a recent row. Msg ids 11, 23 and 1010
                            // take the append path below.
                            if (message.getMsgId() == 1008 || message.getMsgId() == 8 || message.getMsgId() == 1021) {
                                if (message.getHit_count() > 1) {
                                    fragment.checkHitCount(message)
                                    fragment.scrollBefore()
                                    return
                                }
                            }
                            val textSwitcher = fragment.requireView()
                                .findViewById<TextSwitcher>(R.id.textSwitcher)
                            val chatMsgSpannable = fragment.analysisData(message, textSwitcher)
                            // A message joins the list only when it renders to text, so entries
                            // analysisData hides never become rows.
                            if (chatMsgSpannable != null) {
                                val switcher = fragment.requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                                switcher?.setText(chatMsgSpannable)
                                fragment.gameChatAdapter?.addData(message)
                            }
                            fragment.scrollBefore()
                        }

                        3, 1001 -> {
                            val textSwitcher = fragment.requireView()
                                .findViewById<TextSwitcher>(R.id.textSwitcher)
                            val chatMsgSpannable = fragment.analysisData(message, textSwitcher)
                            if (chatMsgSpannable != null) {
                                val switcher = fragment.requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                                switcher?.setText(chatMsgSpannable)
                                fragment.gameChatAdapter?.addData(message)
                                fragment.scrollBefore()
                            }
                        }

                        778, 779 -> {
                            when (message.getType()) {
                                "5" -> {
                                    // Type 5 stores the shark game data, tagged with the message's
                                    // subType, into roomInfo.shakeGm so finishGame broadcasts it.
                                    // The page then closes after 5 seconds.
                                    if (message.sharkGameData != null) {
                                        message.sharkGameData?.let {
                                            it.subType = message.subType
                                            roomInfo?.shakeGm = it
                                        }
                                    }
                                    fragment.delayFinish()
                                }

                                "8" -> {
                                    // Type 8 passes true to setPkMode only for subType 2, the same
                                    // flag the mic button sends when muted.
                                    fragment.agoraPushManager?.setPkMode(message.subType == 2)
                                }
                            }
                        }

                        538 -> {
                            // Code 538 with type 2 calls setVolume(-1), and with type 1 calls
                            // setMuted(true), on the gift manager. Other types are ignored.
                            if (fragment.mbLiveGiftManager != null && message.getType() != null) {
                                when (message.getType()) {
                                    "2" -> {
                                        fragment.mbLiveGiftManager?.setVolume(-1)

                                    }

                                    "1" -> {
                                        fragment.mbLiveGiftManager?.setMuted(true)
                                    }
                                }
                            }
                        }

                        24 -> {
                            // Code 24 copies money and tokencoin into the current user from each
                            // entry whose uid matches, then calls hideRank. Entries for other
                            // users are skipped.
                            if (AppGlobals.currentUser != null && message.getUpdateUsers() != null) {
                                if (fragment.mbLiveGiftManager != null && message.getUpdateUsers() != null && message.getUpdateUsers()!!.size > 0) {
                                    var i = 0
                                    while (i < message.getUpdateUsers()!!.size) {
                                        val userMoneyInfo = message.getUpdateUsers()!![i]
                                        if (AppGlobals.currentUser != null && AppGlobals.currentUser!!.getUid() == userMoneyInfo.getUid() && fragment.mbLiveGiftManager != null) {
                                            AppGlobals.currentUser?.setMoney(userMoneyInfo.getMoney())
                                            AppGlobals.currentUser?.setTokencoin(userMoneyInfo.getTokencoin())
                                            fragment.mbLiveGiftManager?.hideRank()
                                        }
                                        i++
                                    }
                                }

                            }
                        }
                        36 -> {
                            if (fragment.mbLiveGiftManager != null) {
                                // Code 36 passes gid and giftCount to the gift manager's
                                // updateCount.
                                fragment.mbLiveGiftManager?.updateCount(message.getGid(), message.getGiftCount())
                            }
                        }
                    }
                }

                HIDE_MIC_TIPS -> {
                    fragment.requireView().findViewById<ImageView>(R.id.micTips)?.setVisibleOrHidden(false)
                }

                CLOSE_PAGE -> {
                    fragment.finishGame(false)
                }
            }
        }
    }

    /**
     * Rows are rendered at bind time by analysisData, so the list follows the same text rules as
     * the switcher.
     */
    inner class GameChatAdapter : BaseQuickAdapter<ChatMessage?, BaseViewHolder>(R.layout.item_little_game_chat_list) {
        override fun convert(helper: BaseViewHolder?, item: ChatMessage?) {
            val textView = helper?.getView<TextView>(R.id.chatMsgTv)
            textView?.text = analysisData(item, textView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Consumes every back press; the game is left only through position 0 of the dialog.
     */
    override fun onBackPress(): Boolean {
        showBackDialog()
        return true
    }

    /**
     * Mirrors onResume and onPause for hosts that report visibility through this hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            agoraPushManager?.onResume()
        } else {
            agoraPushManager?.onPause()
        }
    }

    /**
     * Not an inner class. It holds the fragment directly, and a single tap clicks toggleChatList,
     * just as touchView does.
     */
    class GestureListener(var fragment: SharkGameFragment) : GestureDetector.SimpleOnGestureListener() {

        //双击、单机会调进这个方法
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            fragment.requireView().findViewById<ImageView>(R.id.toggleChatList)?.performClick()
            return true
        }
    }

}
