/*
 * Shows the user's PK records as a paged list inside a bottom sheet. initViews binds the views,
 * attaches the adapter and builds the spinner animator. initDatas shows the loading layout and
 * requests page 0. Pull-to-refresh and load-more both call getRecordList, and all of them share
 * the page counter. Each record row holds a two-column grid of the players in that PK.
 */
package com.ixvavel.sixninexiu.common.pk.newpk

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtil3
import app.util.GlideImageLoader
import app.util.StateViewHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as OnRefreshViewListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.PkUid
import com.ixvavel.sixninexiu.bean.RecordData
import com.ixvavel.sixninexiu.common.httphelp.NewPkHttpManager
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout
import com.ixvavel.sixninexiu.view.WrapContentGridLayoutManager
import com.ixvavel.sixninexiu.view.WrapContentLinearLayoutManager
import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetFragmentDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.truncateWithDots

/**
 * PK记录
 */
class PkRecordFragment: BaseBottomSheetFragmentDialog(),View.OnClickListener, OnRefreshViewListener {

    companion object {
        fun newInstance(): PkRecordFragment{
            val firstAnchorDialog = PkRecordFragment()
            return firstAnchorDialog
        }
    }

    var ivBack: ImageView? = null
    var tvTitle: TextView? = null
    var emptyTv: TextView? = null
    var loadingLayout: FrameLayout? = null
    var loadingIv: ImageView?= null
    var mRefreshLayout: SmartRefreshLayout? = null
    var resultList: RecyclerView?= null


    /**
     * Created on first use in initViews, so the same adapter instance keeps the rows across
     * refreshes.
     */
    val mAdapter by lazy { RecordListAdapter() }

    /**
     * Index of the next page to request: 0 on refresh, and it goes up by one after each response.
     */
    private var page = 0

    override fun getContentView(): Int {
        return R.layout.layout_pk_record
    }

    override fun isDraggable(): Boolean {
        return false
    }

    /**
     * 列表数据
     */
    private fun getRecordList(isRefresh: Boolean){
        // A refresh restarts from page 0, while load-more asks for the current value of page.
        if (isRefresh)page = 0
        NewPkHttpManager.getInstance().getPkRecord(PkRecordFragment::class.java, page){
            // Stops the refresh or load-more indicator and the loading spinner whatever the
            // response is, so a failed or empty reply never leaves them spinning.
            StateViewHelper.finishRefreshOrLoad(mRefreshLayout,false)
            rotation?.cancel()
            loadingLayout?.setVisibleOrHidden(false)
            // Goes up after every response, even a null one: after the first refresh page is 1, so
            // the next load-more asks for page 1.
            page++
            if (isRefresh){
                // A null or empty refresh only shows the empty text. It does not clear the rows
                // the adapter already shows.
                if (!it.isNullOrEmpty()){
                    emptyTv?.setVisibleOrHidden(false)
                    mAdapter.setNewData(it)
                }else{
                    emptyTv?.setVisibleOrHidden(true)
                }
            }else{
                // An empty load-more page undoes the increment, so the next load-more asks for the
                // same page again. For example, if page 3 comes back empty, page stays at 3. A
                // null reply does not undo it.
                if (it?.isEmpty() == true) page--
                if (it != null) mAdapter.addData(it)
            }
        }
    }

    private var rotation: ObjectAnimator? = null
    /**
     * Builds the spinner animator without starting it: one full turn every 500 ms, repeated until
     * rotation is cancelled in getRecordList.
     */
    private fun rota(v: View?): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(v, "rotation", 0f, 359f)
        animator.repeatCount = ObjectAnimator.INFINITE//设置动画重复次数
        animator.interpolator = LinearInterpolator() //设置匀速旋转
        animator.duration = 500//动画时间
        return animator
    }

    override fun initDatas() {
        super.initDatas()
        // Shows the loading layout and hides the empty text before the first request. The spinner
        // only turns if initViews has already set rotation.
        loadingLayout?.setVisibleOrHidden(true)
        emptyTv?.setVisibleOrHidden(false)
        rotation?.start()
        getRecordList(true)
    }

    override fun initEvents() {
        super.initEvents()
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
        ivBack?.setOnClickListener(this)
    }

    override fun initViews(view: View?) {
        ivBack = view?.findViewById(R.id.ivBack)
        tvTitle = view?.findViewById(R.id.tvTitle)
        emptyTv = view?.findViewById(R.id.emptyTv)
        loadingLayout = view?.findViewById(R.id.loadingLayout)
        loadingIv = view?.findViewById(R.id.loadingIv)
        mRefreshLayout = view?.findViewById(R.id.mRefreshLayout)
        resultList = view?.findViewById(R.id.resultList)

        tvTitle?.text = "PK记录"
        resultList?.layoutManager = WrapContentLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        resultList?.adapter = mAdapter
        // rotation is null until this line, so the start and cancel calls on it are null-safe.
        rotation = rota(loadingIv)
    }

    override fun setDialogHeight(): Float {
        return 0.725f
    }

    override fun setKeyBoard(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivBack -> {
                // Repeat clicks that come too close together are ignored, so the sheet is not
                // dismissed twice.
                if (DensityUtil3.isFastDoubleClick()){
                    return
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getRecordList(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getRecordList(true)
    }

    /**
     * Binds one PK record per row. Each bind gives the nested RecyclerView a new two-column grid
     * layout and a new adapter filled with item.pkuid.
     */
    class RecordListAdapter: BaseQuickAdapter<RecordData, BaseViewHolder>(R.layout.item_pk_record){
        override fun convert(helper: BaseViewHolder?, item: RecordData?) {
            if (helper != null && item != null) {
                val recordData = helper.getView<RecyclerView>(R.id.recordData)
                recordData.layoutManager = WrapContentGridLayoutManager(mContext,2)
                val mGridAdapter = RecordGridAdapter()
                recordData.adapter = mGridAdapter
                mGridAdapter.setNewData(item.pkuid)

                // Only a pkresult of "1" shows the win text. Any other value, including null,
                // shows the loss text.
                helper.setText(R.id.pkStatus, if (TextUtils.equals(item.pkresult,"1"))"胜利" else "失败")
                    .setText(R.id.pkTime,"PK时间："+item.pktime)
            }
        }
    }

    class RecordGridAdapter: BaseQuickAdapter<PkUid, BaseViewHolder>(R.layout.item_pk_record_grid){
        override fun convert(helper: BaseViewHolder?, item: PkUid?) {
            // helper and item may be null here. The calls use safe calls and skip binding rather
            // than throw.
            GlideImageLoader.loadCircleImg(mContext,item?.headimage,helper?.getView(R.id.headImage))
            // The nickname is shortened with truncateWithDots(6). The friend badge is visible only
            // when is_friend equals 1.
            helper?.setText(R.id.nickName, item?.nickname.truncateWithDots(6))
                ?.setText(R.id.roomIdTv,"房间号："+item?.rid)
                ?.setVisible(R.id.isFriend,item != null && item.is_friend == 1)
        }
    }
}
