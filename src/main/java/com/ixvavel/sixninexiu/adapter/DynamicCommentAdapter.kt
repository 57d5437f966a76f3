/*
 * Renders comment rows with an avatar, a nickname with an optional level icon, a relative time,
 * and content whose emoji codes are replaced by the injected parser. A reply (nonzero touid) is
 * built from a string resource that holds the target nickname, a level-tag placeholder and the
 * content. The placeholder is then either turned into an icon span or deleted, and the text before
 * it is colored. resolveLevel decides both the nickname icon and the reply tag. Row taps go to
 * clickListener, and the last row hides its divider.
 */
package com.ixvavel.sixninexiu.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.common.util.ImageLoader
import app.util.EmojiSpanManager as SmileyParser
import app.util.AppUtils
import app.util.TimeUtils2
import com.ixvavel.sixninexiu.view.LevelSpan
import com.ixvavel.sixninexiu.view.setViewVisibility as setVisible

class DynamicCommentAdapter(data: List<CommentData>, private val mSmileyParser: SmileyParser) : BaseQuickAdapter<CommentData, DynamicCommentAdapter.DynamicCommentHolder>(R.layout.item_dynamic_comment, data) {

    /**
     * Called with the tapped row's comment; while it is null, taps do nothing.
     */
    var clickListener: ((CommentData) -> Unit)? = null

    val smileyParser: SmileyParser
        get() = mSmileyParser

    override fun convert(helper: DynamicCommentHolder?, item: CommentData?) {
        if (helper != null && item != null) {
            val ctx = helper.itemView.context
            ImageLoader.loadAvatar(ctx, item.headimage, helper.avatar)
            val nickName = item.nickname
            val level = resolveLevel(item)
            if (level == 0) {
                helper.nickName.text = nickName
            } else {
                val levelIcon = AppUtils.getManageLevelDrawable(level)
                // The three trailing spaces leave room for the icon, which covers only the
                // character at nickName.length + 2, so for "Ann" (length 3) the span sits on index
                // 5, the last space.
                val spannable = SpannableStringBuilder("$nickName   ")
                spannable.setSpan(LevelSpan(ctx, levelIcon, 0), nickName.length + 2, nickName.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                helper.nickName.text = spannable
            }
            helper.time.text = TimeUtils2.timeAgo(item.curtime)
            val spannable: SpannableStringBuilder
            // A touid of 0 marks a plain comment, shown as written with no coloring.
            if (item.touid == 0L) {
                val content = item.content
                spannable = SpannableStringBuilder(content)
            } else {
                val strInfo = ctx.getString(R.string.dynamic_comment_03, item.tonickname, item.content)
                spannable = SpannableStringBuilder(strInfo)
                // The returned index is where the colored range ends: where the tag was if it was
                // removed, or just past the tag otherwise.
                val index = applyLevelSpan(strInfo, item, spannable)
                val textColor = ctx.resources.getColor(R.color.public_selece_textcolor)
                // Coloring starts at index 2, so the first two characters of the resource text
                // keep the default color.
                spannable.setSpan(ForegroundColorSpan(textColor), 2, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            helper.content.text = mSmileyParser.replaceEmojiText(spannable)

            helper.itemView.setOnClickListener {
                clickListener?.invoke(item)
            }
            // Both branches set visibility because a holder reused from the last row would
            // otherwise keep its divider hidden.
            if (helper.layoutPosition == data.size - 1) {
                setVisible(helper.divider, false)
            } else {
                setVisible(helper.divider, true)
            }
        }
    }

    /**
     * Finds the placeholder tag in the reply text. At level 0 it deletes the tag and returns the
     * tag's start. Otherwise it draws the icon over the tag's characters and returns a point two
     * characters past the tag, so with the tag at 10 the span covers 10 to 25 and 27 is returned.
     */
    private fun applyLevelSpan(content: String, dyComment: CommentData, spannable: SpannableStringBuilder): Int {
        val beginIndex = content.indexOf(toManageLevelTag)
        val endIndex = beginIndex + toManageLevelTag.length
        if (resolveLevel(dyComment) == 0) {
            spannable.replace(beginIndex, endIndex, "")
            return beginIndex
        }
        val spanIndex = endIndex + "\n ".length
        val levelIcon = AppUtils.getManageLevelDrawable(resolveLevel(dyComment))
        spannable.setSpan(LevelSpan(mContext, levelIcon, 0), beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanIndex
    }

    // 0: no level icon, 1: guard, 2: owner
    private fun resolveLevel(dyComment: CommentData): Int {
        // A nonzero toguardgid wins, so a guard who is also the owner still gets level 1.
        return if (dyComment.toguardgid == 0 && dyComment.toisowner != 1) {
            0
        } else if (dyComment.toguardgid != 0) {
            1
        } else if (dyComment.toisowner == 1) {
            2
        } else {
            0
        }
    }

    inner class DynamicCommentHolder(view: View) : BaseViewHolder(view) {
        val avatar = view.findViewById<ImageView>(R.id.itemIvAnchor)
        val nickName = view.findViewById<TextView>(R.id.itemTvNickName)
        val time = view.findViewById<TextView>(R.id.itemTvTime)
        val content = view.findViewById<TextView>(R.id.itemTvContent)
        val divider = view.findViewById<View>(R.id.itemViewDivider)
    }

    companion object {
        /**
         * Must appear inside R.string.dynamic_comment_03 for applyLevelSpan to find it.
         */
        private const val toManageLevelTag = "[tomanagelevel]"
    }
}
