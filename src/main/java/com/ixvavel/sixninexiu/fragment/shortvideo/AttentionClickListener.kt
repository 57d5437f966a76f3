/*
 * Follow-button click handler. A signed-out user, meaning AppGlobals.currentUser is null, gets
 * AppNavigator.showLoading with the live_login_more string. A signed-in user makes the fragment
 * send the follow request for info.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import android.content.Context
import android.view.View
import app.core.AppGlobals
import app.util.AppNavigator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VideoRoomBean

class AttentionClickListener(
    val context: Context,
    val fragment: ShortVideoLivingFragment,
    val info: VideoRoomBean.VideoInfo) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (AppGlobals.currentUser == null) {
            AppNavigator.showLoading(fragment.activity, fragment.resources.getString(R.string.live_login_more))
        } else {
            fragment.doAttention(info)
        }
    }
}
