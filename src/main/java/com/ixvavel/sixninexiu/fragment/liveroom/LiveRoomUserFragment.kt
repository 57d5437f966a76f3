/*
 * Shows one of several live-room lists, chosen by the integer type passed to newInstance: online
 * viewers, per-show or weekly contribution ranking, received-gift records with earnings totals, a
 * voice-room heart ranking, or an anchor hot-value ranking. initView reads the type and room from
 * the arguments and installs either a LiveRoomUserAdapter or, for the hot ranking, an
 * AnchorHotRankAdapter. initEvent then wires clicks, pull-to-refresh and load-more, and each of
 * these ends in getDataByType. The first fetch runs in onFirstVisible after the slide animations
 * are loaded. Contribution and hot-rank responses also fill a bottom panel, which a scroll
 * listener hides during scrolling and slides back in once the list is idle.
 */
package com.ixvavel.sixninexiu.fragment.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.liveroom.AnchorHotRankAdapter
import com.ixvavel.sixninexiu.adapter.liveroom.LiveRoomUserAdapter
import com.ixvavel.sixninexiu.bean.AnchorHotRankData
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ContributionUserListBean
import com.ixvavel.sixninexiu.bean.EarningsResult
import com.ixvavel.sixninexiu.bean.GiftHistoryResult
import com.ixvavel.sixninexiu.bean.HotRankData
import com.ixvavel.sixninexiu.bean.OnlineUserListBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomLastInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.appendNetworkImage
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import kotlinx.android.synthetic.main.fragment_liveroom_user.*
import app.core.AppGlobals
import app.banner.AppPreferences
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.banner.AppSettings
import app.util.AppUtils
import app.util.DensityUtil2
import app.util.GlideImageLoader
import app.util.LiveBaseInterface
import app.util.LiveUserActionManager
import app.util.RoomInfoHolder
import app.util.ScreenUtil2
import app.util.ToastUtils2
import app.config.LabelConstants
import app.event.EventManager
import app.pass.view.ScalableImageSpan
import java.util.ArrayList

/**
 * 显示直播间用户列表
 */
class LiveRoomUserFragment : BaseManagerFragment() {
    /**
     * Adapter for every list type except TYPE_CONTRIBUTION_HOT_RANK; it stays null for that type,
     * so each userAdapter?. call is skipped there.
     */
    private var userAdapter: LiveRoomUserAdapter? = null
    /**
     * Created only when type is TYPE_CONTRIBUTION_HOT_RANK; null otherwise.
     */
    private var anchorHotAdapter: AnchorHotRankAdapter? = null

    /**
     * Handed to LiveUserActionManager when a personal dialog opens; set from outside through
     * setLiveBaseInterface.
     */
    private var fragment: LiveBaseInterface? = null

    /**
     * Overwritten from the "key_type" argument in initView; it picks the adapter, the request in
     * getDataByType and which bottom panel the scroll listener shows.
     */
    private var type = TYPE_ONLINE_USER
    var roomInfo: RoomInfo? = null
    /**
     * Shared page cursor for the paged requests. Online users and gift history count from 0, while
     * the voice heart list counts from 1.
     */
    private var page = 0

    /**
     * Set once a bottom panel has been filled by initMyData or setBottomData; until then the
     * scroll listener does nothing, so an empty panel is never slid in.
     */
    private var haveMyData = false

    /**
     * Assigned in onFirstVisible and read by the scroll listener.
     */
    private lateinit var inAnim: Animation
    private lateinit var outAnim: Animation

