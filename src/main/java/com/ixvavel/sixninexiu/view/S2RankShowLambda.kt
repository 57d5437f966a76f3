/*
 * Prepares an S2 rank SVGA once its entity has loaded. A null entity reports onPkSvgFinish(false).
 * Otherwise it attaches SvgaS2Callback, sizes the views, and fills a dynamic item with the team
 * head images and nicknames. It then passes all of this to S2RankPlayLambda on the main thread.
 * owner, onPkSvgFinish and isChange are internal so that those two classes can read them.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.SVGADynamicEntity as SvgaDynamicItem

class S2RankShowLambda(
    internal val owner: PkStartSvgManagerView,
    internal val onPkSvgFinish: ((Boolean) -> Unit)?,
    internal val isChange: Boolean,
    private val teamList: ArrayList<TeamListBean>?,
    private val isMystery: Boolean,
    private val context: Context
) : (SVGAVideoEntity?) -> Unit {
    override fun invoke(entity: SVGAVideoEntity?) {
        if (owner.isDestroyed) return
        if (entity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).callback = SvgaS2Callback(parent = this)
            // S2RankSize3 and S2RankSize5 both return -1, so both heights match the parent; only
            // the widths differ, for example 540 against 1080 in split mode.
            val mW = if (isChange) owner.screenW / 2 else owner.screenW
            owner.findViewById<ConstraintLayout>(R.id.voiceGameLayout).let {
                it.layoutParams = it.layoutParams.also {
                    it.width = owner.screenW
                    it.height = S2RankSize3(it.width) ?: it.height
                }
            }
            owner.findViewById<SVGAImageView>(R.id.voiceGameSvg).let {
                it.layoutParams = it.layoutParams.also {
                    it.width = mW
                    it.height = S2RankSize5(mW) ?: it.height
                }
            }
            val textParams = SvgaDynamicItem()
            // A non-null teamList needs index 0, and index 1 outside mystery mode, because get
            // throws on a missing index; null fields leave their slot unset.
            teamList?.get(0)?.headimage?.let { owner.setSvgBitmap(textParams, it, "img_2") }
            teamList?.get(0)?.nickname?.let { owner.updateText("img_133", it, textParams) }
            // Mystery mode fills the second slots with a bundled icon and a fixed name, ignoring
            // teamList[1].
            if (isMystery) {
                val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.sendgift_mystery_head_icon_new)
                textParams.setDynamicImage(bitmap, "img_3")
                owner.updateText("img_134", "神秘人", textParams)
            } else {
                teamList?.get(1)?.headimage?.let { owner.setSvgBitmap(textParams, it, "img_3") }
                teamList?.get(1)?.nickname?.let { owner.updateText("img_134", it, textParams) }
            }
            runOnMainThread(S2RankPlayLambda(this, entity, textParams))
        }
    }
}
