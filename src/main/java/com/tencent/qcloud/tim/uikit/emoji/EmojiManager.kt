/*
 * Chat emoji helpers that hold no state of their own; the gating and timing helpers read
 * AppGlobals.currentUser on each call. Tab icons are loaded off the main thread and handed back
 * through a callback. The display helpers work on an EditText or ImageView they are given. A
 * chosen emoji is packed into a JSON custom message for the input layout's handler.
 */
package com.tencent.qcloud.tim.uikit.emoji

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.ixvavel.sixninexiu.bean.EmojiTabList
import com.ixvavel.sixninexiu.bean.Emojis
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.tencent.qcloud.tim.uikit.utils.DensityUtil
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils

import java.util.concurrent.Executors
import java.util.regex.Pattern

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.core.AppGlobals
import app.popup.Popup
import app.util.CommonUtils
import com.ixvavel.sixninexiu.common.util.DebugLogger
import app.util.RoundedBorderTransformation
import app.util.ToastUtils3 as ToastUtil3
import app.util.Logger

import org.json.JSONObject

object EmojiManager {

    /**
     * Returns 300 when no user is signed in, 3000 when wealth_level is at least 3, and 5000
     * otherwise; a null wealth_level counts as 0, so that user gets 5000.
     */
    fun getClickTime(): Long {
        val user = AppGlobals.currentUser
        return if (user == null) {
            300
        } else if ((user?.wealth_level ?: 0) >= 3) {
            3000
        } else {
            5000
        }
    }

