/*
 * Shows the list of users who viewed the current profile. It switches between the list with its
 * tvInfo header and an empty layout, depending on what the server returns. onViewCreated sets up a
 * vertical RecyclerView, clears the "interaction_access_message" reminder, and makes item taps
 * open a personal-info page. It then loads the list. getData does the loading for both the first
 * load and refreshData, which the hosting activity calls. On success it replaces the list contents
 * in place and updates the adapter.
 */
package com.ixvavel.sixninexiu.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.AccountSeeMeAdapter
import com.ixvavel.sixninexiu.bean.AccountSeeMeResponse
import com.ixvavel.sixninexiu.bean.SeeMeData
import com.ixvavel.sixninexiu.fragment.BaseManagerFragment
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import n.f0.a.im.NewsRemindManager
import app.net2.HttpClient as HttpRequestManager
import app.net2.JsonResponseHandler as HttpResponseCallback
import app.data.Analytics as StatisticsHelper
import com.ixvavel.sixninexiu.common.util.ClickUtils
import app.util.LogUtil

class AccountSeeMeFragment : BaseManagerFragment() {

    companion object {
        /**
         * The arguments are set only when a bundle is given; otherwise they stay null.
         */
        fun getInstance(bundle: Bundle?=null): AccountSeeMeFragment {
            val fragment = AccountSeeMeFragment()
            bundle?.apply {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private val data = ArrayList<SeeMeData>()
    private val adapter = AccountSeeMeAdapter(data)

    private fun getData() {
        HttpRequestManager.getInstance().get4(
            "https://api.live.example/userPerson/getLookedMeList", null,
            object :
                HttpResponseCallback<AccountSeeMeResponse>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: AccountSeeMeResponse?
                ) {
                    LogUtil.logDebugTagged("AccountSeeMe ", "msg : $message")
                    // The response can arrive after the view is destroyed. requireView would then
                    // throw, so the callback stops here.
                    if (this@AccountSeeMeFragment.view == null) return
                    if (statusCode == 200) {
                        // A null response, null data and an empty list all show the empty layout,
                        // the same as a non-200 status below.
                        if (response == null || response.data == null || response.data.isEmpty()) {
                            //显示空布局
                            requireView().findViewById<RecyclerView>(R.id.recySee)?.setVisibleOrHidden(false)
                            requireView().findViewById<TextView>(R.id.tvInfo)?.setVisibleOrHidden(false)
                            requireView().findViewById<ConstraintLayout>(R.id.constraintEmpty)
                                ?.setVisibleOrHidden(true)
                        } else {
                            //显示列表数据
                            val list = response.data
                            // Clearing before addAll means a repeated refresh replaces the rows
                            // instead of appending duplicates.
                            data.clear()
                            data.addAll(list)
                            adapter.notifyDataSetChanged()
                            requireView().findViewById<RecyclerView>(R.id.recySee)?.setVisibleOrHidden(true)
                            requireView().findViewById<TextView>(R.id.tvInfo)?.setVisibleOrHidden(true)
                            requireView().findViewById<ConstraintLayout>(R.id.constraintEmpty)
                                ?.setVisibleOrHidden(false)
                        }
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recySee)?.setVisibleOrHidden(false)
                        requireView().findViewById<TextView>(R.id.tvInfo)?.setVisibleOrHidden(false)
                        requireView().findViewById<ConstraintLayout>(R.id.constraintEmpty)
                            ?.setVisibleOrHidden(true)
                    }
                }

                // On failure the views stay in whatever state the last load left them.
                override fun onFailure(statusCode: Int, errorMsg: String?) {
                }
            })
    }


    private fun initData() {
        getData()
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_account_see_me
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatisticsHelper.onEventGlobal("999100")
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // There is no safe call here, so the layout must contain R.id.recySee or this line throws.
        requireView().findViewById<RecyclerView>(R.id.recySee).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recySee).adapter = adapter

        // The viewed-me reminder is removed as soon as the page opens, before any data arrives.
        NewsRemindManager.getInstance().delete("interaction_access_message")

        adapter.setItemClick { uid ->
            if (ClickUtils.isFastDoubleClick()) {
                // A tap that counts as a fast double-click is dropped, so the profile page opens
                // only once.
                return@setItemClick
            }
            //个人信息页
            StatisticsHelper.onEventGlobal("999101")
            // If the fragment is detached, context is null and nothing opens.
            context?.let { PersonalInforActivity.start(it, true, uid) }
        }
        initData()
    }

    /**
     * The hosting activity calls this after swapping the fragment in. A response that arrives
     * while there is no view is dropped by the check in getData.
     */
    fun refreshData() {
        getData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
