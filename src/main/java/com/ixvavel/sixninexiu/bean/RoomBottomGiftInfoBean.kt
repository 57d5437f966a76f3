/*
 * Holds an optional GiftInfo; only isRead is mutable, so it can change after construction.
 */
package com.ixvavel.sixninexiu.bean

data class RoomBottomGiftInfoBean(

        val giftInfo: GiftInfo?,
        var isRead:Int,
       val addNum:Int
)
