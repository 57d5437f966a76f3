/*
 * Binds each AnchorInfo into a card: the anchorAttention flag and isfollow choose which follow
 * controls show, status 1 starts the head animation with svgEntry, and the position sets the edge
 * margins. Tapping the follow icon hands the holder's layout position to followClick. Tapping the
 * card of a live anchor gathers every live item from data into anchorList, stores it with the
 * tapped index in RoomHistory, then opens the room. Tapping a card that isn't live opens the
 * profile by uid. Reattaching a view restarts a live item's animation. Exceptions in convert, and
 * IndexOutOfBoundsException in binding, are logged rather than thrown.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.view.AnchorHeadView
import com.ixvavel.sixninexiu.view.clickWithTriggerSilently
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAVideoEntity

import app.config.LabelConstants
import app.util.AppNavigator
import app.util.LogUtil
import app.util.RoomHistory

/**
 * Only the first element of anchorAttention is ever read. svgEntry may be null and is passed as is
 * to startAnchorAnimation.
 */
class AttentionAnchorItemAdapter(context: Context, var svgEntry: SVGAVideoEntity? = null, var anchorAttention: List<Boolean>) :
    BaseQuickAdapter<AnchorInfo, BaseViewHolder>(R.layout.item_attention_anchor_sub) {

    var context: Context = context

    /**
     * Set by the owner of the adapter; while it is null, tapping the follow icon does nothing.
     */
    var followClick: ((Int)->Unit)? = null
    /**
     * The same list instance is reused for every live tap, so it is cleared and refilled in place
     * before being handed to RoomHistory.
     */
    val anchorList: ArrayList<AnchorInfo> = arrayListOf()

    public override fun convert(b: BaseViewHolder?, item: AnchorInfo?) {
        LogUtil.d("AttentionAnchorItemAdapter : ",b?.layoutPosition?.toString())
        
        // A null holder or item leaves the recycled view showing whatever it was last bound to.
        if (b == null || item == null) return
        
        try {
            val mIvRecommend = b.getView<ImageView>(R.id.ivRecommend)
            val mIvFocus = b.getView<ImageView>(R.id.ivFocus)
            val mTvFocusAlready = b.getView<TextView>(R.id.tvFocusAlready)
            val attentionAnchorItem = b.getView<ConstraintLayout>(R.id.attentionAnchorItem)
            val layoutParams: ViewGroup.LayoutParams = attentionAnchorItem.layoutParams
            // An empty anchorAttention shows the item normally
            val shouldHide = anchorAttention.isNotEmpty() && anchorAttention[0]
            // In hidden mode all three follow views are hidden and the card gets a fixed height
            // from dpIntToPx(121). Otherwise it wraps its content.
            if(shouldHide) {
                mIvRecommend.setVisibleOrHidden(false)
                mIvFocus.setVisibleOrHidden(false)
                mTvFocusAlready.setVisibleOrHidden(false)
                layoutParams.height = attentionAnchorItem.context.dpIntToPx(121);
            } else {
                layoutParams.height =  LinearLayout.LayoutParams.WRAP_CONTENT
                // isfollow 1 or 2 counts as already followed and shows only tvFocusAlready. Any
                // other value shows the recommend and focus icons instead.
                if(item.isfollow ==1 || item.isfollow == 2) {
                    mIvRecommend.setVisibleOrHidden(false)
                    mIvFocus.setVisibleOrHidden(false)
                    mTvFocusAlready.setVisibleOrHidden(true)
                } else {
                    mIvRecommend.setVisibleOrHidden(true)
                    mIvFocus.setVisibleOrHidden(true)
                    mTvFocusAlready.setVisibleOrHidden(false)
                }
            }
            // The layoutParams object read above is assigned back so the height change takes
            // effect.
            attentionAnchorItem.layoutParams = layoutParams
            val anchorLivingTxt = b.getView<TextView>(R.id.tvLiving)
            val headImage = b.getView<AnchorHeadView>(R.id.ivHead)
            headImage.isClear = false
            headImage.setAnchorInfo(if (TextUtils.isEmpty(item.headimage)) item.phonehallposter else item.headimage)
            // Both branches are needed because holders are recycled: a live item starts the
            // animation and shows tvLiving, and any other status stops it and hides tvLiving.
            if (item.status == 1) {
                headImage.startAnchorAnimation(svgEntry)
                anchorLivingTxt.setVisibleOrHidden(true)
            } else {
                headImage.stopAnchorAnimation()
                anchorLivingTxt.setVisibleOrHidden(false)
            }
            val anchorName = b.getView<TextView>(R.id.tvAnchor)
            anchorName.text = item.nickname

            // Position 0 gets 15 dp left and no right margin. The last position gets 6 left and 15
            // right. All others get 6 left. With a single item, position 0 matches first, so its
            // right margin stays 0.
            val layoutParams1 = attentionAnchorItem.layoutParams as? ViewGroup.MarginLayoutParams
            (layoutParams1)?.apply {
                val adapterPosition = b.adapterPosition
                when (adapterPosition) {
                    0 -> {
                        this.leftMargin = b.itemView.context.dpIntToPx(15)
                        this.rightMargin = 0
                    }
                    itemCount - 1 -> {
                        this.leftMargin = b.itemView.context.dpIntToPx(6)
                        this.rightMargin = b.itemView.context.dpIntToPx(15)
                    }

                    else -> {
                        this.leftMargin = b.itemView.context.dpIntToPx(6)
                        this.rightMargin = 0
                    }
                }
            }
            attentionAnchorItem.layoutParams = layoutParams1

            // The position is read when the tap happens, not when the item is bound, so it stays
            // current after items shift.
            mIvFocus.setOnClickListener {
                followClick?.invoke(b.layoutPosition)
            }

                // For a live item, every live entry in data is collected, marked fromType 1, and
                // the tapped item's index in that subset becomes currentIndex. Example: statuses
                // [1,0,1] with the third tapped gives anchorList of items 0 and 2, and
                // currentIndex 1. A card that isn't live and has a null uid does nothing.
                fun enterRoom() {
                    if (item.status == 1) {
                        anchorList.clear()
                        data.forEach {
                            if (it.status == 1) {
                                it.fromType = 1
                                anchorList.add(it)
                            }
                        }
                        RoomHistory.setAnchorList(anchorList)
                        RoomHistory.currentIndex = anchorList.indexOf(item)
                        item.fromType = 1
                        item.fromSoucre = "关注"
                        item.enterFrom = LabelConstants.ENTER_FROM_ATTENTION
                        AppNavigator.openRoom(b.itemView.context, item)
                    } else {
                        if (item.uid != null) {
                            PersonalInforActivity.start(
                                b.itemView.context, true, item.uid.toLong()
                            )
                        }
                    }
                }

                attentionAnchorItem.clickWithTriggerSilently (){
                    enterRoom()
                }

        } catch (e: Exception) {
            // Log error instead of crashing
            LogUtil.e("AttentionAnchorItemAdapter", "Error in convert: ${e.message}")
        }
    }

    /**
     * Rebinding may not happen when a view is reattached, so a live item's animation is restarted
     * here. This method only starts animations and never stops them.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val headImage = holder.getView<AnchorHeadView>(R.id.ivHead)
        val position = holder.adapterPosition
        
        // Only positions within the item count have an item
        if (position < itemCount) {
            val item = getItem(position)
            if (item != null) {
                if (item.status == 1) {
                    headImage.startAnchorAnimation(svgEntry)
                }
            }
        }
    }

    // 绑定时的越界异常只记录日志
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Only IndexOutOfBoundsException from the base binding is caught. The holder keeps its
        // previous content, and other exceptions still propagate.
        try {
            super.onBindViewHolder(holder, position)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.e("AttentionAnchorItemAdapter", "IndexOutOfBoundsException in onBindViewHolder: ${e.message}")
            // Don't rethrow - handle gracefully
        }
    }

    // 安全的 payloads 版本
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Same handling as the binding without payloads, for partial rebinds.
        try {
            super.onBindViewHolder(holder, position, payloads)
        } catch (e: IndexOutOfBoundsException) {
            LogUtil.e("AttentionAnchorItemAdapter", "IndexOutOfBoundsException in onBindViewHolder with payloads: ${e.message}")
            // Don't rethrow - handle gracefully
        }
    }

}
