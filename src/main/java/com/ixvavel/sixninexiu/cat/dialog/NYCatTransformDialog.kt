/*
 * Shows the user's cat stock in a dialog that pops from the bottom: a large cat image, a 4-column
 * grid of items to choose from, and a button that asks the server to convert the chosen item.
 * initView registers the dialog on EventBus, wires the clicks and defers the screen-relative
 * sizing; initDatas starts the first fetch. getData passes the server list to setData, which fills
 * the image and the grid, and grid clicks go through setChoseMiao, which records the choice that
 * transFormMiao then sends. A successful conversion posts CatRefreshEvent, which this dialog also
 * receives to reload, so registration must stay active until onDismiss unregisters it.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.cat.CatRefreshEvent
import com.ixvavel.sixninexiu.cat.NYCatSendAnchorAdapter
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryResponse
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.json.JSONObject

class NYCatTransformDialog(context: Context,) : BaseDialog(context) {


    /**
     * Gives each grid cell left and right spacing as a fraction of screen width, plus 11 dp above
     * it. On a 1080 px screen, 1080 * 0.0267 = 28.8, which truncates to 28 px per side.
     */
    val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.right =  (widthScreen * RECY_ITEM_MARGIN).toInt()
            outRect.left = (widthScreen * RECY_ITEM_MARGIN).toInt()
            outRect.top  = ViewVisibilityUtil.dpToPx(context,11)

        }
    }




    /**
     * Read once, on first use, at layout time. Every size computed in this class scales from this
     * value.
     */
    private val widthScreen by lazy { context.resources.displayMetrics.widthPixels }


    /**
     * The same list object is passed to the adapter. setData refills it in place and then notifies
     * the adapter rather than building a new adapter.
     */
    private val datas = mutableListOf<CatuserRepertory>()
    private var adapter = NYCatSendAnchorAdapter(datas,1)
    /**
     * A value of -1 means nothing is chosen. setChoseMiao and the reset in setData keep it in step
     * with selectedItem.
     */
    private  var chosePos = -1
    private var selectedItem:CatuserRepertory? = null

    /**
     * Sizes the container, cat area, cat image and button from screen width, so the layout scales
     * across devices. With 1080 px: margins 34 px, cat width 432 px and height 532 px, button 371
     * by 97 px.
     */
    private fun fitterView(){
        val container = findViewById<LinearLayout>(R.id.llContainer)
        // The margins are only changed when the container's params support margins.
        val params = container.layoutParams as? ViewGroup.MarginLayoutParams
        params?.leftMargin = (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
        params?.rightMargin = (widthScreen * CONTAINER_MARGIN_PERCENT).toInt()
        container.layoutParams = params


        val catContainer = findViewById<RelativeLayout>(R.id.rlCat)
        val containerParams =catContainer.layoutParams
        containerParams.width = (widthScreen * CAT_WIDTH_PERCENT).toInt()
        // Height follows width by a fixed ratio, so the cat area keeps its shape: 432 * 1.2334 =
        // 532.8, which truncates to 532.
        containerParams.height = (containerParams.width * CAT_SELF_PERCENT).toInt()
        catContainer.layoutParams = containerParams




        // The image gets the same size as its container so it fills the cat area exactly.
        val iv = findViewById<ImageView>(R.id.ivCat)
        val lp = iv.getLayoutParams()
        lp.width = (widthScreen * CAT_WIDTH_PERCENT).toInt()
        lp.height = (lp.width * CAT_SELF_PERCENT).toInt()
        iv.layoutParams = lp


        val btTransform = findViewById<Button>(R.id.btTransform)
        val btLp = btTransform.getLayoutParams()
        btLp.width = (widthScreen * BUTTON_WIDTH_PERCENT).toInt()
        btLp.height = (btLp.width * BUTTON_SELF_PERCENT).toInt()
        btTransform.layoutParams = btLp

    }

    /**
     * Fetches the stock list with a GET and no parameters. A null response or list leaves the
     * current view as it is, and onFailure does nothing, so the dialog keeps what it last showed.
     */
    private fun getData(){
        val path = "https://www.liveshow.example/activity/activity_2021JiMiao/getUserStockMiaoList"
        HttpClient.getInstance().get(path,null,object : HttpCallback<CatUserRepertoryResponse>(){
            override fun onSuccess(statusCode: Int, content: String?, message: String?, response: CatUserRepertoryResponse?) {
                val datas = response?.data?.list
                LogUtil.d(Tag,datas?.size.toString())
                response?.data?.list?.let { setData(it) }
            }

            override fun onFailure(statusCode: Int, message: String?) {

            }

        })
    }


    /**
     * Splits the server items by type. The first "nine_xiu" item drives the large image, and the
     * "normal" items fill the grid. Example: [nine_xiu, normal A, normal B] gives the image from
     * the first item and a grid of A and B; items of any other type are dropped.
     */
    private fun setData(catDatas:List<CatuserRepertory>){


        //设置喵
        val selfDatas = mutableListOf<CatuserRepertory>()
        catDatas.forEach {
            if (TextUtils.equals(it.type,"nine_xiu")){
                selfDatas.add(it)
            }
        }
        // The large image is only replaced when nothing is chosen, so a reload does not overwrite
        // the cover that setChoseMiao showed. A count above zero shows the colored cover; zero or
        // less shows the gray one.
        if (!selfDatas.isNullOrEmpty() && chosePos == -1){
            val catSelfData = selfDatas[0]
            if (catSelfData.count > 0){
                val iv = findViewById<ImageView>(R.id.ivCat)
                catSelfData.cover_url?.let {
                    ImageLoader.load(
                        ZalvoTiaApplication.appContext,
                        it,
                        iv
                    )
                }
            }else{
                val iv = findViewById<ImageView>(R.id.ivCat)
                catSelfData.gray_cover_url?.let {
                    ImageLoader.load(ZalvoTiaApplication.appContext,
                        it,
                        iv
                    )
                }
            }
        }
        val twquipDatas = mutableListOf<CatuserRepertory>()
        catDatas.forEach {
            if (TextUtils.equals(it.type,"normal")){
                twquipDatas.add(it)
            }
        }
        datas.clear()
        datas.addAll(twquipDatas)
        adapter.notifyDataSetChanged()
        // This re-applies the selection after a reload, because the new items arrive without the
        // selected flag. If the list got shorter and the old index is out of range, the selection
        // is cleared.
        if (chosePos >= datas.size){
            chosePos = -1
            selectedItem = null
        }
        if (chosePos != -1){
            setChoseMiao(chosePos)
        }
    }

    /**
     * Does nothing until an item is chosen, then posts that item's miao_id.
     */
    private fun transFormMiao(){
        if (selectedItem == null)return

        val params = NSRequestParams()
        params.put("miao_id", selectedItem?.miao_id)
        HttpClient.getInstance().post("https://www.liveshow.example/activity/activity_2021JiMiao/converMiao", params,object : HttpCallback<BaseResultInfo>(){
            override fun onSuccess(statusCode: Int, content: String?, message: String?, response: BaseResultInfo?) {
                // The raw body content is parsed rather than response. Code 200 counts as success.
                if (content == null)return
                try {
                    val json = JSONObject(content)
                    val code = json.optInt("code")
                    // An empty or missing message falls back to the success string.
                    val message = json.optString("message").ifEmpty { context.getString(R.string.cat_send_transform_success) }
                    if (code == 200){
                        ToastUtil.show(message)
                        val event = CatRefreshEvent()
                        // The event reaches this dialog's own onEvent as well as any other
                        // registered subscribers, which reloads the list.
                        EventBus.getDefault().post(event)
                    }else{
                        val message1 = json.optString("message").ifEmpty { context.getString(R.string.cat_send_transform_fail) }
                        ToastUtil.show(message1)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // If parsing throws, the callback's message is shown, or the fail string when it
                    // is null.
                    ToastUtil.show(message ?: context.getString(R.string.cat_send_transform_fail))
                }
            }

            override fun onFailure(statusCode: Int, message: String?) {

            }

        })
    }


    /**
     * Loads the list once at start. Later reloads arrive through onEvent.
     */
    override fun initDatas() {
        getData()
    }


    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        // Deferred with post, so sizing runs after the container is attached and its layout params
        // exist.
        findViewById<LinearLayout>(R.id.llContainer).post {
            fitterView()
        }
        adapter.setClickListener {
            setChoseMiao(it)
        }
        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            val dailog = NYCatRuleDailog(context,"user")
            dailog.show()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }

        findViewById<Button>(R.id.btTransform).setOnClickListener {
            transFormMiao()
        }

        // Four columns, with spacing from decoration.
        findViewById<RecyclerView>(R.id.recy).layoutManager = GridLayoutManager(context,4)
        findViewById<RecyclerView>(R.id.recy).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.recy).adapter = adapter

    }



    /**
     * Invalid positions are ignored; with 3 items, position 2 is accepted and position 3 is not.
     * Every flag is cleared before one is set, so at most one item shows as selected. The chosen
     * cover then replaces the large image.
     */
    private fun setChoseMiao(pos:Int){

        if (datas.isNullOrEmpty() || pos < 0 || pos >= datas.size)return
        datas.forEach {
            it.selected = false
        }
        datas[pos].selected = true
        selectedItem = datas[pos]
        chosePos = pos
        adapter.notifyDataSetChanged()
        datas[pos].cover_url?.let {
            ImageLoader.load(
                ZalvoTiaApplication.appContext,
                it,
                findViewById<ImageView>(R.id.ivCat)
            )
        }
        val btn_transform =findViewById<Button>(R.id.btTransform)
        btn_transform?.text = "${context.getString(R.string.cat_transform_transfor)}"

    }

    /**
     * Balances the register call in initView. Without it, the bus would keep delivering events to
     * a dismissed dialog.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }


    /**
     * With no thread mode given, EventBus delivers on the posting thread. Each event triggers a
     * full reload through getData.
     */
    @Subscribe
    public fun onEvent(event:CatRefreshEvent){
        LogUtil.d(Tag,"update >> ")
        getData()
    }




    override fun getContentView(): Int  = R.layout.dialog_cat_transform



    /**
     * The *_PERCENT values used in fitterView and decoration are fractions of screen width.
     * CAT_SELF_PERCENT and BUTTON_SELF_PERCENT are height-to-width ratios instead.
     */
    companion object{
        const val Tag = "NYCatTransformDialog >> "
        const val CAT_SELF_PERCENT = 1.2334
        const val CAT_WIDTH_PERCENT = 0.4
        const val RECY_ITEM_MARGIN = 0.0267
        const val NUM_RIGHT_PERCENT = 0.0454
        const val CONTAINER_MARGIN_PERCENT = 0.032
        const val BUTTON_WIDTH_PERCENT = 0.344
        const val BUTTON_SELF_PERCENT = 0.2636
        const val NUM_TOP_PERCENT = 0.0374

    }

    override fun isBottomPop() = true


}
