/*
 * Volume callback that, for uid 0 while a current user is set, toggles the mic animation on the UI
 * thread.
 */
package com.ixvavel.sixninexiu.game

import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView

import app.core.AppGlobals

class MicVolumeCallback(private val fragment: LittleGameFragment) : (Int, Int) -> Unit {
    override fun invoke(uid: Int, volume: Int) {
        if (AppGlobals.currentUser != null && uid == 0) {
            fragment.activity?.runOnUiThread {
                val micSvga = fragment.view?.findViewById<SVGAImageView>(R.id.micSvga) ?: return@runOnUiThread
                var vis = false
                // Shown only at volume 10 or more with the mic icon unselected: volume 12 shows
                // it, while 9 or a selected icon hides it.
                if (volume >= 10) {
                    val ic = fragment.view?.findViewById<ImageView>(R.id.micStatusIv)
                    if (ic != null && !ic.isSelected) {
                        vis = true
                    }
                }
                setVisibleOrHidden(micSvga, vis)
            }
        }
    }
}
