/*
 * Shows topics as horizontal cards, each forced to half of `AppGlobals.screenShortSide` in width,
 * with title, name, activity badge and rounded cover. Taps go through `setDelayedClickListener`
 * and are routed in order. A set `onTabClick` takes the topic and nothing else happens. Otherwise
 * a positive `tab_id` opens the topic group list, and any other topic opens its details only when
 * the stored `jumpLiveRoom` preference is 0.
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
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailsFragment
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicListParentFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.clickWithTriggerSilently as setDelayedClickListener
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.GlideImageLoader

class DynamicTopicPageAdapter(
    val context: Context,
    private val topicList: List<Topic>,
) : RecyclerView.Adapter<DynamicTopicPageAdapter.DynamicTopicPageHolder>() {

    /**
     * `JvmName` gives Java callers `setOnTabClickBlock`, avoiding a clash with the property's
     * generated setter of the same signature.
     */
    var onTabClick: ((Topic) -> Unit)?=null;
    @JvmName("setOnTabClickBlock")
    fun setOnTabClick(onTabClick: (Topic) -> Unit) {
        this.onTabClick = onTabClick
    }
    override fun getItemCount(): Int = topicList.size

    override fun onBindViewHolder(holder: DynamicTopicPageHolder, position: Int) {
        // Each item takes half of the stored screen size
        holder.view.layoutParams.width = AppGlobals.screenShortSide / 2
        val topic = topicList[position]

        holder.view.findViewById<TextView>(R.id.tv_topic_name).text = topic.title
        // The description line shows `name`, not `introduce` as the list adapter does.
        holder.view.findViewById<TextView>(R.id.tv_topic_desc).text = topic.name

        holder.view.findViewById<ImageView>(R.id.iv_topic_tip).setVisibleOrHidden(topic.is_activity() == 1)
        GlideImageLoader.loadRoundCornerImg(
            context, topic.url, holder.view.findViewById(R.id.iv_topic_cover),
            R.drawable.anthor_moren_item, dpIntToPx(context, 8)
        )
        // The routing is decided at tap time, so setting `onTabClick` after binding still
        // overrides the default navigation.
        holder.view.setDelayedClickListener {
            if (onTabClick!=null)
            {
                onTabClick?.invoke(topic)
            }
            else
            if (topic.tab_id > 0) {
                // The group id travels as an Int under "key_topic_group_id" inside the "bundle"
                // extra.
                context.startActivity(Intent(context, SubPageActivity::class.java).apply {
                    this.putExtra("CLASSFRAMENT", DynamicTopicListParentFragment::class.java)
                    this.putExtra("bundle", Bundle().apply {
                        putInt("key_topic_group_id", topic.tab_id)
                    })
                })
            } else {
                // When `jumpLiveRoom` is anything other than 0, a tap on a non-group topic with no
                // `onTabClick` does nothing.
                if (AppCnfSpHelper.getInstance().jumpLiveRoom == 0) {
                    context.startActivity(
                        Intent(
                            context,
                            TranslucentSubPageActivity::class.java
                        ).apply {
                            this.putExtra("CLASSFRAMENT", DynamicTopicDetailsFragment::class.java)
                            this.putExtra("bundle", Bundle().apply {
                                putParcelable("key_topic", topic)
                            })
                        })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicTopicPageHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_dynamic_topic_page, parent, false)
        return DynamicTopicPageHolder(view)
    }

    /**
     * The holder keeps the root view so that bind can resize it and look up children.
     */
    class DynamicTopicPageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View

        init {
            this.view = view
        }
    }
}
