/*
 * Serializable description of one popup activity: a fixed id, type and priority, plus mutable
 * state for whether it was already shown, its assigned style (-1 while unassigned), whether rules
 * are bypassed, and a payload whose class depends on type.
 */
package com.ixvavel.sixninexiu.manager.dialog

import java.io.Serializable

/**
 * CommonInSiteMessagePop puts a whole instance into a Bundle and loads an image only when data is
 * a PushMessageModel.
 */
data class ActivityModel(val activityId: String,
                         val type: String,
                         val priority: Int,
                         /**
                          * 判断该活动是否已经展示过了。若展示过了就不需要再展示了
                          */
                         var isShowed: Boolean = false,
                         /**
                          * 执行的样式 -1:未分配
                          */
                         var assignedStyle: Int = -1,
                         /**
                          * 是否无视规则强制弹窗
                          */
                         var ignoreRule:Boolean=false,
                         /**
                          * 对应type的实体类
                          */
                         var data: Any? = null) : Serializable{
}
