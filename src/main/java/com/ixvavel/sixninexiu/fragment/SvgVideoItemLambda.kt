/*
 * Receives a loaded SVGA video entity and its dynamic entity, reveals the rounded background in
 * the owner's fragment view, binds both entities to the player and starts it, looking each view up
 * by id on every call.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlin.jvm.functions.Function2
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

/** Shows the background and plays the loaded SVGA item once parsing succeeds. */
internal class SvgVideoItemLambda(
    private val owner: GiftPictorialBookDetailFragmentGetData1,
) : Function2<SVGAVideoEntity, SvgaDynamicItem, Unit> {

    override fun invoke(
        videoItem: SVGAVideoEntity,
        dynamicItem: SvgaDynamicItem
    ) {
        owner.fragment.view!!.findViewById<RoundLinearLayout>(R.id.iv_svg_bg).setVisibleOrHidden(true)
        // The item must be set before startAnimation, or there is nothing to play.
        owner.fragment.view!!.findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update).setVideoItem(videoItem, dynamicItem)
        owner.fragment.view!!.findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update).startAnimation()
    }
}
