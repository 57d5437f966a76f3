/*
 * Shows one anchor's gift wall as a paged four-column grid, either of gifts already lit or of
 * gifts not yet lit, depending on the tab type passed to newInstance. onViewCreated reads the
 * arguments, picks the endpoint and sets up the empty view. The first time the fragment becomes
 * visible, getGiftWallList runs, and each load-more gesture calls it again, moving to the next
 * page only after a full page of 100 comes back. On the lit tab, the total comes from the response
 * and the lit count arrives through setLightCount, in either order. setTextColor runs only once
 * both are known.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.GiftWallLightAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.GiftLightBaseBean
import com.ixvavel.sixninexiu.bean.GiftLightBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.GiftWallPathDialog
import com.ixvavel.sixninexiu.view.setViewVisibility

import app.core.AppGlobals
import app.config.LabelConstants
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.StatusBarUtil
import app.util.AppUtils
import app.util.CommonUtils
import app.util.Logger
import com.tencent.qcloud.tim.uikit.PushContants
import app.util.StateViewHelper
import app.util.ToastUtils2

import kotlinx.android.synthetic.main.fragment_gift_wall_light.*

class GiftWallLightFragment : BaseManagerFragment() , View.OnClickListener{
    var type = 0
    var anchorId: Long = 0
    var page = 1
    // Starts as the lit endpoint; onViewCreated overwrites it for the chosen tab before any
    // request is sent.
    var httpUrl: String = "https://api.liveapp.example/giftWall/giftWall/giftLightIndex"
    var rid = ""
    var isSelf = false
    var roomType = ""
    var isMic = 0
    var goToRid = ""
    var giftWallLightAdapter: GiftWallLightAdapter? = null
    // Both counts stay at -1 until known, so setTextColor waits until the second of the two
    // arrives.
    var userLightCount = -1
    var userTotalCount = -1
    var giftWallPathDialog: GiftWallPathDialog? = null

    companion object {
        private const val KEY_TAB_TYPE: String = "key_tab_type"
        fun newInstance(type: Int, anchorId: Long, rid: String, isSelf: Boolean, roomType: String, isMic: Int, goToRid: String): GiftWallLightFragment {
            val bundle = Bundle()
            val fragment = GiftWallLightFragment()
            // Stores type + 1, so a caller passing 0 gets the lit tab (type 1), and any other
            // value gets the unlit tab.
            bundle.putInt(KEY_TAB_TYPE, type + 1)
            bundle.putLong("anchor_id", anchorId)
            bundle.putString("rid",rid)
            bundle.putBoolean("is_self",isSelf)
            bundle.putString("room_type",roomType)
            bundle.putInt("is_mic",isMic)
            bundle.putString("go_to_rid",goToRid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setLayoutId() = R.layout.fragment_gift_wall_light

    // The request uses anchorId, page and httpUrl, which onViewCreated fills in, so this call
    // expects to come after it.
    override fun onFirstVisible() {
        super.onFirstVisible()
        getGiftWallList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity ?: return
        StatusBarUtil.setTransparent(act)
        StatusBarUtil.setStatusBarColor(act, ContextCompat.getColor(act, R.color.color_27253b))
        type = arguments?.getInt(KEY_TAB_TYPE) ?: 0
        // The -1 fallback applies only when arguments is null; a missing key makes Bundle.getLong
        // return 0.
        anchorId = arguments?.getLong("anchor_id") ?: -1
        rid = arguments?.getString("rid") ?: ""
        isSelf = arguments?.getBoolean("is_self") ?: false
        roomType = arguments?.getString("room_type") ?: ""
        isMic = arguments?.getInt("is_mic") ?: 0
        goToRid = arguments?.getString("go_to_rid") ?: ""
        giftWallLightAdapter = GiftWallLightAdapter(act, type, false, null, true)
        gift_wall_light_rv?.layoutManager = GridLayoutManager(act, 4)
        gift_wall_light_rv?.adapter = giftWallLightAdapter
        // The adapter shows this view when it has no items; its text and image are set per tab
        // below.
        val emptyView = layoutInflater.inflate(R.layout.layout_for_state_view, null, false)
        val ll_total = emptyView?.findViewById<LinearLayout>(R.id.ll_total)
        val  iv_show = emptyView?.findViewById<ImageView>(R.id.iv_show)
        val tv_content = emptyView?.findViewById<TextView>(com.zalvotia.ttad.video.R.id.tv_content)
        val tv_content_click = emptyView?.findViewById<TextView>(R.id.tv_content_click)
        ll_total?.gravity = Gravity.CENTER_HORIZONTAL
        if (iv_show != null) {
            val layoutParams = iv_show.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = act.resources.getDimensionPixelOffset(R.dimen.dp_77)
            iv_show.layoutParams = layoutParams
        }
        if (type == 1) {
            //已点亮的礼物
            httpUrl = "https://api.liveapp.example/giftWall/giftWall/giftLightIndex"
            iv_show?.setImageResource(R.drawable.icon_empty_package_new)
            tv_content?.text = "主播没有点亮任何礼物，"
            tv_content_click?.text = "快去直播间看看TA！"
            tv_content_click?.let { setViewVisibility(it, true) }
            tv_content_click?.setOnClickListener(this)
        } else {
            //未点亮的礼物
            httpUrl = "https://api.liveapp.example/giftWall/giftWall/giftNotLightIndex"
            // The unlit tab has no lit/total counter, so the counter row and its side images are
            // hidden.
            val ll_light_num = requireView().findViewById<LinearLayout>(R.id.gift_wall_click_light_num_layout)
            ll_light_num?.let { setViewVisibility(it, false) }
            val giftWalLightLeftView = requireView().findViewById<AppCompatImageView>(R.id.gift_wall_light_left_iv)
            giftWalLightLeftView?.let { setViewVisibility(it,false) }
            val giftWalLightRightView = requireView().findViewById<AppCompatImageView>(R.id.gift_wall_light_right_iv)
            giftWalLightRightView?.let { setViewVisibility(it,false) }
            tv_content?.text = "主播已完成所有点亮任务，暂无可点亮礼物"
        }
        giftWallLightAdapter?.emptyView = emptyView
        giftWallLightAdapter?.onItemClickListener = itemClickListener
        // Only load-more is enabled; with refresh off, page only ever moves forward.
        smartRefreshLayout?.setEnableRefresh(false)
        smartRefreshLayout?.setEnableHeaderTranslationContent(false)
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                getGiftWallList()
            }
        })

    }

    // Only the unlit tab reacts to taps. One dialog is reused and is not reopened while showing.
    // The tapped position indexes adapter.data as a GiftLightBean; a null gid or user id is sent
    // as 0.
    val itemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            if (activity == null || activity?.isFinishing == true) return
            if (AppGlobals.currentUser == null) {
                ToastUtils2.showLong("请先登录")
                return
            }
            if (type != 1) {
                if (giftWallPathDialog == null) {
                    giftWallPathDialog = GiftWallPathDialog(activity!!)
                }
                if (giftWallPathDialog != null && !giftWallPathDialog!!.isShowing) {
                    val data = giftWallLightAdapter?.data
                    if (data != null) {
                        val gid = (data[position] as GiftLightBean).gid
                        giftWallPathDialog!!.show(gid ?: 0, anchorId, AppGlobals.currentUser?.uid ?: 0L)
                    }
                }
            }
        }
    }

    // Sends anchor_id and the current page to httpUrl. Results are replaced on page 1 and appended
    // after that.
    private fun getGiftWallList() {
        val context = NSRequestParams()
        context.put("anchor_id", anchorId)
        context.put("page", page)
        HttpClient.getInstance().sendGet(httpUrl, context, object : JsonResponseHandler<GiftLightBaseBean>() {
            override fun onSuccess(statusCode: Int, response: String?, error: String?, dataFrame: GiftLightBaseBean?) {
                if (activity == null || activity?.isFinishing == true) return
                try {
                    if (dataFrame != null) {
                        val c = dataFrame.code
                        val data = dataFrame.data
                        if (c == 200 && data != null) {
                            // Only the lit tab shows a total, written as "/total" next to the lit
                            // count.
                            if (type == 1) {
                                val total = data.total
                                userTotalCount = total ?: 0
                                gift_wall_click_light_num2_tv?.text = "/" + userTotalCount
                                if (userLightCount > -1) {
                                    setTextColor()
                                }
                            }
                            val list = data.list
                            if (null != list && list.isNotEmpty()) {
                                // 满一页（100 条）时还有下一页
                                if (list.size == 100) {
                                    // Example: page 1 returns 100 items, so setNewData is called
                                    // and page becomes 2. Page 2 then returns 37, so addData is
                                    // called, page stays at 2, and finishRefreshOrLoad gets true
                                    // instead of false.
                                    if (page == 1) {
                                        giftWallLightAdapter?.setNewData(list)
                                    } else {
                                        giftWallLightAdapter?.addData(list)
                                    }
                                    page++
                                    StateViewHelper.finishRefreshOrLoad(smartRefreshLayout, false)
                                } else {
                                    if (page == 1) {
                                        giftWallLightAdapter?.setNewData(list)
                                    } else {
                                        giftWallLightAdapter?.addData(list)
                                    }
                                    StateViewHelper.finishRefreshOrLoad(smartRefreshLayout, true)
                                }
                            } else {
                                // An empty list turns load-more off, so no further pages are
                                // requested.
                                smartRefreshLayout?.setEnableLoadMore(false)
                            }
                        } else {
                            // Shows the handler's error text when the code is not 200 or data is
                            // missing.
                            ToastUtils2.showLong(error)
                        }
                    } else {
                        ToastUtils2.showLong(error)
                    }

                } catch (e: Exception) {
                    // Any exception while handling the response is logged and dropped.
                    Logger.logDebug("GiftWallHomeFragment   getGiftWallList  error  ${e.message}")
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                if (activity == null || activity?.isFinishing == true) return
                // page is left unchanged here, so the next load-more asks for the same page again.
                StateViewHelper.finishRefreshOrLoad(smartRefreshLayout, false)
                ToastUtils2.showLong(error_msg)
            }
        })
    }

    // Called from outside the fragment with the lit count; it shows the number with a leading
    // space and colours the counter once the total is known.
    fun setLightCount(int: Int) {
        userLightCount = int
        gift_wall_click_light_num1_tv?.text = " " + int
        if (userTotalCount >= 0) {
            setTextColor()
        }
    }

    // Recolours only when lit >= total, for example 12 of 12, or 0 of 0. Otherwise the layout's
    // existing colours stay.
    fun setTextColor() {
        if (activity == null) return
        if (userLightCount >= userTotalCount) {
            gift_wall_click_light_num1_tv?.setTextColor(ContextCompat.getColor(activity!!, R.color.color_ff567b))
            gift_wall_click_light_num2_tv?.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        }
    }

    // The only view registered with this listener is the empty view's link, and only on the lit
    // tab.
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_content_click ->{
                openLiveRoom()
            }
        }
    }
    // Does nothing without an activity or a room id. isFastDoubleClick drops repeated taps.
    private fun openLiveRoom() {
        if(activity != null && !TextUtils.isEmpty(rid)){
            //防止快速点击
            if (CommonUtils.isFastDoubleClick()) return
            val anchorInfo = AnchorInfo()
            anchorInfo.fromSoucre = LabelConstants.FROM_GIFT_WALL
            anchorInfo.enterFrom = LabelConstants.FROM_GIFT_WALL
            anchorInfo.rid = rid
            // When the viewer is the anchor, in room type "19" or "18", with isMic equal to 1, the
            // target switches from rid to goToRid.
            if(isSelf && (TextUtils.equals("19", roomType) || TextUtils.equals("18", roomType)) && isMic == 1){
                anchorInfo.rid = goToRid
            }
            // When already inside a live room, the new room is opened and then an action event
            // with status 1 is sent. The other branch also sets the parsed roomType on anchorInfo.
            if(PushContants.ISINLIVEROOM){
                AppUtils.openRoom(activity, anchorInfo)
                val b = Bundle()
                b.putInt("status",1)
                EventManager.getInstance().sendActionWithType("action_new_toclose_liveroom",1048581,b)
            }else{
                anchorInfo.roomType = AppUtils.parseInt(roomType)
                AppUtils.openRoom(activity, anchorInfo)
            }

        }
    }

    // Closes the dialog if it is showing and drops the reference, so the next tap after the view
    // is recreated builds a new one.
    override fun onDestroyView() {
        super.onDestroyView()
        if (giftWallPathDialog != null && giftWallPathDialog!!.isShowing) {
            giftWallPathDialog!!.dismiss()
        }
        giftWallPathDialog = null
    }

}
