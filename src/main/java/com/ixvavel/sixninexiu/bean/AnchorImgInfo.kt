/*
 * Extends BaseResultInfo with a mutable AnchorImgData field that defaults to null.
 */
package com.ixvavel.sixninexiu.bean

import com.ixvavel.sixninexiu.bean.BaseResultInfo

data class AnchorImgInfo(
    var data: AnchorImgData? = null
) : BaseResultInfo()
