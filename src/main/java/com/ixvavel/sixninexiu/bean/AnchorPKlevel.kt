/*
 * Response holding a code, a message and an optional DataBean.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

class AnchorPKlevel : Serializable {

    var code: Int = 0
    var message: String? = null
    var data: DataBean? = null


}
