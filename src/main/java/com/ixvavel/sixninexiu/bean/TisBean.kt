package com.ixvavel.sixninexiu.bean

/**
 * A reply whose data is handed on as it is.
 */
class TisBean : BaseResultInfo() {

    var data: Any? = null
}
