package com.ixvavel.sixninexiu.bean

/**
 * The 3v3 PK state of a room when it is entered.
 */
class MBLive3V3DataInfo : BaseResultInfo() {

    var data: MBLive3V3DataBean? = null
}
