/*
 * Binds each VideoInfo to an attention video card with an avatar, an optional description with
 * topic text, the nickname, a formatted view count and a cover image. The clickable flag is
 * forwarded unchanged to TopicTextView.buildClickableTopicText, which builds the description text.
 * Each field is rewritten on every bind so recycled holders don't keep an earlier item's content.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.view.TopicTextView
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.truncateWithDots

import app.util.CommonUtils
import app.util.GlideImageLoader

/**
 * data may be null and is passed straight to the base adapter.
 */
class AttentionVideoListAdapter(val context: Context,data :ArrayList<VideoRoomBean.VideoInfo>?,
                                val clickable: Boolean) :
    BaseQuickAdapter<VideoRoomBean.VideoInfo, BaseViewHolder>
        (R.layout.item_attention_video_list, data) {

    public override fun convert(helper: BaseViewHolder?, item: VideoRoomBean.VideoInfo?) {
            if (helper != null && item != null) {
                GlideImageLoader.loadPicWithPlaceholder(
                    context,
                    item.headimage,
                    helper.getView(R.id.item_attention_head_iv),R.drawable.anthor_moren
                )

                // An empty desc hides the text view through setGone with false. A non-empty desc
                // must re-show it, since a recycled holder may have been hidden.
                if(TextUtils.isEmpty(item.desc)){
                    helper.setGone(R.id.item_attention_content_tv,false)
                }else{
                    val tvContent = helper.getView<TopicTextView>(R.id.item_attention_content_tv)
                    tvContent.setViewVisibility(true)
                    // Only topicid and topic_title are filled in; every other Topic field is left
                    // 0 or null.
                    val topic = Topic(
                        item.topicid, 0, null, item.topic_title, null, 0, null,
                        null, null, null, null, 0, 0, 0
                    )
                    tvContent.buildClickableTopicText(
                        tvContent, item.desc, topic, item.topicTitleArr, clickable
                    )
                }
                val nickName = item.nickname
                // An empty nickname clears the name text.
                if (!TextUtils.isEmpty(nickName)) {
                    // The else branch below is needed so a recycled holder doesn't keep the
                    // previous item's name.
                    helper.setText(
                        R.id.item_attention_name_tv,
                        nickName.truncateWithDots(6)
                    )
                } else {
                    helper.setText(R.id.item_attention_name_tv, "")
                }
                // formatCount's result is turned into a String before being set.
                helper.setText(
                    R.id.item_attention_watch_tv,
                    CommonUtils.formatCount(item.viewnum).toString()
                )
                val iv = helper.getView<ImageView>(R.id.item_attention_content_iv)
                // The cover uses the dynamic_square placeholder, while the avatar above uses
                // anthor_moren.
                GlideImageLoader.loadPlaceholderPic(context,item.imageurl,iv,R.drawable.dynamic_square)
            }
    }
}
