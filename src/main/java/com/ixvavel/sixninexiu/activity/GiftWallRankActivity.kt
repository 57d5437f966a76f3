/*
 * Shows a gift wall ranking, either an intimacy list for one anchor (rankType 0) or an anchor
 * monthly ranking (any other rankType), with one tab per entry of a month list. initDatas fetches
 * the months, which are reversed and turned into tabs by setTabLayout. Selecting a tab, or the
 * last tab being selected once all are added, calls getRankInfo for that month's time, and
 * load-more calls it again for the next page. Results pass through setRankData, which puts the
 * first three entries on a podium via setTopData and the rest into the adapter. The page counter,
 * the top list and rankRequestId are shared between these steps: a tab change resets page to 1 and
 * top to null before requesting, and only the newest request's response is applied. Taps on podium
 * heads and list items open the entry's live room when rid is positive and status is 1, and its
 * profile page otherwise.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.GiftWallRankAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.GiftWallRankBaseBean
import com.ixvavel.sixninexiu.bean.GiftWallRankBean
import com.ixvavel.sixninexiu.bean.GiftWallRankMonthBaseBean
import com.ixvavel.sixninexiu.bean.GiftWallRankMonthBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.setViewVisibility
import app.core.AppGlobals
import app.config.LabelConstants
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.Logger
import app.util.StateViewHelper
import app.util.ToastUtils2
import app.util.StatusBarUtil

/**
 * Also serves as the click listener for the back and help buttons and the three podium heads.
 */
class GiftWallRankActivity : BaseActivity(), View.OnClickListener {

    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Same order as the tabs, so a selected tab position indexes it directly; while null,
     * load-more and tab selection do nothing.
     */
    var gitWallRankMonths: List<GiftWallRankMonthBean>? = null

    /**
     * Created in initViews; holds the entries from the fourth on of the first page plus every
     * later page.
     */
    var giftWallRankAdapter: GiftWallRankAdapter? = null

    /**
     * 0 selects the intimacy endpoint, the naming_num count and the anchorId check in initViews;
     * any other value selects the anchor month endpoint and the num count.
     */
    var rankType = 0

    /**
     * Text view inside the adapter's empty view; setRankData rewrites it depending on why the list
     * is empty.
     */
    var contentTv: TextView? = null

    /**
     * Next page to request. setRankData increments it after every non-null result and a tab change
     * resets it to 1; a value of 1 makes setRankData replace the podium and list instead of
     * appending.
     */
    var page = 1

    /**
     * Raised by each getRankInfo call; callbacks holding an older value are ignored.
     */
    private var rankRequestId = 0

    /**
     * Sent as anchor_id with both the month request and every rank request.
     */
    var anchorId: Long = -1L

    /**
     * Stays false while setTabLayout adds tabs, so the automatic selection of the first added tab
     * sends no request.
     */
    var canRequest = false

    /**
     * Replaced in initViews by the endpoint matching rankType.
     */
    var httpUrl: String = "https://api.liveshow.example/giftWall/giftWall/getSweetRankIndex"

    var emptyString: String = ""

    override fun setContentView() {
        setContentView(R.layout.activit_gift_wall_rank)
    }

    override fun setStatusBar() {
        StatusBarUtil.setTransparentForView(this, 0, findViewById<AppCompatImageView>(R.id.gift_wall_rank_back_iv))
        StatusBarUtil.applyStatusBarMode(this)
    }

    override fun initDatas() {
        super.initDatas()
        // Starts the chain month list, then tabs, then the first rank request.
        getTabString()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<AppCompatImageView>(R.id.gift_wall_rank_back_iv)?.setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.gift_wall_rank_help_iv)?.setOnClickListener(this)

        // Each head goes through onClick to toLiveRoom with slot 0, 1 or 2.
        findViewById<CircleImageFrameView>(R.id.id_rank_top_head_1)?.setOnClickListener(this)
        findViewById<CircleImageFrameView>(R.id.id_rank_top_head_2)?.setOnClickListener(this)
        findViewById<CircleImageFrameView>(R.id.id_rank_top_head_3)?.setOnClickListener(this)

