package com.ixvavel.sixninexiu.view

// Height for the layout: -1 is MATCH_PARENT.
object S2RankSize3 : (Int) -> Int {
    override fun invoke(width: Int): Int {
        // Ignores the width, so the layout fills its parent at any width.
        return -1
    }
}
