/*
 * Renders a system-message Dynamic whose content holds JSON for DynamicSystemMsg. The regular
 * content text is always hidden and the JSON is parsed with Gson. The parsed type selects the
 * layout. Type 1 shows the avatar, a level-up tag and the text with a level badge image. Type 2
 * shows the avatar, a guard tag and plain text. Any other type only sets the text. If parsing
 * yields no object, the tag and avatar are hidden and the text is cleared.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg
import com.ixvavel.sixninexiu.view.TopicTextView
import app.pass.view.ScalableImageSpan
import app.util.AppNavigator
import app.util.GlideImageLoader

/**
 * 系统消息
 */
class DynamicSystemHolder(view: View, @DynamicItemViewType fromType: Int,
                          @DynamicEnterFrom enterFrom: String,isMe: Boolean) : BaseDynamicContentHolder(view, fromType, enterFrom,isMe) {

    override fun layoutVariableViews(context: Context, dynamicInfo: Dynamic, position: Int) {
        view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).visibility = View.GONE

        val gson = GsonBuilder().create()
        var systemBean :DynamicSystemMsg? = null
        // Only malformed JSON is caught, and it leaves systemBean null. Gson also returns null for
        // null or empty content, which likewise leads to the hidden state below.
        try{
            systemBean = gson.fromJson<DynamicSystemMsg>(dynamicInfo.content, DynamicSystemMsg::class.java)
        }
        catch ( e :JsonSyntaxException ){
            e.printStackTrace()
        }
        systemBean?.run {
            view.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.VISIBLE
            if (type==1) {//等级升级消息
                var iv = view.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon)
                // The tag holds the last loaded head image, so rebinding the same avatar skips the
                // reload. info must be non-null here.
                if(iv.tag==null || iv.tag != dynamicInfo.info!!.headimage) {
                    GlideImageLoader.loadCircleImg(context, dynamicInfo.info!!.headimage, iv)
                    iv.tag =dynamicInfo.info!!.headimage
                }
                    view.findViewById<ImageView>(R.id.iv_system_tag).setImageResource(R.drawable.system_msg_leveup)
                    var levelStr =level.toString()
                    var levelContent = content
                    // For example, with level 5 and content "Upgraded to 5", the text becomes
                    // "Upgraded to  5" and idx is 13. The badge span then covers from the digit to
                    // the end of the text.
                    levelContent = levelContent.replace(levelStr," $levelStr")
                    var idx =levelContent.indexOf(levelStr)
                    var spannableStringBuilder = SpannableStringBuilder(levelContent)
                    var spannablerAnchorLev = ScalableImageSpan(context, AppNavigator.getHostLevelDrawable(level), 0)
                    spannableStringBuilder.setSpan(spannablerAnchorLev, idx, levelContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    view.findViewById<TextView>(R.id.tv_dynamic_text).text = spannableStringBuilder
            }
            else if(type==2) {//守护消息
                var iv = view.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon)
                // This applies the same tag check as the level-up branch, with info again required
                // to be non-null.
                if(iv.tag==null || iv.tag != dynamicInfo.info!!.headimage) {
                    GlideImageLoader.loadCircleImg(context, dynamicInfo.info!!.headimage, iv)
                    iv.tag =dynamicInfo.info!!.headimage
                }
                    view.findViewById<ImageView>(R.id.iv_system_tag).setImageResource(R.drawable.system_msg_guard)
                    view.findViewById<TextView>(R.id.tv_dynamic_text).text = content
            }
            else {
                view.findViewById<TextView>(R.id.tv_dynamic_text).text = content
            }
        }

        // This runs after the run block and handles both a parse failure and null content.
        if(systemBean ==null) {
            view.findViewById<ImageView>(R.id.iv_system_tag).visibility = View.GONE
            view.findViewById<ImageView>(R.id.iv_dynamic_anchor_icon).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_dynamic_text).text = ""
        }
    }

    override fun getVariableLayout() = R.layout.item_dynamic_system

    override fun initVariableViews() {
    }

}
