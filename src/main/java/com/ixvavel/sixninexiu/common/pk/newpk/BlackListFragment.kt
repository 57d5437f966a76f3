/*
 * Shows a bottom-sheet dialog that lists the anchors on the PK blacklist, fetched through
 * NewPkHttpManager and rendered by a PKSearchAnchorAdapter. initViews binds the views, registers a
 * broadcast receiver and starts the first fetch. Each fetch runs a spinning loading indicator
 * until the callback swaps in the adapter data or an empty view. A broadcast of the refresh action
 * reloads the list, and onDismiss unregisters that receiver and cancels requests tagged with this
 * class. The search and rule entries open child dialogs, and the search dialog receives the same
 * type argument.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.common.pk.newpk.adapter.PKSearchAnchorAdapter
import com.ixvavel.sixninexiu.common.pk.newpk.dialog.BlackRuleDialog
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetFragmentDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden

import app.event.EventManager
import app.event.EventBroadcaster.BroadcastListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import app.util.CommonUtils
import app.util.StateViewHelper

class BlackListFragment : BaseBottomSheetFragmentDialog(), View.OnClickListener,
    OnRefreshViewListener, BroadcastListener {

    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var rightIcon: ImageView? = null
    var searchEdit: TextView? = null
    var emptyLayout: LinearLayout? = null
    var loadingLayout: FrameLayout? = null
    var loadingIv: ImageView? = null
    /**
     * Infinite spin animation for loadingIv, built once in initViews and started on each fetch.
     */
    private var rotation: ObjectAnimator? = null

    var mRefreshLayout: SmartRefreshLayout? = null
    var resultList: RecyclerView? = null

    override fun getContentView(): Int {
        return R.layout.layout_pk_black_list
    }

    override fun initViews(view: View?) {
        // The receiver is registered here and kept in a field so that onDismiss can unregister the
        // same instance.
        EventManager.getInstance().broadcaster.apply {
            receiver = createReceiver(this@BlackListFragment)
            IntentFilter().run {
                addAction("action_notify_refresh_black_list")
                EventManager.getInstance().broadcaster.registerReceiver(receiver, this)
            }
        }
        ivBack = view?.findViewById(R.id.ivBack)
        tvTitle = view?.findViewById(com.zalvotia.oaid.R.id.tvTitle)
        rightIcon = view?.findViewById(R.id.rightIcon)
        searchEdit = view?.findViewById(R.id.search_edit)
        emptyLayout = view?.findViewById(R.id.emptyLayout)
        loadingLayout = view?.findViewById(R.id.loadingLayout)
        loadingIv = view?.findViewById(R.id.loading_iv)
        mRefreshLayout = view?.findViewById(R.id.refreshLayout)
        // Pull-to-refresh and load-more are both disabled, so reloads come only from initViews and
        // the refresh broadcast.
        mRefreshLayout?.run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
        }
        resultList = view?.findViewById(R.id.resultList)

        tvTitle?.text = "黑名单"
        rightIcon?.setVisibleOrHidden(true)

        resultList?.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Reading mAdapter here is what first creates it, and that in turn reads type from the
        // arguments.
        resultList?.adapter = mAdapter
        rotation = rota(loadingIv)

        getBlackList()
    }

    /**
     * Shows the loading overlay and spinner and hides the empty view before the request. The
     * callback stops the spinner, then either clears the adapter and shows the empty view, or
     * hides both overlays and shows the returned list.
     */
    private fun getBlackList() {
        loadingLayout?.setVisibleOrHidden(true)
        loadingIv?.setVisibleOrHidden(true)
        emptyLayout?.setVisibleOrHidden(false)
        rotation?.start()

        // javaClass is the request tag, so cancelByClass(javaClass) in onDismiss can drop a
        // request that is still pending.
        NewPkHttpManager.getInstance().getPkBlackList(javaClass) {
            StateViewHelper.finishRefreshOrLoad(mRefreshLayout, false)
            rotation?.cancel()
            loadingIv?.setVisibleOrHidden(false)

            // A null result and an empty list are handled the same way. In this branch
            // loadingLayout is not hidden, only the spinner inside it.
            if (null == it || it.isEmpty()) {
                mAdapter.setNewData(null)
                emptyLayout?.setVisibleOrHidden(true)
            } else {
                emptyLayout?.setVisibleOrHidden(false)
                loadingLayout?.setVisibleOrHidden(false)
                mAdapter.setNewData(it)
            }
        }
    }

    /**
     * Builds an animator that turns the view from 0 to 359 degrees every 500 ms at constant speed.
     * A repeatCount of -1 repeats it without end, so it must be cancelled explicitly.
     */
    private fun rota(v: View?): ObjectAnimator {
        return ObjectAnimator.ofFloat(v, "rotation", 0f, 359f).apply {
            repeatCount = -1
            interpolator = LinearInterpolator()
            duration = 500
        }
    }

    override fun initEvents() {
        super.initEvents()
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        searchEdit?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        rightIcon?.setOnClickListener(this)
    }

    override fun setDialogHeight(): Float {
        return 0.725f
    }

    override fun isDraggable() = false

    override fun setKeyBoard(): Boolean {
        return false
    }

    /**
     * Cancels the endless animator before the view is torn down, so it stops driving loadingIv.
     */
    override fun onDestroyView() {
        rotation?.cancel()
        super.onDestroyView()
    }

    /**
     * Each branch returns early on a fast double click, so a quick second tap opens nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                if (CommonUtils.isFastDoubleClick()) return
                dismissAllowingStateLoss()
            }
            R.id.rightIcon -> {
                if (CommonUtils.isFastDoubleClick()) return
                context?.let {
                    BlackRuleDialog(it, "规则", getString(R.string.new_pk_black_dialog_rule)).show()
                }
            }
            R.id.search_edit -> {
                if (CommonUtils.isFastDoubleClick()) return
                SearchAnchorFragment.newInstance(true, type!!)
                    .show(childFragmentManager, SearchAnchorFragment::class.java.simpleName)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getBlackList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Cancelling by class tag means a late callback cannot update views after the dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        NewPkHttpManager.getInstance().cancelByClass(javaClass)
        EventManager.getInstance().broadcaster.unregisterReceiver(receiver)
    }

    private var receiver: BroadcastReceiver? = null
    /**
     * Any component that broadcasts this action makes an open list reload itself.
     */
    override fun onReceive(action: String?, code: Int, extras: Bundle?) {
        if ("action_notify_refresh_black_list" == action) {
            getBlackList()
        }
    }

    /**
     * Comes from the argument set in newInstance. If no argument was set, it is -1, or null when
     * there is no arguments bundle at all.
     */
    val type: Int? by lazy { arguments?.getInt("type", -1) }
    val mAdapter: PKSearchAnchorAdapter by lazy { PKSearchAnchorAdapter(this@BlackListFragment::class.java, true, type) }

    companion object {
        /**
         * The only place that puts type into the arguments, so create the dialog through this
         * method.
         */
        fun newInstance(type: Int): BlackListFragment {
            return BlackListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }
}
