/*
 * Supplies one `ActivityWebFragment` page per tab entry to a ViewPager2. Each page gets the tab's
 * url plus the room's rid, uid and roomType. `add` appends tabs without notifying the adapter, so
 * callers must refresh afterwards. Pages are created only when the pager asks for a position.
 */
package com.ixvavel.sixninexiu.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ixvavel.sixninexiu.bean.BaseRoomInfo
import com.ixvavel.sixninexiu.bean.TenYearsMainTabBean
import com.ixvavel.sixninexiu.fragment.ActivityWebFragment

@SuppressLint("WrongConstant")
class TenYearsPagerAdapter(fragment: Fragment, val roomInfo: BaseRoomInfo) :
    FragmentStateAdapter(fragment) {

    private val datas: MutableList<TenYearsMainTabBean> = mutableListOf()

    fun add(data: ArrayList<TenYearsMainTabBean>) {
        this.datas.addAll(data)
    }

    override fun getItemCount() = datas.size

    override fun createFragment(position: Int): Fragment {
        return ActivityWebFragment.newInstance(
            datas[position].url,
            roomInfo.rid,
            roomInfo.uid,
            roomInfo.roomType
        )
    }
}
