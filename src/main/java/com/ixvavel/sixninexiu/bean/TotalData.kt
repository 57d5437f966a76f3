/*
 * Wraps a single integer total in an immutable data class.
 */
package com.ixvavel.sixninexiu.bean

data class TotalData(val total:Int)
