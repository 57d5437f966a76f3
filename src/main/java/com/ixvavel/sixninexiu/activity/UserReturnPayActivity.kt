/*
 * Shows a two-column grid of recharge reward items for a returning-user campaign, and reloads the
 * list, the recharged total and the countdown from the server on every onResume. Item taps arrive
 * through the adapter's click callback: status 0 opens login or the payment screen, and status 1
 * posts a claim request. A successful claim sets that row's status to 2 and redraws only that row.
 * The activity and the adapter share one ArrayList, so every change to it must be followed by a
 * notify call. Spacing and margins are fractions of the screen width or of the frames' measured
 * heights.
 */
package com.ixvavel.sixninexiu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.UserReturenPayAdapter
import com.ixvavel.sixninexiu.bean.UserReturnPayItem
import com.ixvavel.sixninexiu.bean.UserReturnPayResult
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.ResponseCallback
import com.ixvavel.sixninexiu.common.util.CommonUtil
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.pay.ZhiFuActivity
import com.ixvavel.sixninexiu.common.httphelp.ActivityHelper
import com.ixvavel.sixninexiu.view.dialog.UserReturnRuleDialog
import kotlinx.android.synthetic.main.activity_user_return_pay.*

class UserReturnPayActivity : BaseActivity() {
    companion object {
        private val Tag = UserReturnPayActivity::class.java.simpleName

        fun startActivity(context: Context) {
            val intent = Intent(context, UserReturnPayActivity::class.java)
            context.startActivity(intent)
        }
        /**
         * Status code that the list request treats as the campaign having ended. It runs the
         * helper's ended handler, shows a toast and closes the screen after a short delay.
         */
        const val USER_RETURN_ACTIVITY_OVER = 499

        const val RECY_ITEM_WIDTH = 0.380
        const val RECY_ITEM_PERCENT = 0.801
        /**
         * Fractions of the screen width used for grid spacing. On a 1080 px wide screen, the top
         * offset is (1080 * 0.055).toInt() = 59 px and the side offset is (1080 * 0.032).toInt() =
         * 34 px.
         */
        const val RECY_ITEM__DECORATION_TOP = 0.055
        const val RECY_ITEM__DECORATION_LEFT = 0.032

        /**
         * Fraction of the bottom frame's measured height that becomes the grid's top margin.
         */
        const val RECY_TOP_MARGIN = 0.1516
        private const val RECY_POSITION = 0.100

        /**
         * Fractions of the bottom and top frames' measured heights that become the top margins of
         * the total text and the countdown text.
         */
        private const val TEXTVIEW_USER_PAY = 0.055
        private const val TEXTVIEW_CUTDOWN = 0.5
    }

    override fun setContentView() {
        setContentView(R.layout.activity_user_return_pay)
    }

    // Falls back to 0 when resources or metrics are null, and then every width-based offset also
    // becomes 0.
    private val widthScreen by lazy {
        resources?.displayMetrics?.widthPixels ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun initDatas() {
    }

    override fun initViews() {
        val itemDecoration =
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Positions 0 and 1 form the first row, so they get no top gap. Even positions
                    // sit in the left column and get a right gap, and odd positions get a left
                    // gap, so the space between the columns is twice the offset.
                    // RecyclerView.NO_POSITION (-1) gives -1 % 2 = -1 and takes the left-gap
                    // branch.
                    val position = parent.getChildAdapterPosition(view)
                    if (position > 1) {
                        outRect.top = (widthScreen * RECY_ITEM__DECORATION_TOP).toInt()
                    }
                    if (position % 2 == 0) {
                        outRect.right = (widthScreen * RECY_ITEM__DECORATION_LEFT).toInt()
                    } else {
                        outRect.left = (widthScreen * RECY_ITEM__DECORATION_LEFT).toInt()
                    }
                }
            }
        recyReturn.layoutManager= GridLayoutManager(this,2)
        recyReturn.addItemDecoration(itemDecoration)
        recyReturn.adapter = adapter

