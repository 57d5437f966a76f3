/*
 * Binds a mixed search-results grid in which section label rows ("直播", "交友", "主播", "活动", "话题")
 * come before live-room cards, anchor rows, activity banners and topic cards. The bean's itemType
 * picks both the layout (registered in init) and the branch of convert that fills it. Tapping a
 * label posts a PositionHolder event with a section code. Tapping a result reports the selection
 * through HttpHelper.searchSelected with search_id, then opens a room, a profile, a web page or a
 * topic screen. Follow buttons go through FollowClickListener, whose server callback updates the
 * bean and redraws the button only while the recycled view still shows that bean. The fields
 * isAll, anchorInfoList and search_id are read when a row is tapped, so they must be set before
 * the user taps.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.audio.PositionHolder
import app.banner.AppPreferences
import app.util.AppUtils
import app.util.DensityUtil3
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.RoomHistory
import app.util.ToastUtils2
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.SearchContentAdapterBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.SearchFragment
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicListParentFragment
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import org.greenrobot.eventbus.EventBus

/**
 * dataBeans is passed to the base adapter and is also read in convert to look two rows ahead, so
 * both refer to the same list.
 */
class SearchContentAdapter(val dataBeans: MutableList<SearchContentAdapterBean>) :
    BaseMultiItemQuickAdapter<SearchContentAdapterBean, BaseViewHolder>(dataBeans) {

    /**
     * Each constant must equal the itemType of a SearchContentAdapterBean. A bean whose type is
     * not listed here gets no registered layout and no binding.
     */
    companion object {
        const val TYPE_LIVE_LABEL = 0
        const val TYPE_LIVE = 1
        const val TYPE_ANCHOR_LABEL = 2
        const val TYPE_ANCHOR = 3
        const val TYPE_ACTIVITY_LABEL = 4
        const val TYPE_ACTIVITY = 5
        const val TYPE_TOPIC_LABEL = 6
        const val TYPE_TOPIC = 7
        const val TYPE_VOICE_LIVE_LABEL = 8
    }

    /**
     * Cell height passed to each live card. The default of 100 is replaced in init by
     * AppUtils.getColumnWidth.
     */
    var itemHeight: Int = 100
    /**
     * When true, live card positions are shifted down by one and the anchor list is not handed to
     * RoomHistory on tap.
     */
    var isAll: Boolean = false
    /**
     * A Kotlin property named isAll already has a JVM setter called setAll, so this explicit
     * setter needs a different JVM name to avoid a signature clash.
     */
    @JvmName("setAllValue")
    fun setAll(isAll: Boolean) {
        this.isAll = isAll
    }
    var scrollPosition: ((Int) -> Unit)? = null
    /**
     * Copied into RoomHistory when a live card is tapped while isAll is false. If it is null or
     * empty, RoomHistory is left unchanged.
     */
    var anchorInfoList: List<AnchorInfo>? = null
    /**
     * The property's own generated setter already has the JVM name setAnchorInfoList, so this
     * function is renamed to avoid a clash.
     */
    @JvmName("setAnchorInfoListValue")
    fun setAnchorInfoList(anchorInfoList: List<AnchorInfo>?) {
        this.anchorInfoList = anchorInfoList
    }
    /**
     * Sent with every searchSelected report so the server can tie a tap to the search that
     * produced it.
     */
    var search_id: String? = ""

    /**
     * All five label types share item_search_label and differ only in their title text and the
     * code they post.
     */
    init {
        addItemType(TYPE_LIVE_LABEL, R.layout.item_search_label)
        addItemType(TYPE_ANCHOR_LABEL, R.layout.item_search_label)
        addItemType(TYPE_ACTIVITY_LABEL, R.layout.item_search_label)
        addItemType(TYPE_TOPIC_LABEL, R.layout.item_search_label)
        addItemType(TYPE_LIVE, R.layout.adapter_anchor_home_item)
        addItemType(TYPE_ANCHOR, R.layout.item_search_anchor)
        addItemType(TYPE_ACTIVITY, R.layout.item_search_activity)
        addItemType(TYPE_TOPIC, R.layout.item_search_topic)
        addItemType(TYPE_VOICE_LIVE_LABEL, R.layout.item_search_label)
        // Live and topic items take two spans, all others one
        setSpanSizeLookup(object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
                // Reads the itemType of the bean at this adapter position. Labels, anchor rows and
                // activity rows therefore each take one span.
                val type = getDefItemViewType(position)
                var spanSize = 1
                if (type == TYPE_LIVE || type == TYPE_TOPIC) {
                    spanSize = 2
                }
                return spanSize
            }

        })
        itemHeight = AppUtils.getColumnWidth(mContext)
    }

    /**
     * Holds the bean and the button it was bound to, so the callback can update both after the
     * request returns.
     */
    class FollowClickListener(
        private val adapter: SearchContentAdapter,
        private val bean: SearchContentAdapterBean,
        private val followView: RoundTextView,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // When isfollow is 1 the status is 2, otherwise 1. The request below is only sent when
            // isfollow is not 1, so any request sent carries status 1 and a tap on an already
            // followed anchor sends nothing.
            val status: Int = if (bean.anchorInfo?.isfollow == 1) {
                2
            } else {
                1
            }
            if (bean.anchorInfo?.isfollow != 1) {
                ServerApi.getInstance().followUser(
                    bean.anchorInfo?.uid.toString(),
                    status,
                    FollowResultCallback(this)
                )
            }

        }

        /**
         * Receives the follow result. Here entity is a status code, and only 200 counts as
         * success.
         */
        class FollowResultCallback(private val listener: FollowClickListener) :
            LiveCallbacks.IntStringCallback {

            override fun getData(entity: Int, data: String?) {
                if (entity == 200) {
                    // The state flips from the bean's current value, not from the response, so
                    // after a follow request it goes from unfollowed to followed. The bean is
                    // always updated, so a later rebind draws the same state; the view only while
                    // it still shows this bean.
                    if (listener.bean.anchorInfo?.isfollow == 1) {
                        listener.bean.anchorInfo?.isfollow = 0
                        if (listener.followView.tag !== listener.bean) return
                        listener.followView.setTextColor(
                            ContextCompat.getColor(
                                listener.adapter.mContext,
                                R.color.white
                            )
                        )
                        listener.followView.delegate.setBackgroundColor(
                            ContextCompat.getColor(
                                listener.adapter.mContext,
                                R.color.color_ff3366
                            )
                        )
                        listener.followView.text = "关注"
                    } else {
                        listener.bean.anchorInfo?.isfollow = 1
                        if (listener.followView.tag !== listener.bean) return
                        listener.followView.setTextColor(
                            ContextCompat.getColor(
                                listener.adapter.mContext,
                                R.color.color_999999
                            )
                        )
                        listener.followView.delegate.setBackgroundColor(
                            ContextCompat.getColor(
                                listener.adapter.mContext,
                                R.color.color_eeeeee
                            )
                        )
                        listener.followView.text = "已关注"
                    }
                } else {
                    // On any other code the server text is shown as a long toast. The bean and the
                    // button keep their current state.
                    ToastUtils2.showLong(data)
                }
            }

        }
    }


    /**
     * Section codes posted here are 1 live, 2 voice, 3 anchor, 4 activity and 5 topic. These are
     * separate from the TYPE_ constants.
     */
    private fun sendSearchPosition(type: Int) {
        EventBus.getDefault().post(PositionHolder(type))
    }

    /**
     * Dispatches on itemType. Every branch sets all the state its row needs, because holders are
     * reused across beans of the same type.
     */
    override fun convert(helper: BaseViewHolder?, item: SearchContentAdapterBean?) {
        // A null holder or bean leaves the row unbound.
        if (helper == null || item == null) return

        when (item.itemType) {
            TYPE_LIVE_LABEL -> {
                // On the very first row the title gets an extra 8 dp top margin and the divider is
                // hidden. On later rows setGone(…, true) shows the divider.
                if (helper.layoutPosition == 0) {
                    (helper.getView<View>(com.zalvotia.ttad.video.R.id.titleTv)
                        .layoutParams as ConstraintLayout.LayoutParams).topMargin = dpIntToPx(
                        mContext,
                        8
                    )
                    helper.setGone(R.id.dividerView, false)
                } else {
                    helper.setGone(R.id.dividerView, true)
                }
                helper.getView<View>(R.id.searchLabelView).setOnClickListener {
                    sendSearchPosition(1)
                }
                helper.setText(com.zalvotia.ttad.video.R.id.titleTv, "直播")
            }
            TYPE_LIVE -> {
                // True when the row two places ahead is a different type, or when the list ends
                // within two rows. For example, in [label, live, live, live, live] position 1
                // gives false (index 3 is live) and position 3 gives true (5 > 5 fails).
                val havaMore =
                    if (dataBeans.size > helper.layoutPosition + 2) (dataBeans[helper.layoutPosition + 2].itemType != item.itemType) else true
                // In the all-results list a label sits at index 0, so subtracting one gives a
                // zero-based card index; for example, layoutPosition 1 becomes 0.
                val position = if (isAll) helper.layoutPosition - 1 else helper.layoutPosition
                helper.getView<HomeHotAnchorItemView>(R.id.itemLeft)
                    .update(item.anchorInfo, position, itemHeight, havaMore) { anchorInfo ->
                        if (DensityUtil3.isFastDoubleClick()) {
                            return@update
                        }
                        // A room is entered only with a context and only when
                        // RoomHistory.initAppHelper accepts the activity; otherwise the tap does
                        // nothing and nothing is reported.
                        if (mContext != null && RoomHistory.initAppHelper(mContext as? Activity)) {
                            // Source tags are written onto the shared AnchorInfo before entering,
                            // so they stay on that object afterwards.
                            anchorInfo.enterFrom = "搜索"
                            anchorInfo.fromSoucre = "搜索-结果"
                            anchorInfo.subEnterSource = "150"
                            LogUtil.logPrint("SearchChild", "isALl" + isAll)
                            // The room's list becomes a fresh copy of anchorInfoList. currentIndex
                            // comes from indexOf, which relies on AnchorInfo equality and yields
                            // -1 if the tapped anchor is not in the list.
                            if (!isAll && anchorInfoList?.isNotEmpty() == true) {
                                RoomHistory.setAnchorList(anchorInfoList?.let { ArrayList(it) })
                                RoomHistory.currentIndex =
                                    RoomHistory.anchorList.indexOf(anchorInfo)
                                LogUtil.logPrint(
                                    "SearchChild",
                                    "currentIndex" + RoomHistory.currentIndex
                                )
                            }
                            AppUtils.enterRoom(mContext, anchorInfo)
                            // Reported only after enterRoom, and only on the path that passed both
                            // guards above.
                            HttpHelper.getInstance().searchSelected(SearchFragment::class.java,search_id)
                        }
                    }
            }
            TYPE_ANCHOR_LABEL -> {
                if (helper.layoutPosition == 0) {
                    helper.setGone(R.id.dividerView, false)
                } else {
                    helper.setGone(R.id.dividerView, true)
                }
                helper.setText(com.zalvotia.ttad.video.R.id.titleTv, "主播")
                helper.getView<View>(R.id.searchLabelView)
                    .setOnClickListener { sendSearchPosition(3) }
            }
            // Builds an anchor row with avatar, name, level icon, signature, follow button and
            // live state.
            TYPE_ANCHOR -> {
                GlideImageLoader.loadNormalImg(
                    mContext,
                    item.anchorInfo?.headimage,
                    helper.getView(R.id.searchAnchorHead)
                )
                helper.setText(R.id.searchAnchorName, item.anchorInfo?.nickname)
                AppUtils.setHostLevelIcon2(
                    item.anchorInfo?.credit,
                    helper.getView(R.id.searchAnchorLevel)
                )
                helper.setText(R.id.searchAnchordesc, item.anchorInfo?.signature)
                val tvLivingState = helper.getView<TextView>(R.id.livingStateTV)
                helper.getView<View>(R.id.searchAnchorView).apply {
                    setOnClickListener {
                        item.anchorInfo?.let { info ->
                            HttpHelper.getInstance().searchSelected(SearchFragment::class.java,search_id)
                            // Status 1 marks the anchor as live and opens the room; any other
                            // status opens the anchor's profile.
                            if (info.status == 1) {
                                if (DensityUtil3.isFastDoubleClick()) {
                                    return@setOnClickListener
                                }
                                if (mContext != null && RoomHistory.initAppHelper(mContext as? Activity)) {
                                    info.enterFrom = "搜索"
                                    info.fromSoucre = "搜索-结果"
                                    info.subEnterSource = "150"
                                    AppUtils.enterRoom(
                                        mContext,
                                        info
                                    )
                                }
                            } else {
                                // The uid string is parsed to a long by AppUtils.parseLong before
                                // the profile is opened.
                                PersonalInforActivity.startWithoutIntercept(
                                    mContext,
                                    true,
                                    AppUtils.parseLong(info.uid)
                                )
                            }
                        }
                    }
                }

                val ivLivingState = helper.getView<ImageView>(R.id.livingStateIv)
                val followView = helper.getView<RoundTextView>(R.id.searchAnchorFollow)


                // Draws the button from the bean's isfollow using the same colours and text as the
                // success callback. A rebind therefore matches what the callback last drew.
                if (item.anchorInfo?.isfollow == 1) {
                    followView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
                    followView.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_eeeeee))
                    followView.text = "已关注"
                } else {
                    followView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    followView.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff3366))
                    followView.text = "关注"
                }
                // The tag marks which bean this button currently shows; the callback compares
                // against it by identity. A new listener replaces the previous one on every bind.
                followView.tag = item
                followView.setOnClickListener(FollowClickListener(this, item, followView))

                // Live anchors get the pink "直播中" text and an image loaded through Glide. All
                // other anchors get grey "未开播" text and a fixed drawable.
                if (item.anchorInfo?.status == 1) {
                    tvLivingState.text = "直播中"
                    tvLivingState.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_ff3366
                        )
                    )
                    GlideImageLoader.loadResIdCache(
                        mContext,
                        R.drawable.attentandrecomment_item_being,
                        ivLivingState
                    )
                } else {
                    tvLivingState.text = "未开播"
                    tvLivingState.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_999999
                        )
                    )
                    ivLivingState.setImageResource(R.drawable.search_anchor_living_state_off)
                }


            }
            TYPE_ACTIVITY_LABEL -> {
                if (helper.layoutPosition == 0) {
                    helper.setGone(R.id.dividerView, false)
                } else {
                    helper.setGone(R.id.dividerView, true)
                }
                helper.setText(com.zalvotia.ttad.video.R.id.titleTv, "活动")
                helper.getView<View>(R.id.searchLabelView)
                    .setOnClickListener { sendSearchPosition(4) }
            }
            TYPE_ACTIVITY -> {
                // The banner is loaded with corners rounded by 8 dp. A tap reports the selection,
                // then opens AdvertiseActivity with the activity's link.
                GlideImageLoader.loadBannerRoundPic(
                    mContext,
                    item.activityInfo?.act_img,
                    dpIntToPx(mContext, 8),
                    helper.getView(R.id.activityIv)
                )
                helper.getView<View>(R.id.activityIv).setOnClickListener {
                    HttpHelper.getInstance().searchSelected(SearchFragment::class.java,search_id)
                    AdvertiseActivity.start(
                        mContext,
                        false,
                        item.activityInfo?.link
                    )
                }
            }
            TYPE_TOPIC_LABEL -> {
                if (helper.layoutPosition == 0) {
                    helper.setGone(R.id.dividerView, false)
                } else {
                    helper.setGone(R.id.dividerView, true)
                }
                helper.setText(com.zalvotia.ttad.video.R.id.titleTv, "话题")
                helper.getView<View>(R.id.searchLabelView)
                    .setOnClickListener { sendSearchPosition(5) }
            }
            TYPE_TOPIC -> {
                GlideImageLoader.loadCacheImgPlaceholder(
                    mContext,
                    item.topicInfo?.cover_url,
                    helper.getView(R.id.searchTopicIv),
                    R.drawable.default_head
                )
                helper.setText(R.id.searchTopicDesc, item.topicInfo?.name)
                helper.setText(R.id.searchTopicName, item.topicInfo?.title)
                // runCatching swallows any exception from the report or from startActivity, so a
                // failed tap is silently ignored.
                helper.getView<View>(R.id.searchTopicView).setOnClickListener {
                        item.topicInfo?.let { topic ->
                            kotlin.runCatching {
                                HttpHelper.getInstance().searchSelected(SearchFragment::class.java,search_id)
                                // A positive tab_id opens the topic group list for that id.
                                // Otherwise the detail page opens only when jumpLiveRoom is 0, and
                                // in every other case the tap only reports.
                                if (topic.tab_id > 0) {
                                    val intent = Intent(
                                        mContext,
                                        SubPageActivity::class.java
                                    )
                                    // SubPageActivity receives the fragment class under
                                    // "CLASSFRAMENT" and that fragment's arguments under "bundle".
                                    intent.putExtra("CLASSFRAMENT", DynamicTopicListParentFragment::class.java)
                                    val bundle = Bundle()
                                    bundle.putInt("key_topic_group_id", topic.tab_id)
                                    intent.putExtra("bundle", bundle)
                                    mContext.startActivity(intent)
                                } else {
                                    if (AppPreferences.getInstance().jumpLiveRoom == 0) {
                                        val intent = Intent(
                                            mContext,
                                            TranslucentSubPageActivity::class.java
                                        )
                                        intent.putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment::class.java)
                                        val bundle = Bundle()
                                        // The whole topic object is passed as a Parcelable, so the
                                        // detail screen gets the bean as bound here.
                                        bundle.putParcelable("key_topic", topic)
                                        intent.putExtra("bundle", bundle)
                                        mContext.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }
            }
            TYPE_VOICE_LIVE_LABEL -> {
                // Built the same way as the live label: an extra top margin and a hidden divider
                // on the first row, a visible divider elsewhere, and section code 2 on tap.
                if (helper.layoutPosition == 0) {
                    (helper.getView<View>(com.zalvotia.ttad.video.R.id.titleTv)
                        .layoutParams as ConstraintLayout.LayoutParams).topMargin = dpIntToPx(
                        mContext,
                        8
                    )
                    helper.setGone(R.id.dividerView, false)
                } else {
                    helper.setGone(R.id.dividerView, true)
                }
                helper.setText(com.zalvotia.ttad.video.R.id.titleTv, "交友")
                helper.getView<View>(R.id.searchLabelView).setOnClickListener {
                    sendSearchPosition(2)
                }
            }
        }
    }

}
