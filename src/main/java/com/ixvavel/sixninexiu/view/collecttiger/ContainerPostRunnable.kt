package com.ixvavel.sixninexiu.view.collecttiger

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout

/**
 * Posted on the picker's container once it is attached: makes the sheet 3/5 of the screen high
 * (multiplied before dividing, e.g. 1920 * 3 / 5 = 1152 px).
 */
class ContainerPostRunnable(private val activity: NYCatChoseActivity) : Runnable {
    override fun run() {
        val container = activity.findViewById<RoundLinearLayout>(R.id.layoutContainer) ?: return
        val params = container.layoutParams
        params.height = ZalvoTiaApplication.getScreenHeight(activity) * 3 / 5
        container.layoutParams = params
    }
}
