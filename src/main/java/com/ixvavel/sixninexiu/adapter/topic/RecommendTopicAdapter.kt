/*
 * Renders recommended topics as "#"-prefixed chips, styled differently when `is_activity()`
 * returns 1. Each bind sets the active icon, the container background and the text color, then
 * forwards taps to `onTopicClick`. The adapter only reads `recommendTopics` and never changes it.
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

class RecommendTopicAdapter(val context: Context, private val recommendTopics: List<Topic>) : RecyclerView.Adapter<RecommendTopicAdapter.TopicHistoryHolder>() {

    override fun getItemCount(): Int = recommendTopics.size

    override fun onBindViewHolder(holder: TopicHistoryHolder, position: Int) {
        val topic = recommendTopics[position]

        holder.view.findViewById<TextView>(R.id.tv_topic_name).text = "#${topic.title}"
        // Both branches set all three properties, so a recycled chip never keeps the previous
        // topic's active styling. Active topics get the badge, a pink background and pink text,
        // while others get grey.
        if (topic.is_activity() == 1) {
            holder.view.findViewById<ImageView>(R.id.iv_topic_active).setVisibleOrHidden(true)
            // The color goes through the container's `delegate`, not the view's own background.
            holder.view.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffddf4))
            holder.view.findViewById<TextView>(R.id.tv_topic_name).setTextColor(ContextCompat.getColor(context, R.color.color_ff4fa1))
        } else {
            holder.view.findViewById<ImageView>(R.id.iv_topic_active).setVisibleOrHidden(false)
            holder.view.findViewById<RoundConstraintLayout>(R.id.cl_topic_container).delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f4f4f4))
            holder.view.findViewById<TextView>(R.id.tv_topic_name).setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }

        // The listener is rebound per topic, and the callback is read when the tap happens.
        holder.view.setOnClickListener {
            onTopicClick?.invoke(topic)
        }
    }

    /**
     * While this is null, taps on chips are ignored.
     */
    var onTopicClick: ((Topic) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHistoryHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_topic_recommend, parent, false)
        return TopicHistoryHolder(view)
    }

    /**
     * The holder stores only the root view, and each bind looks up its children by id.
     */
    class TopicHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View

        init {
            this.view = view
        }
    }
}
