/*
 * Response wrapper in which only code has a default of 0, and message and data may be null.
 */
package com.ixvavel.sixninexiu.bean

data class RandomGiftBaseBean(
    val code:Int? = 0,
    val message:String?,
    val data:List<RandomGiftBean>?,
)
