/*
 * Shows a paged list of people to chat with, loaded from one endpoint for anchors (is_anchor == 1)
 * and from a recommendation endpoint for other users; both requests send clear=1 on refresh and
 * clear=0 on load-more. On first visibility a search SVGA animation runs while the first request
 * is in flight, and requestCallBack parks any result that arrives while the animation is showing.
 * The animation's onFinished callback either loops until loading has finished or hides the
 * animation and replays the parked result. Item taps open a profile, a live room or a greeting
 * flow, where GreetResultCallback turns the server's acceptance code into a chat screen, a dialog,
 * a toast or the removal of the row.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.FloatWindowActivity
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity
import com.ixvavel.sixninexiu.adapter.LiaoLiaoAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.LiaoLiaoBaseBean
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean
import com.ixvavel.sixninexiu.bean.LiaoLiaoUserBaseBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.runOnBackground as launchCoroutine
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import app.core.AppGlobals
import app.config.LabelConstants
import app.pass.view.SvgaCallbackAdapter as SimpleSVGACallback
import app.audio.AudioPlayerSingleton
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.NetworkUtils
import app.util.RoomHistory
import app.util.StateViewHelper
import app.util.ToastUtil2
import app.util.ToastUtils2
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import n.f0.a.m.chat.IntentExtraKeys

class LiaoLiaoFragment : BaseManagerFragment(), StateView.OnRefreshListener, OnRefreshViewListener {


    /**
     * Reset to false at the start of every request and set true only when a success or failure
     * handler runs while the activity is alive; onFinished keeps looping the animation while it is
     * false, and onVisible passes it to StateViewHelper.
     */
    private var mIsLoadFinish = false
    /**
     * Local page counter: set to 0 on first visibility, to 1 on a successful refresh and
     * incremented on each non-empty load-more. The request parameters built here carry only the
     * clear flag, not this value.
     */
    private var mPage = 0
    /**
     * Result kind of the latest response: 1 means rows arrived, 2 means no network, and any other
     * value (3 is used) means empty, failed or hidden. It is kept so onFinished can replay a
     * parked result.
     */
    private var requestResult = 1
    /**
     * Copy of the rows from a parked result; set back to null once requestCallBack applies a
     * result.
     */
    var liaoLiaoBeans: MutableList<LiaoLiaoBean>? = null
    var liaoliaoAdapter: LiaoLiaoAdapter? = null
    /**
     * Mirrors whether svgaLayout is visible, because showSvgaView is the only writer; while true,
     * requestCallBack stores results instead of showing them.
     */
    private var isSvgaPlaying = false
    /**
     * True only between a result being parked and the replay in onFinished.
     */
    private var hasParkedResult = false
    var isFirst = true
    /**
     * Holds the lastPage value of a parked result, so the replay can pass it back; inside
     * requestCallBack the parameter of the same name shadows this field.
     */
    private var lastPage = 0// 0  - 还有下一页， 1- 最后一页

    // 来源页面
    var from: String = ""

    /**
     * Row last tapped for a greeting. It is matched by uid to remove that row when the
     * action_say_hi broadcast arrives or the acceptance query returns 400.
     */
    var currentClickSayHiLiaoliaoBean : LiaoLiaoBean?=null
    /**
     * Single shared dialog for codes 401 and 402, created on first need and dismissed and set to
     * null in onDestroyView.
     */
    var sayHelloSettingDialog: SayHelloSettingDialog? = null

    override fun setLayoutId(): Int {
        return R.layout.fragment_liaoliao
    }

    /**
     * Returns true to opt in to broadcasts; the filter below adds action_say_hi, which onReceive
     * handles.
     */
    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        filter?.apply {
            addAction("action_say_hi")
        }
    }

    /**
     * Without a current user it restores isFirstVisible and returns before super, so no animation
     * or request starts.
     */
    override fun onFirstVisible() {
        if (AppGlobals.currentUser == null) {
            isFirstVisible = true
            return
        }
        super.onFirstVisible()
        mPage = 0
        // When opened from LivingRoomMessageFragment, the search animation plays only while
        // ZalvoTiaApplication.isVisible is false. This file sets the flag and never clears it.
        // Other entry points always play the animation.
        if (TextUtils.equals(from, "LivingRoomMessageFragment")) {
            if (!ZalvoTiaApplication.isVisible) {
                startFindNearSvga()
                ZalvoTiaApplication.isVisible = true
            } else {
                showSvgaView(false)
            }
        } else {
            startFindNearSvga()
        }
        // The request starts right after the animation, so both run at the same time; a response
        // that comes back while the animation shows is parked rather than shown.
        getLiaoLiaoInfo(true)
    }

    /**
     * Refreshes when StateViewHelper reports an empty list whose loading has finished, and on
     * every visibility for anchors.
     */
    override fun onVisible() {
        super.onVisible()
        if (AppGlobals.currentUser == null) {
            return
        }
        if (StateViewHelper.isEmptyAndLoadFinished(requireView().findViewById<StateView>(R.id.sv_state_view),
            liaoliaoAdapter?.data, mIsLoadFinish) ||
            (AppGlobals.currentUser?.is_anchor == 1)
        ) {
            refreshData()
        }
    }

    /**
     * Scrolls to the top and calls autoRefresh on the layout whose listener initEvents sets to
     * this fragment; nothing happens if the refresh layout, list or layout manager is missing.
     */
    fun refreshData() {
        if (requireView().findViewById<SmartRefreshLayout?>(R.id.liaoRefreshLayout) != null) {
            if (requireView().findViewById<RecyclerView>(R.id.liaoRecyclerView) != null &&
                requireView().findViewById<RecyclerView>(R.id.liaoRecyclerView).layoutManager != null) {

                requireView().findViewById<RecyclerView>(R.id.liaoRecyclerView)?.scrollToPosition(0)
                requireView().findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout)?.autoRefresh()
            }
        }
    }


    /**
     * Stops any shared audio playback when the fragment is hidden.
     */
    override fun onInVisible() {
        super.onInVisible()
        AudioPlayerSingleton.stop()
    }

    /**
     * Load-more passes isRefresh false, so the request sends clear=0 and a successful result is
     * appended instead of replacing the list.
     */
    override fun onLoadMore(refreshLayout: RefreshContainer) {
        getLiaoLiaoInfo(false)
    }


    /**
     * For anchors only, a broadcast whose say_hi_uid equals the uid of the last greeted row
     * removes that row and updates the empty state. For example, uid "42" on both sides removes
     * the row, while any other uid changes nothing. runCatching drops any exception from this
     * block.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals(action, "action_say_hi")) {
            if (liaoliaoAdapter != null && liaoliaoAdapter!!.data != null) {
                runCatching {
                    // 主播才有此功能
                    if (AppGlobals.currentUser?.is_anchor == 1 && bundle != null && !TextUtils.isEmpty(bundle.getString("say_hi_uid"))) {
                        if (TextUtils.equals(bundle.getString("say_hi_uid"), currentClickSayHiLiaoliaoBean?.uid)) {
                            liaoliaoAdapter?.data?.remove(currentClickSayHiLiaoliaoBean)
                            liaoliaoAdapter?.notifyDataSetChanged()

                            StateViewHelper.updateStateWithImage(requireView().findViewById(R.id.sv_state_view), liaoliaoAdapter?.data, false,
                                R.drawable.icon_empty_box,
                                AppGlobals.appContext.resources.getString(R.string.sv_liao_liao_empty)
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Pull-to-refresh and the state view's retry both reload from scratch with isRefresh true.
     */
    override fun onRefresh(refreshLayout: RefreshContainer) {
        getLiaoLiaoInfo(true)
    }

    override fun onRefreshView() {
        getLiaoLiaoInfo(true)
    }


    /**
     * Picks the endpoint by the current user's anchor flag; clearing mIsLoadFinish first makes an
     * animation that finishes before the response start again.
     */
    private fun getLiaoLiaoInfo(isRefresh: Boolean) {
        mIsLoadFinish = false

        if (AppGlobals.currentUser?.is_anchor == 1) {
            getAnchorLiaoLiao(isRefresh)
        } else {
            getUserLiaoLiao(isRefresh)
        }

    }


    /**
     * Anchor list request. A 200 response with non-empty data becomes result 1 with lastPage 2;
     * since only 1 counts as last page, more loading stays possible. An empty or non-200 response
     * becomes result 3. A failure becomes 2 when offline and 3 otherwise, both with lastPage 0.
     */
    fun getAnchorLiaoLiao(isRefresh: Boolean) {
        val params = NSRequestParams()
        if (isRefresh) {
            params.add("clear", "1")
        } else {
            params.add("clear", "0")
        }

        HttpClient.getInstance().postParams("https://api.liveapp.example/liaoliao/liaoliao/getLiaoLiaoUserList", params, object : JsonResponseHandler<LiaoLiaoUserBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: LiaoLiaoUserBaseBean?) {
                // Both handlers do nothing when the activity is gone or finishing, which also
                // leaves mIsLoadFinish false.
                activity?.let {
                    LogUtil.logDebug("getLiaoLiaoInfo  - > $responseString")
                    if (!it.isFinishing) {
                        mIsLoadFinish = true
                        if (response?.code == 200 && (response.data != null && response.data.isNotEmpty())) {
                            requestCallBack(isRefresh, 1, response.data,2)
                        } else {
                            requestCallBack(isRefresh, 3, null,2)
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                activity?.let {
                    if (!it.isFinishing) {
                        mIsLoadFinish = true
                        if (NetworkUtils.isNetworkAvailable()) {
                            requestCallBack(isRefresh, 3, null,0)
                        } else {
                            requestCallBack(isRefresh, 2, null,0)
                        }
                    }
                }
            }
        })
    }

    /**
     * User list request with three success branches. When is_show_tab is 0 the result is 3 even if
     * rows came back; otherwise a non-empty list gives 1; anything else gives 3. A missing
     * last_page defaults to 1, which marks the end of the list.
     */
    fun getUserLiaoLiao(isRefresh: Boolean) {
        val params = NSRequestParams()
        if (isRefresh) {
            params.add("clear", "1")
        } else {
            params.add("clear", "0")
        }
        HttpClient.getInstance().postParams("https://api.liveapp.example/liaoliao/liaoliao/getRecommendLiaoLiaoList", params, object : JsonResponseHandler<LiaoLiaoBaseBean>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: LiaoLiaoBaseBean?) {
                activity?.let {
                    LogUtil.logDebug("getLiaoLiaoInfo  - > $responseString")
                    if (!it.isFinishing) {
                        mIsLoadFinish = true
                        if (response?.code == 200 && response.data != null
                            && response.data?.is_show_tab == 0
                        ) {
                            requestCallBack(
                                isRefresh, 3, null, response.data?.last_page ?:1)
                        } else if (response?.code == 200 && response.data != null && response.data?.data != null && response.data?.data?.isNotEmpty() == true) {
                            requestCallBack(
                                isRefresh, 1, response.data?.data,
                                response.data?.last_page ?: 1
                            )
                        } else {
                            requestCallBack(
                                isRefresh, 3, null, response?.data?.last_page ?:1
                            )
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                activity?.let {
                    if (!it.isFinishing) {
                        mIsLoadFinish = true
                        if (NetworkUtils.isNetworkAvailable()) {
                            requestCallBack(isRefresh, 3, null,0)
                        } else {
                            requestCallBack(isRefresh, 2, null,0)
                        }
                    }
                }
            }
        })
    }


    /**
     * Shared by the avatar, nickname, sex and label taps. Without a user it shows the login
     * dialog. A row with isplay == 1 opens its live room using an AnchorInfo copied from the row;
     * any other row opens the profile page with the parsed uid.
     */
    private fun headClick(liaoliaoBean: LiaoLiaoBean?) {
        if (AppGlobals.currentUser == null) {
            activity?.let {
                AppNavigator.showLoginDialog(it, it.resources.getString(R.string.live_login_audience))
            }
        } else {
            liaoliaoBean?.let {
                if (it.isplay == 1) {
                    val current = AnchorInfo()
                    current.nickname = it.nickname
                    current.headimage = it.headimage
                    current.headframe = it.headframe
                    current.headframeFullUrl = it.headframeFullUrl
                    current.uid = it.uid
                    current.rid = it.rid
                    current.enterFrom = LabelConstants.ENTER_FROM_LIAO_LIAO
                    current.fromSoucre = "发现-友聊"
                    AppNavigator.enterLiveRoom(context, current)
                    Analytics.onEventGlobal("999189")
                } else {
                    PersonalInforActivity.start(
                        context,
                        false,
                        (it.isAnchor == 1),
                        AppNavigator.parseUid(it.uid),
                        true,
                        true
                    )
                    Analytics.onEventGlobal("999188")
                }
            }
        }
    }

    /**
     * Stores the tapped row before the acceptance query, so the callback and the broadcast can
     * find it later. Inside apply, from resolves to AnchorInfo.from rather than the fragment's
     * field, and startChatFloat copies it into ChatInfo.from.
     */
    private fun helloClick(liaoliaoBean: LiaoLiaoBean?) {
        Analytics.onEventGlobal("999191")
        if (AppGlobals.currentUser == null) {
            AppNavigator.showLoginDialog(activity, resources.getString(R.string.live_login_audience))
        } else {
            liaoliaoBean?.let {
                this.currentClickSayHiLiaoliaoBean = it
                AnchorInfo().apply {
                    nickname = it.nickname
                    headimage = it.headimage
                    headframe = it.headframe
                    headframeFullUrl = it.headframeFullUrl
                    uid = it.uid
                    rid = it.rid

                    if (AppGlobals.currentUser?.is_anchor == 1) {
                        from = "liaoliao"
                    }

                    sendGreetChat(this)
                }
            }


        }
        Analytics.onEventGlobal("999105")
    }

    /**
     * The local from shadows the fragment's field; anchors send "liaoliao" and other users send an
     * empty string.
     */
    private fun sendGreetChat(anchorInfo: AnchorInfo) {
        val from = if (AppGlobals.currentUser?.is_anchor == 1) "liaoliao" else ""
        ServerApi.getInstance().queryMessageAcceptanceFrom(anchorInfo.uid, from, GreetResultCallback(this, anchorInfo))
    }

    /**
     * Nested rather than inner, so it reaches the fragment only through the explicit fragment
     * reference it receives.
     */
    class GreetResultCallback (val fragment: LiaoLiaoFragment, val info: AnchorInfo) : LiveCallbacks.IntStringCallback {

        class CurrencyClickCallback(
            val greetCallback: GreetResultCallback,
            val code: Int,
            val message: String?
        ) : BaseDialog.OnClickTypeListener {
            /**
             * Only click type 2 opens the chat for the stored AnchorInfo.
             */
            override fun onClickType(type: Int) {
                if (type == 2) {
                    greetCallback.fragment.startChatFloat(greetCallback.info)
                }
            }
        }

        /**
         * Maps the acceptance code: 200 opens the chat, 401 and 402 show the settings dialog, 600
         * builds a dialog titled with the message, 601 routes by role and source, 400 removes the
         * row and shows a toast, and any other code only shows a toast. Nothing happens if the
         * activity is gone or finishing.
         */
        override fun getData(code: Int, message: String?) {
            fragment.activity?.let {
                if (!it.isFinishing) {
                    if (code == 200) {
                        fragment.startChatFloat(info)
                    } else if (code == 401) {
                        // 401 and 402 share one lazily created dialog, and show is skipped while
                        // it is already visible, so repeated taps never open a second one.
                        if (fragment.sayHelloSettingDialog == null) {
                            fragment.sayHelloSettingDialog = SayHelloSettingDialog(it)
                        }
                        if (fragment.sayHelloSettingDialog?.isShowing == false) {
                            fragment.sayHelloSettingDialog?.show(code, message)
                        }
                    } else if (code == 402) {
                        if (fragment.sayHelloSettingDialog == null) {
                            fragment.sayHelloSettingDialog = SayHelloSettingDialog(it)
                        }
                        if (fragment.sayHelloSettingDialog?.isShowing == false) {
                            fragment.sayHelloSettingDialog?.show(code, message)
                        }
                    } else if (code == 600) {
                        // The dialog is titled with the server message, and CurrencyClickCallback
                        // opens the chat when click type 2 comes back.
                        CurrencyDialog.create(fragment.context)
                            .setTitleText(message)
                            .setOnClickCallback(
                                CurrencyClickCallback(
                                    this,
                                    code,
                                    message
                                )
                            )
                    } else if (code == 601) {

                        // For 601, anchors mark the info as an anchor greeting. Anchors opened
                        // from LivingRoomMessageFragment get the floating chat window, other
                        // anchors get HelloChatActivity, and non-anchors get SayHelloHalfActivity.
                        AppGlobals.currentUser?.run {
                            if (this.is_anchor == 1) {
                                info.isAnchorLiaoLiao = true
                            }
                        }

                        if (AppGlobals.currentUser?.is_anchor == 1) {
                            if (TextUtils.equals(fragment.from, "LivingRoomMessageFragment")) {
                                fragment.startLivingChatFloat(info)
                            } else {
                                fragment.startChatFloat(info)
                            }
                        } else {
                            SayHelloHalfActivity.start(it, info)
                        }
                    } else if (code == 400) {
                        // The row is removed only if the callback's uid still matches the last
                        // tapped row, so a reply that arrives after another row was tapped removes
                        // nothing.
                        if (TextUtils.equals(info.uid, fragment.currentClickSayHiLiaoliaoBean?.uid)) {
                            fragment.liaoliaoAdapter?.data?.remove(fragment.currentClickSayHiLiaoliaoBean)
                            fragment.liaoliaoAdapter?.notifyDataSetChanged()
                            StateViewHelper.updateStateWithImage(fragment.requireView().findViewById(R.id.sv_state_view), fragment.liaoliaoAdapter?.data, false,
                                R.drawable.icon_empty_box,
                                AppGlobals.appContext.resources.getString(R.string.sv_liao_liao_empty)
                            )

                        }

                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils2.showLong(message)
                        }

                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils2.showLong(message)
                        }
                    }
                }
            }

        }

    }

    /**
     * Opens HelloChatActivity with chat_type 3 and a ChatInfo of type 1 built from the uid,
     * nickname and from value; with no activity it does nothing.
     */
    fun startChatFloat(anchorInfo: AnchorInfo) {
        activity?.let {
            val bundle = Bundle()
            bundle.putInt("chat_type", 3)
            val chatInfo = ChatInfo()
            chatInfo.type = 1
            chatInfo.id = anchorInfo.uid
            chatInfo.chatName = anchorInfo.nickname
            chatInfo.from = anchorInfo.from
            bundle.putSerializable(IntentExtraKeys.BundleKeys.chatInfoKey(), chatInfo)
            HelloChatActivity.start(it, bundle)
        }
    }


    /**
     * Builds the same ChatInfo as startChatFloat but hosts TencentChatFragment inside
     * FloatWindowActivity, with type 1.
     */
    fun startLivingChatFloat(anchorInfo: AnchorInfo) {
        val bundle = Bundle()
        val chatInfo = ChatInfo()
        chatInfo.type = 1
        chatInfo.id = anchorInfo.uid
        chatInfo.chatName = anchorInfo.nickname
        chatInfo.from = anchorInfo.from
        bundle.putSerializable(IntentExtraKeys.BundleKeys.chatInfoKey(), chatInfo)

        bundle.putInt("type", 1)
        // isFromPlayLive is the inverse of RoomHistory.flagB.
        bundle.putBoolean("isFromPlayLive", !RoomHistory.flagB)
        FloatWindowActivity.start(activity, bundle, TencentChatFragment::class.java)
    }


    /**
     * The only writer of isSvgaPlaying, which keeps the flag and the layout's visibility in step.
     */
    private fun showSvgaView(isShowSvga: Boolean) {
        isSvgaPlaying = isShowSvga
        setViewVisibility(requireView().findViewById<ConstraintLayout>(R.id.svgaLayout), isShowSvga)
    }

    /**
     * A row that is broadcasting opens its own room. Otherwise a positive at_room replaces rid and
     * opens that room; for example, at_room 57 enters room "57". A null or non-positive at_room
     * does nothing.
     */
    private fun liveingClick(liaoliaoBean: LiaoLiaoBean?) {
        activity?.let {
            if (AppGlobals.currentUser == null) {
                AppNavigator.showLoginDialog(it, it.resources.getString(R.string.live_login_audience))
            } else {
                liaoliaoBean?.let {
                    val current = AnchorInfo()
                    current.nickname = it.nickname
                    current.headimage = it.headimage
                    current.headframe = it.headframe
                    current.headframeFullUrl = it.headframeFullUrl
                    current.uid = it.uid
                    current.rid = it.rid
                    current.enterFrom = LabelConstants.ENTER_FROM_LIAO_LIAO

                    if (it.isplay == 1) {
                        AppNavigator.enterLiveRoom(context, current)
                    } else if (it.at_room != null && it.at_room!!.toInt() > 0) {
                        current.rid = it.at_room!!.toString()
                        AppNavigator.enterLiveRoom(context, current)

                    }
                }
            }
        }

    }


    /**
     * Decodes the asset inside launchCoroutine. On success it loads the user's avatar into the
     * center view, shows the layout and starts playback; on error it hides the layout, so
     * requestCallBack applies results directly.
     */
    private fun startFindNearSvga() {
        launchCoroutine {
            SVGAParser.shareParser().decodeFromAssets("liao_liao_find_near.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        activity?.let {
                            if (!it.isFinishing) {
                                AppGlobals.currentUser?.let { user ->
                                    GlideImageLoader.loadCenterPic(
                                        it,
                                        user.avatarUrl120,
                                        requireView().findViewById<CircleImageFrameView>(R.id.liaoLiaoUserHeadIv),
                                        R.drawable.icon_default_find_user_head
                                    )
                                }
                                showSvgaView(true)
                                requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga)?.apply {
                                    setVideoItem(videoItem)
                                    startAnimation()
                                }
                            }
                        }
                    }

                    override fun onError() {
                        activity?.let {
                            if (!it.isFinishing) {
                                showSvgaView(false)
                            }
                        }
                    }
                }
            )
        }
    }


    /**
     * The finished callback forms the animation loop. Each run checks mIsLoadFinish and starts the
     * animation again while loading continues, or ends it once loading is done.
     */
    override fun initEvents() {
        super.initEvents()
        requireView().findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout)?.setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.liaoRefreshLayout)?.setOnRefreshLoadMoreListener(this)
        requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga)?.setCallback(object : SimpleSVGACallback() {
            override fun onFinished() {
                super.onFinished()
                activity?.let {
                    if (!it.isFinishing) {
                        if (!mIsLoadFinish) {
                            showSvgaView(true)
                            requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga)?.startAnimation()
                        } else {
                            // showSvgaView(false) must run before the replay, because
                            // requestCallBack would otherwise see isSvgaPlaying still true and
                            // park the result again.
                            showSvgaView(false)
                            if (hasParkedResult) {
                                // The replay always passes isRefresh true, whichever request
                                // produced the parked result.
                                requestCallBack(true, requestResult, liaoLiaoBeans, lastPage)
                            }
                            requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga).stopAnimation()
                            requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga).clearAnimation()
                            requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga).clear()
                        }
                    }
                }
            }
        })
        // No click handling is registered if liaoliaoAdapter is still null here, which is the case
        // when initView found no activity.
        liaoliaoAdapter?.apply {
            setOnItemChildClickListener { _, view, position ->
                if (DensityUtil3.isFastDoubleClick()) {
                    return@setOnItemChildClickListener
                }
                liaoliaoAdapter?.apply {
                    // Positions are checked against the current data, which may have shrunk after
                    // a removal.
                    if (position < data.size) {
                        val liaoliaoBean = data[position] as LiaoLiaoBean
                        when (view.id) {
                            R.id.item_liao_liao_user_head_iv_layout -> { // user head photo
                                headClick(liaoliaoBean)
                            }
                            R.id.item_liao_liao_hello_iv, R.id.item_liao_liao_hello_iv_anchor -> { // send message
                                helloClick(liaoliaoBean)
                            }
                            R.id.item_liao_liao_nickname_tv -> { // user name
                                headClick(liaoliaoBean)
                            }
                            R.id.item_liao_liao_sex_ll -> {
                                headClick(liaoliaoBean)
                            }
                            R.id.item_liaoliao_label_layout -> {
                                headClick(liaoliaoBean)
                            }
                            R.id.tv_liao_liao_liveing -> {
                                liveingClick(liaoliaoBean)
                            }
                            R.id.item_liao_liao_content_audio -> {
                                Analytics.onEventGlobal("999192")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter and vertical layout manager are set only while an activity is attached. The
     * source page is read from the arguments that newInstance sets.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initView(inflater, container, savedInstanceState)
        val view = mRootView.findViewById<RecyclerView>(R.id.liaoRecyclerView)
        activity?.let {
            liaoliaoAdapter = LiaoLiaoAdapter(it, null)
            view?.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            view?.adapter = liaoliaoAdapter
        }


        arguments?.apply {
            getString(BUNDLE_DATA_ISFROM)?.apply {
                from = this

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<SVGAImageView>(R.id.liaoLiaoSvga)?.apply {
            stopAnimation()
        }
        // The shared dialog is dismissed if showing and dropped, so a later view builds a new one.
        sayHelloSettingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            sayHelloSettingDialog = null
        }
    }

    /**
     * Applies a result, or parks it while the animation is visible. On a refresh with rows, 12
     * rows are shuffled and 7 keep their order, because the cutoff is 10, and the page is set to
     * 1. A load-more appends only non-empty data. The layout ends its refresh or load with "no
     * more data" only when lastPage is 1. Result 2 shows a no-network toast and the empty state;
     * any other result clears the list on refresh.
     */
    fun requestCallBack(isRefresh : Boolean, requestResult : Int, data: List<LiaoLiaoBean>?,lastPage : Int) {
        this.requestResult = requestResult
        if (!isSvgaPlaying) {
            when (requestResult) {
                1 -> {
                    if (isRefresh) {
                        this.mPage = 1
                        if ((data?.size ?: 0) >= 10) {
                            this.liaoliaoAdapter?.setNewData(data?.shuffled())
                        } else {
                            this.liaoliaoAdapter?.setNewData(data)
                        }
                    } else if (!((data).isNullOrEmpty())) {
                        this.mPage += 1
                        this.liaoliaoAdapter?.addData(data)
                    }

                    StateViewHelper.finishRefreshOrLoad(requireView().findViewById(R.id.liaoRefreshLayout), (lastPage == 1))

                }
                2 -> {
                    StateViewHelper.finishRefreshOrLoad(requireView().findViewById(R.id.liaoRefreshLayout), false)
                    ToastUtil2.show(AppGlobals.appContext.resources.getString(R.string.request_no_network))
                    StateViewHelper.showEmptyState(requireView().findViewById(R.id.sv_state_view), liaoliaoAdapter?.data)
                }
                else -> {
                    if (isRefresh) {
                        this.liaoliaoAdapter?.setNewData(null)
                    }
                    StateViewHelper.finishRefreshOrLoad(requireView().findViewById(R.id.liaoRefreshLayout), false)
                }
            }
            // Runs for every result kind, so the empty image and text follow whatever the list now
            // holds.
            StateViewHelper.updateStateWithImage(requireView().findViewById<StateView>(R.id.sv_state_view),
                liaoliaoAdapter?.data,
                false,
                R.drawable.icon_empty_box,
                AppGlobals.appContext.resources.getString(R.string.sv_liao_liao_empty)
            )
            liaoLiaoBeans = null
            hasParkedResult = false
        } else {
            // Keeps a copy of the rows and lastPage but not isRefresh; the replay in onFinished
            // runs requestCallBack again once the animation is hidden.
            hasParkedResult = true
            liaoLiaoBeans = data?.toMutableList()
            this.lastPage = lastPage
        }
    }

    companion object {
        const val BUNDLE_DATA_ISFROM = "isFrom"
        /**
         * Stores isFrom under the key that initView reads; the value "LivingRoomMessageFragment"
         * changes both the first-visible animation and the 601 chat routing.
         */
        fun newInstance(isFrom: String): LiaoLiaoFragment {
            val fagment = LiaoLiaoFragment()
            fagment.arguments = Bundle().apply {
                putString(BUNDLE_DATA_ISFROM, isFrom)
            }
            return fagment
        }
    }
}
