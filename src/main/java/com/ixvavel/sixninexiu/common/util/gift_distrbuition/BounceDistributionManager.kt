/*
 * Feeds ChatMessages to one BounceBombView. dispatch plays a message at once when the view is idle
 * and routes combo updates for the shown gift to pushGroupGift. Otherwise it holds messages in a
 * FIFO queue, folding a newer combo count into a queued message of the same combo. The listener
 * set at construction pops the queue head into the view; reset empties the queue and removes that
 * listener.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import com.ixvavel.sixninexiu.bean.ChatMessage

import java.util.LinkedList

class BounceDistributionManager(val bombView: BounceBombView?){

    val messageQueue = LinkedList<ChatMessage>()

    //初始化添加播放完成的监听器，播放完成后取出队列中的下一个消息播放
    init {
        // Only the head is handed over; pollFirst gives null on an empty queue, so nothing happens
        // then.
        bombView?.playEndListener = {
            val message = messageQueue.pollFirst()
            message?.let {
                bombView?.pushMsg(it)
            }
        }
    }

    fun dispatch(chatMessage: ChatMessage){
        if (bombView!= null && bombView.isCanPlay()) {//1.当前没有播放礼物或者播放礼物结束，通知直接播放消息。
            //判断时间是否是连
            if (chatMessage.getHit_time() != 0) {
                // A new or unrelated combo starts a fresh banner; a continuation only updates the
                // counts.
                if (bombView.positionGroupGift(chatMessage) == 0) //false 是无连
                    bombView.pushMsg(chatMessage)
                else
                    bombView.pushGroupGift(chatMessage)
            }else{
                bombView.pushMsg(chatMessage)
            }
        } else if (chatMessage.getHit_time() != 0 && bombView != null && bombView.positionGroupGift(chatMessage) == 0) {//2.正在播放礼物，连击礼物不属于当前播放的礼物：合并到队列中同一连击的消息，否则进入队列
            var isExit = false
            val messageIterator = messageQueue.iterator()
            while (messageIterator.hasNext()){
                val message = messageIterator.next()
                // For example, queued hit 2 and incoming hit 5 with the same gift count: the
                // queued message becomes 5 and nothing is added.
                if (message.getHit_time() == chatMessage.getHit_time() && message.uid == chatMessage.uid && message.getHit_count() < chatMessage.getHit_count()) {
                    if (message.getGiftCount() == chatMessage.getGiftCount()) {
                        message.setHit_count(chatMessage.getHit_count())
                        message.setGiftCount(chatMessage.getGiftCount())
                        isExit = true
                        break
                    }
                }
            }
            if(!isExit) {
                messageQueue.add(chatMessage)
            }
        } else if( chatMessage.getHit_time() == 0) {//3.正在播放礼物，新来的礼物不是连击，进入待播放队列排队
            messageQueue.add(chatMessage)
        }else{//4.新来的连击礼物属于当前播放的礼物，更新连击数量
            // Reached for a combo that continues the shown gift; does nothing when bombView is
            // null.
            bombView?.pushGroupGift(chatMessage)
        }
    }

    fun reset(){
        messageQueue.clear()
        bombView?.playEndListener = null
    }
}
