package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * End of the red package's shake: the package closes and the reward notice shows the money won.
 */
class OpenAnimListener(private val dialog: NYCatOpenPackagaDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.dismiss()
        NYCatRewardDialog(dialog.mContext, dialog.money.toString()).show()
    }
}
