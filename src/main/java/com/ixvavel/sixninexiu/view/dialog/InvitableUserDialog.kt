/*
 * Shows a bottom dialog whose vertical RecyclerView lists users through InvitableUserAdapter.
 * Tapping a row passes that user's uid to onClick, then dismisses the dialog.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PlayerUserData

class InvitableUserDialog(val mContext: Context, val data: List<PlayerUserData>?, val onClick: (Int) -> Unit) : BaseDialog(mContext){
    override fun getContentView() = R.layout.dialog_invitable_user

    override fun isBottom(): Boolean {
        return true
    }

    override fun initDatas() {
        super.initDatas()
        val adapter = InvitableUserAdapter()
        findViewById<RecyclerView>(R.id.recycler_invitable).run {
            layoutManager = LinearLayoutManager(mContext)
            this.adapter = adapter
        }
        // The adapter receives the same list the click handler indexes, so the position matches
        // the tapped user.
        adapter.setNewData(data)
        adapter.setOnItemClickListener { _, _, position ->
            data?.let {
                onClick(it[position].uid)
                dismiss()
            }
        }
    }
}