    @SuppressLint("SetTextI18n")
    private fun initMyData(myData: UserBase) {
        // Bails out when the fragment is detached, so the later context!! calls in this method
        // have a context.
        val ctx = context ?: return
        haveMyData = true

        tv_my_nickname?.text = myData.nickname

        // The avatar view may be a plain ImageView or a HeadBoxView. A plain ImageView is tested
        // first and gets wrapped in a new HeadBoxView scaled by 1.4; an existing HeadBoxView is
        // used as it is.
        var headBoxView: HeadBoxView? = null
        val avatarView = iv_my_avatar
        if (avatarView is ImageView) {
            headBoxView = HeadBoxView(ctx)
            headBoxView.setScale(1.4f)
            headBoxView.bindHeadView(iv_my_avatar)
        } else if (avatarView is HeadBoxView) {
            headBoxView = avatarView as HeadBoxView
        }
        // A head frame is applied only when the user has one; the avatar image always loads, with
        // the default head as placeholder.
        if (!TextUtils.isEmpty(myData.headframe)) {
            headBoxView?.setHeadFrame(myData.headframe)
        }
        GlideImageLoader.displayImage(context, myData.headimage120, headBoxView?.iv_head, R.drawable.icon_head_default)

        // Badges are added as pairs of spaces, with an image span over the first space of each
        // pair, and count holds the index of the next free pair. Example: anchor, room manager and
        // VIP 2 put spans at 0, 2 and 4 and leave count at 6, where the level badge goes.
        val builder = SpannableStringBuilder("")
        var count = 0

        roomInfo?.let {
            // 是否是主播
            if (it.artistuid.toLong() == myData.uid) {
                builder.append("  ")
                builder.setSpan(
                    ScalableImageSpan(ctx, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_chat_anchor_tag)),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                count += 2
            }
        }
        // 是否是房管
        val managerLevel = myData.managerLevel
        if (managerLevel > 0) {
            builder.append("  ")
            builder.setSpan(
                ScalableImageSpan(ctx, BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_user_manager)),
                count,
                count + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            count += 2
        }

        // 守护类型
        if (!TextUtils.isEmpty(myData.guard_icon)) {
            val url = myData.guard_icon
            builder.appendNetworkImage(ctx, url, tv_my_badge_container, 16f, 16f)
        } else {
            if (myData.guardLevel > 0) {

                if (AppUtils.getGuardIconRes(myData.guardId, myData.guardLevel) != -1) {
                    builder.append("  ")
                    builder.setSpan(
                        ScalableImageSpan(ctx, BitmapFactory.decodeResource(ctx.resources, AppUtils.getGuardIconRes(myData.guardId, myData.guardLevel))),
                        count,
                        count + 1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    count += 2
                }
            }
        }
        // vip等级
        if (myData.viplevel in 1..4) {
            builder.append("  ")
            builder.setSpan(
                ScalableImageSpan(
                    ctx, when (myData.viplevel) {
                        1 -> BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_one)
                        2 -> BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_two)
                        3 -> BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_three)
                        else -> BitmapFactory.decodeResource(context!!.resources, R.drawable.ns_live_audience_vip_four)
                    }
                ), count,
                count + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            count += 2
        }
        // These two spaces are reserved for the level badge, which is placed at count..count+1 by
        // every branch below.
        builder.append("  ")
        // 用户自定义等级
        val userCustomLevel = AppUtils.getUserCustomLevel(myData.uid.toString())
        // An animated custom level is used only for a .gif URL, a user that is not an anchor
        // (is_anchor != 1) and a badge TextView that exists; otherwise the static credit or wealth
        // level is shown.
        if (userCustomLevel != null && !TextUtils.isEmpty(userCustomLevel.levelUrl) &&
            userCustomLevel.levelUrl.contains(".gif") && myData.is_anchor != 1 &&
            tv_my_badge_container != null
        ) {
            val gifDrawable = LiveFileManager.getInstance().getCachedGif(userCustomLevel.levelUrl)
            // A cached GIF is drawn at once; on a cache miss loadGifIntoText gets the builder and
            // span range to fill later, and its callback ignores the result.
            if (gifDrawable != null) {
                try {
                    val originalWidth = gifDrawable.intrinsicWidth
                    val originalHeight = gifDrawable.intrinsicHeight
                    val targetWidth = DensityUtil2.dpToPx(AppGlobals.appContext, 52f)
                    // The height keeps the GIF's aspect ratio at a 52dp width. Example: a 100x40
                    // GIF with a 156px target width gets 40 / 100 * 156 = 62.4, truncated to 62px.
                    val targetHeight = (originalHeight.toFloat() / originalWidth * targetWidth).toInt()

                    gifDrawable.setBounds(0, 0, targetWidth, targetHeight)

                    val imageSpan = ImageSpan(gifDrawable, ImageSpan.ALIGN_CENTER)
                    builder.setSpan(imageSpan, count, count + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    builder.trim()
                    tv_my_badge_container?.text = builder
                } catch (e: Exception) {

                }
            } else {
                LiveFileManager.getInstance().loadGifIntoText(tv_my_badge_container, builder, count, count + 1, userCustomLevel.levelUrl, { _, _, _, _, _, _ -> })
            }
        } else {
            var levelSpan: ScalableImageSpan? = null
            // 主播信用等级
            if (myData.is_anchor == 1) {
                levelSpan = ScalableImageSpan(ctx, BitmapFactory.decodeResource(context!!.resources, AppUtils.getCreditLevelRes(myData.creditlevel)))
            } else {
                // 土豪等级
                val bitmap = AppUtils.getWealthLevelBitmap(context, myData.wealthlevel, myData.uid.toString())
                if (bitmap != null) {
                    levelSpan = ScalableImageSpan(ctx, bitmap)
                }
            }
            builder.setSpan(levelSpan, count, count + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            builder.trim()
            tv_my_badge_container?.text = builder
        }

        // The true-love fan badge shows only for a positive loveLevel, with a bitmap built from
        // the level and loveTagStyle; otherwise it is hidden.
        if (myData.loveLevel > 0) {
            true_love_fans_badge_rank.setVisibleOrHidden(visible = true)

            val bitmap = AppUtils.getLoveBadgeRes(myData.loveLevel, 1, false, myData.loveTagStyle)
            true_love_fans_badge_rank?.setTrueLoveFansBadgeData(myData.loveLevel, myData.loveTitle, bitmap)
        } else {
            true_love_fans_badge_rank.setVisibleOrHidden(visible = false)
        }

        if (nobleImg != null) {
            AppUtils.loadNobleBadge(
                context,
                myData.noble_badge,
                nobleImg
            )
        }



        // A positive rank is shown as the number in 18sp; zero or below shows the "not ranked"
        // text in a smaller 9sp so it fits.
        if (myData.rank > 0) {
            tv_my_rank_count?.text = myData.rank.toString()
            tv_my_rank_count?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
        } else {
            tv_my_rank_count?.text = "未上榜"
            tv_my_rank_count?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f)
        }

        // For tab_type 0 the text line shows the user's total contribution when ranked first, or
        // the gap to the next place up; any other tab_type replaces the text with an icon from
        // RoomInfoHolder.
        if (myData.tab_type == 0) {
            tv_my_contribution_last.visibility = View.VISIBLE
            contributionStatus.visibility = View.GONE

            if (myData.rank == 1) {
                tv_my_contribution_last?.text =
                    "${formatCount(myData.totalprice)}贡献"
            } else {

                tv_my_contribution_last?.text =
                    "距上1名差 ${formatCount(myData.gapPrice)}贡献"
            }

        } else {

            tv_my_contribution_last.visibility = View.GONE
            contributionStatus.visibility = View.VISIBLE
            contributionStatus.setImageResource(RoomInfoHolder.getContributionIcon(myData.tab_type))
        }

        // The panel is revealed 200ms after being filled, not at once.
        cl_my_contribution?.postDelayed({ cl_my_contribution.setVisibleOrHidden(true) }, 200)
    }

