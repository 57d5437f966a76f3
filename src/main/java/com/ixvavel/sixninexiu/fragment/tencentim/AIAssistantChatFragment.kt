/*
 * Runs a help-assistant chat screen. It loads a menu of quick questions and pages of chat history
 * from the server, and lets the user ask a question by typing it or by tapping a quick question.
 * Each question adds a local question item and then a loading placeholder. getChatAnswer later
 * fills that placeholder with the server's answer or with a fallback reply, finding it again by
 * object identity. Contact details from getRecruitQQ feed jumpQQ, showCallPhoneDialog and
 * isCurrentTimeInRange. A popup and a bottom spacer view, sized from the keyboard height, keep the
 * input above the soft keyboard.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ActivityCenterActivity
import com.ixvavel.sixninexiu.bean.AIAssistantAnswer
import com.ixvavel.sixninexiu.bean.AIAssistantChatConfig
import com.ixvavel.sixninexiu.bean.AIAssistantChatList
import com.ixvavel.sixninexiu.bean.AIAssistantChatLog
import com.ixvavel.sixninexiu.bean.AIAssistantChatLogData
import com.ixvavel.sixninexiu.bean.AIAssistantConfigData
import com.ixvavel.sixninexiu.bean.AIAssistantMsgData
import com.ixvavel.sixninexiu.bean.ContentListData
import com.ixvavel.sixninexiu.bean.FQListData
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo
import com.ixvavel.sixninexiu.bean.ServiceqqResult
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil
import com.tencent.qcloud.tim.uikit.utils.TimeUtils
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import app.core.AppGlobals
import app.data.Analytics
import app.event.EventManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.AppUtils
import app.util.CallUtils
import app.util.CommonUtils
import app.util.DomainConfigManager
import app.util.LiveRoomRouter
import app.util.NetworkUtils
import app.util.ToastUtils3
import app.util.KeyboardUtil

/**
 * Acts as the pull-to-refresh listener, which loads older history, and as the StateView retry
 * listener, which reloads the config and the first page.
 */
class AIAssistantChatFragment : BaseManagerFragment(), OnRefreshListener, StateView.OnRefreshListener {

    private var quickWordAdapter: BaseQuickAdapter<FQListData, BaseViewHolder>? = null
    private var chatListAdapter: BaseQuickAdapter<AIAssistantChatList, BaseViewHolder>? = null

    /**
     * Supplies the avatars and the quick-question menu. It comes from the fragment arguments, or
     * from getChatConfig when the arguments have none, and stays null until one of them provides
     * it.
     */
    private var aiAssistantConfig: AIAssistantChatConfig? = null

    private var mGestureDetector: GestureDetector? = null

    /**
     * Created with the fragment and handed to mGestureDetector in initView, so any touch on either
     * list reaches these callbacks.
     */
    private val mGestureListener = GestureListener(this)


