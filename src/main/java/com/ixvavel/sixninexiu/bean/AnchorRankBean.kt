/*
 * One ranked anchor entry: identity, display data, cost text, and dan, grade and star values.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AnchorRankBean : Serializable {

    var uid: Int = 0
    var rid: String? = null
    var nickname: String? = null
    var headimage: String? = null
    var cost: String? = null
    var level: Int = 0
    //当前段位
    var dan: Int = 0
    //当前档位
    var grade: Int = 0
    var star: Int = 0
}
