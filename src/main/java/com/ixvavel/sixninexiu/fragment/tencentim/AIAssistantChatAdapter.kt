/*
 * Renders each row of an AI-assistant chat list. convert binds one item: it loads the sender's
 * avatar and fills the bubble container with either an animated loading placeholder or content
 * built by addContent. It then moves avatar and bubble to the left or right through
 * exchangeConstraintRule. addContent rebuilds the container's children on every bind and picks a
 * layout from the message's type string: an HTML web view with a button, formatted text, a
 * three-slot recommendation card, or a numbered list. A row shows its timestamp only when it comes
 * more than five minutes after the row above it, and click and touch handling goes to listener
 * objects that receive this adapter and the message data.
 */
package com.ixvavel.sixninexiu.fragment.tencentim

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AIAssistantChatList
import com.ixvavel.sixninexiu.bean.AIAssistantMsgData
import com.ixvavel.sixninexiu.bean.ContentListData
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots
import com.tencent.qcloud.tim.uikit.utils.StringUtils
import com.tencent.qcloud.tim.uikit.utils.TimeUtils

/**
 * Takes the owning fragment, whose context supplies the dp conversions in exchangeConstraintRule,
 * and the row layout id that is passed on to BaseQuickAdapter.
 */
class AIAssistantChatAdapter(val fragment: AIAssistantChatFragment, layoutResId: Int): BaseQuickAdapter<AIAssistantChatList, BaseViewHolder>(layoutResId) {

    /**
     * Runs for each row that comes into view, including reused rows, so every view state set here
     * is set on both branches and not only when it changes.
     */
    override fun convert(viewHolder: BaseViewHolder, item: AIAssistantChatList?) {
        val contentRl = viewHolder.getView<ConstraintLayout>(R.id.contentRl)
        val contentContainer = viewHolder.getView<LinearLayout>(R.id.contentContainer)
        val headImgIv = viewHolder.getView<ImageView>(R.id.headImgIv)
        GlideImageLoader.loadCircleImg(mContext, item?.sender_headimage, headImgIv)
        // A null item, or any showLoading other than 1, goes to addContent instead; for null
        // message data that just leaves the container empty.
        if (item != null && item.showLoading == 1) {
            // The old children must be removed because a reused row may still hold the previous
            // message's views.
            contentContainer?.removeAllViews()
            val loadingIv = ImageView(mContext)
            loadingIv.setImageResource(R.drawable.anim_ai_assistant_chat)
            (loadingIv.drawable as AnimationDrawable).start()
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            contentContainer?.addView(loadingIv, lp)
        }else {
            addContent(contentContainer, item?.message_content, item?.isSelf)
        }
        // Runs after the content is placed, so the new children get the side and background chosen
        // by isSelf; a null isSelf is laid out like a message from the other side.
        exchangeConstraintRule(contentRl, contentContainer, item?.isSelf)

        //显示时间
        val showTimeLong = TimeUtils.stringToLong(item?.addtime, "yyyy-MM-dd HH:mm:ss")
        val formatTime = StringUtils.getFormatTime(showTimeLong)
        // The first row has no predecessor, so it always shows its time.
        if (viewHolder.layoutPosition > 0) {
            val previousData = getItem(viewHolder.layoutPosition - 1)
            // If the previous row has no time string, this row shows its own time.
            if (!TextUtils.isEmpty(previousData?.addtime)) {
                val previousTimeLong = TimeUtils.stringToLong(previousData?.addtime, "yyyy-MM-dd HH:mm:ss")
                // 5 * 60 * 1000 is 300000 ms. A row at 10:04:59 after one at 10:00:00 differs by
                // 299000 ms and hides its time, while a row at 10:05:01 shows it. A gap of exactly
                // five minutes also hides it.
                if (showTimeLong - previousTimeLong <= 5 * 60 * 1000) {
                    viewHolder.setGone(R.id.timeTv, false)
                } else {
                    viewHolder.setText(R.id.timeTv, formatTime)?.setGone(R.id.timeTv, true)
                }
            } else {
                viewHolder.setText(R.id.timeTv, formatTime)?.setGone(R.id.timeTv, true)
            }
        } else {
            viewHolder.setText(R.id.timeTv, formatTime)?.setGone(R.id.timeTv, true)
        }
        // Only the last row gets 10 dp of bottom padding. The else branch resets it to 5 dp
        // because a reused holder may earlier have been bound as the last row.
        if (viewHolder.layoutPosition == itemCount - 1) {
            contentRl?.setPadding(0, dpToPx(mContext, 5f), 0, dpToPx(mContext, 10f))
        }else {
            contentRl?.setPadding(0, dpToPx(mContext, 5f), 0, dpToPx(mContext, 5f))
        }

    }

