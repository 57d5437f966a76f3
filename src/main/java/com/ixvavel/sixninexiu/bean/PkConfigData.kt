/*
 * Serializable holder for the PK friend-invite flag and option list.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 * pk数据
 */
class PkConfigData :Serializable{
    /**
     * 0关闭邀请，1开放邀请
     */
    var isReceiveFriendPk: Int = 0
    var configList: List<ConfigList>? = null

}