    /**
     * Fills the hot-rank bottom panel with the anchor's entry b; c is the ishotblack flag from the
     * response, and a value of 1 replaces the rank and hot value with a "not taking part in the
     * top-100 hot event" note.
     */
    private fun setBottomData(b: HotRankData, c: Int) {
        val ctx = context ?: return
        // The contribution panel is hidden for good, and haveMyData lets the scroll listener
        // manage the hot-rank panel.
        cl_my_contribution?.visibility = View.GONE
        haveMyData = true
        nickNameTv?.text = b.nickname
        GlideImageLoader.displayImage(
            context,
            b.headimage,
            iv_avatar,
            R.drawable.icon_head_default
        )

        // rank is a String here. Ranks "1", "2" and "3" get a 2dp avatar border in their own
        // colour; any other value clears the border, so a reused view drops the last colour.
        when (b.rank) {
            "1" -> {
                iv_avatar.borderWidth = ctx.dpIntToPx(2).toFloat()
                iv_avatar.borderColor = ContextCompat.getColor(ctx, R.color.color_ffcc00)
            }

            "2" -> {
                iv_avatar.borderWidth = ctx.dpIntToPx(2).toFloat()
                iv_avatar.borderColor = ContextCompat.getColor(ctx, R.color.color_93cfff)
            }

            "3" -> {
                iv_avatar.borderWidth = ctx.dpIntToPx(2).toFloat()
                iv_avatar.borderColor = ContextCompat.getColor(ctx, R.color.color_ffae52)
            }

            else -> {
                iv_avatar.borderWidth = 0f
                iv_avatar.borderColor = ContextCompat.getColor(ctx, R.color.transparent)
            }
        }

        val medalList = b.medal
        // Old medals are removed first so repeated responses don't stack icons. Each medal is a
        // 24dp icon, and every medal after the first gets a 7dp start margin.
        medalListLayout?.removeAllViews()
        medalList?.forEachIndexed { index, medalInfo ->
            val ivMedal = ImageView(ctx)
            val params = LinearLayout.LayoutParams(ctx.dpIntToPx(24), ctx.dpIntToPx(24))
            // 勋章之间的间距
            if (index > 0) {
                params.marginStart = ctx.dpIntToPx(7)
            }
            GlideImageLoader.loadImage(
                ctx,
                medalInfo.icon,
                ivMedal
            )
            medalListLayout?.addView(ivMedal, params)
        }
        hotValueTv?.text = formatCount(b.hot)
        livingLayout?.setVisibleOrHidden(b.status == 1)
        livingIv?.let { GlideImageLoader.loadDrawableRes(ctx, R.drawable.living_status, livingIv) }
        diffTextTv?.setVisibleOrHidden(true)
        // The difference line is diff_text and diff_hot joined without a separator, followed by
        // the hot-value suffix.
        diffTextTv?.text = b.diff_text + b.diff_hot + "热度值"
        // Blacklisted (c == 1) is checked before live status. Both states show "--" and hide the
        // hot and difference values, and they put a grey 10sp note where the medals were; only a
        // live, listed anchor shows the numeric rank.
        if (c == 1) {
            rankNumTv?.text = "--"
            rankNumTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            hotValueTv?.setVisibleOrHidden(false)
            diffTextTv?.setVisibleOrHidden(false)
            medalListLayout?.removeAllViews()
            val textView = TextView(ctx)
            textView.text = "主播未参与热度top100活动"
            textView.textSize = 10.0f
            textView.setTextColor(Color.parseColor("#666666"))
            medalListLayout?.addView(textView)
        } else {
            if (b.status != 1) {
                rankNumTv?.text = "--"
                rankNumTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
                hotValueTv?.setVisibleOrHidden(false)
                diffTextTv?.setVisibleOrHidden(false)
                medalListLayout?.removeAllViews()
                val textView = TextView(ctx)
                textView.text = "主播未开播"
                textView.textSize = 10.0f
                textView.setTextColor(Color.parseColor("#666666"))
                medalListLayout?.addView(textView)
            } else {
                rankNumTv?.text = b.rank.toString()
                rankNumTv?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
            }
        }
        // The panel appears 200ms after being filled, as in initMyData.
        anchorHotRankLayout?.postDelayed({
            anchorHotRankLayout.setVisibleOrHidden(true)
        }, 200)
    }

