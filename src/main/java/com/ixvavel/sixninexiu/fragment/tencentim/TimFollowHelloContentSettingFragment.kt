/*
 * Shows a list of greeting entries that the user can edit as text, record as voice, or clear. It
 * reads a CustomGreetBean from the hosting activity's intent and passes it to the list adapter,
 * which displays the entries. The adapter's edit and clear callbacks each open a dialog: a text
 * editor, an audio recorder or a confirmation. The dialog's result goes to the server through
 * setSayHiContent with a 1-based slot number. Only a reply with code 200 changes the row's data
 * object in place and refreshes that single row; any other code shows the server's message as a
 * toast.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.tencentIm.FollowHelloContentAdapter
import com.ixvavel.sixninexiu.audio.AudioRecordDialog
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.CustomGreetBean
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.view.SpaceColorItemDecoration
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.dialog.FollowHelloTextSettingDialog
import app.util.DensityUtil
import app.data.Analytics
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi

class TimFollowHelloContentSettingFragment : BaseManagerFragment() {

    /**
     * Assigned in onViewCreated before any click callback is registered, so the callbacks can use
     * it without an initialization check.
     */
    private lateinit var contentAdapter: FollowHelloContentAdapter

    override fun setLayoutId(): Int {
        return R.layout.fragment_tim_follow_hello_content_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.title).text = "自定义打招呼"
        // This is null when the intent has no such extra, and it is passed to the adapter
        // unchanged.
        val contentBean = activity?.intent?.extras?.getSerializable("CustomGreetBean") as CustomGreetBean?
        requireView().findViewById<RecyclerView>(R.id.rv_content_setting).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The adapter owns the row data objects, and the callbacks below change them directly
        // before calling notifyItemChanged.
        contentAdapter = FollowHelloContentAdapter(activity, contentBean)
        requireView().findViewById<RecyclerView>(R.id.rv_content_setting).adapter = contentAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_content_setting).addItemDecoration(
            SpaceColorItemDecoration(
                DensityUtil.dp2px(10f),
                ContextCompat.getColor(context!!, R.color.color_f8f8f8)
            )
        )

        // type 1: text greeting, type 2: voice greeting
        contentAdapter.setOnEditClick { position, type, data ->
            when (type) {
                1 -> {
                    // The server slot is the adapter position plus one, so the first row is slot
                    // 1. The same offset is used in all three requests.
                    val followHelloTextSettingDialog =
                        FollowHelloTextSettingDialog.create(context, position + 1, data.say_content)
                    followHelloTextSettingDialog?.show()
                    // Opens the keyboard after show(), so the dialog is already visible when input
                    // starts.
                    followHelloTextSettingDialog?.opeKeyborad()
                    followHelloTextSettingDialog?.setOnSaveClick {
                        // Logs the same analytics event that the voice path logs before its save
                        // request.
                        Analytics.onEventGlobal("999109")
                        // The third argument is 1 for both save paths and 2 for the clear request.
                        // The last argument is the voice length, which is 0 for text.
                        ServerApi.getInstance().setSayHiContent(position + 1,
                            it,
                            1,
                            0,
                            object : LiveCallbacks.BaseResultListener {
                                override fun onResult(info: BaseResultInfo) {

                                    // Local data changes only after the server accepts the change,
                                    // so a failed save leaves the row as it was.
                                    if (info.code == 200) {
                                        data.say_content = it
                                        // A saved text entry records say_type 2, and a saved voice
                                        // entry records say_type 1. The row's display depends on
                                        // these values.
                                        data.say_type = 2
                                        data.speech_tm = 0
                                        contentAdapter.notifyItemChanged(position)
                                        ToastUtils.showShort("保存成功")
                                    } else {
                                        ToastUtils.showShort(info.message)
                                    }
                                }
                            })
                    }
                }

                2 -> {
                    // Skips the recorder when the fragment has no activity or the activity is
                    // closing, because the dialog is built from that activity.
                    if (activity != null && !activity!!.isFinishing) {
                        val audioRecordDialog =
                            AudioRecordDialog(activity!!)
                        audioRecordDialog.show()
                        // Runs only after a recording succeeds. It passes the uploaded voice URL
                        // and its length, which are saved the same way as text.
                        audioRecordDialog.setOnRecordVoiceSucceed { voiceUrl, speechTm ->
                            Analytics.onEventGlobal("999109")
                            ServerApi.getInstance().setSayHiContent(position + 1,
                                voiceUrl,
                                1,
                                speechTm,
                                object : LiveCallbacks.BaseResultListener {
                                    override fun onResult(info: BaseResultInfo) {
                                        // Unlike the text path, a successful voice save refreshes
                                        // the row without a success toast.
                                        if (info.code == 200) {
                                            data.say_content = voiceUrl
                                            data.say_type = 1
                                            data.speech_tm = speechTm
                                            contentAdapter.notifyItemChanged(position)
                                        } else {
                                            ToastUtils.showShort(info.message)
                                        }
                                    }
                                })
                        }
                    }
                }
            }
        }

        contentAdapter.setOnClearClick { position, type, data, view ->
            if (context != null) {
                // Asks for confirmation before sending the clear request. Nothing changes on the
                // server or in the row until the user confirms.
                CommonRemindDialog.create(context)
                    .setTitleText("是否将此消息清空")
                    .setTitleSize(16)
                    .setText("否", "是").setOnClickCallback(object :
                        BaseDialog.OnClickTypeListener {
                        override fun onClickType(clickType: Int) {
                            when (clickType) {
                                // Only clickType 2 sends the clear request. Any other value does
                                // nothing here.
                                2 -> {
                                    // Clearing sends empty content with a voice length of 0.
                                    ServerApi.getInstance().setSayHiContent(position + 1,
                                        "",
                                        2,
                                        0,
                                        object : LiveCallbacks.BaseResultListener {
                                            override fun onResult(info: BaseResultInfo) {
                                                if (info.code == 200) {
                                                    // For a voice entry, the row view also drops its
                                                    // loaded audio. The view may be null, and then this
                                                    // step is skipped.
                                                    if (type == 2) {
                                                        view?.deleteAudio()
                                                    }
                                                    // Resets the row to say_type 0, with empty content
                                                    // and zero length, so it shows as unset.
                                                    data.say_content = ""
                                                    data.say_type = 0
                                                    data.speech_tm = 0
                                                    contentAdapter.notifyItemChanged(position)
                                                } else {
                                                    ToastUtils.showShort(info.message)
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Adds no teardown of its own beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