    /**
     * Each callback hides the keyboard. onFling and onScroll return the superclass result, so they
     * do not report the gesture as handled. onSingleTapUp returns true, so the shared touch
     * listener reports that tap as handled.
     */
    class GestureListener(var fragment: AIAssistantChatFragment) : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            //滑动隐藏键盘
            KeyboardUtil.hideKeyboard(fragment.mRootView)
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            //下拉隐藏键盘
            KeyboardUtil.hideKeyboard(fragment.mRootView)
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(event: MotionEvent?): Boolean {
            //点击隐藏键盘
            KeyboardUtil.hideKeyboard(fragment.mRootView)
            return true
        }
    }

    /**
     * Runs the delayed answer update and the delayed scroll after showing the keyboard. onDestroy
     * clears everything posted here.
     */
    private val mHandler = Handler()

    /**
     * Built on the first showSoftInput and reused after that. setInputMoreViewHeight(0) drops it,
     * so the next showSoftInput builds a fresh popup.
     */
    private var imBotInputPop:InputMethodPopup? = null

    /**
     * Paging cursor for the history request. 0 asks for the newest page, and each successful
     * response replaces it with the server's last_id.
     */
    private var lastId = 0

    /**
     * The first entry of the recruit list, whatever its title. jumpQQ and openQqOrUrl read it.
     */
    private var qqNumber : ServiceAgentInfo ? = null

    /**
     * Phone number of the entry titled "反馈热线". When neither this nor underAgeNumber is found, it
     * takes the last non-empty phone in the list.
     */
    private var callNumber : String? = null

    private var underAgeNumber : String? = null

    /**
     * Text of the entry titled "客服". It is shown in the fallback reply, and isCurrentTimeInRange
     * parses it as a "start-end" time window.
     */
    private var comment : String? = null

    /**
     * Shown as a toast when the current time is outside the window. It is only taken when comment
     * is non-empty.
     */
    private var tips : String? = null

    private val serviceQQArray: MutableList<ServiceAgentInfo> = mutableListOf()


    override fun setLayoutId(): Int = R.layout.fragment_ai_assistant_chat_layout

    /**
     * SOFT_INPUT_ADJUST_NOTHING stops the window from resizing for the keyboard. The bottomView
     * spacer and InputMethodPopup make room for the input instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(){

        // Only type 1 shows the top bar. Missing arguments or any other value hide it, and tapping
        // the bar hides the keyboard and finishes the activity.
        if (arguments?.getInt("type") == 1){
            v<View>(R.id.topView)?.setVisibleOrHidden(true)
        }else{
            v<View>(R.id.topView)?.setVisibleOrHidden(false)
        }
        v<View>(R.id.topView)?.setOnClickListener {
            CommonUtils.hideSoftInput(activity)
            activity?.finish()
        }

        // A missing or absent entry casts to null, which leads to getChatConfig further down.
        aiAssistantConfig = arguments?.getSerializable("AIAssistantConfig") as AIAssistantChatConfig?
        aiAssistantConfig?.let {
            v<TextView>(R.id.aiAssistantName)?.text = it.receiver_nickname
        }
        mGestureDetector = GestureDetector(this.context, mGestureListener)
        // Shared by both lists. It returns true only when the gesture detector reports the event
        // as handled.
        val touchListener = View.OnTouchListener { v, event ->
            if (mGestureDetector != null && mGestureDetector!!.onTouchEvent(event)) {
                return@OnTouchListener true
            }
            false
        }

        // Returning false leaves every key event to the EditText.
        v<EditText>(R.id.chat_message_input)?.setOnKeyListener { _, _, _ -> false }
        // On finger lift it opens the input popup and keyboard. It returns false so the EditText
        // still handles the tap itself, for example to place the cursor.
        v<EditText>(R.id.chat_message_input)?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showSoftInput()
                return@setOnTouchListener false
            }
            false
        }

        // Triggers on the keyboard's send action or on a hardware Enter key, and reports the event
        // as handled so no newline is inserted.
        v<EditText>(R.id.chat_message_input)?.setOnEditorActionListener(OnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // 发送消息，清空消息内容并发送
                handleSend()
                return@OnEditorActionListener true
            }
            false
        })

        v<Button>(R.id.send_btn)?.setOnClickListener {
            if (!CommonUtils.isFastDoubleClick()) {
                handleSend()
            }
        }



        v<RecyclerView>(R.id.quickWordRv)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        quickWordAdapter = TagAdapter(
            R.layout.search_history_tag_item
        )
        // Checks run in order: double-click guard, then login, then the "help_recommend" id, which
        // opens ActivityCenterActivity instead of asking. Every other item sends its id and title
        // to the answer request.
        quickWordAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            //屏蔽快速点击事件
            if (CommonUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }

            if(AppGlobals.currentUser == null && activity != null){
                AppUtils.showLoginNotice(activity, "请先登录")
                return@setOnItemClickListener
            }

            val helpInfo: FQListData? = quickWordAdapter?.getItem(position)
            helpInfo?.id?.let {
                if (it == "help_recommend") {
                    val intent = Intent(this.context, ActivityCenterActivity::class.java)
                    startActivity(intent)
                    return@setOnItemClickListener
                }
            }

            val question = helpInfo?.title

            question?.let {
                // For "help_like" the title is not echoed as a user question, but the answer
                // placeholder and request still go out.
                if (!TextUtils.equals(helpInfo?.id,"help_like")){
                    addQuestionData(it)
                }

                addAnswerData(helpInfo?.id,it)
            }
        }
        v<RecyclerView>(R.id.quickWordRv)?.setAdapter(quickWordAdapter)

        v<RecyclerView>(R.id.quickWordRv)?.setOnTouchListener(touchListener)

        v<RecyclerView>(R.id.chatListRv)?.layoutManager = LinearLayoutManager(this.context)
        // A zero change duration makes notifyItemChanged swap the placeholder for the answer
        // without a cross-fade.
        v<RecyclerView>(R.id.chatListRv)?.itemAnimator?.changeDuration = 0

        v<RecyclerView>(R.id.chatListRv)?.setOnTouchListener(touchListener)

        // The adapter receives this fragment, and the fragment exposes its internal methods for
        // question, answer, phone and QQ actions.
        chatListAdapter = AIAssistantChatAdapter(
            this,
            R.layout.item_ai_assistant_chat_list_layout
        )
        v<RecyclerView>(R.id.chatListRv)?.adapter = chatListAdapter

        v<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
        v<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener(this)
        // The loading state stays until getChatList or getChatConfig succeeds and calls
        // showContent, or until a failure shows the error page.
        v<StateView>(R.id.sv_state_view)?.showLoading()

        // A config passed in the arguments fills the menu directly, with no config request.
        if (aiAssistantConfig != null){
            val list = aiAssistantConfig!!.memu
            quickWordAdapter?.setNewData(list)
        }else{
            getChatConfig()
        }

        getChatList(true)
        getRecruitQQ()
    }

    /**
     * Requires a logged-in user and non-blank text. It clears the input before adding the items,
     * and passes an empty id, unlike quick questions, which send their menu id.
     */
    private fun handleSend(){
        if(AppGlobals.currentUser == null && activity != null){
            AppUtils.showLoginNotice(activity, "请先登录")
            return
        }
        val question = v<EditText>(R.id.chat_message_input)?.text?.trim().toString()

        if (TextUtils.isEmpty(question)){
            ToastUtils3.show("请输入咨询问题")
            return
        }

        v<EditText>(R.id.chat_message_input)?.setText("")
        addQuestionData(question)
        addAnswerData("",question)

    }

    /**
     * A fresh load resets the cursor, replaces the list and scrolls to the bottom. A non-fresh
     * load comes from pull-to-refresh: it sends the current cursor and inserts the page above the
     * existing items. For example, if the server answers last_id 120, the next pull sends
     * last_id=120.
     */
    private fun getChatList(isFresh: Boolean) {
        // 重新加载时从头拉取
        if (isFresh) {
            lastId = 0
        }
        val params = NSRequestParams()
        params.put("last_id", lastId)
        val obtainUrl = "https://api.liveapp.example/tcmsg/helpChat/getChatLog"
        val call = HttpClient.getInstance().get4(
            obtainUrl,
            params,
            object : JsonResponseHandler<AIAssistantChatLog>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AIAssistantChatLog?
                ) {
                    endRefreshOrLoadMore()
                    if (statusCode == 200 && response != null && response.data != null) {

                        val logData: AIAssistantChatLogData? = response.data
                        val addHistoryData: List<AIAssistantChatList>? =  logData?.list
                        // The cursor is updated before the list is checked, so an empty page still
                        // moves it.
                        lastId = response.data?.last_id!!

                        v<StateView>(R.id.sv_state_view)?.showContent()
                        if (addHistoryData != null && addHistoryData.isNotEmpty()) {
                            for (data: AIAssistantChatList in addHistoryData) {
                                // A message counts as the user's own when sender_id equals the
                                // current uid as a string. Own messages take the config's sender
                                // avatar, or the user's own avatar when that is empty. All other
                                // messages take the assistant avatar.
                                if (TextUtils.equals(data.sender_id, AppGlobals.currentUser?.uid.toString())) {
                                    data.sender_headimage =
                                        if (TextUtils.isEmpty(aiAssistantConfig?.sender_headimage)) AppGlobals.currentUser?.headimage else aiAssistantConfig?.sender_headimage
                                    data.isSelf = 1
                                } else {
                                    data.sender_headimage = aiAssistantConfig?.receiver_headimage
                                    data.isSelf = 0
                                }
                            }
                            if (isFresh) {
                                chatListAdapter?.setNewData(addHistoryData)
                                chatListAdapter?.let {
                                    // Scrolling happens only when the list has at least two items.
                                    // For example, a single item gives 0 and no scroll.
                                    val number = it.itemCount - 1
                                    if (number > 0) {
                                        val lastPosition = number
                                        v<RecyclerView>(R.id.chatListRv)?.smoothScrollToPosition(lastPosition)
                                    }
                                }
                            } else {
                                chatListAdapter?.addData(0, addHistoryData)
                            }
                        }
                    } else {
                        // A failed load-more leaves the current list untouched. Only a fresh load
                        // replaces it with the error page.
                        if (isFresh) {
                            v<StateView>(R.id.sv_state_view)?.showNetworkError(
                                "数据获取失败，点击重试"
                            )
                        }
                    }
                }

                // Always shows a toast. The message depends on whether the network is available,
                // and the error page appears only for a fresh load.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    endRefreshOrLoadMore()
                    if (NetworkUtils.isNetworkAvailable()) {
                        ToastUtils3.show(
                            "数据获取失败，请稍后重试"
                        )
                        if (isFresh) {
                            v<StateView>(R.id.sv_state_view)?.showNetworkError(
                                "数据获取失败，点击重试"
                            )
                        }
                    } else {
                        ToastUtils3.show(getString(R.string.request_no_network))
                        if (isFresh) {
                            v<StateView>(R.id.sv_state_view)?.showNetworkError(
                                context?.resources?.getString(R.string.empty_no_network)
                            )
                        }
                    }
                }
            })
        // getChatList, getChatAnswer and getChatConfig register their calls this way. getRecruitQQ
        // and setValid do not.
        LiveRoomRouter.getCallManager().addByClass(AIAssistantChatFragment::class.java, call)
    }

    /**
     * Both finish calls are made, so whichever gesture is active, refresh or load-more, stops.
     */
    private fun endRefreshOrLoadMore() {
        v<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        v<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }


    /**
     * Builds the user's bubble locally, with message type "0". Its avatar is the user's own
     * headimage, not the config's sender avatar that history items prefer.
     */
    internal fun addQuestionData(question: String){
        val url = AppGlobals.currentUser?.headimage
        val data = AIAssistantChatList()
        data.isSelf = 1
        data.addtime = (TimeUtils.getTime(System.currentTimeMillis()))
        data.sender_headimage = url
        data.message_content = AIAssistantMsgData(
            "0",
            question
        )

        //添加item
        chatListAdapter?.addData(data)

        chatListAdapter?.let {
            val number = it.itemCount - 1
            if (number > 0){
                val lastPosition = number
                v<RecyclerView>(R.id.chatListRv)?.smoothScrollToPosition(lastPosition)
            }
        }

    }

    /**
     * Appends a loading placeholder with no content and then requests the answer. Its index is
     * itemCount - 1, read right after addData, so it is the placeholder's index at that moment.
     */
    internal fun addAnswerData(id: String?, question: String,chat_session_id:String = ""){
        val data = AIAssistantChatList()
        data.isSelf = 0
        data.addtime = (TimeUtils.getTime(System.currentTimeMillis()))
        data.sender_headimage = aiAssistantConfig?.receiver_headimage
        data.showLoading = 1
        //添加item
        chatListAdapter?.addData(data)

        chatListAdapter?.let {
            val number = it.itemCount - 1
            if (number > 0){
                val lastPosition = number
                v<RecyclerView>(R.id.chatListRv)?.smoothScrollToPosition(lastPosition)
            }
        }

        // The placeholder is taken at this index when the request starts. The reply later goes
        // into that same item, wherever it sits by then.
        getChatAnswer(id,question,chatListAdapter?.itemCount!! - 1, chat_session_id)
    }

    /**
     * 获取聊天回复
     */
    private fun getChatAnswer(id: String?, content: String, position:Int?, chat_session_id:String = "") {
        val params = NSRequestParams()
        params.put("id", id)
        params.put("chat_session_id", chat_session_id)
        params.put("text", content)
        // Only this captured item is carried into the callbacks. The index itself is never trusted
        // later.
        val pending = position?.let { chatListAdapter?.getItem(it) }
        val obtainUrl = "https://api.liveapp.example/tcmsg/helpChat/getAnswer"
        val call = HttpClient.getInstance().get4(
            obtainUrl,
            params,
            object : JsonResponseHandler<AIAssistantAnswer>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AIAssistantAnswer?
                ) {
                    // A reply counts as an answer only with status 200 and non-null data. Any
                    // other reply goes straight to the fallback text.
                    if (statusCode == 200 && response != null && response.data != null) {
                        EventManager.getInstance().sendAction("action_refresh_ai_time")
                        // The answer appears one second after it arrives. The position is looked
                        // up again inside the delayed block. For example, if the placeholder was
                        // at index 9 and a pull-to-refresh added 20 older items, it is found at
                        // 29.
                        mHandler.postDelayed({
                            currentPosition(pending)?.let {
                                //更新item
                                val data = chatListAdapter?.getItem(it)
                                data?.message_content = response.data
                                data?.showLoading = 0
                                chatListAdapter?.notifyItemChanged(it)

                                if (it > 0){
                                    val lastPosition = it
                                    v<RecyclerView>(R.id.chatListRv)?.smoothScrollToPosition(lastPosition)
                                }
                            }
                        }, 1000)
                    } else {
                        processErrorData(currentPosition(pending))
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    processErrorData(currentPosition(pending))
                }
            })
        LiveRoomRouter.getCallManager().addByClass(AIAssistantChatFragment::class.java, call)
    }

    /**
     * Compares by identity (===), so an equal-looking item does not match. It returns null when
     * the item is no longer in the adapter, for example after a fresh reload replaced the list,
     * and callers then skip the update.
     */
    private fun currentPosition(item: AIAssistantChatList?): Int? {
        if (item == null) return null
        val index = chatListAdapter?.data?.indexOfFirst { it === item } ?: -1
        return if (index >= 0) index else null
    }

    /**
     * Fills the placeholder with message type "4": an apology plus one "QQOnline" content entry
     * whose text carries comment from getRecruitQQ. It then stops the loading state and scrolls to
     * the item.
     */
    private fun processErrorData(position: Int?){
        position?.let {
            //更新item
            val data = chatListAdapter?.getItem(it)
            val contentList = mutableListOf<ContentListData>()
            contentList.add(ContentListData("QQOnline","1",null, "QQ在线客服：$comment",null, null,null,null, null))
            data?.message_content = AIAssistantMsgData(
                "4",
                "",
                "非常抱歉哦，不知道怎么回答这个问题呢，我会努力学习的，您可以点击下方提示进入人工咨询。",
                contentList
            )
            data?.showLoading = 0
            chatListAdapter?.notifyItemChanged(it)

            if (it > 0){
                val lastPosition = it
                v<RecyclerView>(R.id.chatListRv)?.smoothScrollToPosition(lastPosition)
            }
        }
    }


    /**
     * 获取配置
     */
    private fun getChatConfig() {
        // Sends no parameters. On success it shows the content and replaces both the config and
        // the quick-question menu. Any failure shows the retry page, whose tap calls
        // onRefreshView.
        val obtainUrl = "https://api.liveapp.example/tcmsg/helpChat/getMenuConfig"
        val call = HttpClient.getInstance().get4(
            obtainUrl,
            null,
            object : JsonResponseHandler<AIAssistantConfigData>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AIAssistantConfigData?
                ) {
                    if (statusCode == 200 && response != null && response.data != null) {
                        v<StateView>(R.id.sv_state_view)?.showContent()
                        aiAssistantConfig = response.data
                        val list = aiAssistantConfig?.memu
                        quickWordAdapter?.setNewData(list)
                    } else {
                        v<StateView>(R.id.sv_state_view)?.showNetworkError(
                            "数据获取失败，点击重试"
                        )
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        v<StateView>(R.id.sv_state_view)?.showNetworkError(
                            "数据获取失败，点击重试"
                        )
                    } else {
                        ToastUtils3.show(getString(R.string.request_no_network))
                        v<StateView>(R.id.sv_state_view)?.showNetworkError(
                            context?.resources?.getString(R.string.empty_no_network)
                        )
                    }
                }
            })
        LiveRoomRouter.getCallManager().addByClass(AIAssistantChatFragment::class.java, call)
    }

    /**
     * Reloads the config even when it came from the arguments, and reloads the first history page.
     */
    override fun onRefreshView() {
        getChatConfig()
        getChatList(true)
    }

    /**
     * Pull-to-refresh pages backward through history instead of reloading.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getChatList(false)
    }

    /**
     * Failures are ignored, so the contact fields keep their earlier values, which are null before
     * any success. Fields are only overwritten when an entry with a matching title appears.
     */
    private fun getRecruitQQ() {
        val params = NSRequestParams()
        val url = "common/getRecruitQQ"
        val requestUrl = DomainConfigManager.getInstance().resolveMainUrl("https://api.liveapp.example/$url")
        HttpClient.getInstance().postParams(requestUrl, params, object : JsonResponseHandler<ServiceqqResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: ServiceqqResult?) {
                if (response != null && response!!.code == 200 && response!!.data != null) {
                    serviceQQArray.clear()
                    val data: MutableList<ServiceAgentInfo> = response!!.data
                    serviceQQArray.addAll(data)

                    val list = serviceQQArray
                    var qq = ""
                    // qq ends up holding the last non-empty phone in list order. For example, with
                    // entries [客服 with phone A, other with phone B], qq is B, and with no hotline
                    // or under-age entry found, callNumber becomes B.
                    if (list.isNotEmpty()) {
                        for (item in list) {
                            item.title?.let {
                                when (item.title) {
                                    "客服" -> {
                                        comment = item.comment
                                        if (!TextUtils.isEmpty(comment)){
                                            tips = item.tips
                                        }
                                    }
                                    "反馈热线" -> { callNumber = item.phone }
                                    "未成年专线" -> { underAgeNumber = item.phone }
                                }
                            }

                            if (!TextUtils.isEmpty(item.phone)) {
                                qq = item.phone
                            }
                        }

                        if (TextUtils.isEmpty(callNumber) && TextUtils.isEmpty(underAgeNumber)){
                            callNumber = qq
                        }
                        if (list.isNotEmpty()) {
                            val item = list[0]
                            qqNumber = item
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        })
    }

    private fun openQqOrUrl(){
        qqNumber?.let {
            // isUseQidian 1 opens qidianUrl as an external link. Any other value opens a QQ chat
            // with the qq field.
            if (qqNumber!!.isUseQidian == 1) {
                AppUtils.openExternalUrl(activity, qqNumber!!.qidianUrl)
            } else {
                AppUtils.openQqChat(activity, qqNumber!!.qq)
            }
        }
    }

    /**
     * Does nothing until getRecruitQQ has set qqNumber, or while the activity is finishing or
     * destroyed.
     */
    private fun jumpQQ(id: String?) {
        if (qqNumber != null) {
            if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
                qqNumber?.let {
                    // A positive limit_level requires a logged-in user whose wealthlevel is at
                    // least that level. For example, limit 5 and wealthlevel 3 shows the notice
                    // toast instead of opening the chat.
                    if (qqNumber!!.limit_level > 0) {
                        if (AppGlobals.currentUser != null && AppGlobals.currentUser?.wealthlevel!! >= qqNumber!!.limit_level) {
                            openQqOrUrl()
                        } else {
                            AppUtils.showToast(getString(R.string.service_qq_notice,qqNumber!!.limit_level.toString()))
                        }
                    } else {
                        openQqOrUrl()
                    }
                    // The analytics event and setValid fire in both branches, including when the
                    // level check blocks the chat.
                    Analytics.onEventGlobal("999081")
                    setValid(id)
                }
            }
        }
    }

    /**
     * Reports the id with type "2". Both callbacks are empty, so the result has no effect on the
     * screen.
     */
    private fun setValid(id : String?){
        // 进入人工客服后上报咨询状态
        HttpClient.getInstance().postParams(
            "https://api.liveapp.example/api/help/setValid"
            , NSRequestParams().apply {
            this.put("id", id)
            this.put("type", "2")
        }, object : ChatResultCallback() {
            override fun success() {
            }
            override fun error(code: String, msg: String) {
            }
        })
    }

    /**
     * Returns early when both numbers are empty. With only one number, the dialog shows just that
     * row and hides the other. With both, it shows both rows.
     */
    internal fun showCallPhoneDialog(id: String?){
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            if (TextUtils.isEmpty(callNumber) && TextUtils.isEmpty(underAgeNumber)) return

            try {
                val winPop = CurrencyBottomDialog.create(activity)
                if (TextUtils.isEmpty(callNumber) || TextUtils.isEmpty(underAgeNumber)){
                    if(!TextUtils.isEmpty(underAgeNumber)){
                        winPop.setSecondText("未成年人专线：$underAgeNumber")
                        winPop.setFirstHideView()
                    }else{
                        callNumber?.let {
                            winPop.setFirstText("反馈电话：$callNumber")
                            winPop.setSecondHideView()
                        }
                    }
                }else{
                    winPop.setText("反馈电话：$callNumber","未成年人专线：$underAgeNumber")
                }

                winPop.setOnClickCallback(object : BaseDialog.OnClickTypeListener {
                    override fun onClickType(type: Int) {
                        // Type 1 dials callNumber and type 2 dials underAgeNumber. Any click type
                        // then sends the analytics event and setValid.
                        when (type) {
                            1 -> { CallUtils.dial(callNumber) }
                            2 -> { CallUtils.dial(underAgeNumber) }
                        }
                        Analytics.onEventGlobal("999082")
                        setValid(id)
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 键盘弹起或者隐藏设置高度
     */
    fun setInputMoreViewHeight(height: Int) {
        // -1 means "use the keyboard height", with 248dp as the fallback while the stored height
        // is 0. 0 means the keyboard is closed, and also drops the popup reference. Any other
        // value is a measured height in pixels.
        var imHeight = height
        if (imHeight == -1) {
            imHeight = if (SoftKeyBoardUtil.getSoftKeyBoardHeight() == 0) dpToPx(activity, 248f) else SoftKeyBoardUtil.getSoftKeyBoardHeight()
        } else if (imHeight == 0) {
            imBotInputPop = null
        }

        val layoutParams = v<View>(R.id.bottomView)?.layoutParams
        // A missing spacer or layout counts as height 0. Layout is only requested when the height
        // actually changes.
        if (layoutParams?.height?: 0 != imHeight) {
            if (layoutParams != null) {
                layoutParams.height = imHeight
            }
            v<View>(R.id.bottomView)?.layoutParams = layoutParams
            v<View>(R.id.bottomView)?.requestLayout()
        }
    }

    /**
     * Sets the spacer to 0 unconditionally. Unlike setInputMoreViewHeight(0), it keeps the popup
     * for reuse.
     */
    fun goneInputViewHeight() {
        val layoutParams = v<View>(R.id.bottomView)?.layoutParams
        if (layoutParams != null) {
            layoutParams.height = 0
        }
        v<View>(R.id.bottomView)?.layoutParams = layoutParams
        v<View>(R.id.bottomView)?.requestLayout()
    }

    /**
     * 弹出软键盘
     */
    private fun showSoftInput() {
        setInputMoreViewHeight(-1)

        imBotInputPop = imBotInputPop ?: activity?.let { InputMethodPopup(it, mRootView, this) }
        imBotInputPop?.isOutsideTouchable = true
        imBotInputPop?.showAtBottom()
        mHandler.postDelayed({
            chatListAdapter?.let {
                val lastPosition = it.itemCount - 1
                if (lastPosition > 0){
                    v<RecyclerView>(R.id.chatListRv)?.smoothScrollToPosition(lastPosition)
                }
            }
        }, 100)
    }

    /**
     * Opens the QQ contact right away when comment is empty, has no "-", or cannot be parsed, and
     * on API levels below 26. Otherwise it opens it only strictly inside the window. For example,
     * with "09:00-18:00", 12:30 opens the contact and 20:00 shows tips.
     */
    internal fun isCurrentTimeInRange(id: String?) {
        if (TextUtils.isEmpty(comment)){
            jumpQQ(id)
            return
        }

        // Each part is trimmed of characters up to the space character, so " 09:00 - 18:00 "
        // yields "09:00" and "18:00".
        val parts = comment?.split("-")
        if (parts?.size?:0 >= 2) {
            val startTimeStr = parts!![0].trim { it <= ' ' }
            var endTimeStr1 = parts[1].trim { it <= ' ' }
            // 处理特例：如果结束时间是"24:00"，我们将其视为"23:59:59"
            val endTimeStr =  if (TextUtils.equals(endTimeStr1,"24:00")) "23:59:59" else endTimeStr1

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 使用 DateTimeFormatter 解析时间字符串
                val formatter = DateTimeFormatter.ofPattern("HH:mm")
                // The start must be exactly "HH:mm"; the end is parsed as ISO local time, so
                // "HH:mm" or "HH:mm:ss" both work. Text in neither form goes straight to jumpQQ.
                val (startTime, endTime) = try {
                    Pair(LocalTime.parse(startTimeStr, formatter), LocalTime.parse(endTimeStr))
                } catch (e: DateTimeParseException) {
                    jumpQQ(id)
                    return
                }

                // 获取当前时间
                val now = LocalTime.now()

                // 判断当前时间是否处于范围内
                if (now.isAfter(startTime) && now.isBefore(endTime)) {
                    jumpQQ(id)
                } else {
                    ToastUtils3.showTips(tips)
                }
            }else{
                jumpQQ(id)
            }
        }else{
            jumpQQ(id)
        }

    }

    /**
     * Removing the posted callbacks keeps the delayed answer update and scroll from running once
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 输入法弹出框
     */
    class InputMethodPopup(val context: Activity, private val rootView: View, val fragment : AIAssistantChatFragment?) :
        PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

        /**
         * Switches the activity window to SOFT_INPUT_ADJUST_PAN, replacing the
         * SOFT_INPUT_ADJUST_NOTHING that onViewCreated set, and gives the popup the same mode.
         */
        init {
            context.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            //让PopupWindow在全屏模式下显示
            AppUtils.setPopupLayoutInScreen(true, this)
            // The content is the view passed in. The fragment passes its own root view, and
            // showAtBottom also anchors the popup to it.
            this.contentView = rootView

            // Sets the activity window alpha to 1, so the window behind the popup stays fully
            // opaque.
            val activityClip: WindowManager.LayoutParams = context.window.attributes
            activityClip.alpha = 1f
            context.window.attributes = activityClip

            //PopupWindow的宽度为DecorView的宽度
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            //可触摸PopupWindow的内部控件
            this.isTouchable = true
            //PopupWindow获取焦点，PopupWindow会捕捉它的Parent的key。Fouse属性。设置true 会捕捉back事件
            this.isFocusable = true
            // A transparent background drawable, with touchable and focusable both set, lets the
            // popup take the back key and outside touches.
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            //键盘监听
            SoftKeyBoardUtil.softKeyboardStateHelper(context, object : SoftKeyBoardUtil.SoftKeyboardListener {
                // Opening the keyboard passes the measured pixel height to setInputMoreViewHeight.
                // Closing it collapses the spacer through goneInputViewHeight.
                override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                    fragment?.setInputMoreViewHeight(keyboardHeightInPx)
                }

                override fun onSoftKeyboardClosed() {
                    fragment?.goneInputViewHeight()
                }
            })
        }

        fun getRootView(): View {
            return rootView
        }

        /**
         * PopupWindow向上弹出
         */
        fun showAtBottom() {
            // runCatching swallows any failure from showAtLocation, and the focus and spacer steps
            // below still run.
            runCatching {
                showAtLocation(
                    rootView,
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
            // The 100 ms delay lets the popup attach before the EditText asks for focus and the
            // keyboard is requested with SHOW_IMPLICIT.
            rootView.postDelayed({
                val input = fragment?.view?.findViewById<EditText>(R.id.chat_message_input)
                input?.requestFocus()
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if(inputMethodManager != null){
                    inputMethodManager.showSoftInput(fragment?.view?.findViewById<EditText>(R.id.chat_message_input), InputMethodManager.SHOW_IMPLICIT)
                }
            }, 100)

            var layoutParams = fragment?.view?.findViewById<View>(R.id.bottomView)?.layoutParams
            // Sets the spacer straight to the stored keyboard height, overwriting the value from
            // showSoftInput. The listener's onSoftKeyboardOpened later replaces it with the height
            // it measures.
            layoutParams?.height = SoftKeyBoardUtil.getSoftKeyBoardHeight()
            fragment?.view?.findViewById<View>(R.id.bottomView)?.layoutParams = layoutParams
            fragment?.view?.findViewById<View>(R.id.bottomView)?.requestLayout()
        }
    }

}