    /**
     * Opens the personal dialog for a tapped user and returns without a dialog when uid or name is
     * null or no user is logged in. The fourth UserBean argument is 4 when the target is the
     * room's artist (and no UserBase is passed) and 5 for anyone else. The last argument is 1 when
     * the viewer is the artist, otherwise 2 for managers (managerLevel > 0) and 3 for other
     * viewers.
     */
    private fun showUserInfoDialog(uid: String?, name: String?) {
        if (uid == null || name == null) return
        val currentUser = AppGlobals.currentUser ?: return

        // A missing roomInfo counts as artist uid 0, both here and in the string comparisons
        // below.
        if (currentUser.uid == (roomInfo?.artistuid ?: 0).toLong()) {
            if (!TextUtils.isEmpty(uid) && uid == "${roomInfo?.artistuid ?: 0}") {
                LiveUserActionManager.getInstance().showPersonalDialog(
                    context as Activity,
                    fragment, UserBean(null, null, roomInfo, 1, 4, 1)
                )
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(
                    context as Activity,
                    fragment, UserBean(
                        null,
                        UserBase(AppUtils.parseLong(uid), name),
                        roomInfo,
                        1,
                        5,
                        1
                    )
                )
            }
        } else {
            if (!TextUtils.isEmpty(uid) && uid == "${roomInfo?.artistuid ?: 0}") {
                LiveUserActionManager.getInstance().showPersonalDialog(
                    context as Activity,
                    fragment, UserBean(
                        null,
                        null,
                        roomInfo,
                        1,
                        4,
                        if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3
                    )
                )
            } else {
                LiveUserActionManager.getInstance().showPersonalDialog(
                    context as Activity,
                    fragment, UserBean(
                        null,
                        UserBase(AppUtils.parseLong(uid), name),
                        roomInfo,
                        1,
                        5,
                        if (AppGlobals.currentUser!!.managerLevel > 0) 2 else 3
                    )
                )
            }
        }
    }

