/*
 * Handles each send reply for a ShowAllSendGiftTask. When the number of replies reaches the size
 * of the gift list, it shows one summary dialog, schedules GiftSendResultRunnable, reports the
 * success count and hides the progress dialog.
 */
package com.ixvavel.sixninexiu.fragment

import android.text.TextUtils
import android.widget.ImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.BaseActivity
import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import com.ixvavel.sixninexiu.common.GiftPictorialRequest
import com.ixvavel.sixninexiu.view.dialog.GiftPictorialSendGiftDialog

class ShowAllSendResultCallback(
    val task: ShowAllSendGiftTask,
    private val item: GiftPictorialSendItem
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        task.resultCount.element++
        if (result == 0) {
            task.resultMsg.append(item.gname)
            task.resultMsg.append("，")
        } else {
            task.successCount.element++
        }
        // Only the reply that makes the count equal the list size runs this block, so the summary
        // is shown once.
        if (task.resultCount.element == task.giftList.size) {
            GiftPictorialSendGiftDialog(task.context).apply {
                if (!TextUtils.isEmpty(task.resultMsg.toString())) {
                    // 去掉末尾多余的分隔符
                    task.resultMsg.deleteCharAt(task.resultMsg.length - 1)
                    showSendResultDialog("${task.resultMsg}礼物赠送失败")
                } else {
                    showSendResultDialog("送礼成功")
                }
            }
            task.fragment.view?.findViewById<ImageView>(R.id.iv_gift_pictorial_book_rule)?.postDelayed(
                GiftSendResultRunnable(this), 300
            )
            GiftPictorialRequest.sendOneClickGiftMsg(task.fragment.mCatalogId, task.successCount.element)
            (task.fragment.activity as? BaseActivity)?.dismissProgressDialog()
        }
    }
}
