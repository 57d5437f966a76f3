/*
 * Wraps the user's task payload; data stays null unless the response provides it.
 */
package com.ixvavel.sixninexiu.bean

data class NYCatUserTaskResponse(
    val data: NYCatUserTasksAll? = null
)
