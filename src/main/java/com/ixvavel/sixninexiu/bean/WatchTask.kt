/*
 * Task record with a number, remain_time, task_status and optional URLs.
 */
package com.ixvavel.sixninexiu.bean

/**
 * isInit is nullable but defaults to false, so omitting it gives false while an explicit null
 * stays possible.
 */
data class WatchTask(val number:Int, val remain_time:Int, val task_status:Int, val act_url:String? ,val isInit:Boolean ? =false,val icon_url:String?,val ani_url:String?)
