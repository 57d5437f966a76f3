package com.ixvavel.sixninexiu.bean

/**
 * 全名游戏的扩展信息接口返回的数据封装类
 */
class LoginGameExtInfo (
    val data :GameExtInfo?=null
): BaseResultInfo() {
}
