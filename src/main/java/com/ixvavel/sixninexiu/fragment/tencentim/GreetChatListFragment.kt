/*
 * Lists the greetings already sent, fetched from one HTTP endpoint and shown in a pull-to-refresh
 * list. initView sets the title, builds an inline adapter and wires item clicks. It also registers
 * this fragment as the listener for both the state view's retry and the refresh layout, shows the
 * loading page and makes the first request. Pull-to-refresh and retry both call getChatList again.
 * Each reply first ends any running refresh or load-more, then shows content, an empty page or an
 * error page, and tapping a row opens ConversationActivity for that sender.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ConversationActivity
import com.ixvavel.sixninexiu.bean.GreetListData
import com.ixvavel.sixninexiu.bean.MessageList
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.StateView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.utils.StringUtils

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import n.f0.a.m.chat.IntentExtraKeys
import app.util.GlideImageLoader
import app.util.NetworkUtils
import app.util.ToastUtils3

class GreetChatListFragment : BaseManagerFragment(), OnRefreshViewListener,
    StateView.OnRefreshListener {

    /**
     * Created once in initView and reused by every reply, which replaces its rows through
     * setNewData.
     */
    private var greetListAdapter: BaseQuickAdapter<MessageList,BaseViewHolder>? = null

    override fun setLayoutId(): Int {
        return R.layout.fragment_greet_list_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.title)?.text = "已打的招呼"
        requireView().findViewById<RecyclerView>(R.id.greetListRv)?.layoutManager = LinearLayoutManager(context)
        greetListAdapter =
            object :BaseQuickAdapter<MessageList,BaseViewHolder>(R.layout.item_greet_list_layout){
                override fun convert(helper: BaseViewHolder?, item: MessageList?) {
                    // A message whose isSound is exactly "1" shows a fixed placeholder label
                    // instead of its content. TextUtils.equals accepts a null item field. The add
                    // time is multiplied by 1000 before formatting, so 60 is passed as 60000.
                    helper?.setText(R.id.name,item?.nickname)
                        ?.setText(R.id.content,if(TextUtils.equals(item?.isSound,"1")) "[语音]" else item?.content)
                        ?.setText(R.id.timeTv,StringUtils.getFormatTime(item!!.addTime!!*1000))
                    val view = helper?.getView<ImageView>(R.id.headImgIv)
                    GlideImageLoader.loadCircleImg(mContext, item?.headImg, view)
                }
            }

        requireView().findViewById<RecyclerView>(R.id.greetListRv)?.adapter = greetListAdapter
        greetListAdapter?.setOnItemClickListener { _: BaseQuickAdapter<Any, BaseViewHolder>, _: View?, position: Int ->
            greetListAdapter?.getItem(position)?.let {
                try {
                    // The ChatInfo carries type 1, the sender's nickname as chat name and the
                    // deviceId as id. The whole MessageList item is also passed under messageKey,
                    // together with typeKey 0 and flagKey true.
                    val info = ChatInfo()
                    info.type = 1
                    info.chatName = it.nickname
                    info.id = it.deviceId
                    val intent = Intent(activity, ConversationActivity::class.java)
                    intent.putExtra(IntentExtraKeys.chatInfoKey, info)
                    intent.putExtra(IntentExtraKeys.typeKey, 0)
                    intent.putExtra(IntentExtraKeys.flagKey, true)
                    intent.putExtra(IntentExtraKeys.messageKey, it)
                    activity?.startActivity(intent)
                } catch (e: Throwable) {
                    //跳转异常时忽略
                }
            }
        }
        requireView().findViewById<StateView>(R.id.sv_state_view)?.setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            ?.setOnRefreshLoadMoreListener(this)
        // The loading page stays until the first reply switches the state view to content, empty
        // or error.
        requireView().findViewById<StateView>(R.id.sv_state_view)?.showLoading()
        getChatList()
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        getChatList()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun onRefreshView() {
       getChatList()
    }

    private fun getChatList(){
        HttpClient.getInstance().get4("https://api.service.example/userRegistChat/getAnchorChatList",null,object :JsonResponseHandler<GreetListData>(){
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // The reply can arrive after the view is destroyed. requireView would then throw
                // IllegalStateException, so the callback returns early.
                if (this@GreetChatListFragment.view == null) return
                endRefreshOrLoadMore()
                // With a network available, the failure is shown as a retryable error page.
                // Without one, a toast is shown as well and the error page uses the no-network
                // text.
                if (NetworkUtils.isNetworkAvailable()) {
                    requireView().findViewById<StateView>(R.id.sv_state_view)?.showNetworkError("数据获取失败，点击重试")
                } else {
                    ToastUtils3.showToast(getString(R.string.request_no_network))
                    requireView().findViewById<StateView>(R.id.sv_state_view)?.showNetworkError(context?.resources?.getString(
                        R.string.empty_no_network))
                }
            }

            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: GreetListData?) {
                if (this@GreetChatListFragment.view == null) return
                endRefreshOrLoadMore()
                // Only a 200 status with non-null data is treated as success. Anything else falls
                // to the same retryable error page as a failed request.
                if(statusCode==200 && response?.data != null){
                    response.data?.let {
                        // Rows with a null or empty nickname are dropped. A reply whose messages
                        // all lack nicknames therefore shows the empty page, not a blank list.
                        val list = it.messageList?.filter { o -> !TextUtils.isEmpty(o?.nickname) }
                        if(list==null||list.isEmpty()){
                            requireView().findViewById<StateView>(R.id.sv_state_view)?.showEmpty("暂无打招呼消息")
                        }else{
                            requireView().findViewById<StateView>(R.id.sv_state_view)?.showContent()
                            greetListAdapter?.setNewData(list)
                        }
                    }
                }else{ requireView().findViewById<StateView>(R.id.sv_state_view)?.showNetworkError("数据获取失败，点击重试") }
            }
        })
    }

    /**
     * Both finish calls are made so that whichever gesture started the request, refresh or
     * load-more, is ended.
     */
    private fun endRefreshOrLoadMore(){
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
