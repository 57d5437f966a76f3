/*
 * Holds room state in a mutable, serializable bean. Every field has a default, so it can be
 * created empty and filled one field at a time.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * The class is open so subclasses can extend it, and share and bannerIcon are open so those
 * subclasses can override them.
 */
open class RoomIconInfo : Serializable{
    var blackHouse: Int = 0
    var isBlack: Int = 0
    var usercount: Int = 0
    var webview_show: Int = 0
    var isbanspeek: Boolean = false
    var hotprice: Long = 0
    var newhotprice: Long = 0
    var pkTag: Int = 0
    var isTrueLove: Boolean = false
    var isTrueLoveRelationship: Boolean = false
    var sendType: Int = 0
    var currentLoveLevel: Int = 0
    var isOpenTrueLoves: Int = 0
    var fans_count: Int = 0
    var guard_count: Int = 0
    var trueLoveCount: Int = 0
    /**
     * The activity size defaults to 72 wide and 116 high until a caller sets other values.
     */
    var activityMaxWidth : Int = 72
    var activityMaxHeight : Int = 116
    var headframe : String = ""
    var headframeFullUrl : String = ""
    var guard_icon : String = ""
    //投票印
    var vote_icon : String? = ""
    //投票跳转
    var vote_url : String? = ""

    var truelove_numberone : String = ""
    /**
     * The nullable object and list members start as null, so readers must check them before use.
     */
    var bhouse: PKBlackHouse? = null
    var redbag: RedPacket? = null
    open var share: ShareInfo? = null
    var activity: List<ActivityInformation>? = null
    open var bannerIcon: MutableList<ActivityInformation>? = null

}
