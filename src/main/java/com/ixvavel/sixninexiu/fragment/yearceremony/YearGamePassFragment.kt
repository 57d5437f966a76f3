package com.ixvavel.sixninexiu.fragment.yearceremony

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.yearceremony.YearGamePkActivity
import com.ixvavel.sixninexiu.bean.YearGameMonster
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * The next fight of the year game: the opponent (a ranked user or the boss) and the button that
 * starts the fight screen, which brings the user back to the game when the fight is over.
 */
class YearGamePassFragment : YearGameBaseFragment() {

    companion object {
        private const val ARG_MONSTER = "monster"

        fun newInstance(role: Int, rid: String, monster: YearGameMonster?): YearGamePassFragment {
            val fragment = YearGamePassFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_ROLE, role)
                putString(ARG_RID, rid)
                putParcelable(ARG_MONSTER, monster)
            }
            return fragment
        }
    }

    private var monster: YearGameMonster? = null

    override fun getLayoutId() = R.layout.fragment_year_game_pass

    override fun onInitData(bundle: Bundle?) {
        super.onInitData(bundle)
        monster = bundle?.getParcelable(ARG_MONSTER)
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_year_pass_monster_name).text = monster?.name ?: ""
        monster?.frame_img?.let {
            ImageLoader.loadImage(context, it, root.findViewById<ImageView>(R.id.iv_year_pass_monster))
        }
        root.findViewById<View>(R.id.iv_year_pass_back).setOnClickListener { onBackPressed() }
        root.findViewById<View>(R.id.tv_year_pass_fight).setOnClickListener {
            // Without an opponent there is nothing to fight.
            val opponent = monster ?: return@setOnClickListener
            YearGamePkActivity.start(requireContext(), opponent, role, rid)
            activity?.finish()
        }
    }
}
