/*
 * Builds one gift danmaku on a worker thread started by GiftDanmakuManager.addDanmakuAsync and
 * hands it to the manager's view. It takes the entry at index delay from the message's content and
 * background-URL lists, loads the avatar through the manager's cache, and picks a random
 * background. It then fills in the danmaku passed in and adds it.
 */
package app.util

import android.content.Context
import android.text.SpannableStringBuilder
import com.ixvavel.sixninexiu.bean.ChatMessage
import master.flame.danmaku.danmaku.model.BaseDanmaku
import kotlin.random.Random

/**
 * 异步添加礼物弹幕的任务
 */
class GiftDanmakuAddTask(
    /* 上下文，用于字号的尺寸换算 */
    private val context: Context,
    /* 礼物弹幕管理器，用于控制弹幕的显示和隐藏 */
    private val manager: GiftDanmakuManager,
    /* 聊天消息对象，包含用户头像、用户信息等数据 */
    private val chatMessage: ChatMessage,
    /* 当前弹幕在消息中的序号，也用于计算出现时间 */
    private val delay: Int,
    /* 弹幕的绘制对象，用于显示弹幕内容 */
    private val danmaku: BaseDanmaku?
) : Runnable {

    override fun run() {
        // Any exception in the steps below is caught and dropped, so nothing is added. Both list
        // lookups use delay as the index, so each list needs at least delay+1 entries.
        try {
            // 加载用户头像图标
            val imageDrawable = chatMessage.headimage?.let { GiftDanmakuManager.fetchDrawable(manager, manager.drawableCache, it) }
            // 获取弹幕背景资源
            val resId: Int = manager.randomBackgroundRes()
            // 创建弹幕标签对象
            val danmuBgUrl: String = chatMessage.danmuBgUrl[delay]
            // The tag pairs the random background resource id with this entry's background URL.
            val cacheDanmaTag = GiftDanmakuTag(resId, danmuBgUrl)
            // When buildImageSpan returns null because there is no avatar, this padded string
            // becomes the text as it is.
            val content = buildString {
                append(" ")
                append(chatMessage.danmu_content[delay])
                append("     ")
            }.toString()
            // 构建图像跨度
            val ss: SpannableStringBuilder? = GiftDanmakuManager.buildImageSpan(imageDrawable, content)

            // 如果弹幕绘制对象不为空，则设置其属性
            if (danmaku != null) {
                // 设置弹幕背景
                danmaku.tag = cacheDanmaTag
                // 设置弹幕内容
                danmaku.text =  ss?: content
                // 设置弹幕文字大小
                danmaku.textSize = DensityUtil3.spToPx(context, 14f).toFloat()
                // Shadow colour 0 is a fully transparent ARGB int. The start time set next is the
                // view's current time plus delay times a random value from min_time (inclusive) to
                // max_time (exclusive). For example, delay 2 with min 1000 and max 3000 gives an
                // offset of 2000 to 5998, and entry 0 starts at the current time.
                danmaku.textShadowColor = 0
                // 设置弹幕出现时间
                danmaku.setTime(
                    manager.danmakuView?.currentTime?.plus(
                        delay * Random.nextInt(
                            chatMessage?.min_time!!,
                            chatMessage.max_time
                        )
                    )!!
                )
                // textColor -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                danmaku.priority = 1
                danmaku.textColor = -1
                danmaku.padding = 10
            }
                // If danmakuView has been released by now, the safe call below does nothing.
                LogUtil.logDebugTagged(GiftDanmakuManager.TAG, "addDanmaku")
            // 显示弹幕
            manager.danmakuView?.addDanmaku(danmaku)
        }catch (e :Exception){}

    }

}
