/*
 * Shows a list of topics as rows with a title, a rounded cover, an activity badge and either a
 * description or a post count, depending on `isFollow`. `onBindViewHolder` fills each recycled row
 * from `topicList[position]` and rewires both click listeners on every bind. Tapping a row opens
 * `TranslucentSubPageActivity` with `DynamicTopicDetailsFragment`, passing the topic parcelled
 * under "key_topic". Tapping the follow button only calls `onTopicFollowClick`, so follow clicks
 * do nothing until a caller sets it.
 */
package com.ixvavel.sixninexiu.adapter.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.util.GlideImageLoader

class DynamicTopicListAdapter(
    val context: Context,
    val isFollow: Boolean,
    private val topicList: List<Topic>
) : RecyclerView.Adapter<DynamicTopicListAdapter.DynamicTopicListHolder>() {

    /**
     * Counts below 10000 print as plain digits. Larger counts are divided by 10000 and shown with
     * one decimal plus the 万 suffix, so 9999 gives "9999" and 12345 gives "1.2万".
     */
    private fun formatCount(total: Int): String {
        return if (total < 10000) {
            "$total"
        } else {
            "%.1f".format(total.toDouble() / 10000f) + "万"
        }
    }

    override fun getItemCount(): Int = topicList.size

    override fun onBindViewHolder(holder: DynamicTopicListHolder, position: Int) {
        val topic = topicList[position]
        // The title is cut to its first 18 characters plus "..." when longer, so a 20-character
        // title shows 18 characters and then "...". The elvis branch only runs when `title` is
        // null, and then the text is set to null.
        topic.title?.run {
            if (length > 18) {
                holder.view.findViewById<TextView>(R.id.tv_topic_name).text = "${substring(0, 18)}..."
            } else {
                holder.view.findViewById<TextView>(R.id.tv_topic_name).text = topic.title
            }
        } ?: run {
            holder.view.findViewById<TextView>(R.id.tv_topic_name).text = topic.title
        }
        // The count view is visible only in follow mode. Otherwise the count moves into the
        // description line below, so it appears once in either mode.
        holder.view.findViewById<TextView>(R.id.tv_dynamic_count).setVisibleOrHidden(isFollow)
        holder.view.findViewById<TextView>(R.id.tv_dynamic_count).text = formatCount(topic.total) + " 动态"
        holder.view.findViewById<ImageView>(R.id.iv_topic_tip).setVisibleOrHidden(topic.is_activity() == 1)
        // The follow button appears only outside follow mode and only for topics whose `isfollow`
        // is not 1.
        holder.view.findViewById<RoundTextView>(R.id.tv_topic_follow).setVisibleOrHidden(!isFollow && topic.isfollow != 1)
        GlideImageLoader.loadRoundCornerImg(
            context, topic.url, holder.view.findViewById(R.id.iv_topic_cover),
            R.drawable.anthor_moren_item, dpIntToPx(context, 8)
        )
        // In follow mode the description uses the same 18-character truncation as the title,
        // applied to `introduce`.
        if (isFollow) {
            topic.introduce?.run {
                if (length > 18) {
                    holder.view.findViewById<TextView>(R.id.tv_topic_desc).text =
                        "${substring(0, 18)}..."
                } else {
                    holder.view.findViewById<TextView>(R.id.tv_topic_desc).text = topic.introduce
                }
            } ?: run {
                holder.view.findViewById<TextView>(R.id.tv_topic_desc).text = topic.introduce
            }
        } else {
            holder.view.findViewById<TextView>(R.id.tv_topic_desc).text =
                formatCount(topic.total) + " 动态"
        }
        // Listeners are reassigned on every bind because holders are recycled. Each closure
        // captures the topic bound at that moment.
        holder.view.setOnClickListener {
            context.startActivity(Intent(context, TranslucentSubPageActivity::class.java).apply {
                this.putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment::class.java)
                this.putExtra("bundle", Bundle().apply {
                    putParcelable("key_topic", topic)
                })
            })
        }
        // `position` is the index captured at bind time. A later change to the list without a
        // rebind would pass the old index.
        holder.view.findViewById<RoundTextView>(R.id.tv_topic_follow).setOnClickListener {
            onTopicFollowClick?.invoke(position, topic)
        }
    }

    /**
     * The callback is read at click time, so it can be set after binding.
     */
    var onTopicFollowClick: ((Int, Topic) -> Unit)? = null
    /**
     * `JvmName` keeps this function's JVM name from clashing with the property's generated
     * `setOnTopicFollowClick` setter, which has the same parameter type.
     */
    @JvmName("setOnTopicFollowClickBlock")
    fun setOnTopicFollowClick(onTopicFollowClick: (Int, Topic) -> Unit) {
        this.onTopicFollowClick = onTopicFollowClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicTopicListHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_dynamic_topic_list, parent, false)
        return DynamicTopicListHolder(view)
    }

    /**
     * The holder keeps only the root view, and child views are looked up by id on each bind.
     */
    class DynamicTopicListHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View

        init {
            this.view = view
        }
    }
}
