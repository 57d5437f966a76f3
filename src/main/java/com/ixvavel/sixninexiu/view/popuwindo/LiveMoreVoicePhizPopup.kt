/*
 * Shows a full-screen popup of voice-room emoticons in pages of up to ten, and sends the tapped
 * one as a chat message. The constructor builds the views and wires a pager adapter with no pages.
 * It then starts an asynchronous fetch tagged with this class. The fetch callback appends to the
 * shared treasures list, works out the page count and has the adapter inflate one grid per page.
 * Tapping the background plays an exit animation before dismissing, and dismissing cancels
 * requests tagged with this class. showPopup needs a live Activity context; otherwise it only
 * shows a tip.
 */
package com.ixvavel.sixninexiu.view.popuwindo

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.GridView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.AppGlobals
import n.f0.a.adapter.TreasureAdapter
import app.util.AppUtils
import app.util.ChatClientManager
import app.util.EmotionBean
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.httphelp.VoiceLiveHelper
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator
import java.util.Random
import org.json.JSONException

class LiveMoreVoicePhizPopup : PopupWindow {
    private var context: Context?
    private lateinit var fragment: Fragment
    private var loadingView: View? = null
    private var seatCount = 0
    private lateinit var adapter: TreasureChestPagerAdapter
    private var titleView: TextView? = null
    private var viewPager: ViewPager? = null
    private var pageIndicator: CirclePageIndicator? = null
    private var roomInfo: RoomInfo? = null
    private var noHeadphonesTitle: TextView? = null

    constructor(fragment: Fragment, micNum: Int, roomInfo: RoomInfo) {
        this.context = fragment.context
        this.fragment = fragment
        this.seatCount = micNum + 1
        this.roomInfo = roomInfo
        isOutsideTouchable = true
        isTouchable = true
        initView()
        // initView must run first, since it creates the adapter that populateTreasures later
        // fills.
        loadTreasures()
    }

    /**
     * Page count handed to the adapter before any data arrives; zero leaves the pager empty.
     */
    private var initialPageCount = 0

    private var pageIndex = 0
    private val treasures = ArrayList<FindCanGetTreasureInfo.TreasuresBean>()
    private var lastInfo: FindCanGetTreasureInfo? = null