        // Only attached if initViews has already created the adapter; position indexes the
        // adapter's data, which on the first page excludes the podium entries.
        giftWallRankAdapter?.setOnItemChildClickListener { _, view, position ->
            giftWallRankAdapter?.data?.let {
                val giftWallRankBean = it[position]
                // A positive rid with status 1 opens the live room; every other entry opens the
                // profile page.
                if ((giftWallRankBean.rid ?: 0) > 0 && giftWallRankBean.status == 1) {
                    try {
                        // A missing roomType counts as 1; a non-numeric value throws
                        // NumberFormatException, which the empty catch swallows, so nothing opens.
                        val type = (giftWallRankBean.roomType ?: "1").toInt()
                        if (type > 0) {
                            val anchorInfo = AnchorInfo()
                            anchorInfo.roomType = type
                            anchorInfo.rid = "${giftWallRankBean.rid}"
                            anchorInfo.status = 0
                            anchorInfo.enterFrom = LabelConstants.ENTER_FROM_GIFT_WALL_RANK
                            AppUtils.openRoom(this, anchorInfo)
                            // For room type 19 an extra event with status 1 is sent through
                            // EventManager after the room is opened.
                            if (type == 19) {
                                val b = Bundle()
                                b.putInt("status", 1)
                                EventManager.getInstance().sendActionWithType("action_new_toclose_liveroom", 1048581, b)
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    try {
                        val currentUser = AppGlobals.currentUser
                        // The flag passed to PersonalInforActivity.start is true only when the
                        // entry's anchor_id equals the logged-in user's uid; with no user it is
                        // false, and a null anchor_id is passed as 0.
                        if (currentUser != null && (currentUser.uid == giftWallRankBean.anchor_id)) {
                            PersonalInforActivity.start(this, true, giftWallRankBean.anchor_id ?: 0)
                        } else {
                            PersonalInforActivity.start(this, false, giftWallRankBean.anchor_id ?: 0)
                        }
                    } catch (e: Exception) {

                    }

                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        rankType = intent?.getIntExtra(RANK_TYPE, 0) ?: 0
        // A missing extra gives 0; the -1 fallback only applies when the intent itself is null.
        anchorId = intent?.getLongExtra(ANCHOR_ID, 0L) ?: -1L
        // Rank type 0 needs a positive anchorId. finish() does not return from this method, so the
        // setup below still runs.
        if (rankType == 0 && anchorId <= 0) {
            finish()
        }
        if (rankType == 0) {
            findViewById<TextView>(R.id.gift_wall_rank_title_tv)?.text = "我的亲密榜单"
            emptyString = "您暂时没有亲密人，请继续加油哦！"
        } else {
            findViewById<TextView>(R.id.gift_wall_rank_title_tv)?.text = "主播月榜排名"
            emptyString = "暂无数据"
        }
        httpUrl = if (rankType == 0) {
            "https://api.liveshow.example/giftWall/giftWall/getSweetRankIndex"
        } else {
            "https://api.liveshow.example/giftWall/giftWall/getAnchorRankIndex"
        }

        // Empty view for the adapter; isUseEmpty(false) below keeps it hidden until setRankData
        // decides the list has nothing to show.
        val view = layoutInflater.inflate(R.layout.layout_for_state_view, null, false)
        val ivIcon: ImageView? = view?.findViewById(R.id.iv_show)
        contentTv = view?.findViewById(com.zalvotia.ttad.video.R.id.tv_content)
        ivIcon?.setImageResource(R.drawable.icon_empty_package_new)
        contentTv?.text = emptyString
        contentTv?.setTextColor(ContextCompat.getColor(this, R.color.color_666666))
        giftWallRankAdapter = GiftWallRankAdapter(this, rankType, false, null)
        giftWallRankAdapter?.emptyView = view
        giftWallRankAdapter?.isUseEmpty(false)
        findViewById<RecyclerView>(R.id.gift_wall_rank_rv)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.gift_wall_rank_rv)?.adapter = giftWallRankAdapter

        findViewById<TabLayout>(R.id.gift_wall_rank_tablayout)?.addOnTabSelectedListener(tabListener)

        // Pull-to-refresh is off; more rows come only from load-more, and a new month only from
        // tab selection.
        findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout)?.setEnableHeaderTranslationContent(false)
        findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout)?.setEnableFooterFollowWhenNoMoreData(true)
        findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout)?.setEnableFooterTranslationContent(true)
        // Requests the selected tab's month with the current page, which setRankData has already
        // moved past the last loaded page. A null month time is sent as an empty string.
        findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout)?.setOnLoadMoreListener { _ ->
            gitWallRankMonths?.let {
                val giftWallRankMonthBean = it[findViewById<TabLayout>(R.id.gift_wall_rank_tablayout).selectedTabPosition]
                getRankInfo(giftWallRankMonthBean.time ?: "")
            }
        }
    }

