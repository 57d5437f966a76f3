/*
 * Holds team rank data and the point range of its tier; every field starts at zero.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AnchorDanBean : Serializable {
    var level: Int = 0
    var grade: Int = 0
    var star: Int = 0//战队星级
    var points: Int = 0//战队积分
    var min: Int = 0//该档位最小积分
    var max: Int = 0//该档位最大积分
    var dan: Int = 0//战队段位
}
