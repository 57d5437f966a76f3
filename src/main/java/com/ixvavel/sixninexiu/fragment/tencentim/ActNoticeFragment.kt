/*
 * Shows a list of party dynamic notices. Once the view exists it sets the title and a vertical
 * layout manager, then requests the notices through CelebrationPartyManager. A non-empty result
 * gets a fresh ActNoticeAdapter, and tapping a row opens AdvertiseActivity with that row's link.
 * An empty, null or failed result shows the state view's empty page instead.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.bean.PartyDynamicInfo
import com.ixvavel.sixninexiu.common.party.CelebrationPartyManager
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.StateView
import com.tencent.qcloud.tim.uikit.utils.TimeUtils

import app.util.GlideImageLoader

class ActNoticeFragment: BaseFragment() {

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_act_notice, null)
    }

    fun loadData() {
        // The first lambda receives the result and the second runs on failure. Both find views
        // through the nullable view, so a reply that arrives after the view is gone changes
        // nothing.
        CelebrationPartyManager.getPartyDynamic("0", { b ->
            if (b?.infos == null || b.infos.isEmpty()) {
                view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty()
            } else {
                // A new adapter is built on each load, so calling loadData again replaces the list
                // rather than appending to it.
                val partyDynamicAdapter = ActNoticeAdapter()
                view?.findViewById<RecyclerView>(R.id.rv_dynamic_notice)?.adapter =
                    partyDynamicAdapter
                partyDynamicAdapter.setNewData(b.infos)
                // The position indexes the captured b.infos, the same list just handed to the
                // adapter, so row and link stay aligned.
                partyDynamicAdapter.setOnItemClickListener { _, _, position ->
                    AdvertiseActivity.start(context, false, b.infos[position].linkUrl)
                }
            }
        }, {
            view?.findViewById<StateView>(R.id.sv_state_view)?.showEmpty()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title)?.text= "榜单互动"
        // The layout manager is set here, before loadData, because the adapter is attached only
        // later, in the success callback.
        requireView().findViewById<RecyclerView>(R.id.rv_dynamic_notice)?.layoutManager = LinearLayoutManager(context)
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    class ActNoticeAdapter : BaseQuickAdapter<PartyDynamicInfo, BaseViewHolder>(R.layout.party_dynamic_notice_item) {

        override fun convert(helper: BaseViewHolder?, item: PartyDynamicInfo?) {
            val ivPartyPhoto = helper?.getView<ImageView>(R.id.iv_party_user_avatar)
            val ivPartyTypeIcon = helper?.getView<ImageView>(R.id.iv_dynamic_party_icon)
            GlideImageLoader.loadPicWithPlaceholder(
                mContext,
                item?.headimage,
                ivPartyPhoto,
                R.drawable.icon_head_default
            )
            GlideImageLoader.loadNormalImg(mContext, item?.icon, ivPartyTypeIcon)
            helper?.setText(R.id.tv_party_user_name, item?.nickname)
            helper?.setText(R.id.tv_party_dynamic_content, item?.onePart)
            helper?.setText(R.id.tv_party_dynamic_content2, item?.twoPart)
            // The time is multiplied by 1000 before formatting, so a time of 60 is passed as
            // 60000. A null item or time falls back to 0.
            helper?.setText(
                R.id.tv_dynamic_party_sendTime,
                TimeUtils.getChatTime(false, item?.time?.times(1000) ?: 0)
            )

        }


    }
}
