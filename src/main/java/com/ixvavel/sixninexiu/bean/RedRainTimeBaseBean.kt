/*
 * Wraps a response code and message around a nullable RedRainTimeBean payload.
 */
package com.ixvavel.sixninexiu.bean

 data class RedRainTimeBaseBean (val code : Int, val message : String, val data : RedRainTimeBean?)
