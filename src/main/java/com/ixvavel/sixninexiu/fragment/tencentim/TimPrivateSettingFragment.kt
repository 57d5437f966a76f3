/*
 * Shows one group of chat privacy switches, friend-request or greeting settings, and saves each
 * change to the server. onViewCreated binds the adapter to datas, picks the group from the
 * activity's type extra and fetches the user configuration. UserConfigCallback refills datas in
 * place as a title row plus one row per option, records the enabled option and attaches
 * ItemClickListener. Each tap goes through setAddFriendPermission, which may refuse locally;
 * otherwise it posts the inverted value and, on success, rewrites row values to fit the group's
 * rules. A value of 1 means on and 2 means off.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AppGlobals
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.ToastUtil2

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.TimPrivateSetAdapter
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean
import com.ixvavel.sixninexiu.bean.PrivateSetBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.tencent.qcloud.tim.uikit.TUIKitImpl

class TimPrivateSettingFragment : BaseManagerFragment() {

    /**
     * Built in onViewCreated over the same datas list, so refilling datas and calling
     * notifyDataSetChanged is how every result reaches the screen.
     */
    private var adapter: TimPrivateSetAdapter? = null

    private var datas: ArrayList<ParsePrivateSetBean>? = null

     /**
      * Read only in onViewCreated, so showType must be called before the view is created to take
      * effect.
      */
     var isFloat: Boolean = false

    /**
     * Starts at 0 and changes only after a successful save; setAddFriendPermission compares it
     * with the tapped position for the greeting list.
     */
    private var lastPosition : Int? = 0

    // 当前开启的选项索引
    private var currentPosition: Int = 0

    /**
     * The request carries no parameters; type only decides which group of the response
     * UserConfigCallback shows.
     */
    private fun getAddFriendPermission(type: Int) { // type 1:好友申请设置 2:打招呼设置
        HttpClient.getInstance().postParams("https://api.liveapp.example/tcmsg/tim/getUserConfig", NSRequestParams(), UserConfigCallback(type))
    }

    /**
     * onoff is the switch state before the tap and the inverse is sent, so 1 becomes 2 and
     * anything else becomes 1; position goes out as the server's type field.
     */
    fun setAddFriendPermission(settingType: Int, position: Int, onoff: Int) { // settingType 设置类型, position 作为type入参的选项位置
        var onoff2 = 1
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        // 开关状态取反后提交
        if (onoff == 1) {
            onoff2 = 2
        } else {
            onoff2 = 1
        }
        // Friend-request switches cannot be turned off when fewer than two rows in their range are
        // on: positions below 7 count rows 0 up to the second-to-last row, positions 7 and up
        // count the last four rows. Example: only row 3 on, tapping it gives onoff2 2 and
        // numberCount 1, so nothing is sent.
        if (settingType==1){
            var numberCount = 0
            for (k in 0 until adapter!!.getData()!!.size - 1) {
                val o = adapter!!.getData()!![k]
                if (o.value == 1) {
                    numberCount++
                }
            }
            if (onoff2 == 2 && numberCount < 2 && position<7) {
                // Rebinding from unchanged data shows the switch in its stored state again.
                adapter?.notifyDataSetChanged()
                return
            }
            var numberCount1 = 0
            for (k in adapter!!.getData()!!.size-4 until adapter!!.getData()!!.size ) {
                val o = adapter!!.getData()!![k]
                if (o.value == 1) {
                    numberCount1++
                }
            }
            if (onoff2 == 2 && numberCount1 < 2 && position>=7) {
                adapter?.notifyDataSetChanged()
                return
            }
        }else if (settingType==2){
            // In the greeting list, tapping the row last accepted sends nothing and only redraws.
            if (lastPosition!=null && lastPosition==position){
                adapter?.notifyDataSetChanged()
                return
            }
        }
        params.put("type", position)
        params.put("onoff", onoff2)
        client.postParams("https://api.liveapp.example/tcmsg/tim/setFriendRequestConfig", params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, msg: String?, response: BaseResultInfo?) {
                // Only HTTP 200 counts as saved; otherwise the server msg, or a default text, is
                // shown and values stay as they were.
                if (statusCode == 200) {
                    ToastUtil2.show(AppGlobals.appContext, "设置成功")
                    // lastPosition feeds the greeting check in this method, currentPosition the
                    // check in ItemClickListener.
                    currentPosition = position
                    lastPosition = position
                    if (settingType==1) {
                        // Positions 1 and 6 switch on whatever onoff2 is, and every other row,
                        // title row 0 included, is set to 2.
                        if (position==1) {
                            for (j in 0 until adapter!!.getData()!!.size) {
                                if (j==1){ // 开启当前,关闭其他类型
                                    adapter!!.getData()!![1].value=1
                                }else{
                                    adapter!!.getData()!![j].value=2
                                }
                            }
                        }else if (position==6){ // 开启当前,关闭其他类型
                            for (j in 0 until adapter!!.getData()!!.size) {
                                if (j==6){
                                    adapter!!.getData()!![6].value=1
                                }else{
                                    adapter!!.getData()!![j].value=2
                                }
                            }
                        }else{
                            // Positions 2 to 5 take the new value; for positions 7 and up no row
                            // takes it locally. In both cases rows 1 and 6 are turned off.
                            if (position in 2..5) {
                                adapter!!.getData()!![position].value=onoff2
                            }
                            // 关闭选项1和6
                            for (j in 0 until adapter!!.getData()!!.size) {
                                if (j==1){
                                    adapter!!.getData()!![1].value=2
                                }else if (j==6){
                                    adapter!!.getData()!![6].value=2
                                }
                            }
                        }
                    }else if (settingType==2){ // 关闭其他,开启当前
                        // Greeting rows sit 6 below their position: position 8 turns row 2 on and
                        // every other row off. The broadcast is sent on each pass of the loop.
                        for (j in 0 until adapter!!.getData()!!.size) {
                            val intent = Intent("receiver_to_say_hello_settings_result")
                            LocalBroadcastManager.getInstance(TUIKitImpl.getAppContext()).sendBroadcast(intent)
                            if (j==position-6){
                                adapter!!.getData()!![j].value=1
                            }else{
                                adapter!!.getData()!![j].value=2
                            }
                        }
                    }

                    adapter?.notifyDataSetChanged()
                } else {
                    ToastUtil2.show(AppGlobals.appContext, if (TextUtils.isEmpty(msg)) "设置失败!" else msg)
                }
            }

            // Data is untouched on failure, so the redraw restores the stored switch states.
            override fun onFailure(statusCode: Int, errorMsg: String?) {
                ToastUtil2.show(AppGlobals.appContext, "设置失败!")
                adapter?.notifyDataSetChanged()
            }
        })
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        datas = ArrayList()
        adapter = activity?.let { TimPrivateSetAdapter(it, datas!!) }
        requireView().findViewById<RecyclerView>(R.id.tim_privateset_recycle)?.apply {
            layoutManager = LinearLayoutManager(activity)
        }
        requireView().findViewById<RecyclerView>(R.id.tim_privateset_recycle)?.apply {
            adapter = this@TimPrivateSettingFragment.adapter
        }
        // getInt falls back to 2 only when extras exist; with no extras type is null, so the title
        // stays unchanged and nothing is fetched.
        val type = activity?.intent?.extras?.getInt("type", 2)
        if (type != null) {
            when (type) {
                1 -> { // 1:好友申请设置
                    requireView().findViewById<TextView>(R.id.title)?.text = "好友申请设置"
                }
                2 -> { // 2:打招呼设置
                    requireView().findViewById<TextView>(R.id.title)?.text = "打招呼设置"
                }
            }
            getAddFriendPermission(type)
        }
        // isFloat shows either the top spacer or the title bar, never both.
        if (isFloat){
            requireView().findViewById<View>(R.id.view_top).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.tim_privatesetting_title).visibility = View.GONE
        }else{
            requireView().findViewById<View>(R.id.view_top).visibility = View.GONE
            requireView().findViewById<View>(R.id.tim_privatesetting_title).visibility = View.VISIBLE
        }
    }

    fun showType(isFloat: Boolean) {
        this.isFloat = isFloat
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLayoutId(): Int = R.layout.tim_privatesetting_layout

    /**
     * 接口回调
     */
    inner class UserConfigCallback(private val type: Int) : JsonResponseHandler<PrivateSetBean>() {
        /**
         * Only a body with code 200 replaces the list; the notifyDataSetChanged at the end runs
         * either way, so a rejected response just redraws the old rows.
         */
        override fun onSuccess(statusCode: Int, respString: String?, msg: String?, response: PrivateSetBean?) {
            if (response != null && response.code == 200) {
                datas?.clear()
                when (type) {
                    1 -> { // 1:好友申请设置
                        // Group 0 of the response holds friend-request options, group 1 greeting
                        // options. Both branches build size + 1 rows: three options give title row
                        // 0 plus rows 1 to 3 copying index, option, optioname and value.
                        val userData = response.data?.get(0)
                        val data = userData?.data
                        val size = data!!.size
                        for (i in 0 until size + 1) {
                            val parsePrivateSetBean = ParsePrivateSetBean()
                            if (i == 0) {
                                parsePrivateSetBean.title = userData?.title
                            } else {
                                parsePrivateSetBean.title = null
                                parsePrivateSetBean.index = data[i - 1].index
                                parsePrivateSetBean.option = data[i - 1].option
                                parsePrivateSetBean.optioname = data[i - 1].optioname
                                parsePrivateSetBean.value = data[i - 1].value

                            }
                            datas?.add(parsePrivateSetBean)
                        }
                    }
                    2 -> { // 2:打招呼设置
                        val userData = response.data?.get(1)
                        val data = userData?.data
                        val size = data!!.size
                        for (i in 0 until size + 1) {
                            val parsePrivateSetBean = ParsePrivateSetBean()
                            if (i == 0) {
                                parsePrivateSetBean.title = userData?.title
                            } else {
                                parsePrivateSetBean.title = null
                                parsePrivateSetBean.index = data[i - 1].index
                                parsePrivateSetBean.option = data[i - 1].option
                                parsePrivateSetBean.optioname = data[i - 1].optioname
                                parsePrivateSetBean.value = data[i - 1].value
                            }
                            datas?.add(parsePrivateSetBean)
                        }
                    }
                }
                // If several rows are on, the last wins, and currentPosition takes that row's
                // index field, not its row number.
                val size1 = datas?.size
                if (size1 != null) {
                    for (i in 0 until size1) {
                        val o = datas?.get(i)
                        if (o?.value == 1) {
                            currentPosition = datas?.get(i)?.index!!
                        }
                    }
                }
                // No click listener exists until a load succeeds.
                adapter?.setOnItemClickListener(ItemClickListener())
            }
            adapter?.notifyDataSetChanged()
        }

        /**
         * A failed fetch leaves list and listener unchanged and shows no message.
         */
        override fun onFailure(statusCode: Int, errorMsg: String?) {

        }

        /**
         * As an inner class of the callback it reads that callback's type and the fragment's
         * currentPosition.
         */
        inner class ItemClickListener : TimPrivateSetAdapter.OnPrivateSetClickListener {
            override fun onSwitchChanged(position: Int, onoff: Int) {
                // In the greeting settings, tapping the option already recorded as current only
                // redraws; any other tap is sent to the server.
                if (type != 2 || currentPosition != position) {
                    setAddFriendPermission(type, position, onoff)
                } else {
                    adapter?.notifyDataSetChanged()
                }
                // The current position is recorded only once the server accepts the change.
            }
        }
    }
}
