/*
 * Shows the user's stock of cats as a bottom dialog with a 5-column grid, a large image of the
 * chosen cat and one action button whose meaning depends on the chosen entry. The list comes from
 * the constructor's preloaded response or from an HTTP GET. setData copies it into datas and picks
 * a position, and setCatChose marks that entry, sets choseType, the button text and the image. The
 * button's click listener branches on choseType. EventBus is registered in initView and
 * unregistered in onDismiss, and refresh events re-run the fetch while the dialog is showing.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.app.Activity
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.cat.BindPhoneEvent
import com.ixvavel.sixninexiu.cat.CatCloseEvent
import com.ixvavel.sixninexiu.cat.CatRefreshEvent
import com.ixvavel.sixninexiu.cat.NYCatChoseActivity
import com.ixvavel.sixninexiu.cat.NYCatFriendSendDialog
import com.ixvavel.sixninexiu.cat.NYCatSendAnchorAdapter
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryResponse
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NYCatMyRepertoryDialog(
    val activity: Activity,
    val roomInfo: RoomInfo,
    val response: CatUserRepertoryResponse? = null
) : BaseDialog(activity) {

    /**
     * The TYPE_ constants are the values choseType takes. Each WIDTH_PERCENT is a fraction of the
     * screen width, and each SELF_PERCENT is a height-to-width ratio of the element itself.
     */
    companion object {
        const val Tag = "NYCatMyRepertoryDialog >> "
        const val TYPE_GET_FROM_ANCHOR = 0
        const val TYPE_GET_FROM_FRIEND = 1
        const val TYPE_TRANSFORM = 2
        const val TYPE_SEND_TO_FRIEND = 3
        /**
         * 猫的宽度占屏幕宽度的40%
         */
        const val CAT_WIDTH_PERCENT = 0.4
        /**
         * 猫高度
         */
        const val CAT_SELF_PERCENT = 1.2334
        const val NUM_TOP_PERCENT = 0.0374
        const val NUM_RIGHT_PERCENT = 0.0454

        /**
         * 转化按钮宽度
         */
        const val BUTTON_TRANSFORM_WIDTH_PERCENT = 0.344
        /**
         * 转化按钮高度
         */
        const val BUTTON_TRANSFORM_SELF_PERCENT = 0.2636

        /**
         * 召唤按钮宽度
         */
        const val BUTTON_GET_CAT_WIDTH_PERCENT = 0.2533
        /**
         * 召唤按钮高度
         */
        const val BUTTON_GET_CAT_TRANSFORM_SELF_PERCENT = 0.316


        const val CONTAINER_MARGIN_PERCENT = 0.032

        const val RECY_ITEM_MARGIN = 0.0133
    }

    override fun getContentView(): Int = R.layout.dialog_cat_my_repertory

    override fun isBottomPop(): Boolean = true

    /**
     * Read once on first use and cached, so every size in fitterView and the item decoration comes
     * from the same width.
     */
    private val widthScreen: Int by lazy { context.resources.displayMetrics.widthPixels }
    var dialog: WebActivityDialog? = null

    private fun test() {
        if (context == null) {
            LogUtil.d(Tag, "isDestroy : context is null")
        } else {
            LogUtil.d(Tag, "isDestroy : context is not null")
        }

        val contextTemp = context
        if (contextTemp is Activity) {
            LogUtil.d(Tag, "isDestroy 0 : context is activity")
            if (contextTemp.isDestroyed) {
                LogUtil.d(Tag, "isDestroy 0 : context is activity , and destroy")
            } else {
                LogUtil.d(Tag, "isDestroy 0 : context is activity , and not destroy")
            }
        } else if (contextTemp is ContextWrapper) {
            LogUtil.d(Tag, "isDestroy 1 : context is ContextWrapper")
            val contextTemp2 = contextTemp.baseContext
            if (contextTemp2 is Activity) {
                LogUtil.d(Tag, "isDestroy 1 : context is activity : $context")
                if (contextTemp2.isDestroyed || contextTemp2.isFinishing) {
                    LogUtil.d(Tag, "isDestroy 1 : context is activity , and destroy")
                } else {
                    LogUtil.d(Tag, "isDestroy 1 : context is activity , and not destroy")
                }
            }
        } else {
            LogUtil.d(Tag, "isDestroy 1 : context is not ContextWrapper")
        }
    }

    /**
     * Sizes views from the screen width. On a 1080 px screen, the container margins are 34 px, the
     * cat area is 432 px wide and 532 px high (432 × 1.2334), and the transform button is 371 × 97
     * px. Assigning layoutParams back makes each view lay out again.
     */
    private fun fitterView() {
        findViewById<RelativeLayout>(R.id.rlContainer).run {
            val layoutParames = layoutParams as? ViewGroup.MarginLayoutParams
            layoutParames?.run {
                leftMargin = (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
                rightMargin = (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
            }
            layoutParams = layoutParames
        }


        findViewById<RelativeLayout>(R.id.rlCat).run {
            val layoutParames = layoutParams
            layoutParames.apply {
                width = (widthScreen * CAT_WIDTH_PERCENT).toInt()
                height = (width * CAT_SELF_PERCENT).toInt()
            }
            layoutParams = layoutParames
        }
        findViewById<ImageView>(R.id.ivCat).run {
            val layoutParames = layoutParams
            layoutParames.apply {
                width = (widthScreen * CAT_WIDTH_PERCENT).toInt()
                height = (width * CAT_SELF_PERCENT).toInt()
            }
            layoutParams = layoutParames
        }

        findViewById<Button>(R.id.btTransform).run {
            val layoutParames = layoutParams
            layoutParames.apply {
                width = (widthScreen * BUTTON_TRANSFORM_WIDTH_PERCENT).toInt()
                height = (width * BUTTON_TRANSFORM_SELF_PERCENT).toInt()
            }
            layoutParams = layoutParames
        }
    }

    /**
     * A preloaded response with a non-null list is used without a network call. An empty preloaded
     * list reaches setData, which returns at once, so nothing is fetched and the grid stays empty.
     */
    override fun initDatas() {
        val list = response?.data?.list
        if (list != null) {
            setData(list)
        } else {
            getData()
        }
    }

    /**
     * On success with a non-null list, the result goes through setData, which keeps the current
     * position if one was already chosen.
     */
    private fun getData() {
        HttpClient.getInstance().get("https://www.live-host.example/activity/activity_2021JiMiao/getUserStockMiaoList", null as NSRequestParams?,
                object : HttpCallback<CatUserRepertoryResponse>() {
                    override fun onSuccess(code: Int, message: String?, detail: String?, response: CatUserRepertoryResponse?) {
                        LogUtil.d(Tag, "${response?.data?.list?.size}")
                        response?.data?.list?.let {
                            setData(it)
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {

                    }
                })
    }

    override fun initView() {
        super.initView()

        EventBus.getDefault().register(this)

        // Posted so that fitterView runs after the container is attached and its layoutParams
        // exist.
        findViewById<RelativeLayout>(R.id.rlContainer).post { fitterView() }

        adapter.setClickListener {
            setCatChose(it)
        }

        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            NYCatRuleDailog(context, "user").show()
        }

        findViewById<Button>(R.id.btGetCat).setOnClickListener {
            showWebActivityDialog("https://www.live-host.example/eventActivity/index.html#/getMiao")
        }

        findViewById<ImageView>(R.id.ivRanking).setOnClickListener {
            showWebActivityDialog("https://www.live-host.example/eventActivity/index.html#/ranking")
        }


        // Before any entry is chosen, choseType is -1, so no branch runs. The request flows pass 1
        // to NYCatFriendSendDialog, and the send flow passes 0.
        findViewById<Button>(R.id.btTransform).setOnClickListener {
            when (choseType) {
                TYPE_GET_FROM_ANCHOR -> {
                    LogUtil.d(Tag, "向主播索要")
                    NYCatChoseActivity.start(context, selectedItem?.miao_id?.toString(), 1, 1, roomInfo.rid.toString())
                }

                TYPE_GET_FROM_FRIEND -> {
                    LogUtil.d(Tag, "向朋友索要")
                    selectedItem?.miao_id?.let {
                        NYCatFriendSendDialog.showDialog(context, it.toString(), 1)
                    }
                }

                TYPE_TRANSFORM -> {
                    LogUtil.d(Tag, "转化")
                    NYCatTransformDialog(context).show()
                }

                TYPE_SEND_TO_FRIEND -> {
                    selectedItem?.miao_id?.let {
                        NYCatFriendSendDialog.showDialog(context, it.toString(), 0)
                    }

                    LogUtil.d(Tag, "赠送给朋友")
                }
            }
        }

        findViewById<RecyclerView>(R.id.recy).apply {
            layoutManager = GridLayoutManager(this@NYCatMyRepertoryDialog.context, 5)
        }
        findViewById<RecyclerView>(R.id.recy).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.recy).adapter = adapter
    }

    val decoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        // Every cell gets equal left and right gaps of 1.33% of the screen width (14 px at 1080
        // px) and a 12 dp top gap.
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right = (widthScreen * RECY_ITEM_MARGIN).toInt()
            outRect.left = (widthScreen * RECY_ITEM_MARGIN).toInt()
            outRect.top = ViewVisibilityUtil.dip2px(context, 12)

        }
    }

    private val datas = mutableListOf<CatuserRepertory>()
    private var adapter = NYCatSendAnchorAdapter(datas, 2)
    private var selectedItem: CatuserRepertory? = null


    /**
     * Indexes outside datas are ignored, which also covers the -1 that setData may pass. An entry
     * of type "conver" opens NYCatComposeDialog and leaves the selection unchanged. Otherwise the
     * branch comes from count and type. With a count of 0, "nine_xiu" gives TYPE_GET_FROM_ANCHOR
     * and any other type gives TYPE_GET_FROM_FRIEND, and gray_cover_url is shown. With a count
     * above 0, these give TYPE_TRANSFORM and TYPE_SEND_TO_FRIEND, and cover_url is shown.
     */
    private fun setCatChose(pos: Int) {
        if (datas.isNotEmpty() && pos >= 0 && pos < datas.size) {
            if (datas[pos].type == "conver") {
                LogUtil.d(Tag, "进入合成界面")
                NYCatComposeDialog(context).show()
                return
            }

            // Only one entry may carry selected = true, so the flags are cleared before the new
            // one is set and the adapter is redrawn.
            datas.forEach {
                it.selected = false
            }

            datas[pos].selected = true
            selectedItem = datas[pos]
            currentPos = pos

            adapter.notifyDataSetChanged()

            if (datas[pos].count <= 0) {
                if (datas[pos].type == "nine_xiu") {
                    choseType = TYPE_GET_FROM_ANCHOR
                    findViewById<Button>(R.id.btTransform).text = context.getString(R.string.cat_bt_get_from_anchor)
                } else {
                    choseType = TYPE_GET_FROM_FRIEND
                    findViewById<Button>(R.id.btTransform).text = context.getString(R.string.cat_bt_get_from_friend)
                }
                LogUtil.d(Tag, "设置灰色图片")
                datas[pos].gray_cover_url?.let {
                    ImageLoader.displayImage(ZalvoTiaApplication.appContext, it, findViewById<ImageView>(R.id.ivCat))
                }
            } else if (datas[pos].count > 0) {
                if (datas[pos].type == "nine_xiu") {
                    choseType = TYPE_TRANSFORM
                    findViewById<Button>(R.id.btTransform).text = context.getString(R.string.cat_bt_transform)
                } else {
                    choseType = TYPE_SEND_TO_FRIEND
                    findViewById<Button>(R.id.btTransform).text = context.getString(R.string.cat_bt_send_to_friend)
                }

                datas[pos].cover_url?.let {
                    ImageLoader.displayImage(ZalvoTiaApplication.appContext, it, findViewById<ImageView>(R.id.ivCat))
                }
            }


        }
    }

    /**
     * choseType of -1 means no action is chosen yet. currentPos of -1 tells setData to pick a
     * default entry.
     */
    private var choseType = -1
    private var currentPos = -1


    /**
     * A null or empty list returns early and keeps the previous data and selection.
     */
    private fun setData(catDatas: List<CatuserRepertory>?) {
        if (catDatas == null || catDatas.isEmpty()) {
            return
        }

        datas.clear()
        datas.addAll(catDatas)

        adapter.notifyDataSetChanged()

        // Only the first load picks a default. For example, with [conver count 1, A count 0, B
        // count 2], the loop skips conver and A and picks index 2.
        if (currentPos == -1) {
            // select the first owned cat that is not the compose entry
            for ((index, catuserRepertory) in catDatas.withIndex()) {
                if (catuserRepertory.count > 0 && "conver" != catuserRepertory.type) {
                    currentPos = index
                    break
                }
            }

            // No owned cat outside the compose entry, so the first entry that is not the compose
            // entry is chosen even with a count of 0.
            if (currentPos == -1) {
                // Returns -1 if every entry is "conver", and setCatChose then ignores it.
                currentPos = catDatas.indexOfFirst { "conver" != it.type }
            }

            setCatChose(currentPos)
        } else {
            // On a refetch, the same index is chosen again in the new list, and it is skipped if
            // the new list has become shorter.
            setCatChose(currentPos)
        }

    }

    @Subscribe
    fun onEvent(event: CatRefreshEvent) {
        LogUtil.d(Tag, "update >> ")
        if (!isShowing) {
            return
        }
        getData()
    }

    @Subscribe
    fun onEvent(event: CatCloseEvent) {
        if (isShowing) {
            dismiss()
        }
    }

    @Subscribe
    fun onEvent(event: BindPhoneEvent) {
        if (isShowing) {
            dialog?.bindPhoneUpdate()
        }
    }

    /**
     * Pairs with the register call in initView, so events stop arriving after the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds an ActivityInformation whose posterurl is the given page and keeps the created dialog
     * in the dialog field, which the BindPhoneEvent handler later uses.
     */
    private fun showWebActivityDialog(webViewUrl: String?) {
        val activityInformation = ActivityInformation()
        activityInformation.activity_name = "NYCatActivity"
        activityInformation.activity_type = 2
        activityInformation.openType = 0
        activityInformation.curGeneration = 0
        activityInformation.totalGeneration = 0
        activityInformation.posterurl = webViewUrl

        dialog = WebActivityDialog.create(activity, activityInformation, roomInfo, roomInfo.rid.toString(), true)
        dialog?.setUserMiaoRepertoryIsShowing(true)
    }
}
