/*
 * A volume callback that shows or hides the mic SVGA animation for the local speaker's reports.
 */
package com.ixvavel.sixninexiu.game.shark

import android.widget.ImageView

import app.core.AppGlobals

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView

class SharkGameFragmentVolumeCallback(private val fragment: SharkGameFragment) :
    (Int, Int) -> Unit {
    override fun invoke(uid: Int, volume: Int) {
        // Reports for any uid other than 0, or made while no user is set, are ignored.
        if (AppGlobals.currentUser != null && uid == 0) {
            // A null activity skips the update, and a missing micSvga view ends the block early.
            fragment.activity?.runOnUiThread {
                val view =
                    fragment.view?.findViewById<SVGAImageView>(R.id.micSvga)
                        ?: return@runOnUiThread
                val micIv =
                    fragment.view?.findViewById<ImageView>(R.id.micStatusIv)
                // For example, volume 9 hides the animation, while volume 10 with an unselected
                // micStatusIv shows it.
                val flag = volume >= 10 && micIv != null && !micIv.isSelected
                setVisibleOrHidden(view, flag)
            }
        }
    }
}