    fun initEvent() {
        // The real-love click is set to a handler that does nothing.
        userAdapter?.setRealLoveOnClick { }

        userAdapter?.setShowPersonInfoDialog {
            // Robot entries (is_robot != 0) and null rows open no dialog; for a real user the
            // "action_mblive_back" event goes out before the dialog opens.
            if (it != null && it.is_robot == 0) {
                EventManager.getInstance().sendAction("action_mblive_back")
                showUserInfoDialog(it.uid.toString(), it.nickname)
            }
        }

        // Tapping a hot-rank entry switches rooms, except when the entry is the current room,
        // compared by rid as strings.
        anchorHotAdapter?.setOnItemClickListener { _, _, position ->
            val item = anchorHotAdapter?.getItem(position) as HotRankData?
            if (item != null && !TextUtils.equals(item.rid, roomInfo?.rid.toString())) {
                val roomId = AppPreferences.getInstance().imAvoidUser
                // The imAvoidUser preference value 1 blocks the room switch.
                if (roomId != 1) {
                    val anchorInfo = AnchorInfo()

                    anchorInfo.rid = item.rid
                    anchorInfo.enterFrom = LabelConstants.HOT

                    // The new room gets a history made of the current room's earlier lastRoomInfos
                    // followed by the current room, so the chain grows by one per switch; with no
                    // roomInfo the history is empty.
                    val roomInfoList: ArrayList<RoomLastInfo> = ArrayList()

                    if (roomInfo != null) {
                        val roomInfo1 = RoomLastInfo()

                        roomInfo1.roomId = roomInfo?.rid.toString()
                        roomInfo1.headimage = roomInfo?.headimage
                        if (roomInfo?.lastRoomInfos != null) {
                            roomInfoList.addAll(roomInfo?.lastRoomInfos!!)
                        }
                        roomInfoList.add(roomInfo1)
                    }
                    anchorInfo.lastRoomInfos = roomInfoList

                    AppUtils.enterLiveRoom(context, anchorInfo, true)
                }
            }
        }

        // The send-gift button is given a handler that does nothing.
        tv_send_gift?.setOnClickListener { }

        // Pull-to-refresh and the state view's retry reload from the first page (true); load-more
        // asks for the next page (false).
        srl_liveroom_user?.setOnRefreshListener {
            getDataByType(true)
        }
        srl_liveroom_user?.setOnLoadMoreListener {
            getDataByType(false)
        }
        sv_state_view?.setOnRefreshListener(object : StateView.OnRefreshListener {
            override fun onRefreshView() {
                getDataByType(true)
            }
        })
        rv_liveroom_user?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only contribution and hot-rank types have a bottom panel, so the listener
                // returns early before any data has arrived and for online-user or voice-heart
                // lists.
                if (!haveMyData) return
                if (type == TYPE_ONLINE_USER || type == TYPE_VOICE_HEART) return
                // When scrolling stops, only the panel for the current type is shown and slid in.
                // Any other scroll state hides both panels and plays the out animation, whose end
                // listener hides them again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cl_my_contribution?.setVisibleOrHidden(type != TYPE_CONTRIBUTION_HOT_RANK)
                    anchorHotRankLayout?.setVisibleOrHidden(type == TYPE_CONTRIBUTION_HOT_RANK)
                    if (inAnim != null && inAnim.isInitialized()) {
                        if (type == TYPE_CONTRIBUTION_HOT_RANK) {
                            anchorHotRankLayout?.startAnimation(inAnim)
                        } else {
                            cl_my_contribution?.startAnimation(inAnim)
                        }
                    }
                } else {
                    cl_my_contribution.setVisibleOrHidden(false)
                    anchorHotRankLayout?.setVisibleOrHidden(false)
                    if (outAnim != null && outAnim.isInitialized()) {
                        if (type == TYPE_CONTRIBUTION_HOT_RANK) {
                            anchorHotRankLayout?.startAnimation(outAnim)
                        } else {
                            cl_my_contribution?.startAnimation(outAnim)
                        }
                    }
                }

            }
        })

        // The click listener catches taps on bgView3 and does nothing with them.
        bgView3.setOnClickListener { }
    }

    /**
     * Must run before initEvent, which attaches listeners to the adapters made here; a null
     * adapter would leave its listeners unset.
     */
    fun initView() {
        val ctx = context ?: return
        if (arguments != null) {
            type = arguments!!.getInt("key_type")
            roomInfo = arguments!!.getSerializable("key_room") as RoomInfo?
        }
        // Load-more is on only for the paged types (online users and voice heart) and for hot
        // rank, whose response later disables it. The contribution panel starts hidden for these
        // types.
        if (type == TYPE_ONLINE_USER || type == TYPE_VOICE_HEART || type == TYPE_CONTRIBUTION_HOT_RANK) {
            srl_liveroom_user.setEnableLoadMore(true)
            cl_my_contribution?.setVisibleOrHidden(false)
        } else {
            srl_liveroom_user?.setEnableLoadMore(false)
        }

        // The earnings header stays hidden until getEaringsTotal gets a response, which happens
        // only for gift records.
        earningsView?.visibility = View.GONE
        rv_liveroom_user?.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        if (type == TYPE_CONTRIBUTION_HOT_RANK) {
            anchorHotAdapter = AnchorHotRankAdapter()
            rv_liveroom_user?.adapter = anchorHotAdapter
        } else {
            userAdapter = LiveRoomUserAdapter(
                ctx,
                roomInfo?.artistuid?.toLong() ?: -1L,
                type,
                ArrayList<UserBase>()
            )
            // Room types 18 and 19 mark the adapter as voice (1); every other room type gives 0.
            userAdapter?.isVoice = (
                if (roomInfo?.roomType == 18 || roomInfo?.roomType == 19) 1 else 0
            )
            rv_liveroom_user?.adapter = userAdapter
        }
        // In landscape both bottom panels take half the screen width; in portrait they fill the
        // parent. onConfigurationChanged repeats this on rotation.
        if (AppUtils.isLandscape(activity)) {
            cl_my_contribution?.layoutParams?.width = ScreenUtil2.getScreenWidth(activity) / 2
            anchorHotRankLayout?.layoutParams?.width = ScreenUtil2.getScreenWidth(activity) / 2
        } else {
            cl_my_contribution?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            anchorHotRankLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initEvent()
    }


    /**
     * The animations are loaded before the first fetch so they exist once data fills a panel; any
     * loading error is caught and ignored.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()

        try {
            inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_in)
            outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_out)
            outAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                // After the out animation ends, both panels are hidden, so a panel that slid out
                // does not reappear at its old place.
                override fun onAnimationEnd(animation: Animation?) {
                    cl_my_contribution?.setVisibleOrHidden(false)
                    anchorHotRankLayout?.setVisibleOrHidden(false)

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        } catch (e: Exception) {

        }

        getDataByType(true)
    }

    /**
     * Recomputes the panel widths for the new orientation and rebinds the user rows.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (AppUtils.isLandscape(activity)) {
            cl_my_contribution?.layoutParams?.width = ScreenUtil2.getScreenWidth(activity) / 2
            anchorHotRankLayout?.layoutParams?.width = ScreenUtil2.getScreenWidth(activity) / 2
        } else {
            cl_my_contribution?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            anchorHotRankLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        userAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the global live-fragment flag to true on resume and clears it only in onDestroy, not on
     * pause.
     */
    override fun onResume() {
        super.onResume()
        AppSettings.setLiveFragmentVisible(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppSettings.setLiveFragmentVisible(false)
    }

    /**
     * Cancels the HTTP requests registered under this fragment's class, the tag every HttpHelper
     * call here passes, so late responses do not reach views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        HttpHelper.getInstance().cancelByClass(this.javaClass)
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_liveroom_user
    }

    /**
     * isFirst is true for a refresh and false for load-more. Contribution types and any unknown
     * type share one unpaged request, and gift records also refresh the earnings totals.
     */
    private fun getDataByType(isFirst: Boolean) {
        when (type) {
            TYPE_ONLINE_USER -> {
                getOnlineUserList(isFirst)
            }

            TYPE_CONTRIBUTION_THIS_TIME, TYPE_CONTRIBUTION_RANK -> {
                getContributionList()
            }

            TYPE_GIFT_RECORD -> {
                getGiftHistory(isFirst)
                getEaringsTotal()
            }

            TYPE_VOICE_HEART -> {
                getVoiceHearList(isFirst)
            }

            TYPE_CONTRIBUTION_HOT_RANK -> {
                getHotAnchorRank()
            }

            else -> {
                getContributionList()
            }
        }
    }

    /**
     * Shows the earnings header on any callback and writes the three earnings figures into it.
     */
    private fun getEaringsTotal() {
        HttpHelper.getInstance().getEarningsTotal(
            this::class.java,
            roomInfo?.rid,
            { response: EarningsResult?, _: String? ->
                earningsView.visibility = View.VISIBLE
                countEarnings.text = response?.data?.count_earnings.toString()
                giftEarnings.text = response?.data?.send_gift_earnings.toString()
                otherEarnings.text = response?.data?.other_earnings.toString()
            })

    }


    /**
     * 获取用户在线列表
     */
    private fun getOnlineUserList(
        isFirst: Boolean,

        ) {
        // Paging starts at 0. Example: a refresh requests page 0, and two load-mores then request
        // 1 and 2.
        if (isFirst) {
            page = 0
        } else {
            page++
        }

        HttpHelper.getInstance()
            .getOnlineUserList(
                this::class.java,
                roomInfo!!.rid,
                "1",
                page,
                { response: OnlineUserListBean?, _: String? ->
                    when {
                        // On a refresh the list is cleared inside the callback, not before the
                        // request, so old rows stay on screen until the reply arrives.
                        isFirst -> {
                            userAdapter?.userList?.clear()
                            srl_liveroom_user?.finishRefresh()
                        }

                        else -> {
                            srl_liveroom_user?.finishLoadMore()
                        }
                    }
                    if (response != null && response.code == 200 && !response.data.user.isNullOrEmpty()) {
                        sv_state_view?.showContent()
                        userAdapter?.userList?.addAll(response.data.user)
                        userAdapter?.notifyDataSetChanged()

                    } else {
                        // An empty or failed reply shows the empty state only on the first page; a
                        // later page that is empty just ends load-more and keeps the rows.
                        if (isFirst) {
                            sv_state_view?.showEmpty("没有在线用户")
                        }
                    }
                },
                { _, _ -> }

            )


    }

    /**
     * 获取贡献排行榜
     */
    private fun getContributionList() {
        // The ranking parameter is type - 2: TYPE_CONTRIBUTION_THIS_TIME (2) sends 0 and
        // TYPE_CONTRIBUTION_RANK (4) sends 2.
        HttpHelper.getInstance()
            .getRoomFans(this::class.java, roomInfo!!.rid, "1", this.type - 2,
                AppGlobals.currentUser?.uid, { response: ContributionUserListBean?, _: String? ->
                    userAdapter?.userList?.clear()
                    srl_liveroom_user?.finishRefresh()

                    if (response != null && response.code == 200) {
                        // The per-show type reads the day list and the weekly type reads the week
                        // list; either one also fills the current user's panel through initMyData
                        // when user data is present.
                        if (type == TYPE_CONTRIBUTION_THIS_TIME && !response.data.day.isNullOrEmpty()) {
                            sv_state_view?.showContent()
                            userAdapter?.userList?.addAll(response.data.day)
                            userAdapter?.notifyDataSetChanged()
                            if (response.data.user != null) {
                                initMyData(response.data.user)
                            }
                            return@getRoomFans
                        } else if (type == TYPE_CONTRIBUTION_RANK && !response.data.week.isNullOrEmpty()) {
                            sv_state_view?.showContent()
                            userAdapter?.userList?.addAll(response.data.week)
                            userAdapter?.notifyDataSetChanged()
                            if (response.data.user != null) {
                                initMyData(response.data.user)
                            }
                            return@getRoomFans
                        }

                        // Reached when the list for the type is empty; a failed or non-200 reply
                        // ends the refresh and leaves the cleared list without an empty message.
                        if (type == TYPE_CONTRIBUTION_THIS_TIME) {
                            sv_state_view?.showEmpty("暂无本场贡献值数据")
                        } else if (type == TYPE_CONTRIBUTION_RANK) {
                            sv_state_view?.showEmpty("暂无周贡献值数据")
                        }

                    }
                },
                { _, _ -> }

            )
    }

    /**
     * 获取收礼记录
     */
    private fun getGiftHistory(
        isFirst: Boolean,

        ) {
        // Gift history pages from 0, like the online list, and shares the same page field.
        if (isFirst) {
            page = 0
        } else {
            page++
        }
        HttpHelper.getInstance()
            .getSendGiftHistory(this::class.java, roomInfo!!.rid, page,
                { t: GiftHistoryResult?, msg: String? ->
                    if (isFirst) {
                        srl_liveroom_user?.finishRefresh()
                    } else {
                        srl_liveroom_user?.finishLoadMore()
                    }


                    // On success a first page replaces the rows and a later page appends to them;
                    // the adapter is notified even when no rows came back.
                    if (t != null && t.code == 200) {
                        if (isFirst) {
                            userAdapter?.userList?.clear()
                        }
                        if (!t.data.isNullOrEmpty()) {
                            sv_state_view?.showContent()
                            userAdapter?.userList?.addAll(t.data)
                        }

                        userAdapter?.notifyDataSetChanged()


                    } else {
                        // Failures show the server message as a toast, and the empty state appears
                        // only when the list is still empty after a first-page request.
                        if (t == null || t.code != 200) {
                            ToastUtils2.showShort(msg)
                        }
                        // 请求失败
                        if (userAdapter?.userList?.isEmpty() == true && isFirst) {
                            sv_state_view?.showEmpty("暂无收礼记录")
                        }

                    }
                },
                { _, _ -> }

            )
    }

    fun setLiveBaseInterface(fragment: LiveBaseInterface?) {
        this.fragment = fragment
    }

    /**
     * The hot ranking is one unpaged request, so any non-null reply turns load-more off as having
     * no more data.
     */
    private fun getHotAnchorRank() {
        HttpHelper.getInstance().getHotAnchorRank(
            this::class.java,
            roomInfo?.rid.toString(),
            { response: AnchorHotRankData? ->
                if (response != null) {
                    srl_liveroom_user?.finishLoadMoreWithNoMoreData()
                    if (response.data?.rank != null) {
                        sv_state_view?.showContent()
                        // With an adapter the rank list replaces its data; without one the empty
                        // state is shown.
                        anchorHotAdapter?.let {
                            anchorHotAdapter?.setNewData(response.data.rank)
                        } ?: run {
                            sv_state_view?.showEmpty("暂无热度榜数据")
                        }

                    } else {
                        sv_state_view?.showEmpty("暂无热度榜数据")
                    }
                    // The bottom panel is filled from every non-null response that carries bottom
                    // data, even when the rank list itself is empty.
                    val bottom = response.data?.bottom
                    val hotBlack = response.data?.ishotblack
                    if (bottom != null && hotBlack != null) {
                        setBottomData(bottom, hotBlack)
                    }
                } else {

                    sv_state_view?.showEmpty("暂无热度榜数据")
                }

            },
            { _ -> })
    }

    private fun getVoiceHearList(isFirst: Boolean) {
        val params = NSRequestParams()
        params.put("rid", roomInfo?.rid)
        params.put("os", "1")
        // This list pages from 1. A refresh resets to 1, and load-more sets page to its old value
        // plus one; for example after a refresh the next load-more sends 2.
        page = if (isFirst) {
            1
        } else {
            page++
            page
        }
        params.put("page", page)
        // Each page asks for 15 entries, together with the room id and os "1".
        params.put("count", 15)
        HttpClient.getInstance().get4("https://api.voicelive.example/live/audiogame/getGameUserRankList", params, object : JsonResponseHandler<OnlineUserListBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: OnlineUserListBean?) {
                // Rows are cleared only on a first page with data, so a refresh that returns
                // nothing keeps the old rows behind the empty state.
                if (response != null && response.code == 200 && !response.data.list.isNullOrEmpty()) {
                    sv_state_view?.showContent()
                    if (isFirst) {
                        userAdapter?.userList?.clear()
                    }
                    userAdapter?.userList?.addAll(response.data.list)
                    userAdapter?.notifyDataSetChanged()
                } else {
                    if (isFirst) {
                        sv_state_view?.showEmpty(context?.getString(R.string.no_current_fans_data))
                    }
                }
                // The refresh or load-more indicator is stopped on success and on failure alike.
                if (isFirst) {
                    srl_liveroom_user?.finishRefresh()
                } else {
                    srl_liveroom_user?.finishLoadMore()
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String) {
                if (isFirst) {
                    srl_liveroom_user?.finishRefresh()
                } else {
                    srl_liveroom_user?.finishLoadMore()
                }
            }
        })
    }

    companion object {
        /**
         * List type values, read from "key_type" and compared in getDataByType; TYPE_VOICE_HEART
         * is the voice-room heart ranking.
         */
        const val TYPE_VOICE_HEART = 0

        // 在线用户
        const val TYPE_ONLINE_USER = 1

        // 本场贡献
        const val TYPE_CONTRIBUTION_THIS_TIME = 2

        // 周贡献
        const val TYPE_CONTRIBUTION_RANK = 4

        // 礼物记录
        const val TYPE_GIFT_RECORD = 5

        /**
         * Hot-value ranking of anchors, the only type that uses AnchorHotRankAdapter and the
         * hot-rank bottom panel.
         */
        const val TYPE_CONTRIBUTION_HOT_RANK = 6

        /**
         * Bundles the type and room under the keys initView reads back; the room may be null, but
         * the paged and contribution requests use roomInfo!!.rid.
         */
        fun newInstance(type: Int, room: RoomInfo?): LiveRoomUserFragment {
            val bundle = Bundle()
            bundle.putInt("key_type", type)
            bundle.putSerializable("key_room", room)
            val f = LiveRoomUserFragment()
            f.arguments = bundle
            return f
        }

        /**
         * Values below 10000 are returned as they are, negatives included. Larger values become
         * ten-thousands with one truncated digit and a "w" suffix: 123456 gives wan = 12 and qian
         * = 3456 / 1000 = 3, so "12.3w", and 10000 gives "1.0w".
         */
        fun formatCount(num: Long): String {
            if (num < 10000) {
                return num.toString()
            }

            val wan = num / 10000
            var qian = (num % 10000) / 1000
            return "$wan.${qian}w"
        }

    }


}
