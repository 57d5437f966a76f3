/*
 * Shows the fan-group panel for one rid. The panel has a header with the anchor, the group name
 * and the monthly charm points, a bottom card for the viewer's own membership, and a three-page
 * pager of privilege, daily-task and rank child fragments. onViewCreated reads the arguments,
 * builds the pager and then calls getRealLoveInfo, whose callback caches the result in
 * realloveInfo and renders it through setupRealLoveInfo; that render calls into the child
 * fragments, so they must exist first. Joining, renewing and renaming go through network calls or
 * pay dialogs and fetch the info again on success. A Handler tick every 10 seconds flips the
 * week-rank CheckBox through three texts, and the child pages report scrolling through
 * userLoveVisibilityChange, which slides the bottom card in or out.
 */
package com.ixvavel.sixninexiu.fragment

import app.util.PartyDialogState
import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.bean.RealLoveInfo
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.PayDialog
import com.ixvavel.sixninexiu.view.dialog.RemindDialog
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import java.util.ArrayList

import app.core.AppGlobals
import app.event.EventManager
import app.fragment.ItemValueCallback
import app.fragment.UserLoveVisibilityListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.banner.AppSettings
import app.util.AppUtils
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.util.LiveBaseInterface
import app.util.LiveFloatController
import app.util.ToastUtils2
import app.util.ToastUtils3

/**
 * Acts as the click listener for the header views and as the UserLoveVisibilityListener through
 * which the rank and daily-task pages show or hide the bottom member card.
 */
class RealLoveFansFragment : BasePagerFragment(), View.OnClickListener, UserLoveVisibilityListener {

