/*
 * Handles a click by tearing down the gift SVGA display in the owner's fragment view. It clears
 * the player, then hides the player, the name label and the rounded background, undoing what the
 * video-item and finished callbacks showed.
 */
package com.ixvavel.sixninexiu.fragment

import android.view.View
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.opensource.svgaplayer.SVGAImageView

/** Stops the SVGA animation and hides it together with its name and background. */
internal class SvgHideClickListener(
    private val owner: GiftPictorialBookDetailFragmentGetData1,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // clear() runs first so the player drops its current animation rather than only being
        // hidden.
        owner.fragment.view!!.findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update).clear()
        owner.fragment.view!!.findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update).setVisibleOrHidden(false)
        owner.fragment.view!!.findViewById<TextView>(R.id.tv_gift_pictorial_svg_name).setVisibleOrHidden(false)
        owner.fragment.view!!.findViewById<RoundLinearLayout>(R.id.iv_svg_bg).setVisibleOrHidden(false)
    }
}
