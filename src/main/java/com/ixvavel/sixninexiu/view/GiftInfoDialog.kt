/*
 * Bottom dialog describing a stored gift: image, name, price, optional description, count, and an
 * expiry list backed by StockGiftAdapter. show() calls super.show() before setInfo, and setInfo
 * looks up every view by id in the dialog's content. The close button's listener is set both in
 * initEvents and in setInfo, and each version dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.StockGiftAdapter
import com.ixvavel.sixninexiu.bean.GiftExpireInfo
import com.ixvavel.sixninexiu.bean.GiftInfo
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

/**
 * 库存礼物说明
 */
class GiftInfoDialog (val mContext: Context): BaseDialog(mContext) {

    /**
     * Loads through GlideImageLoader, which falls back to icon_gift_default.
     */
    private fun displayImage(imageView: ImageView, url: String?) {
        if (mContext == null) return
        GlideImageLoader.loadDiskImgWithError(mContext, url, imageView, R.drawable.icon_gift_default)
    }

    /**
     * Returns without touching any view if either argument is null.
     */
    fun setInfo(info: GiftInfo?, infos: GiftExpireInfo?) {
        if (infos == null || info == null) {
            return
        }

        // The image URL is the resolved base plus gid + ".png?v=" + the resource path for that
        // gid, so the query part changes with the stored resource path.
        val resourcePath = InstanceHolder.getInstance().getResourcePath("" + info.gid)
        val url = DomainConfigManager.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/image/gift/mgift")+ info.gid + ".png?v=" + resourcePath
        
        val stockIv = findViewById<ImageView>(R.id.stock_gift_iv)
        displayImage(stockIv, url)
        findViewById<TextView>(R.id.stock_gift_name_tv)?.text = infos.giftName
        // Only the exact string "0" is shown as free. Any other price is shown followed by
        // price_type.
        if (TextUtils.equals(infos.price, "0")) {
            findViewById<TextView>(R.id.stock_gift_price_tv)?.text = "价值: 免费"
        } else {
            findViewById<TextView>(R.id.stock_gift_price_tv)?.text = "价值: ${infos.price}${infos.price_type}"
        }
        //获得描述
        if (!TextUtils.isEmpty(infos.gift_detail)) {
            // The description view is hidden when gift_detail is null or empty.
            setVisibleOrHidden(findViewById<TextView>(R.id.tv_gift_content), true)
            findViewById<TextView>(R.id.tv_gift_content).text = infos.gift_detail
        } else {
            setVisibleOrHidden(findViewById<TextView>(R.id.tv_gift_content), false)
        }
        findViewById<TextView>(R.id.stock_gift_num_tv)?.text = "数量: x${infos.count}"
        findViewById<RecyclerView>(R.id.stock_gift_rv)?.layoutManager = LinearLayoutManager(mContext)
        // Shows infos.expireInfo in a vertical list.
        findViewById<RecyclerView>(R.id.stock_gift_rv)?.adapter = StockGiftAdapter(2,mContext, infos.expireInfo)

        findViewById<com.ixvavel.sixninexiu.view.shape.RoundTextView
                >(R.id.close_tv)?.setOnClickListener {
            dismiss()
        }
    }

    override fun getContentView(): Int = R.layout.dialog_stock_gift_info

    override fun isBottom(): Boolean = true

    override fun setBackgroundDimAlpha(): Float = 0.70f

    /**
     * The window offset is 100dp converted to pixels for this context.
     */
    override fun setWindowY(): Int {
        return if (mContext != null) CommonUtils.dpToPx(mContext, 100F) else super.setWindowY()
    }

    /**
     * Fills the views right after the base show.
     */
    fun show(info: GiftInfo?, infos: GiftExpireInfo?) {
        super.show()
        setInfo(info, infos)
    }

    override fun initEvents() {
        super.initEvents()
        val close: com.ixvavel.sixninexiu.view.shape.RoundTextView? = findViewById(R.id.close_tv)
        close?.setOnClickListener {
            dismiss()
        }
    }
}
