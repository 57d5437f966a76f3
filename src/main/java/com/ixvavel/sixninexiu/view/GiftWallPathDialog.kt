/*
 * A bottom dialog that shows a gift's picture and a one-line hint chosen from the server's answer
 * for that gift. show opens the dialog, loads the picture from a resolved base address with the
 * gid and ".png" appended, then calls giftInfo. giftInfo requests the gift info for the anchor,
 * gift and user ids and writes the hint into the path text view. The only other action is the know
 * button, which dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.GiftInfoBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.net2.JsonResponseHandler
import app.net2.HttpClient
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.ToastUtils2

class GiftWallPathDialog(val mContext: Context) : BaseDialog(mContext) {

    fun giftInfo(gid: Int, anchorId: Long, uid: Long) {
        val pRequestParams = NSRequestParams()
        pRequestParams.put("anchor_id", anchorId)
        pRequestParams.put("gid", gid)
        pRequestParams.put("uid", uid)

        HttpClient.getInstance().get4(
            "https://api.liveapp.example/giftWall/giftWall/giftInfo", pRequestParams,
            object : JsonResponseHandler<GiftInfoBaseBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: GiftInfoBaseBean?
                ) {
                    try {
                        // The answer can arrive after the dialog is dismissed; in that case
                        // nothing is updated.
                        if (isShowing) {
                            if (response?.code == 200 && response.data != null) {
                                // A missing is_pack counts as 0. For example, 3 or 5 gives the
                                // first message, 2 gives the package message, and 0 or 1 gives the
                                // gift-bar message.
                                val isPack = response.data.is_pack ?: 0
                                when {
                                    isPack >= 3 -> findViewById<TextView>(R.id.dialog_gift_wall_path_tv)?.text = "礼物已下线"
                                    isPack == 2 -> findViewById<TextView>(R.id.dialog_gift_wall_path_tv)?.text = "获得此礼物在包裹中赠送点亮"
                                    else -> findViewById<TextView>(R.id.dialog_gift_wall_path_tv)?.text = "礼物栏中赠送点亮"
                                }
                            } else {
                                // Any code other than 200, or a null data, shows the server
                                // message as a long toast instead.
                                ToastUtils2.showLong(message)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // A failure changes nothing, so the text keeps whatever the layout set.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<RoundTextView>(R.id.dialog_gift_wall_know_tv)?.setOnClickListener {
            dismiss()
        }
    }

    fun show(
        gid: Int,
        anchorId: Long,
        uid: Long
    ) {
        // The dialog opens first; the image load and the request then fill it in.
        super.show()
        GlideImageLoader.loadNormalPic(
            context,
            DomainConfigManager.getInstance().resolveResourceUrl("https://img.img.liveapp.example/resource/mobile/image/highGift/mgift")+"${gid}.png",
            findViewById<AppCompatImageView>(R.id.dialog_gift_wall_iv)
        )
        giftInfo(gid, anchorId, uid)
    }


    override fun getContentView(): Int {
        return R.layout.dialog_gift_wall_path
    }

    override fun isBottom(): Boolean {
        return true
    }
}
