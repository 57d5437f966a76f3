/*
 * Wraps an optional NYCatUserTasksAll under data, which stays null unless one is given.
 */
package com.ixvavel.sixninexiu.cat.bean

data class NYCatUserTaskResponse(val data: NYCatUserTasksAll?= null)
