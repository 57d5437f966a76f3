/*
 * A four-column grid that shows at most the first four recent anchors. setData replaces the
 * contents of list, which is the same object the adapter holds, then notifies the adapter. Null or
 * empty data returns early and keeps what was shown before. For six entries, realSize is 4 and
 * entries 0 to 3 are kept.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo

class PersonRecentItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    private val list = mutableListOf<ReadAnchorInfo>()

    private val theAdapter = PersonRecentItemAdapter(list)

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = theAdapter
        setHasFixedSize(true)
    }

    fun setData(data: List<ReadAnchorInfo>?) {
        if (data.isNullOrEmpty()) return
        val size = data.size
        val max = 4
        val realSize = max.coerceAtMost(size)
        this.list.clear()
        this.list.addAll(data.filterIndexed { index, anchor ->
            index < realSize
        })
        theAdapter.notifyDataSetChanged()
    }
}
