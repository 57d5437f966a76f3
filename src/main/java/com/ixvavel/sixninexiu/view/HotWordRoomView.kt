/*
 * A horizontal strip of hot-word chips for a live room, backed by a HotWordAdapter whose list
 * comes from previously saved data or, if there is none, from a server request for the room.
 * initOnce must run first: it builds the adapter, wires the RecyclerView and the click callback,
 * then loads the list. upDateHotChatWord replaces the list from outside and holds back
 * notifyDataSetChanged through pendingRefresh while the view is not shown; attaching and
 * visibility changes deliver it later. Detaching marks the view detached and clears the saved
 * data, and stopped keeps setViewShowState from changing visibility.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.HotWordAdapter
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.bean.HotWordListBean
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment
import app.banner.AppSettings as ConfigSpHelper
import app.util.AppNavigator
import app.util.LogUtil
import app.util.ToastUtils2
import kotlinx.android.synthetic.main.view_hot_word_room.view.*

class HotWordRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Assigned only in initOnce; getHotWordList is called only after that, and the other members
    // check isInitialized before touching it.
    lateinit var hotWordAdapter: HotWordAdapter
    // True when the list changed while the view was not shown, so an adapter notify is still owed;
    // cleared once it is delivered.
    private var pendingRefresh: Boolean = false
    var onClickSenHotWord: ((
        adapter: HotWordAdapter,
        hotWord: HotWord,
    ) -> Unit)? = null
    private var stopped: Boolean = false
    private var detached: Boolean = false
    private var roomId: String? = null

    private var roomType: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hot_word_room, this)
        this.roomType = TYPE_SECONDARY
    }


    // Does nothing unless a notify is owed, the view is shown and the adapter exists; runs on
    // attach and on every visibility change.
    private fun refreshHotWordsIfVisible() {
        if (pendingRefresh && isShown && ::hotWordAdapter.isInitialized) {
            hotWordAdapter.notifyDataSetChanged()
            pendingRefresh = false
        }
    }


    private fun getHotWordList() {
        val bean: HotWordListBean? = AppNavigator.loadHotWords()
        // A saved bean with a non-empty list wins and no request is made; a saved but empty list
        // falls through to the network.
        if (bean?.data != null && bean.data!!.isNotEmpty()) {
            LogUtil.logDebugTagged(LOG_TAG, "热词 --> 缓存数据")
            hotWordAdapter.hotwordList.clear()
            hotWordAdapter.hotwordList.addAll(bean.data!!)
            hotWordAdapter.notifyDataSetChanged()
            this.setViewShowState(true)
        } else {
            // With no room id there is nothing to request, so the list and visibility stay as they
            // were.
            if (TextUtils.isEmpty(roomId)) {
                return
            }
            val httpHelper: HttpHelper = HttpHelper.Companion.getInstance()
            httpHelper.getChatWordList(MBLiveChatFragment::class.java,roomId, onSuccess = { serverData: HotWordListBean?, msg: String? ->

                if (serverData != null && serverData.code == 200 && serverData.data != null) {
                    LogUtil.logDebugTagged(LOG_TAG, "热词 --> 接口数据")
                    this@HotWordRoomView.hotWordAdapter.hotwordList.clear()
                    val listData: List<HotWord>? = serverData.data
                    if (listData != null && listData.isNotEmpty()) {
                        this@HotWordRoomView.hotWordAdapter.hotwordList.addAll(serverData.data!!)
                    }
                    this@HotWordRoomView.hotWordAdapter.notifyDataSetChanged()
                    this@HotWordRoomView.setViewShowState(true)
                    // Unless detached, stores the reply, so the next view reads it from the cache
                    // until a detach clears it.
                    if (!detached) saveHotWords(false, serverData)
                } else {
                    // Any other reply hides the view unless stopped; the error callback below only
                    // shows a toast and leaves list and visibility alone.
                    this@HotWordRoomView.setViewShowState(false)
                }
                return@getChatWordList
            }, { _: Int, msg: String? ->
                ToastUtils2.showLong(msg)
                return@getChatWordList
            })
        }
    }

    fun initOnce(type: Int, rid: String?) {
        this.roomType = type
        this.roomId = rid
        // Each call builds a fresh empty adapter, so any earlier list is dropped; the type goes to
        // the adapter as well.
        hotWordAdapter = HotWordAdapter(context, type, ArrayList<HotWord>())
        rv_hot_word.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_hot_word.adapter = hotWordAdapter
        // The position argument is dropped; listeners receive the adapter and the tapped word.
        hotWordAdapter.onHotWordClick = { position, hotWord ->
            onClickSenHotWord?.invoke(hotWordAdapter, hotWord)
        }
        getHotWordList()
    }

    fun isStopped() = stopped
    // Returns a copy, so later clears of the adapter list do not change it; null before initOnce.
    fun snapshotHotWords(): List<HotWord>? {
        return if (::hotWordAdapter.isInitialized) hotWordAdapter.hotwordList.toList() else null
    }
    fun upDateHotChatWord(list: List<HotWord>) {
        LogUtil.logDebugTagged(
            LOG_TAG,
            "stage=update_view type=$roomType rid=$roomId count=${list.size} " +
                "initialized=${::hotWordAdapter.isInitialized} stopped=$stopped shown=$isShown"
        )
        // Updates arriving before initOnce are dropped, not queued.
        if (!::hotWordAdapter.isInitialized) return
        hotWordAdapter.hotwordList.clear()
        hotWordAdapter.hotwordList.addAll(list)
        // Example: called while hidden, the list is replaced but the notify waits with
        // pendingRefresh true until a later attach or visibility change finds the view shown.
        if (isShown) {
            hotWordAdapter.notifyDataSetChanged()
            pendingRefresh = false
        } else {
            pendingRefresh = true
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        refreshHotWordsIfVisible()
    }

    override fun onDetachedFromWindow() {
        LogUtil.logDebugTagged(LOG_TAG, "onDetachedFromWindow")
        super.onDetachedFromWindow()
        // Set before clearing, so a request that answers after detach does not save its reply
        // again.
        detached = true
        saveHotWords(true)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        refreshHotWordsIfVisible()
    }

    fun setStop(stop: Boolean) {
        stopped = stop
    }

    fun setViewShowState(show: Boolean) {
        // While stopped, visibility is frozen for both the success and failure paths.
        if (stopped) return
        setVisibleOrHidden(this, show)
    }

    companion object {
        const val LOG_TAG = "HotWord"

        const val TYPE_PRIMARY = 1
        const val TYPE_SECONDARY = 2

        /**
         * With isClear true it writes null and ignores data; with isClear false and null data
         * nothing is written. A serialization error is logged and swallowed, leaving the
         * previously stored value.
         */
        fun saveHotWords(isClear: Boolean = false, data: HotWordListBean? = null) {
            LogUtil.logDebugTagged(LOG_TAG, "是否清除房间数据 : $isClear")
            if (isClear) {
                ConfigSpHelper.getInstance().setHotWordData(null)
                return
            }
            if (data != null) {
                val gson = GsonBuilder().create()
                try {
                    val json = gson.toJson(data)
                    ConfigSpHelper.getInstance().setHotWordData(json)
                } catch (e: Exception) {
                    LogUtil.logDebugTagged(LOG_TAG, "用户热词数据解析失败")
                }

            }
        }

    }
}
