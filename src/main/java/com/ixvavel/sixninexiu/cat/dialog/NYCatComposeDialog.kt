/*
 * Bottom-sheet dialog that shows a user's eight cat items, lets them compose when the server
 * allows it, then lets them open a red packet for a money award. Data comes either from the
 * response passed to the constructor or from a GET request. setData then picks one of three panels
 * (compose, composed, opened) from status_info.is_draw and from the is_conver flag of the first
 * "conver" entry. Pressing the compose button posts a request, keeps its desc and tip in fields,
 * plays the compose SVGA animation and switches to the composed panel when it finishes. Tapping
 * that panel requests the award, stores money and plays the opening animation with the amount
 * drawn in, while fitterView sizes every panel and item from the screen width.
 */
package com.ixvavel.sixninexiu.cat.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.cat.CatRefreshEvent
import app.pass.view.SvgaCallbackAdapter as CatSvgCallback
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryData
import com.ixvavel.sixninexiu.cat.bean.CatUserRepertoryResponse
import com.ixvavel.sixninexiu.cat.bean.CatuserRepertory
import com.ixvavel.sixninexiu.cat.widget.NYCatTransformItemView
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.SvgaCacheManager
import com.ixvavel.sixninexiu.common.util.ToastUtil
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 合成 miao
 */
class NYCatComposeDialog(context: Context, val response: CatUserRepertoryResponse? = null) : BaseDialog(context) {
    /**
     * In fitterView the *_PERCENT ratios are fractions of screen width, and the *_SELF_* ratios
     * are height-to-width factors applied to a width already computed from the screen.
     */
    companion object {
        const val Tag = "NYCatTransformDialog >> "

        const val ITEM_MARGIN = 0.0504

        const val ITEM_SELF_PERCENT_SEC = 1.238
        const val ITEM_WIDTH_PERCENT_SEC = 0.1512

        const val IV_TRANSFORM_PERCENT = 0.304

        const val CONTAINER_MARGIN_PERCENT = 0.032
        const val CONTAINER_WIDTH_PERCENT = 0.8064
        const val CONTAINER_BG_SELF_PERCENT = 0.9732

        /**
         * Values of is_conver on the first conver entry. setData copies it into
         * current_conver_status, and the compose button acts only on CONVER_CAN_COMPOST.
         */
        const val CONVER_CAN_NOT_COMPOST = 0
        const val CONVER_CAN_COMPOST = 1
        const val CONVER_ALREADY_COMPOST = 2

    }

    private var catDataTemp: CatUserRepertoryData? = null
    /**
     * A response passed to the constructor is used as-is when it carries data, which saves a
     * request. Otherwise, or if its data is null, getData fetches the list and calls setData from
     * its success callback.
     */
    override fun initDatas() {
        if (response != null) {
            val data: CatUserRepertoryData? = response.data
            if (data != null) {
                setData(data)
                return
            }
        }
        getData()
    }

    /**
     * Stays -1 until setData finds a conver entry. A list without one, or the is_draw branch,
     * leaves the last value in place, and the compose click does nothing unless the value is 1.
     */
    private var current_conver_status = -1//当前猫 合成 状态
    override fun initView() {
        super.initView()
        // This order decides which view shows which item, because setComposeData binds the n-th
        // normal item to the n-th entry here. So item index 2 goes to miaoFive and index 6 to
        // miaoThree, regardless of the id names.
        catViewLists.add(findViewById(R.id.miaoFirst))
        catViewLists.add(findViewById(R.id.miaoSecond))

        catViewLists.add(findViewById(R.id.miaoFive))
        catViewLists.add(findViewById(R.id.miaoSix))

        catViewLists.add(findViewById(R.id.miaoSeveen))
        catViewLists.add(findViewById(R.id.miaoEight))

        catViewLists.add(findViewById(R.id.miaoThree))
        catViewLists.add(findViewById(R.id.miaoFour))

        val llContainer: LinearLayout = findViewById(R.id.llContainer)
        // Sizing is posted to the container, so it runs later on the UI thread after initView
        // returns, not during this setup call.
        llContainer.post {
            fitterView()
        }

        findViewById<ImageView>(R.id.ivRule).setOnClickListener {
            NYCatRuleDailog(context, "user").show()
        }


        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }


