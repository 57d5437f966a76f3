/*
 * Shows a bottom dialog that lists the user's friends and, when one is tapped, sends that friend a
 * cat-themed custom chat message of one of two kinds. The list comes from FriendListLoader, is
 * flattened into NewYearCatClassifyUserBean rows in mData, and is shown through
 * FriendSelectAdapter. A tap runs three steps in a fixed order. First, sendJiMiao calls an
 * activity endpoint and stores uni_key, cover_url and mTitle. Next, getSendInfo fetches the
 * target's profile. Last, customSendMessage builds a JSON payload from those stored fields and
 * sends it through the shared C2CChatManagerKit singleton.
 */
package com.ixvavel.sixninexiu.cat

import android.content.Context
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FriendSelectAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.FriendChatDetails
import com.ixvavel.sixninexiu.bean.FriendListDataBean
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.common.net.DataResponseCallback
import app.net2.JsonResponseHandler as HttpCallback
import app.net2.HttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ClickUtils
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.ToastUtil
import app.live.callback.ServerApi as FriendListLoader
import app.live.callback.LiveCallbacks.FriendListListener as FriendListCallback
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.ixvavel.sixninexiu.view.StateView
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
 * The constructor is private, so showDialog is the only way to open the dialog. miaoId is sent to
 * the server as miao_id. type chooses both the endpoint and the wording of the message.
 */
