/*
 * Queues gift messages that the parent view cannot show yet and feeds them back one at a time.
 * dispatchMessage plays a message at once when a child is free. A later hit of an on-screen combo
 * goes straight to its child; anything else is appended to pendingMessages, or merged into a
 * queued entry of the same combo. Each child play end then pulls the oldest entry into pushMsg.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import com.ixvavel.sixninexiu.bean.ChatMessage
import java.util.LinkedList

/**
 * 礼物特效分发器
 * 可以接收消息，分发消息到两个可同时播放任务的对象（eg. 子View）。其中有一个子任务播完了，会通知，并发送待播放的NO.1消息。
 */
class MBLiveGiftDistributionManager(val parentView: GiftDistributionParentView?) {

    // 待播放的消息队列
    val pendingMessages = LinkedList<ChatMessage>()

    init {
        parentView?.allPlayEndListener = {
            // 有任意一个子view播放完毕了，有能力接客了
            pendingMessages.pollFirst()?.let {
                // Queued entries, combos included, start as fresh animations. An empty queue
                // yields null, and nothing is pushed.
                parentView?.pushMsg(it)
            }
        }
    }

    /**
     * 收消息，根据消息类型，进行分发，把消息放到管道交给消费者，或缓存到本地
     */
    fun dispatchMessage(chatMessage: ChatMessage) {

        if (parentView != null && parentView.isCanPlay) {
            // 有空闲的子view，直接分发
            if (chatMessage.hit_time != 0) {
                // 组合礼物消息
                if (parentView.positionGroupGift(chatMessage) == 0) {
                    // A combo with no matching child, such as its first hit, starts as a new
                    // animation.
                    parentView.pushMsg(chatMessage)
                } else {
                    parentView.pushGroupGift(chatMessage)
                }
            } else {
                // 普通礼物消息
                parentView.pushMsg(chatMessage)
            }
            return
        } else {
            // 父view不能播放，缓存消息；同一组合礼物的新连击合并到已缓存的消息
            if (chatMessage.hit_time != 0) {
                // 组合礼物消息

                if (parentView?.positionGroupGift(chatMessage) == 0) {
                    // 没有子view正在播放该组合礼物，需要缓存

                    // 查找是否有已经存在的礼物消息
                    var isExistGiftMsgBefore = false
                    for (giftMsg in pendingMessages) {
                        // Same match as positionGroupGift. For example, a queued entry with
                        // hit_count 2 and a new hit_count 4 of the same combo leaves the entry at
                        // 4, and the new message is not queued.
                        if (giftMsg.hit_time == chatMessage.hit_time
                                && giftMsg.uid == chatMessage.uid
                                && giftMsg.gid == chatMessage.gid
                                && giftMsg.dstuid == chatMessage.dstuid
                                && giftMsg.hit_count < chatMessage.hit_count
                                && giftMsg.giftCount == chatMessage.giftCount) {

                            // 更改当前信息
                            giftMsg.hit_count = chatMessage.hit_count
                            giftMsg.giftCount = chatMessage.giftCount
                            isExistGiftMsgBefore = true
                            break
                        }
                    }
                    if (isExistGiftMsgBefore) {
                        return
                    }
                    // 保存当前信息
                    pendingMessages.add(chatMessage)
                } else {
                    // 子view正在播放该组合礼物，直接交给子view处理
                    parentView?.pushGroupGift(chatMessage)
                }
            } else {
                // 普通礼物消息，缓存
                pendingMessages.add(chatMessage)
            }
            return
        }
    }

    /**
     * Empties the queue and detaches the play-end listener, so finishing children no longer pull
     * messages. Nothing here reattaches it.
     */
    fun reset() {
        pendingMessages.clear()
        parentView?.allPlayEndListener = null
    }
}