    private fun loadTreasures() {
        loadingView?.visibility = View.VISIBLE
        // Tagging the request with this class lets dismiss cancel it by the same key.
        VoiceLiveHelper.instance.getTalkImages(LiveMoreVoicePhizPopup::class.java
        ) { info ->
            try {
                // Null or empty results leave the loading view showing. Any exception thrown while
                // building the pages is caught and ignored.
                if (info != null && info.data != null && info.data.size > 0) {
                    populateTreasures(info)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun initView() {
        contentView = View.inflate(context, R.layout.pw_live_lian_mai_phiz, null)
        setBackgroundDrawable(BitmapDrawable())
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // With a null content view the popup shows a toast and skips view lookup and pager setup.
        if (contentView == null) {
            ToastUtils3.showToast("表情面板初始化异常！")
            return
        }
        titleView = contentView?.findViewById<View>(R.id.tv_title_content) as TextView?
        viewPager = contentView?.findViewById<View>(R.id.view_pager) as ViewPager?
        pageIndicator =
            contentView?.findViewById<View>(R.id.mblive_room_gift_viewpager_indicator) as CirclePageIndicator?
        loadingView = contentView?.findViewById(R.id.loading_layout)
        loadingView?.visibility = View.GONE
        noHeadphonesTitle = contentView?.findViewById(R.id.tv_no_headphones_title)

        // The no-headphones hint is visible whenever isWiredHeadsetOn is false.
        val manager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (!manager.isWiredHeadsetOn) {
            noHeadphonesTitle?.visibility = View.VISIBLE
        } else {
            noHeadphonesTitle?.visibility = View.GONE
        }

        // Any tap on the content view that no child consumes starts the exit animation.
        contentView?.setOnClickListener { animateOut() }
        setupViewPager()
    }

    private fun setupViewPager() {

        // The adapter holds this same treasures list object, so items appended later are visible
        // to it.
        adapter = TreasureChestPagerAdapter(initialPageCount, treasures, this)
        viewPager?.adapter = adapter
        // Keeps up to two pages on each side of the current one attached.
        viewPager?.offscreenPageLimit = 2
        pageIndicator?.setViewPager(viewPager)

    }

    private fun populateTreasures(findTreasureInfo: FindCanGetTreasureInfo) {
        // Only code 200 adds items; other codes still reach notifyDataSetChanged.
        if (findTreasureInfo.code == 200) {
            for (treasure in findTreasureInfo.data) {
                // Every item is given item type 0 before display.
                treasure.itemType = 0
            }
            loadingView?.visibility = View.GONE
            lastInfo = findTreasureInfo
            // Items accumulate: each successful response is appended to whatever earlier calls
            // added.
            treasures.addAll(findTreasureInfo.data)
            if (treasures.size > 0) {
                // Page count is the ceiling of size / 10: 20 items give 2 pages, 23 give 3.
                if (treasures.size % 10 == 0) {
                    adapter.setTreasuresInt(treasures.size / 10, treasures)
                } else {
                    adapter.setTreasuresInt(treasures.size / 10 + 1, treasures)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun animateOut() {
        val bottomAnim = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_out)
        bottomAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Dismissal waits for the animation to end, so the exit animation can play first.
                dismissPopup()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        contentView?.startAnimation(bottomAnim)
    }

    override fun dismiss() {
        super.dismiss()
        // Requests tagged with this class are cancelled after the window closes.
        VoiceLiveHelper.instance.cancelByClass(LiveMoreVoicePhizPopup::class.java)
    }

    fun dismissPopup() {
        dismiss()
    }

    fun showPopup(view: View) {
        // Refuses to show without a content view, with a non-Activity context, or while the
        // Activity is finishing.
        if (contentView == null || context == null || context !is Activity || (context as Activity).isFinishing) {
            ToastUtils3.showTip("状态异常，请退出直播间重试！")
            return
        }
        AppUtils.setPopupLayoutInScreen(true, this)
        // The entry animation starts on the content view just before the window is shown.
        animateIn()
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }

    fun animateIn() {
        val bottomAnim = AnimationUtils.loadAnimation(context, R.anim.activity_games_bottom_in)
        bottomAnim.setAnimationListener(NoOpAnimationListener())
        contentView?.startAnimation(bottomAnim)
    }

    /**
     * 表情的pagerAdapter
     */
    class TreasureChestPagerAdapter : PagerAdapter {
        /**
         * Stays 1 when the no-argument constructor is used.
         */
        private var treasuresInt = 1 //这是表情页数
        private var lastClickTime: Long = 0
        /**
         * One inflated page view per pager position. instantiateItem and destroyItem attach and
         * detach these same views rather than creating new ones.
         */
        private val viewArray = ArrayList<View>()
        private lateinit var liveMoreVoicePhizPopup: LiveMoreVoicePhizPopup
        /**
         * Chat target with id 0 and the nickname that the click handler checks to choose the
         * public send path.
         */
        private var publicChatObject = UserBase(0, "所有人")
        private var phizItems: ArrayList<FindCanGetTreasureInfo.TreasuresBean>? = null

        constructor()

        constructor(
            treasuresInt: Int, items: ArrayList<FindCanGetTreasureInfo.TreasuresBean>,
            liveMoreVoicePhizPopup: LiveMoreVoicePhizPopup
        ) {
            this.treasuresInt = treasuresInt
            this.phizItems = items
            this.liveMoreVoicePhizPopup = liveMoreVoicePhizPopup
        }

        /**
         * 取出某一页的数据，每页最多10个
         */
        private fun refreshAdapter(
            treasureses: ArrayList<FindCanGetTreasureInfo.TreasuresBean>,
            pageIndex: Int
        ): List<FindCanGetTreasureInfo.TreasuresBean> {
            /**
             * 第一页
             */
            if (pageIndex == 0) {
                // Page 0 takes items 0 up to 10, or all of them if there are fewer.
                return if (treasureses.size >= 10) {
                    treasureses.subList(pageIndex, 10)
                } else {
                    treasureses.subList(pageIndex, treasureses.size)
                }
            } else {
                // Full pages end at (pageIndex + 1) * 10, and the last page runs to the end. With
                // 23 items, page 1 is 10..20 and page 2 is 20..23, both views into the passed
                // list.
                if (pageIndex < treasureses.size / 10) {
                    return treasureses.subList(pageIndex * 10, (pageIndex + 1) * 10)
                } else {
                    return treasureses.subList(pageIndex * 10, treasureses.size)
                }
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The page is only detached; it stays in viewArray for reuse.
            container.removeView(viewArray[position])
        }

        override fun getCount(): Int {
            return treasuresInt
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewArray[position])
            return viewArray[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == `object`
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
        }

        /**
         * 加载表情页面
         */
        fun setTreasuresInt(
            treasuresInt: Int,
            phizItems: ArrayList<FindCanGetTreasureInfo.TreasuresBean>
        ) {
            // One page is appended to viewArray for each i from 1 to treasuresInt, showing the
            // slice for page i - 1.
            this.treasuresInt = treasuresInt
            for (i in 1..treasuresInt) {
                val context = liveMoreVoicePhizPopup.context
                // The page layout is inflated with the application context, while the grid adapter
                // gets the popup's context.
                val view = View.inflate(
                    AppGlobals.appContext,
                    R.layout.pw_live_lian_mai_phiz_view,
                    null
                )
                val treasureGridView = view
                    .findViewById<View>(R.id.live_voice_grid_view) as GridView
                val list = refreshAdapter(phizItems, i - 1)
                val treasureAdapter = TreasureAdapter(list, context)
                treasureGridView.adapter = treasureAdapter
                viewArray.add(view)
                treasureGridView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        if (System.currentTimeMillis() - lastClickTime < 3000) {
                            ToastUtils3.showToast("别点那么快哦")
                            return@OnItemClickListener
                        }
                        val obj = parent.getItemAtPosition(position)
                        val item = obj as FindCanGetTreasureInfo.TreasuresBean
                        val emotionBean = EmotionBean()
                        emotionBean.emotionId = item.id
                        emotionBean.emotionType = item.type
                        // Type 1 gets a random result from 0 to 5, type 2 from 0 to 2, and any
                        // other type -1.
                        emotionBean.emotionResult = when (item.type) {
                            1 -> Random().nextInt(6)
                            2 -> Random().nextInt(3)
                            else -> -1
                        }

                        try {
                            // For the public target the emotion is sent through
                            // sendChatMessageFull with message type 3.
                            if ("所有人" == publicChatObject.nickname) {
                                ChatClientManager.getInstance().sendChatMessageFull(
                                    3,
                                    AppGlobals.currentUser,
                                    publicChatObject,
                                    -1, "", null, null, null, emotionBean, 0
                                )
                            } else {
                                ChatClientManager.getInstance().sendChatMessage(
                                    3,
                                    AppGlobals.currentUser,
                                    publicChatObject,
                                    publicChatObject.os, ""
                                )
                            }
                            (liveMoreVoicePhizPopup.fragment as? BaseLiveCommonFragment)?.onUserChatSent()
                            lastClickTime = System.currentTimeMillis()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
            }
        }

    }

    /**
     * Animation listener that ignores every callback; animateIn attaches it to the entry
     * animation.
     */
    class NoOpAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {}
        override fun onAnimationRepeat(animation: Animation) {}
    }


}
