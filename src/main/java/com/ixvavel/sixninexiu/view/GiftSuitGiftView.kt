/*
 * Shows a suit-gift banner for a GiftInfo. The image comes from a URL built from the gid plus a
 * stored version string, and two specific gids also get fixed title text, reminder text and
 * colors. A null info hides the view but keeps its space.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.GlideImageLoader
import app.util.InstanceHolder
import app.util.DomainConfigManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class GiftSuitGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_suit_gift, this)
    }

    fun setSuitGiftVGift(info: GiftInfo?) {
        if(info != null){
            visibility = View.VISIBLE
            // The version is looked up by the gid string and appended as the v query parameter, so
            // the URL for a gid changes whenever that stored value changes.
            val resVersion = InstanceHolder.getInstance()
                .getResourcePath(info.gid.toString() + "")
            // The base URL passes through DomainConfigManager before the gid and ".png" are
            // appended; if the load fails, the default gift icon is shown.
            GlideImageLoader.loadDiskImgWithError(
                context,
                DomainConfigManager.getInstance()
                    .resolveResourceUrl("https://img.gift-cdn.example/resource/mobile/image/gift/mgift") + info.gid + ".png?v=" + resVersion,
                findViewById<ImageView>(R.id.iv_suit_gift),
                R.drawable.icon_gift_default
            )
            // Only gids 2000724 and 2000725 set labels and colors. Any other gid keeps the text
            // and colors the view already had, including those from an earlier call.
            if (info.gid == 2000724) {
                findViewById<TextView>(R.id.tv_suit_gift).text = "豪华套装"
                findViewById<TextView>(R.id.tv_suit_gift_remind)?.text = "内含10种超豪华礼物，"
                findViewById<RoundConstraintLayout>(R.id.suit_gift_bg).delegate.backgroundColor =
                    ContextCompat.getColor(
                        context,
                        R.color.color_b3844800
                    )
                findViewById<TextView>(R.id.tv_suit_gift_remind_color).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ffc744
                    )
                )
            } else if (info.gid == 2000725) {
                findViewById<TextView>(R.id.tv_suit_gift).text = "恋爱套装"
                findViewById<RoundConstraintLayout>(R.id.suit_gift_bg).delegate.backgroundColor =
                    ContextCompat.getColor(
                        context,
                        R.color.color_b37f001a
                    )
                findViewById<TextView>(R.id.tv_suit_gift_remind)?.text = "内含5种超浪漫礼物，"
                findViewById<TextView>(R.id.tv_suit_gift_remind_color).setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ffaec3
                    )
                )
            }
        }else{
            // INVISIBLE rather than GONE, so the banner still takes up its layout space.
            visibility = View.INVISIBLE
        }
    }
}
