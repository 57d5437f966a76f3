/*
 * Binds each CommentData row of a dynamic's like or comment list into the
 * item_anchor_dynamic_comment_whitebg layout through BaseQuickAdapter.convert. A name gets a
 * management-level image after it when getNickNameTagLevel or getToNickNameTagLevel returns
 * nonzero, built by setNickName. A quoted reply is assembled into one span with an author badge
 * and emoji-parsed text. The constructor's type picks like-style (0) or comment-style (1) content
 * and time, and isAnchor with AppGlobals.currentUser decides which of the reply and delete buttons
 * show. Child views are registered for click callbacks so the hosting screen handles taps.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.CommentData

import app.core.AppGlobals
import app.pass.view.ScalableImageSpan
import app.util.AppUtils
import app.util.EmojiSpanManager as EmojiManager2
import app.util.GlideImageLoader
import app.util.TimeUtils2

/**
 * type and isAnchor are vals fixed per adapter instance, so switching list mode or viewer role
 * needs a new adapter.
 */
class AnchorDynamicLoveAdapter(val context: Context,
                               data: List<CommentData>?,
                               val mSmileyParser: EmojiManager2,
                               val type: Int,
                               val isAnchor: Boolean)
    : BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.item_anchor_dynamic_comment_whitebg, data) {

    private val mLevelTag = "[managelevel]"
    private val mToLevelTag = "[tomanagelevel]"
    /**
     * Holds 15, the length of "[tomanagelevel]", so a found tag ends at its start index + 15.
     */
    private val mToLevelTagLength = mToLevelTag.length


    /**
     * A guard id wins over ownership: guardgid 5 with isowner 1 yields 1, guardgid 0 with isowner
     * 1 yields 2, and null or neither yields 0, which callers treat as no badge.
     */
    private fun getNickNameTagLevel (dyComment: CommentData?) : Int {
        if (dyComment == null) return 0
        return when {
            (dyComment.guardgid == 0 && dyComment.isowner != 1) -> 0
            dyComment.guardgid != 0 -> 1
            dyComment.isowner == 1 -> 2
            else -> 0
        }
    }


    /**
     * Finds the first "[tomanagelevel]" in content and edits contentSpan in place: at level 0 the
     * tag is deleted and its start returned; otherwise an image span covers the tag and the index
     * two past it is returned, e.g. a tag at 0 gives end 15 and a return of 17. content and
     * contentSpan must hold the same text for the indices to line up.
     */
    private fun getToNameStartIndex(content: String, dyComment: CommentData?, contentSpan: SpannableStringBuilder) : Int {
        var start = content.indexOf(mToLevelTag)
        val end = start + mToLevelTagLength
        if (getToNickNameTagLevel(dyComment) == 0) {
            contentSpan.replace(start, end, "")
        } else {
            contentSpan.setSpan(ScalableImageSpan(context, AppUtils.getManageLevelDrawable(getToNickNameTagLevel(dyComment)), 0), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            start = end + 2
        }
        return start
    }

    /**
     * Same rule as getNickNameTagLevel, applied to the replied-to user's toguardgid and toisowner.
     */
    private fun getToNickNameTagLevel (dyComment: CommentData?) : Int {
        if (dyComment == null) return 0
        return when {
            (dyComment.toguardgid == 0 && dyComment.toisowner != 1) -> 0
            dyComment.toguardgid != 0 -> 1
            dyComment.toisowner == 1 -> 2
            else -> 0
        }
    }

    //评论内容
    private fun setCommentData(dyComment: CommentData, textview: TextView) {
        // Only emoji codes are converted here; no level tags in the body text are processed.
        val contentSpan = SpannableStringBuilder(dyComment.content)
        textview.text = mSmileyParser.replaceEmojis(contentSpan, textview)
    }

    //设置前缀标签
    fun setNickName(nickName: String, nickNameTagLevel: Int): SpannableStringBuilder {
        // Three spaces are appended and the image covers only the third: "Tom" becomes "Tom   "
        // (length 6) with the badge at 5..6, leaving two plain spaces as a gap.
        val start = nickName.length + 2
        val end = start + 1
        val nickNameSpan = SpannableStringBuilder("$nickName   ")
        nickNameSpan.setSpan(ScalableImageSpan(context, AppUtils.getManageLevelDrawable(nickNameTagLevel), 0), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return nickNameSpan
    }



    override fun convert(viewHolder: BaseViewHolder?, commentData: CommentData?) {
        viewHolder?.run {
            // return@run leaves only the run block, so a null item leaves the recycled row
            // unchanged.
            if (commentData == null) return@run

            GlideImageLoader.loadPlaceholderPic(context, commentData.headimage, getView(R.id.iv_header), R.drawable.icon_head_default)

            // A quote row appears only when replyInfo exists with a non-empty commetid;
            // setGone(id, true) makes a view visible and false hides it.
            if (commentData.replyInfo!= null && (!TextUtils.isEmpty(commentData.replyInfo!!.commetid))) {
                // Status 2 marks the quoted comment as deleted, so a fixed notice replaces its
                // text.
                if (commentData.replyInfo!!.status == 2){
                    //该评论已删除
                    setGone(R.id.item_comment_line_view, true)
                    setGone(R.id.item_comment_name_tv, true)
                    getView<TextView>(R.id.item_comment_name_tv).text = "该评论已删除"
                }else{
                    setGone(R.id.item_comment_line_view, true)
                    setGone(R.id.item_comment_name_tv, true)
                    //被回复的评论
                    val replyCommentSpan = if (getToNickNameTagLevel(commentData) == 0)
                        // With no badge the quote starts from replyInfo.nickname; with a badge it
                        // is built from tonickname by setNickName.
                        SpannableStringBuilder(commentData.replyInfo!!.nickname) else setNickName(commentData.tonickname, getToNickNameTagLevel(commentData))
                    replyCommentSpan.append("  ")
                    if (commentData.replyInfo!!.isowner == 1) {
                        replyCommentSpan.append("[作者标识]")
                        // "[作者标识]" is 6 characters, so length - 6 is where the tag begins and the
                        // author image replaces all of it.
                        val s = replyCommentSpan.length - 6
                        val e = replyCommentSpan.length
                        replyCommentSpan.setSpan(ScalableImageSpan(mContext, R.drawable.icon_video_comments_anchor, 1), s, e, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        replyCommentSpan.append("  ")
                    }
                    replyCommentSpan.append(":  ")
                    // The quoted content is emoji-parsed against the quote TextView, then appended
                    // after the ":  " separator.
                    replyCommentSpan.append(mSmileyParser.replaceEmojis(commentData.replyInfo!!.content, getView(R.id.item_comment_name_tv)))
                    getView<TextView>(R.id.item_comment_name_tv).text = replyCommentSpan
                }
            } else {
                setGone(R.id.item_comment_line_view, false)
                setGone(R.id.item_comment_name_tv, false)
            }
            //作者标识
            if (commentData.isowner == 1) {
                setGone(R.id.send_anchor_tag_tv, true)
            } else {
                setGone(R.id.send_anchor_tag_tv, false)
            }
            //回复和删除权限
            if (isAnchor) {
                //主播本身
                val currentUser = AppGlobals.currentUser
                if (currentUser != null) {
                    // Anchor mode: the reply button is hidden on the anchor's own comment and
                    // shown on everyone else's.
                    if (TextUtils.equals(commentData.uid.toString(), currentUser.uid.toString()))
                        setGone(R.id.item_comment_back_tv, false)
                    else
                        setGone(R.id.item_comment_back_tv, true)
                }
                // The anchor sees the delete button on every comment.
                setGone(R.id.item_comment_delete_tv, true)
            } else {
                //游客
                val currentUser =AppGlobals.currentUser
                if (currentUser != null) {
                    // Visitor mode: an own comment shows delete only, and other people's comments
                    // show reply only.
                    if (TextUtils.equals(commentData.uid.toString(), currentUser.uid.toString())) {
                        //自己的评论：能删除
                        setGone(R.id.item_comment_back_tv, false)
                        setGone(R.id.item_comment_delete_tv, true)
                    } else {
                        //非主播观众、回复
                        setGone(R.id.item_comment_back_tv, true)
                        setGone(R.id.item_comment_delete_tv, false)
                    }
                } else {
                    // Signed-out visitors see neither button.
                    setGone(R.id.item_comment_back_tv, false)
                    setGone(R.id.item_comment_delete_tv, false)
                }
            }

            if (getNickNameTagLevel(commentData) == 0) {
                setText(R.id.send_name, commentData.nickname)
            } else {
                setText(R.id.send_name, setNickName(commentData.nickname, getNickNameTagLevel(commentData)))
            }

            // type 0 lists likes: empty content falls back to a liked-this-dynamic label, and
            // addtime is shown as relative time via timeAgo.
            if (type == 0) {
                if (!TextUtils.isEmpty(commentData.content)) {
                    setText(R.id.send_content, commentData.content)
                } else {
                    setText(R.id.send_content, "喜欢了这条动态")
                }
                setText(R.id.receive_time, TimeUtils2.timeAgo(commentData.addtime.toLong()))
            } else if (type == 1) {
                // type 1 shows the emoji-parsed comment and addtime as it is.
                setCommentData(commentData, getView(R.id.send_content))
                setText(R.id.receive_time, "" + commentData.addtime)
            }

            //头像
            addOnClickListener(R.id.iv_header)
            //昵称
            addOnClickListener(R.id.send_name)
            //作者
            addOnClickListener(R.id.send_anchor_tag_tv)
            //回复
            addOnClickListener(R.id.item_comment_back_tv)
            //删除
            addOnClickListener(R.id.item_comment_delete_tv)
            //引用
            addOnClickListener(R.id.item_comment_name_tv)
            //主要内容
            addOnClickListener(R.id.send_content)
            // The root layout gets both click and long-click callbacks, so a long press on a row
            // is reported apart from taps on its children.
            addOnClickListener(R.id.item_anchor_dynamic_comment_layout)
            addOnLongClickListener(R.id.item_anchor_dynamic_comment_layout)

        }
    }
}
