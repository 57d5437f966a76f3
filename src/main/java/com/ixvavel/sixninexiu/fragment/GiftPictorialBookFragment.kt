/*
 * Shows a user's gift catalog as a three-column grid with two tabs, where status 0 is the
 * collectable tab and status 1 the collected tab. On every resume, getTestData asks for newly lit
 * entries. If there are any, it switches to tab 1, queues one unlock animation per entry in
 * svgArrayDeque, and starts the first one. Either way it then loads the tab's list through
 * getGiftPictorialBookList. A load counter and the selected tab are captured when a request
 * starts, and isCurrentLoad checks them in every callback so that only the newest request for the
 * current tab touches the views. The nested adapter draws each cell differently depending on the
 * tab it was last given.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.GiftPictorialBookActivity
import com.ixvavel.sixninexiu.bean.GiftPictorialItemBean
import com.ixvavel.sixninexiu.bean.SvgUpdateModel
import com.ixvavel.sixninexiu.common.GiftPictorialRequest
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.view.buildColoredSpan
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.playSvgVideo
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.dialog.WebRuleDialog
import com.opensource.svgaplayer.SVGAImageView
import app.core.AppGlobals
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.StatusBarUtil
import kotlinx.android.synthetic.main.view_gift_pictorial_book_home.*
import java.util.ArrayDeque

/**
 * Clicks on the header, tabs and overlay come to onClick, grid taps come to onItemClick, and the
 * refresh broadcast comes to onReceive.
 */
