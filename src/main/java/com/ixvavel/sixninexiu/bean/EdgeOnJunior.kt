/*
 * Pairs an integer time with a list of integer gid values.
 */
package com.ixvavel.sixninexiu.bean

data class EdgeOnJunior(val time:Int,val gidArr:List<Int>)
