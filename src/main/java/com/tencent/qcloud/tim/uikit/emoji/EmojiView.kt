/*
 * An emoji picker panel that loads emoji categories for a position and rid, builds one ViewPager2
 * page per category, and turns emoji clicks into image spans at the cursor of a chat EditText.
 * loadData fetches the tab JSON and passes the parsed data to refreshList. refreshList rebuilds
 * mList and fragmentList, attaches the pager adapter and fills the MFTabLayout with icons loaded
 * off the UI thread. It also keeps tab and page selection in step through the offset from
 * isHaveSearch. setChatInputEdit and setOnlyEmoji should be called before loadData, because
 * refreshList and the span insertion read the state they set.
 */
package com.tencent.qcloud.tim.uikit.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.bean.EmojiTab
import com.ixvavel.sixninexiu.bean.EmojiTabData
import com.ixvavel.sixninexiu.bean.EmojiTabList
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.tools.AppInitEmojiListHelper
import com.tencent.qcloud.tim.uikit.R
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment

import java.util.regex.Pattern

import app.core.AppGlobals
import app.net2.EmojiRepository
import app.util.EmojiManager3
import app.util.Logger

import app.push.JsonUtils

import pl.droidsonroids.gif.GifDrawable as GifDrawable2

class EmojiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val TAG = "EmojiView"
    var mChatInput: EditText? = null
    var searchClick : (() -> Unit)? = null
    var searchEmojiClickEvent : ((Emojis) -> Unit)? = null
    private var isOnlyEmoji : Boolean = false
    /**
     * Below 1, the id 3 tab and the generic tabs are kept. At 1 or more, refreshList keeps only
     * ids 2 and 6.
     */
    var currentType : Int = 0
    /**
     * Passed unchanged to every EmojiFragment that refreshList creates.
     */
    var showType : Int = -1
    var uid : Int = 0
    /**
     * Used as the gate for sendEmojiLevelFilter on id 2 and 6 clicks, copied into each
     * EmojiFragment and passed to the tab layout's setData.
     */
    var level: Int = 3  // 表情等级
    /**
     * Holds at most 20 fragments keyed by category id as a string. Only the id 2 and id 3
     * fragments are cached, so they survive refreshes; the other categories get a new
     * EmojiFragment on every refresh.
     */
    private val fragmentLruCache = LruCache<String, Fragment>(20)         // fragment 缓存
    var mList: MutableList<EmojiTabList> = mutableListOf()//分类集合数据
    var fragmentList: MutableList<Fragment> = mutableListOf()     //viewpager集合数据
    /**
     * Keeps the last raw JSON per position, so loadData can skip a rebuild when the same position
     * returns unchanged data.
     */
    private val responseMap by lazy { hashMapOf<Int,String?>() }
    var lastPosition : Int = 0
    /**
     * Both the tab listener and the page callback are kept so the next refresh can unregister them
     * before adding new ones.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_emoji, this)

    }
    /**
     * Matches the shortest bracketed run. For "[smile]" it finds one match from 0 to 7, and that
     * range is where the image span goes.
     */
    var pattern = Pattern.compile("\\[(.*?)\\]");                //动画表情正则验证

    /**
     * In refreshList, only id 1 categories enter mList without a pager page. The result is
     * therefore 1 when such a tab exists and 0 otherwise, and it is the shift between tab indices
     * and page indices.
     */
    internal fun isHaveSearch() : Int {
        return if (mList.size == fragmentList.size) 0 else 1
    }

    /**
     * Two side effects come first: in only-emoji mode the search icon, the tab strip and iv_temp
     * are hidden, and the search icon's click is wired to searchClick.
     */
    fun loadData(activity: FragmentActivity?, click: ((Emojis?) -> Unit)? = null, position: Int = 1, rid :String? = "") {     //1.加载表情请求

        if(isOnlyEmoji) {
            findViewById<ImageView>(R.id.iv_emoji_search)?.visibility = View.GONE
            findViewById<HorizontalScrollView>(R.id.tab_emoji)?.visibility = View.GONE
            findViewById<View>(R.id.iv_temp)?.visibility = View.GONE
        }

        // Category ids 2 and 6 both insert the keyword as a span, but only after
        // sendEmojiLevelFilter runs its callback for the current level. An id of -1 deletes a tag
        // from the input. Every other id, including a null emojis, is passed to the caller's
        // click.
        val onEmojiClick: (Emojis?)-> Unit = { emojis ->
            when (emojis?.id) {
                2 -> {
                    Logger.logDebugTagged(TAG, "keyword = ${emojis.keywords}")
                    EmojiManager.sendEmojiLevelFilter(level) {
                        setFaceContentInput(emojis.keywords ?: "")
                    }
                }
                6 -> {
                    Logger.logDebugTagged(TAG, "keyword = ${emojis.keywords}")
                    EmojiManager.sendEmojiLevelFilter(level) {
                        setFaceContentInput(emojis.keywords ?: "")
                    }
                }
                -1 -> {
                    EmojiManager3.deleteEmojiTag(mChatInput)
                }
                else ->{
                    click?.invoke(emojis)
                }
            }
        }

        findViewById<ImageView>(R.id.iv_emoji_search).setOnClickListener { searchClick?.invoke() }

        // The rebuild runs when the JSON for this position differs from the cached one or the
        // position changed since the last rebuild. For example, fetching position 1 twice with the
        // same JSON rebuilds once, and switching to position 2 then rebuilds and sets lastPosition
        // to 2.
        EmojiRepository.fetchEmojiTabs(position, rid) {
            if (!TextUtils.equals(responseMap[position],it) ||  lastPosition != position) {
                responseMap[position] = it
                val tab = JsonUtils.fromJsonString(it, EmojiTab::class.java)
                refreshList(activity, onEmojiClick, tab.data)
                lastPosition = position
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun refreshList(activity: FragmentActivity?, function: ((Emojis?) -> Unit)?, emojiTabData: EmojiTabData) {

        // An empty list returns here and leaves the previous tabs, pages and listeners in place.
        val list = emojiTabData.list

        if (list.isEmpty()) return

        // Both lists are replaced before the activity check. A null activity therefore leaves them
        // empty, with no adapter or listeners changed.
        mList = mutableListOf()

        fragmentList = mutableListOf()
        activity?.let { act ->

            list.forEach {list ->

                Logger.logPrint("Emoji", "id:${list.id}  hashCode:${list.id.hashCode()}")
                // A single pass decides, for each category, whether it gets a page and a tab. Id 2
                // always gets both, from the cache. Id 3 gets both only outside only-emoji mode
                // with currentType below 1.
                when(list.id) {
                    2 -> {
                        if (fragmentLruCache[list.id.toString()] == null) {
                            fragmentLruCache.put(list.id.toString(), EmojiFaceFragment.newInstance(function))
                        }
                        fragmentList.add(fragmentLruCache[list.id.toString()])
                        mList.add(list)
                    }
                    3 -> {
                        if (!isOnlyEmoji && currentType < 1) {
                            if (fragmentLruCache[list.id.toString()] == null) {
                                fragmentLruCache.put(list.id.toString(), FaceFragment.Instance())
                            }
                            fragmentList.add(fragmentLruCache[list.id.toString()])
                            mList.add(list)
                        }
                    }
                    else -> {
                        // This reads as (not only-emoji and currentType < 1) or id 6, so id 6
                        // survives every mode. An id 1 category is added as a tab with no page,
                        // which is what makes isHaveSearch return 1.
                        if (!isOnlyEmoji && currentType < 1 || list.id == 6) {

                            val emojiFragment = EmojiFragment.newInstance(showType, list.id, list.lock, list.identifier, list.lock_desc, function)
                            emojiFragment.level = level
                            emojiFragment.uid = list.uid ?: 0
                            emojiFragment.collect = list.collect
                            if (list.id != 1)
                                fragmentList.add(emojiFragment)
                            mList.add(list)
                        }
                    }
                }
            }


            // The adapter receives the fragmentList built just above, so page index i is the i-th
            // kept fragment.
            findViewById<ViewPager2>(R.id.viewpager_emoji).adapter = EmojiPagerAdapter(act, fragmentList)
            // Swiping between pages works only when the current user's wealthlevel is at least 3.
            // A missing user or level counts as 0.
            findViewById<ViewPager2>(R.id.viewpager_emoji).isUserInputEnabled = (AppGlobals.currentUser?.wealthlevel?:0) >= 3

            // Icons arrive in a callback and are applied on the UI thread. All tabs are removed
            // and one is added per icon. After the last icon, the strip scrolls to index
            // isHaveSearch(), which is the tab for page 0, and isNotFirst is set, so page
            // positions are recorded from then on.
            EmojiManager.getNetworkImageSelector(act, mList) {


                act.runOnUiThread {
                    findViewById<MFTabLayout>(R.id.tab_emoji).removeAllTabs()
                    for ((i, tab) in it.withIndex()) { // 解析成drawable添加进去tab
                        findViewById<MFTabLayout>(R.id.tab_emoji).newTab().run {
                            setIcon(tab)
                            findViewById<MFTabLayout>(R.id.tab_emoji).addTab(this)
                            if (i == it.size -1) {
                                findViewById<MFTabLayout>(R.id.tab_emoji).setScrollPosition(0 + isHaveSearch(), 0f,true)
                                findViewById<MFTabLayout>(R.id.tab_emoji).isNotFirst = true
                            }
                        }
                    }
                }
            }

            // Receives the same mList order the icons were loaded from, along with level and
            // searchClick.
            findViewById<MFTabLayout>(R.id.tab_emoji).setData(mList, level, searchClick)
            // Removing the old listener first keeps repeated refreshes from stacking listeners
            // that would each move the pager.
            tabSelectedListener?.let { findViewById<MFTabLayout>(R.id.tab_emoji).removeOnTabSelectedListener(it) }
            val tabListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // The tab index minus the offset gives the page. With an offset of 1, tab
                        // 3 selects page 2 and tab 0 selects nothing, since it has no page.
                        if (tab.position - isHaveSearch() >= 0)
                            findViewById<ViewPager2>(R.id.viewpager_emoji).currentItem = tab.position - isHaveSearch()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            }
            findViewById<MFTabLayout>(R.id.tab_emoji).addOnTabSelectedListener(tabListener)
            tabSelectedListener = tabListener


           // pageIndex is a pager page, so it maps to the mList tab at page + offset. Its id is
           // saved as the tab to restore.
           if (EmojiRepository.pageIndex >= 1) {
               // Page 0 leaves tabPosition unchanged. getOrNull yields nothing when the stored
               // page lies past the rebuilt list; for example, page 5 with an offset of 1 and six
               // tabs looks up index 6 and gets null.
               mList.getOrNull(EmojiRepository.pageIndex + isHaveSearch())?.let { EmojiRepository.tabPosition = it.id }
           }

        // The callback from the previous refresh is unregistered so only one callback maps pages
        // to tabs.
        pageChangeCallback?.let { findViewById<ViewPager2>(R.id.viewpager_emoji).unregisterOnPageChangeCallback(it) }
        val pageCallback = object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // isNotFirst is set only once the icon callback has added the last tab, so
                    // page selections that fire earlier are not stored.
                    if (findViewById<MFTabLayout>(R.id.tab_emoji).isNotFirst)  // 首次进入不需要记录位置
                        EmojiRepository.pageIndex = position

                    // The page plus the offset gives the tab, so page 2 with an offset of 1
                    // selects tab 3. The tab stays in step with swipes.
                    findViewById<MFTabLayout>(R.id.tab_emoji).getTabAt(position + isHaveSearch())?.select()
                }


            }
        findViewById<ViewPager2>(R.id.viewpager_emoji).registerOnPageChangeCallback(pageCallback)
        pageChangeCallback = pageCallback

        }
    }

    /**
     * An empty key inserts nothing. Otherwise the key is wrapped in brackets and looked up as a
     * URL. A URL containing ".png" goes to setSpanBitmap. Any other URL is looked up first in the
     * frame cache, then in the bitmap cache, and loaded only when both miss. Each path inserts a
     * 50 by 50 span over the bracketed text at the cursor.
     */
    private fun setFaceContentInput(key: String) {
        if (TextUtils.isEmpty(key))
            return

        val url = AppInitEmojiListHelper.getInstance2().getEmojiUrl(key)
        val keyWord = "[$key]"
        try {
            val matcher = pattern.matcher(keyWord)

            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // A null mChatInput throws here. The outer catch logs it and nothing is inserted.
                Logger.logPrint(TAG, " start = $start  end = $end   keyWord = $keyWord  url = $url  text = ${mChatInput!!.text?.toString()}")
                if (url.contains(".png")) {
                    setSpanBitmap(keyWord, url, start, end)
                } else {
                    val frameAnimDrawable = AppInitEmojiListHelper.getInstance2().getFrame(keyWord)
                    if (frameAnimDrawable == null) {
                        val bitmap = AppInitEmojiListHelper.getInstance2().getBitmap(keyWord)
                        if (bitmap == null) {
                            // The loader reports back through one of two callbacks: the first
                            // takes a GIF drawable and the trailing one takes a still bitmap. Both
                            // receive the start and end passed in, so the span covers the whole
                            // "[key]".
                            EmojiManager3.getInstance().loadGif(context, url, keyWord, start, end,
                                    { mStart: Int, mEnd: Int, mUrl: String?, gifDrawable: GifDrawable2? ->
                                        try {
                                            gifDrawable?.setBounds(0, 0, 50, 50)
                                            val ssb = SpannableStringBuilder(keyWord)
                                            val span = EmojilImageSpan(gifDrawable!!, ImageSpan.ALIGN_BASELINE)
                                            ssb.setSpan(span, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            val editable = mChatInput!!.text
                                            val selectIndex = mChatInput!!.selectionStart
                                            Logger.logPrint(TAG, "gift glide selectIndex  = $selectIndex  $editable")
                                            editable.insert(selectIndex, ssb)
                                            // A GIF that was inserted is cached under the mUrl
                                            // value the loader returns. If inserting fails, that
                                            // entry is removed instead.
                                            AppInitEmojiListHelper.getInstance2().putFrame("$mUrl", gifDrawable)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            AppInitEmojiListHelper.getInstance2().removeFrame("$mUrl")
                                            Logger.logPrint(TAG, "gift  e   e = ${e.message}")
                                        }
                                    }) { mStart: Int, mEnd: Int, mUrl: String, mKey: String, bitmap: Bitmap? ->
                                if (bitmap != null) {
                                    try {
                                        val editable = mChatInput!!.text
                                        val selectIndex = mChatInput!!.selectionStart
                                        val ssb = SpannableStringBuilder(keyWord)
                                        val drawable = BitmapDrawable(resources, bitmap)
                                        drawable.setBounds(0, 0, 50, 50)
                                        val span = EmojilImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                                        ssb.setSpan(span, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        editable.insert(selectIndex, ssb)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        setSpanBitmap(keyWord, mUrl, mStart, mEnd)
                                    }
                                }
                            }
                        } else {
                            try {
                                val editable = mChatInput!!.text               //获取EditText的text`
                                val selectIndex = mChatInput!!.selectionStart         //光标所在位置
                                Logger.logPrint(TAG, "png lrucache selectIndex  = $selectIndex  $editable    url = $url ")
                                val ssb = SpannableStringBuilder(keyWord)
                                val drawable = BitmapDrawable(resources, bitmap)
                                drawable.setBounds(0, 0, 50, 50)
                                val span = EmojilImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                                ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                editable.insert(selectIndex, ssb)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger.logPrint(TAG, "png lrucache  e = ${e.message}")
                            }
                        }
                    } else {
                        try {
                            val editable = mChatInput!!.text
                            val selectIndex = mChatInput!!.selectionStart
                            Logger.logPrint(TAG, "gift lrucache  selectIndex  = $selectIndex  $editable")
                            val ssb = SpannableStringBuilder(keyWord)
                            // The cached frame drawable is used as it is stored, with no setBounds
                            // call here. If inserting fails, the cache entry for this keyword is
                            // evicted.
                            val span = EmojilImageSpan(frameAnimDrawable, ImageSpan.ALIGN_BASELINE)
                            ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            editable.insert(selectIndex, ssb)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppInitEmojiListHelper.getInstance2().removeFrame(keyWord)
                            Logger.logPrint(TAG, "gift lrucache  e = ${e.message}")
                        }
                    }
                }
            }
        } catch (e : Exception) {
            e.printStackTrace()
            Logger.logPrint(TAG, "message = ${e.message.toString()}     toString = ${e.toString()}   e = ${e.printStackTrace()}")
        }
    }


    /**
     * Inserts a still image span for a keyword. On a cache miss the bitmap is loaded
     * asynchronously, inserted and cached under the returned mUrl, and the cache entry is removed
     * if that fails. On a hit it is inserted directly.
     */
    private fun setSpanBitmap(keyWord: String, url: String, start: Int, end: Int) {
        val bitmap = AppInitEmojiListHelper.getInstance2().getBitmap(keyWord)
        if (bitmap == null) {
            EmojiManager3.getInstance().loadBitmap(context, url, keyWord, start, end)
            { mStart: Int, mEnd: Int, mUrl: String?, mBitmap: Bitmap? ->
                try {
                    val ssb = SpannableStringBuilder(mUrl)
                    val drawable = BitmapDrawable(resources, mBitmap)
                    drawable.setBounds(0, 0, 50, 50)
                    val span = EmojilImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                    ssb.setSpan(span, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val editable = mChatInput!!.text               //获取EditText的text`
                    val selectIndex = mChatInput!!.selectionStart         //光标所在位置
                    Logger.logPrint(this.TAG, "png url  selectIndex  = $selectIndex  $editable    url = $url ")
                    editable.insert(selectIndex, ssb)
                    AppInitEmojiListHelper.getInstance2().putBitmap("$mUrl", mBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppInitEmojiListHelper.getInstance2().removeBitmap("$mUrl")
                    Logger.logPrint(this.TAG, "png url  asyncOkhttpUrlBitmap  e = ${e.message}")
                }
            }
        } else {
            try {
                val editable = mChatInput!!.text               //获取EditText的text`
                val selectIndex = mChatInput!!.selectionStart         //光标所在位置
                Logger.logPrint(TAG, "png lrucache selectIndex  = $selectIndex  $editable    url = $url ")
                val ssb = SpannableStringBuilder(keyWord)
                val drawable = BitmapDrawable(resources, bitmap)
                drawable.setBounds(0, 0, 50, 50)
                val span = EmojilImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                editable.insert(selectIndex, ssb)
            } catch (e: Exception) {
                // A cached bitmap that fails to insert is evicted under its keyword and loaded
                // once more from the URL. The retry's own failure only removes its cache entry and
                // logs.
                e.printStackTrace()
                AppInitEmojiListHelper.getInstance2().removeBitmap(keyWord)
                Logger.logPrint(TAG, "png lrucache  e = ${e.message}  printStackTrace = ${e.printStackTrace()} toString = $e")
                EmojiManager3.getInstance().loadBitmap(context, url, keyWord, start, end)
                { mStart: Int, mEnd: Int, mUrl: String?, bitmap: Bitmap? ->
                    try {
                        val ssb = SpannableStringBuilder(mUrl)
                        val drawable = BitmapDrawable(resources, bitmap)
                        drawable.setBounds(0, 0, 50, 50)
                        val span = EmojilImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        ssb.setSpan(span, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val editable = mChatInput!!.text               //获取EditText的text`
                        val selectIndex = mChatInput!!.selectionStart         //光标所在位置
                        Logger.logPrint(getTAG(), "retry png selectIndex  = $selectIndex  $editable    url = $url ")
                        editable.insert(selectIndex, ssb)
                        AppInitEmojiListHelper.getInstance2().putBitmap("$mUrl", bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AppInitEmojiListHelper.getInstance2().removeBitmap("$mUrl")
                        Logger.logPrint(getTAG(), "png asyncOkhttpUrlBitmap  e = ${e.message}")
                    }
                }
            }

        }
    }

    /**
     * The nested loader callback reads the tag through this getter.
     */
    fun getTAG(): String {
        return TAG
    }

    /**
     * Clears the fragment cache, so the next refreshList creates new id 2 and id 3 fragments
     * instead of reusing the old ones.
     */
    fun release() {
        fragmentLruCache.evictAll()
    }

    /**
     * Every span insertion writes into this field at its selectionStart. Until it is set, clicks
     * that insert spans only log the resulting exception.
     */
    fun setChatInputEdit(mChatInput : EditText?) {
        this.mChatInput = mChatInput
    }

    /**
     * Read by loadData, which hides the search icon and tab strip, and by refreshList, which then
     * keeps only ids 2 and 6. It must be set before loadData to take effect.
     */
    fun setOnlyEmoji(isOnlyEmo: Boolean) {
        isOnlyEmoji = isOnlyEmo
    }
}
