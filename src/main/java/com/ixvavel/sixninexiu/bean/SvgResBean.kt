/*
 * Pairs a key with a resource URL, a type and text styling values.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class SvgResBean : Serializable {
    var key = ""
    var resUrl = ""
    var resType = 0
    var textSize = 0
    var textAlign = 0
    var textColor = ""
}
