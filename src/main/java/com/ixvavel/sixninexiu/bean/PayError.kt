/*
 * Holds one item's name, image URL and send count; only send_type may be null.
 */
package com.ixvavel.sixninexiu.bean

data class PayError(val name: String, val img_url: String, val send_count: Int, val send_type:String?)
