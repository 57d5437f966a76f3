/*
 * Shows the greeting content slots of a CustomGreetBean, one row per entry in data.content, drawn
 * as an empty, text or voice slot. getItemViewType picks the layout from say_content and say_type,
 * and onBindViewHolder uses the same choice to wire that layout. The adapter never changes the
 * data itself. Edit and clear taps go to the owner's callbacks with the position, a type constant
 * and the entry, so the owner updates customGreetBean and refreshes the list.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.CustomGreetBean
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class FollowHelloContentAdapter(val context: Context?, var customGreetBean: CustomGreetBean?) : RecyclerView.Adapter<FollowHelloContentAdapter.FollowHelloContentHolder>() {
    /**
     * Receives the position, the TYPE_TEXT or TYPE_VOICE constant, the entry, and the slot's
     * AudioItemView for voice clears or null for text clears.
     */
    var onClearClick: ((Int, Int, CustomGreetBean.DataBean.ContentBean, AudioItemView?) -> Unit)? = null
    /**
     * The name avoids a JVM signature clash with the setter generated for the onClearClick
     * property, and the same applies to setOnEditClickBlock below.
     */
    @JvmName("setOnClearClickBlock")
    fun setOnClearClick(onClearClick: (Int, Int, CustomGreetBean.DataBean.ContentBean, AudioItemView?) -> Unit) {
        this.onClearClick = onClearClick
    }
    /**
     * For an empty slot, the type passed in is the kind of content the user chose to add, not the
     * current type.
     */
    var onEditClick: ((Int, Int, CustomGreetBean.DataBean.ContentBean) -> Unit)? = null
    @JvmName("setOnEditClickBlock")
    fun setOnEditClick(onEditClick: (Int, Int, CustomGreetBean.DataBean.ContentBean) -> Unit) {
        this.onEditClick = onEditClick
    }

    class FollowHelloContentHolder(val view: View) :RecyclerView.ViewHolder(view)


    override fun getItemCount(): Int {
        /**
         * A null bean gives an empty list.
         */
        if (customGreetBean != null) {
            return customGreetBean!!.data.content.size
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        if (customGreetBean != null) {
            val contentBean = customGreetBean!!.data!!.content[position]
            // TextUtils.isEmpty counts null as empty. So content "hi" with say_type 1 is VOICE,
            // "hi" with any other say_type is TEXT, and null or "" is EMPTY whatever the say_type.
            if (!TextUtils.isEmpty(contentBean.say_content)) {
                if (contentBean.say_type == 1) {
                    return TYPE_VOICE
                } else {
                    return TYPE_TEXT
                }
            } else {
                return TYPE_EMPTY
            }
        }
        return TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: FollowHelloContentHolder, position: Int) {
        // The entry and position are captured when the row is bound, so a click reports them as
        // they were at bind time.
        val contentBean: CustomGreetBean.DataBean.ContentBean? = customGreetBean?.data?.content!![position]

        when (getItemViewType(position)) {
            TYPE_EMPTY -> {
                // Slot labels are 1-based, so position 0 shows "1".
                holder.view.findViewById<TextView>(R.id.tv_content_empty_name).text = "${position + 1}"
                holder.view.findViewById<RoundFrameLayout>(R.id.fl_content_add_text).setOnClickListener {
                    // Two add buttons share one callback and differ only in the type they request.
                    this.onEditClick?.invoke(position, TYPE_TEXT, contentBean!!)
                }
                holder.view.findViewById<RoundFrameLayout>(R.id.rl_content_add_voice).setOnClickListener {
                    this.onEditClick?.invoke(position, TYPE_VOICE, contentBean!!)
                }
            }
            TYPE_TEXT -> {
                holder.view.findViewById<TextView>(R.id.tv_content_text_name).text = "${position + 1}"
                holder.view.findViewById<ImageView>(R.id.iv_content_text_edit).setOnClickListener {
                    this.onEditClick?.invoke(position, TYPE_TEXT, contentBean!!)
                }
                holder.view.findViewById<RoundTextView>(R.id.tv_content_text)?.setOnClickListener {
                    this.onEditClick?.invoke(position, TYPE_TEXT, contentBean!!)
                }
                holder.view.findViewById<ImageView>(R.id.iv_content_text_clear).setOnClickListener {
                    this.onClearClick?.invoke(position,TYPE_TEXT,contentBean!!,null)
                }
                val tvContentText = holder.view.findViewById<RoundTextView>(R.id.tv_content_text)
                tvContentText.text = contentBean?.say_content
            }
            TYPE_VOICE -> {
                holder.view.findViewById<TextView>(R.id.tv_content_voice_name).text = "${position + 1}"
                holder.view.findViewById<ImageView>(R.id.iv_content_voice_edit).setOnClickListener {
                    this.onEditClick?.invoke(position, TYPE_VOICE, contentBean!!)
                }
                holder.view.findViewById<ImageView>(R.id.iv_content_voice_clear).setOnClickListener {
                    // Only voice clears pass the slot's audio view, which lets the owner act on
                    // that view.
                    this.onClearClick?.invoke(position,TYPE_VOICE, contentBean!!,holder.view.findViewById(R.id.avi_content_voice))
                }

                // say_content serves as the audio source here, together with speech_tm.
                holder.view.findViewById<AudioItemView>(R.id.avi_content_voice).setAudioItemSource(contentBean!!.say_content, contentBean!!.speech_tm)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowHelloContentHolder {
        var view: View? = null
        when (viewType) {
            TYPE_EMPTY -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_hello_content_empty, parent, false)
            }
            TYPE_TEXT -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_hello_content_text, parent, false)
            }
            TYPE_VOICE -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_hello_content_voice, parent, false)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_hello_content_empty, parent, false)
            }
        }

        return FollowHelloContentHolder(view)
    }

    /**
     * These values act as view types and also as the type argument passed to both callbacks.
     */
    companion object{
        const val TYPE_EMPTY = 0
        const val TYPE_TEXT = 1
        const val TYPE_VOICE = 2
    }
}
