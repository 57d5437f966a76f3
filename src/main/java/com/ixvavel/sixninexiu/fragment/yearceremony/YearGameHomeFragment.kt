package com.ixvavel.sixninexiu.fragment.yearceremony

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.net2.ApiEndpoints
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.yearceremony.YearGameRootActivity
import com.ixvavel.sixninexiu.bean.YearRoleDetails
import com.ixvavel.sixninexiu.common.net.NSRequestParams

/**
 * The home screen of the year game: the user's role, and the ways to the upgrade tasks, the arena,
 * the equipment and the next fight. It loads the role's details, which the other screens take from
 * the root activity. In the guide (first step) only the fight is open.
 */
class YearGameHomeFragment : YearGameBaseFragment() {

    companion object {
        private const val ARG_GUIDE_STEP = "guideStep"

        fun newInstance(role: Int, rid: String, isGuide: Boolean, guideStep: Int): YearGameHomeFragment {
            val fragment = YearGameHomeFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_ROLE, role)
                putString(ARG_RID, rid)
                putBoolean(ARG_IS_GUIDE, isGuide)
                putInt(ARG_GUIDE_STEP, guideStep)
            }
            return fragment
        }
    }

    private var guideStep = 0

    override fun getLayoutId() = R.layout.fragment_year_game_home

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        guideStep = bundle?.getInt(ARG_GUIDE_STEP, 0) ?: 0
        val root = requireView()
        root.findViewById<ImageView>(R.id.iv_year_home_role).setImageResource(roleImage())
        root.findViewById<TextView>(R.id.tv_year_home_role_name).text = roleName()
        root.findViewById<View>(R.id.iv_year_home_back).setOnClickListener { onBackPressed() }
        root.findViewById<View>(R.id.tv_year_home_fight).setOnClickListener {
            rootActivity?.changeFragment(YearGameRootActivity.FRAGMENT_TYPE_FIGHT, isGuide)
        }
        val inFirstGuide = isGuide && guideStep == 0
        // During the first guide step only the fight button leads on.
        if (!inFirstGuide) {
            root.findViewById<View>(R.id.tv_year_home_task).setOnClickListener {
                rootActivity?.changeFragment(YearGameRootActivity.FRAGMENT_TYPE_TASK, false)
            }
            root.findViewById<View>(R.id.tv_year_home_rank).setOnClickListener {
                rootActivity?.changeFragment(YearGameRootActivity.FRAGMENT_TYPE_RANK, false)
            }
            root.findViewById<View>(R.id.tv_year_home_equip).setOnClickListener {
                rootActivity?.changeFragment(YearGameRootActivity.FRAGMENT_TYPE_EQUIP, false)
            }
        }
        val params = NSRequestParams()
        params.put("rid", rid)
        params.put("role", role)
        requestData<YearRoleDetails>("${ApiEndpoints.WWW_HOST}/activity/yearGame/getRoleInfo", params, YearRoleDetails::class.java) {
            rootActivity?.setGameRoleData(it)
        }
    }

    /** Back on the home screen closes the game. */
    override fun onBackPressed() {
        activity?.finish()
    }
}
