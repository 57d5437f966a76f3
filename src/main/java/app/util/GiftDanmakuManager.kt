/*
 * Shows scrolling gift danmaku for chat messages. enqueue queues messages, showPendingMessages
 * takes one at a time, and showDanmaku is called once for each content entry. showDanmaku creates
 * the view on first use, then after 200 ms calls addDanmakuAsync, which starts a thread running
 * GiftDanmakuAddTask. The view, the DanmakuContext and three Drawable caches are shared by these
 * steps and by the task. After release, context is null, so no new view is created and no threads
 * are started.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewStub
import androidx.collection.LruCache
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.tencent.qcloud.tim.uikit.utils.BitmapUtils
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.ui.widget.DanmakuView
import java.lang.ref.SoftReference
import java.util.LinkedList

/**
 * 礼物弹幕管理
 */
class GiftDanmakuManager(var context: Context?, var rootView: View?){

    companion object{
        const val TAG = "GiftDanmakuManager"

        /**
         * Static bridge that lets GiftDanmakuAddTask use the private loadImageDrawable; the task
         * passes the manager's own drawableCache.
         */
        fun fetchDrawable(
            manager: GiftDanmakuManager,
            imageSpan: LruCache<String, SoftReference<Drawable>>, toString: String
        ): Drawable? {
            return manager.loadImageDrawable(imageSpan,toString)
        }

        /**
         * 构建弹幕图像跨度
         *
         * 本函数创建一个弹幕用的图像跨度如果给定的可绘制对象不为空
         * 它将绘制内容添加到可空的SpannableStringBuilder中
         *
         * @param drawable 输入的可绘制图像，用于创建ImageSpan如果为null，则不创建ImageSpan
         * @param content 弹幕的内容，追加在图像之后
         *
         * @return 可空的SpannableStringBuilder如果输入的可绘制对象为空，则返回null；否则，返回包含图像跨度和内容的SpannableStringBuilder
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        fun buildImageSpan(drawable: Drawable?, content: String): SpannableStringBuilder? {
            // 检查输入的可绘制对象是否存在如果存在，则执行以下操作
            return if (drawable != null) {
                // 设置可绘制对象的边界，以便在SpannableStringBuilder中正确显示
                drawable.setBounds(20, 0, 70, 50)
                // 创建ImageSpan，以便在SpannableStringBuilder中显示可绘制对象
                val sp = ImageSpan(drawable)
                // 初始化文本字符串为 "bitmap"，以便在图像跨度之后添加内容
                val one = "bitmap"
                // 创建SpannableStringBuilder并将输入的内容添加到其中
                SpannableStringBuilder(one)
                    .apply {
                        // 将ImageSpan附加到SpannableStringBuilder中，从头部开始
                        setSpan(sp, 0, one.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        // 将输入的内容添加到SpannableStringBuilder
                        append(content)
                        // 设置透明背景色
                        setSpan(BackgroundColorSpan(Color.TRANSPARENT),0,length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
            } else {
                // 如果输入的可绘制对象为空，则返回null
                null
            }
        }

    }
    /**
     * 头像Drawable缓存
     */
    var drawableCache: LruCache<String, SoftReference<Drawable>> = LruCache(10)

    /**
     * 使用两种Drawable的缓存
     */
    var giftCache: LruCache<Int, SoftReference<Drawable?>?> = LruCache(10)
    /**
     * giftCache above and this cache are passed to DanmakuBackgroundDrawer in initDanmaku; each
     * holds up to 10 soft references and is emptied by release.
     */
    var imageCache: LruCache<String, SoftReference<Drawable?>?> = LruCache(10)

    /**
     * Created once in initDanmaku and reused. addDanmakuAsync takes its factory from here, so
     * before init it yields a null danmaku.
     */
    private var danmakuContext: DanmakuContext? = null
    /**
     * 默认的弹幕数据源
     */
    var danmakuFactory: BaseDanmakuParser = DefaultDanmakuFactory()

    /**
     * Found or inflated by initDanmaku. It is null before that and after release, and showDanmaku
     * treats null as the signal to initialize.
     */
    var danmakuView: DanmakuView? = null

    /**
     * initDanmaku sets types 1 and 5 to true and passes this map to preventOverlapping.
     */
    var typeEnabled: HashMap<Int, Boolean> = HashMap()

    /**
     * FIFO of messages with content, filled by enqueue and drained one by one by pollNextMessages.
     */
    val pendingMessages: LinkedList<ChatMessage> = LinkedList()
    /**
     * Reused result list that every poll clears, so a list returned earlier is overwritten by the
     * next call.
     */
    val currentMessages: LinkedList<ChatMessage> = LinkedList()

    /**
     * 清空缓存、释放弹幕视图，并清除对上下文和根视图的引用
     */
    fun release(){
        // The caches are emptied first, then the view is released before its reference is dropped.
        drawableCache.evictAll()
        giftCache.evictAll()
        imageCache.evictAll()
        danmakuView?.release()
        danmakuView = null
        danmakuContext = null
        context = null
        rootView = null
    }

    /**
     * 从给定的图像跨度缓存中加载可绘制图像
     * 此函数首先尝试从缓存中获取图像的软引用
     * 如果缓存中没有图像，则会使用规定的URL从网络中检索图像
     * 然后新检索到的图像作为软引用被添加回缓存中
     *
     * @param cacheImageSpan 缓存，用于存储图像的软引用
     * @param imageString 图像的URL，用于从网络中检索图像
     * @return 加载的图像，如果无法加载图像则返回null
     */
    private fun loadImageDrawable(
        cacheImageSpan: LruCache<String, SoftReference<Drawable>>,
        imageString: String
    ): Drawable? {
        // 从缓存中获取图像的软引用
        /** LruCache 的key 用作图像的缓存key，避免重复检索  */
        val softReference = cacheImageSpan.get(imageString)
        // 初始化一个可空的Drawable变量以存储加载的图像
        var imageDrawable: Drawable? = if (softReference != null) softReference.get() else null

        // 如果缓存中没有图像，则从指定的URL中检索图像
        if (imageDrawable == null) {
            // 从给定的URL中检索图像
            imageDrawable = BitmapUtils.getHttpUrlToDrawable(imageString)
            // 将检索到的图像的软引用添加到缓存中
            cacheImageSpan.put(imageString, SoftReference(imageDrawable))
        }

        // 返回加载的图像
        return imageDrawable
    }

    /**
     * Takes at most one message per call; with nothing pending the list comes back empty.
     */
    private fun pollNextMessages(): LinkedList<ChatMessage> {
        // Clearing first ensures the list holds at most the one message taken now.
        currentMessages.clear()
        if (pendingMessages != null && pendingMessages.size > 0) {
            // pollFirst runs only when the queue is non-empty, so it never yields null here.
            currentMessages.add(pendingMessages.pollFirst())
        }
        return currentMessages
    }

    /**
     * 弹幕持续一段时间后停止
     */
    fun stopAfterDelay() {
        // The post needs a view now. The lambda reads danmakuView when it runs, so a release
        // within the 10 s makes the stop a no-op.
        danmakuView?.postDelayed({
            // 停止DanmakuView
            danmakuView?.stop()
        }, 10 * 1000L)
    }

    /**
     * 异步添加弹幕
     *
     * 此函数旨在处理礼物弹幕的添加，它异步处理弹幕的显示，以确保用户界面（UI）的流畅运行
     * 它使用新线程来处理耗时操作，如从URL加载图像，从而避免阻塞主线程
     *
     * @param chatMessage 聊天消息，包含礼物信息和用户信息
     * @param delay 弹幕在消息中的序号
     *
     * 注意：此函数不显式返回值但通过副作用（表现在显示的弹幕上）传递结果
     */
    fun addDanmakuAsync(chatMessage: ChatMessage, delay: Int) {
        // The danmaku is created on this thread, which is the view's thread when called from
        // showDanmaku, before the worker starts.
        try {
            // 通过弹幕上下文的工厂创建弹幕，上下文未初始化时为null
            val danmaku = danmakuContext?.mDanmakuFactory?.createDanmaku(1)
            // With no context, for example after release, no worker starts and the created danmaku
            // is dropped.
            if (context !=null){
                Thread(
                    GiftDanmakuAddTask(context = context!!, manager = this, chatMessage = chatMessage, delay = delay, danmaku = danmaku)
                ).start()
            }
        }catch (e: Exception){}
    }

    /**
     * Messages without content entries are not queued, so every queued message yields at least one
     * danmaku.
     */
    fun enqueue(chatMsg: ChatMessage) {
        val size = chatMsg.danmu_content.size
        if (size > 0){
            pendingMessages.addLast(chatMsg)
        }
    }
    /**
     * 通过[addDanmakuAsync]方法显示弹幕
     *
     * @param chatMessage 聊天消息
     */
    fun showDanmaku(chatMessage: ChatMessage, delay:Int){
        // 初始化DanmakuView，防止DanmakuContext未初始化导致空指针
        if (danmakuView == null && context !=null){
            // initDanmaku casts context to Activity, so this path requires an Activity context.
            initDanmaku()
        }
        // 显示弹幕
        danmakuView?.postDelayed({
            // Every entry of one message is posted with the same 200 ms delay; GiftDanmakuAddTask
            // spreads them out through its start-time offset.
            addDanmakuAsync(chatMessage, delay)
        }, 200)
    }

    /**
     * 随机背景图
     */
    fun randomBackgroundRes(): Int{
        // 生成0-7之间的随机数
        var no = (Math.random() * 8).toInt()
        // 根据随机数，返回相应的弹幕背景资源
        var resId = R.drawable.gift_danmu_bg_1
        // Math.random() is below 1, so no is 0 to 7; for example, 0.93 * 8 = 7.44 truncates to 7,
        // which gives gift_danmu_bg_8.
        when (no) {
            0 -> resId = R.drawable.gift_danmu_bg_1
            1 -> resId = R.drawable.gift_danmu_bg_2
            2 -> resId = R.drawable.gift_danmu_bg_3
            3 -> resId = R.drawable.gift_danmu_bg_4
            4 -> resId = R.drawable.gift_danmu_bg_5
            5 -> resId = R.drawable.gift_danmu_bg_6
            6 -> resId = R.drawable.gift_danmu_bg_7
            7 -> resId = R.drawable.gift_danmu_bg_8
        }
        return resId
    }

    /**
     * 初始化弹幕视图和弹幕上下文
     */

    fun initDanmaku() {
        // 初始化弹幕视图
        danmakuView = rootView?.findViewById(R.id.gift_danmuku)
        // If the layout has no DanmakuView yet, the stub is inflated. If the inflated root is not
        // a DanmakuView, the as? cast leaves the view null.
        if (danmakuView == null) {
            val stub =
                rootView?.findViewById<ViewStub>(R.id.viewstub_gift_danmu)
            stub?.setLayoutResource(R.layout.layout_gift_danmaku)
            danmakuView = stub?.inflate() as? DanmakuView
        }
        // 创建弹幕上下文
        if (danmakuContext == null) {
            danmakuContext = DanmakuContext.create()
        }
        // 计算弹幕刷新率并设置到context中
        val windowManager = (context as Activity).windowManager
        // The frame interval below is 1000 divided by the refresh rate and truncated; for example,
        // 60 Hz gives 16.67, so 16 ms, and 120 Hz gives 8 ms.
        val display = windowManager.defaultDisplay
        val refreshRate = display.refreshRate  //屏幕刷新率
        val blockRefreshRate = 1000 / refreshRate
        danmakuContext?.setFrameUpateRate(blockRefreshRate.toInt()) //刷新时间间隔，毫秒

        // 各类型弹幕的最大行数
        val maxLinesPair: MutableMap<Int, Int> = HashMap()
        // Key 1 matches the type passed to createDanmaku in addDanmakuAsync, so the 20-line cap
        // applies to these gift danmaku.
        maxLinesPair[1] = 20 // 滚动弹幕最大显示20行

        // 启用的弹幕类型
        typeEnabled[1] = true
        typeEnabled[5] = true

        danmakuContext?.let {
            it.setDanmakuStyle(2, 10f)
            it.setDuplicateMergingEnabled(false)
            it.scaleTextSize = 1.2f
            it.scrollSpeedFactor = 0.85f

            // The custom drawer is installed only when a context is present; it draws with
            // giftCache and imageCache.
            context?.let { ctx ->
                it.setCacheStuffer(
                    // 新建自定义背景绘制的drawer
                    DanmakuBackgroundDrawer(ctx, giftCache, imageCache),
                    null
                )
            }
            // 设置弹幕的最大显示行数和弹幕的显示方式
            it.setDanmakuMargin(60)
            it.preventOverlapping(typeEnabled)
            it.setMaximumLines(maxLinesPair)
            it.setMaximumVisibleSizeInScreen(0)
        }
        danmakuView?.enableDanmakuDrawingCache(true)

        // 设置弹幕视图的Callback接口，准备完成后开始播放
        danmakuView?.let{
            // The callback is registered before prepare below, so the prepared event is not
            // missed, and playback starts only once preparation finishes.
            it.setCallback(object :
                DrawHandler.Callback {
                override fun drawingFinished() {
                }

                override fun prepared() {
                    danmakuView?.start()
                }

                override fun danmakuShown(danmakuItem: BaseDanmaku?) {
                }

                override fun updateTimer(danmaku: DanmakuTimer?) {
                }
            })
        }

        // 配置DanmakuView并准备显示弹幕
        danmakuView?.let { it.prepare(danmakuFactory, danmakuContext) }
    }

    /**
     * 显示待处理的弹幕消息
     * 此函数通过遍历待处理的消息列表，并在界面上显示相应的弹幕来实现消息的显示
     */
    fun showPendingMessages(){
        // pollNextMessages never returns null, so let always runs; an empty queue ends the call
        // here.
        pollNextMessages()?.let {
            if (it.isEmpty()){
                return
            }
            // 遍历消息列表，显示每条消息的弹幕
            for (i in 0 until it.size) {
                // 确保消息的弹幕内容不为空，并遍历每条弹幕内容进行显示
                if (it[i]?.danmu_content != null && it[i]?.danmu_content?.size!! > 0) {
                    // 遍历并显示每条弹幕
                    for (j in 0 until it[i]?.danmu_content?.size!!) {
                        // A message with three entries calls this with j = 0, 1 and 2. Each
                        // becomes its own danmaku, and j selects the content, the background URL
                        // and the time multiplier.
                        showDanmaku(it[i], j)
                    }
                }
            }
        }

    }
}
