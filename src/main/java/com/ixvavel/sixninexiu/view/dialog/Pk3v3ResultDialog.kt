/*
 * Data may arrive before or after the dialog is shown. setData stores it and binds only while
 * showing, and initView binds whatever is stored, so either order fills the views. bindData maps
 * the two teams onto the left and right head images through bindTeam, writes each side's vote
 * total, and picks the badges from succTeamName.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.MBLive3V3DataBean
import com.ixvavel.sixninexiu.bean.MBLive3V3ListBean
import com.ixvavel.sixninexiu.databinding.Dialog3v3PkResultBinding

/**
 * Result of a 3v3 team PK: the red team (teamList[0]) on the left and the blue team (teamList[1])
 * on the right, each with its three members, its votes and the win or fail badge. Closed with
 * "I know".
 */
class Pk3v3ResultDialog(val mContext: Context) : BaseDialog(mContext) {

    private val binding: Dialog3v3PkResultBinding by binding()
    private var data: MBLive3V3DataBean? = null

    override fun getContentView(): Int = R.layout.dialog_3v3_pk_result

    override fun isCenter(): Boolean = true

    fun setData(data: MBLive3V3DataBean?) {
        this.data = data
        if (isShowing) bindData()
    }

    override fun initView() {
        super.initView()
        binding.pkResultIKnowTv.setOnClickListener { dismiss() }
        bindData()
    }

    private fun bindData() {
        // With no data nothing is bound, and the layout keeps its own defaults.
        val result = data ?: return
        val teams = result.teamList
        // getOrNull keeps a list shorter than two teams from throwing; a missing team hides all
        // three heads on its side.
        val red = teams?.getOrNull(0)
        val blue = teams?.getOrNull(1)
        bindTeam(red, binding.pkResultLeftHeadIv1, binding.pkResultLeftHeadIv2, binding.pkResultLeftHeadIv3)
        bindTeam(blue, binding.pkResultRightHeadIv1, binding.pkResultRightHeadIv2, binding.pkResultRightHeadIv3)
        binding.pkResultRankLeftTv.text = "${result.redTotalPrice}票"
        binding.pkResultRankRightTv.text = "${result.blueTotalPrice}票"
        val winner = result.succTeamName
        // Only the exact strings red and blue count as a result; null, an empty name or any other
        // value falls to the draw branch.
        if (TextUtils.equals(winner, "red") || TextUtils.equals(winner, "blue")) {
            val redWins = TextUtils.equals(winner, "red")
            // Both badges are made visible here, while the draw branch leaves visibility as the
            // layout has it.
            binding.pkResultLeftIv.visibility = View.VISIBLE
            binding.pkResultRightIv.visibility = View.VISIBLE
            binding.pkResultLeftIv.setImageResource(if (redWins) R.drawable.pic_pk_win else R.drawable.pic_pk_fail)
            binding.pkResultRightIv.setImageResource(if (redWins) R.drawable.pic_pk_fail else R.drawable.pic_pk_win)
        } else {
            // A draw: both sides get the draw badge.
            binding.pkResultLeftIv.setImageResource(R.drawable.pic_pk_draw_new)
            binding.pkResultRightIv.setImageResource(R.drawable.pic_pk_draw_new)
        }
    }

    private fun bindTeam(team: List<MBLive3V3ListBean>?, vararg heads: ImageView) {
        heads.forEachIndexed { index, head ->
            val member = team?.getOrNull(index)
            // Heads are matched by index, so a team of two shows heads 1 and 2 and makes the third
            // INVISIBLE, which keeps its space in the row.
            if (member == null) {
                head.visibility = View.INVISIBLE
            } else {
                head.visibility = View.VISIBLE
                GlideImageLoader.loadNormalImg(mContext, member.headimage, head)
            }
        }
    }

    override fun show() {
        // A finishing activity gets no window, so show returns without doing anything.
        if (mContext is Activity && mContext.isFinishing) return
        super.show()
    }
}
