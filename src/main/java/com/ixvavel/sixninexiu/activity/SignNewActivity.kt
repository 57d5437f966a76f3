/*
 * Runs a full-screen sign-in panel whose state starts as a SignInfoData passed in the intent
 * extras. That data drives a grid of daily cells, a progress bar and three cumulative reward
 * boxes. Taps are routed through onClick to network calls for signing, make-up signing, toggling
 * the reminder and opening a box. Every request is registered under this class, so onDestroy can
 * cancel any that are still running. Successful sign or box calls then call updateSignInfo, which
 * replaces signData, and refreshData redraws every view from it; pendingOpenBox holds box actions
 * until the open animation ends.
 */
package com.ixvavel.sixninexiu.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.SignNewAdapter
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.SignDataInfo
import com.ixvavel.sixninexiu.bean.SignGiftData
import com.ixvavel.sixninexiu.bean.SignInfoData
import com.ixvavel.sixninexiu.bean.SignOpenBoxInfo
import com.ixvavel.sixninexiu.bean.SignSuccessInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.SignNewDialog
import com.ixvavel.sixninexiu.view.dialog.SignSuccessDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import app.core.AppGlobals
import app.pass.view.SvgaCallbackAdapter as SVGACallback
import app.event.EventManager
import app.banner.AppPreferences
import app.fragment.ItemClickListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.DeviceInfoHelper
import app.util.GlideImageLoader
import app.util.LiveRoomRouter
import app.util.ToastUtils2
import app.util.StatusBarUtil

import kotlin.math.ceil

/**
 * Implements View.OnClickListener so that every tappable view wired up in initView is handled by
 * the single onClick dispatcher, keyed on view id.
 */
class SignNewActivity : BaseActivity(), View.OnClickListener {
    private var mSignContentRcv : RecyclerView? = null
    private var mSignAdapter : SignNewAdapter? = null
    private var signBtn : RoundTextView? = null
    private var helpBtn : View? = null
    private var signProgress : ProgressBar? = null
    private var ll_sign_remind : LinearLayout? = null
    private var iv_sign_remind : ImageView? = null
    private var iv_sign_gift_box3 : ImageView? = null
    private var iv_sign_gift_box5 : ImageView? = null
    private var iv_sign_gift_box7 : ImageView? = null
    private var iv_7gift_icon : ImageView? = null;
    private var tv_sign_gift_box3 : TextView? = null
    private var tv_sign_gift_box5 : TextView? = null
    private var tv_sign_gift_box7 : TextView? = null
    private var svg_sign_open_box : VoiceSouceSVGView? = null
    /**
     * Chain of actions to run when the open-box SVGA animation finishes; null while no animation
     * is waiting, and cleared before it is invoked.
     */
    private var pendingOpenBox : (() -> Unit)? = null
    /**
     * Current sign-in state read by every refresh and click handler; it is replaced wholesale by
     * updateSignInfo and never patched field by field, except signNotice in changeSignNotice.
     */
    private var signData : SignInfoData? = null;


    /**
     * Sizes the window before inflating the layout, then reads the extra, then runs initView and
     * refreshData in that order, because refreshData needs the views that initView finds.
     */
    override fun setContentView() {
        val window = window;
        val rootDecorView = window.decorView
        // Replaces the window's default background with a transparent one, so only the layout's
        // own drawing is visible across the full-size window set below.
        rootDecorView.setBackgroundDrawable(resources.getDrawable(R.color.transparent))
        val windowLp = window.attributes
        windowLp.width = resources.displayMetrics.widthPixels
        windowLp.height = resources.displayMetrics.heightPixels
        window.attributes = windowLp
        setContentView(R.layout.sign_new_layout)
        // With a null intent, nothing is read and signData stays null; the later methods guard
        // against that.
        if (intent != null) {
            val bundle = intent?.extras
            if (bundle != null) {
                // A missing or null "SignCellInfo" extra leaves signData null. finish() only
                // schedules closing, so initView and refreshData below still run and must tolerate
                // a null signData.
                signData =bundle.get("SignCellInfo") as SignInfoData?
                if (signData == null) {
                    finish()
                    ToastUtils2.showLong("签到信息出错！")
                }
            }else{
                finish()
                ToastUtils2.showLong("签到信息出错！")
            }
        }
        initView()
        refreshData()
        // Logs one analytics event each time the panel's content is created.
        Analytics.onEventGlobal("999270");
        // Applied after the layout is set, so gray mode covers the whole decor view, including the
        // inflated content.
        setAppTheme(window.decorView)
    }

    override fun setStatusBar() {
        StatusBarUtil.setStatusBar(this)
    }

