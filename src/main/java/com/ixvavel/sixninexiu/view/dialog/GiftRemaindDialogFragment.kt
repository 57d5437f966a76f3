/*
 * Shows and edits the user's gift-spending reminder setting. Once the activity is created, it
 * fetches the stealth settings and copies the reminder status and amount into fields. Only after
 * that fetch succeeds does it render the views and wire the listeners. Tapping the checkbox either
 * turns the reminder off at once or, when it is off, loads the amount options and opens a picker;
 * choosing an amount posts status 1. The post's success handler updates the fields and views
 * together, so both follow the last 200 response.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AccountHideResponse
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.databinding.DialogGiftRemaindBinding
import com.ixvavel.sixninexiu.fragment.BasePagerFragment
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment

import app.binding.delegate.ViewBindingProperty

import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.CommonUtils
import app.util.ToastUtils3
import app.ui.popup.SpendingLimitPicker

class GiftRemaindDialogFragment : BasePagerFragment() {
    private val binding: DialogGiftRemaindBinding by ViewBindingProperty(DialogGiftRemaindBinding::class.java)
    /**
     * A value of 1 means the reminder is on; initView and the checkbox handler treat any other
     * value as off.
     */
    private var remind_sendgift_status: Int = 0
    /**
     * Amount text shown in setMoney while the reminder is on; it stays empty until a fetch or a
     * pick fills it.
     */
    private var remind_sendgift_money: String = ""
    private var remind_sendgift_status_line: Int = 0
    private var remind_sendgift_money_line: String = ""

    private fun getData() {
        HttpClient.getInstance()
            .get(
                "https://api.liveshow.example/ucenter/userSetting/getStealthSetting",
                null,
                object : JsonResponseHandler<AccountHideResponse>() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: String?,
                        message: String?,
                        responseEntity: AccountHideResponse?
                    ) {

                        // A non-200 response leaves every field at its default and skips initView
                        // and initEvents, so no click handlers are registered.
                        if (statusCode != 200) return
                        // Stops when the fragment is detached or its activity is finishing, since
                        // the steps below touch the views.
                        val activity = activity ?: return
                        activity.takeIf { !it.isFinishing } ?: return

                        responseEntity ?: return

                        val accountHideData = responseEntity.data

                        accountHideData ?: return

                        remind_sendgift_status = accountHideData.remind_sendgift_status
                        remind_sendgift_money = accountHideData.remind_sendgift_money
                        remind_sendgift_status_line = accountHideData.remind_sendgift_status
                        remind_sendgift_money_line = accountHideData.remind_sendgift_money

                        // Views are rendered and listeners wired only here; setOnClickListener
                        // replaces any earlier listener, so a repeated fetch does not stack
                        // handlers.
                        initView()
                        initEvents()
                    }

                    // Failures are ignored, so the inflated layout keeps its XML state and has no
                    // click handlers.
                    override fun onFailure(statusCode: Int, content: String?) {

                    }
                })
    }


    private fun getSendGiftRemaindOption() {
        HttpHelper.getInstance()
            .getSendGiftRemindOption(
                BaseLiveCommonFragment::class.java
            ) { list ->
                list ?: return@getSendGiftRemindOption

                // Returns without a picker when the option list is null or empty, so the tap has
                // no visible effect.
                list.list?.let {
                    if (it.isEmpty()) return@getSendGiftRemindOption
                } ?: return@getSendGiftRemindOption

                val context = context ?: return@getSendGiftRemindOption
                val spendingLimitPicker = SpendingLimitPicker()
                // The list was checked as non-null just above. Each pick posts status 1 with the
                // chosen text and its position.
                spendingLimitPicker.show(list.list!!, context) { money, moneyPosition ->
                    setData(1, money, moneyPosition)
                }
            }
    }


    /**
     * A moneyStatus of 0 turns the reminder off and any other value turns it on. Fields and views
     * change only after a 200 response, so a failed request leaves the screen as it was.
     */
    fun setData(moneyStatus: Int, money: String, moneyPosition: Int) {
        val params = NSRequestParams()
        params.put("remind_sendgift_status", moneyStatus)
        // The money key carries moneyPosition, the picker index; the money string is used only
        // locally for display. Turning off sends position 0.
        params.put("remind_sendgift_money", moneyPosition)

        HttpClient.getInstance()
            .postParams(
                "https://api.liveshow.example/ucenter/userSetting/setStealthSetting",
                params,
                object : JsonResponseHandler<BaseResultInfo?>() {
                    override fun onSuccess(
                        statusCode: Int,
                        response: String?,
                        message: String?,
                        responseEntity: BaseResultInfo?
                    ) {
                        // A non-200 response shows the server message and changes no state.
                        if (statusCode != 200) {
                            ToastUtils3.show(message)
                            return
                        }
                        // For example, setData(0, "", 0) sets status 0, shows the tip and hides
                        // the amount group, while remind_sendgift_money keeps its previous text.
                        if (moneyStatus == 0) {
                            binding.cbSpendingLimit.setImageResource(R.drawable.checkbox_normal)
                            Analytics.onEventGlobal("999340")
                            remind_sendgift_status = 0
                            //显示没选中的文字显示
                            binding.dscTip.visibility = View.VISIBLE
                            binding.setDscGroup.visibility = View.GONE

                        } else {
                            remind_sendgift_status = 1
                            remind_sendgift_money = money
                            binding.cbSpendingLimit.setImageResource(R.drawable.checkbox_pressed)
                            Analytics.onEventGlobal("999339")
                            //显示选中的文字显示
                            binding.dscTip.visibility = View.GONE
                            binding.setDscGroup.visibility = View.VISIBLE
                            binding.setMoney.text = money
                        }

                        // The toast is chosen from the field that was just updated, so it matches
                        // the branch taken above.
                        if (remind_sendgift_status == 1) ToastUtils3.show("礼物限额提醒开启成功") else ToastUtils3.show(
                            "礼物限额提醒已关闭"
                        )

                    }

                    override fun onFailure(statusCode: Int, content: String?) {
                        // A transport failure shows its content text and leaves the state
                        // unchanged.
                        ToastUtils3.show(content)
                    }
                })

    }

    fun initEvents() {
        // While the reminder is on, tapping the amount group reopens the picker to change the
        // amount.
        binding.setDscGroup.setOnClickListener {
            getSendGiftRemaindOption()
        }

        // The empty listener makes the content view clickable, so touches on it are consumed and
        // not handled by views beneath it.
        binding.content.setOnClickListener { }

        binding.cbSpendingLimit.setOnClickListener {
            // Ignores rapid repeat taps so that a second request or picker is not started.
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // When the reminder is on, a tap turns it off at once; when it is off, the reminder
            // turns on only after an amount is picked and saved.
            if (remind_sendgift_status == 1) {
                setData(0, "", 0)
            } else {
                getSendGiftRemaindOption()
            }
        }

    }

    /**
     * Mirrors the two success branches of setData, using the fetched fields.
     */
    fun initView() {
        if (remind_sendgift_status == 1) {
            binding.cbSpendingLimit.setImageResource(R.drawable.checkbox_pressed)
            binding.dscTip.visibility = View.GONE
            binding.setDscGroup.visibility = View.VISIBLE

            binding.setMoney.text = remind_sendgift_money
        } else {
            binding.cbSpendingLimit.setImageResource(R.drawable.checkbox_normal)
            //显示没选中的文字显示
            binding.dscTip.visibility = View.VISIBLE
            binding.setDscGroup.visibility = View.GONE
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView has already inflated the layout by this point in the fragment lifecycle, so
        // the fetch callback can bind views.
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, the layout_ attributes on the layout's root are not applied against
        // a container.
        return inflater.inflate(R.layout.dialog_gift_remaind, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
