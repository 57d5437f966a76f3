/*
 * Serializable response wrapper whose data may be null, so callers must check it.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RankAnchorStateBaseBean(
    val code: Int,
    val message: String?,
    val data: RankAnchorStateBean?
) : Serializable {

}
