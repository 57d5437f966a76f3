/*
 * Shows a room's fan ranking for a week, month or total period, and lets the user switch the
 * period from a popup. onViewCreated reads the rid argument, starts the first request and gives
 * the adapter loveFansList, which each answered request clears and refills in place before
 * notifying the adapter. The popup's RadioGroup writes rankType, updates the label and sends a new
 * request. Each request captures rankType, so a late reply for a period the user has left is
 * dropped. Scroll state goes to an optional visibility listener, and other code sets the fans
 * count label through setFansNumber.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.UserLoveVisibilityListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.pass.view.RealLoveGuideHelper
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.RealLoveFansRankAdapter
import com.ixvavel.sixninexiu.bean.LoveFansListResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.shape.RoundTextView

/**
 * 描述:真爱粉丝榜
 *
 */
class RealLoveFansRankFragment : BaseFragment() {
    private lateinit var rid: String
    private var fansNumber = 0
    /**
     * Holds the id of the checked radio button, not a period string; getAnchorLoveFansRank maps it
     * to week, month or total.
     */
    private var rankType = R.id.rb_reallove_rank_week //默认值 周榜

    //粉丝排行榜
    private var loveFansList: ArrayList<LoveFansListResult.DataBean.RankListBean> = ArrayList() //粉丝用户
    companion object {
        // Stores rid in the arguments bundle, where onViewCreated reads it back.
        fun newInstance(rid: String): RealLoveFansRankFragment {
            val bundle = Bundle()
            bundle.putString("rid", rid)
            val fragment = RealLoveFansRankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mbLoveFansListAdapter: RealLoveFansRankAdapter

    /**
     * 主播粉丝榜
     */
    private fun getAnchorLoveFansRank(rid:String) {
        val params = NSRequestParams()
        params.put("page", 0)
        params.put("pagesize", 50)
        params.put("rid", rid)
        var type = ""
        if (rankType == R.id.rb_reallove_rank_week) type = "week"
        else if (rankType == R.id.rb_reallove_rank_month) type = "month"
        else if (rankType == R.id.rb_reallove_rank_total) type = "total"
        params.put("type", type)//month 月榜 week 周榜 total 总榜
        // Snapshot of the period at request time. If the user switches from week to month before
        // the week reply arrives, the check in onSuccess sees a mismatch and discards the week
        // data.
        val requestRankType = rankType
        HttpClient.getInstance().get4("https://api.streaming.example/api/truelove/fansRankList", params, object : JsonResponseHandler<LoveFansListResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: LoveFansListResult?) {
                if (requestRankType != rankType) return
                // A null body, null data or an empty rankList all take the empty branch below.
                if (response?.data != null && response.data.rankList.isNotEmpty()) {
                    view?.findViewById<ConstraintLayout>(R.id.cl_reallove_fans_empty)?.visibility = View.GONE
                    loveFansList.clear()
                    loveFansList.addAll(response.data.rankList)
                    // type is the string this request sent, so the adapter is told the period that
                    // matches these rows.
                    mbLoveFansListAdapter.setRankType(type)
                    mbLoveFansListAdapter.notifyDataSetChanged()
                    loveFansList.size
                } else {
                    // Old rows are cleared so that a period with no fans shows the empty layout
                    // instead of the previous period's list.
                    loveFansList.clear()
                    mbLoveFansListAdapter.setRankType(type)
                    mbLoveFansListAdapter.notifyDataSetChanged()
                    view?.findViewById<ConstraintLayout>(R.id.cl_reallove_fans_empty)?.visibility = View.VISIBLE
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    private var visibilityListener: UserLoveVisibilityListener? = null

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_reallove_fans_rank, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the rid stored by newInstance; every later period switch reuses this value.
        rid = arguments?.getString("rid","")!!
        getAnchorLoveFansRank(rid)
        view.findViewById<RecyclerView>(R.id.rv_reallove_fans_rank)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mbLoveFansListAdapter = RealLoveFansRankAdapter(context!!, loveFansList)
        view.findViewById<RecyclerView>(R.id.rv_reallove_fans_rank)?.adapter = mbLoveFansListAdapter

        view.findViewById<TextView>(R.id.tv_reallove_rank_type)?.setOnClickListener {
            showPop()
        }
        // Sends false as soon as scrolling starts, whether dragging or settling, and true once the
        // list is idle again.
        view.findViewById<RecyclerView>(R.id.rv_reallove_fans_rank)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    visibilityListener?.userLoveVisibilityChange(true)
                } else {
                    visibilityListener?.userLoveVisibilityChange(false)
                }
            }
        })
    }

