/*
 * Lists the current user's prize records in a dialog. initView connects a vertical RecyclerView to
 * an adapter built over the dialog's own list. initDatas requests the records for the logged-in
 * user's uid. Its success handler refills that list in place, notifies the adapter and switches
 * between the empty view and the list. Request and server errors are shown as toasts.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.NewUserEggRecordAdapter
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyBean
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.databinding.DialogNewUserEggRecordBinding
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

class NewUserEggRecordDialog(context: Context) : BaseDialog(context) {
    @SuppressLint("RtlHardcoded")
    override fun initView() {
        super.initView()
        binding.ivCancel.setOnClickListener {
            dismiss()
        }
        binding.recyRecord.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        adapter = NewUserEggRecordAdapter(getContext(), list)
        binding.recyRecord.adapter = adapter
    }

    private val binding by binding<DialogNewUserEggRecordBinding>()
    var adapter: NewUserEggRecordAdapter? = null
    private val list: MutableList<NewUserEggLuckyDataBean> = arrayListOf()

    override fun getContentView(): Int {
        return R.layout.dialog_new_user_egg_record
    }

    override fun initDatas() {
        super.initDatas()
        val requestParams = NSRequestParams()
        val uid = AppGlobals.currentUser?.uid?.toString()
        // With no logged-in user or a blank uid, no request is sent, so the dialog keeps whatever
        // its layout shows by default.
        if (uid.isNullOrBlank()) return
        requestParams.put("uid", uid)
        HttpClient.getInstance().get(
            "https://www.liveshow.example/user/getPrizeList",
            requestParams,
            object : JsonResponseHandler<NewUserEggLuckyBean>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: NewUserEggLuckyBean?
                ) {
                    val logInfo = "EggInterface : 个人记录 -> "
                    // Logs the record count, or the text null when the response or its data is
                    // missing.
                    Logger.logDebugTagged(logInfo, (response?.data?.size ?: "null").toString())
                    // A non-200 status stops here with the server message as a toast (empty text
                    // when the message is null), leaving the list and views untouched.
                    if (statusCode != 200) {
                        ToastUtils3.show(message ?: "")
                        return
                    }
                    // Null and empty data both count as no records; this branch only toggles
                    // visibility and does not clear the list.
                    if (response?.data.isNullOrEmpty()) {
                        binding.constraintEmpty.setVisibleOrHidden(true)
                        binding.recyRecord.setVisibleOrHidden(false)
                    } else {
                        // Clearing first means a repeated load replaces the records rather than
                        // appending to them.
                        list.clear()
                        list.addAll(response?.data ?: arrayListOf())
                        adapter?.notifyDataSetChanged()
                        binding.constraintEmpty.setVisibleOrHidden(false)
                        binding.recyRecord.setVisibleOrHidden(true)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    ToastUtils3.show(errorMsg ?: "")
                }
            }
        )
    }
}
