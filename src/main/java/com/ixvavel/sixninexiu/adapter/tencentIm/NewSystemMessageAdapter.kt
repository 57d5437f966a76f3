/*
 * Binds system messages from a list into rows of im_system_message_item. Each item's content JSON
 * is parsed into a SystemMessageContentBean, whose fields pick which views show: text, title, a
 * small or large image, a party card and a go-to-web hint. Click handlers then report party
 * clicks, dispatch the custom content or open the item's URL, but only when no live-room activity
 * is on the activity stack. Every step sits inside catch-all blocks, so a bad item leaves its row
 * partly bound instead of failing the list.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ImageContentActivity
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.IMSystemMessage
import com.ixvavel.sixninexiu.bean.SystemMessageContentBean
import com.ixvavel.sixninexiu.common.party.CelebrationPartyManager
import com.ixvavel.sixninexiu.push.tpns.TPNSManager
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.tencent.qcloud.tim.uikit.utils.TimeUtils

import app.util.DensityUtil2
import app.util.GlideImageLoader
import app.util.GsonUtils
import app.util.Logger
import app.util.ToastUtils2

/**
 * The context may be null; it is passed unchanged to the image loader, the image viewer and the
 * dispatch calls.
 */
class NewSystemMessageAdapter(val context: Context?) : BaseQuickAdapter<IMSystemMessage.DataBean.ListBean, NewSystemMessageAdapter.ViewHolder>(R.layout.im_system_message_item) {

