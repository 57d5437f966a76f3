/*
 * Receives the result of loading an assault animation and plays it in the dialog. As a function
 * object it goes straight to loadSvga, and on a null result it passes itself to loadSvga again, so
 * the retried flag carries over between attempts. On success it shows the game layout, the
 * animation view and the evil image, then starts playback. It also installs an AssaultSvgCallback
 * built on itself, which later reads rankDialog, showButton, agreeDrawable, svgDrawable and start.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.loadSvga
import com.ixvavel.sixninexiu.view.setViewVisibility as setLayoutVisible
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * Load result handler for startAssaultSvg. A null result repeats the same load once. It passes
 * showButton, agreeDrawable, svgDrawable and start on to AssaultSvgCallback.
 */
class AssaultSvgEntityHandler(
    val rankDialog: RankSvgDialog,
    private val evilDrawable: Int,
    val showButton: Int,
    val agreeDrawable: Int,
    val svgDrawable: Int,
    val start: () -> Unit,
    private val svgName: String
) : (SVGAVideoEntity?) -> Unit {
    /**
     * This flag is set before the second load starts. A second null result therefore ends quietly,
     * with no further attempt and no change to the dialog.
     */
    private var retried = false

    override fun invoke(it: SVGAVideoEntity?) {
        when (it) {
            null -> {
                // loading failed, try again once
                if (!retried) {
                    retried = true
                    loadSvga("https://img.cdn-host.example/public/activity/2023/s2/appSvga/", svgName, this)
                }
            }
            else -> {
                setLayoutVisible(rankDialog.findViewById<ConstraintLayout>(R.id.voiceGameLayout), true)
                rankDialog.findViewById<SVGAImageView>(R.id.RankDialogSvg)?.setVisible(true)
                rankDialog.findViewById<ImageView>(R.id.ivAssaultEvil).setVisible(true)
                rankDialog.findViewById<ImageView>(R.id.ivAssaultEvil)
                    .setImageResource(evilDrawable)
                rankDialog.findViewById<SVGAImageView>(R.id.RankDialogSvg)?.setVideoItem(it)
                rankDialog.findViewById<SVGAImageView>(R.id.RankDialogSvg)?.startAnimation()
                rankDialog.findViewById<SVGAImageView>(R.id.RankDialogSvg)
                    ?.callback = AssaultSvgCallback(this)

            }
        }
    }
}
