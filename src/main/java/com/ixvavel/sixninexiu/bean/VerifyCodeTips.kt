package com.ixvavel.sixninexiu.bean

/**
 * The help behind "收不到验证码？" (no code received): its text, and voice_status 1 when a voice
 * code may be asked for instead.
 */
data class VerifyCodeTips(
    val tips: String? = null,
    val voice_status: Int? = null
)

/** The answer of the code-help request. */
data class VerifyCodeTipsResult(
    val data: VerifyCodeTips? = null
) : BaseResultInfo()
