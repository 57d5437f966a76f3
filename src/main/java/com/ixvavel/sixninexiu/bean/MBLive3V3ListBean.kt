/*
 * Holds one 3V3 live list entry: room and stream ids, Domain, user profile, totals and integer
 * status fields.
 */
package com.ixvavel.sixninexiu.bean

class MBLive3V3ListBean {

    var roomtype: String? = null
    var roomId: String? = null
    var rid: String? = null
    var streamId: String? = null
    var domain: Domain? = null
    var os: String? = null
    var mictoken: String? = null
    var nickname: String? = null
    var uid: String? = null
    var headimage: String? = null
    var roomName: String? = null
    var level: Int = 0
    /**
     * Long holds totals beyond the Int range.
     */
    var totalPrice: Long = 0
    var result: Int = 0
    var isFollow: Int = 0

}