    /**
     * 消息内容
     */
    private fun addContent(contentViewGroup: LinearLayout?, itemMsgData: AIAssistantMsgData?, isSelf: Int?) {
        // Clears the container first. A null message, or a type outside "0" to "4", leaves it
        // empty.
        contentViewGroup?.removeAllViews()
        when(itemMsgData?.type) {
            "1" -> {
                // Type "1": a new WebView on each bind renders the HTML text at a fixed 230 by 220
                // dp, loaded with no base URL.
                val webView = WebView(mContext)
                webView.isVerticalScrollBarEnabled = false
                webView.isHorizontalScrollBarEnabled = false
                // The client is set before loading so it applies to this load.
                webView.webViewClient = ContentWebViewClient()
                webView.loadDataWithBaseURL(null, itemMsgData?.text, "text/html", "utf-8", null)
                contentViewGroup?.addView(webView, LinearLayout.LayoutParams(dpIntToPx(mContext, 230), dpIntToPx(mContext, 220)))

                // A bordered text button goes below the web view, at full width with 5 dp margins
                // above and below.
                val allTv = RoundTextView(mContext)
                allTv.setTextColor(Color.parseColor("#18B5FB"))
                allTv.textSize = 11f
                allTv.text = "点击查询全部"
                allTv.gravity = Gravity.CENTER
                allTv.setPadding(0, dpIntToPx(mContext, 6), 0, dpIntToPx(mContext, 6))
                allTv.delegate.run {
                    strokeColor = Color.parseColor("#B3999999")
                    strokeWidth = 1
                    cornerRadius = 5
                }
                contentViewGroup?.addView(allTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = dpIntToPx(mContext, 5)
                    it.bottomMargin = dpIntToPx(mContext, 5)
                })
                // Long presses on the web view go to ConsumeLongClickListener. Touches on the web
                // view and clicks on the button both pass this adapter and the same message data
                // to their listeners.
                webView.setOnLongClickListener(ConsumeLongClickListener)
                webView.setOnTouchListener(TouchOpenH5Listener(this, itemMsgData))
                allTv.setOnClickListener(OpenH5ClickListener(this, itemMsgData))
            }
            "2", "0" -> {
                val textView = TextView(mContext)
                // Text colour depends on the sender: isSelf == 1 gets white text, and any other
                // value, including null, gets dark text.
                if (isSelf != 1) {
                    textView.setTextColor(Color.parseColor("#333333"))
                }else {
                    textView.setTextColor(Color.parseColor("#FFFFFF"))
                }
                textView.textSize = 13f
                // The message text is parsed as HTML, so tags render as formatting instead of
                // showing literally.
                textView.text = Html.fromHtml(itemMsgData?.text)
                // Wraps at 230 dp, the same width as the web view in type "1".
                textView.maxWidth = dpToPx(mContext, 230f)
                contentViewGroup?.addView(textView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
                    it.gravity = Gravity.CENTER
                })
                // Only type "2" gets a click listener; type "0" is shown as plain text.
                if (TextUtils.equals(itemMsgData?.type, "2")) {
                    textView.setOnClickListener(HtmlLinkClickListener(this, itemMsgData))
                }else {
                    textView.setOnClickListener(null)
                }
            }
            "3" -> {
                // Type "3": a card with exactly three anchor slots. Inflating with a null parent
                // drops the root's XML layout params, so the later addView gives it the
                // container's default params.
                val recommendView = LayoutInflater.from(mContext).inflate(R.layout.item_ai_assistant_chat_recommend, null)
                val anchorHeadIv1 = recommendView.findViewById<ImageView>(R.id.anchorHeadIv1)
                val anchorNameTv1 = recommendView.findViewById<TextView>(R.id.anchorNameTv1)
                val anchorAddressTv1 = recommendView.findViewById<TextView>(R.id.anchorAddressTv1)
                val livingIv1 = recommendView.findViewById<ImageView>(R.id.livingIv1)
                val livingLayout1 = recommendView.findViewById<View>(R.id.livingLayout1)
                val anchorHeadIv2 = recommendView.findViewById<ImageView>(R.id.anchorHeadIv2)
                val anchorNameTv2 = recommendView.findViewById<TextView>(R.id.anchorNameTv2)
                val anchorAddressTv2 = recommendView.findViewById<TextView>(R.id.anchorAddressTv2)
                val livingIv2 = recommendView.findViewById<ImageView>(R.id.livingIv2)
                val livingLayout2 = recommendView.findViewById<View>(R.id.livingLayout2)
                val anchorHeadIv3 = recommendView.findViewById<ImageView>(R.id.anchorHeadIv3)
                val anchorNameTv3 = recommendView.findViewById<TextView>(R.id.anchorNameTv3)
                val anchorAddressTv3 = recommendView.findViewById<TextView>(R.id.anchorAddressTv3)
                val livingIv3 = recommendView.findViewById<ImageView>(R.id.livingIv3)
                val livingLayout3 = recommendView.findViewById<View>(R.id.livingLayout3)
                // The same drawable goes into all three live indicators, however many list entries
                // there are.
                GlideImageLoader.loadResIdCache(mContext, R.drawable.attentandrecomment_item_being, livingIv1)
                GlideImageLoader.loadResIdCache(mContext, R.drawable.attentandrecomment_item_being, livingIv2)
                GlideImageLoader.loadResIdCache(mContext, R.drawable.attentandrecomment_item_being, livingIv3)
                // Entries fill the slots by index 0, 1 and 2, and entries after the third are
                // ignored. With fewer than three entries, the unused slots keep their inflated
                // defaults.
                itemMsgData?.list?.forEachIndexed { index, data ->
                    if (index == 0) {
                        GlideImageLoader.loadImageView(mContext, data.phonehallposter, anchorHeadIv1)
                        // Nicknames go through truncateWithDots with a limit of 4, and cities with
                        // a limit of 3.
                        anchorNameTv1.text = truncateWithDots(data.nickname, 4)
                        anchorAddressTv1.text = truncateWithDots(data.city, 3)
                        // Each slot's head image gets its own listener class: this one, the B
                        // variant or the C variant. Every one receives its entry, this adapter and
                        // the views of all three slots.
                        anchorHeadIv1.setOnClickListener(OpenRecommendRoomClickListener(data, this, anchorHeadIv1, anchorNameTv1, anchorAddressTv1, livingLayout1, anchorHeadIv2, anchorNameTv2, anchorAddressTv2, livingLayout2, anchorHeadIv3, anchorNameTv3, anchorAddressTv3, livingLayout3))
                        // The live layout is made visible only when the entry's status is 1.
                        livingLayout1?.let { setVisibleOrHidden(it, data.status == 1) }
                    }
                    if (index == 1) {
                        GlideImageLoader.loadImageView(mContext, data.phonehallposter, anchorHeadIv2)
                        anchorNameTv2.text = truncateWithDots(data.nickname, 4)
                        anchorAddressTv2.text = truncateWithDots(data.city, 3)
                        anchorHeadIv2.setOnClickListener(OpenRecommendRoomClickListenerB(data, this, anchorHeadIv1, anchorNameTv1, anchorAddressTv1, livingLayout1, anchorHeadIv2, anchorNameTv2, anchorAddressTv2, livingLayout2, anchorHeadIv3, anchorNameTv3, anchorAddressTv3, livingLayout3))
                        livingLayout2?.let { setVisibleOrHidden(it, data.status == 1) }
                    }
                    if (index == 2) {
                        GlideImageLoader.loadImageView(mContext, data.phonehallposter, anchorHeadIv3)
                        anchorNameTv3.text = truncateWithDots(data.nickname, 4)
                        anchorAddressTv3.text = truncateWithDots(data.city, 3)
                        anchorHeadIv3.setOnClickListener(OpenRecommendRoomClickListenerC(data, this, anchorHeadIv1, anchorNameTv1, anchorAddressTv1, livingLayout1, anchorHeadIv2, anchorNameTv2, anchorAddressTv2, livingLayout2, anchorHeadIv3, anchorNameTv3, anchorAddressTv3, livingLayout3))
                        livingLayout3?.let { setVisibleOrHidden(it, data.status == 1) }
                    }
                }
                contentViewGroup?.addView(recommendView)
            }
            "4" -> {
                // Type "4": a dark title line, followed by one numbered line for each list entry.
                val titleTv = TextView(mContext)
                titleTv.setTextColor(Color.parseColor("#333333"))
                titleTv.textSize = 13f
                titleTv.text = itemMsgData?.title
                titleTv.maxWidth = dpToPx(mContext, 230f)
                titleTv.setPadding(0, dpIntToPx(mContext, 5), 0, dpIntToPx(mContext, 5))
                contentViewGroup?.addView(titleTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                itemMsgData?.list?.forEachIndexed { index, contentListData ->
                    val itemTv = TextView(mContext)
                    itemTv.setTextColor(Color.parseColor("#18B5FB"))
                    itemTv.textSize = 13f
                    // Numbering starts at 1, so a first entry with text "abc" reads "1.abc".
                    itemTv.text = "${index + 1}.${contentListData.text}"
                    itemTv.maxWidth = dpToPx(mContext, 230f)
                    itemTv.setPadding(0, 0, 0, dpIntToPx(mContext, 5))
                    contentViewGroup?.addView(itemTv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    // Each line's listener gets its own entry, this adapter, the container and the
                    // whole message.
                    itemTv.setOnClickListener(ContentItemClickListener(contentListData, this, contentViewGroup, itemMsgData))
                }
            }
        }
    }

