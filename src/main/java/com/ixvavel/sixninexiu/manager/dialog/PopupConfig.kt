package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable

/***
 * 弹窗广告配置
 */
data class PopupConfig(  val firstShowDelay:Long,//启动App多少秒后弹窗

                          val closePopupInterval:Long,//两次主动关闭弹窗时间间隔

                          val retryDurations:Long,//在直播房间重试弹窗时间间隔


                          val queueExecuteCount:Int,//一共执行多少次队列内容
                          var user_login_level:String) :Serializable
