/*
 * Pairs a nullable url with a welcome_show flag.
 */
package com.ixvavel.sixninexiu.bean

data class WelcomeInfo(val url: String?, val welcome_show: Boolean)
