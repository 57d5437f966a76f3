/*
 * Feeds a RecyclerView with one header row of followed or recommended anchors, then one row per
 * dynamic post. Position 0 is always the header, and position n maps to dynamicData[n-1]. The
 * header binds a nested horizontal AttentionAnchorItemAdapter and keeps it in the adapter field.
 * Follow callbacks and partial-refresh payloads later notify that adapter, and its scroll listener
 * asks for more anchors near the end. Dynamic rows use content holders chosen by post type, and
 * their listeners record the last touched post in currentDynamic, which getData returns. Image
 * clicks open a PhotoAlbumUtils viewer over the host activity's root view, and cancleSelect closes
 * it.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.MainTabActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.adapter.viewholder.BaseDynamicContentHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicAudioHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicImageHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicSystemHolder
import com.ixvavel.sixninexiu.adapter.viewholder.DynamicVideoHolder
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils
import com.ixvavel.sixninexiu.fragment.AttentionManagementFragment
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.core.AppGlobals
import app.audio.DynamicHelper
import app.event.EventManager
import app.banner.AppPreferences
import app.util.AppUtils
import app.util.EmojiSpanManager as EmojiManager2
import app.util.Logger
import app.util.ScreenUtil2
import app.util.SvgSafeExecutor
import app.util.ToastUtils3
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi

/**
 * titleData is read at indexes 0 and 1 on every full header bind, so it must hold at least two
 * entries. Index 0 picks the anchor title and index 1 picks the dynamic title.
 */
