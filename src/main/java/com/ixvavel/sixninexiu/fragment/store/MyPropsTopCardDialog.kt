/*
 * Bottom-sheet dialog for using a top-card prop: the user picks a date, a time period and a room
 * id, then the card is used through StoreApi. Choosing a date clears the chosen time and fetches
 * that date's periods into timeList. The time picker reads timeList and can only open once a date
 * is set. The use button checks all three inputs before calling useTopCard, and on success it runs
 * userTopCardSucceed and closes the dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.TimePeriod
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.topic.api.StoreApi
import app.util.ToastUtils3

/**
 * The constructor is private, so instances come from create().
 */
class MyPropsTopCardDialog private constructor(
    val mContext: Context,
    val props: Props
) : BaseDialog(mContext) {

    /**
     * Both stay null until picked; time is reset on each new date and may be filled by
     * getTimeList.
     */
    private var date: String? = null
    private var time: String? = null
    companion object{
        const val A_HUNDRED_MILLION = 100000000L
        const val TENTHOUSAND = 10000L
        fun create(context: Context, props: Props): MyPropsTopCardDialog {
            return MyPropsTopCardDialog(context, props)
        }
    }

    private var timeList = mutableListOf<TimePeriod>()


    /**
     * Fetches periods for the given date and keeps only those whose status is not 1. It preselects
     * the first kept period's time, so the use button can pass without opening the time picker.
     * props.gid!! throws if gid is null. Example: statuses [1, 0, 2] keep the last two, and time
     * becomes the second period's time.
     */
    fun getTimeList(selectDete: String) {
        StoreApi.preUseTopCard(selectDete, props.gid!!, {

            timeList.clear()
            if (!(it.data.timelist == null || it.data.timelist.isEmpty())) {
                // periods with status 1 are not selectable
                it.data.timelist.forEach { period ->
                    if (period.status != 1) {
                        timeList.add(period)
                    }
                }
                if (timeList.isNotEmpty()) {
                    this.time = timeList[0].time
                }
            }
            if (timeList.isEmpty()) {
                ToastUtils3.show("当前日期可选时间已经使用完了")
            }

        }, { errCode, errMessage ->
            ToastUtils3.show(errMessage)
        })
    }

    var userTopCardSucceed: (()->Unit)? = null
    /**
     * On the JVM this function and the property's own setter would share a signature, so it gets a
     * different JVM name.
     */
    @JvmName("setUserTopCardSucceedBlock")
    fun setUserTopCardSucceed(userTopCardSucceed: ()->Unit) {
        this.userTopCardSucceed = userTopCardSucceed
    }


    override fun getContentView(): Int {
        return R.layout.dialog_my_props_topcard
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_props_title).text = props.name

    }

    override fun initDatas() {
        super.initDatas()

        // The date result clears time before the fetch, so a time from the previous date can't be
        // sent if the new date has no free periods.
        findViewById<RoundTextView>(R.id.tv_props_day).setOnClickListener {
            val dialog = MyPropsSelectTimeDialog.create(context = mContext, props = props)
            dialog.show()
            dialog.setOnSelectResult {
                time = null
                getTimeList(it)
                date = it
                findViewById<TextView>(R.id.tv_props_day).text = date
                findViewById<RoundTextView>(R.id.tv_props_day).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }


        findViewById<RoundTextView>(R.id.tv_props_time).setOnClickListener {
            // Without a date there is no period list, so the tap is ignored.
            if (date == null) return@setOnClickListener
            val dialog = MyPropsSelectTimeDialog.create(context =  mContext, timeList = timeList, props = props, dateParams = date!!)
            dialog.show()
            dialog.setOnSelectResult {
                time = it
                findViewById<TextView>(R.id.tv_props_time).text = time
                findViewById<RoundTextView>(R.id.tv_props_time).setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            }
        }

        // Checks run in order: room id, then date, then time. The first missing one shows its
        // message and stops. If props.gid is null, nothing happens and no message is shown.
        findViewById<RoundTextView>(R.id.tv_props_use).setOnClickListener {
            val roomId = findViewById<EditText>(R.id.et_props_roomid).text.toString().trim()

            if (TextUtils.isEmpty(roomId)) {
                ToastUtils3.show("还没有输入房间id")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(date)) {
                ToastUtils3.show("还没有选择日期")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(time)) {
                ToastUtils3.show("还没有选择时间")
                return@setOnClickListener
            }
            if (date != null && time != null) {
                props.gid?.let { it ->
                    StoreApi.useTopCard(roomId, date!!, time!!, it, {
                        userTopCardSucceed?.invoke()
                        ToastUtils3.show("启用成功")
                        dismiss()
                    }, {errCode, errMessage ->
                        ToastUtils3.show(errMessage)
                    })
                }
            }

        }


        findViewById<ImageView>(R.id.iv_props_back).setOnClickListener{dismiss()}
    }
    override fun isBottomPop(): Boolean {
        return true
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    /**
     * The dialog is only shown when mContext is an Activity that is not finishing or destroyed.
     * With any other Context it is never shown.
     */
    override fun show() {
        when(mContext) {
            is Activity -> {
                if (!mContext.isFinishing) {
                    if (!mContext.isDestroyed) {
                        super.show()
                    }
                }
            }
        }
    }

    /**
     * Has the same Activity guard as show(), so with a non-Activity context dismiss() does
     * nothing, including after a successful use.
     */
    override fun dismiss() {
        when(mContext) {
            is Activity -> {
                if (!mContext.isFinishing) {
                    if (!mContext.isDestroyed) {
                        super.dismiss()
                    }
                }
            }
        }
    }

}
