package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import com.ixvavel.sixninexiu.common.WeekCardManager
import com.ixvavel.sixninexiu.view.dialog.GiftPictorialSendGiftDialog
import payment.alipay.OrderPayment

/**
 * Commit of the confirm dialog for one gift of the gift pictorial book ([outer]): closes the
 * dialog and sends one of the gift; the answer goes to [SendGiftDialogItemListener].
 */
class SendGiftDialogCommitTask(
    val outer: GiftPictorialBookDetailFragment,
    private val dialog: GiftPictorialSendGiftDialog,
    private val item: GiftPictorialSendItem
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
        WeekCardManager.sendGift(
            OrderPayment.DEFAULT_RID, item.gid.toString(), "1", item.dstuid,
            item.is_stock.toString(), item.send_gift_from, item.send_gift_from_desc,
            SendGiftDialogItemListener(this)
        )
    }
}
