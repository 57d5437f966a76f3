/*
 * Renders a custom chat message that previews a dynamic post. showMessage parses a JSON payload
 * and fills a newly inflated layout with an avatar, a nickname and emoji-rendered text. It then
 * shows at most one media area, chosen by dynamicType: a picture grid, a video cover with its
 * duration, or a voice player. Last, it attaches the layout to the parent message group. Picture
 * taps and container taps both go through openDynamicDetail. One lazily created instance is shared
 * by all callers, so its emoji helper and last picture adapter are shared too.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.EmojiSpanManager as EmojiManager2
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.ToastUtil2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.fragment.DynamicDetailNewFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.utils.Utils
import org.json.JSONObject

class CustomDynamicChatMsgDraw {

    companion object {

        /**
         * These codes are compared with the JSON's dynamicType in showMessage. Any other value
         * hides all media views, and so does a missing key, because optInt then returns 0.
         */
        const val TYPE_PIC = 1
        const val TYPE_TEXT = 4
        const val TYPE_VOICE = 5
        const val TYPE_VIDEO = 10

        /**
         * SYNCHRONIZED mode builds the instance only once, even when the first getInstance calls
         * race.
         */
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CustomDynamicChatMsgDraw()

        }

        fun getInstance() = holder
    }



    private val emojiHelper = EmojiManager2.getInstance()
    /**
     * Replaced each time initRecyAdapter builds a new grid, so only the most recent adapter is
     * held.
     */
    private var picAdapter: MsgDynamicPicAdapter? = null


    /**
     * An id of -1 marks a dynamic under review: it shows a toast and opens nothing. Any other id
     * launches SubPageActivity with the detail fragment class, the id and type 0.
     */
    private fun openDynamicDetail(context: Context, dynamicId: Long) {
        if (dynamicId == -1L) {
            ToastUtil2.show("动态审核中，无法操作！")
            return // 直接跳过后续逻辑
        }
        val intent = Intent(context, SubPageActivity::class.java).apply {
            putExtra("CLASSFRAMENT", DynamicDetailNewFragment::class.java)
            putExtras(Bundle().apply {
                putLong("id", dynamicId)
                putInt("type", 0)
            })
        }
        context.startActivity(intent)
    }

    private fun initRecyAdapter(
        context: Context,
        picRecy: RecyclerView,
        dynamicId: Long,
        pics: String
    ) {
        // A grid that already has both an adapter and a layout manager is left untouched, so its
        // old URLs are kept and no second item decoration is stacked on it.
        if (picRecy.adapter != null && picRecy.layoutManager != null) {
            return
        }
        val picUrls = pics.split(",")
        if (picUrls.isEmpty()) return
        // Cell size and column count both follow the URL count. For example, 3 URLs give 66dp
        // cells in 3 columns, while 1 or 2 URLs give 101dp cells in 2 columns.
        val picSize = if (picUrls.size > 2) dpIntToPx(context, 66) else dpIntToPx(context, 101)

        // 根据图片数量决定列数
        val spanCount = when (picUrls.size) {
            1, 2 -> 2
            else -> 3
        }

        picRecy.layoutManager = GridLayoutManager(context, spanCount)

        // 计算间距
        val itemSpacing = dpIntToPx(context, 2)
        picRecy.addItemDecoration(
            DynamicRecyDecoration(
                picUrls.size,
                itemSpacing
            )
        )

        picAdapter = MsgDynamicPicAdapter(picUrls.toMutableList(), picSize)
        picRecy.adapter = picAdapter

        // Tapping any picture opens the same detail screen as tapping the container, with the same
        // -1 check.
        picAdapter?.onItemClick = {
            openDynamicDetail(context, dynamicId)
        }

    }

    @SuppressLint("InflateParams")
    fun showMessage(
        context: Context,
        parent: ICustomMessageViewGroup,
        json: String,
        info: MessageInfo
    ) {
        // An empty payload returns before anything is added to parent.
        if (TextUtils.isEmpty(json)) return

        // Inflated with no root, so it is not attached until addMessageContentView at the end.
        val dial = LayoutInflater.from(context).inflate(R.layout.message_adapter_dynamic, null)

        val ivAnchor = dial.findViewById<ImageView>(R.id.ivAnchor)
        val tvNickName = dial.findViewById<TextView>(R.id.tvNickName)
        val tvContent = dial.findViewById<TextView>(R.id.tvContent)
        val audioView = dial.findViewById<com.ixvavel.sixninexiu.audio.AudioItemView>(R.id.audioView)
        val rlVideo = dial.findViewById<RelativeLayout>(R.id.rlVideo)
        val videoImg = dial.findViewById<ImageView>(R.id.videoImg)
        val tvVideoTime = dial.findViewById<TextView>(R.id.videoDuration)
        val picRecy = dial.findViewById<RecyclerView>(R.id.picRecy)
        val dynamicContainer = dial.findViewById<ConstraintLayout>(R.id.dynamicContainer)

        try {
            val jsonObject = JSONObject(json)
            val headUrl = jsonObject.optString("dyHeadImageUrl")
            // When avoid_user is not 1, the JSON head URL is loaded only if it is non-blank. In
            // the other branch, a user ID of two characters or fewer, an empty ID, or any
            // exception falls back to headUrl. For example, userID "10234" picks the head for
            // "34".
            if (TUIKit.avoid_user != 1){
                if (!headUrl.isNullOrBlank()) {
                    GlideImageLoader.loadCircleImg(context, headUrl, ivAnchor)
                }

            }else{
                // 使用用户ID末两位对应的默认头像，失败时退回原头像
                try {
                    val userID = info.timMessage.userID
                    if (!TextUtils.isEmpty(userID)) {
                        if (userID.length > 2) {
                            val substring = userID.substring(userID.length - 2)
                            val imHeadByNumber = Utils.getImHeadByNumber(substring)
                            GlideImageLoader.loadCircleImg(context, imHeadByNumber, ivAnchor)
                        } else {
                            GlideImageLoader.loadCircleImg(context, headUrl, ivAnchor)
                        }
                    } else {
                        GlideImageLoader.loadCircleImg(context, headUrl, ivAnchor)
                    }
                } catch (e: Exception) {
                    GlideImageLoader.loadCircleImg(context, headUrl, ivAnchor)
                }

            }


            tvNickName.text = jsonObject.optString("nickName") ?: ""

            // 处理文字内容（支持表情）
            val builder = SpannableStringBuilder(jsonObject.optString("contentText") ?: "")
            tvContent.text = emojiHelper.replaceEmojis(
                builder, tvContent
            )
            // getLong throws if dynamicId is missing or not numeric. The catch then skips the
            // media setup and the click listener, while the avatar, name and text already set stay
            // visible.
            val dynamicId = jsonObject.getLong("dynamicId")

            when (jsonObject.optInt("dynamicType")) {
                TYPE_PIC -> {
                    audioView.setVisibleOrHidden(false)
                    rlVideo.setVisibleOrHidden(false)
                    picRecy.setVisibleOrHidden(true)
                    if (picRecy != null) {
                        val picsUrls = jsonObject.optString("picUrls")
                        initRecyAdapter(context, picRecy, dynamicId, picsUrls)
                    }
                }

                TYPE_VIDEO -> {
                    audioView.setVisibleOrHidden(false)
                    rlVideo.setVisibleOrHidden(true)
                    picRecy.setVisibleOrHidden(false)
                    GlideEngine.loadCornerImage(
                        videoImg,
                        jsonObject.optString("videoCover"),
                        null
                    )
                    // videoTime is parsed as a double and truncated to an Int before formatting,
                    // so "12.9" is formatted as 12.
                    tvVideoTime.text = AppUtils.formatDuration(
                        AppUtils.parseDouble(jsonObject.optString("videoTime")).toInt()
                    )
                }

                TYPE_VOICE -> {
                    audioView.setVisibleOrHidden(true)
                    rlVideo.setVisibleOrHidden(false)
                    picRecy.setVisibleOrHidden(false)
                    jsonObject.optString("voiceUrl").let { url ->
                        if (url.isNullOrBlank()) {
                            // A voice dynamic without a URL ends up showing no media at all.
                            audioView.setVisibleOrHidden(false)
                        } else {
                            audioView.setVisibleOrHidden(true)
                            audioView.setAudioItemSource(
                                url,
                                jsonObject.optInt("voiceDuration")
                            )

                        }
                    }

                }

                else -> {
                    audioView.setVisibleOrHidden(false)
                    rlVideo.setVisibleOrHidden(false)
                    picRecy.setVisibleOrHidden(false)
                }
            }

            // Clicking anywhere in the container opens the detail screen for this dynamicId.
            dynamicContainer.setOnClickListener {
                openDynamicDetail(context, dynamicId)
            }

        } catch (e: Exception) {
            // The failure is only printed; the view is still added to parent below, possibly
            // partly filled.
            e.printStackTrace()
        }

        // Logs the raw JSON and the message info on every call that gets past the empty check.
        LogUtil.logDebugTagged("CustomDynamicChatMsgDraw : ", "json : $json")
        LogUtil.logDebugTagged("CustomDynamicChatMsgDraw : ", "info : $info")
        parent.addMessageContentView(dial)
    }
}
