/*
 * Response holding a code, a message and a PKAnchorInfo list.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AnchorPKChatMode :Serializable{
    var code: Int = 0
    var message: String? = null
    /**
     * Starts as an empty list.
     */
    var data: List<PKAnchorInfo> = ArrayList()
}
