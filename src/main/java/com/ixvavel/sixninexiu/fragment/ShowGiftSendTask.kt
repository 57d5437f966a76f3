/*
 * Sends one pictorial gift through the fragment, then dismisses the dialog. The send is started
 * before the dialog closes.
 */
package com.ixvavel.sixninexiu.fragment

import com.ixvavel.sixninexiu.bean.GiftPictorialSendItem
import com.ixvavel.sixninexiu.view.dialog.GiftPictorialSendGiftDialog

/**
 * 赠送图鉴礼物并关闭弹窗
 * @param item 赠送礼物
 */
class ShowGiftSendTask(
    private val dialog: GiftPictorialSendGiftDialog,
    private val fragment: GiftPictorialBookDetailFragment,
    private val item: GiftPictorialSendItem
) : Function0<Unit> {

    override fun invoke() {
        fragment.sendPictorialGift(item)
        dialog.dismiss()
    }
}
