/*
 * A Serializable plain class, so equality compares references, not its hot and type fields.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AnchorHotBean (
    val hot: String?,
    val type: Int
) : Serializable {
}
