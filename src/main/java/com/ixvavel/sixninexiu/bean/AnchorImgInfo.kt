package com.ixvavel.sixninexiu.bean

import com.tencent.qcloud.tim.uikit.bean.BaseResultInfo

/**
 * Extends the imported uikit BaseResultInfo; data starts as null.
 */
data class AnchorImgInfo(
    var data: AnchorImgData? = null
) : BaseResultInfo()