    /**
     * Builds the day grid on an 8-span GridLayoutManager. Positions 4 and 6 take 3 spans and all
     * others take 2. So positions 0–3 fill the first row (4×2=8) and positions 4, 5, 6 fill the
     * second (3+2+3=8), giving seven cells in rows of four and three.
     */
    private  fun initSignContent(){
        val mlayoutManager = GridLayoutManager(this, 8)
        mlayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                var count = 2 //其他项占2格

                if (i == 4 || i == 6) {
                    count = 3 //第5、7项占3格
                }
                return count
            }
        })
        if (mSignContentRcv != null){
            mSignContentRcv!!.layoutManager = mlayoutManager
        }
        if (mSignContentRcv != null){
            // Each cell gets 10dp of space on its right and 8dp below it; left and top stay 0.
            mSignContentRcv!!.addItemDecoration( object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = 0
                    outRect.right = CommonUtils.dpToPx(this@SignNewActivity.applicationContext, (10).toFloat())
                    outRect.top = 0
                    outRect.bottom = CommonUtils.dpToPx(this@SignNewActivity.applicationContext, (8).toFloat())
                }
            })
        }
        // The adapter receives the gift list plus a status map keyed by the day number as a
        // string, starting at "1". The same pair is pushed again in refreshData.
        mSignAdapter = SignNewAdapter(this,signData?.signGiftInfo,signData?.list as MutableMap<String, Int>?, object: ItemClickListener{
            override fun onItemClick(position: Int, view: View?) {
                // Only positions that have a matching gift entry react. Taps on any extra grid
                // items are ignored.
                val count = if(signData != null && signData!!.signGiftInfo != null) signData!!.signGiftInfo!!.size else 0
                if(position < count){
                    val index = position + 1
                    // A position maps to the 1-based day key, e.g. position 2 reads key "3". A
                    // missing key defaults to 2, so it never opens a dialog; only status 0 offers
                    // a make-up sign for that day.
                    val itemStatus = getMapValue(signData?.list,index.toString(),2)
                    if (itemStatus == 0)showRepSignDilog(index)
                }
            }
        })
        if (mSignContentRcv != null){
            mSignContentRcv!!.adapter = mSignAdapter
        }
    }

    /**
     * Looks up the views and attaches click listeners; it must run before refreshData and before
     * any box or remind logic touches these fields.
     */
    private fun initView() {
        mSignContentRcv = findViewById(R.id.rcl_sign_content)
        initSignContent()
        val tv_sign_cycle: TextView = findViewById(R.id.tv_sign_cycle)
        // Like the check in setContentView, this only schedules closing, so the remaining lookups
        // still run with signData possibly null.
        if (signData == null || signData!!.startDate == null){
            finish();
        }
        try {
            tv_sign_cycle.text = String.format("%s - %s", signData?.startDate,signData?.endDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        helpBtn = findViewById<View>(R.id.iv_sign_help)
        signBtn = findViewById(R.id.tv_sign_btn)
        signBtn?.setOnClickListener(this)
        helpBtn?.setOnClickListener(this)
        findViewById<View>(R.id.iv_sign_close).setOnClickListener(this)
        signProgress = findViewById(R.id.signProgress)
        ll_sign_remind = findViewById(R.id.ll_sign_remind)
        iv_sign_remind = findViewById(R.id.iv_sign_remind)
        ll_sign_remind?.setOnClickListener(this)
        if(iv_sign_remind != null){
            // The reminder icon is hidden only when signNotice is exactly 0; a null signData or
            // any other value shows it. Its visibility is later read back in onClick as the
            // current reminder state.
            iv_sign_remind!!.visibility= if (signData != null && signData!!.signNotice == 0) View.GONE else View.VISIBLE
        }
        iv_sign_gift_box3 = findViewById(R.id.iv_sign_gift_box3)
        iv_sign_gift_box3?.setOnClickListener(this)
        iv_sign_gift_box5 = findViewById(R.id.iv_sign_gift_box5)
        iv_sign_gift_box5?.setOnClickListener(this)
        iv_sign_gift_box7 = findViewById(R.id.iv_sign_gift_box7)
        iv_sign_gift_box7?.setOnClickListener(this)
        iv_7gift_icon = findViewById(R.id.iv_7gift_icon)
        tv_sign_gift_box3 = findViewById(R.id.tv_sign_gift_box3)
        tv_sign_gift_box3?.setOnClickListener(this)
        tv_sign_gift_box5 = findViewById(R.id.tv_sign_gift_box5)
        tv_sign_gift_box5?.setOnClickListener(this)
        tv_sign_gift_box7 = findViewById(R.id.tv_sign_gift_box7)
        tv_sign_gift_box7?.setOnClickListener(this)
        svg_sign_open_box = findViewById(R.id.svg_sign_open_box)
        svg_sign_open_box?.setLoop(1)
    }

    /**
     * A tap that isFastDoubleClick flags as a quick repeat is dropped before dispatch. This guards
     * every button here, including the paid make-up flow and box claims.
     */
    override fun onClick(v: View?) {
        if (CommonUtils.isFastDoubleClick()) return
        when (v?.id) {
            R.id.iv_sign_close->{
                finish()
                overridePendingTransition(0, 0);
            }
            R.id.iv_sign_help->{
                showSignTipsPop()
            }
            R.id.tv_sign_btn->{
                // signStatus 1 turns the main button into a jump to the room in randRid, and the
                // panel then finishes. Any other value starts a sign-in request.
                if (signData != null && signData!!.signStatus == 1) {
                    Analytics.onEventGlobal("999272");
                    val info = AnchorInfo()
                    info.rid = (signData?.randRid ?:null).toString()
                    AppNavigator.openRoom(this,info)
                    finish()
                } else {
                    Analytics.onEventGlobal("999271");
                    signIn()
                }
            }
            R.id.ll_sign_remind->{
                // The state is read from the icon, not from signData: a visible icon sends 0 and a
                // hidden one sends 1. changeSignNotice shows the icon for any value but 0, so each
                // successful tap flips it.
                val oldStatus = if (iv_sign_remind != null && iv_sign_remind!!.visibility == View.VISIBLE) 0 else 1
                changeSignNotice(oldStatus)
            }
            // The box images only preview rewards. totalSignInfo entries 0, 1 and 2 belong to the
            // 3-, 5- and 7-day boxes. The preview is skipped when that entry's receiveStatus is 1,
            // which setBoxTextStatus labels as already claimed.
            R.id.iv_sign_gift_box3->{
                val count = signData?.totalSignInfo?.size ?: 0
                if(count > 0){
                    val statusInfo = signData?.totalSignInfo?.get(0)?.receiveStatus ?: null
                    if(statusInfo == null || statusInfo != 1)showTotalGiftPop(iv_sign_gift_box3, 3)
                }
            }
            R.id.iv_sign_gift_box5->{
                val count = signData?.totalSignInfo?.size ?: 0
                if(count > 1){
                    val statusInfo = signData?.totalSignInfo?.get(1)?.receiveStatus ?: null
                    if(statusInfo == null || statusInfo != 1)showTotalGiftPop(iv_sign_gift_box5, 5)
                }
            }
            R.id.iv_sign_gift_box7->{
                val count = signData?.totalSignInfo?.size ?: 0
                if(count > 2){
                    val statusInfo = signData?.totalSignInfo?.get(2)?.receiveStatus ?: null
                    if(statusInfo == null || statusInfo != 1 ) showTotalGiftPop(iv_sign_gift_box7, 7)
                }
            }
            // The text under a box is the claim button. It needs totalSignDays of at least 3 and a
            // receiveStatus of 2. Both views are made unclickable until the open animation ends,
            // and then level 1 is requested.
            R.id.tv_sign_gift_box3->{
                if (signData == null || signData!!.totalSignDays < 3)return
                val count = signData?.totalSignInfo?.size ?: 0
                if(count > 0){
                    val statusInfo = signData?.totalSignInfo?.get(0)?.receiveStatus ?: null
                    if(statusInfo != null && statusInfo == 2){
                        iv_sign_gift_box3?.setClickable(false)
                        tv_sign_gift_box3?.setClickable(false)
                        openBoxAnimation{
                            iv_sign_gift_box3?.setClickable(true)
                            tv_sign_gift_box3?.setClickable(true)
                            signOpenBox(1)
                        }
                    }
                }
            }
            // Same claim flow for the second box: it needs at least 5 signed days and sends level
            // 2.
            R.id.tv_sign_gift_box5->{
                if (signData == null || signData!!.totalSignDays < 5)return
                val count = signData?.totalSignInfo?.size ?: 0
                if(count > 1){
                    val statusInfo = signData?.totalSignInfo?.get(1)?.receiveStatus ?: null
                    if(statusInfo != null && statusInfo == 2 ){
                        iv_sign_gift_box5?.setClickable(false)
                        tv_sign_gift_box5?.setClickable(false)
                        openBoxAnimation{
                            iv_sign_gift_box5?.setClickable(true)
                            tv_sign_gift_box5?.setClickable(true)
                            signOpenBox(2)
                        }
                    }
                }
            }
            // Same claim flow for the third box: it needs at least 7 signed days and sends level
            // 3.
            R.id.tv_sign_gift_box7->{
                if (signData == null || signData!!.totalSignDays < 7)return
                val count = signData?.totalSignInfo?.size ?: 0
                if(count > 2){
                    val statusInfo = signData?.totalSignInfo?.get(2)?.receiveStatus ?: null
                    if(statusInfo != null && statusInfo == 2 ){
                        iv_sign_gift_box7?.setClickable(false)
                        tv_sign_gift_box7?.setClickable(false)
                        openBoxAnimation{
                            iv_sign_gift_box7?.setClickable(true)
                            tv_sign_gift_box7?.setClickable(true)
                            signOpenBox(3)
                        }
                    }
                }
            }
        }
    }

    /**
     * Releases the animation view and cancels every request that was added under this class, so no
     * response callback runs against the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        svg_sign_open_box?.release()
        LiveRoomRouter.getCallManager().cancelByClass(SignNewActivity::class.java);
    }

    /**
     * Only when grayAppModel is 1 does the view get a hardware layer drawn with the app's theme
     * paint; otherwise the view is left untouched.
     */
    private fun setAppTheme(view: View?) {
        if (view != null) {
            if (AppPreferences.getInstance().grayAppModel == 1) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, AppNavigator.getThemePaint())
            }
        }
    }

    /**
     * Shows the help layout in a focusable, wrap-content popup below the help button, shifted to
     * the left.
     */
    private fun showSignTipsPop(){
        //自定义PopupWindow布局
        val view = LayoutInflater.from(this).inflate(R.layout.sign_new_help_tips_layout, null)
        //创建popupWindow 宽高为自适应
        val pop = PopupWindow(view,  ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //设置获取焦点
        pop.isFocusable = true
        pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        helpBtn?.let {
            // The left shift is 300dp scaled by 155/270. For example, at 3x density 900px×155/270
            // truncates to 516, so the popup starts 516px left of the button.
            val popX = -CommonUtils.dpToPx(this, (300).toFloat()) * 155 / 270
            pop.showAsDropDown(helpBtn, popX, 0)
        }
    }

    /**
     * Rocks a box between -6° and +6° around its centre. Each swing takes 300ms and reverses
     * forever, until refreshSignBoxText calls clearAnimation.
     */
    private fun shakeBoxAnimation(imgview : View?){
        val rotateAnim = RotateAnimation(-6f, 6f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)
        rotateAnim.duration = 300
        rotateAnim.repeatMode = Animation.REVERSE
        rotateAnim.repeatCount = Animation.INFINITE
        imgview?.startAnimation(rotateAnim)
    }

    /**
     * Appends the callback to any chain that is still waiting instead of replacing it. For
     * example, claiming box 3 and then box 5 during one animation runs both actions, in order,
     * when it finishes.
     */
    private fun openBoxAnimation(callback: (() -> Unit)?){
        val previous = pendingOpenBox
        pendingOpenBox = { previous?.invoke(); callback?.invoke() }
        svg_sign_open_box?.visibility = View.VISIBLE
        // A new SVGA callback is set on every call, but it reads pendingOpenBox only at finish
        // time. The field is nulled before invoking, so an action that starts another animation
        // begins a fresh chain.
        svg_sign_open_box?.setSVGACallBack(object : SVGACallback(){
            override fun onFinished() {
                super.onFinished()
                svg_sign_open_box?.visibility = View.GONE
                val pending = pendingOpenBox
                pendingOpenBox = null
                pending?.invoke()
            }
        })
        svg_sign_open_box?.play("sign_new_open_box.svga")
    }

    /**
     * Builds an empty transparent dialog and shows it first. The window only gets its size and
     * content after show(), so setLayout and setContentView act on a window that already exists.
     */
    private fun showNotCanOpentips(){
        val builder = AlertDialog.Builder(this,R.style.CustomBgTransparentDialog)
        val dialog = builder.create()
        if(dialog != null && !dialog.isShowing && !isFinishing)dialog.show()
        val window = dialog.window
        if(window != null){
            // Fixed dialog size of 190dp × 110dp, converted to pixels below.
            val ax = (19.0f * 10)
            val topx = (11.0f * 10)
            window.setLayout(CommonUtils.dpToPx(this, ax), CommonUtils.dpToPx(this, topx))
        }
        // Android's setCanceledOnTouchOutside(true) also makes a non-cancelable dialog cancelable,
        // so after these two calls both the back key and outside taps dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(true)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.sign_not_can_open_box_layout,null)
        window?.setContentView(dialogView)
    }

    /**
     * Previews the gifts of one box in a popup. totalday 3 and 5 select totalGiftInfo entries 0
     * and 1; any other value selects entry 2 and uses the 7-day background and offset.
     */
    private fun showTotalGiftPop(anchorView: View?,totalday : Int){
        //自定义PopupWindow布局
        val view = LayoutInflater.from(this).inflate(R.layout.sign_box_gift_layout, null)
        var popLenght = 0
        var listGift : ArrayList<SignGiftData>?  = null
        var pX = 0 //显示的位置 X 坐标 (相当于 anchor 的位置)。
        var relGift = view?.findViewById<RelativeLayout>(R.id.rl_sign_box_gift)
        when(totalday){
            3->{
                listGift = signData?.totalGiftInfo?.get(0)
                val giftCount = listGift?.size ?: 0
                // With n gifts, c = ceil(n/2), and the width is c×50 + 8×(c−1) + 8 dp. For
                // example, 3 gifts give c=2 and 100+8+8 = 116dp. The same c is used as the gift
                // grid's span count further down.
                val rows = ceil(giftCount.toDouble()/2).toInt()
                popLenght = CommonUtils.dpToPx(this, (rows*50 + 8*(rows-1) + 8).toFloat())
                // Centres the popup on a point 18dp into the anchor. At density 1 a 116px popup
                // gets pX = -58+18 = -40.
                pX = -popLenght/2 + CommonUtils.dpToPx(this, (18).toFloat())
                relGift?.background = resources.getDrawable(R.drawable.bg_sign_3gift_pop)
            }
            5->{
                listGift = signData?.totalGiftInfo?.get(1)
                val giftCount = listGift?.size ?: 0
                val rows = ceil(giftCount.toDouble()/2).toInt()
                popLenght = CommonUtils.dpToPx(this, (rows*50 + 8*(rows-1) + 8).toFloat())
                pX = -popLenght/2 + CommonUtils.dpToPx(this, (18).toFloat())
                relGift?.background = resources.getDrawable(R.drawable.bg_sign_3gift_pop)
            }
            else->{

                listGift = signData?.totalGiftInfo?.get(2)
                val giftCount = listGift?.size ?: 0
                val rows = ceil(giftCount.toDouble()/2).toInt()
                popLenght = CommonUtils.dpToPx(this, (rows*50 + 8*(rows-1) + 8).toFloat())
                // For the 7-day box the offset is -width×147/183 + 8dp. At density 1 a 116px popup
                // gives -93+8 = -85.
                pX = -popLenght*147/183 + CommonUtils.dpToPx(this, (8).toFloat())
                relGift?.background = resources.getDrawable(R.drawable.bg_sign_7gift_pop)
            }
        }
        val tv_box_title = view?.findViewById<TextView>(R.id.tv_box_title)
        // The days still missing for this box. The "sign N more days" title shows only while that
        // number is positive, e.g. 5 − 3 = 2 shows, while 3 − 5 = -2 hides it.
        val subDays = totalday - (signData?.totalSignDays ?: 0)
        tv_box_title?.text = String.format("再签到%d天可获得",subDays)
        tv_box_title?.visibility = if(subDays > 0 )View.VISIBLE else View.GONE
        val rcl_box_gift : RecyclerView? = view?.findViewById(R.id.rcl_box_gift);
        // Span count equals the number of columns computed for the popup width, so every grid
        // column lines up with one 50dp slot plus spacing.
        val glm = GridLayoutManager(this,ceil((listGift?.size ?: 0).toDouble()/2).toInt())
        rcl_box_gift?.layoutManager = glm
        rcl_box_gift?.addItemDecoration( object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = CommonUtils.dpToPx(this@SignNewActivity.applicationContext, (4).toFloat())
                outRect.right = CommonUtils.dpToPx(this@SignNewActivity.applicationContext, (4).toFloat())
                outRect.top = 0
                outRect.bottom = CommonUtils.dpToPx(this@SignNewActivity.applicationContext, (8).toFloat())
            }
        })
        // Each gift cell shows the count text from getGiftNumStr, the name and a cached icon. The
        // tag image shows only when probability is exactly "100".
        val boxAdapter = object : BaseQuickAdapter<SignGiftData,BaseViewHolder>(R.layout.sign_box_gift_cell,listGift){
            override fun convert(helper: BaseViewHolder, item: SignGiftData?) {
                val giftNum = getGiftNumStr(item)
                val tv_gift_num = helper.getView<TextView>(R.id.tv_gift_num) as TextView
                tv_gift_num.text = giftNum
                val tv_gift_name = helper.getView<TextView>(R.id.tv_gift_name) as TextView
                tv_gift_name.text = item?.name
                val ivGetTag = helper.getView<ImageView>(R.id.iv_sign_get_tag) as ImageView
                if (TextUtils.equals(item?.probability, "100")) {
                    ivGetTag.visibility = View.VISIBLE
                } else {
                    ivGetTag.visibility = View.GONE
                }
                val iv_gift_icon = helper.getView<ImageView>(R.id.iv_gift_icon) as ImageView
                GlideImageLoader.loadCacheImg(this@SignNewActivity,item?.pic,iv_gift_icon)
            }
        }
        if (rcl_box_gift != null) {
            boxAdapter.bindToRecyclerView(rcl_box_gift)
        }
        // The popup is exactly popLenght wide, with wrap-content height; gray mode is applied to
        // its content view before it is shown.
        val popWindow = PopupWindow(view, popLenght, ViewGroup.LayoutParams.WRAP_CONTENT)
        //设置获取焦点
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setAppTheme(popWindow.getContentView());
        anchorView?.let {
            popWindow.showAsDropDown(anchorView, pX, 0)
        }
    }

    /**
     * Redraws every view from signData. It runs after initView on creation and again after each
     * successful updateSignInfo.
     */
    private fun refreshData() {
        if (signData == null) return;
        if (signData!!.signStatus == 1) { //已经签到
            signBtn?.setText("去看直播")
        } else {
            signBtn?.setText("签到")//签到
        }
        // The pulse starts only if the button has no animation yet, so repeated refreshes do not
        // restart it. It scales 1.0→0.9 around the centre over 1s and reverses forever.
        if (signBtn?.animation == null) {
            val scaleAnimation = ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 1000
            scaleAnimation.setFillAfter(false)
            scaleAnimation.repeatCount = Animation.INFINITE
            scaleAnimation.repeatMode = Animation.REVERSE
            scaleAnimation.interpolator = LinearInterpolator()
            signBtn?.startAnimation(scaleAnimation)
        }
        if (mSignAdapter != null){
            // Pushes the new gift list and status map to the existing adapter and redraws the grid
            // in full.
            mSignAdapter?.setDataList(signData?.signGiftInfo,signData?.list as MutableMap<String, Int>?)
            mSignAdapter?.notifyDataSetChanged();
        }
        if(iv_sign_remind != null){
            iv_sign_remind!!.visibility= if (signData != null && signData!!.signNotice == 0) View.GONE else View.VISIBLE
        }
        refreshSignProgress()
        refreshSignBoxText()
    }

    /**
     * Updates the three box labels and shakes each box whose receiveStatus is 2, or clears the
     * shake otherwise. Nothing changes when fewer than three totalSignInfo entries exist.
     */
    private fun refreshSignBoxText(){
        if(signData == null)return;
        val totalSignInfo = signData?.totalSignInfo;
        if(totalSignInfo == null || totalSignInfo.size < 3)return;
        val info = totalSignInfo.get(0)
        if (info != null){
            setBoxTextStatus(tv_sign_gift_box3,info.level,info.receiveStatus)
            if(info.receiveStatus != null &&  info.receiveStatus == 2){
                shakeBoxAnimation(iv_sign_gift_box3)
            }else{
                iv_sign_gift_box3?.clearAnimation()
            }
        }
        val info1 = totalSignInfo.get(1)
        if (info1 != null){
            setBoxTextStatus(tv_sign_gift_box5,info1.level,info1.receiveStatus)
            if(info1.receiveStatus != null &&  info1.receiveStatus == 2){
                shakeBoxAnimation(iv_sign_gift_box5)
            }else{
                iv_sign_gift_box5?.clearAnimation()
            }
        }
        val info2 = totalSignInfo.get(2)
        if (info2 != null){
            setBoxTextStatus(tv_sign_gift_box7,info2.level,info2.receiveStatus)
            if(info2.receiveStatus != null &&  info2.receiveStatus == 2){
                shakeBoxAnimation(iv_sign_gift_box7)
                // The 7-day box has a second gift icon that shakes and stops together with its box
                // image.
                shakeBoxAnimation(iv_7gift_icon)
            }else{
                iv_sign_gift_box7?.clearAnimation()
                iv_7gift_icon?.clearAnimation()
            }
        }
    }

    /**
     * Status 0 shows "accumulate N days", with N = 3, 5 or 7 for level 1, 2 or 3; any other level
     * falls back to 3. Status 1 shows claimed and 2 shows claim; a null or other status leaves the
     * view as it was.
     */
    private fun setBoxTextStatus(dayBtn: TextView?, level: Int?, status: Int?){
        when(status){
            0->{
                dayBtn?.background = ColorDrawable(Color.TRANSPARENT)
                var totalDay = 3
                if (level != null && level == 1){
                    totalDay = 3;
                }else if (level != null && level == 2){
                    totalDay = 5;
                }else if (level != null && level == 3){
                    totalDay = 7;
                }
                dayBtn?.text = String.format("累计签到%d天",totalDay);
                dayBtn?.setTextColor(Color.parseColor("#fffd57ad"))
            }
            1->{
                dayBtn?.background = resources.getDrawable(R.drawable.shape_sign_box_status1_bg)
                dayBtn?.text = "已领取"
                dayBtn?.setTextColor(Color.parseColor("#fffd57ad"))
            }
            2->{
                dayBtn?.background = resources.getDrawable(R.drawable.shape_sign_box_status2_bg)
                dayBtn?.text = "领取"
                dayBtn?.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    /**
     * Returns defValue both when the map is null and when the key is missing or maps to null.
     */
    private fun getMapValue(map: Map<String, Int?>?,key:String, defValue: Int):Int{
        if(map == null)return defValue;
        val value = map.get(key);
        return if(value == null)defValue else value;
    }

    /**
     * Maps signed days to a fixed percentage table, from 1→10 up to 7→100. Any count outside 1–7,
     * such as 0 or 8, shows 0.
     */
    private fun refreshSignProgress() {
        var signed = 0;
        signed = if(signData == null) 0 else signData!!.totalSignDays
        val progress = when (signed) {
            1 -> 10
            2 -> 20
            3 -> 32
            4 -> 48
            5 -> 66
            6 -> 83
            7 -> 100
            else -> 0
        }
        if(signProgress != null){
            this.signProgress?.progress = progress
        }
    }

    /**
     * Callback used by showSuccessDialog to pass the chosen button type back to the caller.
     */
    interface SignClicksBack{
        fun onClickType(type: Int);
    }

    /**
     * Only clickType 1 is forwarded to the callback. The dialog's text and gifts are filled in its
     * OnShowListener, after show() has created its views.
     */
    fun showSuccessDialog(list:ArrayList<SignGiftData>? , title: String?, btnText: String?, desc: String?, callback: SignClicksBack?) {
        if (isFinishing) return
        val dialog = SignSuccessDialog(this)
        dialog.setOnClickCallback(object :BaseDialog.OnClickTypeListener{
            override fun onClickType(clickType: Int) {
                if(clickType == 1){
                    callback?.onClickType(clickType)
                }
            }
        })
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            dialog .setCommonStyle(title, btnText)
            dialog .setDesc(desc)
            if(list != null){
                // One gift goes into slot 2 as "name*count". Two gifts fill slots 1 and 2, and
                // three or more fill slots 1–3 with "name" and the count on separate lines; gifts
                // past the third are not shown. An empty list sets no gift slots.
                if(list.size == 1){
                    var signInfo = list[0]
                    val giftNum = signInfo?.name +"*"+getGiftNumStr(signInfo)
                    dialog.setGiftInfo2(signInfo?.pic,giftNum)
                }else if (list.size == 2){
                    var signInfoOne = list[0]
                    val giftNumOne = signInfoOne?.name+"\n"+getGiftNumStr(signInfoOne)
                    dialog.setGiftInfo1(signInfoOne?.pic,giftNumOne)

                    var signInfoTwo = list[1]
                    val giftNumTwo = signInfoTwo?.name+"\n"+getGiftNumStr(signInfoTwo)
                    dialog.setGiftInfo2(signInfoTwo?.pic,giftNumTwo)
                }else if (list.size >= 3){
                    var signInfoOne = list[0]
                    val giftNumOne = signInfoOne?.name+"\n"+getGiftNumStr(signInfoOne)
                    dialog.setGiftInfo1(signInfoOne?.pic,giftNumOne)

                    var signInfoTwo = list[1]
                    val giftNumTwo = signInfoTwo?.name+"\n"+getGiftNumStr(signInfoTwo)
                    dialog.setGiftInfo2(signInfoTwo?.pic,giftNumTwo)


                    var signInfoThree = list[2]
                    val giftNumThree = signInfoThree?.name+"\n"+getGiftNumStr(signInfoThree)
                    dialog.setGiftInfo3(signInfoThree?.pic,giftNumThree)
                }
            }
        })
        dialog.show()
    }

    /**
     * Confirmation for a make-up sign on a 1-based day. The cost is read from repSignMoney when
     * the dialog shows, and only clickType 1 sends the request.
     */
    private fun showRepSignDilog(onclickDay :Int) {
                val signingDialog = SignNewDialog(this)
                signingDialog.setOnClickCallback(object: BaseDialog.OnClickTypeListener{
                    override fun onClickType(clickType: Int) {
                        if(clickType == 1){
                            repSignin(onclickDay)
                        }
                    }
                })
                signingDialog.setOnShowListener(DialogInterface.OnShowListener {
                    if (signData != null) {
                        signingDialog.setCommonStyle("补签提示", String.format("消耗%d九钻完成补签哦~", signData!!.repSignMoney), "取消", "完成补签")
                    }
                })
                signingDialog.show()
            }

            /**
             * Shown when a make-up sign gets status 4202; clickType 1 leads to toAdvertise. The
             * message is applied only while signData is non-null.
             */
            fun showRepSignTips(message: String?) {
                val tipsDialog = SignNewDialog(this)
                tipsDialog.setOnClickCallback(object: BaseDialog.OnClickTypeListener{
                    override fun onClickType(clickType: Int) {
                        if(clickType == 1){
                            toAdvertise()
                        }
                    }
                })
                tipsDialog.setOnShowListener(DialogInterface.OnShowListener {
                    if (signData != null) {
                        tipsDialog.setCommonStyle("温馨提示", message, "取消", "去获得")
                    }
                })
                tipsDialog.show()
            }

            /**
             * 签到
             */
            private fun signIn() {
                // Requests today's sign-in with rid 0. A 200 with data shows the success dialog
                // and then reloads the state through updateSignInfo. 9001 opens the bind-phone
                // dialog, 406 shows the cannot-open tips, and any other status toasts the server
                // message. Failures are ignored.
                val params = NSRequestParams()
                params.put("rid", 0)
                // The request handle is registered under this class, so cancelByClass in onDestroy
                // stops it along with the panel's other requests.
                LiveRoomRouter.getCallManager().addByClass(SignNewActivity::class.java, HttpClient.getInstance()["https://api.livesign.example/v2/sign/signIn", params, object : JsonResponseHandler<SignSuccessInfo>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SignSuccessInfo?) {
                        if (isFinishing) return
                        if (statusCode == 200 && response != null && response.data != null) {
                            val cellList = ArrayList<SignGiftData>()
                            cellList.add(response.data!!);
                            // When the reminder is off (signNotice 0), the dialog offers a button
                            // that calls changeSignNotice(1); otherwise it offers only a plain
                            // close button with no callback.
                            if ((response.data?.signNotice ?: 0) == 0) {
                                showSuccessDialog(cellList, "签到成功","提醒我明日签到", response.data?.desc, object: SignClicksBack{
                                    override fun onClickType(type: Int) {
                                        changeSignNotice(1)
                                    }
                                })
                            }else{
                                showSuccessDialog(cellList, "签到成功","完成", response.data?.desc, null)
                            }
                            updateSignInfo()
                        }else if (statusCode == 9001) { //签到需要绑定
                            val msg = getString(R.string.sign_binding_tips)
                            AppNavigator.showBindPhoneDialog(this@SignNewActivity,msg ,null)
                        } else if (statusCode == 406) {
                            showNotCanOpentips()
                        } else {
                            ToastUtils2.showLong(message)
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {}
                }])
            }

            /**
             * 修改签到提醒状态
             */
            private fun changeSignNotice(type: Int) {
                // Sends the new reminder state. Only a 200 response updates signData.signNotice
                // and the icon, hiding it when type is 0, and toasts the message; failures leave
                // the UI unchanged.
                val params = NSRequestParams()
                params.put("type", type)
                LiveRoomRouter.getCallManager().addByClass(SignNewActivity::class.java, HttpClient.getInstance()["https://api.livesign.example/v2/sign/changeSignNotice", params, object : JsonResponseHandler<BaseResultInfo>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                        if (statusCode == 200) {
                            if (isFinishing || iv_sign_remind == null || signData == null) return
                            if(signData != null)signData!!.signNotice = type
                            iv_sign_remind!!.visibility = if (type == 0) View.GONE else View.VISIBLE
                            ToastUtils2.showLong(message)
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {}
                }])
            }

        /**
         * 补签
         */
            private fun repSignin(week: Int) {
                // Make-up sign for the day number chosen in the grid, sent as "week" with rid 0.
                // Success and 9001 are handled as in signIn, while 4202 opens showRepSignTips with
                // the server message.
                val params = NSRequestParams()
                params.put("rid", 0)
                params.put("week", week)
                LiveRoomRouter.getCallManager().addByClass(SignNewActivity::class.java, HttpClient.getInstance()["https://api.livesign.example/v2/sign/repSignin", params, object : JsonResponseHandler<SignSuccessInfo>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SignSuccessInfo?) {
                        if (isFinishing) return
                        if (statusCode == 200 && response != null && response.data != null && !isFinishing) {
                            val cellList = ArrayList<SignGiftData>()
                            cellList.add(response.data!!);
                            if ((response.data?.signNotice ?: 0) == 0) {
                                showSuccessDialog(cellList, "补签成功","提醒我明日签到", response.data?.desc, object: SignClicksBack{
                                    override fun onClickType(type: Int) {
                                        changeSignNotice(1)
                                    }
                                })
                            }else{
                                showSuccessDialog(cellList, "补签成功","完成", response.data?.desc, null)
                            }
                            updateSignInfo()
                        } else if (statusCode == 9001) { //签到需要绑定
                            val msg = getString(R.string.sign_binding_tips)
                            AppNavigator.showBindPhoneDialog(this@SignNewActivity,msg ,null)
                        } else if (statusCode == 4202) {
                            showRepSignTips(message)
                        } else {
                            ToastUtils2.showLong(message)
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {}
                }])
            }

        /**
         * 打开宝箱
         */
            private fun signOpenBox(level: Int) {
                // Claims box level 1, 2 or 3. A 200 with data shows all returned gifts and reloads
                // the state; every other status is ignored without feedback.
                val params = NSRequestParams()
                params.put("rid", 0)
                params.put("level", level)
                LiveRoomRouter.getCallManager().addByClass(SignNewActivity::class.java, HttpClient.getInstance()["https://api.livesign.example/v2/sign/openBox", params, object : JsonResponseHandler<SignOpenBoxInfo>() {
                    override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SignOpenBoxInfo?) {
                        if ( statusCode == 200 && response != null && response.data != null) {
                            if (isFinishing) return
                            showSuccessDialog(response.data, "恭喜获得", "完成", "", null)
                            updateSignInfo()
                        }
                    }

                    override fun onFailure(statusCode: Int, errorMsg: String?) {}
                }])
            }

    /**
     * 跳转到广告页
     */
    private fun toAdvertise() {
        // Without a logged-in user, this opens login and stops. Otherwise it opens the user's task
        // page, with the token, device MAC, app version name and fixed flags appended as query
        // parameters.
        if (AppGlobals.currentUser == null){
            startActivity( Intent(this,LoginActivity::class.java))
            return
        }
        val intent = Intent(this, AdvertiseActivity::class.java)
        intent.putExtra("url", AppGlobals.currentUser?.getPerson_task_url() + "?openSource=1&token=" + AppGlobals.currentUser?.getToken() + "&mac=" + DeviceInfoHelper.getInstance().deviceInfo.getMac() + "&version=" + DeviceInfoHelper.getInstance().deviceInfo.getVersionName() + "&os=1")
        intent.putExtra("advertiseMentTitle", "每日任务")
        intent.putExtra("noShare", true)
        startActivity(intent)

        // 重置任务状态
        if (AppGlobals.currentUser != null){
            // The user's task status is reset to 0 right after the task page is launched.
            AppGlobals.currentUser.setTaskStatus(0)
        }
    }

    /**
     * 更新签到信息
     */
    fun updateSignInfo() {
        // Fetches fresh sign-in data, replaces signData with it and redraws through refreshData.
        // It then sends "action_mine_refersh_remind" through EventManager. The response is dropped
        // if the panel is finishing or no user is logged in.
        val params = NSRequestParams()
        LiveRoomRouter.getCallManager().addByClass(SignNewActivity::class.java, HttpClient.getInstance()["https://api.livesign.example/v2/sign/getSignInfo", params, object : JsonResponseHandler<SignDataInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: SignDataInfo?) {
                if (statusCode == 200 && response != null && response.data != null) {
                    if (isFinishing || AppGlobals.currentUser == null) return
                    signData = response.data
                    refreshData()
                    EventManager.getInstance().sendActionWithType("action_mine_refersh_remind", 1048581, null)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        }])
    }

    /**
     * 礼物数量文案
     */
    fun getGiftNumStr(signGiftData: SignGiftData?): String? {
            // Picks a count label in priority order: type "gift" gives num+"个"; otherwise a
            // non-empty days gives days+"天"; otherwise a non-empty unit gives num+unit; otherwise
            // num alone. For example, days "7" on a non-gift item gives "7天".
            val result: String?
            result = if (TextUtils.equals(signGiftData?.type, "gift")) {
                signGiftData?.num + "个"
            } else if (!TextUtils.isEmpty(signGiftData?.days)) {
                signGiftData?.days + "天"
            } else if (!TextUtils.isEmpty(signGiftData?.unit)) {
                signGiftData?.num + signGiftData?.unit
            } else
                signGiftData?.num
            return result
        }

}
