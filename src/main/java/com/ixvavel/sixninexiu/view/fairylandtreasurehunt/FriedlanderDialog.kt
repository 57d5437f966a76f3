/*
 * Shows a bottom-aligned, undimmed dialog listing room users, fetched one page at a time. initView
 * connects the RecyclerView to the adapter and requests page 0. It also turns off pull-to-refresh
 * and auto load-more, so more pages load only when the user triggers load-more, which raises page
 * before each new request. The request callback passes the results and the current page to the
 * adapter. The adapter replaces its list on page 0 and appends on later pages, while a failed
 * request steps page back. show and dismiss act only while the host is an Activity that is not
 * finishing, and show and onDismiss keep DialogStateHolder.isShowing in step with whether the
 * dialog is up.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.FairyRoomUserBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.manager.ApiSingleton
import com.ixvavel.sixninexiu.common.util.manager.OnChargeApiListener
import com.ixvavel.sixninexiu.bean.BaseResult
import com.ixvavel.sixninexiu.fragment.DialogStateHolder
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.dialog.BaseDialog

class FriedlanderDialog(val mContext: Context):BaseDialog(mContext) {

    var mFairyRoomUserAdapter = FairyRoomUserAdapter(arrayListOf())
    /**
     * Zero-based page index sent with each request; the adapter also reads it to choose between
     * replacing and appending, so it must match the page the response belongs to.
     */
    var page = 0
    override fun getContentView() = R.layout.dialog_fairyland_audience

    override fun isBottom() = true

    override fun setBackgroundDimAlpha() = 0f


    override fun initView() {
        super.initView()
        (findViewById<RecyclerView>(R.id.recycler_fairy_room)).apply {
            layoutManager = LinearLayoutManager(context)
        }
        (findViewById<RecyclerView>(R.id.recycler_fairy_room)).apply {
            adapter = mFairyRoomUserAdapter
        }
        // The first request goes out while page is still 0, so its result replaces the adapter's
        // empty list.
        getRoomUserList()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableAutoLoadMore(false)
        // This listener is the only way past page 0; after two load-mores the request asks for
        // page 2.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener { page ++
            getRoomUserList()}

    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener { dismiss() }
    }

    private fun getRoomUserList() {
        ApiSingleton.instance().requestRoomUsers(object :
            OnChargeApiListener<BaseResult<List<FairyRoomUserBean>>>() {
            override fun onSuccess(result: BaseResult<List<FairyRoomUserBean>>?, errorNo: String?) {
                // A null result or null data leaves the list and the refresh state unchanged.
                // onFailure steps the page back and finishes the load-more state.
                result?.data?.let {
                    // Both finish calls are made because this one callback serves the first load
                    // and every load-more.
                    if (findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout) != null) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh(true)
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore(true) }
                    mFairyRoomUserAdapter.updateUsers(it,page)
                }
            }

            override fun onFailure(error: String?, errorNo: Int) {
                // Stepping back makes the next load-more ask for the failed page again; the guard
                // keeps page from going below 0.
                if (page > 0) page--
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore(false)
            }
        }, page)
    }


    class FairyRoomUserAdapter(val fairyRoomUsers: MutableList<FairyRoomUserBean>
    ) : BaseQuickAdapter<FairyRoomUserBean, ViewHolder>(R.layout.layout_item_fairyland_viewer, fairyRoomUsers) {
        override fun convert(holder: ViewHolder?, item: FairyRoomUserBean?) {
            holder?.nameView?.text = item?.nickname
            item?.headimage?.let { ImageLoader.loadImage(mContext, it, holder?.headView) }
        }

        fun updateUsers(list: List<FairyRoomUserBean>, page: Int) {
            // Example: page 0 swaps in the new list, while page 3 adds its users after those
            // already shown.
            if (page==0)//首页，刷新
                setNewData(list)
            else //加载
                addData(list)
        }
    }

    override fun show() {
        // If the context is not an Activity, or the Activity is finishing, both the show and the
        // flag update are skipped.
        if (mContext is Activity && !mContext.isFinishing) {
            super.show()
            DialogStateHolder.isShowing = true
        }
    }
    override fun dismiss() {
        if (mContext is Activity && !mContext.isFinishing) {
            super.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The flag is cleared in this callback, not in dismiss, which forwards only while the host
        // Activity is not finishing.
        DialogStateHolder.isShowing = false
    }

    class ViewHolder(view: View):BaseViewHolder(view){
        val headView: ImageView = view.findViewById(R.id.ivHead)
        val nameView: TextView = view.findViewById(R.id.tvName)
    }
}
