/*
 * Keeps its own copy of the friend list, built at construction and replaced by setData, so edits
 * to the caller's list don't show until setData is called again. Each bind loads the round head
 * picture, picks the display name and attaches a click to the give button that reports that row's
 * friend to the listener, if one is set.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.NewYearCatClassifyUserBean

/**
 * The friends a cat can be given to: head, remark name (or nickname) and a give button, whose
 * tap reports the friend to [OnItemClickListener].
 */
class FriendSelectAdapter(
    private val context: Context,
    data: List<NewYearCatClassifyUserBean>
) : RecyclerView.Adapter<FriendSelectAdapter.FriendHolder>() {

    interface OnItemClickListener {
        fun onItemClick(classifyUserBean: NewYearCatClassifyUserBean)
    }

    /**
     * Counts and binds read only this private copy, never the caller's list.
     */
    private val friends = ArrayList(data)
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /** Shows [list] instead of the current friends (the list is copied). */
    fun setData(list: List<NewYearCatClassifyUserBean>) {
        val copy = ArrayList(list)
        friends.clear()
        friends.addAll(copy)
        // Everything is replaced, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = friends.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHolder =
        FriendHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_select, parent, false))

    override fun onBindViewHolder(holder: FriendHolder, position: Int) {
        val friend = friends[position]
        GlideImageLoader.loadCircleImg(context, friend.portrait, holder.head)
        // An empty or null remark name falls back to the nickname.
        holder.name.text = if (TextUtils.isEmpty(friend.remark_name)) friend.nickname else friend.remark_name
        // The listener is read at tap time, so one set after binding still gets the tap, and with
        // none set the tap is ignored; the lambda captures this bind's friend, so a recycled
        // holder reports the friend it shows now.
        holder.send.setOnClickListener { onItemClickListener?.onItemClick(friend) }
    }

    class FriendHolder(view: View) : RecyclerView.ViewHolder(view) {
        val head: ImageView = view.findViewById(R.id.iv_friend_head)
        val name: TextView = view.findViewById(R.id.tv_friend_name)
        val send: TextView = view.findViewById(R.id.tv_friend_send)
    }
}
