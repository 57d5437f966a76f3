/*
 * Shows a bottom dialog with a wheel picker that works in one of two modes. Date mode, used when
 * timeList is null, offers today and tomorrow. Time mode offers TimePeriod entries; when the given
 * list is empty and a date is supplied, it first fetches periods from StoreApi.preUseTopCard. The
 * wheel listeners track the current choice in date or timePeriod. The confirm button passes that
 * choice as a string to onSelectResult and then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.content.Context
import android.text.TextUtils

import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Props
import com.ixvavel.sixninexiu.bean.TimePeriod
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

import java.net.MalformedURLException

import app.topic.api.StoreApi
import app.util.AppNavigator
import app.util.ToastUtil2

import kotlinx.android.synthetic.main.dialog_my_props_select_time.*

class MyPropsSelectTimeDialog private constructor(
    val mContext: Context,
    val timeList: MutableList<TimePeriod>? = null,
    val props: Props,
    val dateParams: String? = null
) : BaseDialog(mContext) {
    // Holds the current selection in time mode. It stays null while the list is empty.
    var timePeriod: TimePeriod? = null
    // Receives the chosen date, or the chosen period's time. When it is not set, confirming just
    // dismisses the dialog.
    var onSelectResult: ((String) -> Unit)? = null
    // The property already generates a JVM setter named setOnSelectResult with the same signature.
    // This explicit setter is renamed so the two do not clash.
    @JvmName("setOnSelectResultBlock")
    fun setOnSelectResult(onSelectResult: (String) -> Unit) {
        this.onSelectResult = onSelectResult
    }
    var date: String? = null

    companion object {
        /**
         * The constructor is private, so this factory is the only way to build the dialog.
         */
        fun create(context: Context, timeList: MutableList<TimePeriod>? = null, props: Props, dateParams: String? = null): MyPropsSelectTimeDialog {
            return MyPropsSelectTimeDialog(context, timeList, props, dateParams)
        }
    }

    // The anonymous adapter reads timeList on every call. Refilling the list in place is therefore
    // enough for the wheel to see new data.
    private fun setTimeList() {
        timeList?.let {
            findViewById<WheelView>(R.id.wheel_time)
                    .adapter = object : WheelAdapter<TimePeriod> {
                override fun indexOf(o: TimePeriod?): Int {
                    return timeList.indexOf(o)
                }

                override fun getItemsCount(): Int {
                    return timeList.size
                }

                override fun getItem(index: Int): TimePeriod {
                    return timeList[index]
                }

            }
            // The first entry is stored as the selection up front, so confirming without scrolling
            // still returns it.
            findViewById<WheelView>(R.id.wheel_time).setCurrentItem(0)
            if (timeList.isNotEmpty()) {
                this.timePeriod = timeList[0]
            }
            findViewById<WheelView>(R.id.wheel_time).setOnItemSelectedListener {
                // This guard keeps an index past the end of the list from being stored.
                if (it < timeList.size) {
                    this.timePeriod = timeList[it]
                }

            }
        }
        if (timeList != null && timeList.size > 0) {
            sv_state_view?.showContent()
        } else {
            sv_state_view?.showEmpty("可选时间已经使用完了",R.drawable.icon_empty_box)
        }
    }

    override fun initDatas() {
        super.initDatas()
        if (timeList == null) {
            tv_props_title.text = "选择日期"
            setDate()
        } else {
            tv_props_title.text = "选择时间"
            // The fetch path is taken only when the list is empty and dateParams is non-empty. For
            // example, an empty list with dateParams "d" calls getTimeList("d"), while an empty
            // list with a null date shows the empty state straight away.
            if (timeList.size > 0 || TextUtils.isEmpty(dateParams) || dateParams == null) {
                setTimeList()
            } else {
                getTimeList(dateParams)
            }
        }
        // These wheel settings are applied in both modes, after the data has been set.
        findViewById<WheelView>(R.id.wheel_time).setCyclic(false)
        findViewById<WheelView>(R.id.wheel_time).setItemsVisibleCount(5)
        findViewById<WheelView>(R.id.wheel_time).setLineSpacingMultiplier(3.0f)
        tv_make_sure.setOnClickListener {
            // The mode is chosen the same way as in initDatas. If nothing is selected, no callback
            // runs, but the dialog still closes.
            if (timeList == null) {
                date?.let { it -> onSelectResult?.invoke(it) }
            } else {
                timePeriod?.let {
                    val time = it.time
                    onSelectResult?.invoke(time)
                }
            }
            dismiss()
        }
        iv_props_back.setOnClickListener {
            dismiss()
        }
    }

    @Throws(MalformedURLException::class)
    override fun initView() {
        super.initView()

    }

    private fun getTimeList(selectDete: String) {
        // The loading state stays on until one of the callbacks calls setTimeList.
        sv_state_view?.showLoading()
        StoreApi.preUseTopCard(selectDete, props.gid!!,
                { preResult ->
                    timeList?.clear()
                    if (preResult.data.timelist != null && preResult.data.timelist.isNotEmpty()) {
                        for (time in preResult.data.timelist) {
                            if (time.status != 1) {
                                timeList?.add(time)
                            }
                        }
                    }
                    setTimeList()
                },
                { _, message ->
                    ToastUtil2.showToast(message)
                    // On failure the list is left as it was. Since a fetch happens only when the
                    // list is empty, the empty message is shown.
                    setTimeList()
                })
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun getContentView(): Int {
        return R.layout.dialog_my_props_select_time
    }

    override fun setDialogWith(): Float {
        return 1.0f
    }

    // The list always holds exactly two entries, today and tomorrow, so the selected index maps
    // straight to one of them.
    private fun setDate() {
        val dateList = arrayListOf<String>()
        val todayDate = AppNavigator.getDateOfToday()
        dateList.add(todayDate)
        val tomorrowDate = AppNavigator.getDateOfTomorrow()
        dateList.add(tomorrowDate)
        findViewById<WheelView>(R.id.wheel_time)
                .adapter = DateItemAdapter(dateList)
        findViewById<WheelView>(R.id.wheel_time).setCurrentItem(0)
        // The first date is preset for the same reason as the preset in setTimeList.
        this.date = dateList[0]
        findViewById<WheelView>(R.id.wheel_time).setOnItemSelectedListener {
            date = dateList[it]
        }
        if (dateList.size > 0) {
            sv_state_view?.showContent()
        } else {
            sv_state_view?.showEmpty("可选时间已经使用完了",R.drawable.icon_empty_box)
        }
    }
}
