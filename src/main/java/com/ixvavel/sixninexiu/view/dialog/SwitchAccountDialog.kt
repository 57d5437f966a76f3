/*
 * Shows a bottom dialog listing bound accounts, where the user can switch to one, remove one in a
 * manage mode, or start binding a new account. The rows come from the caller's mutable list, which
 * the dialog and its adapter share: refreshData refills it through SwitchAccountsManager and
 * loadData re-renders it. The manage toggle flips managerState and copies it into the adapter
 * before reloading, so rows redraw with delete icons. A switch calls
 * SwitchAccountsManager.switchUser; on success it updates the session after 300 ms and closes
 * after 2100 ms, and on failure it offers re-login.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.ToastDialog
import com.ixvavel.sixninexiu.bean.SwitchAccountData
import com.ixvavel.sixninexiu.common.SwitchAccountsManager
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.core.AppGlobals
import app.event.EventManager
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.SessionManager

/**
 * loadData and the manage toggle read mList[0] for maxAddCount and showText, so an empty list
 * throws IndexOutOfBoundsException.
 */
class SwitchAccountDialog(val mContext: Context,
                          val mList: MutableList<SwitchAccountData>)
    : BaseDialog(mContext), BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * 是否管理状态
     */
    var managerState = false

    /**
     * Nested rather than inner, so it keeps its own managerState copy, and the mContext it uses is
     * the adapter's own, not the dialog's. A row whose isChecked is 1 is treated as the current
     * account.
     */
    class SwitchAccountAdapter(var managerState: Boolean)
        : BaseQuickAdapter<SwitchAccountData, BaseViewHolder>(R.layout.item_switch_account) {
        override fun convert(helper: BaseViewHolder?, item: SwitchAccountData?) {

            if (helper == null || item == null) return

            helper.setText(R.id.tv_switch_account_name, item.name)
                    ?.setText(R.id.tv_switch_account_id, "ID：" + item.uid)

            val ivChecked = helper.getView<ImageView>(R.id.iv_switch_account_checked)

            // Both branches set visibility explicitly because recycled row views keep the icon
            // state of whatever row they showed before.
            if (managerState) {

                ivChecked.setVisibleOrHidden(true)

                // The current account gets a grey mark instead of a delete icon, matching
                // onItemChildClick, which ignores it in manage mode.
                if (item.isChecked == 1) {
                    ivChecked.setImageResource(R.drawable.ic_switch_account_checked_grey)
                } else {
                    ivChecked.setImageResource(R.drawable.ic_switch_account_checked_delete)
                }
            } else {

                if (item.isChecked == 1) {
                    ivChecked.setImageResource(R.drawable.ic_switch_account_checked)
                }
                ivChecked.setVisibleOrHidden(item.isChecked == 1)
            }

            // Routes icon taps to onItemChildClick, which acts only in manage mode.
            helper.addOnClickListener(R.id.iv_switch_account_checked)

            GlideImageLoader.loadPicWithPlaceholder(mContext, item.headUrl, helper.getView(R.id.iv_switch_account_head), R.drawable.icon_default_find_user_head)
        }
    }

    /**
     * Built on first access, in initView, with managerState still false. Later changes must be
     * copied into mAdapter.managerState by hand.
     */
    val mAdapter: SwitchAccountAdapter by lazy { SwitchAccountAdapter(managerState) }

    private fun showAddView(show: Boolean) {
        findViewById<ImageView>(R.id.iv_append_account).setVisibleOrHidden(show)
        findViewById<TextView>(R.id.tv_append_account).setVisibleOrHidden(show)
    }

    /**
     * Closes only for an Activity that is neither finishing nor destroyed; with any other context
     * the call does nothing.
     */
    override fun dismiss() {

        if (mContext is Activity) {

            if (!mContext.isFinishing && !mContext.isDestroyed) {

                super.dismiss()
            }
        }
    }

    override fun initView() {
        super.initView()

        findViewById<RecyclerView>(R.id.recycler_account_check).run {

            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }

        findViewById<TextView>(R.id.tv_account_manager).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_append_account).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_append_account).setOnClickListener(this)

        loadData()

        mAdapter.onItemChildClickListener = this
        mAdapter.onItemClickListener = this
    }

    fun loadData() {

        // For example, with maxAddCount 3, two accounts show the add entry outside manage mode,
        // while three accounts hide it.
        val maxCount = mList[0].maxAddCount

        //绑定账号 maxAddCount个仅仅展示，然后无添加功能
        if (mList.size < maxCount) {

            if (managerState) {
                showAddView(false)
            } else {
                showAddView(true)
            }

        } else {

            showAddView(false)
        }


        // The hint text is taken from the first account row.
        val showText = mList[0].showText

        findViewById<TextView>(R.id.tv_placeholder).text = showText

        mAdapter.setNewData(mList)
    }

    override fun getContentView(): Int {
        return R.layout.layout_switch_accounts
    }

    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.tv_account_manager -> {

                // managerState still holds the old mode here; this branch leaves manage mode, and
                // the flip happens after the branch.
                if (managerState) {

                    findViewById<TextView>(R.id.tv_account_manager).setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.tv_account_manager).text = "管理"

                    findViewById<TextView>(R.id.tv_check_account).setVisibleOrHidden(true)

                    // Uses the same limit as loadData, so leaving manage mode restores the add
                    // entry only below maxAddCount.
                    if (mList.size >= mList[0].maxAddCount) {
                        showAddView(false)
                    } else {
                        showAddView(true)
                    }


                } else {

                    findViewById<TextView>(R.id.tv_account_manager).setTextColor(Color.parseColor("#ff567b"))
                    findViewById<TextView>(R.id.tv_account_manager).text = "完成"

                    findViewById<TextView>(R.id.tv_check_account).setVisibleOrHidden(false)

                    showAddView(false)
                }

                managerState = !managerState
                // Without this copy the adapter would keep drawing the old mode after setNewData.
                mAdapter.managerState = managerState
                mAdapter.setNewData(mList)
            }

            R.id.iv_append_account, R.id.tv_append_account -> {

                // The dialog closes right after the bind flow starts, so it does not show a stale
                // list.
                SwitchAccountsManager.bindNewAccount(mContext)

                dismiss()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // mList[position] is read again inside the callbacks, after the user confirms and the
        // server delete completes.
        if (managerState && mList[position].isChecked != 1) {

            //清除账号数据
            SwitchAccountsManager.showClearAccountDialog(mContext) {

                SwitchAccountsManager.deleteUserBind(mList[position].uid.toString()) {

                    refreshData()
                }
            }
        }
    }

    /**
     * Clears and refills in place so the dialog and the adapter keep sharing the same list object.
     */
    fun refreshData() {

        SwitchAccountsManager.loadUserBinds {

            mList.clear()
            mList.addAll(it)

            loadData()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val data = mList[position]

        // Taps on the current account, or any tap in manage mode, do nothing.
        if (data.isChecked == 1 || managerState) return

        val toastDialog = ToastDialog(mContext)

        // The loading toast runs for 2000 ms; its text is set after showShort.
        if (mContext is Activity && !mContext.isFinishing) {
            toastDialog.showShort(2000)
            toastDialog.setData(R.drawable.ic_switch_account_loading, "切换账号中")
        }

        SwitchAccountsManager.switchUser(data.uid.toString(), data.token, {

            if (mContext is Activity && !mContext.isFinishing) {
                toastDialog.setData(R.drawable.ic_switch_account_success, "切换成功")
            }

            LogUtil.logPrint("SwitchAccounts", "updateAccountToken")

            // After 300 ms the in-memory user takes the chosen account's id, name and avatar. Only
            // then are the token replaced and the refresh and room re-enter events sent.
            findViewById<RecyclerView>(R.id.recycler_account_check).postDelayed({

                AppGlobals.currentUser?.run {

                    this.uid = data.uid.toLong()
                    this.nickname = data.name
                    this.headimage = data.headUrl
                    this.headimage120 = data.headUrl
                    this.avatarUrl120 = data.headUrl
                }

                SessionManager.getInstance().updateToken(data.token)

                SessionManager.getInstance().fetchUserInfo()

                EventManager.getInstance().sendAction("action_user_refresh_view")

                LogUtil.logPrint("SwitchAccounts", "sendLiveRoomReEnter")
                EventManager.getInstance().sendAction("action_live_room_re_enter")

                refreshData()

            }, 300)

            // 2100 ms is just past the 2000 ms toast, so the dialog closes after the success
            // message has shown.
            findViewById<RecyclerView>(R.id.recycler_account_check).postDelayed({

                if (mContext is Activity && !mContext.isFinishing) {
                    dismiss()
                }
            }, 2100)

        }) {

            // Failure path: the loading toast is closed before the re-login prompt appears.
            if (mContext is Activity && !mContext.isFinishing) {
                toastDialog.dismiss()
            }

            //切换失败 弹框
            SwitchAccountsManager.showReLoginDialog(mContext) {

                val intent = Intent(mContext, LoginActivity::class.java)
                // Tells LoginActivity it was opened from an account switch.
                intent.putExtra("switch_account", true)
                mContext.startActivity(intent)

                dismiss()
            }
        }


    }

    /**
     * Same lifecycle guard as dismiss; a non-Activity context never shows the dialog.
     */
    override fun show() {
        if (mContext is Activity) {
            if (!mContext.isFinishing && !mContext.isDestroyed) {

                super.show()
            }
        }
    }

    override fun isBottom(): Boolean {
        return true
    }
}
