/*
 * Shows a chat fragment inside a translucent activity. The bundle the caller passes becomes the
 * fragment's arguments. A tap on the root layout closes the screen with no transition.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.fragment.tencentim.TencentChatFragment
import app.util.StatusBarUtil

class HelloChatActivity : BaseActivity() {

    companion object {
        fun start(context: Context,bundle: Bundle) {
            val intent = Intent(context,HelloChatActivity::class.java)
            intent.putExtra("bundle",bundle)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        super.initViews()
        // A new chat fragment is created here and replaces whatever the container holds, so the
        // bundle must already be in the launch intent.
        val rootFragment =  TencentChatFragment::class.java.newInstance()
        setActivityFinishListener(rootFragment)
        rootFragment.arguments = intent.getBundleExtra("bundle")
        supportFragmentManager.beginTransaction().replace(R.id.fl_chat_container, rootFragment).commitAllowingStateLoss()
        findViewById<ConstraintLayout>(R.id.cl_chat_root).setOnClickListener {
            finish()
            // Passing zero for both animations closes the screen instantly.
            overridePendingTransition(0,0)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_hello_chat)
        StatusBarUtil.setTranslucent(this@HelloChatActivity, null)
        StatusBarUtil.setLightMode(this@HelloChatActivity)
    }
}
