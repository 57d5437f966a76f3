/*
 * Shows one gift banner: a sender row with avatar, name and gift text, a background that is either
 * a static image or an SVGA loop, a gift icon, and digit images for the gift count and the hit
 * count. setDataAndStartAnim fills the views from a ChatMessage, slides the banner in, runs the
 * icon and count animations and posts an exit message 3 seconds later on viewHandler.
 * groupGiftAnim takes a later message while the banner is shown; it rebuilds the digits, pops them
 * and pushes the exit back. exit plays the message's exhibition SVGA if it has one and then fades
 * the banner out. currentChatMessage is the state these steps share, and groupGiftAnim only
 * updates it once setDataAndStartAnim has set it.
 */
package com.ixvavel.sixninexiu.common.util.gift_distrbuition

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.bean.ChatMessage
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.BigResourcesDownManage
import com.ixvavel.sixninexiu.view.playSvgVideo
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.core.AppGlobals
import app.util.DensityUtil3
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder
import app.util.ViewUtils2
import app.gift.bombanim.GiftDistributionAnimHelper
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.net.URL
import kotlin.jvm.JvmOverloads

/**
 * The layout is inflated into this view in init, so every findViewById below searches that layout;
 * child views are looked up again on each use rather than kept in fields.
 */
class GiftDistributionChildView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, attrs, defStyleAttr) {

