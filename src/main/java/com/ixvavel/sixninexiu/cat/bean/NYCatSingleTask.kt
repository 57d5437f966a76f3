/*
 * Describes one task by title, description, get_num, get_limit and a Long diff_time; every field
 * can be null.
 */
package com.ixvavel.sixninexiu.cat.bean

data class NYCatSingleTask( val title: String?, val desc: String?, val get_num: Int?, val get_limit: Int?, val diff_time: Long?)