class GiftPictorialBookFragment : BaseFragment(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Raised by each getTestData call. Callbacks capture the value at request time, so
     * isCurrentLoad rejects responses from any older request.
     */
    private var loadVersion = 0
    /**
     * The currently selected tab, 0 or 1. It starts at 0, so switchTab(0, ...) returns at once
     * until tab 1 has been chosen.
     */
    private var selectStatus = 0
    /**
     * A value of 1 means full-screen mode, which shows the back button and lets the content fit
     * system windows. A missing argument counts as 0.
     */
    private val isScreen by lazy {
        arguments?.getInt("isFull", 0) ?: 0
    }
    /**
     * Sent to both catalog requests and to the detail page, and compared with the signed-in user's
     * uid to decide whether to show the button for opening one's own book.
     */
    private val uid by lazy {
        arguments?.getString("uid")
    }
    private val userName by lazy {
        arguments?.getString("userName")
    }
    private val mAdapter by lazy {
        GiftPictorialBookAdapter()
    }
    /**
     * A first-in, first-out queue of pending unlock animations. Each lambda starts one animation
     * when invoked, showSvgNext removes them one at a time, and the queue's size is shown as the
     * remaining count.
     */
    val svgArrayDeque = ArrayDeque<(() -> Unit)>()
    companion object {
        private val GIFT_PICTORIAL_BOOK_TAG = GiftPictorialBookFragment::class.java.simpleName
        fun getTag(): String {
            return GIFT_PICTORIAL_BOOK_TAG
        }
    }

    /**
     * Loads one tab's catalog. On success it drops stale results and sets the adapter's
     * selectStatus before setNewData, so convert binds every cell in the matching mode. An empty
     * result shows the no-data state. On failure, a grid that already holds real items for this
     * same tab stays visible; otherwise the no-data state is shown.
     */
    fun getGiftPictorialBookList(loadVersion: Int, status: Int) {
        GiftPictorialRequest.fetchCatalogList(uid, status, {
            if (!isCurrentLoad(loadVersion, status)) {
                return@fetchCatalogList
            }
            mAdapter.selectStatus = status
            if (it.isEmpty()) {
                mAdapter.setNewData(mutableListOf())
                showNoData(status)

            } else {
                rv_gift_pictorial_book.setVisibleOrHidden(true)
                gp_no_data.setVisibleOrHidden(false)
                val list = it.toMutableList()
                // Pad with empty items so the last grid row is full
                val l = it.size % 3
                // For example, 7 items give 7 % 3 = 1, so 2 blank items are added for 9 cells in
                // total. Blank items have a null catalog_id, so convert hides their views and
                // onItemClick ignores them.
                if (l != 0) {
                    for (i in 0 until 3 - l) {
                        list.add(GiftPictorialItemBean())
                    }
                }
                mAdapter.setNewData(list)
            }
        }, {
            if (!isCurrentLoad(loadVersion, status)) {
                return@fetchCatalogList
            }
            // Only entries with a non-empty catalog_id count as real data, so the grid's padding
            // items are not enough to keep it on screen.
            if (mAdapter.selectStatus == status && mAdapter.data.filter { !it.catalog_id.isNullOrEmpty() }.isNotEmpty()) {
                rv_gift_pictorial_book.setVisibleOrHidden(true)
                gp_no_data.setVisibleOrHidden(false)
            } else {
                showNoData(status)
            }
        })
    }

    /**
     * Raises the load version and captures it together with the current tab. It then fetches the
     * lightweight list of newly lit entries and always follows with a full list load, whether that
     * fetch succeeds, finds nothing or fails.
     */
    private fun getTestData() {
        loadVersion++
        val mloadVersion = loadVersion
        val mSelectStatus = selectStatus
        GiftPictorialRequest.fetchLightCatalogList(uid, {
            if (!isCurrentLoad(mloadVersion, mSelectStatus)) {
                return@fetchLightCatalogList
            }
            val list = it.list
            if (it.count > 0 && list != null) {
                // refreshData is false here so that switchTab does not start another getTestData.
                // selectStatus is still set to 1, which is why the list load below passes the
                // updated tab.
                if (selectStatus != 1) {
                    switchTab(1, tv_gift_pictorial_collected, tv_gift_pictorial_collectable, false)
                }
                tv_svg_num.text = "${it.count}"
                // After each animation ends, the name is revealed and the count drops to the
                // number still queued. For example, with 3 lit entries the count starts at 3; the
                // first animation is removed before it plays, so it finishes showing 2.
                svg_gift_pictorial_get.callback = object : SvgUtil.EmptyAnimCallback() {
                    override fun onFinished() {
                        super.onFinished()
                        tv_gift_pictorial_svg_name.setVisibleOrHidden(true)
                        tv_svg_num.text = "${svgArrayDeque.size}"
                    }
                }
                // Each entry becomes a deferred lambda, so that only one animation runs at a time
                // and the next one starts only through showSvgNext.
                for (gift in list) {
                    svgArrayDeque.add {
                        val models = arrayListOf<SvgUpdateModel>()
                        // The gift's cover image is swapped in for the image under this key inside
                        // the animation.
                        models.add(SvgUpdateModel("kapian001", gift.cover_img, 0))
                        // A vertical gradient from 0 to tv_svg_num's text size in pixels, applied
                        // to the name text's paint.
                        val paint = tv_svg_num.paint
                        val width = paint.textSize
                        val mLinearGradient = LinearGradient(
                            0f,
                            0f,
                            0f,
                            width,
                            Color.parseColor("#FFD9AC"),
                            Color.parseColor("#FFB254"),
                            Shader.TileMode.CLAMP
                        )
                        tv_gift_pictorial_svg_name.paint.shader = mLinearGradient
                        // Once the animation has loaded, this check discards the result if the
                        // view is gone or the callback was cleared. The callback is cleared when
                        // the queue empties in showSvgNext or when the user taps the animation, so
                        // loads that arrive late cannot reopen a dismissed overlay.
                        SvgUtil.playLevelSvg("https://img.img.liveapp.example/public/webImg/giftCatalog/mLive/gift_pictorial_get2.svga", models, null, { videoItem, dynamicItem ->
                            if (!isAdded || view == null || svg_gift_pictorial_get.callback == null) {
                                return@playLevelSvg
                            }
                            tv_gift_pictorial_svg_name.text = "恭喜获得图鉴"
                            gp_svg.setVisibleOrHidden(true)
                            svg_gift_pictorial_get.setVideoItem(videoItem, dynamicItem)
                            svg_gift_pictorial_get.startAnimation()
                            view_svg.setVisibleOrHidden(true)
                        })
                    }
                }
                showSvgNext()
                // Passes selectStatus rather than the captured tab, because switchTab above may
                // have changed it to 1. The captured value would then fail the tab comparison in
                // isCurrentLoad.
                getGiftPictorialBookList(mloadVersion, selectStatus)
            } else {
                getGiftPictorialBookList(mloadVersion, mSelectStatus)
            }
        }, {
            if (!isCurrentLoad(mloadVersion, mSelectStatus)) {
                return@fetchLightCatalogList
            }
            getGiftPictorialBookList(mloadVersion, mSelectStatus)
        })
    }

    /**
     * True only for the newest load, on the tab still selected, while the fragment is attached and
     * has a view. For example, if a load with version 3 is in flight and the user switches tabs,
     * getTestData raises the version to 4, and the version-3 callbacks return without doing
     * anything.
     */
    fun isCurrentLoad(loadVersion: Int, status: Int): Boolean {
        return loadVersion == this.loadVersion && status == selectStatus && isAdded && view != null
    }

    /**
     * Hides the grid and shows the empty group, with one message for tab 1 and another for any
     * other status.
     */
    private fun showNoData(status: Int) {
        rv_gift_pictorial_book.setVisibleOrHidden(false)
        if (tv_gift_pictorial_no_data != null) {
            tv_gift_pictorial_no_data.text =
                if (status == 1) "送礼收集图鉴，图鉴点亮后自动进入收藏区域" else "暂无可收集的图鉴噢～"
        }
        gp_no_data.setVisibleOrHidden(true)
    }

    /**
     * Advances the unlock queue. If entries remain, it removes the first one and plays it.
     * Otherwise it tears down the overlay, drops the finish callback and resets the count to 0.
     */
    fun showSvgNext() {
        tv_gift_pictorial_svg_name.setVisibleOrHidden(false)
        if (svgArrayDeque.size > 0) {
            svg_gift_pictorial_get.setVisibleOrHidden(true)
            val next = svgArrayDeque.pollFirst()
            next?.invoke()
        } else {
            view_svg.setVisibleOrHidden(false)
            gp_svg.setVisibleOrHidden(false)
            svg_gift_pictorial_get.clearsAfterDetached
            svg_gift_pictorial_get.callback = null
            tv_svg_num.text = "0"
            svg_gift_pictorial_get.setVisibleOrHidden(false)
        }
    }

    /**
     * Does nothing if the tab is already selected. Otherwise it recolors the two labels and moves
     * the indicator: for status 0 it spans from the tab's start to guideline3, and for any other
     * status from guideline3 to the tab's end.
     */
    fun switchTab(status: Int, selectText: TextView, unSelectText: TextView, refreshData: Boolean = true) {
        if (selectStatus == status) {
            return
        }
        unSelectText.setTextColor(Color.parseColor("#7F8AA8"))
        selectText.setTextColor(Color.parseColor("#121B4E"))
        val layoutParams = iv_gift_pictorial_tab_select.layoutParams as ConstraintLayout.LayoutParams
        val dpIntToPx = dpIntToPx(context, 3)
        if (status == 0) {
            layoutParams.startToStart = R.id.iv_gift_pictorial_book_tab
            layoutParams.endToEnd = R.id.guideline3
            // setMargins takes pixels, so the 4 is a raw pixel inset on the outer side, while the
            // top and bottom get 3dp each.
            layoutParams.setMargins(4, dpIntToPx, 0, dpIntToPx)
        } else {
            layoutParams.startToStart = R.id.guideline3
            layoutParams.endToEnd = R.id.iv_gift_pictorial_book_tab
            layoutParams.setMargins(0, dpIntToPx, 4, dpIntToPx)
        }
        iv_gift_pictorial_tab_select.layoutParams = layoutParams
        // Recorded before getTestData, so that the new request captures the new tab.
        selectStatus = status
        if (refreshData) {
            getTestData()
        }
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.view_gift_pictorial_book_home, null)
    }

    /**
     * Tabs map collected to status 1 and collectable to status 0, and selecting a tab reloads
     * through switchTab.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_gift_pictorial_book_back -> {
                activity?.onBackPressed()
            }
            R.id.tv_gift_pictorial_collected -> {
                switchTab(1, tv_gift_pictorial_collected, tv_gift_pictorial_collectable)
            }
            R.id.tv_gift_pictorial_collectable -> {
                switchTab(0, tv_gift_pictorial_collectable, tv_gift_pictorial_collected)
            }
            R.id.iv_gift_pictorial_book_rule -> {
                activity?.also {
                    val webRuleDialog = WebRuleDialog(
                        it,
                        "https://www.liveapp.example/mobileapp/mobile_load/giftCatalogRule",
                        "礼物图鉴规则"
                    )
                    webRuleDialog.setShowTitleBar(false)
                    webRuleDialog.setTransparentWebViewBackground(true)
                    webRuleDialog.show()
                }
            }
            // The skip control plays the next queued animation, or closes the overlay if none are
            // left.
            R.id.tv_svg_jump -> {
                showSvgNext()
            }
            // Tapping the animation cancels the whole sequence. It stops playback, empties the
            // queue and clears the callback, so that pending loads in playLevelSvg are discarded
            // by their check.
            R.id.svg_gift_pictorial_get -> {
                svg_gift_pictorial_get.stopAnimation()
                svg_gift_pictorial_get.clearsAfterDetached
                svg_gift_pictorial_get.callback = null
                svgArrayDeque.clear()
                tv_svg_num.text = "0"
                gp_svg.setVisibleOrHidden(false)
                svg_gift_pictorial_get.setVisibleOrHidden(false)
            }
            // This button is only made clickable when someone else's book is shown. It opens a new
            // instance of this screen for the signed-in user, with the same full-screen flag.
            R.id.tv_gift_pictorial_btn -> {
                val bundle = Bundle()
                bundle.putString("uid", AppGlobals.currentUser?.uid?.toString())
                bundle.putInt("isFull", isScreen)
                bundle.putString("userName", "我")
                GiftPictorialBookActivity.startActivity(context, GiftPictorialBookFragment::class.java, bundle, isScreen)
            }
        }
    }

    /**
     * Ignores positions out of range, padding items (null catalog_id) and entries whose id is
     * "-1". For any other entry it opens the detail page with that catalog id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mAdapter.data.size <= position) {
            return
        }
        val giftPictorialCatalogListModel = mAdapter.data[position]
        if (TextUtils.equals(giftPictorialCatalogListModel.catalog_id, "-1") || giftPictorialCatalogListModel.catalog_id == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("catalog_id", giftPictorialCatalogListModel.catalog_id)
        bundle.putString("uid", uid)
        bundle.putInt("isFull", isScreen)
        GiftPictorialBookActivity.startActivity(context, GiftPictorialBookDetailFragment::class.java, bundle, isScreen)
    }

    /**
     * The refresh broadcast moves to the collected tab, and the switch itself reloads the data. If
     * that tab is already selected, nothing is reloaded here.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        when(action) {
            "action_refresh_gift_pictorial" -> {
                if (selectStatus != 1) {
                    switchTab(1, tv_gift_pictorial_collected, tv_gift_pictorial_collectable)
                }
            }
        }
    }

    /**
     * Reloads each time the fragment resumes, so coming back from a detail page checks again for
     * newly lit entries.
     */
    override fun onResume() {
        super.onResume()
        getTestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also {
            StatusBarUtil.setTransparent(it)
        }
        consGiftPictorialParent.setFitsSystemWindows(false)
        consGiftPictorialContent.setFitsSystemWindows(isScreen == 1)
        // In full-screen mode the back button is shown and the first background is loaded.
        // Otherwise the back button gets a 7dp top margin and the second background is loaded.
        if (isScreen == 1) {
            iv_gift_pictorial_book_back.setVisibleOrHidden(true)
            GlideImageLoader.loadNormalImg(context, "https://ocx.img.liveapp.example/a_res/ic_gift_pictorial_bg2.webp", iv_gift_pictorial_bg)
        } else {
            (iv_gift_pictorial_book_back.layoutParams as ConstraintLayout.LayoutParams).topMargin = dpIntToPx(context, 7)
            GlideImageLoader.loadNormalImg(context, "https://ocx.img.liveapp.example/a_res/ic_gift_pictorial_bg.webp", iv_gift_pictorial_bg)
        }
        // Three columns, which matches the padding in getGiftPictorialBookList and the
        // column-based margins in convert.
        rv_gift_pictorial_book.layoutManager = GridLayoutManager(context, 3)
        rv_gift_pictorial_book.adapter = mAdapter
        tv_gift_pictorial_book_title.text = "${userName}的礼物图鉴"
        LogUtil.logPrint("GiftPictorialBookFragment","isScreen:$isScreen")
        iv_gift_pictorial_book_back.setOnClickListener(this)
        tv_gift_pictorial_collected.setOnClickListener(this)
        tv_gift_pictorial_collectable.setOnClickListener(this)
        iv_gift_pictorial_book_rule.setOnClickListener(this)
        svg_gift_pictorial_get.setOnClickListener(this)
        tv_svg_jump.setOnClickListener(this)
        mAdapter.onItemClickListener = this
        // The button is shown only when the uid argument differs from the string form of the
        // signed-in user's uid.
        if (uid != AppGlobals.currentUser?.uid.toString()) {
            tv_gift_pictorial_btn.setVisibleOrHidden(true)
            tv_gift_pictorial_btn.setOnClickListener(this)
        }
    }

    /**
     * Subscribes to the refresh action handled in onReceive, and registerReceiver returning true
     * turns the subscription on.
     */
    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.addAction("action_refresh_gift_pictorial")
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Draws one catalog cell. selectStatus stays -1 until the first successful fetch sets it.
     * imgHeight carries a cover height from a first-column cell to middle-column cells.
     */
    class GiftPictorialBookAdapter : BaseQuickAdapter<GiftPictorialItemBean, BaseViewHolder>(R.layout.item_gift_pictorial_book) {
        var selectStatus = -1
        var imgHeight = 0
        override fun convert(helper: BaseViewHolder?, item: GiftPictorialItemBean?) {
            if (helper == null || item == null) {
                return
            }
            val ivGiftPictorialBookItem = helper.getView<ImageView>(R.id.iv_gift_pictorial_book_item)
            val svgItem = helper.getView<SVGAImageView>(R.id.svg_item)
            val gpGiftTime = helper.getView<Group>(R.id.gp_gift_pictorial_time_limited)
            val tvTime = helper.getView<ImageView>(R.id.tv_gift_pictorial_book_item_time)
            val tvTime2 = helper.getView<TextView>(R.id.tv_gift_pictorial_book_item_time2)
            val tvNum = helper.getView<TextView>(R.id.tv_gift_pictorial_book_item_num)
            val progressBarGiftPictorialCollectItem = helper.getView<ProgressBar>(R.id.progress_bar_gift_pictorial_collect_item)
            // Padding items are made invisible rather than gone, so each blank cell still takes up
            // its grid slot.
            if (item.catalog_id == null) {
                ivGiftPictorialBookItem.setVisibleOrInvisible(false)
                tvNum.setVisibleOrInvisible(false)
                tvTime.setVisibleOrInvisible(false)
                tvTime2.setVisibleOrInvisible(false)
                progressBarGiftPictorialCollectItem.setVisibleOrInvisible(false)
                gpGiftTime.setVisibleOrInvisible(false)
                svgItem.clear()
            } else {
                ivGiftPictorialBookItem.setVisibleOrInvisible(true)
                tvNum.setVisibleOrInvisible(true)
                tvTime.setVisibleOrInvisible(true)
                tvTime2.setVisibleOrInvisible(true)
                progressBarGiftPictorialCollectItem.setVisibleOrInvisible(true)
                val layoutParams = ivGiftPictorialBookItem.layoutParams as ConstraintLayout.LayoutParams
                // (layoutPosition + 1) % 3 gives 1 for the first column, 2 for the middle and 0
                // for the last. For example, position 4 gives 5 % 3 = 2, so it is a middle cell
                // with 10dp on each side and the height last recorded from a first-column cell.
                if ((helper.layoutPosition + 1) % 3 == 0) {
                    layoutParams.marginStart = 0
                    layoutParams.marginEnd = dpIntToPx(mContext, 20)
                } else if ((helper.layoutPosition + 1) % 3 == 1) {
                    layoutParams.marginStart = dpIntToPx(mContext, 20)
                    layoutParams.marginEnd = 0
                    imgHeight = layoutParams.height
                } else {
                    layoutParams.marginStart = dpIntToPx(mContext, 10)
                    layoutParams.marginEnd = dpIntToPx(mContext, 10)
                    layoutParams.height = imgHeight
                }
                GlideImageLoader.loadNormalImg(mContext, item.cover_img, ivGiftPictorialBookItem)
                // Maps the level string to a badge image. Any other value, including null, gets
                // the normal badge.
                if (TextUtils.equals(item.level, "SS")) {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_ss)
                } else if (TextUtils.equals(item.level, "S")) {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_s)
                } else if (TextUtils.equals(item.level, "A+")) {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_a2)
                } else if (TextUtils.equals(item.level, "A")) {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_a)
                } else if (TextUtils.equals(item.level, "B")) {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_b)
                } else if (TextUtils.equals(item.level, "B+")) {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_b2)
                } else {
                    tvTime.setImageResource(R.drawable.ic_gift_pictorial_normal)
                }
                // On the collectable tab, the cell shows the tips text with total_gift_num minus
                // user_gift_num highlighted. It also shows a time-limit badge only when
                // time_limited is non-empty, and a start-end range only when valid_start_time is
                // set.
                if (selectStatus == 0) {
                    tvNum.textSize = 12f
                    tvNum.text = buildColoredSpan(item.tips ?: "", "${item.total_gift_num - item.user_gift_num}", "#FFD900")
                    progressBarGiftPictorialCollectItem.setVisibleOrHidden(false)
                    svgItem.clear()
                    if (!TextUtils.isEmpty(item.time_limited)) {
                        gpGiftTime.setVisibleOrHidden(true)
                        helper.setText(R.id.tv_gift_pictorial_time_limited, "限时${item.time_limited}天")
                    } else {
                        gpGiftTime.setVisibleOrHidden(false)
                    }
                    if (!TextUtils.isEmpty(item.valid_start_time)) {
                        tvTime2.text = "${item.valid_start_time}-${item.valid_end_time}"
                    } else {
                        tvTime2.text = ""
                    }
                } else {
                    // The animation frame is 6dp larger than the cover in each dimension, based on
                    // the cover's size once it has been laid out.
                    ivGiftPictorialBookItem.post {
                        val layoutParams1 = svgItem.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams1.width = ivGiftPictorialBookItem.width + dpIntToPx(mContext, 6)
                        layoutParams1.height = ivGiftPictorialBookItem.height + dpIntToPx(mContext, 6)
                        svgItem.layoutParams = layoutParams1
                    }
                    tvTime2.text = ""
                    gpGiftTime.setVisibleOrHidden(false)
                    // Any is_upgrade value other than "0", null included, plays the streaming
                    // light animation in the cell. Otherwise the cell's animation is cleared, so a
                    // reused view does not keep an earlier item's animation.
                    if (item.is_upgrade != "0") {
                        SvgUtil.playNewSvg("https://img.img.liveapp.example/public/webImg/giftCatalog/mLive/gift_pictorial_streaming_light.svga", {
                            svgItem.playSvgVideo(it)
                        })
                    } else {
                        svgItem.clear()
                    }
                    // A valid item that has not reached the top level shows diff_score highlighted
                    // and a bar whose max is next_score and whose progress is score. For example,
                    // score 30 and next_score 50 fill 60% of the bar. An invalid item shows the
                    // top-level text or its own name, with no bar.
                    if (item.is_valid == 1) {
                        if (item.is_full == 1) {
                            tvNum.text = "已达最高等级"
                            progressBarGiftPictorialCollectItem.setVisibleOrHidden(false)
                        } else {
                            tvNum.textSize = 10f
                            tvNum.text = buildColoredSpan(item.tips ?: "", item.diff_score.toString(), "#FFD900")
                            progressBarGiftPictorialCollectItem.setVisibleOrHidden(true)
                            progressBarGiftPictorialCollectItem.max = item.next_score.toInt()
                            progressBarGiftPictorialCollectItem.progress = item.score.toInt()
                        }
                    } else {
                        if (item.is_full == 1) {
                            tvNum.text = "已达最高等级"
                        } else {
                            tvNum.text = item.name
                        }
                        progressBarGiftPictorialCollectItem.setVisibleOrHidden(false)
                    }
                }
            }
        }

    }
}
