/*
 * Binds one comment row for a short-video or dynamic comment list. Each row gets an avatar, an
 * optional quoted reply block, the author's name, and a body whose format depends on `type`. It
 * also gets reply and delete buttons that depend on `isAnchor` and on the signed-in user in
 * `AppGlobals`. Rows are recycled, so every branch sets visibility explicitly rather than relying
 * on defaults. Clicks on the row's parts are registered on the holder so the adapter's child-click
 * listeners can handle them.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.VideoCommentBean

import app.core.AppGlobals
import app.pass.view.ScalableImageSpan
import app.util.EmojiSpanManager as EmojiManager2
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.TimeUtils2

class ShortVideoCommentAdapter(
    val context: Context,
    dataBeans: List<VideoCommentBean.DataBean.CommentListBean>?,
    val mSmileyParser: EmojiManager2,
    val type: Int,
    val anchorUid: String,
    val isAnchor: Boolean
) : BaseQuickAdapter<VideoCommentBean.DataBean.CommentListBean, BaseViewHolder>(
    R.layout.item_anchor_dynamic_comment, dataBeans
) {

    public override fun convert(viewHolder: BaseViewHolder?, item: VideoCommentBean.DataBean.CommentListBean?) {
        // The library may pass nulls here, so the row is left untouched when either the holder or
        // the item is missing.
        if (viewHolder == null || item == null) {
            return
        }

        ImageLoader.loadPlaceholderPic(
            context,
            item.headimage,
            viewHolder.getView(R.id.iv_header),
            R.drawable.icon_head_default
        )
        // 二级回复
        if (item.replyInfo == null || TextUtils.isEmpty(item.replyInfo.commetid)) {
            // With `setGone`, `true` shows the view and `false` hides it. A missing reply, or a
            // reply with an empty id, hides both the divider and the quoted block.
            viewHolder.setGone(R.id.item_comment_line_view, false)
            viewHolder.setGone(R.id.item_comment, false)
        } else if (item.replyInfo.status == 2) {
            // Status 2 still shows the quoted block, but with fixed placeholder text instead of
            // the reply content.
            viewHolder.setGone(R.id.item_comment_line_view, true)
            viewHolder.setGone(R.id.item_comment, true)
            val commentView = viewHolder.getView<TextView>(R.id.item_comment)
            commentView.text = "该评论已删除"
        } else {
            viewHolder.setGone(R.id.item_comment_line_view, true)
            viewHolder.setGone(R.id.item_comment, true)
            var replayUserName = item.replyInfo.nickname
            val replayText = SpannableStringBuilder(replayUserName)
            replayText.append("  ")
            if (item.replyInfo.isowner == 1) {
                replayText.append("[作者标识]")
                // The appended marker is six characters long, so the span covers exactly that
                // marker. For example, nickname "Ann" plus two spaces gives length 5, and the
                // marker raises it to 11, so the span runs from 5 to 11.
                val start = replayText.length - 6
                val end = replayText.length
                replayText.setSpan(
                    ScalableImageSpan(
                        mContext,
                        R.drawable.icon_video_comments_anchor,
                        1
                    ), start, end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                replayText.append("  ")
            }
            replayText.append(":  ")

            // The emoji replacement gets the target TextView, so the inserted images can be sized
            // for it before the result is appended after the name and the colon.
            val replayCommentText = mSmileyParser.replaceEmojis(item.replyInfo.content,
                viewHolder.getView(R.id.item_comment))
            replayText.append(replayCommentText)
            val commentView = viewHolder.getView<TextView>(R.id.item_comment)
            commentView.text = replayText
        }

        // The uid is compared as a string, so the anchor tag appears only when the comment
        // author's uid text equals `anchorUid`.
        if (TextUtils.equals(anchorUid, item.uid.toString())) {
            viewHolder.setGone(R.id.send_anchor_tag_tv, true)
        } else {
            viewHolder.setGone(R.id.send_anchor_tag_tv, false)
        }
        viewHolder.setText(R.id.send_name, item.nickname)
        // Type 0 shows either the content or a fixed fallback line when the content is empty, plus
        // a relative time. Type 1 shows emoji-parsed content and the raw `addtime`. Any other type
        // leaves the body and time as the recycled view had them.
        if (type == 0) {
            if (!TextUtils.isEmpty(item.content)) {
                viewHolder.setText(R.id.send_content, item.content)
            } else {
                viewHolder.setText(R.id.send_content, "喜欢了这条动态")
            }
            viewHolder.setText(R.id.receive_time, TimeUtils2.timeAgo(item.addtime.toLong()))
        } else if (type == 1) {
            val contentView = viewHolder.getView<TextView>(R.id.send_content)
            setCommentData(item, contentView)
            viewHolder.setText(R.id.receive_time, "" + item.addtime)
        }

        if (isAnchor) {
            // For the anchor, the reply button is hidden on their own comments and shown on
            // others. The delete button is shown on every comment.
            AppGlobals.currentUser?.let {
                if (TextUtils.equals(item.uid.toString(), it.uid.toString())) {
                    //是作者自己
                    viewHolder.setGone(R.id.item_comment_back_tv, false)
                } else {
                    viewHolder.setGone(R.id.item_comment_back_tv, true)
                }
            }

            viewHolder.setGone(R.id.item_comment_delete_tv, true)
        } else {
            AppGlobals.currentUser?.let {
                // A non-anchor user can delete only their own comments and reply only to others'
                // comments. With no signed-in user, both buttons are hidden.
                if (TextUtils.equals(item.uid.toString(), it.uid.toString())) {
                    viewHolder.setGone(R.id.item_comment_back_tv, false)
                    viewHolder.setGone(R.id.item_comment_delete_tv, true)
                } else {
                    viewHolder.setGone(R.id.item_comment_back_tv, true)
                    viewHolder.setGone(R.id.item_comment_delete_tv, false)
                }
            } ?: run {
                viewHolder.setGone(R.id.item_comment_back_tv, false)
                viewHolder.setGone(R.id.item_comment_delete_tv, false)
            }
        }

        // These ids are re-registered on every bind, and taps on them arrive through the adapter's
        // child-click callback.
        viewHolder.addOnClickListener(
            R.id.iv_header,
            R.id.send_name,
            R.id.send_anchor_tag_tv,
            R.id.item_comment_back_tv,
            R.id.item_comment_delete_tv,
            R.id.item_comment_name_tv,
            R.id.send_content,
            R.id.item_anchor_dynamic_comment_layout
        )
        viewHolder.addOnLongClickListener(
            R.id.item_anchor_dynamic_comment_layout,
            R.id.send_content
        )
    }

    /**
     * Does nothing for a null item. Otherwise it wraps the content in a SpannableStringBuilder and
     * replaces the TextView's text with the emoji-parsed version.
     */
    private fun setCommentData(item: VideoCommentBean.DataBean.CommentListBean?, textView: TextView) {
        item?.let {
            val string = SpannableStringBuilder(item.content)
            textView.text = mSmileyParser.replaceEmojis(string, textView)
        }

    }

}
