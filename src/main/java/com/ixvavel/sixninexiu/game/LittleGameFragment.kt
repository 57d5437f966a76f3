/*
 * Runs a mini-game screen with an anchor video window, a user window, a game area and a
 * collapsible chat strip. onViewCreated reads the room from the arguments, installs size
 * listeners, queues a layout pass, builds the views, loads the game and wires the clicks, in that
 * order. Socket chat reaches LittleGameChatMsgHandler, which turns each message into styled text
 * through analysisData and feeds both the TextSwitcher ticker and GameChatAdapter; gift combos
 * replace recent rows through checkHitCount. The layout switches between a stacked default
 * arrangement and a side-by-side folded one, and debounced runnables reapply it or recreate the
 * game view when sizes change.
 */
package com.ixvavel.sixninexiu.game

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import androidx.collection.LruCache
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.BeanUtils
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager
import com.ixvavel.sixninexiu.common.util.WindowManagerConfig
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.therouter.TheRouter
import java.lang.ref.SoftReference
import app.core.AppGlobals
import app.agora.PkController
import app.pass.view.ScalableImageSpan
import app.event.EventManager
import app.fragment.BackPressListener
import app.net2.HttpClient
import app.util.CommonUtils
import app.util.EmojiSpanManager as EmojiManager2
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.Logger
import app.util.ToastUtils3 as ToastUtil3
import app.gift.cache.GiftBitmapCache
import app.gift.callback.NullRoomChatView
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import sud.game.SudGame
import app.util.PermissionChecker2
import app.util.DensityUtil2
import okhttp3.Call

/**
 * The fragment is also a BackPressListener, so the host routes the system back key to onBackPress
 * instead of closing the screen directly.
 */
class LittleGameFragment : BaseFragment(), BackPressListener {

    companion object {
        const val TAG = "LittleGameFragment"

        /**
         * One delay shared by two jobs: the second, late layout pass in
         * scheduleApplyGameDisplayLayout and the debounce before scheduleReloadGameView recreates
         * the game view.
         */
        private const val DISPLAY_LAYOUT_RETRY_DELAY_MS = 120L
        /**
         * HIDE_MIC_TIPS and CLOSE_PAGE are `what` codes for gameChatHandler. They share
         * handleMessage with the 80000 chat code, so any new code must not collide with these
         * values.
         */
        const val HIDE_MIC_TIPS = 6
        const val CLOSE_PAGE = 7
    }

    /**
     * Filled once by analysisParams from the "roomInfo" argument; when it is null, most
     * room-specific UI, the game load and the container resize are skipped.
     */
    private var roomInfo: BaseRoomInfo? = null
    /**
     * analysisParams assigns this with toString on a nullable receiver, so it is the text "null"
     * rather than a null reference when roomInfo is missing.
     */
    private var roomId: String? = null
    private var gameChatAdapter: GameChatAdapter? = null
    /**
     * Created with the fragment. initListener registers it as the app config callback handler, and
     * onDestroy clears its queue and nulls it, after which delayed messages can no longer arrive.
     */
    private var gameChatHandler: LittleGameChatMsgHandler? = LittleGameChatMsgHandler(this)

    private var mbLiveGiftManager: MbLiveGiftManager? = null

    private var mGestureDetector: GestureDetector? = null


    /**
     * Keeps only the most recent chat-height animator, so onDestroy can cancel it; every toggle
     * replaces the stored instance.
     */
    private var animHeight: ObjectAnimator? = null

    /**
     * Built by createAnimation and handed to the TextSwitcher as its in-animation; it stays null
     * until initView runs.
     */
    private var inAnimationSet: AnimationSet? = null

    /**
     * The matching out-animation for the TextSwitcher, also built by createAnimation.
     */
    private var outAnimationSet: AnimationSet? = null

    /**
     * Maps a drawable resource id to a softly held image span, so chat rows reuse the decoded
     * bitmap; it is created in initView and emptied in onDestroy.
     */
    private var littleGiftIconCache: LruCache<Int, SoftReference<ScalableImageSpan>>? = null