class AttentionUserDynamicAdapter(
    val activity: Activity?,
    var enterFrom: String,
    var titleData: List<Boolean>,
    var anchorData: List<AnchorInfo>,
    var dynamicData: MutableList<Dynamic>,
    val mSmileyParser: EmojiManager2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to every dynamic holder through setupData; it stays null until
     * setOnClickDynamicCallBack is called.
     */
    private var mOnClickDynamicCallBack: DynamicDataAdapter.OnClickDynamicCallBack? = null

    // 最大展示的关注主播数量
    private val attentionAnchorMaxDisplaySize = 10

    /**
     * Invoked from the anchor list's scroll listener on each scroll-state change while the tail of
     * the list is visible, so the supplier should tolerate repeated calls.
     */
    var loadMoreAnchorData: (() -> Unit)? = null
    /**
     * The property's generated Java setter has the same JVM signature as this function, so the
     * explicit JvmName keeps the two from clashing.
     */
    @JvmName("setLoadMoreAnchorDataBlock")
    fun setLoadMoreAnchorData(loadMoreAnchorData: () -> Unit) {
        this.loadMoreAnchorData = loadMoreAnchorData
    }

    /**
     * Inflated once in init and reused across header rebinds; it is moved between nested lists
     * rather than recreated.
     */
    private var footerView: View? = null

    /**
     * Holds the open image viewer; its own onBackPressed clears this field.
     */
    private var photoAlbumUtils: PhotoAlbumUtils? = null

    /**
     * Root view of the host activity that the image viewer draws over; it is reset to null when
     * the viewer handles back.
     */
    private var rootview: ViewGroup? = null

    private var svgParser: SVGAParser? = null

    /**
     * Stays null until asset decoding completes, and stays null if decoding fails, since onError
     * does nothing.
     */
    private var svgEntry: SVGAVideoEntity? = null

    /**
     * Replaced on every full header bind, so follow callbacks and payload refreshes always reach
     * the most recently created anchor adapter.
     */
    private var adapter: AttentionAnchorItemAdapter? = null
    
    // 个性化推荐状态
    var personalizedRecommendationStatus = true
    /**
     * Same signature clash as the load-more setter: the property setter and this function would
     * otherwise share a JVM name and signature.
     */
    @JvmName("setPersonalizedRecommendationStatusValue")
    fun setPersonalizedRecommendationStatus(personalizedRecommendationStatus: Boolean) {
        this.personalizedRecommendationStatus = personalizedRecommendationStatus
    }

    // 播放音频
    var isAudioCurrentPlaying: (() -> Unit)? = null

    // 当前操作的动态
    private var currentDynamic: Dynamic? = null

    init {
        footerView = LayoutInflater.from(activity).inflate(R.layout.footer_attention_user_layout, null)
        // Params are sized for a horizontal row: wrap width, full height, 6dp left and 15dp right
        // margins. They are applied through post rather than right after inflating with a null
        // root.
        footerView?.post {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.leftMargin = ScreenUtil2.dip2px(activity, 6f)
            params.rightMargin = ScreenUtil2.dip2px(activity, 15f)
            footerView?.layoutParams = params
        }
        // 点击尾部进入关注管理页
        footerView?.setOnClickListener {
            // Skips navigation when there is no host activity or it is already finishing.
            if (activity != null && !activity.isFinishing) {
                val intent = Intent(activity, SubPageActivity::class.java)
                // The fragment class travels as a Serializable extra for SubPageActivity to host.
                intent.putExtra("CLASSFRAMENT", AttentionManagementFragment::class.java)
                val bundle = Bundle()
                // With no logged-in user the template produces the text "null" rather than an
                // empty uid.
                bundle.putString("uid", "${AppGlobals.currentUser?.uid}")
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
        // Decoding is asynchronous, so a header bound before completion receives a null svgEntry.
        svgParser = SVGAParser(activity)
        svgParser?.decodeFromAssets("anchor_focus_head.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgEntry = videoItem
            }

            override fun onError() {
            }
        })
    }

    /**
     * TYPE_ANCHOR is the header's view type and is kept apart from the dynamic type values taken
     * from Dynamic.type. TYPE_REFRESH_REGION is compared against payloads rather than returned as
     * a view type.
     */
    companion object {
        const val TYPE_REFRESH_REGION =  100
        const val TYPE_ANCHOR = 101
        const val TYPE_REFRESH_TITLE_REGION = 102

        // 动态类型
        const val TYPE_DYNAMIC_TEXT = 0
        const val TYPE_DYNAMIC_PICTURE = 1
        const val TYPE_DYNAMIC_SYSTEM = 4
        const val TYPE_DYNAMIC_AUDIO = 5
        const val TYPE_DYNAMIC_VIDEO = 10
    }

    /**
     * pos is already a dynamicData index, because the caller subtracts 1 for the header. An
     * out-of-range pos still fires isAudioCurrentPlaying when playing but changes no data.
     * Example: the holder at adapter position 3 starts playing, so index 2 is flagged and its view
     * recorded.
     */
    private fun changeData(isPlay: Boolean, pos: Int) {
        if (isPlay) isAudioCurrentPlaying?.invoke()
        if (dynamicData.isNotEmpty() && pos in dynamicData.indices) {
            dynamicData[pos].isPlayAudio = isPlay
            if (isPlay) {
                DynamicHelper.recordDynamicView(dynamicData[pos].dynamicid)
            }
        }
    }

    /**
     * Handles the follow result for one anchor. Status 200 marks it followed and refreshes its
     * cell. Any non-empty message is shown as a toast whatever the status.
     */
    inner class AnchorFollowCallback(private val info: AnchorInfo, private val position: Int) : LiveCallbacks.IntStringCallback {
        override fun getData(i: Int, str: String?) {
            if (i == 200) {
                info.isfollow = 1
                // The cell refresh is handed to the main thread instead of running directly in the
                // callback.
                SvgSafeExecutor.postToMain(NotifyItemRunnable())
            }
            if (!TextUtils.isEmpty(str)) {
                ToastUtils3.showToast(str)
            }
        }
        
        /**
         * Reads position and the outer adapter field when it runs, so it refreshes whichever
         * anchor adapter is current at that moment.
         */
        inner class NotifyItemRunnable : Runnable {
            override fun run() {
                try {
                    // The index is kept only while it is below the nested item count; otherwise
                    // the whole list refreshes. Example: position 4 with 3 items triggers
                    // notifyDataSetChanged.
                    val validPosition = position.takeIf { it < adapter?.itemCount ?: 0 }
                    if (validPosition != null) {
                        adapter?.notifyItemChanged(validPosition)
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // If the targeted notify throws an IndexOutOfBoundsException, the failure is
                    // logged and the whole nested list is refreshed instead.
                    Logger.logPrint("AttentionUserDynamicAdapter", "IndexOutOfBoundsException when updating item: ${e.message}")
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Without a logged-in user this calls AppUtils.initPhotoPicker and returns without following.
     */
    private fun followAnchor(pos: Int) {
        if (AppGlobals.currentUser == null) {
            AppUtils.initPhotoPicker(activity, 0);
            return
        }

        // pos indexes anchorData directly; the shown list is either anchorData or its first ten
        // entries in the same order, so indexes match.
        if (anchorData.isNotEmpty() && pos >= 0 && pos < anchorData.size) {
            val info = anchorData[pos]
            ServerApi.getInstance().followUser(info.uid, 1, AnchorFollowCallback(info, pos))
        }
    }

    private var anchorScrollListener: RecyclerView.OnScrollListener? = null

    private fun loadMoreListener(anchorRecy: RecyclerView, manager: LinearLayoutManager) {
        // The previous listener is removed first, so rebinding the header never stacks listeners
        // on the reused RecyclerView.
        anchorScrollListener?.let { anchorRecy.removeOnScrollListener(it) }
        anchorScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    // 是否可以刷新获取更多数据
                    if (anchorData.size - 3 >= 0
                        && manager.findLastVisibleItemPosition() >= anchorData.size - 3
                    ) {
                        loadMoreAnchorData?.invoke()
                    }
                } catch (e: Exception) {
                }
            }
        }
        anchorScrollListener?.let { anchorRecy.addOnScrollListener(it) }
    }

    /**
     * Gathers every non-null large picture URL of the post, in photo order, for the viewer.
     */
    private fun onImageClick(pos: Int, dynamic: Dynamic, imageViews: ArrayList<ImageView>) {
        val images = ArrayList<String>()
        for (index in 0 until dynamic.photo.size) {
            dynamic.photo[index].let {
                it.picturelargeurl?.let { url: String ->
                    Logger.logPrint("----", "--------photothumburl----ssssss---$url")
                    images.add(url)
                }
            }
        }
        activity?.overridePendingTransition(0, 0)
        // Takes the simple class name from Object.toString. Example: "com.x.MainTabActivity@1a2b"
        // yields "MainTabActivity". Any other name falls to the PersonalInforActivity cast.
        val activityName = activity?.toString()?.let { it.substring(it.lastIndexOf(".") + 1, it.indexOf("@")) }
        rootview = when (activityName) {
            "SubPageActivity" -> (activity as SubPageActivity).rootView as ViewGroup
            "MainTabActivity" -> (activity as MainTabActivity).rootView as ViewGroup
            else -> (activity as PersonalInforActivity).rootView as ViewGroup
        }

        // init
        photoAlbumUtils = object : PhotoAlbumUtils(imageViews, rootview, activity, pos, 1, images, null) {
            // On back the viewer sends an intercept-back event with canBack set to true, then
            // drops both references so the next image click builds a new viewer.
            override fun onBackPressed() {
                Bundle().let {
                    it.putBoolean("canBack", true)
                    EventManager.getInstance().sendActionWithType(
                        "action_intercept_press_back",
                        1048581,
                        it
                    )
                }
                rootview = null
                photoAlbumUtils = null
            }
        }
    }

    /**
     * Does nothing when no viewer is open.
     */
    fun cancleSelect() {
        photoAlbumUtils?.cancel()
    }

    /**
     * Returns the post last clicked or whose audio state last changed; null until one of those
     * happens.
     */
    fun getData(): Dynamic? {
        return currentDynamic
    }

    fun setOnClickDynamicCallBack(onClickDynamicCallBack: DynamicDataAdapter.OnClickDynamicCallBack?) {
        mOnClickDynamicCallBack = onClickDynamicCallBack
    }

    /**
     * The extra slot is the anchor header, so an empty dynamicData still shows one row.
     */
    override fun getItemCount(): Int {
        return dynamicData.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        val type = if (position == 0) {
            TYPE_ANCHOR
        } else {
            dynamicData[position - 1].type
        }
        Logger.logDebugTagged("DynamicItemType : ", "position : $position , type : $type")
        return type
    }

    /**
     * Partial bind runs only when payloads exist and a nested adapter has been built.
     * TYPE_REFRESH_REGION refreshes just the anchor list. Any other payload on the header rewrites
     * the titles without rebuilding the list. Unlike the full bind, it blanks the dynamic title
     * when showDynamic is 0. Exceptions inside are swallowed by runCatching.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty() && null != adapter) {
            runCatching {
                if (payloads[0] == TYPE_REFRESH_REGION) {
                    // 刷新关注的主播
                    adapter?.notifyDataSetChanged()
                } else if (getItemViewType(position) == TYPE_ANCHOR && holder is AttentionAnchorViewHolder) {
                    // With fewer than two title flags the partial path gives up and falls back to
                    // the full bind through super.
                    if (titleData.size > 1) {
                        holder.tvAttentionAnchor.text = if (titleData[0]) {
                            "关注的主播"
                        } else {
                            if (personalizedRecommendationStatus) {
                                "王牌主播推荐"
                            } else {
                                "王牌主播"
                            }
                        }

                        holder.tvAttentionAnchorDynamic.text = if (AppPreferences.getInstance().showDynamic == 0) {
                            ""
                        } else {
                            if (titleData[1]) {
                                "关注的动态"
                            } else {
                                if (personalizedRecommendationStatus) {
                                    "推荐动态"
                                } else {
                                    "动态"
                                }
                            }
                        }
                        if (1 == AppPreferences.getInstance().showDynamic) {
                            holder.tvAttentionAnchorDynamic.visibility = View.VISIBLE
                        } else {
                            holder.tvAttentionAnchorDynamic.visibility = View.GONE
                        }
                    } else {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        } else {
            // RecyclerView.Adapter's payload overload forwards to the two-argument
            // onBindViewHolder below, so this path performs a full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The header gets its own layout, and every other type shares item_dynamic_content. Types 0, 1
     * and any unrecognised value all become DynamicImageHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ANCHOR) {
            return AttentionAnchorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_attention_anchor, parent, false))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic_content, parent, false)
            val holder: BaseDynamicContentHolder
            when(viewType) {
                TYPE_DYNAMIC_SYSTEM -> {
                    holder = DynamicSystemHolder(view, 2, enterFrom, false)
                }
                TYPE_DYNAMIC_AUDIO -> {
                    holder = DynamicAudioHolder(view, 2, enterFrom, false)
                }
                TYPE_DYNAMIC_VIDEO -> {
                    holder = DynamicVideoHolder(view, 2, enterFrom, false)
                }
                else -> {
                    holder = DynamicImageHolder(view, 2, enterFrom, false)
                }
            }
            return holder
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BaseDynamicContentHolder) {
            // Restarts the holder's SVGA animation each time the row is attached, including rows
            // reattached from the recycler's cache.
            holder.startSvgAnimation(holder.itemView)
        }
    }

    /**
     * Full bind. The header rebuilds its layout manager, nested adapter and scroll listener each
     * time, and post rows receive data and click listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ANCHOR) {
            if (holder !is AttentionAnchorViewHolder) return
            holder.tvAttentionAnchor.text = if (titleData[0]) {
                "关注的主播"
            } else {
                if (personalizedRecommendationStatus) {
                    "王牌主播推荐"
                } else {
                    "王牌主播"
                }
            }
            holder.tvAttentionAnchorDynamic.text = if (titleData[1]) {
                "关注的动态"
            } else {
                if (personalizedRecommendationStatus) {
                    "推荐动态"
                } else {
                    "动态"
                }
            }

            if (1 == AppPreferences.getInstance().showDynamic) {
                holder.tvAttentionAnchorDynamic.visibility = View.VISIBLE
            } else {
                holder.tvAttentionAnchorDynamic.visibility = View.GONE
            }

            // 主播推荐列表
            val layoutManager = WrapContentLinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.anchorRecy.layoutManager = layoutManager
            val data = mutableListOf<AnchorInfo>()
            var isAddFooterView = true
            // The list is cut to ten anchors plus the management footer only when there are more
            // than ten, a user is logged in and followed anchors are shown. Example: 14 followed
            // anchors show the first 10 and the footer, while 8 show all 8 without it.
            if (anchorData.size > attentionAnchorMaxDisplaySize && null != AppGlobals.currentUser && titleData[0]) {
                anchorData.take(attentionAnchorMaxDisplaySize).run {
                    forEach { data.add(it) }
                }
            } else {
                isAddFooterView = false
            }
            adapter = AttentionAnchorItemAdapter(holder.itemView.context, svgEntry, titleData)
            adapter?.run {
                followClick = { followAnchor(it) }
                if (isAddFooterView) {
                    // A View can have only one parent, so the shared footer is detached from the
                    // previous nested list before being added here.
                    if (footerView?.parent != null) (footerView?.parent as ViewGroup).removeView(footerView)
                    addFooterView(footerView, 0, LinearLayout.HORIZONTAL)
                } else {
                    // Removes the footer left by an earlier bind when this bind shows no footer.
                    if ((adapter?.footerLayoutCount ?: 0) > 0) removeFooterView(footerView)
                }
                // An empty truncated list means no cut was made, so the full anchorData is shown.
                bindToRecyclerView(holder.anchorRecy); setNewData(if (data.isEmpty()) anchorData else data)
            }
            loadMoreListener(holder.anchorRecy, layoutManager)
        } else {
            // Skips binding when the header offset leaves the position past the end of
            // dynamicData.
            if (position - 1 < dynamicData.size) {
                val dynamic = dynamicData[position - 1]
                (holder as? BaseDynamicContentHolder)?.setupData(holder.itemView.context, null, dynamic, position, mOnClickDynamicCallBack)
                // These casts follow onCreateViewHolder, which builds DynamicImageHolder for types
                // 0 and 1 and the matching holders for 4, 5 and 10.
                if (getItemViewType(position) == TYPE_DYNAMIC_PICTURE || getItemViewType(position) == TYPE_DYNAMIC_TEXT) {
                    (holder as DynamicImageHolder).setOnDynamicChangeListener(object : DynamicImageHolder.ImageDynamicListener {
                        override fun onDynamicClick(dynamicInfo: Dynamic) {
                            currentDynamic = dynamicInfo
                        }

                        override fun onImageClick(pos: Int, url: String, imageViews: ArrayList<ImageView>, isVideo: Boolean) {
                            // Opens the viewer with the bound post's photos, ignoring the url and
                            // isVideo arguments, then records a view of the post.
                            onImageClick(pos, dynamic, imageViews)
                            DynamicHelper.recordDynamicView(dynamic.dynamicid)
                        }
                    })
                } else if (getItemViewType(position) == TYPE_DYNAMIC_VIDEO) {
                    (holder as DynamicVideoHolder).setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener {
                        override fun onDynamicClick(dynamicInfo: Dynamic) {
                            currentDynamic = dynamicInfo
                        }
                    })
                } else if (getItemViewType(position) == TYPE_DYNAMIC_SYSTEM) {
                    (holder as DynamicSystemHolder).setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener {
                        override fun onDynamicClick(dynamicInfo: Dynamic) {
                            currentDynamic = dynamicInfo
                        }
                    })
                } else if (getItemViewType(position) == TYPE_DYNAMIC_AUDIO) {
                    (holder as? DynamicAudioHolder)?.setOnDynamicChangeListener(object : BaseDynamicContentHolder.DynamicListener {
                        override fun onDynamicClick(dynamicInfo: Dynamic) {
                            currentDynamic = dynamicInfo
                        }
                    })
                    (holder as? DynamicAudioHolder)?.setCurrentAudioPlayPos { dynamicInfo, isPlay, pos ->
                        currentDynamic = dynamicInfo
                        // The holder reports its adapter position, so subtracting 1 turns it into
                        // the dynamicData index that changeData expects.
                        changeData(isPlay, pos - 1)
                    }
                }
            }
        }
    }
}
