/*
 * Top-level payload holding a list of FirstRechangeNewBean options alongside button text, content
 * and the Int fields d0, d1, d2, paylevel, status and taskday.
 */
package com.ixvavel.sixninexiu.bean

data class FirstRechangeNewDataBean(
        val btnmsg: String,
        val d0: Int,
        val d1: Int,
        val d2: Int,
        val list: List<FirstRechangeNewBean>,
        val paylevel: Int,
        val status: Int,
        val taskday: Int,
        val content: String
)
