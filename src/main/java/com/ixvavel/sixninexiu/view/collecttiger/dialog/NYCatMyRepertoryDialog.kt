/*
 * Shows the user's cat stock as a bottom-popping dialog: a five-column grid of items, a large
 * picture of the selected one and one action button whose image depends on it. Items come from the
 * response passed in or, when that carries no list, from a network request. setData copies them
 * into datas and picks a selection, and setCatChose marks it and updates choseType, currentPos,
 * selectedItem, the button image and the picture. The dialog registers with EventBus in initView
 * and unregisters in onDismiss, and its refresh, close and bind-phone handlers act only while it
 * is showing.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryResponse
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.cat.dialog.NYCatComposeDialog
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.cat.BindPhoneEvent as CatBindPhoneEvent
import com.ixvavel.sixninexiu.cat.CatCloseEvent as CatDialogCloseEvent
import com.ixvavel.sixninexiu.cat.CatRefreshEvent as CatRepertoryUpdateEvent
import com.ixvavel.sixninexiu.view.collecttiger.NYCatSendAnchorAdapter
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 猫库存界面
 */
class NYCatMyRepertoryDialog(
    val activity: Activity,
    val roomInfo: RoomInfo,
    val response: CatUserRepertoryResponse? = null
) : BaseDialog(activity) {

    /**
     * The TYPE_* values match the numbers setCatChose writes into choseType, although it assigns
     * the literals 0 to 3 directly.
     */
    companion object {
        const val Tag = "NYCatMyRepertoryDialog >> "

        // 库存为空时，从主播处获取
        const val TYPE_GET_FROM_ANCHOR = 0

        // 库存为空时，从好友处获取
        const val TYPE_GET_FROM_FRIEND = 1

        // 有库存时，变形
        const val TYPE_TRANSFORM = 2

        // 有库存时，赠送给好友
        const val TYPE_SEND_TO_FRIEND = 3

        // 外边距，占总体宽度的比例
        const val CONTAINER_MARGIN_PERCENT = 0.032

        // 数量相对于右侧的距离，占总体宽度
        const val NUM_RIGHT_PERCENT = 0.0454

        // 数量相对于上侧的距离，占总体宽度
        const val NUM_TOP_PERCENT = 0.0374

        // 猫图宽度，占总体宽度比例
        const val CAT_WIDTH_PERCENT = 0.4

        // 猫图高宽比例
        const val CAT_SELF_PERCENT = 1.2334

        // 获取按钮宽度，占总体宽度比例
        const val BUTTON_GET_CAT_WIDTH_PERCENT = 0.2533

        // 获取按钮宽高比
        const val BUTTON_GET_CAT_TRANSFORM_SELF_PERCENT = 0.316

        // 变形按钮宽度，占总体宽度比例
        const val BUTTON_TRANSFORM_WIDTH_PERCENT = 0.344

        // 变形按钮宽高比
        const val BUTTON_TRANSFORM_SELF_PERCENT = 0.2636

        // 列表item之间的间距，占总体宽度比例
        const val RECY_ITEM_MARGIN = 0.005
    }

    /**
     * Read from the display metrics on first access only, so it keeps the pixel width at that
     * moment.
     */
    internal val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * Backing list for the grid; setData clears and refills it in place and then notifies the
     * adapter built over it.
     */
    private val datas = mutableListOf<CatuserRepertory>()
    private var adapter =
        NYCatSendAnchorAdapter(
            datas,
            2
        )

    //0：从主播处获取  1：从好友处获取  2：变形  3：赠送给好友
    internal var choseType = -1

    // 当前选中的位置
    private var currentPos = -1

    override fun getContentView(): Int {
        return R.layout.dialog_cat_my_repertory
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    /**
     * Asks for the user's stock with no parameters and hands the reply to CatRepertoryCallback
     * together with this dialog.
     */
    private fun getData() {
        HttpClient.getInstance().request(
            "https://www.liveroom.example/activity/activity_2022JiMiao/getUserStockMiaoList", null, CatRepertoryCallback(this)
        )
    }

    /**
     * Selects one grid item and drives the preview from its count and type, for example count 0
     * with type "nine_xiu" gives choseType 0 and the get-from-anchor image, while count 3 with any
     * other type gives choseType 3 and the send-to-friend image.
     */
    private fun setCatChose(pos: Int) {

        if (datas.isNullOrEmpty()) {
            return
        }

        // Also absorbs the -1 that setData passes when no item qualifies, so nothing is selected
        // then.
        if (pos < 0 || pos >= datas.size) {
            return
        }

        var data = datas.get(pos)
        // A "conver" entry opens the compose dialog instead of being selected, so the selection
        // flags, currentPos and selectedItem stay as they were.
        if (TextUtils.equals(data.type, "conver")) {
            // 合成界面
            LogUtil.log(Tag, "进入合成界面")
            NYCatComposeDialog(context).show()
            return
        }

        // Clears every flag first so at most one item shows as selected; the loop variable shadows
        // the outer data.
        for (data in datas) {
            data.selected = false
        }

        datas.get(pos).selected = true
        selectedItem = datas.get(pos)
        currentPos = pos
        adapter.notifyDataSetChanged()

        if (data.count <= 0) {
            if (TextUtils.equals(data.type, "nine_xiu")) {
                // 0：从主播处获取
                choseType = 0
                findViewById<ImageView>(R.id.btTransform).setImageResource(R.drawable.ic_nytiger_my_get_anchor)
            } else {
                // 1：从好友处获取
                choseType = 1
                findViewById<ImageView>(R.id.btTransform).setImageResource(R.drawable.ic_nytiger_my_get_firend)
            }

            LogUtil.log(Tag, "设置灰色图片")
            // 没有猫
            data.gray_cover_url?.let {
                ImageLoader.display(
                    AppConfig.appContext, it,
                    findViewById<ImageView>(R.id.ivCat)
                )
            }

            // Returning here keeps the owned-item branch below from running for items with zero or
            // negative count.
            return
        }

        if (data.count > 0) {
            if (TextUtils.equals(data.type, "nine_xiu")) {
                // 2：变形
                choseType = 2
                findViewById<ImageView>(R.id.btTransform).setImageResource(R.drawable.ic_nytiger_my_transform)
            } else {
                // 3：赠送给好友
                choseType = 3
                findViewById<ImageView>(R.id.btTransform).setImageResource(R.drawable.ic_nytiger_my_send_firend)
            }

            // With no cover URL the previous picture stays in place.
            data.cover_url?.let {
                ImageLoader.display(
                    AppConfig.appContext,
                    it,
                    findViewById<ImageView>(R.id.ivCat)
                )
            }
        }
    }

    /**
     * A null or empty list is ignored, so the grid keeps its current items and no selection
     * changes.
     */
    fun setData(list: MutableList<CatuserRepertory>?) {

        if (list == null || list.isNullOrEmpty()) {
            return
        }

        datas.clear()
        datas.addAll(list)
        adapter.notifyDataSetChanged()

        // On first load, pick the first owned item that is not "conver". For counts [0, 2
        // (conver), 3], that is index 2. With no match, the first item that is not "conver" is
        // used.
        if (currentPos == -1) {
            var index = 0
            for (data in list) {
                if (data.count > 0 && !TextUtils.equals("conver", data.type)) {
                    currentPos = index
                    break
                }

                index++
            }

            if (currentPos == -1) {
                // indexOfFirst yields -1 when every item is "conver"; currentPos then stays -1 and
                // the next setData searches again.
                currentPos = list.indexOfFirst { !TextUtils.equals("conver", it.type) }
            }

            setCatChose(currentPos)
        } else {
            // On a refresh the same index is selected again even if the list changed, so it may
            // now point at a different item; an index past the new end is ignored by setCatChose.
            setCatChose(currentPos)
        }

    }

    /**
     * The last item setCatChose selected, null until then; setData does not clear it, so it can
     * still refer to an object from the previous list.
     */
    internal var selectedItem: CatuserRepertory? = null

    /**
     * Holds the web dialog built by showWebActivityDialog or passed to setDialog; the bind-phone
     * handler forwards to it.
     */
    private var dialog: WebActivityDialog? = null

    fun setDialog(dialog: WebActivityDialog?) {
        this.dialog = dialog
    }

    fun getDialog(): WebActivityDialog? {
        return dialog
    }

    /**
     * Builds an ActivityInformation with fixed values and webViewUrl as posterurl, and stores the
     * created dialog, replacing any earlier one; this method does not call show on it.
     */
    fun showWebActivityDialog(webViewUrl: String) {
        val animationInfor = ActivityInformation()
        animationInfor.activity_name = "NYCatActivity"
        animationInfor.activity_type = 2
        animationInfor.openType = 0
        animationInfor.curGeneration = 0
        animationInfor.totalGeneration = 0
        animationInfor.posterurl = webViewUrl

        dialog = WebActivityDialog.create(
            activity, animationInfor,
            roomInfo, roomInfo.rid.toString(), true
        )
        dialog?.setUserMiaoRepertoryIsShowing(true)
    }

    private fun test() {

        if (context == null) {
            LogUtil.log(Tag, "isDestroy : context is null")
        } else {
            LogUtil.log(Tag, "isDestroy : context is not null")
        }

        if (context is Activity) {
            LogUtil.log(Tag, "isDestroy 0 : context is activity")
            var activity = context as Activity
            if (activity.isDestroyed) {
                LogUtil.log(Tag, "isDestroy 0 : context is activity , and destroy")
            } else {
                LogUtil.log(Tag, "isDestroy 0 : context is activity , and not destroy")
            }
        } else if (context is ContextWrapper) {
            LogUtil.log(Tag, "isDestroy 1 : context is ContextWrapper")
            var contextWrapper = context as ContextWrapper
            var baseContext = contextWrapper.baseContext
            if (baseContext is Activity) {
                LogUtil.log(Tag, "isDestroy 1 : context is activity : $context")
                var activity = baseContext
                if (activity.isDestroyed || activity.isFinishing) {
                    LogUtil.log(Tag, "isDestroy 1 : context is activity , and destroy")
                } else {
                    LogUtil.log(Tag, "isDestroy 1 : context is activity , and not destroy")
                }
            }
        } else {
            LogUtil.log(Tag, "isDestroy 1 : context is not ContextWrapper")
        }
    }

    /**
     * A preloaded response wins even when its list is empty; setData then ignores the empty list
     * and no request is made, so only a missing list triggers getData.
     */
    override fun initDatas() {
        val list = response?.data?.list
        if (list == null) {
            getData()
            return
        }
        setData(list.toMutableList())
    }

    /**
     * Built with a reference to this dialog and added to the grid once in initView.
     */
    val decoration: RecyclerView.ItemDecoration = GridSpacingDecoration(this)

    override fun initView() {
        super.initView()
        // Paired with the unregister in onDismiss so the subscriber methods below stop receiving
        // events once the dialog is gone.
        EventBus.getDefault().register(this)
        adapter.setOnSelectListener { pos ->
            setCatChose(pos)
        }
        findViewById<ImageView>(R.id.ivRule).setOnClickListener(RuleClickListener(this))
        // 获取
        findViewById<ImageView>(R.id.btGetCat).setOnClickListener(GetCatClickListener(this))
        // 查看排行榜
        findViewById<ImageView>(R.id.ivRanking).setOnClickListener(RankingClickListener(this))
        findViewById<ImageView>(R.id.btTransform).setOnClickListener(TransformClickListener(this))

        // Five items per row.
        findViewById<RecyclerView>(R.id.recy).layoutManager = GridLayoutManager(context, 5)
        findViewById<RecyclerView>(R.id.recy).addItemDecoration(decoration)

        findViewById<RecyclerView>(R.id.recy).adapter = adapter
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Refetches the stock only while showing; the reply goes through setData, which keeps the
     * current index.
     */
    @Subscribe
    fun onEvent(e: CatRepertoryUpdateEvent) {
        LogUtil.log(Tag, "update >> ")

        if (!NYCatMyRepertoryDialog@ isShowing) {
            return
        }

        getData()
    }

    /**
     * Closes the dialog when a close event arrives while it is visible.
     */
    @Subscribe
    fun onEvent(e: CatDialogCloseEvent) {
        if (!NYCatMyRepertoryDialog@ isShowing) {
            return
        }
        this.dismiss()
    }

    /**
     * Passes the phone-binding update to the web dialog, if one has been created or set.
     */
    @Subscribe
    fun onEvent(e: CatBindPhoneEvent) {
        if (!NYCatMyRepertoryDialog@ isShowing) {
            return
        }

        if (dialog == null) {
            return
        }

        dialog?.bindPhoneUpdate()
    }
}
