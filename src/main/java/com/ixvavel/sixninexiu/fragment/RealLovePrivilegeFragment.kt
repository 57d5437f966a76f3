/*
 * Asks the fan-club endpoint for the privileges of the room in the arguments and shows them in a
 * four-column grid. The adapter holds privilegeList itself, so each answer refills that list in
 * place. The user's level can come before or after the view exists: it is kept in userLoveLevel,
 * copied into the adapter when the adapter is created, or pushed straight into an adapter that
 * already exists.
 */
package com.ixvavel.sixninexiu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.RealLovePrivilegeAdapter
import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo
import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo.DataBean.ListBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * The privileges tab of the true-love fan group of the room given by the "rid" argument: the
 * privileges four to a row, each with the love level that unlocks it; the unlock tag goes away on
 * the ones the user's level already reaches.
 */
class RealLovePrivilegeFragment : BaseFragment() {

    /**
     * Null until onViewCreated, so a level set before that is only stored.
     */
    private var privilegeAdapter: RealLovePrivilegeAdapter? = null
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled, never
     * replaced.
     */
    private val privilegeList = ArrayList<ListBean>()
    private var userLoveLevel = 0

    private fun getPrivilegeList(rid: String) {
        val params = NSRequestParams()
        params.put("rid", rid)
        HttpClient.getInstance().get4("https://api.fanclub.example/api/truelove/privilegeList", params,
            object : JsonResponseHandler<RealLovePrivilegeInfo?>() {
                override fun onSuccess(
                    statusCode: Int,
                    responseString: String?,
                    message: String?,
                    response: RealLovePrivilegeInfo?
                ) {
                    val list = response?.data?.list
                    // Only code 200 with a list replaces the items. Any other answer, and a failed
                    // request, leaves the grid as it was.
                    if (response?.code == 200 && list != null) {
                        privilegeList.clear()
                        privilegeList.addAll(list)
                        privilegeAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailure(statusCode: Int, errorMsg: String?) {}
            })
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_reallove_privilege, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_reallove_privilege)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        privilegeAdapter = RealLovePrivilegeAdapter(requireContext(), privilegeList).also {
            // Carries over a level given through setUserLoveLevel before the view was created.
            it.userLoveLevel = userLoveLevel
        }
        recyclerView.adapter = privilegeAdapter
        // Without a "rid" argument no request is sent and the grid stays empty.
        arguments?.getString("rid")?.let { getPrivilegeList(it) }
    }

    /** The user's love level, which decides which privileges show as unlocked. */
    fun setUserLoveLevel(loveLevel: Int) {
        userLoveLevel = loveLevel
        privilegeAdapter?.let {
            it.userLoveLevel = loveLevel
            it.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Stores the room id under "rid", the key onViewCreated reads.
         */
        fun newInstance(rid: String): RealLovePrivilegeFragment {
            return RealLovePrivilegeFragment().apply {
                arguments = Bundle().apply { putString("rid", rid) }
            }
        }
    }
}