class NYCatFriendSendDialog private constructor(context: Context, val miaoId: String, val type: Int) :
    BaseDialog(context), StateView.OnRefreshListener {

    var pageNum = 0
    /**
     * Filled only by getFriendList. The adapter is given this same list instance, so clearing or
     * adding here changes what the adapter holds.
     */
    var mData: ArrayList<NewYearCatClassifyUserBean> = ArrayList()
    var mAdapter: FriendSelectAdapter? = null
    /**
     * uni_key, cover_url and mTitle stay empty until a sendJiMiao response with code 200 arrives.
     * They are read later by customSendMessage, so they always hold values from the most recent
     * successful tap.
     */
    var uni_key = ""
    var cover_url = ""
    var mTitle = ""

    /**
     * 点击返回键是否消失
     */
    private var mOnKeyDown = true

    companion object {
        /**
         * sendJiMiao picks its endpoint by comparing type with TYPE_WANT, while customSendMessage
         * picks its wording by comparing type with TYPE_SEND.
         */
        const val TYPE_SEND = 0
        const val TYPE_WANT = 1

        fun showDialog(context: Context, miaoId: String, type: Int) {
            val dialog = NYCatFriendSendDialog(context, miaoId, type)
            dialog.show()
        }
    }

    override fun getContentView() = R.layout.dialog_new_year_cat_friend_send


    override fun isBottomPop() = true

    override fun setOnKeyDown() = mOnKeyDown

    override fun setDialogWith() = 1.0f

    override fun initDatas() {
        super.initDatas()

        // If context is null, mAdapter stays null, and initEvents then has no adapter to attach
        // the click listener to.
        mAdapter = context?.let {
            FriendSelectAdapter(it, mData)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
        // The loading state stays visible until getFriendList replaces it with content or the
        // empty message. Pull-to-refresh and load-more are both turned off, so the StateView retry
        // is the way the list reloads.
        findViewById<StateView>(R.id.sv_state_view).showLoading()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)

        getFriendList()

    }

    /**
     * 喵友列表
     */
    fun getFriendList() {
        FriendListLoader.getInstance().getFriendList(object : FriendListCallback {
            override fun onResult(_result: FriendListDataBean?) {
                // A null result or any code other than 200 takes the else branch, which shows the
                // empty message.
                if (_result != null && _result.code == 200) {
                    // The list is cleared before it is rebuilt, so a retry does not add the same
                    // friends twice.
                    this@NYCatFriendSendDialog.mData.clear()
                    val dataElem = _result.data
                    // Groups are flattened in order. For example, groups holding 2 and 3 users
                    // give 5 rows, with the first group's users first.
                    for (imConcernList in dataElem.userList) {
                        for (userInfo in imConcernList.useres) {
                            // Only the uid, account id, portrait, nickname and remark name come
                            // from the server. The other slots are filled with empty strings and
                            // 0.
                            val bean = NewYearCatClassifyUserBean(
                                userInfo.uid.toString() + "",
                                userInfo.accountid,
                                userInfo.portrait,
                                userInfo.nickname,
                                "",
                                userInfo.remark_name,
                                "",
                                0
                            )
                            this@NYCatFriendSendDialog.mData.add(bean)
                        }
                    }

                    if (this@NYCatFriendSendDialog.mData.size > 0) {
                        findViewById<StateView>(R.id.sv_state_view).showContent()
                    } else {
                        findViewById<StateView>(R.id.sv_state_view).showEmpty("暂时没有好友")
                    }

                    mAdapter?.setData(mData)
                } else {
                    findViewById<StateView>(R.id.sv_state_view).showContent()
                    findViewById<StateView>(R.id.sv_state_view).showEmpty("暂时没有好友")
                }
            }
        })
    }

    /**
     * 点击选择好友获取该UID好友的基本资料接口+快速创建IM
     */
    private fun getSendInfo(classifyUserBean: NewYearCatClassifyUserBean) {
        // When there is no network, a toast is shown and no request is sent, so customSendMessage
        // is never reached.
        if (!ClickUtils.isNetworkAvailable(context)) {
            ClickUtils.showToast(ZalvoTiaApplication.appContext.getString(R.string.net_fail))
            return
        }

        val params = NSRequestParams()
        params.put("uid", classifyUserBean.uid)
        // Fetches the target's profile by uid. The response supplies the remark name, nickname,
        // anchor and friend flags that customSendMessage puts on the chat manager.
        HttpClient.getInstance().requestData("https://api.liveshow.example/tcmsg/tim/getUserAllInfo", params,
            object : DataResponseCallback<FriendChatDetails?>() {
                override fun onFailure(errorNo: Int, errorMsg: String) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.show(errorMsg)
                    }
                }

                override fun onSuccess(
                    statusCode: Int,
                    rawJsonResponse: String?,
                    resultObject: FriendChatDetails?
                ) {
                    LogUtil.d("SelectFriendActivity", "rawJsonResponse = $rawJsonResponse")
                    // Sending goes ahead only when the result is non-null, its code is 200 and
                    // data is present. Otherwise the server message is shown, or the fixed
                    // fallback text if that message is empty.
                    if (resultObject != null) {
                        if (resultObject.code == 200 && resultObject.data != null) {
                            customSendMessage(resultObject.data, classifyUserBean)
                        } else {
                            if (!TextUtils.isEmpty(resultObject.message)) {
                                ToastUtil.show(resultObject.message)
                            } else {
                                ToastUtil.show("送喵失败了")
                            }
                        }
                    } else {
                        ToastUtil.show("送喵失败了")
                    }
                }
            })
    }

    /**
     * 自定义消息发送
     */
    private fun customSendMessage(
        resultBean: FriendChatDetails.DataBean,
        item: NewYearCatClassifyUserBean
    ) {
        try {
            val is_anchor: Int
            val userAvatarUrl: String
            // With no current user, the sender's avatar becomes "" and is_anchor becomes 0.
            if (ZalvoTiaApplication.currentUser != null) {
                userAvatarUrl = ZalvoTiaApplication.currentUser!!.avatarUrl120
                is_anchor = ZalvoTiaApplication.currentUser!!.is_anchor
            } else {
                is_anchor = 0
                userAvatarUrl = ""
            }
            var nickName = ""
            // The chat name prefers the remark name and falls back to the nickname when the remark
            // name is null or empty.
            var userNickName: String? = resultBean.remark_name
            if (TextUtils.isEmpty(userNickName)) {
                userNickName = resultBean.nickname
            }
            var buildStr = ""
            // The payload is fixed except for the fields that depend on the chosen mode. For
            // example, with type TYPE_SEND and mTitle taken from miao_name, miaoType is "giveMiao"
            // and pushTitle is the send prefix followed by mTitle.
            val dataJson = JSONObject()
            dataJson.put("msgType", "jiMiao")
            dataJson.put("avatarUrl", if (TextUtils.isEmpty(userAvatarUrl)) "" else userAvatarUrl)

            if (type == TYPE_SEND) {
                buildStr = "送你一只" + mTitle
                dataJson.put("pushTitle", buildStr)
                dataJson.put("miaoType", "giveMiao")
            } else {
                buildStr = "想要一只" + mTitle
                dataJson.put("pushTitle", buildStr)
                dataJson.put("miaoType", "getMiao")
            }
            dataJson.put("uni_key", uni_key)
            dataJson.put("cover_url", cover_url)

            var nickname = ""
            if (ZalvoTiaApplication.currentUser != null) {
                nickname = ZalvoTiaApplication.currentUser!!.nickname
            }
            val messageStr = dataJson.toString()

            // The JSON string is the message body, buildStr is its display text, and nickname is
            // the sender's own nickname.
            val message =
                MessageInfoUtil.buildCustomMessage(messageStr, buildStr, nickname)

            // The conversation is one-to-one and keyed by the tapped row's uid.
            val intentData = ChatInfo()
            intentData.setType(TIMConversationType.C2C)
            intentData.setId(item.uid)
            intentData.setChatName(userNickName)

            // Every chat field on the shared singleton is set before sendMessage is called. Any
            // other code that reads these fields later will see this target's values.
            C2CChatManagerKit.getInstance().setCurrentChatInfo(intentData)
            C2CChatManagerKit.getInstance().is_anchor = resultBean.is_anchor
            C2CChatManagerKit.getInstance().isFriend = resultBean.is_friend
            C2CChatManagerKit.getInstance().nickName = userNickName
            C2CChatManagerKit.getInstance()
                .setSelfNickName(if (!TextUtils.isEmpty(resultBean.self_remark_name)) resultBean.self_remark_name else nickname)
            C2CChatManagerKit.getInstance().isSelfAnchor = is_anchor
            C2CChatManagerKit.getInstance().sendMessage(message, false, null)
            // The success toast appears as soon as sendMessage returns. It does not wait for
            // delivery, because no callback is passed.
            ToastUtil.show("发送成功")

            // Posts CatRefreshEvent so that any EventBus subscriber can reload after the message
            // is sent.
            EventBus.getDefault().post(CatRefreshEvent())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * Called by the StateView retry, which was registered in initEvents.
     */
    override fun onRefreshView() {
        //刷新后需要加载的内容
        getFriendList()
    }


    /**
     * The first step after a tap. getSendInfo and customSendMessage run only if this request
     * succeeds.
     */
    private fun sendJiMiao(classifyUserBean: NewYearCatClassifyUserBean) {
        val httpClient = HttpClient.getInstance()
        val requestParams = NSRequestParams()
        requestParams.put("dstuid", classifyUserBean.uid)
        requestParams.put("miao_id", miaoId)

        val url: String
        if (type == TYPE_WANT) {
            url = "https://www.liveshow.example/activity/activity_2021JiMiao/askMiao"
        } else {
            url = "https://www.liveshow.example/activity/activity_2021JiMiao/sendFriendMiao"
        }
        httpClient.request(url, requestParams, object : HttpCallback<BaseResultInfo?>() {
            override fun onSuccess(
                statusCode: Int,
                rawJsonResponse: String?,
                responseString: String?,
                resultObject: BaseResultInfo?
            ) {
                // A null raw response ends the flow without any message to the user.
                if (rawJsonResponse != null) {
                    if (classifyUserBean != null) {
                        try {
                            val jsonObject = JSONObject(rawJsonResponse)
                            val code = jsonObject.optInt("code")
                            val message = jsonObject.optString("message")
                            if (code == 200) {
                                // The data object is read through the generic try. If it is
                                // missing, the call on null throws and ends in the generic failure
                                // toast.
                                val dataJsonObj = jsonObject.optJSONObject("data")
                                uni_key = dataJsonObj.optString("uni_key")
                                cover_url = dataJsonObj.optString("cover_url")
                                mTitle = dataJsonObj.optString("miao_name")

                                // Starts the next step only after the three shared fields have
                                // been assigned.
                                getSendInfo(classifyUserBean)
                            } else {
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.show(message)
                                } else {
                                    ToastUtil.show("获取失败")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtil.show("获取失败")
                        }
                    }
                }
            }

            // An empty failure message closes the flow with no feedback to the user.
            override fun onFailure(errorNo: Int, strMsg: String?) {
                if (!TextUtils.isEmpty(strMsg)) {
                    ToastUtil.show(strMsg)
                }
            }
        })
    }

    override fun initView() {
        super.initView()
        // When context is null, the height change is skipped and the layout's own height is kept.
        if (context == null) {
            return
        }
        // 弹窗高度为屏幕高度的 3/5
        val rlParams = findViewById<RoundRelativeLayout>(R.id.rl_root)?.layoutParams
        // Integer arithmetic is used. For example, a screen height of 1920 gives 1920 * 3 / 5 =
        // 1152 pixels, and 2340 gives 1404.
        rlParams!!.height = ZalvoTiaApplication.getScreenHeight(context) * 3 / 5
        findViewById<RoundRelativeLayout>(R.id.rl_root)?.setLayoutParams(rlParams)
    }

    override fun initEvents() {
        super.initEvents()
        // The load-more handler does nothing. The refresh handler would reload the list, but
        // initDatas turns refreshing off.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener { }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                getFriendList()
            }
        })
        findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
        // Every row tap starts sendJiMiao for that row. The listener is attached only if mAdapter
        // already exists when initEvents runs.
        mAdapter?.setOnItemClickListener(object : FriendSelectAdapter.OnItemClickListener {
            override fun onItemClick(classifyUserBean: NewYearCatClassifyUserBean) {
                this@NYCatFriendSendDialog.sendJiMiao(classifyUserBean)
            }
        })


    }

}
