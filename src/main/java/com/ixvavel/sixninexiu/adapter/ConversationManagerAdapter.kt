/*
 * Binds IM conversations into item_conversation_manager rows with avatar, title, last message
 * text, unread badge and a check box. Each row's checked flag is kept on its ConversationInfo, not
 * in the view, so a recycled row restores it on bind. Any change of that flag, from a box, a row
 * tap, setAllChecked or resetData, passes the full list to the registered callback. The receiver
 * does the counting.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo

/**
 * The conversations of the manage screen, each with a check box. Checking an item (or all of
 * them) reports the whole list to [setOnCheckedItemChange], so the screen can count the checked
 * ones and delete them.
 */
class ConversationManagerAdapter(
    val context: Context,
    val conversationList: MutableList<ConversationInfo>
) : RecyclerView.Adapter<ConversationManagerAdapter.ManagerHolder>() {

    /**
     * Null until the screen registers one. Each call goes through ?.invoke, so changes made before
     * then are not reported.
     */
    private var onCheckedItemChange: ((List<ConversationInfo>) -> Unit)? = null

    fun setOnCheckedItemChange(listener: (List<ConversationInfo>) -> Unit) {
        onCheckedItemChange = listener
    }

    /** Checks or unchecks every conversation. */
    fun setAllChecked(checked: Boolean) {
        conversationList.forEach { it.isChecked = checked }
        notifyDataSetChanged()
        onCheckedItemChange?.invoke(conversationList)
    }

    /** Starts the screen with nothing checked. */
    fun resetData() {
        // Same effect as setAllChecked(false): every flag is cleared, the rows are redrawn and the
        // callback gets the list.
        conversationList.forEach { it.isChecked = false }
        notifyDataSetChanged()
        onCheckedItemChange?.invoke(conversationList)
    }

    override fun getItemCount(): Int = conversationList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_conversation_manager, parent, false)
        return ManagerHolder(view)
    }

    override fun onBindViewHolder(holder: ManagerHolder, position: Int) {
        val info = conversationList[position]
        holder.avatar.setConversation(info)
        holder.nickname.text = info.title
        // Shows the last message's extra field as text, or an empty string when there is no last
        // message or it has no extra.
        holder.lastMessage.text = info.lastMessage?.extra?.toString() ?: ""
        val unread = info.unRead
        if (unread > 0) {
            holder.unread.visibility = View.VISIBLE
            // The badge is capped: 5 unread shows "5", 150 shows "99+".
            holder.unread.text = if (unread > 99) "99+" else unread.toString()
        } else {
            holder.unread.visibility = View.GONE
        }
        // The old listener is removed first. Otherwise setting isChecked on a recycled box would
        // fire the listener of the conversation it showed before, flip that entry's flag and
        // report a change that never happened.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.isChecked = info.isChecked
        holder.check.setOnCheckedChangeListener { _, isChecked ->
            info.isChecked = isChecked
            onCheckedItemChange?.invoke(conversationList)
        }
        // A tap anywhere on the row toggles the box, which runs the listener above, so it updates
        // the flag and reports just like a tap on the box itself.
        holder.itemView.setOnClickListener { holder.check.isChecked = !holder.check.isChecked }
    }

    class ManagerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.cb_chat_check)
        val avatar: ConversationIconView = view.findViewById(R.id.iv_chat_avatar)
        val nickname: TextView = view.findViewById(R.id.tv_chat_nickname)
        val lastMessage: TextView = view.findViewById(R.id.tv_chat_lastmessage)
        val unread: RoundTextView = view.findViewById(R.id.tv_chat_unread)
    }
}
