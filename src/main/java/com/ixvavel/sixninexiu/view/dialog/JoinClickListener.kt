package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.view.View
import app.core.AppGlobals
import app.util.AppNavigator

/**
 * "Join" on the home egg reminder, as the live-room reminder (NiuEggLiveRemindDialog) does it: a
 * logged-in user gets the egg dialog, anyone else is sent to log in (from an Activity only); the
 * reminder closes either way.
 */
class JoinClickListener(private val dialog: NiuEggHomeRemindDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = dialog.mContext
        if (AppGlobals.currentUser != null) {
            NewUserEggDialog(context).show()
        } else {
            if (context is Activity) {
                AppNavigator.initPhotoPickerAutoOpen(context, 12, 1)
            }
        }
        dialog.dismiss()
    }
}
