package com.ixvavel.sixninexiu.fragment.yearceremony

import android.view.animation.Animation

/**
 * The shrink animation of the role picker: once it has run, the chosen role goes to the caller and
 * the picker closes.
 */
class ChooseRoleAnimationListener(private val dialog: YearChooseRoleDialog, private val role: Int) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        dialog.chooseRoleResult?.invoke(role)
        dialog.dismiss()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
