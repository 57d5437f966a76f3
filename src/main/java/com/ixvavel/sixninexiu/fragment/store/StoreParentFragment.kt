/*
 * Hosts the store screen, with a title bar pushed below the status bar and a radio group that
 * selects one of three pages in vp_store. The pages are VIP, props and beauty numbers. The "type"
 * argument picks the starting page, and after that every radio check switches the pager without
 * animation.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.AndroidUtils
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.CommonPagerAdapter
import com.ixvavel.sixninexiu.fragment.BaseFragment
import kotlinx.android.synthetic.main.fragment_store_parent.*

class StoreParentFragment : BaseFragment() {

    override fun inflate(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.fragment_store_parent, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //title
        left_btn.setImageResource(R.drawable.icon_arrow_left_white)
        title.text = "商城"
        context?.let {
            title.setTextColor(ContextCompat.getColor(it, R.color.white))
            // The top margin equals the status bar height, so the title bar starts just below the
            // status bar.
            fl_title.layoutParams = (fl_title.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = AndroidUtils.getStatusBarHeight(it)
            }
        }

        //viewPager
        rg_store_title.check(R.id.rb_store_title_vip)
        // This order fixes the pager indices: 0 is VIP, 1 is props and 2 is beauty numbers. The
        // titles and the radio mapping below depend on it.
        val fragments = arrayListOf<Fragment>().apply {
            add(StoreVipFragment.createInstance())
            add(StorePropFragment.createInstance())
            add(StoreBeautyNumberFragment.createInstance())
        }
        val titles = arrayOf("VIP", "道具", "靓号")
        // A limit of 3 keeps all three store pages alive while switching between them.
        vp_store.offscreenPageLimit = 3
        vp_store.adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)


        //init RadioButton
        arguments?.getInt("type", 0).let {
            // The value is null when there are no arguments, and 0 when "type" is missing, so both
            // cases stay on VIP. For example, type=1 checks props and shows page 1, and type=2
            // checks beauty numbers and shows page 2.
            if (it != 0 && it != null) {
                val id = when (it) {
                    1 -> R.id.rb_store_title_prop
                    else -> R.id.rb_store_title_beauty_number
                }
                rg_store_title.check(id)
                // The checked-change listener is not registered yet, so the pager has to be moved
                // here directly.
                vp_store.setCurrentItem(it, false)
            }
        }

        //onCheckChangeListener
        rg_store_title.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb_store_title_vip -> {
                    vp_store.setCurrentItem(0, false)
                }
                R.id.rb_store_title_prop -> {
                    vp_store.setCurrentItem(1, false)
                }
                R.id.rb_store_title_beauty_number -> {
                    vp_store.setCurrentItem(2, false)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
