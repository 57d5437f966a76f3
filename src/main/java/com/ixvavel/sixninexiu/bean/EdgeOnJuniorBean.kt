/*
 * Wraps a nullable message, an integer code and a non-null EdgeOnJunior payload.
 */
package com.ixvavel.sixninexiu.bean

data class EdgeOnJuniorBean(val message:String?,val code:Int,val data:EdgeOnJunior)
