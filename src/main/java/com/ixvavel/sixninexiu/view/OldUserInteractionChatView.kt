/*
 * Shows a chat item inviting returning users back. initView sets its background and wires the send
 * button to open the game web page at the message's url for the given room.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.AppNavigator
import app.util.DensityUtil3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.bean.RoomInfo

//老用户回归
class OldUserInteractionChatView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_old_user_interaction_chat, this)
    }

    fun initView(chatMsg:ChatMessage,roomInfo: RoomInfo?){
        findViewById<ImageView>(R.id.bgView).setBackgroundResource(R.drawable.ic_old_user_public_chat_bg)
        findViewById<ImageView>(R.id.send).setOnClickListener {
            // Rapid repeated taps are ignored. A null roomInfo makes the tap do nothing.
            if (DensityUtil3.isFastDoubleClick()) return@setOnClickListener
            if (roomInfo!=null) AppNavigator.openGameWebView(context, roomInfo, chatMsg.url, "老用户回归", 1)
        }
    }
}
