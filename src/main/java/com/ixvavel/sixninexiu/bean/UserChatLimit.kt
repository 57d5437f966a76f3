package com.ixvavel.sixninexiu.bean

/**
 * @Description 用户禁言信息
 */
data class UserChatLimit(
        var data: LimitData?
) : BaseResultInfo()
