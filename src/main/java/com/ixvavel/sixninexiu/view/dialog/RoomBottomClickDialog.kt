/*
 * Centered, wrap-content confirmation for a gift. show fills in the gift's image and a line with
 * its price and name. Cancel only dismisses, while confirm dismisses and then runs
 * onConfirmCallBack.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class RoomBottomClickDialog(val mContext: Context,
                            val giftInfo: GiftInfo?,
                            private val onConfirmCallBack: (() -> Unit)? = null) : BaseDialog(mContext) {

    override fun getContentView(): Int {
        return R.layout.layout_room_bottom_click
    }

    override fun isCenter(): Boolean {
        return true;
    }

    override fun widthIsWrapContent(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.room_bottom_cancel_tv)?.setOnClickListener {
            dismiss()
        }
        findViewById<RoundTextView>(R.id.room_bottom_confirm_tv)?.setOnClickListener {
            dismiss()
            onConfirmCallBack?.invoke()
        }
    }

    override fun show() {
        super.show()
        // With a null giftInfo the dialog still shows, but the image and text keep their layout
        // defaults.
        giftInfo?.apply {
            // The image URL is the resolved gift base path followed by the gid, ".png?v=" and the
            // resource path looked up for that gid. For gid 12 it ends in "12.png?v=" followed by
            // that lookup.
            val url = DomainConfigManager.getInstance().resolveResourceUrl("https://img.img.sample-host.example/resource/mobile/image/gift/mgift") +
                    this.gid + ".png?v=" + InstanceHolder.getInstance().getResourcePath(this.gid.toString())
            GlideImageLoader.loadDiskImgWithError(mContext,url,findViewById<ImageView>(R.id.room_bottom_gift_iv),
                R.drawable.icon_gift_default)

            // A price of 0 shows the free label. Otherwise is_diamond 1 appends the diamond unit
            // and any other value the coin unit, so price 50 with is_diamond 1 gives "50钻石".
            val price = if (this.price == 0) {
                "免费"
            } else {
                if (this.is_diamond == 1) {
                    this.price.toString() + "钻石"
                } else {
                    this.price.toString() + "九币"
                }
            }
            findViewById<TextView>(R.id.room_bottom_gift_info_tv).text =
                String.format(mContext.getString(R.string.room_bottom_info), price, this.name)
        }
    }

}
