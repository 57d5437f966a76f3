/*
 * Serializable record pairing a resource id and path with a Long use time.
 */
package com.ixvavel.sixninexiu.bean

import java.io.Serializable

data class ResUseTimeBean(var resId: String? = null,
                          var resPath: String? = null,
                          var useTime: Long = 0): Serializable
