/*
 * Shows a bottom-pop dialog that lists the user's cat items of type "normal" in a four-column
 * grid, lets the user pick one, and sends it for room rid. initDatas loads the list through
 * getData. setData filters the list and restores the previous selection by index. A
 * CatRefreshEvent received over EventBus reruns getData; this dialog posts one itself after a
 * successful send, so the list reloads. The selection lives in selectedPos, selectedItem and each
 * item's selected flag, and these three must be changed together. The EventBus registration in
 * initView is paired with the unregister in onDismiss.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.cat.BindPhoneEvent
import com.ixvavel.sixninexiu.cat.CatCloseEvent
import com.ixvavel.sixninexiu.cat.CatRefreshEvent
import com.ixvavel.sixninexiu.cat.NYCatSendAnchorAdapter
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryResponse
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.json.JSONObject

/**
 * The constructor is private, so show2 is the only way to create the dialog. rid is sent with the
 * send request, and roomInfo is passed to the web dialog opened from btGetCat.
 */
class NYCatSendAnchorDialog private constructor(
    val activity: Activity, val rid: Int,
    val roomInfo: RoomInfo
) :
    BaseDialog(activity) {
    /**
     * All margins and button sizes are fractions of this width. For example, 1080 px ×
     * CONTAINER_MARGIN_PERCENT (0.032) = 34.56, which toInt truncates to 34 px.
     */
    private val widthScreen: Int by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * The adapter holds this same list instance, so it must be mutated in place and then notified,
     * never reassigned.
     */
    private val datas = mutableListOf<CatuserRepertory>()
    private var adapter = NYCatSendAnchorAdapter(datas)
    /**
     * -1 means nothing is selected. The value is kept across reloads as a plain index, not as an
     * item id.
     */
    private var selectedPos = -1
    private var selectedItem: CatuserRepertory? = null

    private var dialog:WebActivityDialog? = null

    /**
     * Every grid cell gets left and right insets of widthScreen × 0.0107 (1080 px gives 11 px) and
     * a top inset of 10 dp.
     */
    val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = (widthScreen * RECY_ITEM_MARGIN).toInt()
            outRect.left = (widthScreen * RECY_ITEM_MARGIN).toInt()
            outRect.top = ViewVisibilityUtil.dpToPx(context,10)
        }
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun getContentView(): Int = R.layout.dialog_cat_send_anchor

    override fun initView() {
        super.initView()
        // Registration happens here, so events only arrive while the dialog is between initView
        // and onDismiss.
        EventBus.getDefault().register(this)
        val container = findViewById<ConstraintLayout>(R.id.constrintContainer)
        // post defers the sizing until after the view is attached and laid out, so the layout
        // params it rewrites already exist.
        container.post { fitterView() }
        // A tap on the already selected item sends it. A tap on any other item clears every flag,
        // marks only that item and records it as the selection. The bounds check ignores positions
        // that no longer exist after a reload.
        adapter.setClickListener { pos ->
            if (datas.isNotEmpty() && pos >= 0 && pos < datas.size) {
                val isSelected = pos == selectedPos
                if (isSelected) {
                    sendMiaoToAnchor()
                } else {
                    if (!isSelected) {
                        for (item in datas) {
                            item.selected = false
                        }
                        datas[pos].selected = true
                        selectedItem = datas[pos]
                        selectedPos = pos
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            NYCatRuleDailog(context,"send").show()
        }
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
        // 打开获取猫咪的活动页
        findViewById<Button>(R.id.btGetCat).setOnClickListener {
            // This local roomInfo shadows the property, so this.roomInfo on the following line
            // refers to the dialog's RoomInfo. The created dialog is kept so BindPhoneEvent can
            // reach it.
            val roomInfo = ActivityInformation()
            roomInfo.activity_name = "NYCatActivity"
            roomInfo.activity_type = 2
            roomInfo.openType = 0
            roomInfo.setCurGeneration(0)
            roomInfo.setTotalGeneration(0)
            roomInfo.posterurl = "https://www.liveapp.example/appActivity/index.html#/getMiao"
            dialog = WebActivityDialog.create(activity, roomInfo, this.roomInfo, this.roomInfo.rid.toString(), true)
        }
        // 送猫咪按钮
        findViewById<Button>(R.id.btSendCat).setOnClickListener {
            sendMiaoToAnchor()

        }
        val recy = findViewById<RecyclerView>(R.id.recy)
        // Four columns per row, which the horizontal insets from decoration are sized against.
        recy.layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recy).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.recy).adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Matches the register call in initView, so no events arrive after the dialog is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: CatRefreshEvent) {
        // Reloads the list when an item was sent, including the event this dialog posts itself.
        LogUtil.log(Tag, "update >> ")
        getData()
    }

    @Subscribe
    fun onEvent(event: CatCloseEvent?) {
        if (isShowing) {
            dismiss()
        }
    }

    @Subscribe
    fun onEvent(event: BindPhoneEvent) {
        if (isShowing) {
            // Forwards only to the last web dialog opened from btGetCat, and does nothing if none
            // was opened.
            this.dialog?.bindPhoneUpdate()
        }
    }

    /**
     * A send needs a selected item with count > 0, otherwise a toast explains why. The outcome is
     * read from the raw response string rather than the parsed info: code 200 means success.
     */
    private fun sendMiaoToAnchor() {
        if (selectedItem == null) {
            ToastUtil.show(context.getString(R.string.cat_send_anchor_miao_chose))
            return
        }
        if (selectedItem != null && selectedItem!!.count > 0) {
            val param = NSRequestParams()
            selectedItem?.let {
                param.put("rid", rid)
                param.put("miao_id", it.miao_id)
            }
            val act = "https://www.liveapp.example/activity/activity_2021JiMiao/sendAssistMiao"
            HttpClient.getInstance().post(act, param, object :
                HttpCallback<BaseResultInfo?>() {
                override fun onSuccess(
                    s: Int,
                    res: String?,
                    message: String?,
                    info: BaseResultInfo?
                ) {
                    if (res != null) {
                        try {
                            val jsonObject = JSONObject(res)
                            val code = jsonObject.optInt("code")
                            // optString returns an empty string when the key is missing, and
                            // takeIf turns that into null so the string-resource fallbacks below
                            // apply.
                            val msg: String? = jsonObject.optString("message").takeIf { it.isNotEmpty() }
                            if (code == 200) {
                                // 赠送成功后通知刷新列表
                                val msg = msg ?: context.getString(R.string.cat_send_miao_success)
                                ToastUtil.show(msg)
                                EventBus.getDefault().post(CatRefreshEvent())
                            } else {
                                val msg = msg ?: context.getString(R.string.cat_send_miao_fail)
                                ToastUtil.show(msg)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val msg = message ?: context.getString(R.string.cat_send_miao_fail)
                            ToastUtil.show(msg)
                        }
                    }
                }

                override fun onFailure(s: Int, message: String?) {}
            })
        } else {
            ToastUtil.show(context.getString(R.string.cat_send_miao_not_enough))
        }
    }

    private fun fitterView() {
        val container = findViewById<ConstraintLayout>(R.id.constrintContainer)
        // If the params are not MarginLayoutParams, the safe calls skip the margins and the same
        // params are set back.
        val containerParam = container.layoutParams as? ViewGroup.MarginLayoutParams
        containerParam?.leftMargin =
            (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
        containerParam?.rightMargin =
            (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
        container.layoutParams =
            containerParam

        // ViewVisibilityUtil sets a margin on this button from the lambda. The send button below
        // gets the same treatment through the named right argument.
        ViewVisibilityUtil.fitMargin(
            findViewById<Button>(R.id.btGetCat),1,{
                (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
            }
        )
        // 按钮宽度按屏幕比例，高度按自身宽度比例
        val getCatButton = findViewById<Button>(R.id.btGetCat)
        val getCatParams = getCatButton.layoutParams
        // Width is 0.203 of the screen and height is 0.395 of that width. For 1080 px, 219.24
        // gives 219 wide and 86.5 gives 86 high.
        getCatParams.width = (widthScreen * BUTTON_WIDTH_PERCENT).toInt()
        getCatParams.height = (getCatParams.width * BUTTON_SELF_PERCENT).toInt()
        getCatButton.layoutParams = getCatParams

        ViewVisibilityUtil.fitMargin(findViewById<Button>(R.id.btSendCat),2,
            right = {
                (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
            }
        )
        val sendCatButton = findViewById<Button>(R.id.btSendCat)
        val sendCatParams = sendCatButton.layoutParams
        sendCatParams.width = (widthScreen * BUTTON_WIDTH_PERCENT).toInt()
        sendCatParams.height = (sendCatParams.width * BUTTON_SELF_PERCENT).toInt()
        sendCatButton.layoutParams = sendCatParams
    }

    /**
     * A GET with no params. A null response, data or list leaves the current list and selection
     * untouched.
     */
    private fun getData() {
        val act = "https://www.liveapp.example/activity/activity_2021JiMiao/getUserStockMiaoList"
        HttpClient.getInstance().get(
            act,
            null,
            object : HttpCallback<CatUserRepertoryResponse?>() {
                override fun onSuccess(
                    s: Int,
                    res: String?,
                    message: String?,
                    response: CatUserRepertoryResponse?
                ) {
                    LogUtil.log(Tag, response?.data?.list?.size.toString())
                    response?.data?.list?.let { setData(it) }
                }

                override fun onFailure(s: Int, message: String?) {}
            })
    }

    /**
     * Only items whose type equals "normal" are kept, and TextUtils.equals treats a null type as
     * no match. If the old selectedPos is still in range, the item now at that index is marked,
     * and it can differ from the one chosen before. If selectedPos was 3 and only 2 items return,
     * the selection resets to -1 and null.
     */
    private fun setData(data: List<CatuserRepertory>) {
        datas.clear()
        datas.addAll(data.filter {
            TextUtils.equals(it.type, "normal")
        })
        if (selectedPos >= 0 && selectedPos < datas.size) {
            datas[selectedPos].selected = true
            selectedItem = datas[selectedPos]
        } else {
            selectedPos = -1
            selectedItem = null
        }
        adapter.notifyDataSetChanged()
    }

    override fun initDatas() {
        // The first load happens here, and later loads are driven by CatRefreshEvent.
        getData()
    }

    companion object {

        const val Tag = "NYCatSendAnchorDialog >> "
        /**
         * Each of these constants is a fraction of the screen width or, for BUTTON_SELF_PERCENT,
         * of the button's own width.
         */
        const val RECY_ITEM_MARGIN = 0.0107
        const val CONTAINER_MARGIN_PERCENT = 0.032
        const val BUTTON_WIDTH_PERCENT = 0.203
        const val BUTTON_SELF_PERCENT = 0.395

        /**
         * Creates and shows a new dialog on every call.
         */
        fun show2(activity: Activity, rid: Int,roomInfo: RoomInfo) {
            NYCatSendAnchorDialog(activity, rid,roomInfo).show()
        }
    }

}
