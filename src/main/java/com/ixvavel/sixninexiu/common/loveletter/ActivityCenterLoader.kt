package com.ixvavel.sixninexiu.common.loveletter

/**
 * Group ids of the activity center's event groups, as the server numbers them.
 */
object ActivityCenterLoader {
    /** The newcomers' growth plan (collect the four gifts). */
    const val USER_GROWTH_PLAN = 1
}