    fun setFansNumber(fansNumber:Int){
        this.fansNumber = fansNumber
        // Only updates the label when the view exists; with no view the value is just stored.
        view?.findViewById<TextView>(R.id.tv_reallove_fans_number)?.text = "粉丝人数：" +fansNumber+"人"
    }

    /**
     * Builds new popup content on each call. The type label's arrow becomes the down icon while
     * the popup is open and the up icon when it is dismissed.
     */
    private fun showPop() {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_reallove_fans_rank, null, false)
        val realLoveGuideHelper = RealLoveGuideHelper(contentView)
        // 设置弹窗弹框
        realLoveGuideHelper.setTypeView(view?.findViewById<RoundTextView>(R.id.tv_reallove_rank_type))
        val tv_reallove_rank_type = view?.findViewById<AppCompatTextView>(R.id.tv_reallove_rank_type)
        val dr = context?.let { ContextCompat.getDrawable(it,R.drawable.icon_arrow_white_down) }
        // 手动构造一个描述图片大小的Rect
        // getMinimumWidth() –>获得Drawable对象的最小宽度
        // getMinimumHeight()–>获得Drawable对象的最小高度
        if(dr != null){
        dr.setBounds(0, 0, dr.minimumWidth, dr.minimumHeight)// 设置边界
            tv_reallove_rank_type?.setCompoundDrawables(null,null,dr, null)
        }
        contentView.findViewById<RadioGroup?>(R.id.rg_reallove_rank_type)?.apply {
            // check() runs before the listener is attached, so preselecting the current period
            // does not send a request.
            check(rankType)
            setOnCheckedChangeListener { _, _rankType ->
                rankType = _rankType
                when(rankType){
                    R.id.rb_reallove_rank_week-> view?.findViewById<TextView>(R.id.tv_reallove_rank_type)?.text = "周榜"
                    R.id.rb_reallove_rank_month-> view?.findViewById<TextView>(R.id.tv_reallove_rank_type)?.text = "月榜"
                    R.id.rb_reallove_rank_total-> view?.findViewById<TextView>(R.id.tv_reallove_rank_type)?.text = "总榜"
                }
                // The request reads the new rankType. The label text set above does not wait for
                // the response.
                getAnchorLoveFansRank(rid)
                realLoveGuideHelper.dismiss()
            }
        }
        realLoveGuideHelper.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // Skips the icon change when the popup is dismissed after the fragment is no
                // longer added, when context and view may be absent.
                if (isAdded()){
                    val dr = context?.let { ContextCompat.getDrawable(it,R.drawable.icon_arrow_white_up) }
                    // 手动构造一个描述图片大小的Rect
                    // getMinimumWidth() –>获得Drawable对象的最小宽度
                    // getMinimumHeight()–>获得Drawable对象的最小高度
                    if(dr != null) {
                        dr.setBounds(0, 0, dr.minimumWidth, dr.minimumHeight)// 设置边界
                        view?.findViewById<AppCompatTextView>(R.id.tv_reallove_rank_type)?.setCompoundDrawables(null, null, dr, null)
                    }
                }
            }
        })
    }

    fun setUserLoveVisibilityChangeListener(visibilityListener: UserLoveVisibilityListener?) {
        this.visibilityListener = visibilityListener
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
