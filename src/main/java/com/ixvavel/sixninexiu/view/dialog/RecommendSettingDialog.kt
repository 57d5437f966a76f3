/*
 * Shows a bottom dialog where the user picks immediate recommendation (currentType 1) or
 * appointment recommendation (currentType 0), then submits the choice through
 * RecommendScreenOpenHelper. getTimeSlot loads the date or tab list for the current mode and then
 * calls getAppointmentDurationData. That method fills either the per-date slot list, cached in
 * appointmentDurationMap, or the immediate duration list, and setViewState switches which list is
 * visible. Slot choices are kept as isSelect flags on the cached MyRecommendItem objects, so
 * setUserCardNum, the select-all toggle and put all read the same state. cardUse, unit and attr
 * are set by fetch callbacks and click handlers, and they feed the consumed-card text and the put
 * request.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.GsonUtils
import app.util.Logger
import app.util.TimeUtils2
import app.util.ToastUtils3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MyRecommendItem
import com.ixvavel.sixninexiu.bean.PutAnchorRecommend
import com.ixvavel.sixninexiu.bean.TimeSlotItem
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper
import com.ixvavel.sixninexiu.databinding.DialogRecommendSettingBinding
import com.ixvavel.sixninexiu.view.CustomProgressBar
import com.ixvavel.sixninexiu.view.buildColoredSpan
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout

class RecommendSettingDialog(context : Context) :
    BaseDialog(context) {

    /**
     * Inflating also calls setContentView, so the first access to binding installs the layout.
     * NONE mode has no locking, so the first access must come from a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE){
        DialogRecommendSettingBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    // 当前的推荐方式
    private var currentType = 1
    // 当前预约  当前日期参数 预约的时间（转时间戳）
    private var currentTime = 0L
    // 各日期的时间段(时间戳: 时间段列表)
    private val appointmentDurationMap by lazy {
        // Holds only non-empty fetched lists. Selection flags set through the duration adapter
        // change these same item objects, which is how setUserCardNum and put see them.
        HashMap<Long, List<MyRecommendItem>>()
    }
    // 预约日期数据源
    private val appointmentDateList by lazy {
        ArrayList<TimeSlotItem>()
    }
    // 预约推荐方式适配器
    private val appointmentMethodAdapter by lazy {
        AppointmentMethodAdapter()
    }
    // 日期适配器
    private val appointmentDateAdapter by lazy {
        AppointmentMethodAdapter(1)
    }
    // 预约的时间段的Adapter
    private val appointmentDurationAdapter by lazy {
        AppointmentDurationAdapter()
    }
    // 立即推荐的Adapter
    private val appointmentTimeAdapter by lazy {
        AppointmentDurationAdapter()
    }

    /**
     * cardUse and unit are copied from each getTimeSlot response. The immediate cost is attr *
     * cardUse * (60 / unit), truncated to Int. For example, 1.5 * 2 * (60 / 30) gives 6.
     */
    private var cardUse : Int = 0
    private var unit : Int = 0
    /**
     * Comes from the add field of the chosen immediate slot. It is reset to 0.0 in appointment
     * mode and sent as it is by put.
     */
    private var attr : Double = 0.0

    /**
     * In appointment mode a date's slots come from the cache first and are fetched only on a cache
     * miss. An empty fetched list is not cached and leaves the adapter empty.
     */
    private fun getAppointmentDurationData(dataStmp: Long = 0L) {
        // The adapter's type decides between single and toggle selection and whether load bars are
        // drawn, so it is set before new data arrives.
        appointmentDurationAdapter.type = currentType
        when (currentType) {
            0 -> {
                // currentTime must name this date before setUserCardNum or the select-all toggle
                // look it up in the map.
                currentTime = dataStmp
                appointmentDurationMap[dataStmp]?.let {
                    appointmentDurationAdapter.setNewData(it)
                    // On a cache hit the remaining-card text keeps whatever the last fetch set,
                    // because setNum only runs in the fetch callback.
                    setUserCardNum()
                } ?: let {
                    RecommendScreenOpenHelper.getReservationTimeList(dataStmp) {
                        if (it.timeList.isNotEmpty()){
                            appointmentDurationMap[dataStmp] = it.timeList
                            appointmentDurationAdapter.setNewData(it.timeList)
                            setNum(it.num)
                            setUserCardNum()
                        } else {
                            appointmentDurationAdapter.setNewData(it.timeList)
                        }
                    }
                }
                // The appointment list is made visible right away, before the fetch callback fills
                // it.
                setViewState(true)
            }
            else -> {
                RecommendScreenOpenHelper.getImmediatelyTime {
                    setViewState(false)
                    appointmentTimeAdapter.setNewData(it.timeList.toMutableList())
                    if (it.timeList.isNotEmpty()) {
                        // The first immediate duration is preselected. Its add and userNum seed
                        // the cost and peak texts the same way a later click does.
                        appointmentTimeAdapter.setSelect(0)
                        attr = it.timeList[0].add
                        binding.tvQuantityConsumed.text = (attr * cardUse * (60f / unit)).toInt().toString()
                        binding.tvRecommendedNum.text = "（高峰推荐人数为${it.timeList[0].userNum}人）"
                    }
                    // The remaining-card count is shown even when the time list is empty.
                    setNum(it.num)
                }
            }
        }
    }

    private fun getTimeSlot() {
        // A null or empty timeList leaves the previous date list and slots untouched.
        RecommendScreenOpenHelper.getTimeSlot(currentType) { timeSlotBean ->
            cardUse = timeSlotBean.cardUse
            unit = timeSlotBean.unit
            timeSlotBean.timeList?.let {
                if (it.isNotEmpty()) {
                    if (currentType == 0){
                        // Fresh TimeSlotItem objects start without the ad mark, so dates whose
                        // cached slots include a selection get it back. For example, a date with 2
                        // selected cached slots gets needShowAd true.
                        if (appointmentDurationMap.size > 0){
                            it.forEach { timeSlotItem ->
                                val size = appointmentDurationMap[timeSlotItem.stmp]?.filter { myRecommendItem ->
                                    myRecommendItem.isSelect
                                }?.size ?: 0
                                if (size > 0){
                                    timeSlotItem.needShowAd = true
                                }
                            }
                        }
                        appointmentDateList.clear()
                        appointmentDateList.addAll(it)
                    }
                    appointmentDateAdapter.setNewData(it)
                    // Each reload moves the highlight back to the first date and loads that date's
                    // slots, so currentTime follows the first date.
                    appointmentDateAdapter.setSelect(0)
                    getAppointmentDurationData(it[0].stmp)
                }
            }
        }
    }

    // 设置当前时间段的选中状态
    private fun setCurrentTimChecked(isClick: Boolean) {
        // Every slot of the current date is set directly; slots with status 0 are never selected.
        appointmentDurationMap[currentTime]?.forEach {
            it.isSelect = isClick && it.status != 0
        }
        val list = appointmentDurationMap[currentTime]
        appointmentDurationAdapter.setNewData(list)
        setViewState(true)
        // The recount updates the select-all image, the date's ad mark and the consumed total from
        // the changed flags.
        setUserCardNum()
    }

    private fun setNum(num: Int) {
        // Only the number inside the text is coloured #333333.
        binding.tvRecommendCardNum.text = buildColoredSpan("剩余${num}张",
            num.toString(),
            "#333333"
        )
    }
    // 统计选中的时间段，刷新全选状态、日期标记和消耗数量
    private fun setUserCardNum(){
        // hasAdCount counts selected slots of the date highlighted in the date adapter. count
        // covers every cached date, so selections left on other dates still cost cards.
        var hasAdCount = 0
        var count = 0
        appointmentDurationMap.keys.forEach {
            if (it != null){
                appointmentDurationMap[it]?.forEach { myRecommendItem ->
                    if (myRecommendItem.isSelect){
                        // The date adapter must hold data here, because selectPosition indexes it
                        // directly.
                        if (it == appointmentDateAdapter.data[appointmentDateAdapter.selectPosition].stmp){
                            hasAdCount++
                        }
                        count++
                    }
                }
            }
        }

        // 判断是否有数据是没打开状态
        val item = appointmentDurationMap[currentTime]
        if (item != null && item.isNotEmpty()) {
            // For example, statuses [0, 1, 1] with both open slots selected give true. A date made
            // only of closed slots gives false, so it never shows as all selected.
            val isNoSelect = item.any { it.status != 0 } && item.filter {
                !it.isSelect && it.status != 0
            }.isEmpty()
            // Image level 1 means the current date has available slots and all are selected, and
            // level 0 means otherwise. The select-all click reads this level back.
            binding.cbAppointment.setImageLevel(if (isNoSelect) 1 else 0)
        }

        appointmentDateAdapter.refreshNeedShowAd(hasAdCount > 0)
        // Appointment cost grows linearly: 3 selected slots with cardUse 2 show 6.
        binding.tvQuantityConsumed.text = "${count * cardUse}"
    }

    private fun setViewState(isAppointment: Boolean) {
        binding.rcAppointmentDuration.setVisibleOrHidden(isAppointment)
        binding.rcAppointmentTime.setVisibleOrHidden(!isAppointment)
        // The recommend-card label is anchored below whichever list is visible, and its layout
        // params are changed in place.
        binding.tvRecommendCard.layoutParams.let { layoutParams ->
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.apply {
                    if (isAppointment) {
                        topToBottom = R.id.rc_appointment_duration
                    } else {
                        topToBottom = R.id.rc_appointment_time
                    }
                }
            }
        }
    }

    /**
     * The tab click handler maps position 0 to immediate mode (1) and position 1 to appointment
     * mode (0).
     */
    private val appointmentMethodTabs by lazy {
        val arrayListOf = arrayListOf(
            TimeSlotItem(0, 0, "立即推荐"),
            TimeSlotItem(0, 0, "预约推荐"),
        )
        arrayListOf
    }

    /**
     * Adapters are attached before the fetches run so the callbacks have adapters to fill.
     * currentType starts at 1, so both getTimeSlot and the direct getAppointmentDurationData(0L)
     * call take the immediate path.
     */
    override fun initDatas() {
        super.initDatas()
        binding.rcAppointmentMethod.run {
            adapter = appointmentMethodAdapter
            appointmentMethodAdapter.setNewData(appointmentMethodTabs)
        }
        binding.rcAppointmentDate.run {
            adapter = appointmentDateAdapter
        }
        getTimeSlot()
        binding.rcAppointmentDuration.run {
            adapter = appointmentDurationAdapter
        }
        // The immediate list always uses single selection.
        appointmentTimeAdapter.type = 1
        binding.rcAppointmentTime.run {
            adapter = appointmentTimeAdapter
        }
        getAppointmentDurationData(0L)
        initEvent()
        binding.cbAppointment.setOnClickListener {
            // The current image level decides the action: level 0 selects every open slot of the
            // current date, and level 1 clears them. setCurrentTimChecked then re-derives the
            // level from the data.
            binding.cbAppointment.drawable.level.run {
                when (this){
                    0 -> {
                        binding.cbAppointment.setImageLevel(1)
                        setCurrentTimChecked(true)
                    }
                    1 -> {
                        binding.cbAppointment.setImageLevel(0)
                        setCurrentTimChecked(false)
                    }
                }
            }
        }
    }

    fun initEvent() {
        // Date clicks only act in appointment mode. In immediate mode the list is shown but clicks
        // do nothing.
        appointmentDateAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter is AppointmentMethodAdapter && currentType == 0) {
                currentTime = adapter.data[position].stmp
                adapter.setSelect(position)
                getAppointmentDurationData(currentTime)
            }
        }

        appointmentMethodAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter is AppointmentMethodAdapter) {
                adapter.setSelect(position)
                // 第一个标签为立即推荐(1)，第二个为预约推荐(0)
                currentType = if (position == 0) 1 else 0
                binding.cbAppointment.setVisibleOrHidden(currentType == 0)
                // The date adapter reads this to show the ad icon on every item in immediate mode.
                appointmentDateAdapter.currentType = currentType
                if (currentType == 0){
                    // attr is not used in appointment mode, so it is zeroed before put can send
                    // it.
                    attr = 0.0
                    binding.tvRecommendedNum.text = ""
                    binding.tvAppointmentDuration.text = "推荐时间"
                }else{
                    binding.tvAppointmentDuration.text = "推荐时长"
                }
                // Reloads the list for the new mode. The slot cache and its selections survive
                // mode switches.
                getTimeSlot()
            }
        }

        // Both duration lists share this listener. adapter.setSelect already shows the tip for a
        // closed slot and ignores it.
        val onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                if (adapter is AppointmentDurationAdapter){
                    adapter.setSelect(position)
                    // In immediate mode a closed slot keeps the previous cost and peak text. In
                    // appointment mode the recount still runs.
                    if (currentType == 1 && adapter.data[position].status == 0) return
                    binding.tvRecommendedNum.text = when (currentType) {
                        1 -> {
                            attr = adapter.data[position].add
                            binding.tvQuantityConsumed.text = (attr * cardUse * (60f / unit)).toInt().toString()
                            "（高峰推荐人数为${adapter.data[position].userNum}人）"
                        }
                        else -> {
                            attr = 0.0
                            setUserCardNum()
                            ""
                        }
                    }
                }
            }

        }

        appointmentDurationAdapter.setOnItemClickListener(onItemClickListener)
        appointmentTimeAdapter.setOnItemClickListener(onItemClickListener)

        binding.tvRecommendedImmediately.setOnClickListener {
            put()
        }
    }

    /**
     * Appointment mode sends type 1 with the selection JSON and attr 0.0. Immediate mode sends
     * type 2 with no JSON and the chosen attr. The dialog closes only inside the helper's
     * callback.
     */
    fun put() {
        val json : String
        val type : Int
        if (currentType == 0){
            type = 1
            val putList = ArrayList<PutAnchorRecommend>()
            // Adds one PutAnchorRecommend per cached date that has at least one selected slot,
            // holding the date stamp and the sort values of those slots. For example, a date with
            // sorts 3 and 5 selected adds (stamp, [3, 5]). Dates with no selection are left out.
            appointmentDurationMap.keys.forEach {it1 ->
                if (it1 != null) {
                    val list = ArrayList<Int>()
                    val myRecommendItems = appointmentDurationMap[it1]
                    myRecommendItems?.forEach {
                        if (it.isSelect) {
                            list.add(it.sort)
                        }
                    }
                    if (list.size > 0) {
                        putList.add(
                            PutAnchorRecommend(
                                it1,
                                list
                            )
                        )
                    }
                }
            }
            json = GsonUtils.toJson3(putList)
            Logger.logPrint("RecommendScreenOpen", "json = $json")
        }else{
            type = 2
            json = ""
        }
        RecommendScreenOpenHelper.putAnchorRecommend(type,attr,json) {
            dismiss()
        }
    }

    override fun getContentView() = R.layout.dialog_recommend_setting

    override fun isBottom() = true

    // 推荐的方式
    class AppointmentMethodAdapter(val type :Int = 0): BaseQuickAdapter<TimeSlotItem, BaseViewHolder>(R.layout.item_appointment_method) {

        var isShowAd = 0
        /**
         * Starts at 0, so the first item is highlighted before any click.
         */
        var selectPosition = 0
        /**
         * When type is 1 and currentType is 1, every date shows the ad icon whatever its
         * needShowAd says.
         */
        var currentType = 1

        fun refreshNeedShowAd(needShowAd :Boolean){
            // Changes only the highlighted item's mark and rebinds just that row.
            this.data[selectPosition].needShowAd = needShowAd
            notifyItemChanged(selectPosition)
        }

        fun setSelect(position: Int) {
            // Both the old and the new position are notified so each rebinds with its new
            // highlight.
            val isSelect = selectPosition
            selectPosition = position
            notifyItemChanged(isSelect)
            notifyItemChanged(selectPosition)
        }

        override fun convert(helper: BaseViewHolder?, item: TimeSlotItem?) {
            if (helper != null && item != null) {
                Logger.logPrint("AppointmentMethod", "position$helper")
                val tvContent = helper.getView(R.id.tv_content) as TextView
                val ivAd = helper.getView(R.id.iv_ad) as ImageView
                val rtBg = helper.getView(R.id.rt_bg) as RoundFrameLayout
                val content = when(type){
                    0 -> {
                        item.content
                    }
                    else -> {
                        // stmp is in seconds and is multiplied by 1000 to give milliseconds.
                        TimeUtils2.formatMonthDayChinese(item.stmp * 1000)
                    }
                }
                val needShowAd = if (currentType == 1 && type == 1){
                    true
                }else{
                    item.needShowAd
                }
                ivAd.setVisibleOrHidden(needShowAd)
                // The highlight is decided at bind time by comparing layoutPosition with
                // selectPosition.
                if (selectPosition == helper.layoutPosition){
                    ivAd.setImageResource(R.drawable.ic_recommend_ad_white)
                }else{
                    ivAd.setImageResource(R.drawable.ic_recommend_ad)
                }
                tvContent.text = content
                RecommendScreenOpenHelper.applyItemStyle(
                    tvContent,
                    rtBg.delegate,
                    selectPosition == helper.layoutPosition
                )
            }
        }

    }

    // 推荐时间段Adapter
    class AppointmentDurationAdapter :
        BaseQuickAdapter<MyRecommendItem, BaseViewHolder>(R.layout.item_appointment_method) {

        /**
         * In single-select mode this names the one selected item.
         */
        private var selectPosition = 0
        /**
         * 1 means single selection, as used by the immediate list. 0 means each click toggles and
         * load bars are drawn.
         */
        var type = 0

        fun setSelect(position: Int) {
            // A closed slot shows its tipDesc and changes nothing, not even selectPosition.
            if (data[position].status == 0) {
                ToastUtils3.showToast(data[position].tipDesc)
                return
            }
            val isSelect = selectPosition
            selectPosition = position
            // For example, selecting 2 after 0 clears item 0, sets item 2 and refreshes both rows.
            // Clicking 2 again keeps it selected.
            if (type == 1) {
                data[isSelect].isSelect = false
                data[selectPosition].isSelect = true
                if (isSelect != selectPosition) {
                    notifyItemChanged(isSelect)
                }
            } else {
                // Clicking an already selected open slot deselects it.
                data[position].isSelect = !data[position].isSelect
            }
            notifyItemChanged(selectPosition)
        }

        override fun convert(helper: BaseViewHolder?, item: MyRecommendItem?) {
            if (helper != null && item != null) {
                val tvContent = helper.getView(R.id.tv_content) as TextView
                val rtBg = helper.getView(R.id.rt_bg) as RoundFrameLayout
                val progress = helper.getView(R.id.progress) as CustomProgressBar
                val consParent = helper.getView(R.id.cons_parent) as ConstraintLayout
                tvContent.text = item.desc
                RecommendScreenOpenHelper.applyItemStyle(
                    tvContent,
                    rtBg.delegate,
                    item.isSelect
                )
                // userNum levels 1, 2 and 3 fill a third, two thirds or all of the bar, each level
                // in a different colour.
                if (type == 0 && item.userNum > 0) {
                    progress.setVisibleOrHidden(true)
                    when (item.userNum){
                        1 -> {
                            progress.setProgressColor(Color.parseColor("#7AFFF7"))
                            progress.progress = 0.33f
                        }
                        2 -> {
                            progress.setProgressColor(Color.parseColor("#FFB576"))
                            progress.progress = 0.66f
                        }
                        3 -> {
                            progress.setProgressColor(Color.parseColor("#D3253A"))
                            progress.progress = 1f
                        }
                    }
                }else{
                    progress.setVisibleOrHidden(false)
                }
                // Closed slots are drawn half transparent.
                when (item.status){
                    0 -> consParent.alpha = 0.5f
                    else -> consParent.alpha = 1f
                }
            }
        }

    }

}
