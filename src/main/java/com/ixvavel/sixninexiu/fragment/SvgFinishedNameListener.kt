/*
 * When the SVGA animation reports it has finished, the gift name label is looked up by id in the
 * owner's fragment view and made visible.
 */
package com.ixvavel.sixninexiu.fragment

import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

/** Reveals the gift name once the SVGA animation has finished. */
internal class SvgFinishedNameListener(
    private val owner: GiftPictorialBookDetailFragmentGetData1,
) : SvgUtil.EmptyAnimCallback() {

    override fun onFinished() {
        super.onFinished()
        // The !! requires the fragment's view to still exist when this callback fires; otherwise
        // it throws.
        owner.fragment.view!!.findViewById<TextView>(R.id.tv_gift_pictorial_svg_name).setVisibleOrHidden(true)
    }
}
