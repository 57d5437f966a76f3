/*
 * Renders game entries grouped into titled sections, with a name, an icon, an optional marker
 * image and a pulsing "new" badge. Item rows bind the Version held in each section. Header rows
 * set the title and toggle a divider line. Badge animators live in each badge view's tag, so a
 * recycled row reuses its animator instead of creating another.
 */
package com.ixvavel.sixninexiu.adapter

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.banner.AppPreferences as AppCnfSpHelper
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.game.Version
import com.ixvavel.sixninexiu.game.VersionSection
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class MbLiveGameAdapter(val list: MutableList<VersionSection>?) : BaseSectionQuickAdapter<VersionSection, BaseViewHolder?>(R.layout.layout_mblive_show_game, R.layout.item_mb_live_game_title, list) {

    /**
     * Holds the animator most recently started by any bind.
     */
    private var alphaAnimation: ObjectAnimator? = null

    override fun convert(helper: BaseViewHolder?, item: VersionSection?) {
        if (helper == null || item == null) return
        // Sections without a Version have nothing to bind.
        val version: Version = item.t ?: return
        helper.setText(R.id.tv_name, version.game_name)
        ImageLoader.loadPlaceholderPic(
            mContext,
            version.icon_url,
            helper.getView<ImageView>(R.id.iv_game),
            R.drawable.anthor_moren
        )
        val ivNew: ImageView = helper.getView(R.id.iv_game_new)
        // A game counts as new when flagged gm_isnew 1 and its gameId is absent from the
        // opened-games set kept in app preferences; a red-point notice shows the badge on its own.
        val isGmAvailable =
            version.gm_isnew == 1 && (!AppCnfSpHelper.getInstance().haveOpenGame.contains(version.gameId))
        if (isGmAvailable || version.isRedPointNotice()) {
            ivNew.setVisibleOrHidden(true)
            // Each badge view gets its own animator, created lazily and kept in the view's tag;
            // later binds restart it on that view.
            var anim = ivNew.getTag(R.id.iv_game_new) as? ObjectAnimator
            if (anim == null) {
                // Alpha goes 0.5 to 1 and back to 0.5 over 2000 ms, repeating without end.
                anim = ObjectAnimator.ofFloat(ivNew, "alpha", 0.5f, 1f, 0.5f)
                anim.setDuration(2000)
                anim.repeatCount = ObjectAnimator.INFINITE
                ivNew.setTag(R.id.iv_game_new, anim)
            }
            alphaAnimation = anim
            anim?.start()
        } else {
            // Cancelling the stored animator stops a recycled row's hidden badge from pulsing.
            ivNew.setVisibleOrHidden(false)
            (ivNew.getTag(R.id.iv_game_new) as? ObjectAnimator)?.cancel()
        }
        val ivMarker: ImageView = helper.getView(R.id.iv_marker)
        // TextUtils.isEmpty treats null and "" alike, so either hides the marker.
        if (!TextUtils.isEmpty(version.marker_icon)) {
            ImageLoader.loadNormalPic(
                mContext,
                version.marker_icon,
                ivMarker
            )
            ivMarker.setVisibleOrHidden(true)
        } else {
            ivMarker.setVisibleOrHidden(false)
        }
    }

    override fun convertHead(
        helper: BaseViewHolder?,
        item: VersionSection?
    ) {
        // Only the header at adapter position 0 hides the divider line; every later header shows
        // it.
        if (helper == null || helper.layoutPosition != 0) {
            helper?.getView<View>(R.id.view_show_more_line).setVisibleOrHidden(true)
        } else {
            helper.getView<View>(R.id.view_show_more_line).setVisibleOrHidden(false)
        }
        helper?.setText(R.id.tv_game_title, item?.header)
    }
}
