/*
 * Sets up the role equipment screen: the base class's onInitData first reads role, rid and isGuide
 * from the arguments that newInstance stores, then this class shows that role's picture and name
 * and wires the back button. Back uses the base class's behaviour, which returns to the home
 * screen.
 */
package com.ixvavel.sixninexiu.fragment.yearceremony

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.YearRoleDetails

/** The equipment of the user's role in the year game: the role and what it wears. */
class YearGameEquipFragment : YearGameBaseFragment() {

    companion object {
        /**
         * roleData is set on the instance itself, not in the arguments Bundle, so a fragment that
         * the system recreates from its arguments has it null.
         */
        fun newInstance(role: Int, rid: String, isGuide: Boolean, roleData: YearRoleDetails?): YearGameEquipFragment {
            val fragment = YearGameEquipFragment()
            fragment.roleData = roleData
            fragment.arguments = Bundle().apply {
                putInt(ARG_ROLE, role)
                putString(ARG_RID, rid)
                putBoolean(ARG_IS_GUIDE, isGuide)
            }
            return fragment
        }
    }

    private var roleData: YearRoleDetails? = null

    override fun getLayoutId() = R.layout.fragment_year_game_equip

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        // requireView throws IllegalStateException when the fragment has no view yet, so this
        // needs onInitData to run after the layout is inflated.
        val root = requireView()
        root.findViewById<ImageView>(R.id.iv_year_equip_role).setImageResource(roleImage())
        root.findViewById<TextView>(R.id.tv_year_equip_role_name).text = roleName()
        root.findViewById<View>(R.id.iv_year_equip_back).setOnClickListener { onBackPressed() }
    }
}
