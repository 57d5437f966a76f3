package com.ixvavel.sixninexiu.bean

import java.io.Serializable

/**
 *
 * @Description:主持人任务
 */
class AnchorTask(
    var time: Long,//执行时间
    var message: String,//任务内容
    var message2: String,//后缀
    var time_suffix: String,
    var up: Int,//完成
    var fail: Int,
    var current_process: Int,
    var process: Int,
    var extraData: TaskExtraData?
) : Serializable{
    /** The action of a tap on the task; never null, so an absent one reads as an empty action. */
    var extraCallback: TaskExtraCallback = TaskExtraCallback()
        get() = field ?: TaskExtraCallback()
}
