/*
 * Shows a bottom-anchored dialog for a single gift offer: a title, an optional name, a price, an
 * HTML description and a gift image fetched by id. The view binding is inflated lazily, and its
 * first read in initDatas makes it the content view. Confirm runs the caller's sendClick callback
 * and then closes the dialog, while cancel only closes it. show and dismiss do nothing unless the
 * context is an Activity that is not finishing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.DialogDiscountGiftBinding
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder

class DiscountGiftDialog(
    val mContext: Context,
    val content: String?,
    val giftName: String?,
    val gid: Int?,
    val zhekou: String?,
    val price: Int,
    val desc: String?,
    val sendClick: () -> Unit,
) :
    BaseDialog(mContext) {

    /**
     * Reading this the first time inflates the layout and sets it as the content view; NONE skips
     * synchronization, so it should be read from one thread only.
     */
    private val binding: DialogDiscountGiftBinding by lazy(LazyThreadSafetyMode.NONE) {
        val binding = DialogDiscountGiftBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        binding
    }

    override fun getContentView(): Int {
        return R.layout.dialog_discount_gift
    }

    override fun initDatas() {
        super.initDatas()

        binding.tvGiftSendCancel.setOnClickListener {
            this.dismiss()
        }

        binding.tvDiscountTitle.text = zhekou
        // A null or empty value hides its view instead of showing blank text, and a price of 0 is
        // handled the same way.
        if (TextUtils.isEmpty(giftName)) {
            binding.tvDiscountGiftName.setVisibleOrHidden(false)
        } else {
            binding.tvDiscountGiftName.text = giftName
        }
        if (price == 0) {
            binding.tvDiscountGiftPrice.setVisibleOrHidden(false)
        } else {
            binding.tvDiscountGiftPrice.text = "${price}九币"
        }
        if (TextUtils.isEmpty(desc)) {
            binding.tvDiscountGiftPrice2.setVisibleOrHidden(false)
        } else {
            binding.tvDiscountGiftPrice2.text = Html.fromHtml(desc)
        }

        // The URL is the resolved gift path plus the id and a version query; for example, gid 12
        // with version "3" ends in "12.png?v=3".
        val version = InstanceHolder.getInstance().getResourcePath(gid.toString())
        val giftUrl = DomainConfigManager.getInstance().resolveResourceUrl("https://img.cdn.example/resource/mobile/image/gift/mgift") + "${gid}.png?v=$version"

        GlideImageLoader.loadNormalPic(mContext, giftUrl, binding.ivDiscountGift)

        // The callback runs before dismiss, so it still fires even when the guard in dismiss keeps
        // the dialog open.
        binding.tvGiftSendCommit.setOnClickListener {
            this.sendClick()
            this.dismiss()
        }
    }

    override fun isBottom(): Boolean {
        return true
    }

    override fun dismiss() {
        // A non-Activity context means this dialog can never be shown or dismissed through these
        // overrides.
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        super.dismiss()
    }

    override fun show() {
        if (mContext !is Activity || (mContext as Activity).isFinishing) {
            return
        }
        super.show()
    }
}
