/*
 * Carries a nullable list of strings as data, so callers must check for null before reading it.
 */
package com.ixvavel.sixninexiu.bean

data class NYCatRuleResponse(val data: List<String>?)
