/*
 * Hosts a welfare fragment and a live fragment in one container and switches between them with
 * show/hide, so the hidden fragment stays attached. initViews first attaches both fragments,
 * reusing any that the fragment manager restored by tag, and then shows tab 0. The tab layout's
 * selection callback drives each later switch. The info button is visible only on the welfare tab
 * and opens the rule dialog with that fragment's rule data.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.event.EventBusHelper
import com.ixvavel.sixninexiu.fragment.UserReturnLiveFragment as LiveFragment
import com.ixvavel.sixninexiu.fragment.WelfareFragment
import com.ixvavel.sixninexiu.view.dialog.UserReturnRuleDialog
import kotlinx.android.synthetic.main.activity_return_welfare.*

class UserReturnWelfareAndLiveActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, UserReturnWelfareAndLiveActivity::class.java)
            context.startActivity(intent)
        }
    }


    // These fresh instances are replaced in initViews by fragments found under the tags "welfare"
    // and "live", so a recreated activity does not add duplicates.
    private var fragmentWelfare: Fragment = WelfareFragment.newInstance()
    private var fragmentLive: Fragment = LiveFragment.newInstance()


    override fun setContentView() {
        setContentView(R.layout.activity_return_welfare)
    }

    // Only positions 0 and 1 do anything. Any other value leaves the current fragment and the info
    // button unchanged.
    private fun switchFragment(position: Int) {
        when (position) {
            0 -> {
                llInfo.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .show(fragmentWelfare)
                    .hide(fragmentLive).commit()
            }
            1 -> {
                // Posts these two string events each time the live tab is selected, before it is
                // shown.
                EventBusHelper.post("999075")
                EventBusHelper.post("999076")
                // INVISIBLE rather than GONE keeps the button's space, so the header does not
                // shift between tabs.
                llInfo.visibility = View.INVISIBLE
                supportFragmentManager.beginTransaction()
                    .show(fragmentLive)
                    .hide(fragmentWelfare).commit()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        llBack.setOnClickListener {
            finish()
        }
        llInfo.setOnClickListener {
            // If the fragment restored under "welfare" is not a WelfareFragment, the safe cast
            // yields null and the click does nothing.
            val fragment = fragmentWelfare as? WelfareFragment?
            fragment?.let {
                UserReturnRuleDialog(this, 1, it.getRuleData()).show()
            }
        }
        userReturnTabLayout.setOnUserSelected {
            switchFragment(it)

        }

            // Both fragments are in the same container before switchFragment(0); fragments restored
            // by the fragment manager are reused instead of adding new ones.
            // Transactions run in commit order, so the show/hide that follows applies after both
            // adds.
            supportFragmentManager.findFragmentByTag("welfare")?.let { fragmentWelfare = it }
            supportFragmentManager.findFragmentByTag("live")?.let { fragmentLive = it }
            if (!fragmentWelfare.isAdded) supportFragmentManager.beginTransaction()
                .add(R.id.frameContainer, fragmentWelfare, "welfare")
                .commit()
        
            if (!fragmentLive.isAdded) supportFragmentManager.beginTransaction()
                .add(R.id.frameContainer, fragmentLive, "live")
                .commit()
        switchFragment(0)
    }


}
