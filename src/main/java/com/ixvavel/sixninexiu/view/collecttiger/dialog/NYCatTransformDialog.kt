/*
 * Shows two views built from the same stock list: a large preview image taken from "nine_xiu"
 * entries, and a selectable grid of "normal" entries. getData fetches the list and setData splits
 * it into those two parts. Picking a grid cell through setChoseMiao highlights it, shows its cover
 * in the preview and changes the exchange button image. The exchange button posts the chosen
 * miao_id and reloads on success. setData then re-applies the chosen index, and the same happens
 * when a refresh event arrives.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.config.AppConfig
import app.core.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.bean.NYBaseResponseBean
import com.ixvavel.sixninexiu.bean.NYTigerRepertoryBean
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.StringCallback
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.common.util.toJavaObject
import com.ixvavel.sixninexiu.cat.CatRefreshEvent as CatRepertoryUpdateEvent
import com.ixvavel.sixninexiu.view.collecttiger.NYCatSendAnchorAdapter
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NYCatTransformDialog(context: Context) : BaseDialog(context) {

    internal val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // spacing around each grid item scales with the screen width
            val margin = (widthScreen * RECY_ITEM_MARGIN).toInt()
            // On a 1080 px screen, 1080 * 0.032 = 34.56 is truncated to 34 px per side. That gives
            // 68 px between neighbouring cells.
            outRect.set(margin, margin, margin, margin)
        }
    }

    private fun getData() {
        val params = null
        // Responses that arrive once the dialog is no longer showing are ignored. Null or
        // unparsable bodies leave the preview and the grid unchanged.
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

    private val datas = mutableListOf<CatuserRepertory>()
    private var adapter = NYCatSendAnchorAdapter(datas, 1)
    private var selectedItem: CatuserRepertory? = null
    /**
     * -1 means nothing is chosen. The exchange button refuses to act while the value is -1.
     */
    private var chosePos = -1

    /**
     * Out-of-range positions are ignored. Otherwise it clears every selected flag and marks only
     * pos, recording both the item and the index. If the item's cover_url is null, the preview
     * keeps whatever image it showed before.
     */
    private fun setChoseMiao(pos: Int) {
        if (datas.isEmpty()) return
        if (pos < 0 || pos >= datas.size) return

        datas.forEach {
            it.selected = false
        }
        datas[pos].selected = true
        selectedItem = datas[pos]
        chosePos = pos
        adapter.notifyDataSetChanged()

        datas[pos].cover_url?.run {
            ImageLoader.displayImage(AppGlobals.appContext, this, findViewById<ImageView>(R.id.ivCat))
        }
        findViewById<ImageView>(R.id.btTransform).setImageResource(R.drawable.ic_nytiger_transform_bt)

    }

    /**
     * Makes two passes over the same list. The first pass only sets the preview image. The second
     * replaces the grid and restores the chosen index.
     */
    internal fun setData(catDatas: MutableList<CatuserRepertory>) {
        catDatas
                .filter {
                    TextUtils.equals("nine_xiu", it.type)
                }
                .apply {
                    // The "nine_xiu" preview is only applied while nothing is chosen, so a reload
                    // never replaces the chosen item's cover. Only the first such entry is used.
                    // With count 3 it shows cover_url; with count 0 it shows gray_cover_url.
                    if (this.isNotEmpty() && chosePos == -1) {
                        val pos = 0
                        when (get(pos).count > 0) {
                            true -> {
                                get(pos).cover_url?.also {
                                    ImageLoader.displayImage(
                                            AppGlobals.appContext,
                                            it,
                                            findViewById<ImageView>(R.id.ivCat)
                                    )
                                }
                            }
                            else -> {
                                get(pos).gray_cover_url?.also {
                                    ImageLoader.displayImage(
                                            AppGlobals.appContext,
                                            it,
                                            findViewById<ImageView>(R.id.ivCat)
                                    )
                                }
                            }
                        }
                    }
                }
        catDatas
                .filter {
                    TextUtils.equals("normal", it.type)
                }
                .run {
                    // The grid is refilled in place from the "normal" entries before the chosen
                    // index is checked against the new size.
                    datas.clear()
                    datas.addAll(this)
                    adapter.notifyDataSetChanged()
                    // The selection is restored by index after a reload. If the new list is
                    // shorter, the selection is cleared.
                    if (chosePos >= datas.size) {
                        chosePos = -1
                        selectedItem = null
                    }
                    // Re-selecting by index also redraws the preview. For example, if chosePos is
                    // 2 and the reload returns five items, setChoseMiao(2) highlights whatever is
                    // now at index 2 and shows its cover. If the reload returns two items, the
                    // selection was cleared just above and nothing is re-selected.
                    if (chosePos != -1) {
                        setChoseMiao(chosePos)
                    }
                }
    }

    override fun initDatas() {
        getData()
    }

    override fun getContentView() = R.layout.dialog_cat_transform

    override fun isBottomPop() = true

    override fun initView() {
        super.initView()
        // Paired with the unregister in onDismiss. The refresh subscriber is only active while the
        // dialog is open.
        EventBus.getDefault().register(this)

        // Taps only select. Unlike the send dialog, tapping the same cell a second time does not
        // trigger the action.
        adapter.setOnSelectListener { pos ->
            setChoseMiao(pos)
        }
        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            val dialog = WebActivityDialog(context, AppConfig.LIVE_COLLECT_TIGER_EXCHANGE_RULE)
            dialog.show()

        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.btTransform).setOnClickListener {
            // Blocks the exchange until a grid item has been chosen, and shows a toast instead.
            if (chosePos == -1) {
                ToastUtil2.show("选择不能才能兑换哟~")
            } else {
                transFormMiao()
            }
        }

        findViewById<RecyclerView>(R.id.recy).apply {
            layoutManager = GridLayoutManager(this@NYCatTransformDialog.context, 4)
            addItemDecoration(decoration)
        }.adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Stops refresh events from reaching the closed dialog.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: CatRepertoryUpdateEvent) {
        LogUtil.print(Tag, "update >> ")
        // A stock-change event reloads both the preview and the grid.
        getData()
    }

    /**
     * Returns silently when nothing is chosen. Only miao_id is posted. Any parsed reply has its
     * msg shown, and code 200 triggers a reload, which re-applies the selection at the same index.
     */
    internal fun transFormMiao() {
        selectedItem ?: return
        val params = NSRequestParams().apply {
            selectedItem?.apply {
                put("miao_id", miao_id)
            }
        }
        HttpClient.getInstance().post("https://www.live-host.example/activity/activity_2022JiMiao/converMiao", params, object : StringCallback() {
            override fun onSuccess(json: String?) {
                LogUtil.print("Transform >> ", "get")
                json?.let {
                    runCatching {
                        json.toJavaObject(NYBaseResponseBean::class.java)
                    }.getOrElse {
                        null
                    }?.apply {
                        ToastUtil2.show(msg)
                        if (code == 200) {
                            getData()
                        }
                    }

                }
            }
        })
    }

    companion object {
        /** 主容器占屏幕宽比例 */
        const val CONTAINER_MARGIN_PERCENT = 0.032
        /** cat 占屏幕宽比例 */
        const val CAT_WIDTH_PERCENT = 0.4
        /** cat 自己的比例 */
        const val CAT_SELF_PERCENT = 1.2334
        /** bt 占屏幕宽比例 */
        const val BUTTON_WIDTH_PERCENT = 0.344
        /** bt 自己的比例 */
        const val BUTTON_SELF_PERCENT = 0.2636
        /** num 占屏幕宽比例 */
        const val NUM_RIGHT_PERCENT = 0.0454
        /** num top-height 占屏幕宽比例 */
        const val NUM_TOP_PERCENT = 0.0374
        /** recy item 占屏幕宽比例 */
        const val RECY_ITEM_MARGIN = 0.032

        const val Tag = "NYCatTransformDialog >> "
    }
}
