/*
 * Sends every gift in the list, one request each, and gives each request its own
 * ShowAllSendResultCallback. All the callbacks share this task's counters and failure-name buffer,
 * and the last reply to arrive reports the combined result.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Context
import payment.alipay.OrderPayment as GiftSendConfig
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import com.ixvavel.sixninexiu.common.WeekCardManager
import com.ixvavel.sixninexiu.view.dialog.GiftPictorialSendGiftDialog
import kotlin.jvm.internal.Ref

/**
 * 全部赠送显示赠送结果
 * @param successCount 成功的数量
 * @param resultCount 已经返回的结果
 * @param resultMsg 返回的礼物名称
 * @param context 上下文
 * @param dialog 主动清除礼物赠送提示窗口
 * @param giftList 礼物列表
 */
class ShowAllSendGiftTask(
    val resultCount: Ref.IntRef,
    val resultMsg: StringBuilder,
    val successCount: Ref.IntRef,
    val context: Context,
    private val dialog: GiftPictorialSendGiftDialog,
    val fragment: GiftPictorialBookDetailFragment,
    val giftList: MutableList<GiftPictorialSendItem>
) : Function0<Unit> {

    override fun invoke() {
        (fragment.activity as? BaseActivity)?.showProgressDialog("送礼中")
        // Each request sends a count of "1". The shared resultCount, successCount and resultMsg
        // should start at zero and empty. With an empty list, no request is sent and no callback
        // runs.
        for (pictorialSendItem in giftList) {
            WeekCardManager.sendGift(
                GiftSendConfig.DEFAULT_RID, pictorialSendItem.gid.toString(), "1", pictorialSendItem.dstuid,
                pictorialSendItem.is_stock.toString(), pictorialSendItem.send_gift_from, pictorialSendItem.send_gift_from_desc,
                ShowAllSendResultCallback(this, pictorialSendItem)
            )
        }
        // Closes the dialog as soon as the requests are issued, without waiting for any reply.
        dialog.dismiss()
    }
}
