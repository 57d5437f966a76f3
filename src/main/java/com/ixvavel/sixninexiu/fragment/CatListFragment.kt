/*
 * Builds and fills one page of the cat picker. newInstance stores classify, type, the cat id and
 * the room id as arguments. After BaseLayoutFragment has inflated fragment_cat_list, onInitData
 * copies those arguments into fields, attaches a FriendSelectAdapter to the RecyclerView and calls
 * loadList, which fetches the chosen list or shows the empty label. A tap on a row goes to
 * sendMiao, which reads the cat id, room id and type from the same fields, so both requests rely
 * on onInitData having run first.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.FriendSelectAdapter
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.cat.CatRefreshEvent
import com.ixvavel.sixninexiu.cat.NYCatChoseActivity
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * One page of the cat picker: the people a cat can be sent to or asked from. classify picks the
 * list: 0 the anchor's friends, 1 the anchor's fans, 2 the anchors the user chats with, 3 the
 * anchors the user follows. A tap on a person sends them the cat (TYPE_SEND) or asks them for one
 * (TYPE_WANT).
 */
class CatListFragment : BaseLayoutFragment() {

    companion object {
        private const val ARG_CLASSIFY = "classify"
        private const val ARG_TYPE = "type"
        private const val ARG_MIAO_ID = "miaoId"
        private const val ARG_RID = "rid"

        private const val LIST_URL = "https://www.liveshow.example/activity/activity_2021JiMiao/getClassifyUser"
        private const val SEND_URL = "https://www.liveshow.example/activity/activity_2021JiMiao/sendFriendMiao"
        private const val ASK_URL = "https://www.liveshow.example/activity/activity_2021JiMiao/askMiao"

        /**
         * rid may be null; it is stored and put into both requests as given.
         */
        fun newInstance(classify: Int, type: Int, miaoId: String, rid: String?): CatListFragment {
            val fragment = CatListFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_CLASSIFY, classify)
                putInt(ARG_TYPE, type)
                putString(ARG_MIAO_ID, miaoId)
                putString(ARG_RID, rid)
            }
            return fragment
        }
    }

    /**
     * These defaults stay when the page has no arguments; onInitData overwrites them.
     */
    private var classify = 0
    private var type = NYCatChoseActivity.TYPE_SEND
    private var miaoId = ""
    private var rid: String? = null
    private var adapter: FriendSelectAdapter? = null

    override fun getLayoutId() = R.layout.fragment_cat_list

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        // A null bundle falls back to the fields' defaults. For example, arguments from
        // newInstance(2, TYPE_WANT, "7", null) give classify 2, type TYPE_WANT, miaoId "7" and rid
        // null, while no arguments give classify 0 and TYPE_SEND.
        classify = bundle?.getInt(ARG_CLASSIFY, 0) ?: 0
        type = bundle?.getInt(ARG_TYPE, NYCatChoseActivity.TYPE_SEND) ?: NYCatChoseActivity.TYPE_SEND
        miaoId = bundle?.getString(ARG_MIAO_ID) ?: ""
        rid = bundle?.getString(ARG_RID)
        // The list starts empty; loadList replaces its rows through setData when the answer
        // arrives.
        val listAdapter = FriendSelectAdapter(requireContext(), emptyList())
        listAdapter.setOnItemClickListener(object : FriendSelectAdapter.OnItemClickListener {
            override fun onItemClick(classifyUserBean: NewYearCatClassifyUserBean) {
                sendMiao(classifyUserBean)
            }
        })
        adapter = listAdapter
        // requireView succeeds here because onInitData is called from onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.rvCatList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        loadList()
    }

    private fun loadList() {
        val params = NSRequestParams()
        params.put("classify", classify)
        params.put("rid", rid)
        HttpClient.getInstance().request(LIST_URL, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
                // The answer can arrive after the page has left its activity; in that case nothing
                // is updated.
                if (!isAdded) {
                    return
                }
                val users: List<NewYearCatClassifyUserBean> = try {
                    // Only a 200 status with a non-empty body is read; a missing or non-array
                    // "data" yields an empty list, so the empty label shows.
                    val raw = if (statusCode == 200 && !responseString.isNullOrEmpty())
                        JSONObject(responseString).optJSONArray("data") else null
                    if (raw == null) emptyList()
                    else Gson().fromJson(raw.toString(), object : TypeToken<List<NewYearCatClassifyUserBean>>() {}.type)
                } catch (e: Exception) {
                    // A body that is not JSON, or data that Gson cannot map to the user type, also
                    // ends as an empty list.
                    e.printStackTrace()
                    emptyList()
                }
                adapter?.setData(users)
                view?.findViewById<TextView>(R.id.tvCatListEmpty)?.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                if (isAdded) {
                    // A failed request shows the empty label but leaves any rows already in the
                    // adapter.
                    view?.findViewById<TextView>(R.id.tvCatListEmpty)?.visibility = View.VISIBLE
                }
            }
        })
    }

    /** Sends the cat to [user] or asks them for one; on success the open cat screens reload. */
    private fun sendMiao(user: NewYearCatClassifyUserBean) {
        val params = NSRequestParams()
        params.put("dstuid", user.uid)
        params.put("miao_id", miaoId)
        params.put("rid", rid)
        // Any type other than TYPE_WANT sends the cat.
        val url = if (type == NYCatChoseActivity.TYPE_WANT) ASK_URL else SEND_URL
        HttpClient.getInstance().request(url, params, object : JsonResponseHandler<BaseResultInfo>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, data: BaseResultInfo?) {
                // Success is judged by the status alone. Only on success is CatRefreshEvent posted
                // so the cat screens reload; otherwise the server message, or a generic failure
                // text, is toasted.
                if (statusCode == 200) {
                    ToastUtil.show("发送成功")
                    EventBus.getDefault().post(CatRefreshEvent())
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtil.show(message)
                } else {
                    ToastUtil.show("发送失败")
                }
            }

            override fun onFailure(statusCode: Int, responseString: String?) {
                // When the response text is empty, a failed request shows nothing.
                if (!TextUtils.isEmpty(responseString)) {
                    ToastUtil.show(responseString)
                }
            }
        })
    }
}
