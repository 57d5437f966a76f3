/*
 * Lists the winners of a lucky bag draw, one row per LuckyBagLotteryInfo, showing the nickname and
 * "prize*count". Rows come from the list passed in at construction through a BaseQuickAdapter
 * built in initView. The back button is hidden when the dialog comes from a chat message.
 * Otherwise it runs backClick and then dismisses. show and dismiss only act while mContext is a
 * live Activity.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LuckyBagLotteryInfo
import com.ixvavel.sixninexiu.view.truncateWithDots
import java.net.MalformedURLException

/**
 * @desc  查看福袋奖励
 */
class LuckyBagPrizeListDialog(
    var mContext: Context,
    var isFromChatMsg: Boolean,
    var luckyBagPrizeList: MutableList<LuckyBagLotteryInfo>,
    var backClick: (() -> Unit)? = null
) : BaseDialog(mContext, com.ixvavel.sixninexiu.R.style.CustomBgTransparentDialog) {

    init {
        setCancelable(true)
    }

    override fun dismiss() {
        // With a Context that is not an Activity, or one that is finishing or destroyed, the call
        // does nothing.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.dismiss()
        }
    }

    override fun getWindows(window: Window?) {
        super.getWindows(window)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()
        val prizeListRv = findViewById<RecyclerView>(com.ixvavel.sixninexiu.R.id.prizeListRv)
        prizeListRv?.layoutManager = LinearLayoutManager(context)
        val adapter = object :
            BaseQuickAdapter<LuckyBagLotteryInfo, BaseViewHolder>(
                R.layout.item_lucky_bag_result_layout,
                luckyBagPrizeList
            ) {
            override fun convert(holder: BaseViewHolder, info: LuckyBagLotteryInfo) {
                // The name is shortened by truncateWithDots with a limit of 6 before "*" and the
                // count are appended.
                val prizeName = info.prizeName.truncateWithDots(6)
                holder.setText(R.id.nickName, info.nickname)
                    .setText(R.id.prizeName, prizeName + "*" + info.prizeNum)
            }
        }
        prizeListRv?.adapter = adapter
        findViewById<View>(R.id.backPrevStepTv)?.apply {
            // Opened from a chat message, there is no earlier step to go back to, so the button is
            // hidden.
            visibility = if (isFromChatMsg) View.GONE else View.VISIBLE
            setOnClickListener {
                // backClick runs before dismiss. When it is null, the button only closes the
                // dialog.
                backClick?.let { it1 -> it1() }
                dismiss()
            }
        }
        findViewById<View>(com.ixvavel.sixninexiu.R.id.closeTv)?.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        // Uses the same Activity check as dismiss.
        if (mContext is Activity && !(mContext as Activity).isFinishing && !(mContext as Activity).isDestroyed) {
            super.show()
        }
    }

    override fun getContentView(): Int {
        return com.ixvavel.sixninexiu.R.layout.dialog_lucky_bag_result_list
    }

    override fun isCenter(): Boolean {
        return true
    }

}
