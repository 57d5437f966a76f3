package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.HttpClient
import com.google.gson.Gson
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.UserReturenActiveAdapter
import com.ixvavel.sixninexiu.adapter.UserReturenActiveTogetherAdapter
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.GiftReturnItem
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback
import com.ixvavel.sixninexiu.common.util.DebugLogger
import org.json.JSONObject

/**
 * The welfare tab of the returning user's page: the gifts waiting for the user on return, the
 * gifts shared with the friends who come back together, and the eggs earned, which the rule dialog
 * of the page explains.
 */
class WelfareFragment : BaseLayoutFragment() {

    companion object {
        fun newInstance(bundle: Bundle? = null): WelfareFragment {
            val fragment = WelfareFragment()
            bundle?.also { fragment.arguments = it }
            return fragment
        }
    }

    /** The welfare of the returning user as the server sends it. */
    private class WelfareData(
        val egg: Int = -1,
        val gifts: List<GiftReturnItem>? = null,
        val together: List<GiftReturnItem>? = null
    )

    private val giftItems = mutableListOf<GiftReturnItem>()
    private val togetherItems = mutableListOf<GiftReturnItem>()
    private val giftAdapter = UserReturenActiveAdapter(giftItems)
    private val togetherAdapter = UserReturenActiveTogetherAdapter(togetherItems)

    /** The eggs earned; -1 until the welfare has been loaded. */
    private var egg = -1

    /** The eggs the rule dialog is shown for (-1 while the welfare has not been loaded). */
    fun getRuleData(): Int = egg

    override fun getLayoutId() = R.layout.fragment_user_return_welfare

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        val root = requireView()
        root.findViewById<RecyclerView>(R.id.rvWelfareGift).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = giftAdapter
        }
        root.findViewById<RecyclerView>(R.id.rvWelfareTogether).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = togetherAdapter
        }
        HttpClient.getInstance().request("http://www.liveshow.example/activity/activity_olduserRecallV3/getWelfare", null, object : JsonResponseCallback<BaseResultInfo>() {
            override fun onSuccess(code: Int, s: String?, data: BaseResultInfo?) {
                DebugLogger.print(s ?: "")
                if (code != 200 || s.isNullOrEmpty() || !isAdded) {
                    return
                }
                val welfare = try {
                    val raw = JSONObject(s).optJSONObject("data") ?: return
                    Gson().fromJson(raw.toString(), WelfareData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                egg = welfare.egg
                view?.findViewById<TextView>(R.id.tvWelfareEgg)?.text = if (egg > 0) egg.toString() else "0"
                giftItems.clear()
                welfare.gifts?.let { giftItems.addAll(it) }
                giftAdapter.notifyDataSetChanged()
                togetherItems.clear()
                welfare.together?.let { togetherItems.addAll(it) }
                togetherAdapter.notifyDataSetChanged()
            }

            override fun onFailure(code: Int, msg: String?) {
                DebugLogger.print(msg ?: "")
            }
        })
    }
}