    override fun convert(holder: ViewHolder?, data: IMSystemMessage.DataBean.ListBean?) {
        try {
            // A parse failure, or a null bean read on the next lines, is caught by the catch
            // blocks below and ends binding for this row.
            val bean = GsonUtils.fromJson<SystemMessageContentBean>(data?.content, SystemMessageContentBean::class.java)
            holder?.run {
                try {
                    // The branches below only ever hide or show a view and never undo it, so this
                    // stops the holder from being reused for another item.
                    setIsRecyclable(false)
                    // send_time is read as seconds and turned into milliseconds, e.g. "90" gives
                    // 90000; a null value gives 0.
                    tvSystemMsgTime.text = TimeUtils.getTime(1000 * (bean.send_time?.toLong() ?: 0))
                    // A null activity stack counts as not in a live room; both click handlers
                    // below read this value.
                    val isInLiveRoom = ZalvoTiaApplication.getInstance().activityNameStack?.contains("MBPlayLiveRoomActivity") ?: false
                    //纯文本消息
                    if (bean.content.isEmpty()) {
                        msgContent.setVisibleOrHidden(false)
                    } else {
                        msgContent.text = bean.content
                    }

                    if (bean.title.isEmpty()) {
                        msgTitle.setVisibleOrHidden(false)
                    } else {
                        msgTitle.text = bean.title
                    }

                    if (bean.big_img_url.isEmpty()) {
                        //无顶部大图
                        GlideImageLoader.loadNormalImg(context, bean.img_url, innerPic)  //小图
                        groupParty.setVisibleOrHidden(true)
                    } else {
                        //有顶部大图
                        groupBigImg.setVisibleOrHidden(true)    //大图支持点击放大
                        GlideImageLoader.loadBigImgTop(context, bean.big_img_url, ivBigImg)
                        // The viewer opens only from an Activity outside a live room; in every
                        // other case, including a non-Activity context, the toast is shown
                        // instead.
                        ivBigImg.setOnClickListener {
                            if (context is Activity && !isInLiveRoom) {
                                ImageContentActivity.startActivity(context, bean.big_img_url, ivBigImg)
                            } else {
                                ToastUtils2.showLong("直播中暂无法跳转其他直播间")
                            }
                        }
                    }

                    // The small image shows only when it has a URL and no big image takes its
                    // place.
                    if (bean.img_url.isEmpty() || bean.big_img_url.isNotEmpty()) {
                        innerPic.setVisibleOrHidden(false)
                    }

                    val customContent = bean.custom_content
                    // Any failure in the custom content is swallowed here, so the rest of the row
                    // (click handler, padding) is still bound.
                    if (customContent != null) {
                        try {
                            //判断是否有跳转至网页的功能
                            if (customContent.click_type == 1 || customContent.click_type == 2 || customContent.click_type == 4 ||
                                    !TextUtils.isEmpty(bean.url)) {
                                //有跳转至网页的功能
                                groupGoToWeb.setVisibleOrHidden(true)
                            }


                            //派对
                            if (!TextUtils.isEmpty(customContent.anchor_nickname) && !TextUtils.isEmpty(customContent.party_topic) &&
                                    !TextUtils.isEmpty(customContent.party_starttime) && customContent.celebration_type != null &&
                                    ((customContent.celebration_type ?: 0) > 0)) {

                                // The party card needs nickname, topic and start time all
                                // non-empty and celebration_type above zero; it then replaces the
                                // plain title and text and reuses innerPic for the party image.
                                groupParty.setVisibleOrHidden(true)
                                msgContent.setVisibleOrHidden(false)
                                msgTitle.setVisibleOrHidden(false)
                                textView16.text = "点击参与"
                                tvPartyContent.text = customContent.party_topic
                                tvPartyDate.text = customContent.party_starttime
                                tvPartyName.text = customContent.anchor_nickname
                                GlideImageLoader.loadNormalImg(mContext, customContent.anchor_headimage, ivPartyHead)
                                GlideImageLoader.loadNormalImg(context, customContent.party_image, innerPic)
                            }

                        } catch (ignore: Throwable) {

                        }
                    }

                    // Outside a live room, custom content takes priority over the plain URL.
                    // Inside one, the toast appears only when the go-to-web hint is visible, so
                    // rows without a link do nothing.
                    clSystemConstraint.setOnClickListener {
                        if (!isInLiveRoom) {
                            customContent?.let {
                                /**
                                 * 点击后，需要上报点击数
                                 */
                                it.party_id?.let { itPartId ->
                                    CelebrationPartyManager.addPartyClick(itPartId)
                                    // The party click is reported before any dispatch, so it is
                                    // counted even when click_type is 6.
                                    Logger.logPrint("CelebrationParty", "上报了addClickNum")
                                }
                                // For click_type 6 the click is only reported and nothing is
                                // opened.
                                if (it.click_type != 6) {
                                    TPNSManager.dispatchCustomContent(context, it, "SystemMessage")
                                }
                            } ?: run {
                                if (!TextUtils.isEmpty(bean.url)) {
                                    // The URL is opened with the list item's own title, not the
                                    // parsed bean's title.
                                    TPNSManager.openAdvertise(context, bean.url, data?.title)
                                }
                            }
                        } else if (groupGoToWeb.visibility == View.VISIBLE) {
                            ToastUtils2.showLong("直播中暂无法跳转其他直播间")
                        }
                    }

                    // The holder is not recycled, so its position is read once, when the row is
                    // bound.
                    val itPosition = layoutPosition

                    // Every row gets 25dp of top padding; only the row at position 0 also gets
                    // 80dp of bottom padding.
                    if (itPosition == 0) {
                        clSystemConstraint.setPadding(0, DensityUtil2.dp2px(25f), 0, DensityUtil2.dp2px(80f))
                    } else {
                        clSystemConstraint.setPadding(0, DensityUtil2.dp2px(25f), 0, DensityUtil2.dp2px(0f))
                    }
                } catch (ignore: Throwable) {

                }
            }
        } catch (ignore: Throwable) {

        }

    }

    /**
     * Views are looked up once, when the holder is built. Each ID must exist in the item layout,
     * since a null result cannot be assigned to these non-null properties and creating the holder
     * would fail.
     */
    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val msgContent: TextView = itemView.findViewById(R.id.tv_system_msg_content)
        val msgTitle: TextView = itemView.findViewById(R.id.tv_system_msg_title)

        val tvPartyContent: TextView = itemView.findViewById(R.id.tvPartyContent)
        val tvPartyDate: TextView = itemView.findViewById(R.id.tvPartyDate)
        val tvPartyName: TextView = itemView.findViewById(R.id.tvPartyName)
        val ivPartyHead: ImageView = itemView.findViewById(R.id.ivPartyHead)

        val tvSystemMsgTime: TextView = itemView.findViewById(R.id.tv_system_msg_time)
        val innerPic: ImageView = itemView.findViewById(R.id.iv_system_msg_pic_inner)
        val groupParty: Group = itemView.findViewById(R.id.groupParty)
        val clSystemConstraint: ConstraintLayout = itemView.findViewById(R.id.cl_system_msg_container)

        val groupBigImg: Group = itemView.findViewById(R.id.group_big_img)
        val ivBigImg: ImageView = itemView.findViewById(R.id.iv_big_img)
        val groupGoToWeb: Group = itemView.findViewById(R.id.group_goto_web)
        val textView16: TextView = itemView.findViewById(R.id.textView16)
    }
}
