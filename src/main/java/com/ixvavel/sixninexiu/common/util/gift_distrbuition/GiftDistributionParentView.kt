/*
 * Shows gift animations in two stacked child views inflated from a layout, and routes each
 * incoming chat message to one of them. A plain gift goes through pushMsg to the top child if its
 * currentPlayStatus is 0, otherwise to the bottom one. A later hit of a combo gift is matched by
 * positionGroupGift against what each child is showing, then handed to that child through
 * pushGroupGift. allPlayEndListener fires when either child reports its play end, so a caller can
 * feed queued messages back in.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage

/**
 * 礼物父控件，负责分发消息
 * 分为上、下两个子view
 * 每个子view同时只能处理一个礼物动画，
 * 如果一个子view正在处理礼物动画，那么另一个子view处理它收到的其他消息；
 * 如果父view，同时收到了2个消息，那么分别分配给2个子view处理
 */
class GiftDistributionParentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 任意一个子view播放结束时回调
    var allPlayEndListener: (() -> Unit)? = null

    /**
     * Each child's end callback reads allPlayEndListener only when it fires, so the listener can
     * be set or cleared after construction without touching the children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.mb_live_gift_disribution_parent, this)
        findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).playEndListener = { allPlayEndListener?.invoke() }
        findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).playEndListener = { allPlayEndListener?.invoke() }
    }

    /**
     * @return = 0, 没有子view正在播放该组合礼物
     * = 1，上面的子view正在播放该组合礼物，
     * = 2，下面的子view正在播放该组合礼物
     */
    fun positionGroupGift(chatMessage: ChatMessage?): Int {
        // A null message reports 0. A child matches only when its current message has the same
        // hit_time, uid, gid, dstuid and giftCount and a lower hit_count, with a missing hit_count
        // taken as 0. For example, if the top child shows hit_count 3, an incoming 5 gives 1,
        // while an incoming 3 fails.
        chatMessage ?: return 0

        // 处理组合礼物消息
        if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentChatMessage
                        ?.hit_time == chatMessage.hit_time
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentChatMessage
                        ?.uid == chatMessage.uid
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentChatMessage
                        ?.gid == chatMessage.gid
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentChatMessage
                        ?.dstuid == chatMessage.dstuid
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentChatMessage
                        ?.giftCount == chatMessage.giftCount
                && (findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentChatMessage
                        ?.hit_count ?: 0) < chatMessage.hit_count
        ) {
            // 上面的view正在播放的动画就是组合礼物
            return 1
        }

        // The bottom child is checked only after the top one fails, so if both would match, 1
        // wins.
        if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentChatMessage
                        ?.hit_time == chatMessage.hit_time
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentChatMessage
                        ?.uid == chatMessage.uid
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentChatMessage
                        ?.gid == chatMessage.gid
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentChatMessage
                        ?.dstuid == chatMessage.dstuid
                && findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentChatMessage
                        ?.giftCount == chatMessage.giftCount
                && (findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentChatMessage
                        ?.hit_count ?: 0) < chatMessage.hit_count
        ) {
            // 下面的view正在播放的动画就是组合礼物
            return 2
        }
        // 0 means the message is not a strictly later hit of anything on screen, and callers treat
        // it as a new gift.
        return 0
    }

    /**
     * True when at least one child has status 0, the value pushMsg looks for.
     */
    val isCanPlay: Boolean
        get() = findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop).currentPlayStatus == 0
                || findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom).currentPlayStatus == 0

    /**
     * 播放组合礼物
     */
    fun pushGroupGift(chatMessage: ChatMessage) {
        // positionGroupGift is evaluated again for each branch. When it returns 0, neither child
        // is touched and the message is not played.
        if (positionGroupGift(chatMessage) == 1) {
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                    .groupGiftAnim(chatMessage)
        } else if (positionGroupGift(chatMessage) == 2) {
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                    .groupGiftAnim(chatMessage)
        }
    }

    /**
     * 播放非组合礼物
     */
    fun pushMsg(chatMessage: ChatMessage) {
        // The top child wins when both are free. If neither has status 0, the message is neither
        // played nor kept here.
        if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                        .currentPlayStatus == 0) {
            // Status is set to 1 before the animation starts, so that isCanPlay and the next
            // pushMsg see this child as taken. Nothing in this class sets it back to 0.
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                    .currentPlayStatus = 1
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildTop)
                    .setDataAndStartAnim(chatMessage)

        } else if (findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                        .currentPlayStatus == 0) {
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                    .currentPlayStatus = 1
            findViewById<GiftDistributionChildView>(R.id.giftDistriChildBottom)
                    .setDataAndStartAnim(chatMessage)

        }


    }
}