    /**
     * 根据发送方切换头像和消息内容的左右位置
     */
    private fun exchangeConstraintRule(contentRl: ConstraintLayout?, contentContainer: LinearLayout?, isSelf: Int?) {
        //先克隆
        val constraintSet = ConstraintSet()
        // Cloning reads the current constraints of contentRl's children. On a reused row these
        // still reflect the side used by the previous bind.
        constraintSet.clone(contentRl)
        //清除通向标准发送者的规则
        //添加新规则
        if (isSelf != 1) {
            // Other-side messages get the left bubble background, the avatar 15 dp from the
            // parent's start, and the bubble 8 dp after the avatar.
            contentContainer?.setBackgroundResource(R.drawable.chat_left)
            // The END anchors are cleared first so that an earlier right-side bind does not leave
            // both edges constrained at once.
            constraintSet.clear(R.id.headImgIv, ConstraintSet.END)
            constraintSet.clear(R.id.contentContainer, ConstraintSet.END)
            constraintSet.connect(R.id.headImgIv, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dpIntToPx(fragment.context, 15))
            constraintSet.connect(R.id.contentContainer, ConstraintSet.START, R.id.headImgIv, ConstraintSet.END, dpIntToPx(fragment.context, 8))
        }
        else {
            // Own messages mirror this: the right bubble background, the avatar 15 dp from the
            // parent's end, and the bubble 8 dp before the avatar, with the START anchors cleared
            // first.
            contentContainer?.setBackgroundResource(R.drawable.chat_newright)
            constraintSet.clear(R.id.headImgIv, ConstraintSet.START)
            constraintSet.clear(R.id.contentContainer, ConstraintSet.START)
            constraintSet.connect(R.id.headImgIv, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpIntToPx(fragment.context, 15))
            constraintSet.connect(R.id.contentContainer, ConstraintSet.END, R.id.headImgIv, ConstraintSet.START, dpIntToPx(fragment.context, 8))
        }
        //然后在把规则应用回去
        constraintSet.applyTo(contentRl)
    }
}