        // The click is ignored unless the last setData saw status 1. For status 0, and for lists
        // with no conver entry, isClickable is also cleared.
        findViewById<Button>(R.id.btTransfrom).setOnClickListener {
            if (current_conver_status == CONVER_CAN_COMPOST) {
                composeMiao()
            }
        }


        // The compose animation hides this image. setComploseAlreadyViewVisible shows it again,
        // either after that animation ends or when setData sees status 2.
        findViewById<ImageView>(R.id.ivComposeAlready).setOnClickListener {
            openMiaoRedPackage()
        }

    }


    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }


    private val widthScreen: Int by lazy {
        context.resources.displayMetrics.widthPixels
    }

    /**
     * Every size is a fraction of screen width, and each height is derived from the width just
     * computed. On a 1080 px wide screen, rlBottom becomes 1010 x 1087, rlComposeReal 824 x 1041,
     * ivBg 870 x 846, the button 328 square and each item 163 x 201, with a 54 px extra margin.
     */
    private fun fitterView() {

        val activity_cat_transform_end_bottom: RelativeLayout = findViewById(R.id.rlBottom)
        val params: ViewGroup.LayoutParams = activity_cat_transform_end_bottom.layoutParams
        params.width = (widthScreen * 0.936).toInt()
        params.height = (params.width * 1.077).toInt()
        activity_cat_transform_end_bottom.layoutParams = params

        val rlComposeReal: RelativeLayout = findViewById(R.id.rlComposeReal)
        val paramsComposeReal: ViewGroup.LayoutParams = rlComposeReal.layoutParams
        paramsComposeReal.width = (widthScreen * 0.7632).toInt()
        paramsComposeReal.height = (paramsComposeReal.width * 1.264).toInt()
        rlComposeReal.layoutParams = paramsComposeReal

        // container宽度

        val ivBg: ImageView = findViewById(R.id.ivBg)
        val params2Bg: ViewGroup.LayoutParams = ivBg.layoutParams
        params2Bg.width = (widthScreen * CONTAINER_WIDTH_PERCENT).toInt()
        params2Bg.height = (params2Bg.width * CONTAINER_BG_SELF_PERCENT).toInt()
        ivBg.layoutParams = params2Bg

        val params3Bt: ViewGroup.LayoutParams = findViewById<Button>(R.id.btTransfrom).layoutParams
        params3Bt.width = (widthScreen * IV_TRANSFORM_PERCENT).toInt()
        params3Bt.height = (params3Bt.width * 1).toInt()
        findViewById<Button>(R.id.btTransfrom).layoutParams = params3Bt


        // This value is used as a margin, not as a half width. 0.0504 of screen width is passed to
        // setMargin with argument 1 for miaoSecond and miaoFour, and set as the top margin of
        // miaoSix and miaoEight.
        val halfWidthItem = widthScreen * ITEM_MARGIN

        ViewVisibilityUtil.setMargin(findViewById<NYCatTransformItemView>(R.id.miaoSecond), 1, {
            halfWidthItem.toInt()
        })


        ViewVisibilityUtil.setMargin(findViewById<NYCatTransformItemView>(R.id.miaoFour), 1, {
            halfWidthItem.toInt()
        })

        findViewById<NYCatTransformItemView>(R.id.miaoSix).apply {
            val marginParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            marginParams?.topMargin = halfWidthItem.toInt()
            this.layoutParams = marginParams
        }

        findViewById<NYCatTransformItemView>(R.id.miaoEight).apply {
            val marginParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            marginParams?.topMargin = halfWidthItem.toInt()
            this.layoutParams = marginParams
        }

        if (catViewLists.isEmpty()) {
            return
        }

        catViewLists.forEach {
            val params: ViewGroup.LayoutParams = it.layoutParams
            params.width = (widthScreen * ITEM_WIDTH_PERCENT_SEC).toInt()
            params.height = (params.width * ITEM_SELF_PERCENT_SEC).toInt()
            it.layoutParams = params
        }

    }

    /**
     * Fetches the user's stock list. On success it logs the list size and calls setData only when
     * both the response and its data are non-null, so a reply without data changes nothing on
     * screen.
     */
    private fun getData() {
        HttpClient.getInstance().get("https://www.live-host.example/activity/activity_2021JiMiao/getUserStockMiaoList", null, object : HttpCallback<CatUserRepertoryResponse>() {

            override fun onSuccess(statusCode: Int, content: String?, message: String?, data: CatUserRepertoryResponse?) {
                LogUtil.d(Tag, data?.data?.list?.size.toString())
                data?.run {
                    this.data?.run {
                        setData(this)
                    }
                }
            }

            override fun onFailure(statusCode: Int, message: String?) {

            }
        })
    }

    /**
     * Holds only the normal-type items from the last setComposeData call, and is cleared and
     * refilled on every call.
     */
    private val datas = mutableListOf<CatuserRepertory>()
    private val catViewLists = mutableListOf<NYCatTransformItemView>()

    /**
     * Set from the compose response and read when the compose animation finishes. optString gives
     * empty text, not null, for a missing key.
     */
    private var desc: String? = null
    private var tip: String? = null
    /**
     * The raw body is parsed here instead of the typed result. Only code 200 with a data object
     * moves on: desc and tip are stored first because the compose animation's finish callback
     * reads them, then CatRefreshEvent is posted and the animation starts. A missing code reads as
     * 0 and, like any non-200 code, shows the server message or the fallback string, while code
     * 200 without data does nothing.
     */
    private fun composeMiao() {

        val params = NSRequestParams()
        HttpClient.getInstance().post("https://www.live-host.example/activity/activity_2021JiMiao/getMiaoStar", params, object : HttpCallback<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, content: String?, message: String?, data: BaseResultInfo?) {

                if (content != null) {
                    try {
                        val jsonObject = JSONObject(content)
                        val code = jsonObject.optInt("code")
                        val message = jsonObject.optString("message").takeIf { it.isNotEmpty() }
                        if (code == 200) {
                            val data = jsonObject.optJSONObject("data")
                            if (data != null) {
                                desc = data.optString("desc")
                                tip = data.optString("tip")
                                EventBus.getDefault().post(CatRefreshEvent())
                                startSvgCompose()
                            }
                        } else {
                            ToastUtil.show(message
                                    ?: context.getString(R.string.cat_compose_fail))
                        }
                    } catch (e: Exception) {
                        // The JSON message is declared inside try, so message here is the callback
                        // parameter, and the string resource is used when that parameter is null.
                        e.printStackTrace()
                        ToastUtil.show(message
                                ?: context.getString(R.string.cat_compose_fail))
                    }

                }
            }

            override fun onFailure(statusCode: Int, message: String?) {

            }
        })
    }

    /**
     * Parses the reply the same way as composeMiao. With code 200 and data, money is stored before
     * startSvgOpenPackage runs, because that method draws it into the animation. Non-200 codes and
     * parse errors show a toast with the open-package fallback string.
     */
    private fun openMiaoRedPackage() {

        HttpClient.getInstance().get("https://www.live-host.example/activity/activity_2021JiMiao/getRedPackageAward", null, object : HttpCallback<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, content: String?, message: String?, data: BaseResultInfo?) {

                if (content != null) {
                    try {
                        val jsonObject = JSONObject(content)
                        val code = jsonObject.optInt("code")
                        val message = jsonObject.optString("message").takeIf { it.isNotEmpty() }
                        if (code == 200) {
                            val data = jsonObject.optJSONObject("data")
                            if (data != null) {
                                money = data.optInt("money")
                                startSvgOpenPackage()
                            }
                        } else {
                            ToastUtil.show(message
                                    ?: context.getString(R.string.cat_open_red_package_fail))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.show(message
                                ?: context.getString(R.string.cat_open_red_package_fail))
                    }

                }
            }

            override fun onFailure(statusCode: Int, message: String?) {

            }
        })
    }

    /**
     * Award amount, which stays 0 until a successful award reply, and a missing money key also
     * reads as 0.
     */
    private var money = 0

    /**
     * Shows the composed panel with ivComposeAlready as its tap target, and hides the compose
     * panel, the open panel and the compose animation view. It writes tip into tvMiaoResult and
     * desc into tvMiaoInfo. It is reached from setData for status 2 and from the compose
     * animation's finish callback, and the stream it looks up at the end is closed without being
     * read.
     */
    private fun setComploseAlreadyViewVisible(desc: String?, tip: String?) {

        ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlCompose), false)
        ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeAlready), true)
        ViewVisibilityUtil.setVisible(findViewById<ImageView>(R.id.ivComposeAlready), true)

        ViewVisibilityUtil.setVisible(findViewById<SVGAImageView>(R.id.svgIvCompose), false)

        ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeOpen), false)

        ViewVisibilityUtil.setVisible(findViewById<TextView>(R.id.tvMiaoResult), true)
        findViewById<TextView>(R.id.tvMiaoResult).text = tip ?: ""
        findViewById<TextView>(R.id.tvMiaoInfo).text = desc ?: ""

        // 预先缓存开红包动画
        SvgaCacheManager.Companion.getInstance().getSvgaStream("https://img.live-host.example/resource/mobile/activity/cat2021/", "nycat_open_package.svga")?.close()
    }

    /**
     * Binds only "normal" items, and only when their count equals the number of item views, which
     * is eight. With seven or nine normal items no view is updated and each keeps what it showed
     * before. It then shows the compose panel, hides the other two, and makes tvMiaoResult
     * invisible, so it still takes layout space.
     */
    private fun setComposeData(list: List<CatuserRepertory>) {

        val filter = list.filter {
            return@filter TextUtils.equals(it.type, "normal")
        }
        datas.clear()
        datas.addAll(filter)
        if (datas.isNotEmpty() && datas.size == catViewLists.size) {
            datas.forEachIndexed { index, catuserRepertory ->
                catViewLists[index].setCatCoverData(catuserRepertory)
            }
        }

        findViewById<TextView>(R.id.tvMiaoResult).visibility = View.INVISIBLE


        ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlCompose), true)
        ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeAlready), false)
        ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeOpen), false)
    }

    /**
     * A null or empty list returns after storing catDataTemp and changes nothing on screen. If
     * is_draw is 1, the opened panel with the stored money is shown whatever the compose state. A
     * list with no conver entry disables the button and returns before any item is bound;
     * otherwise the first conver entry's is_conver picks the state. For example, is_draw 0 with
     * is_conver 1 enables the button, binds the items and opens and closes the compose animation
     * stream.
     */
    private fun setData(data: CatUserRepertoryData) {

        catDataTemp = data

        data.list?.let {
            if (it.isEmpty()) {
                return
            }

            findViewById<TextView>(R.id.tvMiaoTitle).text = data.status_info?.title ?: ""
            findViewById<TextView>(R.id.tvMiaoInfo).text = data.status_info?.desc ?: ""


            if (data.status_info?.is_draw == 1) {
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlCompose), false)
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeAlready), false)
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeOpen), true)
                ViewVisibilityUtil.setVisible(findViewById<LinearLayout>(R.id.llComposeOpen), true)

                ViewVisibilityUtil.setVisible(findViewById<SVGAImageView>(R.id.svgIvOpen), false)

                findViewById<TextView>(R.id.tvMiaoResult).visibility = View.INVISIBLE

                findViewById<TextView>(R.id.tvComposeResult).text = data.status_info.money.toString()
                return
            }

            val filter = it.filter {
                return@filter TextUtils.equals(it.type, "conver")
            }
            //合成按钮是否可用
            if (filter.isEmpty()) {
                findViewById<Button>(R.id.btTransfrom).isClickable = false
                findViewById<Button>(R.id.btTransfrom).setBackgroundResource(R.drawable.ic_nycat_transform_can_not)
                return
            }

            //0不能合成，1可以合成，2合成完成
            val statusConver = filter[0].is_conver
            current_conver_status = statusConver
            // Any other value leaves the panels and the button as they were, though
            // current_conver_status still takes that value.
            when (statusConver) {
                CONVER_CAN_NOT_COMPOST -> {//不能合成
                    findViewById<Button>(R.id.btTransfrom).isClickable = false
                    findViewById<Button>(R.id.btTransfrom).setBackgroundResource(R.drawable.ic_nycat_transform_can_not)
                    setComposeData(it)
                }
                CONVER_CAN_COMPOST -> {//可以合成
                    findViewById<Button>(R.id.btTransfrom).isClickable = true
                    findViewById<Button>(R.id.btTransfrom).setBackgroundResource(R.drawable.ic_nycat_transform_can)

                    setComposeData(it)
                    SvgaCacheManager.Companion.getInstance().getSvgaStream("https://img.live-host.example/resource/mobile/activity/cat2021/", "nycat_compose.svga")?.close()
                }
                CONVER_ALREADY_COMPOST -> {//已合成
                    setComploseAlreadyViewVisible(data.status_info?.desc, data.status_info?.tip)
                }
                else -> {}
            }

        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_cat_transform_end
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    private val SvgTag = "SvgTag >> "
    /**
     * One parser serves both animations, and it is created the first time either animation is
     * requested.
     */
    private val parser: SVGAParser by lazy {
        SVGAParser(context)
    }

    /**
     * Parses the open-package animation from the stream that the cache lookup returns, or from the
     * full URL when the lookup gives null. onComplete switches to the open panel with the summary
     * row hidden, draws money in 35-size text into the img_296 slot and plays the animation. Parse
     * errors are only logged, so the composed panel stays on screen.
     */
    private fun startSvgOpenPackage() {
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeAlready), false)
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeOpen), true)
                ViewVisibilityUtil.setVisible(findViewById<LinearLayout>(R.id.llComposeOpen), false)
                findViewById<TextView>(R.id.tvMiaoResult).visibility = View.INVISIBLE

                ViewVisibilityUtil.setVisible(findViewById<SVGAImageView>(R.id.svgIvOpen), true)

                val textDrawer = SVGADynamicEntity()
                val textPaint = TextPaint()
                textPaint.textSize = 35f
                textPaint.color = context.resources.getColor(R.color.color_f4d6ad)
                textDrawer.setDynamicText(money.toString(), textPaint, "img_296")
                LogUtil.d(SvgTag, "onComplete")
                findViewById<SVGAImageView>(R.id.svgIvOpen).setVideoItem(videoItem, textDrawer)
                findViewById<SVGAImageView>(R.id.svgIvOpen).startAnimation()
            }

            override fun onError() {
                LogUtil.d(SvgTag, "onError")
            }
        }

        // 有缓存时从本地读取，否则从网络加载
        val inputStream = SvgaCacheManager.Companion.getInstance().getSvgaStream("https://img.live-host.example/resource/mobile/activity/cat2021/", "nycat_open_package.svga")
        if (inputStream == null) {
            val URL = URL("https://img.live-host.example/resource/mobile/activity/cat2021/" + "nycat_open_package.svga")
            parser.parse(URL, callback)
        } else {
            parser.parse(inputStream, "nycat_open_package.svga", callback, true)
        }

        // The finish callback is attached to the view itself, apart from parsing. When playback
        // ends it only hides tvMiaoResult.
        findViewById<SVGAImageView>(R.id.svgIvOpen).setCallback(object : CatSvgCallback() {
            override fun onFinished() {
                findViewById<TextView>(R.id.tvMiaoResult).visibility = View.INVISIBLE

                LogUtil.d(SvgTag, "onFinished")
            }
        })

    }

    /**
     * Loads the compose animation the same way as startSvgOpenPackage. onComplete hides the
     * compose panel and shows the composed panel with its tap image hidden, so the award cannot be
     * requested while the animation plays.
     */
    private fun startSvgCompose() {
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlCompose), false)
                ViewVisibilityUtil.setVisible(findViewById<RelativeLayout>(R.id.rlComposeAlready), true)
                ViewVisibilityUtil.setVisible(findViewById<ImageView>(R.id.ivComposeAlready), false)

                ViewVisibilityUtil.setVisible(findViewById<SVGAImageView>(R.id.svgIvCompose), true)

                LogUtil.d(SvgTag, "onComplete")
                val drawable = SVGADrawable(videoItem)
                findViewById<SVGAImageView>(R.id.svgIvCompose).setImageDrawable(drawable)
                findViewById<SVGAImageView>(R.id.svgIvCompose).startAnimation()
            }

            override fun onError() {
                LogUtil.d(SvgTag, "onError")
            }
        }

        // 有缓存时从本地读取，否则从网络加载
        val inputStream = SvgaCacheManager.Companion.getInstance().getSvgaStream("https://img.live-host.example/resource/mobile/activity/cat2021/", "nycat_compose.svga")
        if (inputStream == null) {
            val URL = URL("https://img.live-host.example/resource/mobile/activity/cat2021/" + "nycat_compose.svga")
            parser.parse(URL, callback)
        } else {
            parser.parse(inputStream, "nycat_compose.svga", callback, true)
        }
        // When playback ends, a success toast shows and setComploseAlreadyViewVisible reveals the
        // tap image, using the desc and tip that composeMiao stored before starting this
        // animation.
        findViewById<SVGAImageView>(R.id.svgIvCompose).setCallback(object : CatSvgCallback() {
            override fun onFinished() {
                LogUtil.d(SvgTag, "onFinished")
                ToastUtil.show(context.getString(R.string.cat_compose_success))
                setComploseAlreadyViewVisible(desc, tip)
            }
        })
    }

}
