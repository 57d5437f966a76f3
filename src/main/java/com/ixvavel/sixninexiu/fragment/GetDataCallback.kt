/*
 * Applies one loaded gift picture-book detail response to the detail fragment's views and state.
 * The callback receives a GiftPictorialDetailBean and first checks that the fragment still has a
 * view. It then fills the level badge, title, cover, progress or remaining-count text, the bottom
 * button and the countdown, and can play an upgrade SVGA animation. It writes state back onto the
 * fragment (initLight, firstInit, userLevel, isCustom, bottomBtnStatus, countDownTime) that later
 * responses read. The gift list goes to the fragment's adapter last, after setParams, so the
 * adapter has the flags before the new rows arrive.
 */
package com.ixvavel.sixninexiu.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftPictorialDetailBean
import com.ixvavel.sixninexiu.bean.GiftPictorialGift
import com.ixvavel.sixninexiu.bean.SvgUpdateModel
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.view.buildColoredSpan
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout
import com.opensource.svgaplayer.SVGAImageView

import app.core.AppGlobals
import app.event.EventManager
import app.util.GlideImageLoader

/**
 * Function object over the response bean; it holds only the fragment and reads and writes all of
 * its state through it.
 */
class GetDataCallback(
    val fragment: GiftPictorialBookDetailFragment
) : (GiftPictorialDetailBean) -> Unit {
    override fun invoke(it: GiftPictorialDetailBean) {
        // Skips the whole response once the fragment is detached or its view is gone, because
        // every lookup below goes through requireView(), which throws when there is no view.
        if (fragment.isAdded && fragment.view != null) {
            when {
                // Picks the badge background from an exact match on user_level, so "A" never
                // matches "A+" and branch order does not matter; null or unknown levels fall to
                // the normal badge.
                TextUtils.equals(it.user_level, "SS") -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_ss))
                }

                TextUtils.equals(it.user_level, "S") -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_s))
                }

                TextUtils.equals(it.user_level, "A+") -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_a2))
                }

                TextUtils.equals(it.user_level, "A") -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_a))
                }

                TextUtils.equals(it.user_level, "B") -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_b))
                }

                TextUtils.equals(it.user_level, "B+") -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_b2))
                }

                else -> {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time)
                        .setBackground(ContextCompat.getDrawable(AppGlobals.appContext, R.drawable.ic_gift_pictorial_normal))
                }
            }
            // The time text replaces the badge label only when non-empty; the background set above
            // applies either way.
            if (!TextUtils.isEmpty(fragment.time)) {
                fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_time).text = fragment.time
            }
            if (it.is_custom == 1) {
                fragment.requireView().findViewById<TextView>(R.id.tv_custom_rule).text = it.explain
                setVisibleOrHidden(fragment.requireView().findViewById<ImageView>(R.id.iv_gift_pictorial_book_rule),true)
            }
            fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_title).text = it.name
            GlideImageLoader.loadNormalImg(fragment.context,it.cover_img,fragment.requireView().findViewById<ImageView>(R.id.iv_gift_pictorial_book_content))
            // initLight records the lit state of the first response only, so later responses can
            // tell whether the book became lit while the screen was open.
            if (fragment.firstInit) {
                fragment.initLight = it.is_light
                fragment.firstInit = false
            }
            fragment.userLevel = it.user_level
            if (it.is_light == 1) {
                // Fires the refresh event only on a change into the lit state, for example an
                // initLight of 0 followed by a response with is_light 1; a book that was lit from
                // the start sends nothing.
                if (fragment.initLight != it.is_light) {
                    EventManager.getInstance().sendAction("action_refresh_gift_pictorial")
                }
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_num),false)
                setVisibleOrHidden(fragment.requireView().findViewById<Group>(R.id.gp_collected),true)
                if (it.is_full == 1) {
                    // A full book gets max and progress both set to score, so the bar is drawn
                    // complete and labelled "Max".
                    fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_gift_pictorial_detail).max = it.score.toInt()
                    fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_gift_pictorial_detail).progress = it.score.toInt()
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_update_progress).text = "Max"
                } else {
                    // A book that is not full fills the bar to score out of next_score, e.g. score
                    // 350 and next_score 500 give the label "350/500" and a bar 70% full.
                    fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_gift_pictorial_detail).max =
                        it.next_score.toInt()
                    fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_gift_pictorial_detail).progress = it.score.toInt()
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_update_progress).text =
                        "${it.score.toInt()}/${it.next_score.toInt()}"
                }
                fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_hint).text = it.tips
                // Only hides the hint when tips is empty and never makes it visible here, so its
                // visibility otherwise stays as the layout or an earlier call left it.
                if (TextUtils.isEmpty(it.tips)) {
                    setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_hint), false)
                }
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_hint).text = it.desc
                if (TextUtils.isEmpty(it.desc)) {
                    setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_hint), false)
                }
                // For unlit books, custom books show total_gift_num while the others show the
                // gifts still missing, e.g. total 10 with 4 lit shows 6; the count goes to
                // buildColoredSpan with the tips text and colour #FFD900.
                if (it.is_custom == 1) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_num).text =
                        buildColoredSpan(it.tips, it.total_gift_num.toString(), "#FFD900")
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_num).text =
                        buildColoredSpan(it.tips, (it.total_gift_num - it.light_gift_num).toString(), "#FFD900")
                }
            }
            // The upgrade animation runs only on the viewer's own book and only when upgrade_light
            // is not "0".
            if(it.is_self == 1 && it.upgrade_light != "0") {
                setVisibleOrHidden(fragment.requireView().findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update),true)
                // SvgHideClickListener gets this callback, so it can reach the fragment through
                // it.
                fragment.requireView().findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update)
                    .setOnClickListener(SvgHideClickListener(this))
                val svgUpdateModelList = ArrayList<SvgUpdateModel>()
                // Vertical gradient running from the top of the text to its text size in pixels,
                // clamped beyond that, so the name shades from the first colour to the second.
                fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_svg_name).paint.shader =
                    LinearGradient(0f,0f,0f,fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_svg_name).paint.getTextSize(),Color.parseColor("#FFD9AC"),Color.parseColor("#FFB254"),
                        Shader.TileMode.CLAMP)
                // Supplies the cover image under the key "kapian001" as dynamic content for the
                // SVGA.
                svgUpdateModelList.add(SvgUpdateModel("kapian001", it.cover_img,0))
                // Only "1" and "2" set a text; any other non-"0" value leaves the previous text in
                // place.
                if (TextUtils.equals(it.upgrade_light,"1")) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_svg_name).text = "恭喜获得图鉴"
                } else if (TextUtils.equals(it.upgrade_light,"2")) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_svg_name).text = "恭喜升级至"+it.user_level+"级！"
                }
                fragment.requireView().findViewById<SVGAImageView>(R.id.svg_gift_pictorial_update)
                    .setCallback(SvgFinishedNameListener(this))
                // Each playback builds a new SvgPlayingCallback around this callback and forwards
                // the video item and dynamic item to it.
                SvgUtil.playSvga(
                    "https://img.cdn.example/public/webImg/giftCatalog/mLive/gift_pictorial_get2.svga", svgUpdateModelList,null,{ videoItem, dynamicItem -> SvgPlayingCallback(this).invoke(videoItem, dynamicItem) })
            }
            // Must be set before the padding check below, which reads fragment.isCustom rather
            // than the bean.
            fragment.isCustom = it.is_custom
            // Precedence decides bottomBtnStatus: viewing another user's book gives 1 even when
            // full, then an own full book gives 2, and otherwise an own custom unlit book gives 3.
            if (!fragment.isSelf || (it.is_custom == 1 && it.is_light == 0) || it.is_full == 1) {
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_btn),true)
                if (!fragment.isSelf) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_btn).text = "查看我的图鉴"
                    fragment.bottomBtnStatus = 1
                } else if (it.is_full == 1) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_btn).text = "一键送礼"
                    fragment.bottomBtnStatus = 2
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_btn).text = "去送礼收集图鉴"
                    fragment.bottomBtnStatus = 3
                }
            } else {
                // When no button is needed, the bottom area is hidden in screen mode (isScreen ==
                // 1) and shown otherwise.
                if (fragment.isScreen == 1) {
                    setVisibleOrHidden(fragment.requireView().findViewById<View>(R.id.gift_pictorial_recyle_bottom),false)
                } else {
                    setVisibleOrHidden(fragment.requireView().findViewById<View>(R.id.gift_pictorial_recyle_bottom),true)
                }
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_btn),false)
            }
            // toMutableList copies gift_list, so the padding below never changes the bean's own
            // list; a null gift_list stays null and reaches setNewData as null.
            val list = it.gift_list?.toMutableList()
            // Custom books always show at least 8 slots, padded with empty gifts
            if (fragment.isCustom == 1 && list != null && list.size < 8) {
                // Adds 8 minus the current size, e.g. 5 gifts get 3 empty GiftPictorialGift
                // entries.
                for (k in 0 until 8 - list.size) {
                    list.add(GiftPictorialGift())
                }
            }
            // Countdown applies only to unlit books with a non-zero countdown; countDownTime is
            // set before startAnim so the animation starts from the new value.
            if (it.countdown != 0 && it.is_light != 1) {
                setVisibleOrHidden(fragment.requireView().findViewById<RoundLinearLayout>(R.id.linear_count_down),true)
                fragment.countDownTime = it.countdown
                fragment.startAnim()
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_hourglass),true)
                // goneTextViewRunnable is posted to run after 10000 ms, presumably hiding the
                // hourglass text again.
                fragment.requireView().findViewById<TextView>(R.id.tv_hourglass).postDelayed(fragment.goneTextViewRunnable, 10000)
            } else {
                // Without a countdown, the fixed ended label is shown only when the fragment's
                // isMin60 flag is set.
                if (fragment.isMin60) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_hourglass).text = "活动已结束"
                    setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_hourglass),true)
                }
            }
            // In screen mode the button is hidden after the branch above, overriding any case that
            // showed it.
            if (fragment.isScreen == 1) {
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_detail_btn),false)
            }
            // A lit but invalid book drops progress, hint and count, and the list's top margin
            // becomes 25 dp converted to pixels.
            if (it.is_valid == 0 && it.is_light == 1) {
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_update_progress),false)
                setVisibleOrHidden(fragment.requireView().findViewById<ProgressBar>(R.id.progress_bar_gift_pictorial_detail),false)
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_hint),false)
                setVisibleOrHidden(fragment.requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_content_num),false)
                val layoutParams = fragment.requireView().findViewById<RecyclerView>(R.id.rv_gift_pictorial_book_content_list).layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = dpIntToPx(fragment.context, 25)
            }
            // Flags go to the adapter before setNewData, so rows are bound with this response's
            // state.
            fragment.mAdapter.setParams(it.is_custom, it.is_light, it.is_self, it.is_full, it.is_valid,fragment.isScreen)
            fragment.mAdapter.setNewData(list)
        }
    }
}

/** The name the SVGA listeners of this response give it. */
internal typealias GiftPictorialBookDetailFragmentGetData1 = GetDataCallback
/**
 * Name under which invoke builds the SVGA playing callback.
 */
internal typealias SvgPlayingCallback = SvgVideoItemLambda