        // Runs after the first layout pass, so the frames' measuredHeight values are real rather
        // than 0. Assigning layoutParams again applies the new margins.
        tvReturnCutdown.post {
            tvReturnCutdown.layoutParams = (tvReturnCutdown.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.topMargin =  (returnFrameTop.measuredHeight * TEXTVIEW_CUTDOWN).toInt()
            }
            tvReturnPay.layoutParams = (tvReturnPay.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.topMargin = (returnFrameBot.measuredHeight * TEXTVIEW_USER_PAY).toInt()
            }
            recyReturn.layoutParams = (recyReturn.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                it.topMargin =(returnFrameBot.measuredHeight * RECY_TOP_MARGIN).toInt()
            }
        }
        returnViewCancel.setOnClickListener {
            finish()
        }
        returnViewRule.setOnClickListener {
            UserReturnRuleDialog(this, 0).show()
        }
        // status selects the action, id is sent to the server, and position is used to update the
        // row after the server replies.
        adapter.setClickCallback { status,id,position->
            LogUtil.log(Tag,"status : $status , id : $id , position : $position")
            when (status) {
                // go to recharge, or to login first when no user is signed in
                0 -> {
                    if (AppConfig.currentUser == null) {
                        CommonUtil.startLogin(this@UserReturnPayActivity, 12)
                    } else {
                        ZhiFuActivity.startActivity(this@UserReturnPayActivity)
                    }
                }
                // take the recharge reward
                1 -> {
                    receivePayResult(id,position)
                }
            }
        }
    }
    // Sends the item id to the claim endpoint. The server's message is shown as a toast whether
    // the claim succeeds or fails, with an empty string when it is null.
    private fun receivePayResult(id:Int,position: Int){
        val params = NSRequestParams().apply {
            put("id",id)
        }
        HttpClient.getInstance()
            .request("https://www.live.example/activity/activity_olduserRecallV3/getRechargePrize",
                params,
                object : ResponseCallback<UserReturnPayResult>() {
                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                        LogUtil.log(Tag,"status 0 : $statusCode")
                        ToastUtil2.show(errorMsg ?: "")
                    }
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: UserReturnPayResult?) {
                        ToastUtil2.show(message ?: "")
                        LogUtil.log(Tag,"status : $statusCode")
                        if(statusCode == 200){
                            // The list can be replaced by an onResume reload while this request is
                            // in flight. The row is changed only if the position is still in range
                            // and still holds the same id.
                            if(position < adapter.itemCount){
                                if(data[position].id == id){
                                    data[position].status = 2
                                    adapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                })
    }

    // Mutated only in place with clear and addAll, so the adapter, which was built with this same
    // list, always sees the current items.
    private val data = ArrayList<UserReturnPayItem>()
    val adapter = UserReturenPayAdapter(data)

    // Reloads on every resume, so the total and the item statuses refresh after returning from the
    // payment or login screen.
    override fun onResume() {
        super.onResume()
        HttpClient.getInstance()
            .request("https://www.live.example/activity/activity_olduserRecallV3/rechargeList", null,
                object : JsonResponseCallback<UserReturnPayResult>() {
                    override fun onSuccess(statusCode: Int, rawJsonResponse: String?, response: UserReturnPayResult?) {
                        when (statusCode) {
                            200 -> {
                                // The list is replaced only when the response carries one. The
                                // total text and the countdown are still updated, and the total
                                // falls back to 0.
                                response?.data?.list?.let {
                                    data.clear()
                                    data.addAll(it)
                                    adapter.notifyDataSetChanged()
                                }
                                tvReturnPay.text = "已充值 ${response?.data?.money ?: 0} 元"
                                tvReturnCutdown.updateCountdown("活动倒计时: ",response?.data?.over_time,"天","活动已结束")
                            }
                            USER_RETURN_ACTIVITY_OVER->{
                                ActivityHelper.INSTANCE.onActivityOver()
                                ToastUtil2.show("当前活动已过期")
                                finishDelay()
                            }
                        }
                    }

                    // Failures are ignored, so the previously loaded items stay on screen.
                    override fun onFailure(statusCode: Int, errorMsg: String?) {
                    }
                })
    }

    // Delays finish by 1000 ms and posts it through the countdown view's queue, so it runs on the
    // main thread after the toast appears.
    fun finishDelay(){
        tvReturnCutdown.postDelayed({
            finish()
        },1000)
    }
}
