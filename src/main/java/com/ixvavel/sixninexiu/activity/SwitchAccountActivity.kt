/*
 * Lists the accounts bound on this device and lets the user switch to one, add one, or remove one
 * while in manage mode. Each resume reloads the list through SwitchAccountsManager, which fills
 * mList and the adapter. The first loaded entry also supplies the add limit and the placeholder
 * text. The managerState flag, copied into the adapter, decides what taps do: with it off, a row
 * tap switches accounts, and with it on, a child tap offers deletion. It also decides whether the
 * add button may show. A successful switch updates the global user, the token and the listeners,
 * then reopens the main tabs.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.SwitchAccountData
import com.ixvavel.sixninexiu.common.SwitchAccountsManager
import com.ixvavel.sixninexiu.login.LoginActivity
import com.ixvavel.sixninexiu.view.dialog.SwitchAccountDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.core.AppGlobals
import app.data.Analytics
import app.event.EventManager
import app.util.AppUtils
import app.util.SessionManager
import kotlinx.android.synthetic.main.activity_switch_account.*

class SwitchAccountActivity : BaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    // Built on first access in initViews, when managerState is still false, so later mode changes
    // reach the adapter only through the assignment to mAdapter.managerState.
    val mAdapter: SwitchAccountDialog.SwitchAccountAdapter by lazy { SwitchAccountDialog.SwitchAccountAdapter(managerState) }
    // Holds the rows last loaded, and the click handlers index into it by adapter position, so it
    // must stay in step with what the adapter shows.
    val mList: ArrayList<SwitchAccountData> by lazy { arrayListOf<SwitchAccountData>() }
    var managerState: Boolean = false//获取管理状态

    override fun setContentView() {
        setContentView(R.layout.activity_switch_account)
    }

    override fun initViews() {
        super.initViews()
        recycler_account_check.layoutManager = LinearLayoutManager(this)
        recycler_account_check.adapter = mAdapter
        tv_account_manager.setOnClickListener(this)
        iv_switch_account_back.setOnClickListener(this)
        iv_switch_account_back.setVisibleOrHidden(true)
        iv_append_account.setOnClickListener(this)
        tv_append_account.setOnClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        mAdapter.setOnItemClickListener(this)

        Analytics.onEventGlobal("999357")

    }

    /**
     * 加载用户数据信息
     */
    fun loadData() {
        // Replaces the rows with the loaded binds. The add views show only below the limit and
        // outside manage mode: with a limit of 3, two accounts show them and three accounts hide
        // them.
        SwitchAccountsManager.loadUserBinds { list ->
            mList.run {
                clear()
                addAll(list)
                val maxAdd = mList[0].maxAddCount
                if (mList.size < maxAdd && !managerState) showAddView(true) else showAddView(false)
                val showText = mList[0].showText
                tv_placeholder.text = showText
                mAdapter.setNewData(mList)
            }
        }
    }

    // Keeps the icon and the text of the add control visible or hidden together.
    private fun showAddView(show: Boolean) {
        iv_append_account.setVisibleOrHidden(show)
        tv_append_account.setVisibleOrHidden(show)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_account_manager -> {
                // This branches on the old state; the flag flips after the views change. Leaving
                // manage mode hides adding at or above the loaded add limit.
                if (managerState) {
                    tv_account_manager.setTextColor(Color.parseColor("#999999"))
                    tv_account_manager.text = "管理"
                    tv_check_account.setVisibleOrHidden(true)
                    // Guards against an empty list before reading the limit from the first entry.
                    if (mList.isNotEmpty() && mList.size >= mList[0].maxAddCount) {
                        showAddView(false)
                    } else {
                        showAddView(true)
                    }
                } else {
                    tv_account_manager.setTextColor(Color.parseColor("#ff567b"))
                    tv_account_manager.text = "完成"
                    tv_check_account.setVisibleOrHidden(false)
                    showAddView(false)
                }
                managerState = !managerState
                // The adapter keeps its own copy of the flag, so it is set here and the rows are
                // rebound to redraw in the new mode.
                mAdapter.managerState = managerState
                mAdapter.setNewData(mList)
            }
            R.id.tv_append_account, R.id.iv_append_account -> {
                SwitchAccountsManager.bindNewAccount(this@SwitchAccountActivity)
            }
            R.id.iv_switch_account_back -> {
                finish()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Acts only in manage mode and never on the row whose isChecked is 1. The uid is read from
        // mList when the dialog confirms, and the list reloads after the delete.
        if (managerState && mList[position].isChecked != 1)
            SwitchAccountsManager.showClearAccountDialog(this@SwitchAccountActivity) {
                SwitchAccountsManager.deleteUserBind("${mList[position].uid}") {
                    loadData()
                }
            }

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = mList[position]
        // Ignores taps on the row whose isChecked is 1, taps in manage mode, and taps while the
        // screen is finishing.
        if (data.isChecked != 1 && !isFinishing && !managerState) {
            val toastDialog = ToastDialog(this@SwitchAccountActivity)
            toastDialog.showShort(2000L)
            toastDialog.setData(R.drawable.ic_switch_account_loading, "切换账号中")

            SwitchAccountsManager.switchUser(
                "${data.uid}",
                data.token,
                {
                    toastDialog.setData(R.drawable.ic_switch_account_success, "切换成功")
                    // The global user id, the session token and the refresh action are all updated
                    // before leaving, so other screens see the new account.
                    AppGlobals.currentUser?.uid = data.uid.toLong()
                    SessionManager.getInstance().updateToken(data.token)
                    EventManager.getInstance().sendAction("action_user_refresh_view")
                    // The 2100 ms wait is just over the 2000 ms given to showShort, so the success
                    // message shows before the main tabs open and this screen closes.
                    recycler_account_check.postDelayed({
                        startActivity(Intent(this@SwitchAccountActivity, MainTabActivity::class.java))
                        AppUtils.finishActivityWithAnim(this@SwitchAccountActivity, true)
                    }, 2100)
                },
                {
                    // On failure the loading message is dropped and the user is asked to log in
                    // again. The login screen is opened with the switch_account extra set to true,
                    // and this screen closes.
                    if (!isFinishing) toastDialog.dismiss()
                    SwitchAccountsManager.showReLoginDialog(this@SwitchAccountActivity) {
                        val intent = Intent(this@SwitchAccountActivity, LoginActivity::class.java)
                        intent.putExtra("switch_account",true)
                        startActivity(intent)
                        finish()
                    }
                }
            )

        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the binding-login flag before reloading, so every return to this screen shows the
        // current binds.
        SwitchAccountsManager.setBindingLogin(false)
        loadData()
    }

}
