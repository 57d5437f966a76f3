/*
 * Serializable holder of a single integer requestStatus.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class RankAnchorStateBean(
    val requestStatus: Int
) : Serializable {

}
