/*
 * Response body: BaseResultInfo fields plus a mutable, nullable ChatPkData payload.
 */
package com.ixvavel.sixninexiu.bean

class ChatPKResponse : BaseResultInfo() {
    var data: ChatPkData? = null
}
