/*
 * A bottom-sheet dialog that searches anchors by text and lists the results. Typing queues a
 * delayed search through mHandler, the Enter key runs one at once through SearchKeyListener, and
 * the adapter callback either closes the dialog or repeats the search. searchAnchor shows the
 * loading spinner, calls NewPkHttpManager with the fragment class as the request tag, then fills
 * the adapter or shows the empty view. That same tag lets clearing the field and onDismiss cancel
 * requests still in flight. A receiver registered in initViews and unregistered in onDismiss
 * closes the dialog when the invite-friend action arrives.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventManager as AppBroadcastHelper
import app.event.EventBroadcaster.BroadcastListener
import app.util.DensityUtil
import app.util.StateViewHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import app.util.KeyboardUtil
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.pk.newpk.adapter.PKSearchAnchorAdapter
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetFragmentDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden as visibleOrHidden

class SearchAnchorFragment : BaseBottomSheetFragmentDialog(), View.OnClickListener, TextWatcher, OnRefreshViewListener, BroadcastListener {

    /**
     * Only the invite-friend action, the one added to the filter in initViews, has an effect; any
     * other action is ignored.
     */
    override fun onReceive(act: String?, code: Int, pars: Bundle?) {
        when (act) {
            "action_notify_invite_friend" -> {
                dismissAllowingStateLoss()
            }
        }
    }

    private var receiver: BroadcastReceiver? = null

    companion object {
        /**
         * Both values go into the fragment arguments, and the lazy isFromBlack and type properties
         * read them back from there.
         */
        fun newInstance(isFromBlack: Boolean, type: Int): SearchAnchorFragment {
            val fragment = SearchAnchorFragment()
            val data = Bundle()
            data.putInt("type", type)
            data.putBoolean("isFromBlack", isFromBlack)
            fragment.arguments = data
            return fragment
        }
    }

    val isFromBlack by lazy { arguments?.getBoolean("isFromBlack") }
    /**
     * This is -1 when the key is missing and null when there are no arguments. searchAnchor
     * force-unwraps it, so the fragment has to be created with arguments, as newInstance does.
     */
    val type by lazy { arguments?.getInt("type", -1) }

    /**
     * repeatCount -1 is ObjectAnimator.INFINITE, so the spinner turns at a steady speed, one turn
     * every 500 ms, until it is cancelled.
     */
    private fun rota(v: View?): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 359f)
        animator.repeatCount = -1
        animator.interpolator = LinearInterpolator()
        animator.duration = 500
        return animator
    }

    /**
     * The adapter is built on first use, after the arguments are set. In black mode its callback
     * closes the dialog; otherwise it searches again with the field's current text to reload the
     * list.
     */
    val mAdapter by lazy {
        PKSearchAnchorAdapter(SearchAnchorFragment::class.java, isFromBlack ?: false, type) {
            if (isFromBlack == true) {
                dismissAllowingStateLoss()
            } else {
                searchAnchor(searchEdit?.text.toString())
            }
        }
    }

    var resultList: RecyclerView? = null
    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var searchEdit: EditText? = null
    var searchBtn: TextView? = null
    var loadingLayout: FrameLayout? = null
    var emptyLayout: LinearLayout? = null
    var mRefreshLayout: SmartRefreshLayout? = null
    var loadingIv: ImageView? = null


    override fun getContentView(): Int
        = R.layout.layout_pk_search_anchor


    /**
     * Only message 0 is handled. Its obj holds the query string that afterTextChanged queued.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> searchAnchor(msg.obj as String)
            }
        }
    }

    private var rotation: ObjectAnimator? = null

    /**
     * When the result is null or empty, the list is cleared and the empty view is shown, but
     * loadingLayout stays visible. When there are results, both overlays are hidden. The spinner
     * is stopped in both cases.
     */
    fun searchAnchor(text: String) {
        loadingLayout?.visibleOrHidden(true)
        emptyLayout?.visibleOrHidden(false)
        loadingIv?.visibleOrHidden(true)
        rotation?.start()
        NewPkHttpManager.getInstance().searchAnchor(SearchAnchorFragment::class.java, text, type!!) {
            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false)
            rotation?.cancel()
            loadingIv?.visibleOrHidden(false)
            if (it == null || it.isEmpty()) {
                mAdapter.setNewData(null)
                emptyLayout?.visibleOrHidden(true)
            } else {
                emptyLayout?.visibleOrHidden(false)
                loadingLayout?.visibleOrHidden(false)
                mAdapter.setNewData(it)
            }
        }
    }

    /**
     * Dropping queued message 0 keeps a pending delayed search from calling searchAnchor after the
     * view has been torn down.
     */
    override fun onDestroyView() {
        mHandler.removeCallbacksAndMessages(null)
        rotation?.cancel()
        super.onDestroyView()
    }

    /**
     * Cancels requests under the class tag and unregisters the receiver that initViews created.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        NewPkHttpManager.getInstance().cancelRequests(SearchAnchorFragment::class.java)
        AppBroadcastHelper.getInstance().broadcaster.unregisterReceiver(receiver)
    }

    /**
     * Both buttons do the same thing: a quick second tap is ignored, and otherwise the keyboard is
     * hidden and the dialog closes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchBtn -> {
                if (DensityUtil.isFastDoubleClick()) {
                    return
                }
                KeyboardUtil.hideKeyboard(searchEdit)
                dismissAllowingStateLoss()
            }
            R.id.ivBack -> {
                if (DensityUtil.isFastDoubleClick()) {
                    return
                }
                KeyboardUtil.hideKeyboard(searchEdit)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun setKeyBoard(): Boolean {
        return false
    }

    /**
     * searchEdit!! throws if initViews did not find the field, so the views must already be bound
     * when this runs.
     */
    override fun initEvents() {
        super.initEvents()
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        searchEdit?.addTextChangedListener(this)
        searchEdit?.setOnKeyListener(SearchKeyListener(searchEdit!!, this))
        searchBtn?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    /**
     * Each non-empty edit removes the pending message 0 and queues a new one 200 ms later. Typing
     * "a", "ab", "abc" within 200 ms therefore sends a single search for "abc". A null editable
     * does nothing.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            if (editable.isNotEmpty()) {
                mHandler.removeMessages(0)
                val msg = Message()
                msg.what = 0
                msg.obj = editable.toString()
                mHandler.sendMessageDelayed(msg, 200)
            } else {
                // Clearing the field cancels pending and in-flight searches and empties the list.
                mHandler.removeMessages(0)
                NewPkHttpManager.getInstance().cancelRequests(SearchAnchorFragment::class.java)
                mAdapter.setNewData(null)
            }
        }
    }

    override fun setDialogHeight(): Float = 0.725f

    /**
     * The receiver is created and registered before the views are looked up, and onDismiss
     * unregisters it.
     */
    override fun initViews(view: View?) {
        //注册广播
        receiver = AppBroadcastHelper.getInstance().broadcaster.createReceiver(this)
        val filter = IntentFilter()
        filter.addAction("action_notify_invite_friend")
        AppBroadcastHelper.getInstance().broadcaster.registerReceiver(receiver, filter)
        ivBack = view?.findViewById(R.id.ivBack)
        tvTitle = view?.findViewById(R.id.tvTitle)
        searchEdit = view?.findViewById(R.id.searchEdit)
        searchBtn = view?.findViewById(R.id.searchBtn)
        loadingLayout = view?.findViewById(R.id.loadingLayout)
        emptyLayout = view?.findViewById(R.id.emptyLayout)
        loadingIv = view?.findViewById(R.id.loadingIv)
        mRefreshLayout = view?.findViewById(R.id.mRefreshLayout)
        // Both pull gestures are disabled on the refresh layout, even though initEvents still sets
        // this fragment as its listener.
        mRefreshLayout?.setEnableRefresh(false)
        mRefreshLayout?.setEnableLoadMore(false)
        resultList = view?.findViewById(R.id.resultList)
        tvTitle?.text = "主播搜索"
        resultList?.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        resultList?.adapter = mAdapter

        // The animator is created once the spinner view exists. searchAnchor and onDestroyView
        // only start or cancel this single instance.
        rotation = rota(loadingIv)
        // 打开键盘
        searchEdit?.postDelayed({ DensityUtil.showSoftInput(searchEdit) }, 150)
    }

    /**
     * Repeats the search with whatever text the field holds now.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        searchAnchor(searchEdit?.text.toString())
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }
}
