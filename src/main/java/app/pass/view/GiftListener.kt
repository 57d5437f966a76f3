/*
 * Callbacks for choosing a gift, changing the selection count, and hiding or showing the panel.
 */
package app.pass.view

import com.ixvavel.sixninexiu.bean.GiftInfo

interface GiftListener {
    fun onGiftChosen(giftInfo: GiftInfo)
    fun onSelectNumChanged(selectNum: Int, isShowGift: Boolean)
    fun onPanelHidden()
    fun onPanelShown()
}
