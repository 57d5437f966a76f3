/*
 * Lists the upgrade tasks for the user's room. onInitData gives the adapter the fragment's own
 * tasks list, then requests getTaskList with rid. The answer's data array replaces that list's
 * contents, and notifyDataSetChanged redraws the rows. The adapter holds the same list object, so
 * changing tasks in place is what updates the screen.
 */
package com.ixvavel.sixninexiu.fragment.yearceremony

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.ApiEndpoints
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.yearceremony.YearUpgradeTaskAdapter
import com.ixvavel.sixninexiu.bean.YearTaskBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/** The upgrade tasks of the year game: each task with its progress and state. */
class YearUpgradeTaskFragment : YearGameBaseFragment() {

    companion object {
        fun newInstance(role: Int, rid: String, isGuide: Boolean): YearUpgradeTaskFragment {
            val fragment = YearUpgradeTaskFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_ROLE, role)
                putString(ARG_RID, rid)
                putBoolean(ARG_IS_GUIDE, isGuide)
            }
            return fragment
        }
    }

    /**
     * Owned by this fragment and shared by reference with the adapter; only the request callback
     * changes it.
     */
    private val tasks = mutableListOf<YearTaskBean>()

    override fun getLayoutId() = R.layout.fragment_year_upgrade_task

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        val root = requireView()
        val adapter = YearUpgradeTaskAdapter(activity, tasks)
        root.findViewById<RecyclerView>(R.id.rv_year_task).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        root.findViewById<View>(R.id.iv_year_task_back).setOnClickListener { onBackPressed() }
        val params = NSRequestParams()
        params.put("rid", rid)
        // The TypeToken keeps the generic element type that Gson needs to build a List of
        // YearTaskBean. The callback runs only for a code 200 answer with non-null data while the
        // fragment is added. An empty array clears the list, and a failed request leaves it as it
        // was.
        requestData<List<YearTaskBean>>("${ApiEndpoints.WWW_HOST}/activity/yearGame/getTaskList", params,
            object : TypeToken<List<YearTaskBean>>() {}.type) {
            // The list is cleared first so that it holds only the tasks from this answer.
            tasks.clear()
            tasks.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }
}
