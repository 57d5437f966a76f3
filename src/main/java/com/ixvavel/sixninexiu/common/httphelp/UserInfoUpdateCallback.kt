/*
 * Refreshes the in-memory current user from a user-info reply and then signals the caller. On a
 * 200 reply with data, selected profile, wealth, level and stealth fields are copied one by one
 * onto AppGlobals.currentUser, which changes that shared object in place. onDone runs only after
 * the copy.
 */
package com.ixvavel.sixninexiu.common.httphelp

import com.ixvavel.sixninexiu.bean.UserInfoResult
import app.core.AppGlobals
import app.net2.JsonResponseHandler

class UserInfoUpdateCallback(
    private val onDone: (() -> Unit)?
) : JsonResponseHandler<UserInfoResult>() {

    /**
     * Nothing happens, and onDone does not run, if the status is not 200, data is missing, or no
     * current user is set.
     */
    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UserInfoResult?) {
        if (statusCode == 200 && response != null && response.data != null) {
            val data = response.data
            if (data != null) {
                val user = AppGlobals.currentUser
                if (user != null) {
                    // Fields not listed here keep their previous values on the user object.
                    user.phone = data.phone
                    user.nickname = data.nickname
                    user.money = data.money
                    user.wealth = data.wealth
                    user.wealthlevel = data.wealthlevel
                    user.tokencoin = data.tokencoin
                    user.nextlevelvalues = data.nextlevelvalues
                    user.wealthlevel = data.wealthlevel
                    user.sex = data.sex
                    user.send_im_img_grade = data.send_im_img_grade
                    user.stealthState = data.stealthState
                    user.stealthDueTime = data.stealthDueTime
                    user.rid = data.rid
                    user.is_anchor = data.is_anchor
                    user.creditlevel = data.creditlevel
                    user.anchor_level_show = data.anchor_level_show
                    user.vipId = data.vipId
                    user.is_newer = data.is_newer
                    user.is_tip_user = data.is_tip_user
                    // The daily login level is copied through a getter and setter pair rather than
                    // through a property.
                    user.setUserDayLoginLeve(data.userDayLoginLeve())
                    onDone?.invoke()
                }
            }
        }
    }

    override fun onFailure(statusCode: Int, errorMsg: String?) {
    }
}
