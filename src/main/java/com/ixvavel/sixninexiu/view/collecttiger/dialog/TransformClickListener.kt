package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.view.View
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.collecttiger.NYCatChoseActivity
import com.ixvavel.sixninexiu.view.collecttiger.NYCatFriendSendDialog

/**
 * The main button of the user's cat stock, by the chosen cat (choseType): ask the anchors for it,
 * ask a friend for it, transform it, or send it to a friend. Before a cat is chosen (-1) it does
 * nothing.
 */
class TransformClickListener(private val dialog: NYCatMyRepertoryDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = dialog.context
        when (dialog.choseType) {
            NYCatMyRepertoryDialog.TYPE_GET_FROM_ANCHOR -> {
                LogUtil.log(NYCatMyRepertoryDialog.Tag, "向主播索要")
                NYCatChoseActivity.start(
                    context,
                    dialog.selectedItem?.miao_id?.toString(),
                    NYCatChoseActivity.CLASS_TYPE_USER,
                    NYCatChoseActivity.TYPE_WANT,
                    dialog.roomInfo.rid.toString()
                )
            }
            NYCatMyRepertoryDialog.TYPE_GET_FROM_FRIEND -> {
                LogUtil.log(NYCatMyRepertoryDialog.Tag, "向朋友索要")
                dialog.selectedItem?.miao_id?.let {
                    NYCatFriendSendDialog.start(context, it.toString(), NYCatFriendSendDialog.TYPE_WANT)
                }
            }
            NYCatMyRepertoryDialog.TYPE_TRANSFORM -> {
                LogUtil.log(NYCatMyRepertoryDialog.Tag, "转化")
                NYCatTransformDialog(context).show()
            }
            NYCatMyRepertoryDialog.TYPE_SEND_TO_FRIEND -> {
                LogUtil.log(NYCatMyRepertoryDialog.Tag, "赠送给朋友")
                dialog.selectedItem?.miao_id?.let {
                    NYCatFriendSendDialog.start(context, it.toString(), NYCatFriendSendDialog.TYPE_SEND)
                }
            }
        }
    }
}
