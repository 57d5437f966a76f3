/*
 * Opens a ServiceHelperFragment sub-page for a chat message's link, using the message url as the
 * page url. It first applies the same fast-double-click drop and no-current-user toast that the
 * other chat listeners use.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.text.Html
import android.view.View
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.bean.AIAssistantMsgData
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment

class HtmlLinkClickListener(val adapter: AIAssistantChatAdapter, val msg: AIAssistantMsgData) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        if (AppGlobals.currentUser == null && adapter.fragment.activity != null) {
            AppNavigator.showToast(adapter.fragment.activity, "\u8bf7\u5148\u767b\u5f55")
        } else {
            val bundle = Bundle()
            bundle.putString("url", msg.url)
            // The message text is parsed as HTML and flattened, so tags and entities never reach
            // the title. For example, "<b>A&amp;B</b>" becomes "A&B".
            bundle.putString("title", Html.fromHtml(msg.text).toString())
            SubPageActivity.start(
                adapter.fragment.activity,
                bundle,
                ServiceHelperFragment::class.java
            )
        }
    }
}
