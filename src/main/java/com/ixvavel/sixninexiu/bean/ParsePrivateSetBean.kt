package com.ixvavel.sixninexiu.bean

/**
 * A row of the privacy / greeting settings list: a group header (only title set) or an option (its
 * index, option key, shown name and value, 1 = on).
 */
class ParsePrivateSetBean {

    var title: String? = null
    var index: Int = 0
    var option: String? = null
    var optioname: String? = null
    var value: Int = 0
}
