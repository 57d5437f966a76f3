/*
 * Response type that adds a ConfigData payload to BaseResultInfo's fields.
 */
package com.ixvavel.sixninexiu.manager.dialog

import com.ixvavel.sixninexiu.bean.BaseResultInfo

data class PushConfigData(
    val data: ConfigData
) : BaseResultInfo() {


}
