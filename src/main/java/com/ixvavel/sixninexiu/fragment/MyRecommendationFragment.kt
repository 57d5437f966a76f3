/*
 * Shows a paged list of the user's recommendation applications, with pull-to-refresh and
 * load-more. One page counter, mPage, is reset or advanced by the card button, the refresh
 * listener and the load-more listener before each calls loadData. loadData asks
 * RecommendScreenOpenHelper for that page and either replaces or appends the adapter's rows,
 * depending on whether the page is 1. MyRecommendationAdapter binds each row, and for type 1 rows
 * it nests a MyRecommendationItemAdapter that lists the row's time-slot strings.
 */
package com.ixvavel.sixninexiu.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RecommendApplyBean
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper
import com.ixvavel.sixninexiu.databinding.FragmentMyRecommendBinding
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.util.TimeUtils2 as TimeUtils

class MyRecommendationFragment : BaseBindingFragment<FragmentMyRecommendBinding>(FragmentMyRecommendBinding::inflate) {

    /**
     * Page 1 means the next result replaces the list; any higher value means it is appended.
     */
    private var mPage = 1

    private val mAdapter by lazy { MyRecommendationAdapter() }

    override fun initView() {
        binding.tvUseRecommendCard.setOnClickListener {
            // If the fragment has no activity, the click does nothing. Once the settings dialog
            // calls back, the list reloads from the first page.
            RecommendScreenOpenHelper.showRecommendSettingDialog(activity ?: return@setOnClickListener){
                mPage = 1
                loadData()
            }
        }
        binding.rcRecommend.adapter = mAdapter
        binding.srlRecommend.setOnLoadMoreListener {
            // The page is advanced before the request, so loadData sees a value above 1 and
            // appends the result.
            mPage++
            loadData()
        }
        binding.srlRecommend.setOnRefreshListener {
            mPage = 1
            loadData()
        }
    }

    override fun loadData() {
        RecommendScreenOpenHelper.getApplyList(mPage){
            // mPage is read when the result arrives, not when the request was sent, so the
            // replace-or-append choice follows the counter at reply time.
            if(it.isNotEmpty()){
                binding.ivEmpty.setVisibleOrHidden(false)
                if(mPage == 1){
                    mAdapter.setNewData(it)
                }else mAdapter.addData(it)
                // Both spinners are finished because either a refresh or a load-more could have
                // started this request.
                binding.srlRecommend.finishRefresh()
                binding.srlRecommend.finishLoadMore()
            }else if(mPage == 1){
                // An empty first page clears the list and shows the empty image.
                mAdapter.setNewData(it)
                binding.ivEmpty.setVisibleOrHidden(true)
                binding.srlRecommend.finishRefresh()
            }else {
                // An empty later page ends load-more and leaves the current rows in place.
                binding.srlRecommend.finishLoadMoreWithNoMoreData()
            }
        }
    }

    class MyRecommendationAdapter :
        BaseQuickAdapter<RecommendApplyBean, MyRecommendationAdapter.ViewHolder>(R.layout.item_my_recommend) {
        class ViewHolder(view: View) : BaseViewHolder(view) {
            val tvRecommendItemUseTime: TextView = view.findViewById(R.id.tv_recommend_item_use_time)
            val tvItemStatus: TextView = view.findViewById(R.id.tv_item_status)
            val tvRecommendType: TextView = view.findViewById(R.id.tv_recommend_type)
            val tvRecommendItemTime: TextView = view.findViewById(R.id.tv_recommend_item_time)
            val tvCardConsumption: TextView = view.findViewById(R.id.tv_card_consumption)
            val tvRecommendDate: TextView = view.findViewById(R.id.tv_recommend_date)
            val rcRecommendTime: RecyclerView = view.findViewById(R.id.rc_recommend_time)
            val gpDate: Group = view.findViewById(R.id.gp_date)
        }

        override fun convert(helper: ViewHolder?, item: RecommendApplyBean?) {
            // The adapter passes nullable arguments, so a missing holder or item leaves the row
            // unbound.
            if (helper == null || item == null) return

            helper.tvRecommendItemUseTime.text =
                "使用时间：" + TimeUtils.formatChineseDateTime(item.use_time * 1000L)
            helper.tvCardConsumption.text = "${item.consume_num}张"

            // A recommend_status outside 1 to 4 leaves the text empty and the colour 0, which as
            // an Android colour int is fully transparent.
            var text = ""
            var textColor = 0
            when (item.recommend_status) {
                1 -> {
                    text = "待生效"
                    textColor = Color.parseColor("#F99743")
                }
                2 -> {
                    text = "已生效"
                    textColor = Color.parseColor("#39EC73")
                }
                3 -> {
                    text = "已完成"
                    textColor = Color.parseColor("#CCCCCC")
                }
                4 -> {
                    text = "强制下线"
                    textColor = Color.parseColor("#CCCCCC")
                }
            }
            helper.tvItemStatus.text = text
            helper.tvItemStatus.setTextColor(textColor)

            if (item.recommend_type == 1) {
                helper.tvRecommendType.text = "预约推荐"
                helper.tvRecommendDate.text =
                    TimeUtils.formatChineseDateTime(item.recommend_date * 1000L)
                // A new nested adapter is built on every bind, so a recycled holder never shows
                // the previous item's time slots.
                MyRecommendationItemAdapter().also {
                    helper.rcRecommendTime.adapter = it
                    it.setNewData(item.recommend_times)
                }
            } else {
                // This branch runs for every type other than 1, but the time view is made visible
                // only for type 2, so other types set text that stays hidden.
                helper.tvRecommendItemTime.text = item.recommend_hours.toString()
                helper.tvRecommendType.text = "立即推荐"
            }
            helper.gpDate.setVisibleOrHidden(item.recommend_type == 1)
            helper.tvRecommendItemTime.setVisibleOrHidden(item.recommend_type == 2)
        }

    }

    class MyRecommendationItemAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_recommend_dataion) {
        override fun convert(helper: BaseViewHolder?, item: String?) {
            if (helper == null || item == null) return
            val textView = helper.getView<TextView>(R.id.tv_time)
            helper.setText(R.id.tv_time, item)
            // Three time slots per row: left, centre, right
            when (helper.layoutPosition % 3) {
                // The slot position modulo 3 picks the alignment: positions 0, 1 and 2 get start,
                // centre and right, and position 3 starts over at start.
                0 -> textView.gravity = Gravity.START
                1 -> textView.gravity = Gravity.CENTER
                2 -> textView.gravity = Gravity.RIGHT
            }
        }

    }
}
