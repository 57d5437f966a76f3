/*
 * Shows the new-user cumulative recharge activity as a four-column grid of reward gifts with a
 * countdown. initView binds the adapter to the shared datas list. initDatas then requests the data
 * under this class's tag, stores the response, writes the countdown and refills the list in place.
 * The view button opens the activity web page only after a response with an actUrl has arrived.
 * Dismissing the dialog cancels any pending request under the same tag.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppNavigator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TotalRechargeGiftAdapter
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.TotalRechargeGifts
import com.ixvavel.sixninexiu.bean.TotalRechargeResultbean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.view.NewLineGridLayoutManager

/**
 * 新人累计充值
 */
class NewUserTotalRechargeDialog(
    val mContext: Context,
    val roomInfo: RoomInfo
) : BaseDialog(mContext) {

    var totalRechargeGiftAdapter:TotalRechargeGiftAdapter? = null
    /**
     * The adapter holds this same list instance. It is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new contents.
     */
    var datas:MutableList<TotalRechargeGifts> = mutableListOf()
    /**
     * This stays null until the request answers, so the view button does nothing before that.
     */
    var dataBean:TotalRechargeResultbean? = null

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_total_recharge
    }

    override fun setDialogWith(): Float {
        return 0.746f
    }

    override fun initView() {
        super.initView()
        val layoutManager = NewLineGridLayoutManager(mContext, 4, 4)
        findViewById<RecyclerView>(R.id.giftList).apply {
            setLayoutManager(layoutManager)
            totalRechargeGiftAdapter = TotalRechargeGiftAdapter(mContext, datas)
            adapter = totalRechargeGiftAdapter
        }
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.toViewBt).setOnClickListener {
            // If dataBean, its data or its actUrl is null, the click is ignored and the dialog
            // stays open.
            dataBean?.data?.actUrl?.let { url ->
                AppNavigator.openGameWebView(
                    mContext,
                    roomInfo,
                    url,
                    "充值任务",
                    1
                )

                dismiss()
            }
        }
    }

    override fun initDatas() {
        super.initDatas()
        HttpHelper.getInstance().getRechargeTanInfo(NewUserTotalRechargeDialog::class.java) {
            dataBean = it
            findViewById<TextView>(R.id.activityTime).let { textView ->
                textView.text = StringBuilder().apply {
                    append("活动倒计时")
                    // A missing remainTime is formatted as a duration of 0.
                    append(AppNavigator.formatDurationShort(it.data?.remainTime ?: 0L))
                }.toString()
            }
            // The list is cleared first, so a repeated response replaces the gifts instead of
            // appending duplicates.
            datas.clear()
            it.data?.list?.let { list ->
                datas.addAll(list)
            }
            // This is null-safe: if the adapter has not been created yet, the list still updates
            // but the grid is not told to redraw.
            totalRechargeGiftAdapter?.notifyDataSetChanged()
        }
    }

    override fun show() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
        }
    }

    override fun dismiss() {
        // If mContext is not an Activity, or the Activity is finishing, this call does nothing and
        // the dialog stays up.
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Requests are cancelled under the same class tag used in initDatas, so a late response is
        // dropped once the dialog is gone.
        HttpHelper.getInstance().cancelRequests(NewUserTotalRechargeDialog::class.java)
    }
}
