/*
 * Carries one Int, mainSwitchStatus, and gets value equality from being a data class.
 */
package com.ixvavel.sixninexiu.bean

data class LiveRemindMainBean(val mainSwitchStatus: Int)
