/*
 * Shows the user's "normal" miao stock in a four-column grid and sends the chosen one to the
 * room's anchor. getData fetches the stock list and passes it to setData. setData refills the grid
 * and restores the selection by index. A send posts the chosen item. On success, the list is
 * fetched again so the counts refresh. EventBus events can also trigger a reload, close the dialog
 * or update an open rule dialog. Events only arrive between initView, which registers, and
 * onDismiss, which unregisters.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.config.AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.bean.NYBaseResponseBean
import com.ixvavel.sixninexiu.bean.NYTigerRepertoryBean
import com.ixvavel.sixninexiu.bean.RoomInfo
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.StringCallback
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.toJavaObject
import app.util.ViewUtils
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.cat.BindPhoneEvent as CatBindPhoneEvent
import com.ixvavel.sixninexiu.cat.CatCloseEvent as CatDialogCloseEvent
import com.ixvavel.sixninexiu.cat.CatRefreshEvent as CatRepertoryUpdateEvent
import com.ixvavel.sixninexiu.view.collecttiger.NYCatSendAnchorAdapter
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The constructor is private, so show2 is the only way to open the dialog. rid and
 * roomInfo.artistuid are sent with every send request.
 */
class NYCatSendAnchorDialog private constructor(val activity: Activity, val rid: Int, val roomInfo: RoomInfo
) : BaseDialog(activity) {

    /**
     * Read once, on first use. This width in pixels is the base for every proportional size in the
     * dialog.
     */
    internal val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * Holds the most recent rule dialog, so the bind-phone event can reach it. It stays null until
     * the rule icon is tapped.
     */
    private var dialog: WebActivityDialog? = null

    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // spacing around each grid item scales with the screen width
            val margin = (widthScreen * RECY_ITEM_MARGIN).toInt()
            // On a 1080 px wide screen, 1080 * 0.016 = 17.28 is truncated to 17 px on each side.
            // That leaves 34 px between neighbouring cells.
            outRect.set(margin, margin, margin, margin)
        }
    }

    private fun fitterView() {
        ViewVisibilityUtil.fitMargin(findViewById<ImageView>(R.id.btGetCat), 1, {
            (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
        })
        findViewById<ImageView>(R.id.btGetCat).apply {
            layoutParams = layoutParams.apply {
                width = (widthScreen * BUTTON_WIDTH_PERCENT).toInt()
                height = (width * BUTTON_SELF_PERCENT).toInt()
            }
        }

        ViewVisibilityUtil.fitMargin(findViewById<ImageView>(R.id.btSendCat), 2) {
            (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
        }
        findViewById<ImageView>(R.id.btSendCat).apply {
            layoutParams = layoutParams.apply {
                width = (widthScreen * BUTTON_WIDTH_PERCENT).toInt()
                height = (width * BUTTON_SELF_PERCENT).toInt()
            }
        }
    }

    /**
     * Fetches the stock list with no parameters and hands its list to setData. A null body or JSON
     * that fails to parse is dropped, so the grid keeps its previous contents. A response that
     * arrives after the dialog stops showing is also ignored.
     */
    private fun getData() {
        val params = null
        HttpClient.getInstance().get("https://www.live-host.example/activity/activity_2022JiMiao/getUserStockMiaoList", params, object : StringCallback() {
            override fun onSuccess(json: String?) {
                LogUtil.print("Tiger >> ", "get")
                if (isShowing) {
                    json?.let {
                        runCatching {
                            json.toJavaObject(NYTigerRepertoryBean::class.java)
                        }.getOrElse {
                            null
                        }?.apply {
                            setData(list)
                        }
                    }
                }
            }
        })
    }

    /**
     * Mirrors datas[selectedPos]. When nothing is chosen, the item is null and the index is -1.
     */
    private var selectedItem: CatuserRepertory? = null

    private var selectedPos = -1

    /**
     * Checks the selection before any request is made. With nothing chosen, or a count of zero or
     * less, it shows a toast and returns. Otherwise it posts rid, the item's miao_id and the
     * anchor uid. Any parsed reply has its msg shown, but only code 200 triggers a reload.
     */
    internal fun sendMiaoToAnchor() {
        if (selectedItem == null) {
            ToastUtil2.show(context.getString(R.string.cat_send_anchor_miao_chose))
            return
        } else if (selectedItem!!.count <= 0) {
            ToastUtil2.show(context.getString(R.string.cat_send_miao_not_enough))
            return
        }

        val params = NSRequestParams().apply {
            selectedItem?.apply {
                put("rid", rid)
                put("miao_id", miao_id)
                put("dstuid", roomInfo.artistuid)
            }
        }
        HttpClient.getInstance().post("https://www.live-host.example/activity/activity_2022JiMiao/sendAssistMiao", params, object : StringCallback() {
            override fun onSuccess(json: String?) {
                LogUtil.print("SendMiao >> ", "get")
                json?.let {
                    runCatching {
                        json.toJavaObject(NYBaseResponseBean::class.java)
                    }.getOrElse {
                        null
                    }?.apply {
                        ToastUtil2.show(msg)
                        // Reloading after a successful send lets the grid show the reduced count.
                        // setData then re-highlights the same index.
                        if (code == 200) {
                            getData()
                        }
                    }

                }
            }
        })
    }

    /**
     * This list is handed to the adapter and is only refilled in place with clear and addAll,
     * followed by a notify call.
     */
    private val datas = mutableListOf<CatuserRepertory>()
    private var adapter: NYCatSendAnchorAdapter = NYCatSendAnchorAdapter(datas)
    /**
     * Keeps only entries whose type is "normal". The old selection is then restored by position,
     * not by identity. For example, if selectedPos is 1 and the new list has three items, whatever
     * item is now at index 1 becomes selected. If selectedPos is 5, the index is out of range, so
     * the selection resets to -1 and null.
     */
    internal fun setData(catDatas: MutableList<CatuserRepertory>) {
        catDatas
                .filter {
                    TextUtils.equals("normal", it.type)
                }
                .apply {
                    datas.clear()
                    datas.addAll(this)
                    if (selectedPos in 0 until datas.size) {
                        datas[selectedPos].selected = true
                        selectedItem = datas[selectedPos]
                    } else {
                        selectedPos = -1
                        selectedItem = null
                    }
                    adapter.notifyDataSetChanged()
                }
    }

    /**
     * The first load starts here. Nothing is shown in the grid until the response arrives.
     */
    override fun initDatas() {
        getData()
    }

    override fun getContentView() = R.layout.dialog_cat_send_anchor

    override fun isBottomPop() = true

    override fun initView() {
        super.initView()
        // Must stay paired with the unregister in onDismiss. Without that pair, the subscriber
        // methods keep receiving events after the dialog closes.
        EventBus.getDefault().register(this)

        // A tap on the slot that is already selected sends it. A tap on any other slot only moves
        // the selection. For example, tapping 2 selects item 2, and tapping 2 again sends it.
        // Empty lists and out-of-range positions are ignored.
        adapter.setOnSelectListener { pos ->
            if (datas.isEmpty()) return@setOnSelectListener
            if (pos < 0 || pos >= datas.size) return@setOnSelectListener


            if (pos == selectedPos) {
                sendMiaoToAnchor()
            } else {
                // Clears every flag first, so only the tapped item is highlighted after the
                // notify.
                datas.forEach {
                    it.selected = false
                }
                datas[pos].selected = true
                selectedItem = datas[pos]
                selectedPos = pos
                adapter.notifyDataSetChanged()
            }
        }


        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            // Kept in the field rather than a local, so onEvent(CatBindPhoneEvent) can call
            // bindPhoneUpdate on it.
            dialog = WebActivityDialog(context, AppConfig.LIVE_COLLECT_TIGER_RULE)
            dialog!!.show()
        }
        findViewById<ImageView>(R.id.btGetCat).setOnClickListener {
            // Only closes this dialog.
            dismiss()
        }
        findViewById<ImageView>(R.id.btSendCat).setOnClickListener {
            sendMiaoToAnchor()
        }


        findViewById<RecyclerView>(R.id.recy).apply {
            // Four columns. Each cell gets the proportional margin from decoration on all sides.
            layoutManager = GridLayoutManager(this@NYCatSendAnchorDialog.context, 4)
            addItemDecoration(decoration)
        }.adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Unregisters so events stop reaching a closed dialog.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: CatRepertoryUpdateEvent) {
        LogUtil.print(Tag, "update >> ")
        // A stock-change event reloads the list. The index-based selection is then reapplied by
        // setData.
        getData()
    }

    @Subscribe
    fun onEvent(event: CatDialogCloseEvent?) {
        // Dismisses only while showing, so a close event that arrives after dismissal has no
        // effect.
        if (isShowing) {
            dismiss()
        }
    }

    @Subscribe
    fun onEvent(event: CatBindPhoneEvent) {
        if (isShowing) {
            // Forwards the update only if a rule dialog has been opened. Otherwise the field is
            // null and the call is skipped.
            dialog?.bindPhoneUpdate()
        }
    }

    companion object {
        /** 主容器占屏幕宽比例 */
        const val CONTAINER_MARGIN_PERCENT = 0.032
        /** bt 占屏幕宽比例 */
        const val BUTTON_WIDTH_PERCENT = 0.203
        /** bt 自己的比例 */
        const val BUTTON_SELF_PERCENT = 0.395
        /** recy item 占屏幕宽比例 */
        const val RECY_ITEM_MARGIN = 0.016

        const val Tag = "NYCatSendAnchorDialog >> "

        /**
         * Builds and shows a new dialog on every call. It does not reuse an existing one.
         */
        fun show2(activity: Activity, rid: Int, roomInfo: RoomInfo) {
            val dialog = NYCatSendAnchorDialog(activity, rid, roomInfo)
            dialog.show()
        }
    }
}
