/*
 * Payload of WeekStartBoxTimeBaseBean, holding a single non-null Int lastTime.
 */
package com.ixvavel.sixninexiu.bean

data class WeekStartBoxTimeBean(val lastTime:Int)
