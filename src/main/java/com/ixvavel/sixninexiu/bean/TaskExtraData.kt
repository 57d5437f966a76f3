/*
 * Immutable tabName, Int giftId and String giftNum, without data-class equality.
 */
package com.ixvavel.sixninexiu.bean

class TaskExtraData(val tabName: String, val giftId: Int, val giftNum: String)
