/*
 * Renders a shared "dynamic" as a chat bubble from a JSON payload parsed into ChatDynamicData. The
 * parsed type picks which image, video frame, audio and text views are shown: 3 shows text only, 4
 * shows image and text, 5 shows audio with optional text, and 6 shows image, video frame and text.
 * Location and time are filled the same way for every type. The bubble click and the audio play
 * click both fetch the dynamic's detail by id before acting. If that fetch fails, they report the
 * message through dynamicClick.onDynamicDelete. The finished view is handed to parent.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.block.MonitorTextView
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import app.util.DensityUtil2 as DensityUtils
import app.core.AppGlobals
import app.json.parseJson
import app.audio.DynamicRepository
import app.data.Analytics
import app.util.EmojiSpanManager as EmojiManager
import app.util.GlideImageLoader
import app.util.TimeUtils2 as TimeUtils
import app.util.ViewUtils2 as ViewUtils

class CustomLocDynamicChatMsgDraw {
    companion object {
        /**
         * One lazily created, synchronized instance serves every message row, since the class
         * keeps no state between calls.
         */
        val INSTANCE: CustomLocDynamicChatMsgDraw by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CustomLocDynamicChatMsgDraw() }
    }

    fun onDraw(context: Context, parent: ICustomMessageViewGroup, json: String, info: MessageInfo, dynamicClick: IOnPersonalDynamicClick) {
        // An empty payload returns before inflating, so no item view is added to parent for this
        // message.
        if (TextUtils.isEmpty(json)) return
        // data is treated as nullable. When it is null, or its type is not 3 to 6, no branch below
        // runs and the views keep their inflated visibility.
        val data = parseJson(json, ChatDynamicData::class.java)
        val inflater = LayoutInflater.from(context)
        // A fresh view is inflated on every call, so the settings below never carry over between
        // messages.
        var customView = inflater.inflate(R.layout.message_adapter_loc_dynamic, null, false)
        if (data != null && data.type == 3) {
            ViewUtils.setGone(customView.findViewById<ImageView>(R.id.iv_chat_dynamic_image))
            ViewUtils.setGone(customView.findViewById<FrameLayout>(R.id.fl_chat_dynamic_video))
            ViewUtils.setGone(customView.findViewById<AudioItemView>(R.id.audio_chat_voice))
            ViewUtils.setVisible(customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content))
            customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content).text =
                EmojiManager.getInstance().replaceEmojis(
                    data.content,
                    customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content)
                )
        } else if (data != null && data.type == 4) {
            ViewUtils.setVisible(customView.findViewById<ImageView>(R.id.iv_chat_dynamic_image))
            ViewUtils.setGone(customView.findViewById<FrameLayout>(R.id.fl_chat_dynamic_video))
            ViewUtils.setGone(customView.findViewById<AudioItemView>(R.id.audio_chat_voice))
            ViewUtils.setVisible(customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content))
            // Loads the image with a 4dp corner radius converted to pixels, using
            // icon_personal_default_bg as the fallback drawable.
            GlideImageLoader.loadRoundCornerImg(context, data.imageurl, customView.findViewById(R.id.iv_chat_dynamic_image),
                R.drawable.icon_personal_default_bg, DensityUtils.dpToPx(4f)
            )
            customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content).text = EmojiManager.getInstance().replaceEmojis(
                data.content, customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content)
            )
        } else if (data != null && data.type == 5) {
            ViewUtils.setGone(customView.findViewById<ImageView>(R.id.iv_chat_dynamic_image))
            ViewUtils.setGone(customView.findViewById<FrameLayout>(R.id.fl_chat_dynamic_video))
            ViewUtils.setVisible(customView.findViewById<AudioItemView>(R.id.audio_chat_voice))
            // Only this audio branch hides the text view for empty content; the other branches
            // show it even when content is empty.
            if (TextUtils.isEmpty(data.content)) ViewUtils.setGone(customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content))
            else {
                ViewUtils.setVisible(customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content))
                customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content).text =
                    EmojiManager.getInstance().replaceEmojis(
                        data.content,
                        customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content)
                    )
            }
            // TextUtils.isEmpty also returns true for null, so the !! below runs only on a
            // non-empty URL. With no URL the audio view gets no source.
            if (!TextUtils.isEmpty(data.voiceurl)) {
                customView.findViewById<AudioItemView>(R.id.audio_chat_voice).setAudioItemSource(data.voiceurl!!, data.duration)
            }
            // Playback does not start at once. The dynamic id is parsed to Long and its detail
            // fetched first; success starts playback, failure reports the message as deleted. A
            // null id makes the click do nothing.
            customView.findViewById<AudioItemView>(R.id.audio_chat_voice).onStartPlayClick = {
                data.id?.let {
                    DynamicRepository.fetchDynamicDetail(it.toLong(), AppGlobals.currentUser?.token, {
                        customView.findViewById<AudioItemView>(R.id.audio_chat_voice).startPlay()
                    }, { dynamicClick.onDynamicDelete(info) })
                }
            }
        } else if (data != null && data.type == 6) {
            ViewUtils.setVisible(customView.findViewById<ImageView>(R.id.iv_chat_dynamic_image))
            ViewUtils.setVisible(customView.findViewById<FrameLayout>(R.id.fl_chat_dynamic_video))
            ViewUtils.setGone(customView.findViewById<AudioItemView>(R.id.audio_chat_voice))
            ViewUtils.setVisible(customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content))
            GlideImageLoader.loadRoundCornerImg(context, data.imageurl, customView.findViewById(R.id.iv_chat_dynamic_image),
                R.drawable.icon_personal_default_bg, DensityUtils.dpToPx(4f)
            )
            customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content).text = EmojiManager.getInstance().replaceEmojis(
                data.content, customView.findViewById<MonitorTextView>(R.id.tv_chat_dynamic_content)
            )
        }
        // The location line is shown only when province has text and is hidden otherwise, so empty
        // values leave no blank gap.
        if (!TextUtils.isEmpty(data?.province)) {
            customView.findViewById<TextView>(R.id.tv_chat_dynamic_loction).visibility = View.VISIBLE
            customView.findViewById<TextView>(R.id.tv_chat_dynamic_loction).text = data?.province
        } else {
            customView.findViewById<TextView>(R.id.tv_chat_dynamic_loction).visibility = View.GONE
        }
        // tm holds seconds and is multiplied by 1000 to give milliseconds, e.g. "90" becomes
        // 90000. An empty tm leaves the time view's layout text unchanged; non-numeric text throws
        // from toLong.
        if (!TextUtils.isEmpty(data?.tm)) customView.findViewById<TextView>(R.id.tv_chat_dynamic_time).text =
            TimeUtils.formatChineseDateTime(data?.tm!!.toLong() * 1000)
        // The whole bubble follows the same fetch-first pattern. On success it logs an analytics
        // event and opens the profile of the message's userID parsed to Long; on failure it
        // reports the message as deleted.
        customView.setOnClickListener {
            data?.id?.let {
                DynamicRepository.fetchDynamicDetail(it.toLong(), AppGlobals.currentUser?.token, {
                    Analytics.onEventGlobal("999111")
                    PersonalInforActivity.start(context, false, false, info.timMessage.userID.toLong(), 1)
                }, { dynamicClick.onDynamicDelete(info) })
            }
        }
        // Added only after every view is configured and every listener attached.
        parent.addMessageItemView(customView)
    }
}
