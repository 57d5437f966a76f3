package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.view.View
import app.util.AppNavigator
import app.util.ShareHelper
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Shares the rank card of [ShareViewDialog] as a picture: to WeChat friends, to the WeChat
 * moments, or saved to the album, then closes the dialog. Before the rank info has come in the
 * card is hidden and there is nothing to share.
 */
class ShareItemHandler(private val dialog: ShareViewDialog) {

    fun handle(key: String) {
        val card = dialog.findViewById<View>(R.id.share_s13_card_layout)
        if (card == null || card.visibility != View.VISIBLE) {
            ToastUtils3.show("分享内容加载中，请稍后")
            return
        }
        val bitmap = dialog.layoutToDrawable(dialog.mContext, card)
        val activity = dialog.mContext as? Activity
        when (key) {
            ShareHelper.CHANNEL_WX_FRIEND -> activity?.let { ShareHelper.shareBitmap(it, SHARE_MEDIA.WEIXIN, bitmap) }
            ShareHelper.CHANNEL_WX_CIRCLE -> activity?.let { ShareHelper.shareBitmap(it, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap) }
            ShareHelper.CHANNEL_DOWN_PHOTO -> AppNavigator.saveImageToGallery(dialog.mContext, bitmap, "图片已保存至相册")
            else -> return
        }
        dialog.dismiss()
    }
}
