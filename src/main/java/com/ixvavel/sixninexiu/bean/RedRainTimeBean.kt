/*
 * Holds two immutable integer values, rabbitRain and timRain, as one object.
 */
package com.ixvavel.sixninexiu.bean

 data class RedRainTimeBean(
        val rabbitRain: Int, val timRain: Int
)