    /**
     * The layout is inflated with no parent and attachToRoot false, so the fragment machinery
     * attaches it later.
     */
    override fun inflate(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.fragment_little_game_battle, null, false)
    }

    /**
     * Holds this fragment, so single taps detected on the chat area can press toggleChatList.
     */
    private val mGestureListener = LittleGameFragment.GestureListener(this)

    private var agoraPushManager: PkController? = null

    /**
     * The game controller lives exactly as long as the fragment: loaded in initData, paused and
     * resumed with the lifecycle, and destroyed in onDestroy.
     */
    private val gameViewModel = SudGame()
    /**
     * Stays null until the first layout pass, so the first call to applyGameDisplayLayout can
     * never match its skip guard.
     */
    private var lastAppliedFoldDisplayLayout: Boolean? = null
    private var lastAppliedRootWidth = 0
    private var lastAppliedRootHeight = 0

    /**
     * Each pending runnable is stored so the next schedule can remove it before posting again, and
     * so onDestroyView and onDestroy can cancel it.
     */
    private var pendingApplyGameDisplayLayoutRunnable: Runnable? = null
    private var pendingReloadGameViewRunnable: Runnable? = null

    /**
     * Reacts only to size changes. A pure move such as left 0→10 with right 100→110 keeps width
     * 100 and queues nothing.
     */
    private val rootLayoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            val width = right - left
            val height = bottom - top
            if (oldWidth != width || oldHeight != height) {
                scheduleApplyGameDisplayLayout()
            }
        }

    /**
     * 游戏容器尺寸真正变化时再重新加载游戏视图。
     */
    private val gameContainerLayoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            val height = bottom - top
            if (width <= 0 || height <= 0) return@OnLayoutChangeListener
            if (width == oldRight - oldLeft && height == oldBottom - oldTop) return@OnLayoutChangeListener
            scheduleReloadGameView()
        }

    /**
     * Always consumes the key; the confirmation dialog decides whether the game really ends.
     */
    override fun onBackPress(): Boolean {
        showBackDialog()
        return true
    }

    /**
     * Rotation or fold changes only queue a layout pass; the real work waits until the root has
     * measured its new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scheduleApplyGameDisplayLayout()
    }

    /**
     * Builds the display text for one chat message in three message-id groups: an entry greeting,
     * a gift line with an icon span, or plain chat. Any other id leaves mUName null and returns
     * null, as does an empty builder or the user's own entry. GameChatAdapter.convert,
     * checkHitCount and the handler all render through here, so the same message can be formatted
     * several times.
     */
    private fun analysisData(data: ChatMessage?, tipsView: View?): CharSequence? {
        val msgId = data?.msgId
        // This overwrites the nickname on the message object itself, so later renders of the same
        // adapter item also show the replacement name.
        if (data?.stealthCard == 1) {
            data.nickname = "神秘人"
        }
        val msgBuilder = SpannableStringBuilder()
        var mUName: String? = null
        var parseEmoji = true
        if (msgId == 1001) {
            // An entry message sent by the logged-in user returns null, and the handler then
            // neither shows it nor adds it to the list.
            AppGlobals.currentUser?.takeIf { it.uid == data!!.uid }?.apply {
                return@analysisData null
            }
            // filterEnterRoomWelcomeMsg changes the welcome field in place and returns the same
            // object.
            val filterData = filterEnterRoomWelcomeMsg(data!!)
            mUName = filterData.nickname
            msgBuilder.append(mUName + " " + filterData.welcome)
        } else if (msgId == 1021 || msgId == 8 || msgId == 11 || msgId == 23 || msgId == 1008 || msgId == 1010) {

            // For example, giftCount 3 and giftName "X" give "3个X".
            val mUserCount = data!!.giftCount.toString() + "个" + data.giftName
            val mChatNotice: String
            // Compares the room's artistuid with the message's dstuid as strings. A match picks
            // the shorter template, which leaves out the receiver's name.
            val selfMsg = roomInfo != null && TextUtils.equals(roomInfo!!.artistuid.toString(), data.dstuid.toString())
            mChatNotice = if (selfMsg) {
                getString(R.string.mb_live_chat_gift_1, mUserCount)
            } else {
                getString(R.string.mb_live_chat_gift_2, data.dstusername, mUserCount)
            }
            mUName = data.nickname
            // The two trailing spaces are deliberate: the last one is replaced by the gift icon
            // span.
            msgBuilder.append("$mUName $mChatNotice").append("  ")

            // The span covers only the final character. For a builder of length 20 the range is
            // 19..20, which is the second trailing space.
            val startIndex = msgBuilder.length - 1
            val endIndex = msgBuilder.length
            when (data.msgId) {
                8 -> {
                    var am: ScalableImageSpan? = null
                    getActivity()?.let {
                        am = GiftBitmapCache.getInstance().getGiftDrawable(it, data.gid.toString())
                    }
                    msgBuilder.setSpan(
                        am, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                // Fixed icons come from getCacheSpan with limitImageSize false, so repeated
                // messages reuse one decoded bitmap per drawable.
                11 -> {
                    msgBuilder.setSpan(
                        getCacheSpan(
                            littleGiftIconCache, R.drawable.ns_live_chat_sendheart, false
                        ), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                23 -> {
                    msgBuilder.setSpan(
                        getCacheSpan(
                            littleGiftIconCache, R.drawable.ns_live_chat_sendsofa, false
                        ), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                1008, 1010 -> {
                    msgBuilder.setSpan(
                        getCacheSpan(
                            littleGiftIconCache, R.drawable.pic_gift_flower_chat, false
                        ), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                else -> {}
            }

            // The combo suffix appears only above 1. For example, hit_count 5 appends " ×5连击",
            // while 1 appends nothing.
            msgBuilder.append(if (data.hit_count > 1) " ×" + data.hit_count + "连击" else "")
        } else if (msgId == 3) {
            mUName = data!!.nickname
            val info = data.content
            // A message carrying an emoji id shows a placeholder sentence, and parseEmoji is
            // turned off so the placeholder is not scanned for emoji codes.
            if (data.emojis != null && data.emojis.id != null) {
                msgBuilder.append(mUName + "发送了一个表情(游戏结束后可查看)")
                parseEmoji = false
            } else {
                msgBuilder.append("$mUName：$info")
            }
        }
        // highlightText receives the name length, presumably to style the leading name; a null
        // mUName means no recognised message id and yields null.
        if (!TextUtils.isEmpty(msgBuilder) && msgBuilder.length > 0 && mUName != null) {
            return EmojiManager2.getInstance().highlightText(
                msgBuilder, mUName.length, parseEmoji, tipsView
            )
        }
        return null
    }

    private fun analysisParams() {
        // A missing or non-BaseRoomInfo argument leaves roomInfo null; a different serializable
        // type would fail the cast.
        roomInfo = arguments?.getSerializable("roomInfo") as BaseRoomInfo?
        roomId = roomInfo?.rid.toString()
    }

    /**
     * 默认布局：主播与用户窗口并排在顶部，游戏区域位于其下方
     */
    private fun applyDefaultDisplayLayout() {
        val rootView = requireView()
        // In the default arrangement, the shadow spans the full parent width and sits on the
        // bottom edge of anchorContainer.
        val anchorBottomShadow = rootView.findViewById<RoundFrameLayout>(R.id.anchorBottomShadow)
        (anchorBottomShadow?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = R.id.anchorContainer
            anchorBottomShadow.layoutParams = params
        }
        val anchorContainer = rootView.findViewById<ConstraintLayout>(R.id.anchorContainer)
        (anchorContainer?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.height = 0
            // The anchor and user windows get the same ratio string, so the two top windows share
            // one shape.
            params.dimensionRatio = "w,1.2:1"
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // Every constraint the folded layout may have set is reset to UNSET here; without
            // this, the two modes' anchors would pile up after a fold change.
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = R.id.userContainer
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            // -1f clears the chain weights of 1f that applyFoldDisplayLayout assigns.
            params.horizontalWeight = -1f
            params.verticalWeight = -1f
            anchorContainer.layoutParams = params
        }
        val userContainerDefault = rootView.findViewById<RoundConstraintLayout>(R.id.userContainer)
        (userContainerDefault?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.height = 0
            params.dimensionRatio = "w,1.2:1"
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.startToEnd = R.id.anchorContainer
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params.horizontalWeight = -1f
            params.verticalWeight = -1f
            userContainerDefault.layoutParams = params
        }
        val gameContainerDefault = rootView.findViewById<FrameLayout>(R.id.gameContainer)
        (gameContainerDefault?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            // With a height of 0, the game area fills the space between the bottom of
            // anchorContainer and the parent bottom, less the dp_60 margin.
            params.height = 0
            params.dimensionRatio = null
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topToBottom = R.id.anchorContainer
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_60)
            params.horizontalWeight = -1f
            params.verticalWeight = -1f
            gameContainerDefault.layoutParams = params
        }
        // The parameter objects were changed in place, so the root has to be asked for a new
        // layout pass.
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.requestLayout()
    }


    /**
     * Folded arrangement: anchorContainer and userContainer stack in a left column (a vertical
     * chain of weight 1 each), and gameContainer sits to the right at full height. The anchor and
     * game form a horizontal chain with weight 1 each; for example, a 2000 px wide root gives each
     * 1000 px, and userContainer ends at the game's start to share the column.
     */
    private fun applyFoldDisplayLayout() {
        val rootView = requireView()
        val anchorBottomShadow = rootView.findViewById<RoundFrameLayout>(R.id.anchorBottomShadow)
        (anchorBottomShadow?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            params.startToStart = R.id.anchorContainer
            params.endToEnd = R.id.anchorContainer
            params.bottomToBottom = R.id.anchorContainer
            anchorBottomShadow.layoutParams = params
        }
        val anchorContainerFold = rootView.findViewById<ConstraintLayout>(R.id.anchorContainer)
        (anchorContainerFold?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.height = 0
            // The default mode's dimension ratio is cleared, because in this arrangement the
            // chains alone decide the size.
            params.dimensionRatio = null
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = R.id.gameContainer
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            params.bottomToTop = R.id.userContainer
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params.horizontalWeight = 1f
            params.verticalWeight = 1f
            params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            anchorContainerFold.layoutParams = params
        }
        val userContainerFold = rootView.findViewById<RoundConstraintLayout>(R.id.userContainer)
        (userContainerFold?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.height = 0
            params.dimensionRatio = null
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = R.id.gameContainer
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topToBottom = R.id.anchorContainer
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // Both the user window and the game area keep the same dp_60 bottom margin, so their
            // bottoms line up.
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_60)
            params.horizontalWeight = -1f
            params.verticalWeight = 1f
            userContainerFold.layoutParams = params
        }
        val gameContainerFold = rootView.findViewById<FrameLayout>(R.id.gameContainer)
        (gameContainerFold?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.height = 0
            params.dimensionRatio = null
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.startToEnd = R.id.anchorContainer
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomMargin = resources.getDimensionPixelSize(R.dimen.dp_60)
            params.horizontalWeight = 1f
            params.verticalWeight = -1f
            gameContainerFold.layoutParams = params
        }
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.requestLayout()
    }

    /**
     * Picks the arrangement from WindowManagerConfig.isFlat and applies it only when the mode or
     * the root size has changed since the last pass. The default mode then also narrows the game
     * container to the game's aspect.
     */
    private fun applyGameDisplayLayout() {
        val isFolded = WindowManagerConfig.getInstance().isFlat
        val rootWidth = requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.width ?: 0
        val rootHeight = requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.height ?: 0
        // Skip guard. Because both the scheduled post and the delayed post run this method, the
        // second one does nothing unless something changed in between.
        if (lastAppliedFoldDisplayLayout == isFolded &&
            lastAppliedRootWidth == rootWidth &&
            lastAppliedRootHeight == rootHeight
        ) {
            return
        }
        // A root of 0×0 before the first measure is recorded too; the later real size no longer
        // matches, so the layout is applied again.
        lastAppliedFoldDisplayLayout = isFolded
        lastAppliedRootWidth = rootWidth
        lastAppliedRootHeight = rootHeight
        if (isFolded) {
            applyFoldDisplayLayout()
        } else {
            applyDefaultDisplayLayout()
            // The width fit only makes sense for the default arrangement, so the folded branch
            // skips it.
            roomInfo?.let { resizeDefaultGameContainer(it) }
        }
    }

    /**
     * A reload needs a loaded game with a positive id, an existing game view, an attached fragment
     * and an activity that is neither finishing nor destroyed.
     */
    private fun canReloadGameView(): Boolean {
        return gameViewModel.gameId != null &&
            isAdded &&
            activity != null &&
            !activity!!.isFinishing &&
            activity != null &&
            !activity!!.isDestroyed &&
            gameViewModel.gameId!! > 0L &&
            gameViewModel.gameView != null
    }

    /**
     * Runs after the debounce delay, so it checks the game state and the container size again,
     * because either may have changed while waiting.
     */
    private fun reloadGameViewIfReady() {
        val gameContainer = requireView().findViewById<FrameLayout>(R.id.gameContainer) ?: return
        val currentActivity = activity ?: return
        if (!canReloadGameView()) {
            return
        }
        if (gameContainer.width <= 0 || gameContainer.height <= 0) {
            return
        }
        Logger.logPrint(
            TAG,
            "recreate game view width=${gameContainer.width} height=${gameContainer.height}"
        )
        gameViewModel.recreateGameView(currentActivity)
    }

    /**
     * Debounce: each call removes the previous runnable before posting a new one. Several
     * container resizes within 120 ms therefore produce a single recreateGameView.
     */
    private fun scheduleReloadGameView() {
        val gameContainer = requireView().findViewById<FrameLayout>(R.id.gameContainer) ?: return
        if (!canReloadGameView()) {
            return
        }
        pendingReloadGameViewRunnable?.let(gameContainer::removeCallbacks)
        val reloadRunnable = Runnable {
            reloadGameViewIfReady()
        }
        pendingReloadGameViewRunnable = reloadRunnable
        gameContainer.postDelayed(reloadRunnable, DISPLAY_LAYOUT_RETRY_DELAY_MS)
    }

    /**
     * 按游戏返回的高度与容器实际高度的比例，调整 gameContainer 的宽度
     */
    private fun resizeDefaultGameContainer(roomInfo: BaseRoomInfo) {
        // The work is posted so that it runs after the container has been measured with the
        // constraints just applied.
        val gameContainer = requireView().findViewById<FrameLayout>(R.id.gameContainer) ?: return
        gameContainer.post {
            // The folded state is read again when the post runs, because it may have changed since
            // this call.
            if (WindowManagerConfig.getInstance().isFlat) return@post//折叠屏模式，无需处理
            requireView().findViewById<FrameLayout>(R.id.gameContainer)?.apply {
                val gameHeight = roomInfo.thirdGm?.height ?: return@post
                val heightRealPx = height
                if (gameHeight <= 0 || heightRealPx <= 0) return@post
                val portDrawWidth =
                    requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.width?.takeIf { it > 0 }
                        ?: AppGlobals.screenWidth
                // Width = container height / game height × root width. For example, a 900 px
                // container, a game height of 1800 and a 1080 px root give 540 px.
                val calculatedWidth = (
                    (heightRealPx * 1.0) / gameHeight * 1.0 * portDrawWidth
                    )
                // A result at or above the root width (for example, game height 800 for the same
                // numbers) leaves the match-parent width untouched.
                if (calculatedWidth >= portDrawWidth) return@post
                val finalWidth = calculatedWidth.toInt()
                // Writing the same width again would cause a pointless layout request.
                if (layoutParams.width == finalWidth) return@post
                layoutParams.width = finalWidth
                requestLayout()
            }
        }
    }

    /**
     * Posts the same runnable twice: once for the next frame and once after 120 ms, to catch a
     * size that settles late. removeCallbacks drops both copies of any earlier runnable. Without a
     * rootLayout, the layout is applied at once.
     */
    private fun scheduleApplyGameDisplayLayout() {
        val rootLayout = requireView().findViewById<ConstraintLayout>(R.id.rootLayout) ?: run {
            applyGameDisplayLayout()
            return
        }
        pendingApplyGameDisplayLayoutRunnable?.let(rootLayout::removeCallbacks)
        val applyRunnable = Runnable {
            applyGameDisplayLayout()
        }
        pendingApplyGameDisplayLayoutRunnable = applyRunnable
        rootLayout.post(applyRunnable)
        rootLayout.postDelayed(applyRunnable, DISPLAY_LAYOUT_RETRY_DELAY_MS)
    }

    /**
     * Folds a combo message into an existing row. It tests the last, second-to-last and
     * third-to-last items in that order, replaces the first match in place and refreshes the
     * ticker without animation through setCurrentText. With no match, or an empty list, it appends
     * the message and animates the ticker through setText.
     */
    private fun checkHitCount(chatMsg: ChatMessage) {
        gameChatAdapter?.apply {
            if (itemCount > 0) {
                if (checkItemDiff(getItem(itemCount - 1), chatMsg)) {
                    data[itemCount - 1] = chatMsg
                    // Payload 10 marks this as a partial change for the adapter.
                    notifyItemChanged(itemCount - 1, 10)
                    val sequence = analysisData(
                        chatMsg, requireView().findViewById(R.id.textSwitcher)
                    )
                    if (sequence != null) {
                        val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                        switcher?.setCurrentText(sequence)
                    }
                } else if (checkItemDiff(getItem(itemCount - 2), chatMsg)) {
                    data[itemCount - 2] = chatMsg
                    notifyItemChanged(itemCount - 2, 10)
                    val sequence = analysisData(
                        chatMsg, requireView().findViewById(R.id.textSwitcher)
                    )
                    if (sequence != null) {
                        val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                        switcher?.setCurrentText(sequence)
                    }
                } else if (checkItemDiff(getItem(itemCount - 3), chatMsg)) {
                    data[itemCount - 3] = chatMsg
                    notifyItemChanged(itemCount - 3, 10)
                    val sequence = analysisData(
                        chatMsg, requireView().findViewById(R.id.textSwitcher)
                    )
                    if (sequence != null) {
                        val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                        switcher?.setCurrentText(sequence)
                    }
                } else {
                    // A new combo row is appended here but not scrolled to; the handler calls
                    // scrollBefore after checkHitCount returns.
                    addData(chatMsg)
                    val sequence = analysisData(
                        chatMsg, requireView().findViewById(R.id.textSwitcher)
                    )
                    if (sequence != null) {
                        val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                        switcher?.setText(sequence)
                    }
                }
            } else {
                addData(chatMsg)
                val sequence = analysisData(
                    chatMsg, requireView().findViewById(R.id.textSwitcher)
                )
                if (sequence != null) {
                    val switcher = requireView().findViewById<TextSwitcher>(R.id.textSwitcher)
                    switcher?.setText(sequence)
                }
            }
        }
    }

    /**
     * Two messages belong to one combo when hit_time, sender, gift, receiver and giftCount all
     * match, and the new hit_count is strictly greater. For example, a stored 3 and an incoming 5
     * match, while an incoming 3 does not and gets a new row.
     */
    private fun checkItemDiff(item: ChatMessage?, chatMsg: ChatMessage?): Boolean {
        return (item != null && chatMsg != null && item.hit_time == chatMsg.hit_time
                && item.uid == chatMsg.uid && item.gid == chatMsg.gid && item.dstuid == chatMsg.dstuid && item.hit_count < chatMsg.hit_count
                && item.giftCount == chatMsg.giftCount)
    }

    /**
     * Must run before the TextSwitcher animations are set. New text fades in while rising from 30
     * dp below into place; old text fades out while rising 30 dp, both over 200 ms.
     */
    private fun createAnimation() {
        val translate = dpToPx(context, 30F)
        inAnimationSet = AnimationSet(true)
        outAnimationSet = AnimationSet(true)

        var alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        var translateAnimation: Animation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            translate.toFloat(),
            Animation.ABSOLUTE,
            0f
        )

        inAnimationSet?.addAnimation(alphaAnimation)
        inAnimationSet?.addAnimation(translateAnimation)
        inAnimationSet?.duration = 200

        alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            -translate.toFloat()
        )

        outAnimationSet?.addAnimation(alphaAnimation)
        outAnimationSet?.addAnimation(translateAnimation)
        outAnimationSet?.duration = 200
    }

    /**
     * After 5 s, CLOSE_PAGE reaches the handler, which calls finishGame(false) without sending the
     * exit request.
     */
    private fun delayFinish() {
        gameChatHandler?.apply {
            sendEmptyMessageDelayed(CLOSE_PAGE, 5000)
        }
    }

    /**
     * Sends the follow request for the room's anchor. On code 200 it marks the room as followed,
     * updates the attention button, shows a toast and broadcasts "action_attention_success" with
     * the room id. Codes 4403 to 4405 and all others only show a message.
     */
    private fun doUnAttTask(targetRoom: RoomInfo, token: String?) {
        ServerApi.getInstance().followRoomAnchor(
            targetRoom,
            token,
            false,
            object : LiveCallbacks.IdStringCallback {
                override fun getData(code: Int, msg: String?) {
                    // The callback can arrive after the screen has closed, so it stops before
                    // touching any views.
                    if (getActivity() == null || activity!!.isFinishing) {
                        return
                    }
                    when (code) {
                        200 -> {
                            // Room types 8 and 10 store the follow flag on voiceMicInfo. Only
                            // other types set isfollow, which is what the next block reads for the
                            // button's visibility.
                            if (targetRoom?.roomType == 8) {
                                targetRoom.voiceMicInfo.isFollow = 1
                            } else if (targetRoom?.roomType == 10) {
                                targetRoom.voiceMicInfo.isFollow = 1
                            } else {
                                targetRoom?.isfollow = true
                            }
                            requireView().findViewById<RoundTextView>(R.id.attentionTv)?.apply {
                                this.setVisibleOrHidden(targetRoom?.isfollow == false)
                            }
                            ToastUtil3.showToast(getActivity(), "关注成功")
                            val bundleMsg = Bundle()
                            bundleMsg.putBoolean("is_from_live_room", true)
                            targetRoom?.apply {
                                bundleMsg.putString("roomId", rid.toString())
                            }
                            EventManager.getInstance().sendActionWithType(
                                "action_attention_success",
                                1048581,
                                bundleMsg
                            )
                        }

                        4405 -> {
                            ToastUtil3.showToast(getActivity(), "您被对方拉黑了，无法关注！")
                        }

                        4404 -> {
                            ToastUtil3.showToast(getActivity(), "用户在您的黑名单列表，无法关注！")
                        }

                        4403 -> {
                            ToastUtil3.showToast(getActivity(), "不是主播，无法关注！")
                        }

                        else -> {
                            // The server message is preferred; when it is empty, the fallback text
                            // includes the numeric code.
                            ToastUtil3.showToast(
                                getActivity(),
                                if (TextUtils.isEmpty(msg)) "关注失败！ 错误码 = $code" else msg
                            )
                        }
                    }
                }
            })
    }

    /**
     * Fills welcome by the first rule that matches: a non-empty enterMsg, card_type 1, 2 or 4,
     * then the two enterfrom values. Only if welcome is still empty does it use wealthlevel, where
     * above 20 gives the top text, 11 to 20 the middle text (for example, 15), and 10 or less the
     * default text.
     */
    private fun filterEnterRoomWelcomeMsg(msg: ChatMessage): ChatMessage {
        msg.run {
            when {
                !TextUtils.isEmpty(enterMsg) -> welcome = enterMsg
                card_type == 1 || card_type == 2 || card_type == 4 -> {
                    welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor)
                }

                TextUtils.equals(enterfrom, "邂逅") -> {
                    welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_rich)
                }

                TextUtils.equals(enterfrom, "鱼塘") -> {
                    welcome = AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor)
                }
                TextUtils.isEmpty(welcome) -> {
                    welcome = if (wealthlevel > 20) {
                        AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich_more)
                    } else if (wealthlevel > 10) {
                        AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich)
                    } else {
                        AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor)
                    }
                }
            }
        }
        return msg
    }

    /**
     * Ends the session: the optional exit request first, then the showing flag is cleared, a
     * finish event is broadcast, the game is cleared and the hosting activity is finished.
     */
    internal fun finishGame(needRequest: Boolean) {
        if (needRequest) {
            requestExitGame()
        }
        LittleGameManager.INSTANCE.setGameIsShowing(false)
        val bundle = Bundle()
        EventManager.getInstance()
            .sendActionWithBundle("action_finish_play_little_game", bundle)
        gameViewModel.clearGame()
        activity?.finish()
    }

    /**
     * Looks up the span through its soft reference. A missing entry or a cleared reference
     * triggers a new decode of the resource, which is stored back. With a null cache, every call
     * decodes again.
     */
    private fun getCacheSpan(
        cacheImageSpan: LruCache<Int, SoftReference<ScalableImageSpan>>?,
        drawableId: Int,
        limitImageSize: Boolean
    ): ScalableImageSpan {
        var imageSpan: ScalableImageSpan? =
            cacheImageSpan?.get(drawableId)?.get()
        if (imageSpan == null) {
            val bmp = BitmapFactory.decodeResource(resources, drawableId)
            imageSpan = ScalableImageSpan(
                getContext(), bmp, limitImageSize
            )
            cacheImageSpan?.put(drawableId, SoftReference(imageSpan))
        }
        return imageSpan
    }


    /**
     * Only the first call does anything, because later calls find agoraPushManager set. It gets
     * the controller from TheRouter, configures it with roomId, attaches anchorVideoContainer and
     * starts publishing with the current user's uid. It is reached from initView when the
     * microphone is already allowed, or from the mic button after permission is granted.
     */
    internal fun initAgoraPushManager() {
        if (agoraPushManager == null) {
            agoraPushManager = TheRouter.get(PkController::class.java)
            agoraPushManager?.init(getContext())
            roomId?.let {
                agoraPushManager?.setEngineConfig(
                    it,
                    false,
                    300,
                    { },
                    { uid ->
                        Logger.logDebugTagged(TAG, "joinChannelSuccess uid-->$uid    ")
                        // After a successful channel join, the controller's reset is called from
                        // within this join callback.
                        agoraPushManager?.reset()
                    },
                    { _, _ -> }
                )

            }
            activity?.also {
                agoraPushManager?.attachView(requireView().findViewById(R.id.anchorVideoContainer), it)
                AppGlobals.currentUser?.apply {
                    agoraPushManager?.startPublish("", it, false, this.uid.toInt())
                }
            }
        }
    }

    private fun initData() {
        activity?.also { ac ->
            gameViewModel.gameViewLiveData.observe(ac) {
                if (it == null) {
                    finishGame(true)
                }
            }
        }
        LittleGameManager.INSTANCE.initPlayerView(activity, gameViewModel) {
            Logger.logPrint(TAG, "gameView-->$it")
            try {
                requireView().findViewById<FrameLayout>(R.id.gameContainer)?.removeAllViews()
                it?.apply {
                    // A view can have only one parent, so the game view is detached from its old
                    // container before addView; otherwise addView would throw.
                    if (this.parent != null) {
                        Logger.logPrint(TAG, "parent-->${this.parent}")
                        (this.parent as ViewGroup).removeView(this)
                    }
                    requireView().findViewById<FrameLayout>(R.id.gameContainer)?.addView(
                        it,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            } catch (e: Exception) {
                Logger.logPrint(TAG, "e-->$e")
            }
        }
        roomInfo?.thirdGm?.apply {
            // gmId must be non-null whenever thirdGm exists, because the !! throws otherwise.
            gameViewModel.loadGame(activity, roomInfo?.rid.toString(), this.gmId!!)
        }
        // The gift manager is built once and starts with the anchor's profile, an empty state and
        // no loading indicator.
        if (mbLiveGiftManager == null) {
            initGiftManager()
            val anchorUser = roomInfo?.let { UserBase(it.artistuid.toLong(), it.nickname) }
            mbLiveGiftManager?.run {
                showUserProfile(anchorUser)
                showEmpty()
                hideLoading()
            }
        }
    }

    /**
     * Removing before adding keeps each listener registered at most once, even if this runs again.
     */
    private fun initGameDisplayLayoutListener() {
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.removeOnLayoutChangeListener(rootLayoutChangeListener)
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout)?.addOnLayoutChangeListener(rootLayoutChangeListener)
        requireView().findViewById<FrameLayout>(R.id.gameContainer)?.removeOnLayoutChangeListener(gameContainerLayoutChangeListener)
        requireView().findViewById<FrameLayout>(R.id.gameContainer)?.addOnLayoutChangeListener(gameContainerLayoutChangeListener)
    }

    private fun initGiftManager() {
        // The gift manager works on a RoomInfo filled from roomInfo by BeanUtils.beanCopy, not on
        // the BaseRoomInfo itself.
        val roomInfoBean = BeanUtils.beanCopy(roomInfo, RoomInfo())
        mbLiveGiftManager = MbLiveGiftManager(
            getActivity(), requireView().findViewById(R.id.rootLayout), roomInfoBean, NullRoomChatView()
        )
        mbLiveGiftManager?.setShowBannerView(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        mGestureDetector = GestureDetector(getContext(), mGestureListener)
        val chatTouchListener = View.OnTouchListener { view, motionEvent ->
            return@OnTouchListener mGestureDetector != null && mGestureDetector!!.onTouchEvent(motionEvent)
        }
        gameChatHandler?.apply {
            runCatching {
                ZalvoTiaApplication.getInstance().appConfig?.apply {
                    // From here on, incoming chat for this screen is delivered to gameChatHandler;
                    // onDestroy sets it back to null.
                    setCallbackHandler(gameChatHandler!!)
                }
            }
        }
        requireView().findViewById<View>(R.id.touchView)?.setOnClickListener {
            requireView().findViewById<ImageView>(R.id.toggleChatList)?.performClick()
        }
        requireView().findViewById<ImageView>(R.id.backIv)?.setOnClickListener {
            showBackDialog()
        }
        requireView().findViewById<RoundTextView>(R.id.attentionTv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            //执行关注操作
            val roomInfoBean = BeanUtils.beanCopy(roomInfo, RoomInfo())
            doUnAttTask(roomInfoBean, AppGlobals.currentUser?.token)
        }
        requireView().findViewById<ImageView>(R.id.micStatusIv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // requestAudioPermission returns true when permission is missing and has opened its
            // dialog, so the mic state is left unchanged.
            if (requestAudioPermission()) return@setOnClickListener
            initAgoraPushManager()
            requireView().findViewById<ImageView>(R.id.micStatusIv)?.apply {
                // isSelected true means muted: it picks the mute icon, hides the mic animation and
                // turns PK mode on in the controller.
                isSelected = !isSelected
            }
            requireView().findViewById<ImageView>(R.id.micStatusIv)?.apply {
                setImageResource(
                    if (isSelected) R.drawable.ic_little_game_voice_mute
                    else R.drawable.ic_little_game_voice_normal
                )
            }
            requireView().findViewById<SVGAImageView>(R.id.micSvga)?.apply {
                this.setVisibleOrHidden(requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == false)
            }
            agoraPushManager?.setPkMode(requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true)

            if (requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == true) {
                ToastUtil3.showToast("麦克风已关闭")
            } else {
                ToastUtil3.showToast("麦克风已开启")
            }
        }
        requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout)
            ?.setOnTouchListener { _, event ->
                mGestureDetector?.onTouchEvent(event)
                return@setOnTouchListener true
            }
        requireView().findViewById<RecyclerView>(R.id.chatList)
            ?.setOnTouchListener(chatTouchListener)
        requireView().findViewById<ImageView>(R.id.toggleChatList)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            it.isSelected = !it.isSelected
            toggleChatListAnim(it.isSelected)
        }
        requireView().findViewById<ImageView>(R.id.giftIv)?.setOnClickListener {
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showGift()
        }
    }

    /**
     * Fills the static UI. It starts the push controller only if recording is already allowed,
     * sets the mic to muted otherwise, shows names and the avatar, builds the chat list and
     * ticker, and queues the mic tips to hide after 3 s.
     */
    private fun initView() {
        EventManager.getInstance().sendAction("action_remove_dialog_msg")
        val granted = PermissionChecker2.isGranted(activity, Manifest.permission.RECORD_AUDIO)
        Logger.logPrint(TAG, "isGranted-->$granted")

        if (granted) {
            initAgoraPushManager()
        }
        requireView().findViewById<ImageView>(R.id.micStatusIv)?.apply {
            val granted = PermissionChecker2.isGranted(activity, Manifest.permission.RECORD_AUDIO)
            // No recording permission means the mic starts selected, which the rest of the code
            // reads as muted.
            isSelected = !granted
        }
        requireView().findViewById<ImageView>(R.id.micStatusIv)?.apply {
            setImageResource(
                if (isSelected) R.drawable.ic_little_game_voice_mute
                else R.drawable.ic_little_game_voice_normal
            )
        }
        LittleGameManager.INSTANCE.startMicSvg(requireView().findViewById(R.id.micSvga))
        requireView().findViewById<SVGAImageView>(R.id.micSvga)?.apply {
            this.setVisibleOrHidden(requireView().findViewById<ImageView>(R.id.micStatusIv)?.isSelected == false)
        }

        roomInfo?.apply {
            requireView().findViewById<TextView>(R.id.anchorNameTv)?.text = nickname.truncateWithDots(4)
            requireView().findViewById<RoundTextView>(R.id.attentionTv)?.apply {
                // The attention button is shown only while the room is not followed.
                this.setVisibleOrHidden(!roomInfo!!.isfollow )
            }
            thirdGm?.userInfo?.apply {
                requireView().findViewById<TextView>(R.id.userNameTv)?.text = name.truncateWithDots(4)
                GlideImageLoader.loadCircleImg(context, head, requireView().findViewById(R.id.userHeadIv))
            }
        }

        requireView().findViewById<RecyclerView>(R.id.chatList)?.apply {
            this.layoutManager = WrapContentLinearLayoutManager(this@LittleGameFragment.context, RecyclerView.VERTICAL, false)
            this.adapter = GameChatAdapter().apply {
                gameChatAdapter = this
            }
            // A change duration of 0 stops combo rows replaced through notifyItemChanged from
            // cross-fading.
            itemAnimator?.changeDuration = 0
        }
        requireView().findViewById<TextSwitcher>(R.id.textSwitcher)?.apply {
            createAnimation()
            setFactory {
                TextView(this@LittleGameFragment.context).apply {
                    textSize = 13f
                    setTextColor(Color.parseColor("#4DFFFFFF"))
                    ellipsize = TextUtils.TruncateAt.END
                    isSingleLine = true
                    val padding = dpToPx(this@LittleGameFragment.context, 8F)
                    setPadding(padding, padding, padding, padding)
                }
            }
            setInAnimation(inAnimationSet)
            setOutAnimation(outAnimationSet)
            // The ticker starts with the game's chatDesc when there is one, and with a fixed
            // prompt otherwise.
            if (roomInfo?.thirdGm?.chatDesc != null) {
                setText(roomInfo?.thirdGm?.chatDesc)
            } else {
                requireView().findViewById<TextSwitcher>(R.id.textSwitcher).setText("陪主播一起聊聊天吧~")
            }
        }
        gameChatHandler?.apply {
            sendEmptyMessageDelayed(HIDE_MIC_TIPS, 3000)
        }
        // Holds up to 100 entries, one per drawable id.
        littleGiftIconCache = LruCache(100)
        requireView().findViewById<ImageView>(R.id.iv_feedback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.let {
                    FeedbackDialog(it, R.style.CustomDialog, FeedbackDialog.ENTRANCE_FROM_LITTLE_GAME).show()
                }
            }
        })
    }

    /**
     * Returns true when recording is not allowed, after showing a dialog whose type 1 dismisses it
     * and type 2 opens the settings page; callers must then stop. It returns false when permission
     * is already granted.
     */
    private fun requestAudioPermission(): Boolean {
        if (!PermissionChecker2.isGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            if (context != null) {
                val dialog = LiveCommonDialog(context!!)
                dialog.setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                    override fun onClickType(type: Int) {
                        when (type) {
                            1 -> {
                                dialog.dismiss()
                            }

                            2 -> {
                                //打开设置页
                                AppGlobals.jumpToSetting(requireActivity(), "audio")

                            }
                        }
                    }
                })
                dialog.show()
                dialog.setCommonStyle1("提示", "与主播连麦需要开启麦克风权限", "取消", "确认开启")
            }
            return true
        }
        return false
    }

    /**
     * Sends the quit request with rid and gmId and ignores the result. The call is registered with
     * the call manager under this class, so it can be managed as a group.
     */
    private fun requestExitGame() {
        val param = NSRequestParams()
        param.put("rid", roomInfo?.rid)
        param.put("gmId", roomInfo?.thirdGm?.gmId)
        val call: Call = HttpClient.getInstance().get4(
            "https://www.game-service.example/gm/thirdGm/quitGm",
            param,
            object : HttpClient.SimpleCallback() {}
        )
        LiveRoomRouter.getCallManager().addByClass(LittleGameFragment::class.java, call)
    }

    /**
     * Scrolls to the newest row, but only when the list exists and has at least one item.
     */
    private fun scrollBefore() {
        if (requireView().findViewById<RecyclerView>(R.id.chatList) != null && gameChatAdapter != null && gameChatAdapter!!.itemCount > 0) {
            requireView().findViewById<RecyclerView>(R.id.chatList).smoothScrollToPosition(gameChatAdapter!!.itemCount - 1)
        }
    }

    /**
     * 退出确认的对话框.
     */
    private fun showBackDialog() {
        val dialog = context?.let { LiveCommonDialog(it) }
        dialog?.setOnClickCallback(object : BaseDialog.OnClickTypeListener {
            override fun onClickType(type: Int) {
                // Type 1 only closes the dialog; type 2 ends the game and sends the exit request.
                if (type == 1) {
                    dialog.dismiss()
                } else if (type == 2) {
                    finishGame(true)
                }
            }
        })
        dialog?.show()
        dialog?.setCommonStyle1(
            "提示", "当前正在游戏中，是否退出游戏", "确认退出", "继续游戏",
            R.color.color_333333, R.color.color_ff3030
        )
    }

    /**
     * Does anything only after initGiftManager has run: it binds a fresh RoomInfo copy of the
     * current room, then calls clearGifts.
     */
    private fun showGift() {
        if (mbLiveGiftManager != null) {
            roomInfo?.apply {
                //获取当前直播间信息
                val roomInfoBean = BeanUtils.beanCopy(this, RoomInfo())
                mbLiveGiftManager?.bindRoomInfo(roomInfoBean)
            }
            mbLiveGiftManager?.clearGifts()
        }
    }

    /**
     * A single-button notice used for the server's type "7" tips. When the fragment has no
     * context, nothing is shown.
     */
    private fun showTipsDialog(content: String) {
        if (context != null) {
            val dialog = LiveCommonDialog(context!!)
            dialog.setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                override fun onClickType(type: Int) {
                    if (type == 1) {
                        dialog.dismiss()
                    }
                }
            })
            dialog.show()
            dialog.setCommonStyle6("提示", content, "我知道了")
        }
    }

    /**
     * Animates bottomLayout between 60 dp and 200 dp over 200 ms, going up when isShow is true and
     * down otherwise. Each frame writes the value into layoutParams.height, and at the end it
     * swaps which views are visible: the chat list and touchView with the gift button and the
     * default text.
     */
    private fun toggleChatListAnim(isShow: Boolean) {
        animHeight = ObjectAnimator.ofInt(
            requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout), "height",
            DensityUtil2.dpToPx(if (isShow) 60F else 200F), DensityUtil2.dpToPx(if (isShow) 200F else 60F)
        )
        animHeight?.apply {
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val layoutParams =
                        requireView().findViewById<RoundConstraintLayout>(R.id.bottomLayout)?.layoutParams
                    layoutParams?.apply {
                        // The animated value is copied into layoutParams, so the new height
                        // actually takes part in layout.
                        height = valueAnimator.animatedValue as Int
                    }
                    requireView().findViewById<ConstraintLayout>(R.id.bottomLayout)?.requestLayout()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    requireView().findViewById<View>(R.id.touchView)?.apply {
                        this.setVisibleOrHidden(isShow)
                    }
                    requireView().findViewById<ImageView>(R.id.giftIv)?.setVisibleOrHidden(!isShow)
                    requireView().findViewById<RoundConstraintLayout>(R.id.defaultChatContentTv)?.setVisibleOrHidden(!isShow)
                    val chatList = requireView().findViewById<RecyclerView>(R.id.chatList)
                    if (chatList != null) {
                        chatList.setVisibleOrHidden(isShow)
                    }
                    // Rows are rebound after the chat list turns visible, so their text is
                    // formatted against the now-visible views.
                    gameChatAdapter?.notifyDataSetChanged()
                    requireView().findViewById<ImageView>(R.id.toggleChatList)?.setImageResource(
                        if (isShow) R.drawable.ic_little_game_chat_down
                        else R.drawable.ic_little_game_chat_up
                    )
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
            interpolator = LinearInterpolator()
            duration = 200
            start()
        }
    }

    /**
     * 监听事件
     */
    inner class LittleGameChatMsgHandler(fragment: LittleGameFragment?) :
        Handler(Looper.getMainLooper()) {

        /**
         * Handler callbacks run on the main looper, and their code resolves members through the
         * referenced fragment.
         */
        private var fragmentReference: SoftReference<LittleGameFragment>? =
            SoftReference<LittleGameFragment>(fragment)

        /**
         * Code 80000 carries one chat message as a JSON string; HIDE_MIC_TIPS and CLOSE_PAGE are
         * internal. All work is skipped unless the fragment is added and its activity is neither
         * finishing nor destroyed.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentReference?.get()?.apply {
                if (fragmentReference?.get() == null || !this.isAdded || this.activity == null || this.activity!!.isFinishing || this.activity == null || this.activity!!.isDestroyed) {
                    return@apply
                }
                when (msg.what) {
                    80000 -> {
                        val message = ChatMessage()
                        val chat = msg.obj as String
                        // An empty payload is dropped before parsing.
                        if ("" == chat) return
                        message.parseJson(chat)
                        Logger.logPrint(TAG, "chat=-->$chat")
                        when (message.msgId) {
                            // The message is shown in the ticker and added to the list only when
                            // analysisData returns text, so the user's own entry is dropped.
                            3, 1001 -> {
                                val sequence =
                                    analysisData(message, requireView().findViewById(R.id.textSwitcher))
                                if (sequence != null) {
                                    requireView().findViewById<TextSwitcher>(R.id.textSwitcher)?.apply {
                                        setText(sequence)
                                    }
                                    gameChatAdapter?.addData(message)
                                    scrollBefore()
                                }
                            }

                            8, 11, 1008, 1010, 1021, 23 -> {
                                // && binds tighter than ||, so ids 11, 23 and 1010 are always
                                // added directly, and ids 8, 1008 and 1021 are added directly only
                                // when hit_count ≤ 1. For example, id 8 with hit_count 4 goes
                                // through checkHitCount.
                                if (message.msgId != 1008 && message.msgId != 8 && message.msgId != 1021 || message.hit_count <= 1) {
                                    val sequence =
                                        analysisData(message, requireView().findViewById(R.id.textSwitcher))
                                    if (sequence != null) {
                                        requireView().findViewById<TextSwitcher>(R.id.textSwitcher)?.apply {
                                            setText(sequence)
                                        }
                                        gameChatAdapter?.addData(message)
                                    }
                                } else {
                                    checkHitCount(message)
                                }
                                scrollBefore()
                            }

                            // Refreshes the stored count for one gift id in the gift manager.
                            36 -> {
                                if (mbLiveGiftManager != null) {
                                    mbLiveGiftManager?.updateCount(
                                        message.gid,
                                        message.giftCount
                                    )
                                }
                            }

                            // For the logged-in user only, the balances are copied from the update
                            // and the gift rank is hidden.
                            24 -> if (AppGlobals.currentUser != null && message.updateUsers != null && mbLiveGiftManager != null) {
                                for (user in message.updateUsers) {
                                    if (AppGlobals.currentUser?.uid == user.uid && mbLiveGiftManager != null) {
                                        AppGlobals.currentUser?.money = user.money
                                        AppGlobals.currentUser?.tokencoin = user.tokencoin
                                        mbLiveGiftManager?.hideRank()
                                    }
                                }
                            }

                            // Type "1" mutes the gift manager and type "2" sets its volume to -1;
                            // other types do nothing.
                            538 -> {
                                if (mbLiveGiftManager != null) {
                                    when (message.type) {
                                        "1" -> {
                                            mbLiveGiftManager?.setMuted(true)
                                        }

                                        "2" -> {
                                            mbLiveGiftManager?.setVolume(-1)
                                        }
                                    }
                                }
                            }

                            777 -> {
                                when (message.type) {
                                    "5" -> {
                                        // Type "5" closes the screen after the 5 s delay, without
                                        // the exit request.
                                        delayFinish()
                                    }

                                    "8" -> {
                                        // Type "8" turns PK mode on only for subtype 2.
                                        agoraPushManager?.setPkMode(message.getSubType() == 2)
                                    }

                                    "7" -> {
                                        if (message.getSubType() == 3) {
                                            val content = message.getContent()
                                            showTipsDialog(content)
                                        }
                                    }

                                    else -> {
                                    }
                                }
                            }
                        }
                    }

                    // Posted once from initView with a 3 s delay.
                    HIDE_MIC_TIPS -> {
                        requireView().findViewById<ImageView>(R.id.micTips).setVisibleOrHidden(false)
                    }

                    CLOSE_PAGE -> {
                        finishGame(false)
                    }

                    else -> {
                    }
                }
            }
        }

    }

    /**
     * Has no state besides the fragment. A tap is reported as handled after it presses
     * toggleChatList, which brings the fast-double-click guard with it.
     */
    class GestureListener(private var fragment: LittleGameFragment) : GestureDetector.SimpleOnGestureListener() {

        fun setFragment(fragment: LittleGameFragment) {
            this.fragment = fragment
        }

        fun getFragment(): LittleGameFragment {
            return this.fragment
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            fragment.requireView().findViewById<ImageView>(R.id.toggleChatList)?.performClick()
            return true
        }
    }

    /**
     * Order matters: analysisParams must fill roomInfo before the layout, view and data steps read
     * it, and the listeners are in place before the first layout pass is queued. The back button
     * is moved below the status bar first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            (requireView().findViewById<ImageView>(R.id.backIv).layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = AppGlobals.getStatusBarHeight(ctx)
            }
        }
        analysisParams()
        initGameDisplayLayoutListener()
        scheduleApplyGameDisplayLayout()
        initView()
        initData()
        initListener()
    }

    /**
     * Resumes the game and the push controller together with the fragment.
     */
    override fun onResume() {
        super.onResume()
        gameViewModel.resume()
        agoraPushManager?.onResume()
    }

    /**
     * Tears down in this order: listeners and pending posts, the finish-related broadcast, the
     * callback handler, the game observer and game, the icon cache, the push controller, the gift
     * manager, the height animator and finally the handler queue.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The view may already be gone by now, so every lookup is null-safe.
        val rootLayoutView = view?.findViewById<ConstraintLayout>(R.id.rootLayout)
        rootLayoutView?.removeOnLayoutChangeListener(rootLayoutChangeListener)
        val gameContainerView = view?.findViewById<FrameLayout>(R.id.gameContainer)
        gameContainerView?.removeOnLayoutChangeListener(gameContainerLayoutChangeListener)
        pendingApplyGameDisplayLayoutRunnable?.let {
            view?.findViewById<ConstraintLayout>(R.id.rootLayout)?.removeCallbacks(it)
        }
        pendingApplyGameDisplayLayoutRunnable = null
        pendingReloadGameViewRunnable?.let {
            view?.findViewById<FrameLayout>(R.id.gameContainer)?.removeCallbacks(it)
        }
        pendingReloadGameViewRunnable = null
        EventManager.getInstance().sendAction("action_common_show_liveroom_next_msg_tips")
        ZalvoTiaApplication.getInstance().appConfig?.apply {
            setCallbackHandler(null)
        }
        activity?.also {
            gameViewModel.gameViewLiveData.removeObservers(it)
        }
        gameViewModel.destroy()
        littleGiftIconCache?.evictAll()
        // The controller is released and destroyed, then dropped, so initAgoraPushManager would
        // build a new one if it ran again.
        if (agoraPushManager != null) {
            agoraPushManager?.showLoading()
            agoraPushManager?.release()
            agoraPushManager?.onDestroy()
            agoraPushManager = null
        }
        mbLiveGiftManager?.apply {
            showPkStart()
            mbLiveGiftManager = null
        }

        animHeight?.apply {
            cancel()
        }
        // Clearing the queue stops delayed HIDE_MIC_TIPS or CLOSE_PAGE messages from running after
        // destruction.
        gameChatHandler?.also {
            it.removeCallbacksAndMessages(null)
            gameChatHandler = null
        }
    }

    /**
     * Pauses the game and the push controller together with the fragment.
     */
    override fun onPause() {
        super.onPause()
        gameViewModel.pause()
        agoraPushManager?.onPause()
    }

    inner class GameChatAdapter :
        BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_little_game_chat_list) {
        /**
         * Each bind formats the item again through analysisData; a null result leaves the row
         * empty.
         */
        override fun convert(helper: BaseViewHolder?, item: ChatMessage?) {
            val sequence = helper?.getView<TextView>(R.id.chatMsgTv)
            sequence?.also {
                it.text = analysisData(item, sequence)
            }
        }
    }

    /**
     * Mirrors visibility changes from a pager onto the push controller's resume and pause.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        agoraPushManager?.apply {
            if (isVisibleToUser) {
                this.onResume()
            } else {
                this.onPause()
            }
        }
    }

    override fun onDestroyView() {
        // Pending layout and reload posts are removed here, while view can still be looked up,
        // before super tears the view down.
        pendingApplyGameDisplayLayoutRunnable?.let {
            view?.findViewById<ConstraintLayout>(R.id.rootLayout)?.removeCallbacks(it)
        }
        pendingReloadGameViewRunnable?.let {
            view?.findViewById<FrameLayout>(R.id.gameContainer)?.removeCallbacks(it)
        }
        super.onDestroyView()
    }
}
