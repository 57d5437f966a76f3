/*
 * Hosts one of two reused fragment instances in R.id.frameContainer: the see-me list or the lock
 * screen. The ACCOUNT_TYPE extra picks which one is shown first, with TYPE_SEE as the default. The
 * activity listens for the "personal_info_refresh" broadcast. On that broadcast it fetches user
 * info, swaps in the fragment that matches isPerfectLooked, and asks that fragment to reload.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserInfoResult
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import app.net2.HttpClient as HttpRequestManager
import app.net2.JsonResponseHandler as HttpResponseCallback
import app.data.Analytics as StatisticsHelper
import com.ixvavel.sixninexiu.common.util.ToastUtils

class AccountSeeManagerActivity:BaseActivity() {

    companion object {
        const val ACCOUNT_TYPE = "account_type"
        const val TYPE_SEE = 0
        const val TYPE_LOCK = 1
        /**
         * Any type other than TYPE_LOCK ends up showing the see-me fragment, because showFragment
         * treats every non-lock value that way.
         */
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, AccountSeeManagerActivity::class.java)
                .apply {
                    putExtra(ACCOUNT_TYPE, type)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Both fragments are created once with the activity and reused. Each swap replaces the
     * container with the same instance again rather than a new one.
     */
    private val fragmentSee = AccountSeeMeFragment.getInstance()
    private val fragmentLock = AccountLockFragment.getInstance()

    private fun getUserAccountData() {
        HttpRequestManager.getInstance().get4("https://api.live.example/user/getuserinfo", null, object :
            HttpResponseCallback<UserInfoResult>() {
            override fun onSuccess(
                statusCode: Int,
                responseString: String?,
                message: String?,
                response: UserInfoResult?
            ) {
                // The server message is toasted on every success callback, whatever the status
                // code. An empty string is passed when the message is null.
                ToastUtils.show(message ?: "")
                // The fragment changes only on status 200 with non-null data. Other statuses and
                // onFailure leave the current fragment in place.
                if (statusCode == 200) {
                    if (response != null && response.data != null) {
                        val data = response.data
                        when {
                            // Only the value 1 selects the see-me list. Any other value, including
                            // 0, shows the lock fragment.
                            data.isPerfectLooked == 1 -> {
                                showFragment(TYPE_SEE, true)
                            }
                            else -> {
                                showFragment(TYPE_LOCK, true)
                            }
                        }
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
            }
        })
    }

    /**
     * isRefresh defaults to false, so the first display from initViews does not call refreshData.
     */
    private fun showFragment(type: Int, isRefresh: Boolean = false) {
        val fragment = when (type) {
            TYPE_LOCK -> {
                fragmentLock
            }
            else -> {
                fragmentSee
            }
        }
        // commitAllowingStateLoss lets this replace run from a network callback even after the
        // activity state has been saved. The cost is that the change can be lost if that state is
        // later restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameContainer, fragment)
            .commitAllowingStateLoss()
        if (isRefresh) {
            when {
                type != TYPE_LOCK -> {
                    // The analytics event is sent only when the see-me fragment is refreshed, not
                    // the lock fragment.
                    StatisticsHelper.onEventGlobal("999149")
                    (fragment as? AccountSeeMeFragment)?.refreshData()
                }
                else -> {
                    (fragment as? AccountLockFragment)?.refreshData()
                }
            }
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_account_see_manager)
    }


    override fun registerReceiver(): Boolean {
        return true
    }

    override fun setBroadcastFilter(filter: IntentFilter?) {
        super.setBroadcastFilter(filter)
        // Adding this action is what lets onReceive below see "personal_info_refresh".
        filter?.addAction("personal_info_refresh")
    }

    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        super.onReceive(action, type, bundle)
        if (TextUtils.equals(action, "personal_info_refresh")) {
            //刷新列表
            getUserAccountData()
        }
    }

    override fun initViews() {
        super.initViews()
        findViewById<RippleImageButton>(R.id.btSeeLeft)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        // A missing intent or extra falls back to TYPE_SEE.
        val type = intent?.getIntExtra(ACCOUNT_TYPE, TYPE_SEE) ?: TYPE_SEE
        showFragment(type)
    }
}