    var currentPlayStatus = 0
    /**
     * Set by setDataAndStartAnim, patched in place by groupGiftAnim (exhibition SVGA and
     * hit_count) and read by exit to decide whether an exhibition SVGA plays before fading.
     */
    var currentChatMessage: ChatMessage? = null
    val TAG = "GiftDistributionChildView"
    var endAnimation: Animation? = null//消失动画
    var startAnimation: Animation? = null//显示动画
    /**
     * Built on the first startCountAndIconAnim call and reused afterwards, so it always animates
     * disGiftIcon with the same timing.
     */
    var giftIconAnimation: ObjectAnimator? = null//gift icon 出现的动画
    private val parser = SVGAParser.shareParser()
    /**
     * Decoded background SVGAs keyed by the full URL; with LruCache's default entry size of one,
     * at most 10 videos are kept.
     */
    var lruCache = LruCache<String, SVGAVideoEntity>(10)
    var playEndListener : (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.mb_live_gift_distribution_item,this)
    }

    /**
     * Rebuilds both digit rows from scratch. Example: count 5, hits 1 gives "X5" in giftCountGroup
     * only; count 10, hits 3 gives "10" (no X) plus "X3" in continuousContainsView; count 1, hits
     * 3 leaves giftCountGroup empty and shows only "X3".
     */
    private fun addCountView(countNum: Int, continuousCountNum: Int) {
        findViewById<LinearLayout>(R.id.continuousContainsView).removeAllViews()
        findViewById<LinearLayout>(R.id.giftCountGroup).removeAllViews()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A count of 1 is hidden when there is a hit count above 1, and a count of 0 or less shows
        // nothing here; setDataAndStartAnim turns a zero count into (1, 1) for that reason.
        if (countNum > 1 || (countNum == 1 && continuousCountNum <= 1)) {
            if (continuousCountNum <= 1) {
                val imageView1 = ImageView(context)
                imageView1.setImageResource(getCountsDrawable("X"))
                imageView1.layoutParams = params
                findViewById<LinearLayout>(R.id.giftCountGroup).addView(imageView1)
            }
            // One ImageView per character of the decimal string; a minus sign has no digit image
            // and falls to the X drawable.
            for (s in countNum.toString()) {
                val imageView = ImageView(context)
                imageView.setImageResource(getCountsDrawable(s.toString()))
                imageView.layoutParams = params
                findViewById<LinearLayout>(R.id.giftCountGroup).addView(imageView)
            }
        }
        if (continuousCountNum > 1) {
            val imageViewGCount = ImageView(context)
            imageViewGCount.setImageResource(getContinuousCountsDrawable("X"))
            imageViewGCount.layoutParams = params
            findViewById<LinearLayout>(R.id.continuousContainsView).addView(imageViewGCount)
            for (s in continuousCountNum.toString()) {
                val imageViewCount = ImageView(context)
                imageViewCount.setImageResource(getContinuousCountsDrawable(s.toString()))
                imageViewCount.layoutParams = params
                findViewById<LinearLayout>(R.id.continuousContainsView).addView(imageViewCount)
            }
        }
    }

    /**
     * The fade animation is loaded once and reused; its listener gets only a soft reference to
     * this view.
     */
    private fun endAnima() {
        if (endAnimation == null) {
            endAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
            endAnimation?.duration = 300
            endAnimation?.setAnimationListener(GiftDistributionAnimHelper.GiftPlayEndAnimListener(SoftReference(this)))
        }
        this.startAnimation(endAnimation)
        // Set right after starting the fade: a view with a running animation is still drawn while
        // invisible, so the fade shows and the banner stays hidden once it ends.
        this.visibility = INVISIBLE
    }

    /**
     * Maps one character to its image; anything outside 0-9 and X falls back to the X image, as
     * getCountsDrawable does for its own set.
     */
    private fun getContinuousCountsDrawable(num: String): Int {
        return when (num) {
            "0" -> R.drawable.gift_distribution_continuous_count_0
            "1" -> R.drawable.gift_distribution_continuous_count_1
            "2" -> R.drawable.gift_distribution_continuous_count_2
            "3" -> R.drawable.gift_distribution_continuous_count_3
            "4" -> R.drawable.gift_distribution_continuous_count_4
            "5" -> R.drawable.gift_distribution_continuous_count_5
            "6" -> R.drawable.gift_distribution_continuous_count_6
            "7" -> R.drawable.gift_distribution_continuous_count_7
            "8" -> R.drawable.gift_distribution_continuous_count_8
            "9" -> R.drawable.gift_distribution_continuous_count_9
            "X" -> R.drawable.gift_distribution_continuous_count_x
            else -> R.drawable.gift_distribution_continuous_count_x
        }
    }

    private fun getCountsDrawable(num: String): Int {
        return when (num) {
            "0" -> R.drawable.gift_distribution_count_0
            "1" -> R.drawable.gift_distribution_count_1
            "2" -> R.drawable.gift_distribution_count_2
            "3" -> R.drawable.gift_distribution_count_3
            "4" -> R.drawable.gift_distribution_count_4
            "5" -> R.drawable.gift_distribution_count_5
            "6" -> R.drawable.gift_distribution_count_6
            "7" -> R.drawable.gift_distribution_count_7
            "8" -> R.drawable.gift_distribution_count_8
            "9" -> R.drawable.gift_distribution_count_9
            "X" -> R.drawable.gift_distribution_count_x
            else -> R.drawable.gift_distribution_count_x
        }
    }

    /**
     * Without an exhibition SVGA the banner fades at once; with one, the fade waits until the SVGA
     * finishes or fails to load.
     */
    fun exit() {
        val giftSvga = currentChatMessage?.gift_exhibition_svg
        if (giftSvga.isNullOrEmpty()) {
            endAnima()
            return
        }
        // The callback is installed before playback starts so onFinished is not missed; each new
        // call replaces it.
        findViewById<SVGAImageView>(R.id.svgAGiftDistribution).callback = object : SvgUtil.EmptyAnimCallback() {
            override fun onFinished() {
                super.onFinished()
                endAnima()
            }
        }
        // On success the gift info group is hidden so the SVGA plays alone; the failure branch
        // fades immediately so the banner still leaves.
        SvgUtil.playNewSvg(giftSvga,{
            findViewById<Group>(R.id.gpGiftInfo).setVisibleOrHidden(false)
            findViewById<SVGAImageView>(R.id.svgAGiftDistribution).playSvgVideo(it)
        },{
            endAnima()
        })

    }

    /**
     * Needs both a dot and a slash in the URL; otherwise the default background drawable is shown.
     */
    private fun setBgImageOrSvga(bgUrl : String){
        if(!TextUtils.isEmpty(bgUrl) && bgUrl.lastIndexOf(".")!=-1 && bgUrl.lastIndexOf("/")!=-1){
            // Suffix from the last dot: ".../bg.svga" gives ".svga", while "bg.SVGA" or
            // "bg.svga?v=1" do not match and go to the image loader instead.
            val endStr = bgUrl.substring(bgUrl.lastIndexOf("."),bgUrl.length)
            if(TextUtils.equals(".svga",endStr)){
                findViewById<ImageView>(R.id.itemBgIv).visibility = View.GONE
                findViewById<SVGAImageView>(R.id.itemBgSvga).visibility = View.VISIBLE
                startBgSvga(bgUrl)
            }else{
                findViewById<ImageView>(R.id.itemBgIv).visibility = View.VISIBLE
                findViewById<SVGAImageView>(R.id.itemBgSvga).visibility = View.GONE
                GlideImageLoader.loadNormalImg(mContext,bgUrl,findViewById(R.id.itemBgIv))
            }
        }else{
            findViewById<ImageView>(R.id.itemBgIv).visibility = View.VISIBLE
            findViewById<SVGAImageView>(R.id.itemBgSvga).visibility = View.GONE
            findViewById<ImageView>(R.id.itemBgIv).setImageResource(R.drawable.gift_distribution_default_bg)
        }
    }

    /**
     * Loaded once and reused; 800 ms with accelerate-decelerate, matching the 200 ms delay plus
     * 480 ms slide plus 120 ms pop of startCountAndIconAnim.
     */
    private fun startAnima() {
        if (startAnimation == null) {
            startAnimation = AnimationUtils.loadAnimation(context, R.anim.act_close_enter)
            startAnimation?.duration = 800
            startAnimation?.interpolator = AccelerateDecelerateInterpolator()
            startAnimation?.setAnimationListener(GiftDistributionAnimHelper.GiftViewNoopAnimListener(SoftReference(this)))
        }
        this.startAnimation(startAnimation)
        this.visibility = View.VISIBLE
    }

    /**
     * Plays straight from lruCache when possible; otherwise decodes from a locally cached file, or
     * from the network when there is none, and caches the result on success.
     */
    private fun startBgSvga(url: String){
        val memCache = lruCache.get(url)
        if(memCache!=null){
            findViewById<SVGAImageView>(R.id.itemBgSvga).setVideoItem(memCache)
            findViewById<SVGAImageView>(R.id.itemBgSvga).startAnimation()
        }else{
            val fileName = url.substring(url.lastIndexOf("/")+1,url.length)
            val fileDirPath = url.substring(0,url.lastIndexOf("/")+1)
            val parseCompletion : SVGAParser.ParseCompletion = object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    findViewById<SVGAImageView>(R.id.itemBgSvga).setVideoItem(videoItem)
                    findViewById<SVGAImageView>(R.id.itemBgSvga).startAnimation()
                    lruCache.put(url, videoItem)

                }

                // Deleting the cached file makes a later call download it again instead of
                // decoding the same bad file.
                override fun onError() {
                    //除资源异常时候删除缓存文件，确保没有无效缓存
                    BigResourcesDownManage.getInstance().deleteCachedFile(fileName)
                }
            }
            try {
                // A null result means no local copy yet, so the URL is decoded directly.
                val bigCacheFile = BigResourcesDownManage.getInstance().downloadFile(fileDirPath, fileName)
                if(bigCacheFile==null){
                    parser.decodeFromURL(URL(url), parseCompletion)
                }else{
                    val staticFileSteam =  FileInputStream(bigCacheFile)
                    // The last argument asks the parser to close the stream once decoding is done.
                    parser.decodeFromInputStream(staticFileSteam, fileName, parseCompletion, true)
                }
            }catch (e : Exception){
                // Errors thrown here reach the catch in setDataAndStartAnim, which shows the
                // default background; errors reported later go to onError.
                throw e
            }
        }
    }

    /**
     * The icon slides in from -180 dp to 0 after a 200 ms delay over 480 ms, then the given digit
     * row shrinks from 1.2 to 0.5 and grows back to 1, 60 ms each, for about 800 ms in all.
     */
    private fun startCountAndIconAnim(view: View) {
        if (giftIconAnimation == null) {
            giftIconAnimation = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.disGiftIcon), "translationX", DensityUtil3.dpToPx(AppGlobals.appContext,-180F).toFloat(), 0f)
                .apply {
                    startDelay = 200
                    duration = 480
                    interpolator = AccelerateDecelerateInterpolator()
                    addListener(GiftDistributionAnimHelper.GiftIconShowAnimatorListener(SoftReference(this@GiftDistributionChildView)))
                }
        }
        //数字放大缩小的动画
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.5f).apply { duration = 60 }
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.5f).apply { duration = 60 }
        val animator3 = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1F).apply { duration = 60 }
        val animator4 = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1F).apply { duration = 60 }
        val animatorSet3 = AnimatorSet()
        animatorSet3.play(animator3).with(animator4)
        val animatorSet2 = AnimatorSet()
        // Shrink X and Y together, then grow back together; the listener gets the row through a
        // soft reference.
        animatorSet2.play(animator1)?.with(animator2)?.before(animatorSet3)
        animatorSet2.addListener(GiftDistributionAnimHelper.GiftViewShowAnimatorListener(SoftReference(view)))
        val animatorSet = AnimatorSet()
        // The icon slide must end before the digits pop.
        animatorSet.play(giftIconAnimation).before(animatorSet2)
        animatorSet.start()
    }

    /**
     * The same 120 ms pop as startCountAndIconAnim without the icon slide, used for updates while
     * the banner is already shown.
     */
    private fun startCountAnim(countGroup: View) {
        val animator1 = ObjectAnimator.ofFloat(countGroup, "scaleX", 1.2f, 0.5f).apply { duration = 60 }
        val animator2 = ObjectAnimator.ofFloat(countGroup, "scaleY", 1.2f, 0.5f).apply { duration = 60 }
        val animator3 = ObjectAnimator.ofFloat(countGroup, "scaleX", 0.5f, 1F).apply { duration = 60 }
        val animator4 = ObjectAnimator.ofFloat(countGroup, "scaleY", 0.5f, 1F).apply { duration = 60 }
        val animatorSet3 = AnimatorSet()
        animatorSet3.play(animator3).with(animator4)
        val animatorSet2 = AnimatorSet()
        animatorSet2.play(animator1)?.with(animator2)?.before(animatorSet3)
        animatorSet2.addListener(GiftDistributionAnimHelper.GiftViewShowAnimatorListener(SoftReference(countGroup)))
        val animatorSet = AnimatorSet()
        animatorSet.play(animatorSet2)
        animatorSet.start()
    }

    /**
     * Uses the new message's raw count, without the zero-to-one mapping that setDataAndStartAnim
     * applies, and pops whichever row addCountView just filled.
     */
    fun groupGiftAnim(giftMsg: ChatMessage) {
        addCountView(giftMsg.getGiftCount(), giftMsg.hit_count)
        if (giftMsg.hit_count > 1) {
            startCountAnim(findViewById<LinearLayout>(R.id.continuousContainsView))
        } else {
            startCountAnim(findViewById<LinearLayout>(R.id.giftCountGroup))
        }
        // An empty exhibition SVGA in the new message keeps the one already stored, so exit still
        // plays it.
        if(!TextUtils.isEmpty(giftMsg.gift_exhibition_svg)){
            currentChatMessage?.gift_exhibition_svg = giftMsg.gift_exhibition_svg
        }
        currentChatMessage?.hit_count = giftMsg.hit_count
        // Removing the pending exit first means the banner leaves 3 seconds after the last update,
        // not after the first message.
        viewHandler.removeMessages(0)
        viewHandler.sendEmptyMessageDelayed(0, 3000L)
    }

    /**
     * Stops and releases the background SVGA when the view leaves the window; any exception during
     * this is ignored.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            if(findViewById<SVGAImageView>(R.id.itemBgSvga)!=null){
                findViewById<SVGAImageView>(R.id.itemBgSvga).stopAnimation()
                findViewById<SVGAImageView>(R.id.itemBgSvga).clear()
            }
        }catch (e : Exception){}
    }

    /**
     * Declared after init, so it is created after the layout is inflated.
     */
    var viewHandler: ChildViewHandler = ChildViewHandler(SoftReference(this))

    /**
     * Created with no Looper, so it runs on the looper of the thread that builds the view; the
     * soft reference lets the view be collected while a delayed message is still pending, and then
     * the message does nothing.
     */
    class ChildViewHandler(val childView: SoftReference<GiftDistributionChildView>) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                childView.get()?.exit()
            }
        }
    }

    /**
     * Must be called before groupGiftAnim and exit can act on a message, because both read
     * currentChatMessage.
     */
    fun setDataAndStartAnim(giftMsg: ChatMessage) {
        currentChatMessage = giftMsg
        // Shows the info group again and clears the exhibition SVGA, since a previous exit may
        // have hidden the group and left its last frame.
        findViewById<Group>(R.id.gpGiftInfo).setVisibleOrHidden(true)
        findViewById<SVGAImageView>(R.id.svgAGiftDistribution).clear()
        val nickNameDesc = context.getString(R.string.gift_name_desc, currentChatMessage?.getGiftName())
        if (currentChatMessage?.isShowHead == 1 && findViewById<ImageView>(R.id.disHead)!=null) {
            findViewById<ImageView>(R.id.disHead).visibility = View.VISIBLE
            // One fixed nickname gets a local icon instead of a loaded avatar.
            if (TextUtils.equals(currentChatMessage?.getNickname(), "神秘人")) {
                findViewById<ImageView>(R.id.disHead).setImageResource(R.drawable.icon_mystery_man)
            } else {
                GlideImageLoader.loadCircleImg(mContext, currentChatMessage?.getHeadimage120(), findViewById(R.id.disHead))
            }
        } else {
            ViewUtils2.setGone(findViewById<ImageView>(R.id.disHead))
        }
        currentChatMessage?.let {
            // Only exceptions thrown synchronously while starting the load reach this catch; later
            // load failures are not handled here.
            if (it.send_gift_background_url!=null) {
                try {
                    setBgImageOrSvga(it.send_gift_background_url)
                } catch (e: Exception) {
                    //加载失败时显示默认背景
                    findViewById<ImageView>(R.id.itemBgIv).visibility = View.VISIBLE
                    findViewById<SVGAImageView>(R.id.itemBgSvga).visibility = View.GONE
                    findViewById<ImageView>(R.id.itemBgIv).setImageResource(R.drawable.gift_distribution_default_bg)
                }
            }
        }
        currentChatMessage?.let {
            // The wish tag wins when both tags are set; both share the same ImageView.
            if(!TextUtils.isEmpty(it.wish_gift_tag)){
                findViewById<ImageView>(R.id.ivWishGiftTag).setViewVisibility(true)
                GlideImageLoader.loadNormalPic(mContext,it.wish_gift_tag,findViewById(R.id.ivWishGiftTag))
            }else if(!TextUtils.isEmpty(it.week_gift_tag)) {
                findViewById<ImageView>(R.id.ivWishGiftTag).setViewVisibility(true)
                GlideImageLoader.loadNormalPic(mContext,it.week_gift_tag,findViewById(R.id.ivWishGiftTag))
            }else{
                findViewById<ImageView>(R.id.ivWishGiftTag).setViewVisibility(false)
            }
        }

        // Hidden here before the icon slide-in starts in startCountAndIconAnim.
        findViewById<ImageView>(R.id.disGiftIcon).visibility = View.GONE
        findViewById<TextView>(R.id.disGiftInfo).text = nickNameDesc
        findViewById<TextView>(R.id.disSendName).text = currentChatMessage?.getNickname()
        // The resource path for this gift id is appended as the v query value of the icon URL.
        val md5Flag = InstanceHolder.getInstance().getResourcePath("" + currentChatMessage?.gid)
        ZalvoTiaApplication.loadAnchorAvatar(
                context,
                findViewById(R.id.disGiftIcon),
                (DomainConfigManager.getInstance().resolveResourceUrl(
                    "https://img.img.example/resource/mobile/image/gift/mgift"
                ).toString() + "" + currentChatMessage?.gid) + ".png?v=" + md5Flag)
        // A zero count is shown as "X1".
        if (currentChatMessage?.getGiftCount()==0) {
            addCountView(1, 1)
        } else if(currentChatMessage!=null){
            addCountView(currentChatMessage!!.getGiftCount(), currentChatMessage?.hit_count ?: 0)
        }
        startAnima()
        // A hit count above 1 pops the continuous row; otherwise the plain count row pops.
        if((currentChatMessage?.hit_count ?: 0) >1){
            startCountAndIconAnim(findViewById<LinearLayout>(R.id.continuousContainsView))
        }else{
            startCountAndIconAnim(findViewById<LinearLayout>(R.id.giftCountGroup))
        }
        // Posts the exit without removing earlier messages; only groupGiftAnim clears them before
        // posting again.
        viewHandler.sendEmptyMessageDelayed(0, 3000L)
    }
}
