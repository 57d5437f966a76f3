/*
 * Handles a tap on one entry in an assistant chat message's content list and passes it to the
 * hosting fragment based on the entry's id and type. Taps are dropped when DensityUtil3 reports a
 * fast double click. A toast is shown instead when there is no current user. Otherwise, the ids
 * hotline and QQOnline go to the fragment's call dialog and its time-range check. Type "2" opens
 * the entry's url in a ServiceHelperFragment sub-page. Any other entry is added as a question and
 * then answered within the message's chat session.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import app.core.AppGlobals
import app.util.AppNavigator
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.bean.AIAssistantMsgData
import com.ixvavel.sixninexiu.bean.ContentListData
import com.ixvavel.sixninexiu.fragment.ServiceHelperFragment

class ContentItemClickListener(
    val data: ContentListData, val adapter: AIAssistantChatAdapter, val layout: LinearLayout?,
    val msg: AIAssistantMsgData
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (DensityUtil3.isFastDoubleClick()) {
            return
        }
        if (AppGlobals.currentUser == null && adapter.fragment.activity != null) {
            AppNavigator.showToast(adapter.fragment.activity, "\u8bf7\u5148\u767b\u5f55")
        } else {
            // TextUtils.equals accepts null, so an entry with a null id fails both id checks and
            // falls through to the type dispatch.
            if (TextUtils.equals(data.id, "hotline")) {
                data.id?.let {
                    adapter.fragment.showCallPhoneDialog(it)
                }
            } else if (TextUtils.equals(data.id, "QQOnline")) {
                data.id?.let {
                    adapter.fragment.isCurrentTimeInRange(it)
                }
            } else {
                val type = data.type
                when (type) {
                    "2" -> {
                        val bundle = Bundle()
                        bundle.putString("url", data.url)
                        bundle.putString("title", data.text)
                        SubPageActivity.start(
                            adapter.fragment.activity,
                            bundle,
                            ServiceHelperFragment::class.java
                        )
                    }
                    else -> {
                        // Entries with null text do nothing in this branch.
                        data.text?.let {
                            adapter.fragment.addQuestionData(it)
                            // The question is added before the answer is requested. A missing
                            // chat_session_id is passed as an empty string.
                            adapter.fragment.addAnswerData(data.id, it, msg.chat_session_id ?: "")
                        }
                    }
                }
            }
        }
    }
}
