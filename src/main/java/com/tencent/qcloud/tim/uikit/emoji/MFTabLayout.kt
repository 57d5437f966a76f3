package com.tencent.qcloud.tim.uikit.emoji

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.ixvavel.sixninexiu.bean.EmojiTabList

/**
 * The tab row of the emoji panel, one icon tab per entry of [setData]'s list. The entry with id 1
 * is the search tab: it has no page, and choosing it (or choosing it again) opens the search.
 * [isNotFirst] turns true once the panel has added all tab icons, so the first, automatic page
 * selection is not saved as the user's choice.
 */
class MFTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    var isNotFirst: Boolean = false

    /** The emoji level the panel was opened with. */
    var emojiLevel: Int = 0
        private set

    private var tabList: List<EmojiTabList> = emptyList()
    private var searchClick: (() -> Unit)? = null
    /** True while a tab is being added: TabLayout selects the first tab it gets by itself. */
    private var addingTab = false

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                openSearchIfSearchTab(tab)
            }

            override fun onTabUnselected(tab: Tab?) {
            }

            override fun onTabReselected(tab: Tab?) {
                openSearchIfSearchTab(tab)
            }
        })
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        addingTab = true
        try {
            super.addTab(tab, position, setSelected)
        } finally {
            addingTab = false
        }
    }

    fun setData(list: MutableList<EmojiTabList>, level: Int, searchClick: (() -> Unit)?) {
        tabList = list
        emojiLevel = level
        this.searchClick = searchClick
    }

    private fun openSearchIfSearchTab(tab: Tab?) {
        if (addingTab) return
        val position = tab?.position ?: return
        if (position in tabList.indices && tabList[position].id == SEARCH_TAB_ID) {
            searchClick?.invoke()
        }
    }

    companion object {
        const val SEARCH_TAB_ID = 1
    }
}
