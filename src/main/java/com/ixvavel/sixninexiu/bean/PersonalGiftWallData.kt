/*
 * Groups a gift_count with a list of PersonalGiftWall entries; the count is stored as given, not
 * computed from the list.
 */
package com.ixvavel.sixninexiu.bean

data class PersonalGiftWallData(
        val gift_count: Int,
        val gift_rank: List<PersonalGiftWall>
)
