/*
 * Pairs a push channel id with its name; data-class equality compares both fields.
 */
package com.ixvavel.sixninexiu.bean

data class OppoPushBean(val channelId: String, val channelName: String)
