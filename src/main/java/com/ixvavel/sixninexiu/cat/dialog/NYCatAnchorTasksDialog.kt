/*
 * Shows a bottom dialog with the anchor's cat-event progress: the cat image, a count badge, three
 * task rows and a transform button. Data comes from the constructor's response or, when that is
 * null, from a network request, and both paths end in setResponse, which fills the views and sets
 * anchorData. anchorData decides whether the button opens NYCatChoseActivity. The dialog registers
 * with EventBus in initView and unregisters in onDismiss, and each CatRefreshEvent triggers a new
 * fetch.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ActivityInformation
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.cat.CatCountFormatter
import com.ixvavel.sixninexiu.cat.CatRefreshEvent
import com.ixvavel.sixninexiu.cat.NYCatChoseActivity
import com.ixvavel.sixninexiu.cat.bean.NYCatUserTaskResponse
import com.ixvavel.sixninexiu.cat.bean.NYCatUserTasks
import com.ixvavel.sixninexiu.cat.bean.NYCatUserTasksAll
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.WebActivityDialog
import kotlinx.android.synthetic.main.dialog_nycat_tasks.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//主播版任务弹窗
class NYCatAnchorTasksDialog(
    val activity: Activity,
    val roomInfo: RoomInfo,
    val response: NYCatUserTaskResponse?
) : BaseDialog(activity) {

    companion object {
        /**
         * Every size below is a fraction of screen width. On a 1080 px screen the cat is 432 px
         * wide and 532 px tall (432 × 1.2334, truncated).
         */
        const val CAT_WIDTH_PERCENT = 0.4 // 猫宽占屏幕比 ↑↓
        const val CAT_SELF_PERCENT = 1.2334 // 猫 高/宽
        const val BUTTON_TRANSFORM_WIDTH_PERCENT = 0.344 // 转换按钮 宽占屏幕比 ↑↓
        const val BUTTON_TRANSFORM_SELF_PERCENT = 0.2636 // 转换按钮 高/宽
        const val NUM_TOP_PERCENT = 0.0374 // 数字距离猫Y 占屏幕比 ↑↓
        const val NUM_RIGHT_PERCENT = 0.0454 // 数字距离猫X 占屏幕比 ↑↓
        const val CONTAINER_MARGIN_PERCENT = 0.032 // 容器水平距离屏幕Dp 占屏幕比↑↓

        const val Tag = "NYCatTasksDialog >> "
    }

    /**
     * Lazy, so the width is read on first use inside the posted layout block and is not read
     * again.
     */
    val widthScreen by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * Gates the transform button: null makes a click do nothing. setResponse also clears it when
     * red_status is 1.
     */
    private var anchorData: NYCatUserTasksAll? = null

    /**
     * A successful reply goes through setResponse on the same path as a passed-in response.
     * onFailure is empty, so a failed request leaves the views as they were.
     */
    private fun getData() {
        HttpClient.getInstance().request(
            "https://www.liveshow.example/activity/activity_2021JiMiao/getAnchorTasks",
            null,
            object : HttpCallback<NYCatUserTaskResponse>() {
                override fun onSuccess(
                    code: Int,
                    message: String?,
                    detail: String?,
                    response: NYCatUserTaskResponse?
                ) {
                    LogUtil.debug(Tag, "${response?.data?.tasks?.live_mic_get?.diff_time}")
                    setResponse(response)
                }


                override fun onFailure(code: Int, message: String?) {

                }

            }
        )
    }

    private fun setData(tasks: NYCatUserTasks) {
        taskItemLive.setInfo(tasks.live_mic_get)
        taskItemGift.setInfo(tasks.send_gift)
        taskItemBang.setInfo(tasks.anchor_rank)

    }


    /**
     * anchorData is assigned before the branches so the click handler sees the newest data. A null
     * response, null data or null count counts as 0 and gets the gray cover, the "unget" text and
     * the darker background. Any positive count gets cover_url and the send-to-user text.
     */
    private fun setResponse(response: NYCatUserTaskResponse?) {
        anchorData = response?.data
        if ((response?.data?.count ?: 0) <= 0) {
            response?.data?.gray_cover_url?.let {
                ImageLoader.loadImage(ZalvoTiaApplication.appContext, it, ivCat)
            }
            btTransform.text = context.getString(R.string.cat_transform_unget)
            btTransform.setBackgroundResource(R.drawable.ic_nycat_bt_long_darker)
        } else {
            response?.data?.cover_url?.let {
                ImageLoader.loadImage(ZalvoTiaApplication.appContext, it, ivCat)
            }
            btTransform.text = context.getString(R.string.cat_anchor_send_user)
            btTransform.setBackgroundResource(R.drawable.ic_nycat_bt_long)
        }
        // first: whether the count badge is shown, second: the count text
        val countInfo = CatCountFormatter.formatCount(response?.data?.count)
        ViewVisibilityUtil.setVisible(tvNum, countInfo.first)
        tvNum.text = countInfo.second

        response?.data?.tasks?.let { setData(it) }
        // Runs after the count branch, so its darker background replaces the bright one. Clearing
        // anchorData disables the button even when count is above 0.
        if (response?.data?.red_status == 1) {
            anchorData = null
            btTransform.setBackgroundResource(R.drawable.ic_nycat_bt_long_darker)
        }
    }

    override fun getContentView() = R.layout.dialog_nycat_tasks

    override fun isBottom() = true
    override fun initDatas() {
        super.initDatas()
        // A non-null constructor response is shown without a request, even if its data is null.
        // Only a null response leads to getData.
        response?.let { setResponse(it) } ?: let {
            getData()
        }
    }

    override fun initView() {
        super.initView()
        // Must be balanced by the unregister in onDismiss, or the bus would keep a reference to
        // this dialog.
        EventBus.getDefault().register(this)

        // Deferred with post, so the sizes are applied after the dialog's views are laid out.
        llContainer.post {
            llContainer.layoutParams = (llContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                // With 1080 px, 1080 × 0.032 = 34.56, so each side margin is 34 px.
                leftMargin = (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
                rightMargin = (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
            }
            tvNum.layoutParams = (tvNum.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = (widthScreen * NUM_TOP_PERCENT).toInt()
            }
            ViewVisibilityUtil.setMargin(
                tvNum,
                2,
                rightMargin = { (widthScreen * NUM_RIGHT_PERCENT).toInt() }
            )
            btTransform.layoutParams = btTransform.layoutParams.apply {
                width = (widthScreen * BUTTON_TRANSFORM_WIDTH_PERCENT).toInt()
                // Height is based on the width just set, after truncation. For 1080 px the width
                // is 371 px and the height is 371 × 0.2636 ≈ 97 px.
                height = (width * BUTTON_TRANSFORM_SELF_PERCENT).toInt()
            }
            rlCat.layoutParams = rlCat.layoutParams.apply {
                width = (widthScreen * CAT_WIDTH_PERCENT).toInt()
                height = (width * CAT_SELF_PERCENT).toInt()
            }
        }


        ivRule.setOnClickListener {
            NYCatRuleDailog(context, "anchor").show()
        }
        ivPaiHang.setOnClickListener {
            val activityInfo = ActivityInformation().apply {
                activity_name = "NYCatActivity"
                activity_type = 2
                openType = 0
                curGeneration = 0
                totalGeneration = 0
                posterurl = "https://www.liveshow.example/showActivity/index.html#/ranking"
            }
            WebActivityDialog.create(activity, activityInfo, roomInfo, roomInfo.rid.toString(), true)
        }

        btTransform.setOnClickListener {
            // A click also does nothing when count is 0 or below, so the activity opens only for a
            // positive count with red_status not 1.
            if (anchorData == null) return@setOnClickListener

            if ((anchorData?.count ?: 0) > 0) {
                anchorData?.let {
                    NYCatChoseActivity.start(
                        context,
                        "${it.miao_id}",
                        classType = 0,
                        type = 0,
                        "${roomInfo.rid}"
                    )
                }


            }

        }


    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }


    /**
     * Each refresh event refetches from the network, even when the dialog was opened with a
     * passed-in response.
     */
    @Subscribe
    fun onEvent(event: CatRefreshEvent) {
        LogUtil.debug(Tag, "update >> ")
        getData()
    }

}
