/*
 * Binds gift-wall tiles: each GiftLightBean becomes either a lit tile with a coloured gift image
 * and an optional user head, or a grey tile with a grey gift image, and both show the gift name.
 * The constructor flags set the look. isRoom restyles the background and the text colour. type and
 * the mutable isNormal choose lit or grey. isShowNaming decides whether the head slot is used.
 * Rows are recycled, so each bind rewrites the gift image and name layout params and sets the
 * visibility of the views its branch uses.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftLightBean
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import app.util.DomainConfigManager
import app.util.GlideImageLoader

class GiftWallLightAdapter(val context: Context, var type: Int, private val isRoom: Boolean, data: ArrayList<GiftLightBean>?, val isShowNaming: Boolean) : BaseQuickAdapter<GiftLightBean, BaseViewHolder>(R.layout.item_gift_wall_light, data) {
    /**
     * Setting this to true sends every row to the grey branch, even when type is 1. It only
     * affects rows bound after the change.
     */
    var isNormal = false
    /**
     * Both margins are converted to px once. The grey tiles use 19dp and the lit tiles use 15dp,
     * so the name sits differently in each.
     */
    private val marginBottom19 = dpToPx(context, 19f)
    private val marginBottom15 = dpToPx(context, 15f)
    override fun convert(viewHolder: BaseViewHolder?, giftLightBean: GiftLightBean?) {
        viewHolder?.run {
            giftLightBean?.run {
                val giftWallLightLayout = getView<RoundConstraintLayout>(R.id.item_gift_wall_light_layout)
                val giftWallGiftIv = getView<ImageView>(R.id.item_gift_wall_gift_iv)
                val giftWallNoGiftImgIv = getView<ImageView>(R.id.item_gift_wall_no_gift_iv)
                val giftWallUserHeadIv = getView<ImageView>(R.id.item_gift_wall_user_head_iv)
                val nameTv = getView<TextView>(R.id.item_gift_wall_name_tv)
                val nameTvLP = nameTv.layoutParams as ConstraintLayout.LayoutParams
                // isRoom is fixed for the adapter's life, so every row gets the same room styling
                // and no reset branch is needed.
                if (isRoom) {
                    giftWallLightLayout.delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f8f8f9))
                    giftWallLightLayout.delegate.cornerRadius = 8
                    nameTv.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                // The lit branch runs only when type is 1 and isNormal is false. Any other type
                // value, for example 0, shows the grey tile.
                if (type == 1 && !isNormal) {
                    setViewVisibility(giftWallNoGiftImgIv, false)
                    setViewVisibility(giftWallGiftIv, true)
                    if (isShowNaming) {
                        // With no head image, the head is hidden and the gift is centred by
                        // constraining both sides to the layout with zero start margin. Both
                        // branches set both constraints because a recycled row keeps the previous
                        // row's params.
                        if (TextUtils.isEmpty(headimage)) {
                            setViewVisibility(giftWallUserHeadIv, false)
                            (giftWallGiftIv.layoutParams as ConstraintLayout.LayoutParams).run {
                                startToStart = R.id.item_gift_wall_light_layout
                                endToEnd = R.id.item_gift_wall_light_layout
                                marginStart = 0
                                giftWallGiftIv.layoutParams = this
                            }
                        } else {
                            (giftWallGiftIv.layoutParams as ConstraintLayout.LayoutParams).run {
                                // Clearing endToEnd leaves the gift anchored only to the start
                                // edge, which makes room for the visible head.
                                startToStart = R.id.item_gift_wall_light_layout
                                endToEnd = ConstraintLayout.LayoutParams.UNSET
                                giftWallGiftIv.layoutParams = this
                            }
                            setViewVisibility(giftWallUserHeadIv, true)
                            GlideImageLoader.loadPlaceholderPic(mContext, this.headimage, giftWallUserHeadIv, R.drawable.icon_gift_wall_user_default_head)
                        }
                    }
                    nameTvLP.bottomMargin = marginBottom15
                    // The gift id and ".png" are appended to the resolved base path. For example,
                    // gid 12 ends in "highGift/mgift12.png".
                    GlideImageLoader.loadNormalPic(mContext, DomainConfigManager.getInstance().resolveResourceUrl("https://img.static-cdn.example/resource/mobile/image/highGift/mgift") + gid + ".png", giftWallGiftIv)
                } else {
                    setViewVisibility(giftWallNoGiftImgIv, true)
                    setViewVisibility(giftWallGiftIv, false)
                    setViewVisibility(giftWallUserHeadIv, false)
                    nameTvLP.bottomMargin = marginBottom19
                    // This is the same naming scheme as the lit image but under the grey path, for
                    // example "greygift/mgift12.png".
                    GlideImageLoader.loadNormalPic(mContext, DomainConfigManager.getInstance().resolveResourceUrl("https://img.static-cdn.example/resource/mobile/image/greygift/mgift") + gid + ".png", giftWallNoGiftImgIv)
                }
                // Reassigning the params is what applies the bottomMargin chosen in either branch.
                nameTv.layoutParams = nameTvLP
                nameTv.text = giftname
            }
        }
    }
}
