/*
 * Animation callback that runs a replaceable lambda when the animation reports that it has
 * finished.
 */
package app.pass.view

import com.ixvavel.sixninexiu.common.party.SvgUtil

class FinishedCallbackDrawer constructor(finished: () -> Unit) : SvgUtil.EmptyAnimCallback() {
    var finishedCallback: () -> Unit = finished

    override fun onFinished() {
        finishedCallback()
    }
}
