package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager

/**
 * Answer of [HttpHelper.getUserBatInfo] for the gift panel: the user's bag data is handed to the
 * manager, which lists the bag gifts.
 */
class UserBatInfoCallback(
    private val manager: MbLiveGiftManager
) : (String?) -> Unit {
    override fun invoke(json: String?) {
        manager.parseGiftList(json)
    }
}
