/*
 * Shows the year game arena in one list that switches between two adapters: the combat power
 * ranking and the user's fight record. Both lists are requested once, with the same rid parameter,
 * when the data is initialised. Each reply replaces its backing list and notifies the matching
 * adapter, so switching tabs shows whatever has loaded without asking again. Fights go through the
 * host activity's startFight: the fight button passes the role details' monster, and a row's child
 * click passes a monster built from that ranked user.
 */
package com.ixvavel.sixninexiu.fragment.yearceremony

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net2.ApiEndpoints
import com.google.gson.reflect.TypeToken
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.yearceremony.YearArenaLeaderboardAdapter
import com.ixvavel.sixninexiu.adapter.yearceremony.YearArenaRecordAdapter
import com.ixvavel.sixninexiu.bean.YearCombatRankBean
import com.ixvavel.sixninexiu.bean.YearGameMonster
import com.ixvavel.sixninexiu.bean.YearPkRecordInfoBean
import com.ixvavel.sixninexiu.bean.YearRoleDetails
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * The arena of the year game, with two tabs: the combat power leaderboard and the user's own fight
 * record. The fight button meets the next opponent of the role details (none while they have not
 * been loaded); a row's 挑战 meets that ranked user.
 */
class YearArenaParentFragment : YearGameBaseFragment() {

    companion object {
        private const val ARG_ROLE_DATA = "roleData"

        /**
         * Role and rid go into the arguments under the base class keys, while roleData is only set
         * as a field and is not stored in the Bundle.
         */
        fun newInstance(role: Int, roleData: YearRoleDetails?, rid: String): YearArenaParentFragment {
            val fragment = YearArenaParentFragment()
            fragment.roleData = roleData
            fragment.arguments = Bundle().apply {
                putInt(ARG_ROLE, role)
                putString(ARG_RID, rid)
            }
            return fragment
        }
    }

    /**
     * Null when none was passed; the fight button then does nothing.
     */
    private var roleData: YearRoleDetails? = null
    private val rankList = mutableListOf<YearCombatRankBean>()
    private val recordList = mutableListOf<YearPkRecordInfoBean>()

    override fun getLayoutId() = R.layout.fragment_year_arena_parent

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        // Looks the views up through requireView, so this needs the fragment's view to exist
        // already.
        val root = requireView()
        val list = root.findViewById<RecyclerView>(R.id.rv_year_arena)
        list.layoutManager = LinearLayoutManager(context)
        val rankAdapter = YearArenaLeaderboardAdapter(context, rankList)
        val recordAdapter = YearArenaRecordAdapter(requireContext(), recordList)
        // The ranking adapter is shown first. The tab taps only swap which adapter the same
        // RecyclerView uses.
        list.adapter = rankAdapter
        rankAdapter.setOnItemChildClickListener { _, _, position ->
            val user = rankList.getOrNull(position) ?: return@setOnItemChildClickListener
            // The monster takes the ranked user's rank, uid, nickname and head image, in that
            // order.
            rootActivity?.startFight(YearGameMonster(user.rank, user.uid, user.nickname, user.headimage))
        }
        root.findViewById<TextView>(R.id.tv_year_arena_rank_tab).setOnClickListener { list.adapter = rankAdapter }
        root.findViewById<TextView>(R.id.tv_year_arena_record_tab).setOnClickListener { list.adapter = recordAdapter }
        root.findViewById<View>(R.id.iv_year_arena_back).setOnClickListener { onBackPressed() }
        root.findViewById<View>(R.id.tv_year_arena_fight).setOnClickListener {
            // Without role details or a monster in them, the tap does nothing.
            roleData?.monster?.let { rootActivity?.startFight(it) }
        }
        val params = NSRequestParams()
        params.put("rid", rid)
        // The TypeToken carries the full list type, so the reply is parsed as a list of ranking
        // rows.
        requestData<List<YearCombatRankBean>>("${ApiEndpoints.WWW_HOST}/activity/yearGame/getCombatRank", params,
            object : TypeToken<List<YearCombatRankBean>>() {}.type) {
            // The list is cleared and refilled in place, because each adapter holds this same list
            // object.
            rankList.clear()
            rankList.addAll(it)
            rankAdapter.notifyDataSetChanged()
        }
        requestData<List<YearPkRecordInfoBean>>("${ApiEndpoints.WWW_HOST}/activity/yearGame/getPkRecord", params,
            object : TypeToken<List<YearPkRecordInfoBean>>() {}.type) {
            // Same pattern for the fight record: its list is refilled in place and its adapter
            // notified, whichever tab is showing.
            recordList.clear()
            recordList.addAll(it)
            recordAdapter.notifyDataSetChanged()
        }
    }
}
