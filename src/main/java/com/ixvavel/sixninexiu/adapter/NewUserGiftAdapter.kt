/*
 * Binds each new-user gift row into five fixed gift slots. It fills each slot's picture URL and
 * name from the row's list. It also wires a tap that passes the tapped view, that gift's content
 * value and a dp-converted pixel amount to the optional onItemSelected callback. Rows whose list
 * holds fewer than five gifts are blanked instead. All of this happens inside convert, which the
 * base adapter calls for each visible row, including recycled ones.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewUserGiftResultDataBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.view.NewUserGiftView
import com.ixvavel.sixninexiu.view.dpToPx

/**
 * Only the layout and data reach the base adapter; context is not kept, so each bind takes its
 * context from the holder's itemView.
 */
class NewUserGiftAdapter(
    context: Context,
    data: MutableList<NewUserGiftResultDataBean>,
    val roomInfo: RoomInfo?,
    val onItemSelected : ((view: View, giftId: String?, gemPrice: Int)->Unit)? = null
): BaseQuickAdapter<NewUserGiftResultDataBean, BaseViewHolder>(R.layout.adapter_new_user_gift_item, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: NewUserGiftResultDataBean?) {
        // A null holder or item leaves that row showing whatever it was last bound with.
        if (helper == null || item == null) return
        // Items with fewer than five gifts are skipped, so the get(0) to get(4) calls below never
        // go out of range. A skipped row has its recycled slots cleared and their listeners removed.
        if ((item.list?.size ?: 0) < 5) {
            listOf(R.id.gift_1, R.id.gift_2, R.id.gift_3, R.id.gift_4, R.id.gift_5).forEach { id ->
                helper.getView<NewUserGiftView>(id).apply {
                    setGiftInfo("", "")
                    // Removing the listener stops a recycled slot from reporting a gift of the row
                    // it showed before.
                    setOnClickListener(null)
                }
            }
            return
        }

        // 控件设置信息
        helper.getView<NewUserGiftView>(R.id.gift_1).setGiftInfo(
            item.list?.get(0)?.url,
            item.list?.get(0)?.name
        )
        // Slot n always shows list entry n-1, so with seven gifts the sixth and seventh are never
        // displayed.
        helper.getView<NewUserGiftView>(R.id.gift_2).setGiftInfo(
            item.list?.get(1)?.url,
            item.list?.get(1)?.name
        )
        helper.getView<NewUserGiftView>(R.id.gift_3).setGiftInfo(
            item.list?.get(2)?.url,
            item.list?.get(2)?.name
        )
        helper.getView<NewUserGiftView>(R.id.gift_4).setGiftInfo(
            item.list?.get(3)?.url,
            item.list?.get(3)?.name
        )
        helper.getView<NewUserGiftView>(R.id.gift_5).setGiftInfo(
            item.list?.get(4)?.url,
            item.list?.get(4)?.name
        )

        // 点击监听
        helper.getView<NewUserGiftView>(R.id.gift_1).setOnClickListener {
            // The listener reads item.list and converts 71 dp when tapped, not when bound; the
            // first two slots send 71 dp in pixels as the third argument.
            onItemSelected?.invoke(
                it,
                item.list?.get(0)?.content,
                dpToPx(helper.itemView.context, 71)
            )
        }
        helper.getView<NewUserGiftView>(R.id.gift_2).setOnClickListener {
            onItemSelected?.invoke(
                it,
                item.list?.get(1)?.content,
                dpToPx(helper.itemView.context, 71)
            )
        }
        helper.getView<NewUserGiftView>(R.id.gift_3).setOnClickListener {
            // Slots three to five send 52 dp converted to pixels instead.
            onItemSelected?.invoke(
                it,
                item.list?.get(2)?.content,
                dpToPx(helper.itemView.context, 52)
            )
        }
        helper.getView<NewUserGiftView>(R.id.gift_4).setOnClickListener {
            onItemSelected?.invoke(
                it,
                item.list?.get(3)?.content,
                dpToPx(helper.itemView.context, 52)
            )
        }
        helper.getView<NewUserGiftView>(R.id.gift_5).setOnClickListener {
            onItemSelected?.invoke(
                it,
                item.list?.get(4)?.content,
                dpToPx(helper.itemView.context, 52)
            )
        }
    }
}
