/*
 * Fetches the daily task list for one room and shows it in a vertical list, passing item taps and
 * the list's idle or scrolling state to listeners set by the host. onViewCreated reads the room id
 * and anchor flag from the arguments set by newInstance. It then starts the request and binds an
 * adapter over dailyTaslList. The response refills that same list in place and notifies the
 * adapter, so the fragment and the adapter share one list.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.RealLoveDailyTaskAdapter
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo
import com.ixvavel.sixninexiu.bean.RealLoveDailyTaskInfo.DataBean.ListBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams

import app.fragment.ItemValueCallback
import app.fragment.UserLoveVisibilityListener
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.util.LiveFloatController
import app.util.LiveBaseInterface

class RealLoveDailyTaskFragment : BaseFragment() {
    private lateinit var dailyTaskAdapter: RealLoveDailyTaskAdapter
    private var mLiveBaseInterface: LiveBaseInterface? = null
    private var manager: LiveFloatController? = null
    /**
     * Handed to the adapter once in onViewCreated, so it must be set through
     * setTaskOnClickListener before the view is created; later calls do not reach the adapter.
     */
    private var onTaskOnclickListener: ItemValueCallback<ListBean>? = null
    /**
     * Read on every scroll-state change, so it can be set or cleared at any time.
     */
    private var visibilityListener: UserLoveVisibilityListener? = null
    /**
     * Shared with the adapter; it is cleared and refilled rather than replaced, so the adapter
     * keeps seeing the current items.
     */
    private var dailyTaslList = ArrayList<ListBean>()
    private fun getDailyTaskList(rid: String) {
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("version", 2)
        HttpClient.getInstance().get4("https://api.liveshow.example/api/truelove/taskList", params,
            object : JsonResponseHandler<RealLoveDailyTaskInfo?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: RealLoveDailyTaskInfo?
                ) {
                    // The list is replaced only when code is 200 and both data and its list are
                    // present; any other answer, and every failure, leaves the current items
                    // shown.
                    if (response?.code == 200 && response.data != null && response.data.list != null) {
                        dailyTaslList.clear()
                        dailyTaslList.addAll(response.data.list)
                        dailyTaskAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {}
            })
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_reallove_daily_task, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // rid must be present, and newInstance always puts it; isAnchor falls back to false.
        val rid = arguments?.getString("rid")
        val isAnchor = arguments?.getBoolean("isAnchor", false)
        // The request starts before the adapter is assigned below; the success callback relies on
        // dailyTaskAdapter being set by the time it runs.
        getDailyTaskList(rid!!)
        requireView().findViewById<RecyclerView>(R.id.rv_reallove_daily_task).layoutManager =
            LinearLayoutManager(context)
        dailyTaskAdapter = RealLoveDailyTaskAdapter(context!!, isAnchor!!, dailyTaslList)
        requireView().findViewById<RecyclerView>(R.id.rv_reallove_daily_task)
            .adapter = dailyTaskAdapter
        dailyTaskAdapter.setOnItemClickListener(onTaskOnclickListener)
        requireView().findViewById<RecyclerView>(R.id.rv_reallove_daily_task)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Reports true when scrolling stops, and false while the list is dragging or
                // settling.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (visibilityListener != null) {
                        visibilityListener!!.userLoveVisibilityChange(newState == RecyclerView.SCROLL_STATE_IDLE)
                    }
                }
            })
    }

    fun setLiveBaseInterface(mLiveBaseInterface: LiveBaseInterface, manager: LiveFloatController) {
        this.mLiveBaseInterface = mLiveBaseInterface
        this.manager = manager
    }

    fun setTaskOnClickListener(onTaskOnclickListener: ItemValueCallback<ListBean>) {
        this.onTaskOnclickListener = onTaskOnclickListener
    }

    fun setUserLoveVisibilityChangeListener(visibilityListener: UserLoveVisibilityListener?) {
        this.visibilityListener = visibilityListener
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * Packs the room id and anchor flag that onViewCreated reads back.
         */
        fun newInstance(rid: String, isAnchor: Boolean): RealLoveDailyTaskFragment {
            val arguments = Bundle().apply {
                putString("rid", rid)
                putBoolean("isAnchor", isAnchor)
            }
            return RealLoveDailyTaskFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
