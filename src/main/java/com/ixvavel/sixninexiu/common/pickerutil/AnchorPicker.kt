/*
 * Fetches the kick or mute duration options for one user in a room, shows them in a wheel picker
 * dialog, and sends the chosen duration to the matching room-action endpoint. initJobData starts
 * the flow and hands a non-empty list to showJobPicker. showJobPicker keeps the current choice in
 * a local variable that the submit button reads, then calls anchorBanSpeak. anchorBanSpeak posts
 * the action and, on code 200, changes the isBanSpeak flag on the same UserBase object the caller
 * passed in. The type argument threads through all three steps: 0 means kick, and any other value
 * means mute.
 */
package com.ixvavel.sixninexiu.common.pickerutil

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.KickingBean
import com.ixvavel.sixninexiu.bean.KickingDataBean
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.Logger
import app.util.ToastUtils3
import com.bigkoo.pickerview.builder.OptionsPickerBuilder as RequestTracker
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class AnchorPicker(val context: Context) {
    val TAG = "AnchorPicker"
    fun initJobData(type: Int, rid: String, userBase: UserBase) {
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("dstuid", userBase.uid)
        // Type 0 selects the kick-time config and every other value selects the ban-time config;
        // the target is identified by rid plus the user's uid sent as dstuid.
        val url = if (type == 0) {
            "https://api.live.example/userright/getKickTimeConfig"
        } else {
            "https://api.live.example/userright/getBanTimeConfig"
        }
        HttpClient.getInstance().get4(
            url,
            params,
            object : JsonResponseHandler<KickingBean>() {
                override fun onFailure(statusCode: Int, errorMsg: String?) {

                }

                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: KickingBean?
                ) {
                    // The picker opens only for code 200 with a non-null, non-empty list; a 200
                    // response with an empty list still falls through to the toast of the response
                    // message.
                    if (response != null && response.code == 200 && response.data != null && response.data.size != 0) {
                        showJobPicker(type, rid, userBase, response.data)
                    } else {
                        ToastUtils3.showToast(message)
                    }
                }
            })
    }

    /**
     * 踢出/禁言时长选择器
     */
    fun showJobPicker(
        type: Int,
        rid: String,
        userBase: UserBase,
        jobList: List<KickingDataBean>
    ) {
        // The default is the first entry, so confirming without scrolling sends
        // jobList[0].timeType. The empty fallback is not reached from initJobData, which rejects
        // empty lists.
        var checkedjob: KickingDataBean = if (jobList.isNotEmpty()) jobList[0] else KickingDataBean("", 0)
        // The layout callback below runs before build() returns, so its click handlers cannot
        // refer to picker. They capture this variable instead, which is filled in after build.
        var jobOptions: OptionsPickerView<KickingDataBean>? = null
        var picker: OptionsPickerView<KickingDataBean> =
            RequestTracker(context, OnOptionsSelectListener { options1, option2, options3, v -> }).setLayoutRes(
                R.layout.picker_shutup
            ) {
                val tvSubmit =
                    it.findViewById<TextView>(R.id.picker_job_tv_submit)
                val ivCancel =
                    it.findViewById<TextView>(R.id.picker_job_tv_cancle)
                val title =
                    it.findViewById<TextView>(R.id.picker_job_title)
                if (type == 0) {
                    title.text = "请选择踢出时长"
                } else {
                    title.text = "请选择禁言时长"
                }
                tvSubmit.text = "确定"
                ivCancel.setOnClickListener {
                    jobOptions?.dismiss()
                }
                tvSubmit.setOnClickListener {

                    Logger.logPrint(TAG, "禁言:Constants.timeType" + checkedjob.timeType)

                    // Type 0 sends 0 to kickuser. Every other type sends banSpeakType 1 to
                    // banspeak.
                    if (type != 0) {//禁言
                        anchorBanSpeak(
                            "https://api.live.example/userright/banspeak",
                            1,
                            rid,
                            userBase,
                            checkedjob.timeType
                        )
                    } else {//踢出
                        anchorBanSpeak(
                            "https://api.live.example/userright/kickuser",
                            0,
                            rid,
                            userBase,
                            checkedjob.timeType
                        )
                        Logger.logPrint(TAG, "踢出:Constants.BANSPEEK")
                    }
                    jobOptions?.dismiss()
                }
            }.setOptionsSelectChangeListener { options1, options2, options3 ->
                if (jobList.isNotEmpty()) {
                    // options1 is the wheel index into jobList. Scrolling to index 2, for example,
                    // makes the submit handler send jobList[2].timeType.
                    checkedjob = jobList[options1] //选中的时长
                }
            }.setSelectOptions(0).setLineSpacingMultiplier(3.4f).setItemVisibleCount(5).setGravity(Gravity.CENTER).isDialog(true).build<KickingDataBean>() as OptionsPickerView<KickingDataBean>
        // This assignment makes dismiss() in the cancel and submit handlers act on the built
        // picker; before it, those calls would do nothing because jobOptions is null.
        jobOptions = picker
        picker.setPicker(jobList)
        picker.show()
    }

    /**
     * 制定房间管理 踢出、禁言、取消踢出、取消禁言
     */
    fun anchorBanSpeak(
        url: String,
        banSpeakType: Int,
        rid: String,
        userBase: UserBase,
        timeType: Int
    ) {
        // Results other than 200 are ignored. With 200, banSpeakType 1 sets isBanSpeak to 1 and 2
        // clears it, while 0 (kick) leaves the flag unchanged.
        ServerApi.getInstance().sendRoomAction(
            url, banSpeakType, userBase, rid, timeType,
            object : LiveCallbacks.IndexDataCallback {
                override fun getData(code: Int) {
                    if (code != 200) return
                    when (banSpeakType) {
                        1 -> userBase.isBanSpeak = 1
                        2 -> userBase.isBanSpeak = 0
                    }
                }
            }
        )
    }
}
