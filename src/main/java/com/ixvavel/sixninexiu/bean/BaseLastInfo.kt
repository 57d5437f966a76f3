package com.ixvavel.sixninexiu.bean

/**
 * 派对聊天信息bean
 */
data class BaseLastInfo(val code: Int?, val message: String?, val data: PartyLastMsg
                        )
