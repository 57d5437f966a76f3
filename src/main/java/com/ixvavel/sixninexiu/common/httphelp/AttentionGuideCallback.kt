package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.PKAttentionResult
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment

/**
 * Answer of [HttpHelper.requestAttention] for the follow guide of the live room: hands the
 * follow state (and the server's message) to the fragment, which shows the anchor card when the
 * anchor is already followed and follows otherwise.
 */
class AttentionGuideCallback(
    private val fragment: BaseLiveCommonFragment
) : (PKAttentionResult?, String?) -> Unit {
    override fun invoke(result: PKAttentionResult?, message: String?) {
        fragment.onAttentionGuideResult(result, message)
    }
}
