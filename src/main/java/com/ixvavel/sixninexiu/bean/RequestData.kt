/*
 * Mutable serializable holder whose nullable string fields start empty and whose numeric fields
 * start at zero.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class RequestData : Serializable {
    var uid: String? = ""         //用户Id
    var createType: String? = ""    //请求方式
    var pkType: Int = 0          //pk方式
    var inviteNum: Int = 0            //对战人数
    var status: Int = 0      // 房间状态
    var addTime: String? = ""
}
