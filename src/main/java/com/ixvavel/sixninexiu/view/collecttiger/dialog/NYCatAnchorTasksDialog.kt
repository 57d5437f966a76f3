/*
 * A bottom dialog showing an anchor's cat cover, its count and three task rows for the room in
 * roomInfo. initDatas uses the response passed in if there is one; otherwise it requests the
 * anchor tasks and hands the result to TasksFetchCallback. setResponse fills the views and
 * anchorData. The dialog registers with EventBus in initView and unregisters in onDismiss, and
 * each CatRefreshEvent in between triggers a new request.
 */
package com.ixvavel.sixninexiu.view.collecttiger.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.TextView
import app.core.AppGlobals as AppConfig
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NYCatUserTaskResponse
import com.ixvavel.sixninexiu.bean.NYCatUserTasks
import com.ixvavel.sixninexiu.bean.NYCatUserTasksAll
import com.ixvavel.sixninexiu.bean.RoomInfo
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import app.util.ViewUtils
import com.ixvavel.sixninexiu.cat.CatCountFormatter
import com.ixvavel.sixninexiu.cat.CatRefreshEvent as CatRepertoryUpdateEvent
import com.ixvavel.sixninexiu.view.collecttiger.widget.NYCatTaskItemView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NYCatAnchorTasksDialog(val activity: Activity, val roomInfo: RoomInfo,
                             val response: NYCatUserTaskResponse?) : BaseDialog(activity) {

    companion object {
        const val Tag = "NYCatTasksDialog >> "
        const val CAT_WIDTH_PERCENT = 0.4
        const val CAT_SELF_PERCENT = 1.2334
        const val NUM_RIGHT_PERCENT = 0.0454
        const val NUM_TOP_PERCENT = 0.0374
        const val BUTTON_TRANSFORM_WIDTH_PERCENT = 0.344
        const val BUTTON_TRANSFORM_SELF_PERCENT = 0.2636
        const val CONTAINER_MARGIN_PERCENT = 0.032
    }



    private val widthScreen: Int by lazy { context.resources.displayMetrics.widthPixels }

    /**
     * Holds the last response's data. It stays null until setResponse runs and is set back to null
     * when red_status is 1.
     */
    var anchorData: NYCatUserTasksAll? = null




    /**
     * The only parameter sent is the room's rid. The callback is given this dialog.
     */
    private fun getData() {
        val params = NSRequestParams().apply {
            put("rid", roomInfo.rid)
        }
        HttpClient.getInstance().request("https://www.live.example/activity/activity_2022JiMiao/getAnchorTasks", params, TasksFetchCallback(this))
    }

    /**
     * The `!!` calls throw if dialog_nycat_tasks lacks any of the three task item ids.
     */
    private fun setData(tasks: NYCatUserTasks) {
        findViewById<NYCatTaskItemView>(R.id.taskItemLive)!!.setInfo(tasks.live_mic_get)
        findViewById<NYCatTaskItemView>(R.id.taskItemGift)!!.setInfo(tasks.send_gift)
        findViewById<NYCatTaskItemView>(R.id.taskItemBang)!!.setInfo(tasks.anchor_rank)
    }

    fun setResponse(response: NYCatUserTaskResponse?) {
        anchorData = response?.data
        // A null response, null data or null count all fall to 0, which takes the gray cover and
        // disabled-button branch. For example, a count of 3 loads cover_url and sets the enabled
        // button.
        val count = response?.data?.count ?: 0
        if (count <= 0) {
            response?.data?.gray_cover_url?.run {
                ImageLoader.loadImage(AppConfig.appContext, this, findViewById(R.id.ivCat))
            }
            findViewById<ImageView>(R.id.btTransform)!!.setBackgroundResource(R.drawable.ic_nytiger_anchor_send_card_no)
        } else {
            response?.data?.cover_url?.run {
                ImageLoader.loadImage(AppConfig.appContext, this, findViewById(R.id.ivCat))
            }
            findViewById<ImageView>(R.id.btTransform)!!.setBackgroundResource(R.drawable.ic_nytiger_anchor_send_card)
        }
        CatCountFormatter.formatCount(response?.data?.count).run {
            ViewUtils.setVisible(findViewById(R.id.tvNum), first)
            findViewById<TextView>(R.id.tvNum)!!.text = second
        }
        response?.data?.tasks?.run {
            setData(this)
        }

        // red_status 1: clear the anchor data and show the disabled card button
        if (response?.data?.red_status == 1) {
            // This check runs after the count branch, so it switches the button to disabled even
            // when count is positive.
            anchorData = null
            findViewById<ImageView>(R.id.btTransform)!!.setBackgroundResource(R.drawable.ic_nytiger_anchor_send_card_no)
        }

    }

    override fun getContentView(): Int = R.layout.dialog_nycat_tasks

    override fun isBottom(): Boolean = true


    override fun initView() {
        super.initView()
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDismiss.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.ivRule)!!.setOnClickListener(RuleClickListener2(this))
        findViewById<ImageView>(R.id.ivRanking)!!.setOnClickListener(RankingClickListener2(this))
        findViewById<ImageView>(R.id.btTransform)!!.setOnClickListener(TransformClickListener2(this))
    }


    override fun initDatas() {
        super.initDatas()

        // setResponse returns Unit, never null, so getData runs only when no response was passed
        // to the constructor.
        response?.run(::setResponse) ?: getData()
    }



    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }

    /**
     * With the default EventBus thread mode, this runs on the thread that posts the event. Each
     * event starts a fresh request, and that request updates the dialog through the same callback
     * as the first load.
     */
    @Subscribe
    fun onEvent(event: CatRepertoryUpdateEvent) {
        LogUtil.log(Tag, "update >> ")
        getData()
    }
}
