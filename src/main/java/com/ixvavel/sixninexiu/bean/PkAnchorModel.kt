package com.ixvavel.sixninexiu.bean

import android.text.TextUtils

import java.io.Serializable

/**
 *pk主播数据
 */
class PkAnchorModel : Serializable {

    var isFollow: Int = 0   //0未关注  1已关注
    var uid: Int = 0
    var rid: Int = 0
    var bitnum: Long = 0
    var result: Int = 0     //pk结果 0 负 ，1 胜，2平,3不足人数
    var process: Int = 0    //0平  正，则为主队赢，负则为客队赢
    var totalprice: String? = null
    var headimage: String? = null
    var nickname: String? = null
    var os: String? = null
    var level: Int = 0
    var canDel: Int = 0     //0删除滑条 1不删除滑条
    var roomId: String? = null
    var streamId: String? = null
    var pkState: Int = 0    //0 申请 1 pk状态 2等待
    var pkId: String = ""
    var gid: String? = null
    var collingTime: Long = 0//冷静
    var roomName: String? = null
    var bar: Int = 0//0申请未知 1队长 2等待队员
    var roomtype: Int = 0 // 房间类型 0普通房 1私密房
    var headframe: String? = null //头像框，优先返回完整地址
    get() {
        // Returns headframeFullUrl whenever it is non-empty; the stored value is used only when
        // the full URL is null or "".
        return if (TextUtils.isEmpty(headframeFullUrl)) field else headframeFullUrl
    }
    var headframeFullUrl: String? = null
    var quietState: Int = 0
    var rankNum: Int = 0 //排行
    var bonus: Int = 0 // 是否连胜 0不是 1是
    var mictoken: String? = null  //连麦
    var channel_rid: Int = 0 // 主播所在频道的房间号（跨房连麦）

    /**
     * Only uid, rid, rankNum and os appear in this string.
     */
    override fun toString(): String {
        return "uid=$uid--rid=$rid--rankNum=$rankNum--os=$os"
    }
}
