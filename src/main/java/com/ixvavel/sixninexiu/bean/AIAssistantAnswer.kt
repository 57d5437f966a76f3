package com.ixvavel.sixninexiu.bean

import com.ixvavel.sixninexiu.bean.BaseResultInfo
import java.io.Serializable

/**
 * @des AI客服 后台回调数据
 */
data class AIAssistantAnswer(
    var data: AIAssistantMsgData?
) : BaseResultInfo(), Serializable {


}
