/*
 * Groups three optional NYCatSingleTask entries under fixed names; each defaults to null, so any
 * entry not supplied stays null.
 */
package com.ixvavel.sixninexiu.cat.bean

data class NYCatUserTasks(
        val live_mic_get: NYCatSingleTask? = null,
        val send_gift: NYCatSingleTask? = null,
        val anchor_rank: NYCatSingleTask? = null
)