    companion object {

        /**
         * Stores rid and isAnchor in the arguments Bundle, which the fragment manager keeps across
         * recreation; they are read back in onViewCreated, not at construction.
         */
        fun newInstance(rid: String, isAnchor: Boolean): RealLoveFansFragment {
            val args = Bundle()
            args.putString("rid", rid)
            args.putBoolean("isAnchor", isAnchor)
            val fragment = RealLoveFansFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The child pages are lateinit and only assigned in onViewCreated; setupRealLoveInfo calls
     * into privilegeFragment and fansRankFragment, so it must not run before the view is created.
     */
    private lateinit var privilegeFragment: RealLovePrivilegeFragment              // 特权
    private lateinit var dailyTaskFragment: RealLoveDailyTaskFragment              // 每日任务
    private lateinit var fansRankFragment: RealLoveFansRankFragment                // 积分榜
    /**
     * Holds the last successful info response. It keeps its previous value when a request fails
     * and stays null until the first success, and while null the renew, task and visibility paths
     * that check it do nothing or fall back.
     */
    private var realloveInfo: RealLoveInfo.DataBean? = null                       // 真爱团信息
    /**
     * Taken from the arguments in onViewCreated with "" as the fallback. It goes into every
     * request, both web URLs and showPayDialog, where rid.toInt() throws NumberFormatException
     * unless it holds digits.
     */
    private lateinit var rid: String
    /**
     * When true, the header shows the rename icon and the viewer's member and join sections are
     * skipped.
     */
    private var isAnchor: Boolean = false                                          // 是否是主播

    /**
     * Fetches the group info for rid and renders it. With b set to true it also broadcasts the new
     * love level, which startPayByCoin relies on right after a purchase. The failure callback is
     * empty, so the screen keeps whatever was rendered before.
     */
    private fun getRealLoveInfo(b:Boolean? = false) {
        val httpClient = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("rid", rid)
        httpClient.get4(
            "https://api.fanclub.example/api/truelove/getTrueLoveInfo",
            params,
            object : JsonResponseHandler<RealLoveInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: RealLoveInfo?
                ) {
                    // 当前fragment已经脱离了activity的管理,这里做一个判断
                    if (!isAdded) return
                    // Only a body code of 200 with non-null data changes state; any other response
                    // is dropped silently.
                    if (response != null && response.code == 200) {
                        if (response.data != null) {
                            realloveInfo = response.data
                            if(b == true){
                                val bundle = Bundle()
                                // Falls back to level 0 when userData is missing, so listeners
                                // always receive an Int.
                                val loveLevel = realloveInfo?.userData?.loveLevel ?: 0
                                bundle.putInt("loveLevel", loveLevel)
                                EventManager.getInstance().sendActionWithBundle("action_refresh_true_love_level", bundle)
                            }
                            // Renders after the field is set because setupRealLoveInfo reads
                            // realloveInfo instead of taking an argument.
                            setupRealLoveInfo()
                        }
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {

                }
            }
        )
    }

    /**
     * Selects which of three week-rank texts is shown: 0 is the server message or the days
     * accompanied, 1 is the days accompanied, 2 is the weekly contribution rank.
     */
    private var bannerIndex = 0

    /**
     * Message what=1 is the flip tick. Returning false when the fragment is detached or has no
     * view also skips sendEmptyMsg, so the loop ends by itself once the view is gone.
     */
    private val handler = Handler(Handler.Callback { msg ->
        if (isAdded && view != null) {
            if (msg.what == 1) {
                // Cycles 0, 1, 2 and back to 0. After setupRealLoveInfo resets it to 0, the ticks
                // at about 10, 20 and 30 seconds pass indexes 1, 2 and 0.
                bannerIndex++
                if (bannerIndex > 2) {
                    bannerIndex = 0
                }
                val checkBox: CheckBox? = view?.findViewById(R.id.tv_reallove_weekrank)
                checkBox?.let {
                    startRotationAnim(it, bannerIndex)
                }
                // Reschedules the next tick, so a single message keeps the loop alive until it is
                // removed.
                sendEmptyMsg()
            }
            return@Callback true
        }
         return@Callback false
    })

    /**
     * Removing first keeps at most one pending tick, so repeated renders do not stack several
     * timers and speed up the flipping.
     */
    private fun sendEmptyMsg() {
        handler.removeMessages(1)
        handler.sendEmptyMessageDelayed(1, 10000)
    }

    /**
     * Posts a new group title; an empty or null title returns before any request. Success is
     * judged by the HTTP status, not by the body, and only then is the header name updated and the
     * dialog closed.
     */
    private fun setGroupTitle(title:String?, dialog: AlertDialog?){
        if(TextUtils.isEmpty(title))return
        val httpClient = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("title",title)
        httpClient.postParams(
            "https://api.fanclub.example/ucenter/lovefans/setGroupFans",
            params,
            object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: BaseResultInfo?
                ) {
                    // 当前fragment已经脱离了activity的管理,这里做一个判断
                    if (!isAdded) return
                    if(statusCode == 200){
                        // If the header view is already gone, the title is still saved on the
                        // server but the dialog is left open.
                        if (view?.findViewById<TextView>(R.id.tv_reallove_name) != null) {
                            view?.findViewById<TextView>(R.id.tv_reallove_name)?.text = title
                            dialog?.dismiss()
                        }
                    }else{
                        // Any other status keeps the dialog open so the user can edit the name and
                        // retry.
                        ToastUtils2.showLong(message)
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (!isAdded) return
                    ToastUtils2.showLong(errorMsg ?: "设置失败，请稍后重试")
                }
            }
        )
    }

    /**
     * Slide animations for the bottom member card; both are loaded in onViewCreated and cancelled
     * in onDestroy.
     */
    private var inAnim: Animation? = null
    private var outAnim: Animation? = null
    /**
     * Last value passed through userLoveVisibilityChange. It starts true because the card is laid
     * out visible, so a first call with true is ignored.
     */
    private var lastState = true
    /**
     * Fills the header and, for viewers, either the member card or the join button from
     * realloveInfo. It can run several times (at start, after a purchase, after the top-up dialog
     * closes), so each pass resets the flip timer and rebinds the join click listener.
     */
    @SuppressLint("SetTextI18n")
    private  fun setupRealLoveInfo() {
        val realloveInfo = this.realloveInfo ?: return
        realloveInfo.run {
            // The anchor avatar loads before the view check below, with "" passed when the
            // response has no image.
            context?.let {
                GlideImageLoader.loadCircleImg(it, anchorHeadimage ?: "", view?.findViewById(R.id.iv_reallove_anchor_avatar))
            }
            // Stops when the layout is gone, for example when a response arrives after
            // onDestroyView while the fragment is still added.
            if(view?.findViewById<TextView>(R.id.tv_reallove_anchor_nickname) == null)return
            view?.findViewById<TextView>(R.id.tv_reallove_anchor_nickname)?.text = anchorNickname + "的真爱团"
            view?.findViewById<TextView>(R.id.tv_reallove_name)?.text = badge
            view?.findViewById<TextView>(R.id.tv_reallove_charm_count)?.text = "本月魅力值$points"
            // Shows the coin price text when canPayByCoin() allows it and a string resource
            // otherwise; the join click below uses the same test to pick the payment path.
            view?.findViewById<TextView>(R.id.tv_reallove_join)?.text = if (canPayByCoin()) {
                "加入真爱团（1000九币/30天）"
            } else {
                getString(R.string.join_true_love_btn_text)
            }

            // 我的粉丝团
            fansRankFragment.setFansNumber(fans)
            // Everything below needs userData; when it is null, neither the rename icon nor the
            // member card nor the join button is updated.
            userData?.run {
                // 用户等级
                privilegeFragment.setUserLoveLevel(loveLevel)

                // Anchors get the rename icon, routed to onClick, and skip the member and join
                // sections entirely.
                if(isAnchor){
                    view?.findViewById<ImageView>(R.id.iv_reallove_name_modify)?.visibility = View.VISIBLE
                    view?.findViewById<ImageView>(R.id.iv_reallove_name_modify)?.setOnClickListener(this@RealLoveFansFragment)
                }else{
                    // 如果是真爱团成员
                    if (realloveInfo.isIsTrueLove) {
                        view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.visibility = if (isAnchor) View.GONE else View.VISIBLE
                        view?.findViewById<RoundRelativeLayout>(R.id.rl_reallove_join)?.visibility = View.GONE
                        // 用户头像
                        GlideImageLoader.loadCircleImg(context, userData?.headimage, view?.findViewById(R.id.iv_reallove_user_avatar))
                        // 用户等级
                        val badgeDrawable = AppUtils.getLoveBadgeDrawable(
                            userData.loveLevel,
                            1,
                            false,
                            realloveInfo.loveTagStyle
                        )
                        view?.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank)?.setTrueLoveFansBadgeData(
                            userData.loveLevel,
                            realloveInfo.badge,
                            badgeDrawable
                        )

                        // 等级进度
                        view?.findViewById<ProgressBar>(R.id.progress_reallove_level)?.max = userData.nextlevelpoints
                        // The bar's max is nextlevelpoints and its progress is points, so points
                        // 300 with nextlevelpoints 1000 fills 30 % and the label reads "300/1000".
                        view?.findViewById<ProgressBar>(R.id.progress_reallove_level)?.progress = userData.points
                        // 级别进度
                        view?.findViewById<TextView>(R.id.tv_reallove_level_progress)?.text = "${userData.points}/${userData.nextlevelpoints}"

                        // 日期
                        if (userData.expire * 1000 > System.currentTimeMillis())
                            // expire is in seconds and is multiplied by 1000 before being compared
                            // with currentTimeMillis; an expiry equal to the current time counts
                            // as expired.
                            view?.findViewById<TextView>(R.id.tv_reallove_indate)?.text =
                                "有效期至\n" + CommonUtils.formatChineseDate(userData.expire)
                        else
                            view?.findViewById<TextView>(R.id.tv_reallove_indate)?.text = "已过期"

                        //   已陪伴天数缺省 / 本周排行  本周排名<99,~99+ | 已陪伴
                        var show_message = realloveInfo.userLoveWeekInfo?.show_message
                        // Full-width commas in the server message become line breaks, so each
                        // clause gets its own line on the card.
                        show_message = show_message?.replace("，","\n")
                        // Without a server message the rank is shown with a cap: weekrank 5 reads
                        // as rank 5, and any rank of 99 or more shows the 99+ text.
                        if(!TextUtils.isEmpty(show_message))
                        view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = show_message
                        else {
                            if(userData.weekrank < 99){
                                view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text =
                                    "周贡献" + userData.weekrank + "名"
                            }else{
                                view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "周贡献99+名"
                            }
                        }
                        // Restarts the flip cycle from index 0, so the first tick after this
                        // render shows the days accompanied.
                        bannerIndex = 0
                        // Drops any checked-change listener left on the CheckBox before the timer
                        // restarts.
                        view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.setOnCheckedChangeListener(null)
                        handler.removeMessages(1)
                        sendEmptyMsg()
                    } else {
                        // Non-members see the join button instead of the member card.
                        view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.visibility = View.GONE
                        view?.findViewById<RoundRelativeLayout>(R.id.rl_reallove_join)?.visibility = View.VISIBLE
                        // A new listener replaces the old one on every render, so a click always
                        // reads the latest recordStatus and opencount.
                        view?.findViewById<TextView>(R.id.tv_reallove_join)?.setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                // The checks run in order. A recordStatus of "1" shows the rejoin
                                // limit, 10 or more open groups shows the cap dialog, and only
                                // then is a payment path chosen; for example, opencount 10 blocks
                                // joining even when coin payment is possible.
                                if(recordStatus == "1")
                                    showRealLoveLimit()
                                else if(userData.opencount >= 10){
                                    showRealLoveOverload()
                                }else if (canPayByCoin()) {
                                    startPayByCoin()
                                } else {
                                    showPayDialog()
                                }
                            }

                        })
                    }
                }
            }
        }
    }

    /**
     * Asks the user to confirm the renewal and opens the pay dialog on button 2; nothing happens
     * until the first info response has been cached.
     */
    private fun showChargeDialog(){
        realloveInfo?.let{
            CurrencyDialog.create(activity)
                .setTitleText("确认续费真爱团？")
                .setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                    override fun onClickType(pos: Int) {
                        if(pos == 2){
                            showPayDialog()
                        }
                    }
                })

        }
    }

    /**
     * Opens the pay dialog for this room; it needs an attached activity and a numeric rid.
     */
    fun showPayDialog(){
        activity?.let {
            PayDialog.show2(
                it,
                rid.toInt(),
                1,
                10001,
                "trueLove",
                ""
            )
        }


    }

    /**
     * Buys membership with coins. A 200 status shows a toast, refreshes the info with the level
     * broadcast and sends the pay-success and follow events. A 401 shows the message and opens the
     * fast top-up dialog, refreshing without a broadcast when that dialog closes. Any other status
     * only shows a toast.
     */
    @SuppressLint("SetTextI18n")
    fun startPayByCoin(){
        val httpClient = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("rid", rid)
        httpClient.get4(
            "https://api.fanclub.example/api/truelove/buyTrueLove",
            params,
            object : JsonResponseHandler<BaseResultInfo>() {
                override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                    // 当前fragment已经脱离了activity的管理,这里做一个判断
                    if (!isAdded) return
                    if (statusCode == 200) {
                        // runCatching keeps an exception from the toast or dialog code from
                        // escaping the network callback.
                        runCatching {
                            context?.run {
                                ToastUtils3.showToast(this, "开通成功!")
                            }
                        }
                        // Passing true makes getRealLoveInfo broadcast the new love level once the
                        // fresh data arrives.
                        getRealLoveInfo(true)
                        EventManager.getInstance().sendAction("act_love_fans_pay_success")
                        val bundle = Bundle()
                        bundle.putBoolean("isTrueLovePaySuccess", true)
                        EventManager.getInstance().sendActionWithBundle("action_attention_success", bundle)
                    } else if (statusCode == 401) {
                        runCatching {
                            context?.run {
                                val msg = message ?: "开通失败，请稍后重试"
                                ToastUtils3.showToast(this, msg)
                                // Refreshes on dismiss so that a top-up made in that dialog is
                                // reflected, whether or not the user then joins.
                                ZhiFuFastCDialog.startWithDismissCallback(this,object : ZhiFuFastCDialog.DismissCallback{
                                    override fun ondismissCallback() {
                                        getRealLoveInfo()
                                    }

                                })
                            }
                        }
                    }else {
                        runCatching {
                            context?.run {
                                val msg = message ?: "开通失败，请稍后重试"
                                ToastUtils3.showToast(this, msg)
                            }
                        }
                    }
                }

                // Transport failures only show a toast; no refresh follows.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (!isAdded) return
                    runCatching {
                        context?.run {
                            ToastUtils3.showToast(this, errorMsg ?: "开通失败，请稍后重试")
                        }
                    }
                }

            }
        )
    }

    /**
     * Flips the target around its Y axis in two 300 ms halves, 0° to 90° and then 270° to 360°.
     * The view turns edge-on, its text for index is swapped when the first half ends while it
     * cannot be seen, and it comes back facing forward.
     */
    private fun startRotationAnim(target: View, index: Int) {
        val animator1 = ObjectAnimator.ofFloat(target, "rotationY", 0f, 90f)
        val animator2 = ObjectAnimator.ofFloat(target, "rotationY", 270f, 360f)
        animator1.interpolator = LinearInterpolator()
        animator2.interpolator = LinearInterpolator()
        animator1.repeatCount = 0
        animator2.repeatCount = 0
        animator1.duration = 300
        animator2.duration = 300
        val animatorSet = AnimatorSet()
        // before() chains the halves so the second starts only after the first ends, 600 ms in
        // total.
        animatorSet.play(animator1).before(animator2)
        animatorSet.start()
        // The listener is added after start() but still receives the end, which arrives on a later
        // frame.
        animator1.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The animation can end after the view is destroyed, so the text is only touched
                // while the fragment is attached and info is cached.
                if (!isAdded || view == null) return
                val realloveInfo = this@RealLoveFansFragment.realloveInfo ?: return
                realloveInfo.run {
                    userData?.run {
                        when (index) {
                            0 -> {
                                // Applies the same comma-to-newline step as setupRealLoveInfo, but
                                // falls back to the days accompanied instead of the rank.
                                var message = realloveInfo.userLoveWeekInfo?.show_message ?: ""
                                message = message.replace("，","\n")
                                if (!TextUtils.isEmpty(message)) {
                                    view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = message
                                }else{
                                    view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "已陪伴" + userData.accompanydays + "天"
                                }
                            }
                            1 -> {
                                view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "已陪伴" + userData.accompanydays + "天"
                            }
                            2 -> {
                                // A rank of 98 shows as itself, while 99 and above show the 99+
                                // text.
                                if (weekrank < 99) {
                                    view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "周贡献" + weekrank + "名"
                                } else {
                                    view?.findViewById<CheckBox>(R.id.tv_reallove_weekrank)?.text = "周贡献99+名"
                                }
                            }
                        }
                    }
                }

            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
    }

    /**
     * Routes header clicks. The fast double-click check drops the second of two rapid taps on the
     * web entries, and ids without a branch do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_reallove_charm_count -> {
                if(activity == null)return
                if (CommonUtils.isFastDoubleClick()) return
                val intent = Intent(activity, AdvertiseActivity::class.java)
                // currentUser!! throws when no user is signed in; the rid and the token go into
                // the query string of the opened page.
                intent.putExtra("url", "https://www.fanclub.example/mobileapp/mobile_charm?rid=$rid&token=${AppGlobals.currentUser!!.token}")
                intent.putExtra("title", "魅力排行榜")
                intent.putExtra("advertiseMentTitle", "魅力排行榜")
                intent.putExtra("noShare", true)
                startActivity(intent)
            }
            R.id.iv_reallove_name_modify ->{
                showEditNickNameDialog()
            }
            R.id.tv_reallove_anchor_nickname -> {
                if(activity == null)return
                if(CommonUtils.isFastDoubleClick())return
                val intent = Intent(activity, AdvertiseActivity::class.java)
                intent.putExtra("url", "https://www.fanclub.example/mobileapp/mobile_love?rid=$rid&token=${AppGlobals.currentUser!!.token}")
                intent.putExtra("title", "真爱团")
                intent.putExtra("advertiseMentTitle", "真爱团")
                intent.putExtra("noShare", true)
                startActivity(intent)
            }
            R.id.tv_reallove_renew -> {
                // Renewal mirrors the join button: a coin purchase when allowed, otherwise the pay
                // dialog, which is also the choice while realloveInfo is still null.
                if (realloveInfo != null && realloveInfo!!.canPayByCoin()) {
                    startPayByCoin()
                } else {
                    showPayDialog()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_real_love_fans, container, false)
    }

    /**
     * Detaches the pager listener, stops both slide animations and clears pending flip ticks. The
     * view may already be null at this point, in which case the view-based steps are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setOnPageChangeListener(null)
        inAnim?.cancel()
        inAnim?.setAnimationListener(null)
        outAnim?.cancel()
        outAnim?.setAnimationListener(null)
        view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.clearAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears flip ticks as soon as the view goes away, without waiting for onDestroy.
        handler.removeCallbacksAndMessages(null)
        // Pairs with setWebClosed(true) in onViewCreated, so the flag is true only while this view
        // exists.
        PartyDialogState.setWebClosed(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read here, so rid stays uninitialized until the view is created, and
        // any earlier call that reads it throws.
        rid = arguments?.getString("rid") ?: ""
        isAnchor = arguments?.getBoolean("isAnchor") ?: false
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.selectTab(0)
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setTabBottomMargin(
            0,
            10,
            0
        )
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setTextColorResources(
            R.color.c_ff638a,
            R.color.color_1a1a1a
        )
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setTextSize(
            resources.getDimensionPixelSize(
                R.dimen.ns_textsize_15
            )
        )
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setTypefaceStyle(
            Typeface.DEFAULT_BOLD, 0
        )
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setTextSelectSize(
            resources.getDimensionPixelSize(R.dimen.ns_textsize_15)
        )
        // Keeps the strip's highlight in step when the page is changed by swiping.
        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(arg0: Int) {}

                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

                override fun onPageSelected(position: Int) {
                    view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)
                        ?.selectTab(position)
                }

            })
        // The page order of privilege, tasks and rank must match the order of the titles in
        // reallove_tabs.
        val titleStringArrays = resources.getStringArray(R.array.reallove_tabs)
        val fragments = ArrayList<Fragment>()
        //特权
        privilegeFragment = RealLovePrivilegeFragment.newInstance(rid)
        fragments.add(privilegeFragment)
        //每日任务
        dailyTaskFragment = RealLoveDailyTaskFragment.newInstance(rid, isAnchor)
        fragments.add(dailyTaskFragment)
        //积分榜
        fansRankFragment = RealLoveFansRankFragment.newInstance(rid)
        fragments.add(fansRankFragment)
        view?.findViewById<ViewPager>(R.id.vp_reallove)?.adapter =
            CommonPagerAdapter(childFragmentManager, titleStringArrays, fragments)
        // The limit equals the tab count, so all three child pages stay alive once created instead
        // of being destroyed when off screen.
        view?.findViewById<ViewPager>(R.id.vp_reallove)?.offscreenPageLimit = titleStringArrays.size

        view?.findViewById<DiscoveryPagerTipsTabSrip>(R.id.tab_reallove)?.setViewPager(view?.findViewById<ViewPager>(R.id.vp_reallove))
        // The info is fetched only after the child pages are assigned, since its callback calls
        // into them.
        getRealLoveInfo()
        // 注册点击事件监听
        view?.findViewById<TextView>(R.id.tv_reallove_anchor_nickname)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_reallove_charm_count)?.setOnClickListener(this)
        view?.findViewById<ConstraintLayout>(R.id.cl_reallove_container)?.setOnClickListener(this)
        view?.findViewById<RoundTextView>(R.id.tv_reallove_renew)?.setOnClickListener(this)
        view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.setOnClickListener(this)
        //是否显示底部
        view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.visibility = if (isAnchor) View.GONE else View.VISIBLE
        // 初始化进入动画
        inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_in)
        // 出场动画
        outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_view_bottom_out)
        // Both the rank page and the task page report visibility changes to
        // userLoveVisibilityChange.
        fansRankFragment.setUserLoveVisibilityChangeListener(this)
        // View animations do not change visibility, so the card is set to GONE when the slide-out
        // ends; without this it would reappear in place.
        outAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
        PartyDialogState.setWebClosed(true)
        dailyTaskFragment.setUserLoveVisibilityChangeListener(this)
        // Task taps are ignored until info is cached. Non-members stop silently, while members
        // whose userData is missing or expired get the renew prompt.
        dailyTaskFragment.setTaskOnClickListener(object:ItemValueCallback<RealLoveDailyTaskInfo.DataBean.ListBean>{
            override fun onItemChanged(position: Int, taskInfo: RealLoveDailyTaskInfo.DataBean.ListBean) {
                realloveInfo?.run {
                    // expire is in seconds. The !! cannot fail here because the null check runs
                    // before it.
                    if(!isIsTrueLove || userData == null || userData?.expire!! * 1000 <= System.currentTimeMillis()){
                        //过期状态
                        if(isIsTrueLove)
                            showRealLoveOverTime()
                        return
                    }
                    // Ids 6 and 7 do nothing; 8 opens the keyboard, 9 opens the gift panel, and
                    // every other id closes the floating view. These branches use lateinit fields
                    // that throw if setLiveBaseInterface was never called.
                    when(taskInfo.id){
                        6->{
                        }
                        7->{
                        }
                        8->{
                            mLiveBaseInterface.showKeyborad()
                            manager.closeFloatView()
                        }
                        9->{
                            mLiveBaseInterface.showGift()
                            manager.closeFloatView()
                        }
                        else->{
                            manager.closeFloatView()
                        }
                    }
                }
            }

        })
    }
    /**
     * Set only through setLiveBaseInterface, which the host must call before a task tap reaches an
     * id other than 6 or 7.
     */
    private lateinit var mLiveBaseInterface: LiveBaseInterface
    private lateinit var manager: LiveFloatController
    fun setLiveBaseInterface(mLiveBaseInterface: LiveBaseInterface, manager: LiveFloatController){
        this.mLiveBaseInterface = mLiveBaseInterface
        this.manager = manager
    }

    /**
     * Shows a bottom sheet for renaming the group, reached from the anchor's rename icon.
     * setContentView comes after show() because AlertDialog installs its own content while being
     * shown and would replace content set earlier.
     */
    fun showEditNickNameDialog(){
        if(activity == null)return
        val dialog = AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.mblive_activefans_edit_title, null)
        dialog.show()
        // The window is available once the dialog has been shown.
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attr
        window.setWindowAnimations(R.style.dialogWindowAnim)
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field of its own; clearing it
        // lets the name field raise the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        dialog.setContentView(view)
        val tip1 = view.findViewById<TextView>(R.id.tv_tip_01)
        val tip2 = view.findViewById<TextView>(R.id.tv_tip_02)
        val tip3 = view.findViewById<TextView>(R.id.tv_tip_03)
        // Html.fromHtml colours the highlighted part of each rule line.
        tip1.text = Html.fromHtml("1.设置真爱团昵称后,真爱粉可以为您在 <font color=\"#FD265C\">全站代言</font>")
        tip2.text = Html.fromHtml("2.团勋章昵称格式最多为<font color=\"#FD265C\">3个汉字</font>或数字、英文,也可以中英结合")
        tip3.text = Html.fromHtml("3.每月(30天)仅限<font color=\"#FD265C\">一次</font>修改机会,如果有不符合命名标准的昵称,官方有权修改.")
        val etLoveName = view.findViewById<TextView>(R.id.et_love_name)
        view.findViewById<TextView>(R.id.tv_save).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // setGroupTitle returns early on empty text, so tapping save with an empty field
                // leaves the dialog open and sends no request.
                setGroupTitle(""+etLoveName.text.toString(),dialog)
            }

        })
    }

    /**
     * Informational dialog with one button; its callback ignores the press.
     */
    fun showRealLoveLimit() {
        RemindDialog.create(context).setTitleText("退出真爱团后，当天无法再次加入，1天后可再次加入此真爱团。")
            .setCurrencyText("确定")
            .setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                override fun onClickType(pos: Int) {}
            })
    }

    /**
     * Renewal takes two steps: button 2 here opens showChargeDialog, whose own button 2 opens the
     * pay dialog.
     */
    fun showRealLoveOverTime(){
        RemindDialog.create(context)
            .setTitleText("过期状态下无法完成真爱任务，快去续费吧~")
            .setText(
                "取消",
                "去续费"
            )
            .setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                override fun onClickType(type: Int) {
                    if (type == 2) {
                        showChargeDialog()
                    }
                }
            })
    }

    /**
     * Shown from the join click when opencount has reached 10; the button only closes it.
     */
    fun showRealLoveOverload() {
        RemindDialog.create(context)
            .setTitleText("最多可以加入10个真爱团，您已达数量上限，无法加入，您可以选择退出部分真爱团后继续加入。")
            .setCurrencyText("确定")
            .setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                override fun onClickType(pos: Int) {}
            })
    }

    /**
     * Slides the bottom card in or out, for members only. The guard drops calls made before info
     * arrives, for non-members or without a view, and lastState drops repeats; for example, two
     * hide calls in a row start the out animation once.
     */
    override fun userLoveVisibilityChange(isShow: Boolean) {

        if(realloveInfo == null || !realloveInfo!!.isIsTrueLove || !isAdded || view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user) == null)return
        if(lastState == isShow)return
        lastState = isShow

        if (isShow) {
            // Showing sets the card visible before the slide-in so that the animation can be seen;
            // hiding leaves visibility to the outAnim listener.
            view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.visibility = if (isAnchor) View.GONE else View.VISIBLE
            if (inAnim != null) {
                view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.startAnimation(inAnim)
            }
        } else {
            if (outAnim != null) {
                view?.findViewById<ConstraintLayout>(R.id.cl_reallove_user)?.startAnimation(outAnim)
            }

        }



    }
}
