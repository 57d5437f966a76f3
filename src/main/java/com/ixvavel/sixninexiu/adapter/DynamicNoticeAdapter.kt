/*
 * Binds each DynamicNoticeInfo to a notice row: the sender's avatar, name and send time, a content
 * line styled by the notice's acttype, and a preview of the dynamic it refers to. For acttype 1 to
 * 5, onBindViewHolder styles the content and then calls setupDynamicContent and setupClick.
 * setupDynamicContent chooses between a text preview and a picture preview by extra.type and
 * extra.image, and adds a voice or play overlay and a photo count where they apply. Row taps go to
 * the callback stored by setOnItemClickListener, which is read at tap time, so it can be
 * registered before or after binding.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.TimeUtils
import app.core.AppGlobals
import app.fragment.ItemValueCallback
import app.util.EmojiSpanManager as SmileyParser
import app.util.GlideImageLoader
import app.util.DensityUtil2

class DynamicNoticeAdapter(
    val context:Context,
    var dynamicList:List<DynamicNoticeInfo>
):RecyclerView.Adapter<DynamicNoticeAdapter.DynamicNoticeHolder>(){

    /**
     * Stays null until setOnItemClickListener is called, and row taps do nothing while it is null.
     */
    private var onItemClickListener:ItemValueCallback<DynamicNoticeInfo>?=null
    /**
     * One parser instance is taken when the adapter is built and used for all emoji replacement
     * and detection.
     */
    private val mSmileyParser: SmileyParser = SmileyParser.getInstance()

    /**
     * The first group of codes is compared against acttype. PIC_TEXT, MUSIC and Video are compared
     * against extra.type, so equal values across groups do not clash. Callers outside the class
     * read the codes through the getters.
     */
    companion object {
        private  val DYNAMIC_TYPE_COMMENT:Int = 1//评论
        private  val DYNAMIC_TYPE_LIKE:Int = 2//赞
        private  val DYNAMIC_TYPE_ATTENTION:Int = 3//关注
        private  val DYNAMIC_TYPE_REPLY:Int = 4//回复
        private  val DYNAMIC_TYPE_SHARE:Int = 5//分享

        // Not read inside this adapter; it is used only through getPicText.
        private  val DYNAMIC_TYPE_PIC_TEXT:Int = 1//图文

        private  val DYNAMIC_TYPE_MUSIC:Int = 5 //声音
        fun getComment() = DYNAMIC_TYPE_COMMENT

        fun getLike() = DYNAMIC_TYPE_LIKE

        fun getAttention() = DYNAMIC_TYPE_ATTENTION

        fun getReply() = DYNAMIC_TYPE_REPLY

        fun getShare() = DYNAMIC_TYPE_SHARE

        fun getPicText() = DYNAMIC_TYPE_PIC_TEXT
        fun getMusic() = DYNAMIC_TYPE_MUSIC

        // setupDynamicContent compares extra.type against the literal 10 rather than this
        // constant.
        private  val DYNAMIC_TYPE_Video:Int = 10//视频
        fun getVideo() = DYNAMIC_TYPE_Video
    }

    /**
     * The content view's colours are captured once, when the holder is created. Comment and reply
     * rows restore them after a recycled view was turned grey by a like, attention or share row.
     */
    class DynamicNoticeHolder(val view: View): RecyclerView.ViewHolder(view){
        val defaultContentColors = view.findViewById<TextView>(R.id.tv_dynamic_content).textColors
    }

    override fun getItemCount(): Int {
        return dynamicList.size
    }

    override fun onBindViewHolder(holder: DynamicNoticeHolder, position: Int) {
        // Every bind sets or overwrites each view it touches, because holders are reused across
        // positions.
        val dynamicInfo = dynamicList[position]
        //设置用户头像和昵称
        holder.view.findViewById<TextView>(R.id.tv_user_name).text = dynamicInfo.extra.fromname
        GlideImageLoader.loadCircleImg(context,dynamicInfo.extra.fromheadimage,holder.view.findViewById(R.id.iv_user_avatar))
        // send_time is in seconds, so it is scaled to milliseconds. The L suffix makes the product
        // a Long, so a value such as 1700000000 does not overflow Int.
        holder.view.findViewById<TextView>(R.id.tv_dynamic_sendTime).text = TimeUtils.getChatTime(false,dynamicInfo.send_time*1000L)
        holder.view.findViewById<ImageView>(R.id.iv_user_avatar).setOnClickListener {
            // isAnchor is stored as an int flag, and only the value 1 opens the profile as an
            // anchor.
            PersonalInforActivity.start(context,dynamicInfo.extra.isAnchor==1,dynamicInfo.extra.fromuid)
        }
        //设置内容
        if (dynamicInfo.acttype == DYNAMIC_TYPE_ATTENTION || dynamicInfo.acttype == DYNAMIC_TYPE_LIKE|| dynamicInfo.acttype == DYNAMIC_TYPE_SHARE){
            holder.view.findViewById<TextView>(R.id.tv_dynamic_content).setTextColor(context.resources.getColor(R.color.color_666666))
            if (!TextUtils.isEmpty(dynamicInfo.push_source)){
                // For example, content "liked" (5 chars) and push_source "feed" give "liked·feed".
                // The span then runs from 5 to 5+4+1=10, covering the separator and the source,
                // both in 13sp grey.
                val textString = dynamicInfo.content + "·" + dynamicInfo.push_source
                val spannable = SpannableStringBuilder(textString)
                val start = dynamicInfo.content.length
                val end = dynamicInfo.content.length + dynamicInfo.push_source.length + 1
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_999999)),
                    start,
                    end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // AbsoluteSizeSpan with an int size uses pixels, so the sp value is converted
                // first.
                spannable.setSpan(AbsoluteSizeSpan((DensityUtil2.sp2px(13f))), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.view.findViewById<TextView>(R.id.tv_dynamic_content).text = spannable
            }else{
                holder.view.findViewById<TextView>(R.id.tv_dynamic_content).text = dynamicInfo.content
            }
            setupDynamicContent(position,holder,dynamicInfo)
            setupClick(position,holder,dynamicInfo)
        }else if (dynamicInfo.acttype == DYNAMIC_TYPE_COMMENT || dynamicInfo.acttype == DYNAMIC_TYPE_REPLY){
            // This puts back the colours captured in the holder, undoing any grey left by an
            // earlier bind of this view.
            holder.view.findViewById<TextView>(R.id.tv_dynamic_content).setTextColor(holder.defaultContentColors)
            if (dynamicInfo.acttype == DYNAMIC_TYPE_COMMENT){
                val textContent: CharSequence? = dynamicInfo.extra.msgContent
                val spannable = SpannableStringBuilder("$textContent")
                val mForegroundColorSpan = ForegroundColorSpan(context.resources.getColor(R.color.color_333333))
                // The span covers 0 to length-1, so the last character stays outside it. Text of
                // length 0 or 1 gets no span at all. For "hi!" (length 3), the span covers 0..2.
                if(spannable.length - 1 > 0) {
                    spannable.setSpan(mForegroundColorSpan, 0, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                holder.view.findViewById<TextView>(R.id.tv_dynamic_content).text = mSmileyParser.replaceEmojis(spannable,holder.view.findViewById(R.id.tv_dynamic_content))
            }else{
                // The reply is addressed to the current user when extra.uid matches that user's
                // uid as a string.
                if (dynamicInfo.extra.uid == AppGlobals.currentUser?.uid.toString()){
                    val textContent: CharSequence = "回复  我：${dynamicInfo.extra.msgContent}"
                    val spannableString = SpannableStringBuilder(textContent)
                    // The prefix "回复  我：" is 2+2+1+1 = 6 characters, so 0..6 greys exactly the
                    // prefix and leaves the message in the view's own colour.
                    spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.c_999999))
                        ,0
                        ,6
                        , Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    holder.view.findViewById<TextView>(R.id.tv_dynamic_content).text = mSmileyParser.replaceEmojis(spannableString,holder.view.findViewById(R.id.tv_dynamic_content))
                }else {
                    val textContent: CharSequence = "回复  ${dynamicInfo.extra.name}：${dynamicInfo.extra.msgContent}"
                    val spannableString = SpannableStringBuilder(textContent)
                    val mForegroundColorSpan =
                        ForegroundColorSpan(context.resources.getColor(R.color.c_999999))
                    // "回复  " is 4 characters, so name.length+4 greys the prefix plus the name and
                    // leaves the colon and message uncoloured. With name "Ann", the span covers
                    // 0..7.
                    spannableString.setSpan(
                        mForegroundColorSpan, 0, dynamicInfo.extra.name.length + 4,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    holder.view.findViewById<TextView>(R.id.tv_dynamic_content).text =
                        mSmileyParser.replaceEmojis(
                            spannableString,
                            holder.view.findViewById(R.id.tv_dynamic_content)
                        )
                }
            }
            setupDynamicContent(position,holder,dynamicInfo)
            setupClick(position,holder,dynamicInfo)
        }
        // Only the last row hides its divider. Which row is last depends on itemCount at the
        // moment of binding.
        if (position == itemCount - 1){
            holder.view.findViewById<View>(R.id.view_line).visibility = View.GONE
        }else{
            holder.view.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }
    }

    /**
     * The position and item are captured when the row is bound. The listener itself is looked up
     * when the row is tapped.
     */
    private fun setupClick(position: Int,holder: DynamicNoticeHolder,dynamicInfo:DynamicNoticeInfo){
        holder.view.setOnClickListener {
            if (onItemClickListener != null){
                onItemClickListener?.onItemChanged(position,dynamicInfo)
            }
        }
    }
    /**
     * Rows without music and without an image get a text-only preview. All others show the picture
     * view, with an overlay and a count chosen by extra.type. Every view is set to shown or hidden
     * in every branch, so recycled rows do not keep an earlier layout.
     */
    @SuppressLint("SetTextI18n")
    private fun setupDynamicContent(position: Int, holder: DynamicNoticeHolder,dynamicInfo:DynamicNoticeInfo){
        if (dynamicInfo.extra.type != DYNAMIC_TYPE_MUSIC && TextUtils.isEmpty(dynamicInfo.extra.image)){
            setViewVisibility(holder.view.findViewById<ImageView>(R.id.iv_dynamic_pic),false)
            setViewVisibility(holder.view.findViewById<LinearLayout>(R.id.ll_dynamic_video),false)
            setVisibleOrHidden(holder.view.findViewById<RoundTextView>(R.id.tv_pic_number),false)
            if (!TextUtils.isEmpty(dynamicInfo.extra.dynamicContent)){
                holder.view.findViewById<TextView>(R.id.tv_dynamic).visibility = View.VISIBLE
                // Appending an empty string turns the content into a String, which
                // SpannableStringBuilder takes as its source.
                val texContent: CharSequence = dynamicInfo.extra.dynamicContent+""
                val spannableString = SpannableStringBuilder(texContent)
                // Text that contains emojis is limited to 2 lines instead of 3, since emoji images
                // can make lines taller.
                if (mSmileyParser.containsEmoji(spannableString)) {
                    holder.view.findViewById<TextView>(R.id.tv_dynamic).maxLines = 2
                }else{
                    holder.view.findViewById<TextView>(R.id.tv_dynamic).maxLines = 3
                }
                holder.view.findViewById<TextView>(R.id.tv_dynamic).text = mSmileyParser.replaceEmojis(spannableString,holder.view.findViewById(R.id.tv_dynamic))
            }else{
                holder.view.findViewById<TextView>(R.id.tv_dynamic).visibility = View.GONE
            }
        }else{
            holder.view.findViewById<TextView>(R.id.tv_dynamic).visibility = View.GONE
            setVisibleOrHidden(holder.view.findViewById<RoundTextView>(R.id.tv_pic_number),false)
            setViewVisibility(holder.view.findViewById<ImageView>(R.id.iv_dynamic_pic),true)
            // A music item reaches this branch even when extra.image is empty. It shows
            // extra.portrait with a circular voice badge instead of the image.
            if (dynamicInfo.extra.type == DYNAMIC_TYPE_MUSIC){
                setViewVisibility(holder.view.findViewById<LinearLayout>(R.id.ll_dynamic_video),true)
                holder.view.findViewById<LinearLayout>(R.id.ll_dynamic_video).setBackgroundResource(R.drawable.shape_dynamic_share_circle)
                holder.view.findViewById<ImageView>(R.id.iv_dynamic_video).setImageResource(R.drawable.ic_dynamic_voice_icon)
                GlideImageLoader.loadPicWithPlaceholder(context,dynamicInfo.extra.portrait,holder.view.findViewById(R.id.iv_dynamic_pic),R.drawable.icon_personal_default_bg)
            }else if (dynamicInfo.extra.type == 3 || dynamicInfo.extra.type == 10){
                // types 3 and 10 show the play overlay on the picture
                setViewVisibility(holder.view.findViewById<LinearLayout>(R.id.ll_dynamic_video),true)
                // The play overlay uses a rounded background, and the picture is loaded with 8dp
                // rounded corners, falling back to the default image.
                holder.view.findViewById<LinearLayout>(R.id.ll_dynamic_video).setBackgroundResource(R.drawable.shape_dynamic_share_round)
                holder.view.findViewById<ImageView>(R.id.iv_dynamic_video).setImageResource(R.drawable.ic_dynamic_share_video_play)
                GlideImageLoader.loadRoundCornerImg(context,dynamicInfo.extra.image,holder.view.findViewById(R.id.iv_dynamic_pic),R.drawable.icon_personal_default_bg,
                    DensityUtil2.dp2px(8f))
            }else{
                setViewVisibility(holder.view.findViewById<LinearLayout>(R.id.ll_dynamic_video),false)
                GlideImageLoader.loadRoundCornerImg(context,dynamicInfo.extra.image,holder.view.findViewById(R.id.iv_dynamic_pic),R.drawable.icon_personal_default_bg,
                    DensityUtil2.dp2px(8f))
                // The count badge appears only for more than one photo. For example, photo_num 4
                // shows "+4", while 0 or 1 hides the badge.
                if (dynamicInfo.extra.photo_num>1){
                    setVisibleOrHidden(holder.view.findViewById<RoundTextView>(R.id.tv_pic_number),true)
                    holder.view.findViewById<RoundTextView>(R.id.tv_pic_number).text = "+${dynamicInfo.extra.photo_num}"
                }else{
                    setVisibleOrHidden(holder.view.findViewById<RoundTextView>(R.id.tv_pic_number),false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicNoticeHolder {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ns_dynamic_notice_item,parent,false)
        return DynamicNoticeHolder(view)
    }

    /**
     * Each call replaces any callback set earlier. Rows already bound use the new callback on
     * their next tap, because it is read at tap time.
     */
    fun setOnItemClickListener(onItemClickListener: ItemValueCallback<DynamicNoticeInfo>){
        this.onItemClickListener = onItemClickListener
    }
}
