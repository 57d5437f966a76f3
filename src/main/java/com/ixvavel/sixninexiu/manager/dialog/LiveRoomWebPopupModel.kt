package com.ixvavel.sixninexiu.manager.dialog

import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.DownloadSource

import java.io.Serializable

/**
 * 直播页面web弹窗数据
 */
data class LiveRoomWebPopupModel(val roomInfo: BaseRoomInfo?, val url: String?, val gameName: String?,val showType:Int,val jsonStr:String?,val downloadSource: DownloadSource? = null) :Serializable
