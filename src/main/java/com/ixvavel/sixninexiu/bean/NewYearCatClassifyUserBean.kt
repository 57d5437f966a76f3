/*
 * Mutable record in which only remark_name may be null; every other field must be supplied.
 */
package com.ixvavel.sixninexiu.bean

data class NewYearCatClassifyUserBean(
    var uid: String,
    var accountid: String,
    var portrait: String,
    var nickname: String,
    var fid: String,
    var remark_name: String?,
    var rid: String,
    var is_anchor: Int

)
