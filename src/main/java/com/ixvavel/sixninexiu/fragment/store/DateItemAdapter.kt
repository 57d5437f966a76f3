/*
 * Adapts a list of date strings to the wheel picker by delegating count, item lookup and index
 * search to that list.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.contrarywind.adapter.WheelAdapter

class DateItemAdapter(private val dates: List<String>) : WheelAdapter<String> {
    override fun getItemsCount(): Int {
        return dates.size
    }

    override fun getItem(index: Int): String {
        return dates[index]
    }

    override fun indexOf(o: String?): Int {
        return dates.indexOf(o)
    }
}
