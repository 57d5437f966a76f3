package com.ixvavel.sixninexiu.view.collecttiger

import app.live.callback.LiveCallbacks
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FriendListDataBean
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean
import com.ixvavel.sixninexiu.view.StateView

/**
 * The friend list for NYCatFriendSendDialog: on code 200 every group's friends are flattened, in
 * group order, into the dialog's list (replacing what it held) and shown, or "暂时没有好友" when
 * there are none; any other answer shows the empty state.
 */
class FriendListCallback(private val dialog: NYCatFriendSendDialog) : LiveCallbacks.FriendListListener {
    override fun onResult(result: FriendListDataBean?) {
        val stateView = dialog.findViewById<StateView>(R.id.sv_state_view)
        if (result != null && result.code == 200) {
            dialog.mData.clear()
            for (group in result.data.userList) {
                for (user in group.useres) {
                    // Only uid, account id, portrait, nickname and remark name come from the
                    // friend entry; the other fields are "" or 0.
                    dialog.mData.add(
                        NewYearCatClassifyUserBean(
                            user.uid.toString() + "",
                            user.accountid,
                            user.portrait,
                            user.nickname,
                            "",
                            user.remark_name,
                            "",
                            0
                        )
                    )
                }
            }
            if (dialog.mData.size > 0) {
                stateView.showContent()
            } else {
                stateView.showEmpty("暂时没有好友")
            }
            dialog.mAdapter?.setData(dialog.mData)
        } else {
            stateView.showContent()
            stateView.showEmpty("暂时没有好友")
        }
    }
}
