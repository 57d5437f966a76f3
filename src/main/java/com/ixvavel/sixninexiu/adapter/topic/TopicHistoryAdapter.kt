/*
 * Shows a list of previously used topics in a RecyclerView, one inflated row per Topic, and passes
 * taps back to the owner through two nullable callbacks. The owner assigns onTopicClick and
 * onTopicDelete. Each bind installs fresh listeners that read these fields only when tapped, so
 * assigning them after binding still takes effect. Rows whose is_activity is 1 get the highlighted
 * style, and any other value gets the grey style.
 */
package com.ixvavel.sixninexiu.adapter.topic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout

class TopicHistoryAdapter(val context: Context,private val topicHistory:List<Topic>?) : RecyclerView.Adapter<TopicHistoryAdapter.TopicHistoryHolder>() {

    var onTopicClick: ((Topic) -> Unit)? = null
    var onTopicDelete: ((Int, Topic) -> Unit)? = null

    override fun getItemCount(): Int {
        // A null list reports zero items, so RecyclerView never asks to bind a row and the
        // non-null assertion in onBindViewHolder is not reached.
        return topicHistory?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopicHistoryHolder, position: Int) {
        val topic = topicHistory!![position]
        holder.view.findViewById<TextView>(R.id.tv_topic_name).text = "#${topic.title}"
        // Both branches set all four styled views, so a recycled row never keeps the previous
        // topic's look. For example, is_activity 1 shows the active icon on a pink background,
        // while 0 or 2 hides it and uses grey.
        when (topic.is_activity) {
            1 -> {
                holder.view.findViewById<ImageView>(R.id.iv_topic_active).setVisibleOrHidden(true)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffddf4))
                holder.view.findViewById<TextView>(R.id.tv_topic_name).setTextColor(ContextCompat.getColor(context, R.color.color_ff4fa1))
                holder.view.findViewById<ImageView>(R.id.iv_topic_delete).setImageResource(R.drawable.icon_topic_history_delete_active)
            }
            else -> {
                holder.view.findViewById<ImageView>(R.id.iv_topic_active).setVisibleOrHidden(false)
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4))
                holder.view.findViewById<TextView>(R.id.tv_topic_name).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                holder.view.findViewById<ImageView>(R.id.iv_topic_delete).setImageResource(R.drawable.icon_topic_history_delete)
            }
        }
        holder.view.setOnClickListener {
            onTopicClick?.invoke(topic)
        }
        holder.view.findViewById<ImageView>(R.id.iv_topic_delete).setOnClickListener {
            // The position is read from the holder when tapped rather than captured at bind time,
            // so it reflects the row's place after earlier rows have moved.
            onTopicDelete?.invoke(holder.layoutPosition, topic)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHistoryHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_topic_history, parent,false)
        return TopicHistoryHolder(view)
    }

    class TopicHistoryHolder(val view: View) : RecyclerView.ViewHolder(view)

}
