/*
 * Shows a red-package dialog whose open button gets OpenPackageClickListener in initEvents.
 * openMiaoRedPackage requests the award with no parameters and passes the reply to
 * OpenPackageCallback, and startAnimOpenPackage shakes the package image and reports through
 * OpenAnimListener. show and dismiss do nothing unless the context is an Activity that is not
 * finishing.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import app.net2.HttpClient
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class NYCatOpenPackagaDialog(val mContext: Context) : BaseDialog(mContext) {

    var money: Int = 0

    override fun getContentView() = R.layout.dialog_nycat_openpackage

    /**
     * An application context or a finishing activity makes this a silent no-op, so the window is
     * never added to a dying activity.
     */
    override fun show() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        super.show()
    }

    /**
     * The same guard applies here, so a finishing activity leaves the dialog undismissed by this
     * call.
     */
    override fun dismiss() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        super.dismiss()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.openPackageBt).setOnClickListener(OpenPackageClickListener(this))
    }

    internal fun openMiaoRedPackage() {
        HttpClient.getInstance().request(
            "https://www.liveroom.example/activity/activity_2022JiMiao/getRedPackageAward",
            null, OpenPackageCallback(this)
        )
    }

    /**
     * Rotation swings between -20 and 20 degrees every tenth of the 2000 ms run, i.e. every 200
     * ms, and ends at 0 so the image comes back upright.
     */
    internal fun startAnimOpenPackage() {
        val rotate = PropertyValuesHolder.ofKeyframe(
            "rotation",
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.1f, -20.0f),
            Keyframe.ofFloat(0.2f, 20.0f),
            Keyframe.ofFloat(0.3f, -20.0f),
            Keyframe.ofFloat(0.4f, 20.0f),
            Keyframe.ofFloat(0.5f, -20.0f),
            Keyframe.ofFloat(0.6f, 20.0f),
            Keyframe.ofFloat(0.7f, -20.0f),
            Keyframe.ofFloat(0.8f, 20.0f),
            Keyframe.ofFloat(0.9f, -20.0f),
            Keyframe.ofFloat(1.0f, 0.0f)
        )

        val anim = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<ImageView>(R.id.ivOpenRedPackage),
            rotate
        ).apply {
            setDuration(2000)
        }

        anim.start()
        // Attaching the listener just after start still delivers the end of the 2000 ms run, since
        // the animation cannot finish in between.
        anim.addListener(OpenAnimListener(this))
    }

}
