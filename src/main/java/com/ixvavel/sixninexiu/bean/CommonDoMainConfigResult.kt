/*
 * Adds a nullable CommonDoMainConfigBean as data; it is null unless the constructor is given one.
 */
package com.ixvavel.sixninexiu.bean

import com.ixvavel.sixninexiu.bean.BaseResultInfo

data class CommonDoMainConfigResult(
    var data: CommonDoMainConfigBean? = null
) : BaseResultInfo()
