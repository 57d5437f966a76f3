/*
 * Shows the store's VIP tab: a looping banner of VIP tiers fetched through StoreApi, an
 * owned-privilege label and icon grid for the selected tier, and a buy button that opens a
 * purchase dialog for that tier. onViewCreated builds the views and adapters first, then loads
 * data, then wires the button. The banner sits at a large multiple of the list size, and
 * onPageSelected reduces the page modulo the size into currentPosition, which the label, grid and
 * buy button read. A guide animation, remembered in preferences, nudges the banner one page
 * forward and back.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.banner.AppPreferences as AppCnfSpHelper
import app.topic.api.StoreApi
import app.util.DensityUtil3 as ScreenUtils
import app.util.ToastUtils3
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.store.StoreVipAdapter
import com.ixvavel.sixninexiu.adapter.store.VipPrivilegeAdapter
import com.ixvavel.sixninexiu.bean.VipPrivilege
import com.ixvavel.sixninexiu.bean.VipPrivilegeIcon
import com.ixvavel.sixninexiu.view.banner.pager2banner.transformer.ScaleInTransformer
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import kotlinx.android.synthetic.main.fragment_store_vip.*

class StoreVipFragment : BaseFragment() {
    // Index into vipInfoList of the selected tier. It is reset to 0 on each load and otherwise set
    // from the page position modulo the list size.
    private var currentPosition = 0
    // Kept so that a configuration change can dismiss the dialog and drop its callbacks.
    private var buyDialog: StoreBuyDialog? = null
    // Filled in place after each load. The guide tasks read its size to compute their target
    // pages.
    var vipInfoList: MutableList<VipPrivilege> = ArrayList() // 当前列表内容
    private val privileges: MutableList<VipPrivilegeIcon> = ArrayList() // 特权信息
    private var vipAdapter: StoreVipAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    private var privilegeAdapter: VipPrivilegeAdapter? = null

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): StoreVipFragment {
            val list = Bundle()
            val instance = StoreVipFragment()
            instance.arguments = list
            return instance
        }

        /** The name the store's pager uses, as for its other tabs. */
        fun createInstance(): StoreVipFragment = newInstance()
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_vip, null)
    }

    // Re-applies the span count and top margin for the new screen shape. Then it dismisses any buy
    // dialog that is showing and clears its three callbacks and this reference.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLayoutType()
        // 当横竖屏切换时，销毁这个 dialog 对象
        if (buyDialog?.isShowing == true) {
            buyDialog?.dismiss()
            buyDialog?.onClickCallback = null
            buyDialog?.onContentClickCallback = null
            buyDialog?.onContentTypeClickCallback = null
            buyDialog = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // initView must run first because it creates the adapters and the pager callback that
    // initData's result handler notifies.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    private fun initEvent() {
        // 购买按钮
        vip_buy_tv.setOnClickListener {
            // 打开购买 Dialog
            context?.run {
                // Guards the index: with 3 tiers, currentPosition may be 0 to 2; with an empty
                // list no dialog opens.
                if (vipInfoList.size >= currentPosition + 1) {
                    buyDialog =
                        StoreBuyDialog.createVipDialog(this, vipInfoList[currentPosition]).apply {
                            show()
                        }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // On success the list is replaced in place and the banner jumps without animation to size
        // * 1000. That page is a multiple of the size, so it shows tier 0 with many pages on
        // either side; for example, 3 tiers give page 3000.
        StoreApi.getVipList({ list ->
            currentPosition = 0
            vipInfoList.clear()
            vipInfoList.addAll(list)
            vipAdapter?.notifyDataSetChanged()
            banner_store_vip?.setCurrentItem(vipInfoList.size * 1000, false)
            // Runs after the jump because the guide tasks scroll relative to page size * 1000.
            doGuideAnim()
            // Reads index 0 of the new list, so an empty list stops here.
            if (list.isEmpty()) return@getVipList
            // The label shows show_num over the icon count, for example 拥有特权5/8. The count prints
            // as null when icon_list is null.
            have_privilege?.text = "拥有特权${list[currentPosition].show_num}/${list[currentPosition].icon_list?.size}"

            list[currentPosition].icon_list?.let { _icons ->
                privileges.clear()
                privileges.addAll(_icons)
                privilegeAdapter?.run {
                    setShowNum(list[currentPosition].show_num ?: 0)
                }
                privilegeAdapter?.notifyDataSetChanged()
            }
        }, { code, message ->
            // 出错提示
            ToastUtils3.showToast(message)
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        context?.let {
            vipAdapter = StoreVipAdapter(it, vipInfoList)
            setRecyclerviewPadding()
            val compositePageTransformer = CompositePageTransformer()
            compositePageTransformer.addTransformer(ScaleInTransformer(0.743f))
            banner_store_vip?.setPageTransformer(compositePageTransformer)
            banner_store_vip?.setAdapter(vipAdapter)
            banner_store_vip?.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Maps the page to a tier (page 3001 with 3 tiers gives 1), then rebuilds the
                // label and icon grid for it. privileges is cleared before the null check, so a
                // tier without icon_list leaves the grid empty.
                override fun onPageSelected(position: Int) {
                    // 下列内容主要是界面控件，做一下空保护
                    if (have_privilege == null) return
                    privileges.clear()
                    currentPosition = position % vipInfoList.size
                    have_privilege.text =
                        "拥有特权${vipInfoList[currentPosition].show_num}/${vipInfoList[currentPosition].icon_list?.size}"
                    vipInfoList[currentPosition].icon_list?.let { _icons ->
                        privileges.addAll(_icons)
                    }
                    privilegeAdapter?.run {
                        setShowNum(vipInfoList[currentPosition].show_num ?: 0)
                    }
                    privilegeAdapter?.notifyDataSetChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // Starts at 4 columns; setLayoutType switches this to 6 on a flat display.
            gridLayoutManager = GridLayoutManager(it, 4)
            setLayoutType()
            vip_privilege_rv.layoutManager = gridLayoutManager
            privilegeAdapter = VipPrivilegeAdapter(it, privileges)
            vip_privilege_rv.adapter = privilegeAdapter
        }
    }

    /**
     * 设置 banner 内部 RecyclerView 的内边距
     */
    private fun setRecyclerviewPadding() {
        // ViewPager2's first child is its internal RecyclerView. Padding of 15 dp on each side,
        // with clipToPadding off, lets the neighbouring pages show at the edges.
        val childAt: View? = banner_store_vip?.run { getChildAt(0) }
        childAt?.let { view ->
            if (view is RecyclerView) {
                view.setPadding(
                    dpIntToPx(requireContext(), 15),
                    0,
                    dpIntToPx(requireContext(), 15),
                    0
                )
                view.clipToPadding = false
            }
        }
    }

    // Acts only on API 23 and up and only when the activity is not finishing. A flat display gets
    // 6 columns and a top margin of screen width × 0.42424244 (1000 px gives 424); otherwise it
    // gets 4 columns and 128 dp.
    fun setLayoutType() {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity?.takeIf { !it.isFinishing }?.run {
                val mLayoutParams: ViewGroup.LayoutParams? =
                    store_vip_content_layout?.layoutParams
                if (ScreenUtils.isFlatDisplay(this)) {
                    // 宽屏布局，一排展示 6 个图标
                    gridLayoutManager?.spanCount = 6
                    // dialog 顶部距离屏幕顶部的距离按屏幕宽度比例计算
                    if (mLayoutParams is ConstraintLayout.LayoutParams) {
                        mLayoutParams.topMargin = (ScreenUtils.getScreenWidth(this) * 0.42424244f).toInt()
                    }
                } else {
                    // 普通布局，一排展示 4 个图标
                    gridLayoutManager?.spanCount = 4
                    // dialog 顶部距离屏幕顶部的距离是 128dp
                    if (mLayoutParams is ConstraintLayout.LayoutParams) {
                        mLayoutParams.topMargin = dpIntToPx(this, 128)
                    }
                }
            }
        }
    }

    // When the preference flag is unset, this posts the start task at 200 ms and the centre task
    // at 1500 ms. It sets the flag right after posting, not after the animation finishes.
    private fun doGuideAnim() {
        // 未执行过引导操作
        if (!AppCnfSpHelper.getInstance().isVipScrollGuide) {
            context?.run {
                view?.findViewById<ViewPager2>(R.id.banner_store_vip)?.let { viewPager ->
                    // 先滑到下一页，再滑回当前页
                    viewPager.postDelayed(GuideStartScrollTask(viewPager, this, this@StoreVipFragment), 200)
                    viewPager.postDelayed(GuideCenterScrollTask(viewPager, this, this@StoreVipFragment), 1500)
                }
            }
            AppCnfSpHelper.getInstance().isVipScrollGuide = true
        }
    }
}
