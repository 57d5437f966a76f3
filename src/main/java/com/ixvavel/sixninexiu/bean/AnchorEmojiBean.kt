package com.ixvavel.sixninexiu.bean

/**
 *
 * @ClassName:      AnchorEmojiBean
 * @Description:    爱过的表情 请求实体
 *
 */
data class AnchorEmojiBean(val code: Int,
                           val data: AnchorEmojiDataBean,
                           val message: String)
