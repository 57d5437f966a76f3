/*
 * Receives the result of loading an SVGA animation for a two-side rank PK intro and prepares it
 * for playback. A null entity reports failure through onPkSvgFinish(false). Otherwise it registers
 * S3RankSvgaFinishCallback on voiceGameSvg, sizes the voiceGameLayout container and the SVGA view,
 * and fills an SVGADynamicEntity with both sides' avatars and names. It then passes the entity and
 * that content to S3RankPlayAction through runOnMainThread, and the action and the callback both
 * read this handler's fields.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.BitmapFactory
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.TeamListBean
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.ArrayList
import com.opensource.svgaplayer.SVGADynamicEntity
import com.ixvavel.sixninexiu.view.S3RankSize3 as S3RankLayoutHeightFunction
import com.ixvavel.sixninexiu.view.S3RankSize5 as S3RankSvgHeightFunction

class S3RankPkSvgaHandler(
        val view: PkStartSvgManagerView,
        val onPkSvgFinish: ((Boolean) -> Unit)?,
        val isChange: Boolean,
        val teamList: ArrayList<TeamListBean>?,
        val isMystery: Boolean,
        val context: Context
) : (SVGAVideoEntity?) -> Unit {

    override fun invoke(entity: SVGAVideoEntity?) {
        // A view that is already torn down gets no further work, and onPkSvgFinish is not called
        // at all.
        if (view.isDestroyed){
            return
        }
        if (entity == null) {
            onPkSvgFinish?.invoke(false)
        } else {
            view.findViewById<SVGAImageView>(R.id.voiceGameSvg).callback = S3RankSvgaFinishCallback(this)
            // Half the screen width when isChange is set, e.g. screenW 1080 gives 540; otherwise
            // the full 1080.
            var maxWidth = if (isChange) view.screenW / 2 else view.screenW
            val layoutParams = view.findViewById<ConstraintLayout>(R.id.voiceGameLayout).layoutParams
            layoutParams.width = view.screenW
            layoutParams.height = S3RankLayoutHeightFunction(layoutParams.width)
            view.findViewById<ConstraintLayout>(R.id.voiceGameLayout).layoutParams = layoutParams

            val svgLayoutParams = view.findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams
            svgLayoutParams.width = maxWidth
            svgLayoutParams.height = S3RankSvgHeightFunction(svgLayoutParams.width)
            view.findViewById<SVGAImageView>(R.id.voiceGameSvg).layoutParams = svgLayoutParams
            val dynamicItem = SVGADynamicEntity()
            // A null teamList or a missing field leaves that slot unset. A non-null list needs at
            // least one entry, and two unless isMystery is set, because items are read by index.
            if (teamList?.get(0)?.headimage != null) {
                view.setSvgBitmap(dynamicItem, teamList?.get(0)?.headimage!!, "img_6461")
            }

            if (teamList?.get(0)?.nickname != null) {
                view.updateText("img_6462", teamList?.get(0)?.nickname!!, dynamicItem)
            }

            if (isMystery) {
                var b = BitmapFactory.decodeResource(context.resources, R.drawable.sendgift_mystery_head_icon_new)

                dynamicItem.setDynamicImage(b, "img_6464")
                view.updateText("img_6463", "神秘人", dynamicItem)
            } else {
                if (teamList?.get(1)?.headimage != null) {
                    view.setSvgBitmap(dynamicItem, teamList?.get(1)?.headimage!!, "img_6464")
                }
                if (teamList?.get(1)?.nickname != null) {
                    view.updateText("img_6463", teamList?.get(1)?.nickname!!, dynamicItem)
                }
            }

            runOnMainThread(S3RankPlayAction(this, entity, dynamicItem))
        }
    }
}
