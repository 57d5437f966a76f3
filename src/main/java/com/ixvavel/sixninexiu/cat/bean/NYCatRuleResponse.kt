/*
 * Carries a nullable list of strings under data, so null and an empty list must be handled
 * separately.
 */
package com.ixvavel.sixninexiu.cat.bean

data class NYCatRuleResponse( val data: List<String>?)
