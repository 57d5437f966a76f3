/*
 * Status, button text and banner URL are mutable, while taskday stays read-only.
 */
package com.ixvavel.sixninexiu.bean

data class FirstreChargeV1(var status: Int, var btnmsg: String, var banner_url: String, val taskday: Int)
