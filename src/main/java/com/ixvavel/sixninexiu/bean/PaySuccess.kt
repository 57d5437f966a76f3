/*
 * Describes one purchase; buy_money, send_count and show_text are non-null, the others nullable.
 */
package com.ixvavel.sixninexiu.bean

data class PaySuccess(val img_url:String?, val name: String?, val buy_money: Int, val show_text: String, val buyid: String?, val send_count: Int)
