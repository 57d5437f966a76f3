/*
 * Carries the link, source, title, text and thumbnail of a share, plus an Int report setting.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ShareAdvertise : Serializable {

    //分享链接的地址
    var shareUrl: String? = null
    //分享的来自
    var shareFrom: String? = null
    //分享的内容
    var shareContent: String? = null
    //分享的标题
    var shareTitle: String? = null
    var thumbUrl: String? = null//分享的缩略图

    var isReport: Int = 0//是否上报该分享动作
}
