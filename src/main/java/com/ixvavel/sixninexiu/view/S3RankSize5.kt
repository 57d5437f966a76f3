package com.ixvavel.sixninexiu.view

// Height for the SVGA view: -1 is MATCH_PARENT.
object S3RankSize5 : (Int) -> Int {
    override fun invoke(width: Int): Int {
        // Ignores the width, so the SVGA view fills its parent at any width.
        return -1
    }
}