    /**
     * Builds one StateListDrawable per tab from its n_pic and s_pic, both 22dp. The list keeps the
     * order of tabs, because a single-thread executor runs tasks in submission order. icons is
     * invoked on that worker thread, not the UI thread.
     */
    fun getNetworkImageSelector(
        context: Context, tabs: List<EmojiTabList>, icons: (List<StateListDrawable>) -> Unit
    ) {
        val service = Executors.newSingleThreadExecutor()
        val glide = Glide.with(context)
        val list = mutableListOf<StateListDrawable>()
        tabs.forEach { tab ->
            service.execute {
                runCatching {
                    val drawable = StateListDrawable()
                    // Only the tab with id 8 gets a 1.5dp border and a 4dp radius. The normal icon
                    // always uses zero border width, so only the selected icon can show the
                    // border.
                    val borderWidth = if (tab.id == 8) DensityUtil.dp2px(context, 1.5f) else 0
                    val radius = if (tab.id == 8) DensityUtil.dp2px(context, 4f) else 0
                    val borderColor = Color.parseColor("#ff567b")
                    val n_transform = RoundedBorderTransformation(0, Color.parseColor("#ffffff"), radius)
                    val s_transform = RoundedBorderTransformation(borderWidth, borderColor, radius)
                    val n_icon =
                        glide.load(tab.n_pic).apply(
                            RequestOptions()
                                .override(CommonUtils.dpToPx(context, 22f))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                            .transform(n_transform)
                    val s_icon =
                        glide.load(tab.s_pic).apply(
                            RequestOptions()
                                .override(CommonUtils.dpToPx(context, 22f))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                            .transform(s_transform)
                    // submit().get() blocks the worker until Glide finishes. The selected state
                    // must be added first, because the empty state set matches every state. An
                    // icon that fails to load is left out, so its tab still gets a drawable.
                    drawable.addState(intArrayOf(android.R.attr.state_selected), runCatching { s_icon.submit().get() }.getOrNull())
                    drawable.addState(intArrayOf(), runCatching { n_icon.submit().get() }.getOrNull())
                    list.add(drawable)
                    // Fires once, after every tab has produced a drawable. If tabs is empty, icons
                    // is never invoked.
                    if (list.size == tabs.size) {
                        icons.invoke(list)
                    }
                }
            }
        }
        // shutdown stops new submissions but lets queued tab tasks finish, so this method returns
        // without waiting for any icon.
        service.shutdown()
    }

    /**
     * Puts the same bitmap, as an ImageSpan, over every bracketed token that has no whitespace.
     * For example, in "hi [smile]" the span covers indices 3 to 10. With a null bitmap or no
     * match, the EditText is not touched.
     */
    fun handlerEmojiText(bitmap: Bitmap?, content: String, comment: EditText, context: Context) {
        val ssb = SpannableStringBuilder(content)
        val p = Pattern.compile("\\[(\\S+?)\\]")
        val m = p.matcher(content)
        var hasEmoji = false
        while (m.find()) {
            hasEmoji = bitmap != null
            bitmap?.let {
                val span = ImageSpan(context, it)
                ssb.setSpan(span, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        if (!hasEmoji) return
        // setText would reset the cursor, so its position is read before the call and restored
        // after it.
        val index = comment.selectionStart
        comment.setText(ssb)
        comment.setSelection(index)
    }

    /**
     * 聊天中的表情 财富等级过滤
     */
    fun sendEmojiLevelFilter(level: Int, event: () -> Unit) {
        val user = AppGlobals.currentUser
        // A missing user counts as level 0, so with level 3 and no user the toast is shown. An
        // anchor (is_anchor == 1) passes at any level, and a level of 0 or below always passes.
        val canUse = ((user?.wealthlevel ?: 0) >= level) || (user?.is_anchor == 1)
        if (!canUse) {
            ToastUtil3.showToast("使用聊天表情需达到${level}富（Lv.$level）")
        } else {
            event.invoke()
        }
    }

    /**
     * Returns quietly if either argument is null. faceUrl and webp both carry emoji.src. Any
     * exception while building or sending the message goes to CrashReport and is not rethrown.
     */
    fun sendFaceMessage(emoji: Emojis?, messageHandler: InputLayout.MessageHandler?) {
        if (emoji == null || messageHandler == null) return
        try {
            val header = SharedPreferenceUtils.getStringData("sp_user_header")
            val customMessage = JSONObject().apply {
                put("msgType", "jximCustomFace")
                put("faceUrl", emoji.src)
                put("webp", emoji.src)
                put("w", emoji.w)
                put("h", emoji.h)
                put("avatarUrl", header)
                put("collect", emoji.collect)
                put("identifier", emoji.identifier)
            }
            Logger.logPrint("identifier", emoji.identifier)
            val data = MessageInfoUtil.buildCustomCollectionFaceMessage(customMessage.toString())
            messageHandler.sendMessage(data)
        } catch (e: Exception) {
            CrashReport.postCatchedException(Exception("InputLayoutUI         onEmojiFaceClick         __e=$e"))
        }

    }

    /**
     * When id is 5, the view gets a fixed 108x44dp box. Otherwise w becomes the view width and i
     * the height, scaled so that the longer side is at most 72dp. For example, w=100 and i=50
     * gives 72dp by 36dp, while w=40 and i=60 stays at 40dp by 60dp.
     */
    fun setChatEmojiSize(context: Context, iv: ImageView, w: Int, i: Int, id: Int?) {
        if (id != null && id == 5) {
            iv.layoutParams.width = DensityUtil.dp2px(context, 108f)
            iv.layoutParams.height = DensityUtil.dp2px(context, 44f)
        } else {
            var h = DensityUtil.dp2px(context, w.toFloat()).toFloat()
            var width = DensityUtil.dp2px(context, i.toFloat()).toFloat()
            val max = DensityUtil.dp2px(context, 72f).toFloat()
            // 等比缩放，使较长的一边不超过72dp
            if (h >= width && h > max) {
                width *= max / h
                h = max
            } else if (width > h && width > max) {
                h *= max / width
                width = max
            }
            DebugLogger.logEmojiMessage(
                "height:$width" + "         width:$h" + "      h:$i" + " w:$w"
            )
            // h, which was derived from w, sets the width, and width, derived from i, sets the
            // height.
            iv.layoutParams.width = h.toInt()
            iv.layoutParams.height = width.toInt()
        }
    }

    /**
     * Returns null if activity is null, finishing or destroyed. Otherwise it shows the
     * non-focusable guide at a -70 offset from showView and returns the popup.
     */
    fun showChatGuide(activity: Activity?, showView: View): Popup? {
        activity ?: return null
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_im_emoji_guide, null)
        val popupGuide = Popup.Builder(activity)
            .setContentView(view)
            .setOutsideTouchable(false)
            .setFocusable(false)
            .build()

        if (!activity.isFinishing && !activity.isDestroyed) {
            popupGuide.showWithOffset(showView, -70)
            // Dismisses the popup after 5000 ms, but only if the activity is still alive at that
            // time.
            view.postDelayed({
                if (!activity.isFinishing && !activity.isDestroyed) {
                    popupGuide.dismiss()
                }
            }, 5000)
        } else {
            return null
        }

        return popupGuide
    }

    val filter = "[临时用]"
}
