/*
 * A bottom dialog that lists the user's friends so one can be chosen to send an item to or ask one
 * from, depending on type. initDatas wires the list and loading state and fetches the friends, and
 * the StateView retry runs that fetch again. getSendInfo and sendJiMiao each hand their network
 * result to a separate callback object that receives this dialog and the chosen item.
 * customSendMessage builds a custom C2C chat message from uni_key, cover_url and mTitle, sends it
 * and posts a refresh event.
 */
package com.ixvavel.sixninexiu.view.collecttiger

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FriendSelectAdapter as NewYearCatUserAdapter
import com.ixvavel.sixninexiu.bean.FriendChatDetails
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.cat.CatRefreshEvent as CatRepertoryUpdateEvent
import com.ixvavel.sixninexiu.common.net.NSHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.CommonUtils
import com.ixvavel.sixninexiu.common.util.ToastUtils
import app.live.callback.ServerApi as FriendListManager
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import com.ixvavel.sixninexiu.view.StateView.OnRefreshListener
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from start, which also shows the dialog.
 */
class NYCatFriendSendDialog private constructor(
    context: Context,
    val miaoId: String,
    val type: Int
) :
    BaseDialog(context), OnRefreshListener {
    /**
     * Stays null if context is null during initDatas; later uses go through safe calls.
     */
    var mAdapter: NewYearCatUserAdapter? = null

    companion object {
        const val TYPE_SEND = 0
        const val TYPE_WANT = 1

        fun start(context: Context, miaoId: String, type: Int) {
            NYCatFriendSendDialog(context, miaoId, type).show()
        }
    }

    var pageNum = 0

    /*数据源*/
    var mData: ArrayList<NewYearCatClassifyUserBean> = arrayListOf()
    /**
     * Set from outside this class and copied into the chat payload by customSendMessage. These
     * fields stay empty strings if they are never set.
     */
    var uni_key: String = ""
    var cover_url: String = ""
    var mTitle: String = ""
    /**
     * Returned by setOnKeyDown; nothing in this class changes it from true.
     */
    private var mOnKeyDown = true

    override fun initDatas() {
        super.initDatas()
        // The adapter is built on mData itself rather than a copy of its contents.
        mAdapter = if (context != null) NewYearCatUserAdapter(context, mData) else null
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
        findViewById<StateView>(R.id.sv_state_view).showLoading()
        // Pull-to-refresh and load-more are both switched off, so the StateView refresh, through
        // onRefreshView, is the retry path here.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
        getFriendList()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener(RefreshStyle)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnRefreshListener(RefreshListener(this))
        findViewById<StateView>(R.id.sv_state_view).setOnRefreshListener(this)
        mAdapter?.setOnItemClickListener(ChatItemClickListener(this))
    }

    /**
     * 初始化宽高
     */
    override fun initView() {
        super.initView()
        if (context == null) return
        val layoutParams: ViewGroup.LayoutParams =
            findViewById<RoundRelativeLayout>(R.id.rl_root).layoutParams
        // The body height is fixed at three fifths of the screen. Integer math multiplies first,
        // so a 2400 px screen gives 2400*3/5 = 1440 px.
        layoutParams.height = ZalvoTiaApplication.getScreenHeight(context) * 3 / 5
        findViewById<RoundRelativeLayout>(R.id.rl_root).layoutParams = layoutParams
    }

    override fun onRefreshView() {
        getFriendList()
    }

    override fun setOnKeyDown(): Boolean {
        return mOnKeyDown
    }

    override fun getContentView(): Int {
        return R.layout.dialog_new_year_cat_friend_send
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    fun getFriendList() {
        FriendListManager.getInstance().getFriendList(FriendListCallback(this))
    }

    internal fun getSendInfo(item: NewYearCatClassifyUserBean) {
        // When offline, show the net_fail toast and return before any request is built.
        if (!CommonUtils.isNetworkAvailable(context)) {
            CommonUtils.showToast(ZalvoTiaApplication.appContext.getString(R.string.net_fail))
            return
        }
        val params = NSRequestParams()
        params.put("uid", item.uid)
        // The uid is the only parameter sent. The callback is given the item so later steps know
        // which friend was chosen.
        NSHttpClient.getInstance().get("https://api.liveshow.example/tcmsg/tim/getUserAllInfo", params, UserInfoCallback(this, item))
    }
    /**
     * 分两种情况, 由 type 决定
     * 0 送
     * 1 要
     */
    internal fun sendJiMiao(item: NewYearCatClassifyUserBean) {
        // A type of 1 selects the ask endpoint and any other value selects the send endpoint. Both
        // receive the friend's uid as dstuid and this dialog's miaoId.
        NSHttpClient.getInstance().post(
            if (type == 1) "https://www.liveshow.example/activity/activity_2022JiMiao/askMiao"
            else "https://www.liveshow.example/activity/activity_2022JiMiao/sendFriendMiao", NSRequestParams().apply {
                put("dstuid", item.uid)
                put("miao_id", miaoId)
            },
            SendJiMiaoCallback(this@NYCatFriendSendDialog, item)
        )
    }

    internal fun customSendMessage(data: FriendChatDetails.DataBean,item: NewYearCatClassifyUserBean) {
        try {
            var avatarUrl120 = ""
            var is_anchor = 0
            // The avatar and anchor flag fall back to an empty string and 0 when there is no
            // current user.
            if (ZalvoTiaApplication.currentUser != null) {
                is_anchor = ZalvoTiaApplication.currentUser!!.is_anchor
                avatarUrl120 = ZalvoTiaApplication.currentUser!!.avatarUrl120
            }
            // Prefer the remark name set for this friend and fall back to their nickname when it
            // is empty.
            var nickname = data.remark_name
            if (TextUtils.isEmpty(nickname)) {
                nickname = data.nickname
            }
            val jsonObject = JSONObject()
            jsonObject.put("msgType", "jiHu")
            jsonObject.put("avatarUrl", if (TextUtils.isEmpty(avatarUrl120)) "" else avatarUrl120)
            var pushTitle = ""
            // TYPE_SEND (0) builds the give-style pushTitle and miaoType. Every other value builds
            // the ask-style ones. In both cases mTitle is appended to a fixed prefix.
            if(type == TYPE_SEND){
                pushTitle = "送你一只"+mTitle
                jsonObject.put("pushTitle",pushTitle)
                jsonObject.put("miaoType", "giveHu")
            }else{
                pushTitle = "想要一只"+mTitle
                jsonObject.put("pushTitle",pushTitle)
                jsonObject.put("miaoType", "getHu")
            }
            jsonObject.put("uni_key", uni_key)
            jsonObject.put("cover_url", cover_url)
            var userNickName = ""
            if (ZalvoTiaApplication.currentUser != null) {
                userNickName = ZalvoTiaApplication.currentUser!!.nickname
            }
            // 创建消息
            val info = MessageInfoUtil.buildCustomMessage(jsonObject.toString(), pushTitle, userNickName)
            // The shared C2C manager is pointed at the chosen friend before sendMessage, which
            // replaces whatever chat info the singleton held before.
            val chatInfo = ChatInfo()
            chatInfo.setType(TIMConversationType.C2C)
            chatInfo.id = item.uid
            chatInfo.chatName = nickname
            val chatManagerKit = C2CChatManagerKit.getInstance()
            chatManagerKit.currentChatInfo = chatInfo
            chatManagerKit.is_anchor = data.is_anchor
            chatManagerKit.isFriend = data.is_friend
            chatManagerKit.nickName = nickname
            // Use data.self_remark_name when it is not empty, and otherwise the current user's
            // nickname.
            chatManagerKit.selfNickName =
                if (TextUtils.isEmpty(data.self_remark_name)) userNickName else data.self_remark_name
            chatManagerKit.isSelfAnchor = is_anchor
            chatManagerKit.sendMessage(info, false, null)
            // The toast and refresh event run right after sendMessage is called, without waiting
            // for its outcome, since no callback is passed.
            ToastUtils.show("发送成功")
            EventBus.getDefault().post(CatRepertoryUpdateEvent())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
