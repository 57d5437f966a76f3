/*
 * Mutable Serializable entry with a selected flag starting false and string fields starting empty.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class ListBean : Serializable {
    var selected = false
    var uid = ""
    var nickname = ""
    var isStealth = ""
    var headimage = ""
    var totalprice = ""
    var score = ""
    var rankNum = ""
}
