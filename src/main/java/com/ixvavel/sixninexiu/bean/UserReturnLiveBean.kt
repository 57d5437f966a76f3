package com.ixvavel.sixninexiu.bean

/**
 * The anchors recommended to a returning user (activity_olduserRecallV3/meetAnchor).
 */
class UserReturnLiveBean : BaseResultInfo() {

    var data: List<UserReturnLiveItem>? = null
}
