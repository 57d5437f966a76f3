/*
 * Shows privilege entries in a RecyclerView, each with an icon, a title and an "lv.N解锁" badge.
 * onCreateViewHolder inflates item_reallove_privilege and onBindViewHolder fills it from
 * privilegeList at the same position. The badge is hidden once the entry's unlockLevel is at or
 * below userLoveLevel. Items in the last row of a four-column grid get 100dp of bottom padding,
 * decided by isLastRow.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RealLovePrivilegeInfo
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.util.DensityUtil

class RealLovePrivilegeAdapter(
    val context: Context,
    var privilegeList: ArrayList<RealLovePrivilegeInfo.DataBean.ListBean>
) :
    RecyclerView.Adapter<RealLovePrivilegeAdapter.RealLovePrivilegeHolder>() {
    /**
     * Until a caller sets this, only entries with unlockLevel 0 or below count as unlocked;
     * changing it does not rebind, so the caller must notify the adapter.
     */
    var userLoveLevel = 0

    /**
     * Assumes four columns. With 8 items the threshold is 8 - 4 = 4, so positions 4..7 are
     * last-row; with 10 items 10 / 4 = 2, so only positions 8 and 9 (row 2) are.
     */
    private fun isLastRow(position: Int): Boolean {
        val ispan = 4
        if (privilegeList.size % ispan == 0) {
            // Full rows only: the last row begins one row before the end
            if (ispan * (position / ispan) >= privilegeList.size - ispan) {
                return true
            }
        } else {
            // Partial last row: its row index equals the count of full rows.
            if (position / ispan >= privilegeList.size / ispan) {
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return privilegeList.size
    }

    override fun onBindViewHolder(holder: RealLovePrivilegeHolder, position: Int) {
        val view = holder.view
        (view.findViewById(R.id.tv_reallove_privilege_level) as RoundTextView).text =
            "lv." + privilegeList[position].unlockLevel + "解锁"
        (view.findViewById<View>(R.id.tv_reallove_privilege_name) as TextView).text =
            privilegeList[position].title
        GlideImageLoader
            .loadNormalImg(
                context, privilegeList[position].icon,
                view
                    .findViewById<View?>(R.id.iv_reallove_privilege) as ImageView
            )
        // Both branches set padding because holders are recycled; a view reused from the last row
        // would otherwise keep its 100dp.
        if (isLastRow(position)) {
            (view.findViewById(R.id.cl_reallove_privilege) as ConstraintLayout).setPadding(
                0,
                0,
                0,
                DensityUtil.dpToPx(100f)
            )
        } else {
            (view.findViewById(R.id.cl_reallove_privilege) as ConstraintLayout).setPadding(0, 0, 0, 0)
        }
        // Visibility is likewise set either way so a recycled view never keeps a stale badge
        // state.
        if (privilegeList[position].unlockLevel <= userLoveLevel) {
            (view.findViewById(R.id.tv_reallove_privilege_level) as RoundTextView).visibility = View.GONE
        } else {
            (view.findViewById(R.id.tv_reallove_privilege_level) as RoundTextView).visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RealLovePrivilegeHolder {
        return RealLovePrivilegeHolder(
            LayoutInflater.from(context).inflate(R.layout.item_reallove_privilege, parent, false)
        )
    }

    class RealLovePrivilegeHolder(val view: View) : RecyclerView.ViewHolder(view)
}
