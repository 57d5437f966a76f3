package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * All fields are mutable with defaults, so an instance can start empty and be filled field by
 * field.
 */
class UserFriendBean: Serializable {
    var total:Int = 0           //未处理总数
    var uid:String? = null           //好友主播id
    var accountid:String? = null    //好友用户id
    var portrait:String? = null     //头像
    var nickname:String? = null     //好友昵称
    var vipid:String? = null        //vip
    var wealthlevel:Int = 0     //财富等级
    var fansNum:Int = 0         //粉丝数量
    var followNum:Int = 0       //关注量数量
    var familyBadge:String? = null  //徽章url
    var remark_name:String? = null  //好友备注名
    var rid:String? = null          //关注id
    var fid:String? = null          //粉丝id
    /**
     * Status flags are Ints, not Booleans; both start at 0.
     */
    var online:Int = 0          //是否在线状态
    var is_live:Int = 0         //是否开播状态
    var first_case:String? = null   //好友申请备注
    var isSelector:Boolean = false //是否选中
    var pendingCount:Int = 0
    var groupName:String? = null //好友分组
    var isShowRemark:Boolean = false
}