    /**
     * Selecting a tab starts a fresh load; top is cleared so podium taps do nothing until the new
     * data arrives. Reselecting does nothing, which setTabLayout works around for a single tab.
     */
    val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            if (canRequest) {
                gitWallRankMonths?.let {
                    page = 1
                    // Reads selectedTabPosition instead of the tab argument; TabLayout updates the
                    // selection before calling onTabSelected.
                    val giftWallRankMonthBean = it[findViewById<TabLayout>(R.id.gift_wall_rank_tablayout).selectedTabPosition]
                    top = null
                    getRankInfo(giftWallRankMonthBean.time ?: "")
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gift_wall_rank_back_iv -> {
                finish()
            }
            // Opens the rules page in AdvertiseActivity with a title and the noShare and isBlack
            // flags.
            R.id.gift_wall_rank_help_iv -> {
                val intent = Intent(this, AdvertiseActivity::class.java)
                intent.putExtra("url", "https://www.liveshow.example/application/views/template/mobileapp/giftRules/rules2.html?")
                intent.putExtra("title", "规则说明")
                intent.putExtra("noShare", true)
                intent.putExtra("isBlack", true)
                startActivity(intent)
            }
            R.id.id_rank_top_head_1 -> {
                toLiveRoom(0)

            }
            R.id.id_rank_top_head_2 -> {
                toLiveRoom(1)

            }
            R.id.id_rank_top_head_3 -> {

                toLiveRoom(2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches tabListener so the TabLayout no longer holds it.
        findViewById<TabLayout>(R.id.gift_wall_rank_tablayout)?.removeOnTabSelectedListener(tabListener)
    }

    /**
     * Stores the months and adds one tab per title in list order, with a null title shown as an
     * empty tab. TabLayout selects the first tab added to an empty layout by itself, while
     * canRequest is still false, so that selection sends no request. Example: titles A, B, C give
     * tabs A, B, C; A is selected silently, then C is selected on the last step and its month is
     * requested.
     */
    fun setTabLayout(gitWallRankMonths: List<GiftWallRankMonthBean>) {
        this.gitWallRankMonths = gitWallRankMonths
        val listGiftWallRankDate: MutableList<String> = gitWallRankMonths.map {
            it.title ?: ""
        } as MutableList<String>
        listGiftWallRankDate.forEachIndexed { index, string ->
            val tab = findViewById<TabLayout>(R.id.gift_wall_rank_tablayout).newTab()
            tab.text = string
            findViewById<TabLayout>(R.id.gift_wall_rank_tablayout).addTab(tab)
            // canRequest is set before select() so the listener acts on this selection.
            if (index == listGiftWallRankDate.size - 1) {
                canRequest = true
                tab.select()
                // With a single tab it is already selected from being added, so select() only
                // counts as a reselect, which the listener ignores; the first page is requested
                // here directly.
                if (index == 0) {
                    page = 1
                    val giftWallRankMonthBean = gitWallRankMonths[index]
                    top = null
                    getRankInfo(giftWallRankMonthBean.time ?: "")
                }
            }
        }
    }

    /**
     * Requests the month list for anchorId. On code 200 with a non-empty list it builds the tabs;
     * otherwise the server message is shown as a toast. A failure is ignored, leaving no tabs and
     * no rank request.
     */
    private fun getTabString() {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        HttpClient.getInstance().get4("https://api.liveshow.example/giftWall/giftWall/monthList", params, object : JsonResponseHandler<GiftWallRankMonthBaseBean>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftWallRankMonthBaseBean?) {
                try {
                    if (response?.code == 200 && response.data?.isNotEmpty() == true) {
                        // Reversed, so if the server returns m1, m2, m3 the tabs read m3, m2, m1,
                        // and m1, the last tab, is the one selected and loaded.
                        val dataList = response.data.reversed() as List<GiftWallRankMonthBean>
                        setTabLayout(dataList)
                    } else {
                        ToastUtils2.showLong(message)
                    }
                } catch (e: Exception) {
                    Logger.logDebug("GiftWallRankActivity  getTabString ${e.message} ")
                }
            }

        })
    }

    /**
     * First three entries of the current month's first page, read by toLiveRoom for podium taps;
     * null before that page arrives and after each tab change.
     */
    var top: List<GiftWallRankBean>? = null
    /**
     * Fills podium slots index by index; entries past the third are ignored and slots without an
     * entry keep whatever they showed, which is why setRankData resets with null first. Null puts
     * the default head in all three slots and shows each slot's placeholder text instead of name
     * and count.
     */
    private fun setTopData(rankBeans: List<GiftWallRankBean>?) {
        if (rankBeans != null) {
            rankBeans.forEachIndexed { index, giftWallRankBean ->
                when (index) {
                    0 -> {
                        GlideImageLoader.loadNormalPic(this, giftWallRankBean.headimage, findViewById<CircleImageFrameView>(R.id.id_rank_top_head_1))
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top1_empty_tv), false)
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top1_name_tv), true)
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top1_count_tv), true)
                        if (!TextUtils.isEmpty(giftWallRankBean.nickname)) {
                            giftWallRankBean.nickname?.let {
                                // Names longer than 6 characters are cut to the first 5 plus
                                // "...": a 7-character name shows 5 characters and the ellipsis,
                                // while a 6-character name is shown whole.
                                if (it.length > 6) {
                                    findViewById<TextView>(R.id.item_gift_wall_rank_top1_name_tv).text= "${it.substring(0, 5)}..."
                                } else {
                                    findViewById<TextView>(R.id.item_gift_wall_rank_top1_name_tv).text= it
                                }
                            }

                        } else {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top1_name_tv).text = ""
                        }
                        // Rank type 0 shows naming_num; other types show num under a different
                        // label.
                        if (rankType == 0) {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top1_count_tv).text = "冠名次数: ${giftWallRankBean.naming_num}"
                        } else {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top1_count_tv).text = "被冠名次数: ${giftWallRankBean.num}"
                        }
                    }
                    1 -> {
                        GlideImageLoader.loadNormalPic(this, giftWallRankBean.headimage, findViewById<CircleImageFrameView>(R.id.id_rank_top_head_2))
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top2_empty_tv), false)
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top2_name_tv), true)
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top2_count_tv), true)
                        if (!TextUtils.isEmpty(giftWallRankBean.nickname)) {
                            giftWallRankBean.nickname?.let {
                                if (it.length > 6) {
                                    findViewById<TextView>(R.id.item_gift_wall_rank_top2_name_tv).text= "${it.substring(0, 5)}..."
                                } else {
                                    findViewById<TextView>(R.id.item_gift_wall_rank_top2_name_tv).text= it
                                }
                            }

                        } else {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top2_name_tv).text = ""
                        }
                        if (rankType == 0) {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top2_count_tv).text = "冠名次数: ${giftWallRankBean.naming_num}"
                        } else {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top2_count_tv).text = "被冠名次数: ${giftWallRankBean.num}"
                        }
                    }
                    2 -> {
                        GlideImageLoader.loadNormalPic(this, giftWallRankBean.headimage, findViewById<CircleImageFrameView>(R.id.id_rank_top_head_3))
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top3_empty_tv), false)
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top3_name_tv), true)
                        setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top3_count_tv), true)
                        if (!TextUtils.isEmpty(giftWallRankBean.nickname)) {
                            giftWallRankBean.nickname?.let {
                                if (it.length > 6) {
                                    findViewById<TextView>(R.id.item_gift_wall_rank_top3_name_tv).text= "${it.substring(0, 5)}..."
                                } else {
                                    findViewById<TextView>(R.id.item_gift_wall_rank_top3_name_tv).text= it
                                }
                            }
                        } else {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top3_name_tv).text = ""
                        }
                        if (rankType == 0) {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top3_count_tv).text = "冠名次数: ${giftWallRankBean.naming_num}"
                        } else {
                            findViewById<TextView>(R.id.item_gift_wall_rank_top3_count_tv).text = "被冠名次数: ${giftWallRankBean.num}"
                        }
                    }
                }
            }

        } else {

            findViewById<CircleImageFrameView>(R.id.id_rank_top_head_1).setImageResource(R.drawable.icon_gift_wall_user_default_head)
            findViewById<CircleImageFrameView>(R.id.id_rank_top_head_2).setImageResource(R.drawable.icon_gift_wall_user_default_head)
            findViewById<CircleImageFrameView>(R.id.id_rank_top_head_3).setImageResource(R.drawable.icon_gift_wall_user_default_head)

            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top1_empty_tv), true)
            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top1_name_tv), false)
            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top1_count_tv), false)

            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top2_empty_tv), true)
            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top2_name_tv), false)
            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top2_count_tv), false)

            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top3_empty_tv), true)
            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top3_name_tv), false)
            setViewVisibility(findViewById<TextView>(R.id.item_gift_wall_rank_top3_count_tv), false)
        }
    }

    // Opens the live room if the entry is live, otherwise the entry's profile page.
    private fun toLiveRoom(index: Int) {
        // Does nothing while top is null, and an index past the end of top is ignored, so an empty
        // podium slot opens nothing.
        top?.let {
            try {
                if (it.size > index) {
                    if ((it[index].rid ?: 0) > 0 && it[index].status == 1) {
                        // Same rules as the list item click: missing roomType counts as 1 and a
                        // parse failure is swallowed by the outer catch.
                        val type = (it[index].roomType ?: "1").toInt()
                        if (type > 0) {
                            val anchorInfo = AnchorInfo()
                            anchorInfo.rid = "${it[index].rid}"
                            anchorInfo.roomType = type
                            anchorInfo.status = 0
                            anchorInfo.enterFrom = LabelConstants.ENTER_FROM_GIFT_WALL_RANK
                            AppUtils.openRoom(this, anchorInfo)
                            if (type == 19) {
                                val b = Bundle()
                                b.putInt("status", 1)
                                EventManager.getInstance().sendActionWithType("action_new_toclose_liveroom", 1048581, b)
                            }
                        }
                    } else {
                        try {
                            val currentUser = AppGlobals.currentUser
                            if (currentUser != null && (currentUser.uid == (it[index].anchor_id ?: 0L))) {
                                PersonalInforActivity.start(this, true, it[index].anchor_id ?: 0)
                            } else {
                                PersonalInforActivity.start(this, false, it[index].anchor_id ?: 0)
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Applies a rank result for the current page. On page 1 it replaces the podium and list and
     * decides on the empty view; later pages append. Null means no data: on page 1 everything is
     * cleared, on later pages loading is only marked complete. Every non-null call advances page,
     * so the next load-more asks for the following page.
     */
    fun setRankData(data: MutableList<GiftWallRankBean>?) {
        try {
            if (data != null) {
                if (page == 1) {
                    if (data.size > 0) {
                        // In rank type 0, fewer than 4 entries all fit on the podium and leave the
                        // list empty, so the empty view is shown with a generic text. Example: 3
                        // entries fill slots 0 to 2 and the list gets none.
                        if (rankType == 0 && data.size < 4) {
                            contentTv?.text = "暂无数据"
                            giftWallRankAdapter?.isUseEmpty(true)
                        } else {
                            giftWallRankAdapter?.isUseEmpty(false)
                        }
                    } else {
                        // An empty first page hides the footer text; for rank type 0 the empty
                        // view gets its intimacy text back, since the branch above may have
                        // replaced it.
                        setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), false)
                        if (rankType == 0) {
                            contentTv?.text = "您暂时没有亲密人，请继续加油哦！"
                        }
                        giftWallRankAdapter?.isUseEmpty(true)
                    }
                    // Fewer than 20 entries is taken as the last page: the footer says all content
                    // is loaded and finishRefreshOrLoad gets true. Twenty or more shows a swipe-up
                    // prompt with false. Example: 20 entries give a podium of 3, a list of 17 and
                    // page 2.
                    if (data.size >= 20) {
                        setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), true)
                        findViewById<TextView>(R.id.gift_wall_rank_tv).text = "上滑加载全部"
                        StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), false)
                    } else {
                        setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), true)
                        findViewById<TextView>(R.id.gift_wall_rank_tv).text = "已加载全部内容"
                        StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), true)
                    }

                    // The first three entries fill the podium, the rest go to the list.
                    top = data.take(3).toMutableList()
                    // setTopData only fills the slots that have an entry, so the podium is reset
                    // first and slots without an entry show their placeholder.
                    setTopData(null)
                    setTopData(top)
                    top?.let {
                        // removeAll drops every list element equal to one of the podium entries,
                        // leaving the fourth entry onward for the adapter.
                        data.removeAll(it)
                    }

                    // The adapter receives this same list object after the removal.
                    giftWallRankAdapter?.setNewData(data)
                    page++
                } else {
                    // Later pages go only to the list; none of their entries reach the podium.
                    giftWallRankAdapter?.addData(data)
                    if (data.size >= 20) {
                        setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), true)
                        findViewById<TextView>(R.id.gift_wall_rank_tv).text = "上滑加载全部"
                        StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), false)
                    } else {
                        setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), true)
                        findViewById<TextView>(R.id.gift_wall_rank_tv).text = "已加载全部内容"
                        StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), true)
                    }
                    page++
                }
            } else {
                // Null comes from failures of the first page and from non-200 or empty responses
                // to the newest request.
                if (page == 1) {
                    setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), false)
                    if (rankType == 0) {
                        contentTv?.text = "您暂时没有亲密人，请继续加油哦！"
                    }
                    giftWallRankAdapter?.isUseEmpty(true)
                    setTopData(null)
                    // Passing null clears the list.
                    giftWallRankAdapter?.setNewData(data)
                    StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), true)
                } else {
                    // On later pages no data marks the end, and page is not advanced.
                    setViewVisibility(findViewById<TextView>(R.id.gift_wall_rank_tv), true)
                    findViewById<TextView>(R.id.gift_wall_rank_tv).text = "已加载全部内容"
                    StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), true)
                }
            }
        } catch (e: Exception) {
            Logger.logDebug("GiftWallRankActivity    getRankInfo    ${e.message}")
        }
    }

    /**
     * Sends anchor_id, month and page to httpUrl. page is read again inside the callbacks when the
     * response arrives, not when the request is sent.
     */
    fun getRankInfo(month: String) {
        val params = NSRequestParams()
        params.put("anchor_id", anchorId)
        params.put("month", month)
        params.put("page", page)
        val requestId = ++rankRequestId
        HttpClient.getInstance().get4(httpUrl, params, object : JsonResponseHandler<GiftWallRankBaseBean>() {
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // Responses that arrive after the activity has started finishing, or after a newer
                // request was sent, are dropped, so the views are not updated.
                if (!isFinishing && requestId == rankRequestId) {
                    // A failed load-more only ends the loading state with false and keeps the
                    // loaded rows; a failed first page is treated as empty.
                    if (page > 1) {
                        StateViewHelper.finishRefreshOrLoad(findViewById<SmartRefreshLayout>(R.id.gift_wall_rank_refresh_layout), false)
                    } else {
                        setRankData(null)
                    }
                }
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GiftWallRankBaseBean?) {
                if (!isFinishing && requestId == rankRequestId) {
                    // Only code 200 with a non-empty list counts as data; anything else, including
                    // an empty later page, takes the null path and shows the server message as a
                    // toast.
                    if (response?.code == 200 && response.data?.isNotEmpty() == true) {

                        setRankData(response.data)
                    } else {
                        setRankData(null)
                        ToastUtils2.showLong(message)
                    }

                }
            }
        })
    }

    companion object {
        const val RANK_TYPE = "rank_type"
        const val ANCHOR_ID = "anchor_id"
        /**
         * Starts the screen with the given rank type and anchor; rank type 0 with an anchorId of 0
         * or less closes again in initViews.
         */
        fun startActivity(context: Context, rankType: Int, anchorId: Long) {
            val intent = Intent(context, GiftWallRankActivity::class.java)
            intent.putExtra(RANK_TYPE, rankType)
            intent.putExtra(ANCHOR_ID, anchorId)
            context.startActivity(intent)
        }
    }
}
